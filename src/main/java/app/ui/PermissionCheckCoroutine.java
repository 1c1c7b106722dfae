package app.ui;

import android.content.Context;

import app.cache.ui.CoroutineUtils;
import app.continuations.Continuation2;
import app.core.MediaResult;
import app.core.Unit;
import app.coroutines.SuspendLambda;
import app.functions.ComposeFunction;
import app.prefs.ScanConfig;
import app.runtime.MutableState2;
import app.scopes.CoroutineScope;
import app.storage2.SortPrefsViewModel;
import app.storage2.StorageViewModel;

/**
 * The field names do not match their types. `checker` holds the Context, `context` holds the
 * SortPrefsViewModel and `permission` holds the StorageViewModel.
 */
public final class PermissionCheckCoroutine extends SuspendLambda implements ComposeFunction {
    public final Context checker;
    public final SortPrefsViewModel context;
    public final StorageViewModel permission;
    public final ScanConfig prefs;
    public final MutableState2 visible;

    public PermissionCheckCoroutine(MutableState2 mutableState2, StorageViewModel storageViewModel, Context context, ScanConfig scanConfig, SortPrefsViewModel sortPrefsViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.visible = mutableState2;
        this.permission = storageViewModel;
        this.checker = context;
        this.prefs = scanConfig;
        this.context = sortPrefsViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // All five captured values carry over to the new instance, and the scope is ignored.
        return new PermissionCheckCoroutine(this.visible, this.permission, this.checker, this.prefs, this.context, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PermissionCheckCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineUtils.throwOnFailure(p0);
        MutableState2 mutableState2 = this.visible;
        // Starts the scan only once
        if (!((Boolean) mutableState2.getValue()).booleanValue()) {
            // The saved sort preference is loaded so that the scan starts with it.
            MediaResult settings = this.context.loadSortPreference(this.checker);
            this.permission.startScan(this.checker, this.prefs, settings);
            // The flag is raised only after startScan returns. If startScan throws, the flag stays
            // false and a later run tries again.
            mutableState2.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
