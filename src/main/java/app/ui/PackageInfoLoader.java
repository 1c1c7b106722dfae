/*
 * Coroutine body that looks up a package's icon by name through StorageUtils.getAppIcon and yields
 * null when the lookup throws NameNotFoundException. create binds a fresh copy of the context and
 * package name to a new continuation. invoke builds that copy and runs its invokeSuspend with
 * Unit.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.Unit;
import kotlin.ResultKt;
import app.storage.StorageUtils;

public final class PackageInfoLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final String packageName;

    public PackageInfoLoader(Context context, String packageName, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.packageName = packageName;
    }

    @Override 
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PackageInfoLoader(this.context, this.packageName, continuation);
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope and the second to a Continuation; arguments
        // of other types throw ClassCastException here.
        return ((PackageInfoLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the value passed in is a failed Result, so an earlier failure surfaces
        // before any lookup.
        ResultKt.throwOnFailure(obj);
        try {
            // The lookup can throw NameNotFoundException without declaring it.
            if (false) {
                throw (PackageManager.NameNotFoundException) null;
            }
            return StorageUtils.INSTANCE.getAppIcon(this.context, this.packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
