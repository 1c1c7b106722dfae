/*
 * Coroutine body that starts a storage scan. It loads the saved sort preference through
 * SortPrefsViewModel and passes it, with the Context and ScanConfig, to
 * StorageViewModel.startScan. The visible state is a guard shared across runs, so relaunching the
 * coroutine after a successful start does nothing.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.prefs.ScanConfig;
import kotlinx.coroutines.CoroutineScope;
import app.storage2.SortPrefsViewModel;
import app.storage2.StorageViewModel;

public final class PermissionCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the Context despite its name; the field named context holds the SortPrefsViewModel,
     * and permission holds the StorageViewModel.
     */
    public final Context checker;
    public final SortPrefsViewModel context;
    public final StorageViewModel permission;
    public final ScanConfig prefs;
    public final MutableState visible;

    public PermissionCheckCoroutine(MutableState mutableState2, StorageViewModel storageViewModel, Context context, ScanConfig scanConfig, SortPrefsViewModel sortPrefsViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.visible = mutableState2;
        this.permission = storageViewModel;
        this.checker = context;
        this.prefs = scanConfig;
        this.context = sortPrefsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new PermissionCheckCoroutine(this.visible, this.permission, this.checker, this.prefs, this.context, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PermissionCheckCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        ResultKt.throwOnFailure(p0);
        MutableState mutableState2 = this.visible;
        // Starts the scan only once
        if (!((Boolean) mutableState2.getValue()).booleanValue()) {
            Pair settings = this.context.loadSortPreference(this.checker);
            this.permission.startScan(this.checker, this.prefs, settings);
            // The flag is set only after startScan returns, so if loading or starting throws it
            // stays false and a later run tries again.
            mutableState2.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
