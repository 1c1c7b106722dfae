/*
 * Routes an action through AdsViewModel.showAdOrRun, passing the activity and a callback chosen by
 * kind. Kinds 0, 4 and 6 pass DefaultValueProvider(6), and kinds 2 and 3 pass DefaultValueProvider
 * with 27 and 28. Kinds 1, 5, 7 and the default pass a FinishActivityAction built with 1, 3, 8 and
 * 10, and kind 8 passes ReflectionLookup(4). Each call builds a new callback object and returns
 * Unit.
 */
package app.ui;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.storage2.AdsViewModel;

public final class PermissionRequester implements Function0<Object> {
    public final int kind;
    public final AdsViewModel permissionHelper;
    public final Activity activity;
    /**
     * Arguments come as view model, activity, kind.
     */
    public PermissionRequester(AdsViewModel adsViewModel, Activity activity, int i) {
        this.kind = i;
        this.permissionHelper = adsViewModel;
        this.activity = activity;
    }

    /**
     * Takes activity before view model and fixes kind 1, the only branch that checks activity for
     * null.
     */
    public PermissionRequester(Activity activity, AdsViewModel adsViewModel) {
        this.kind = 1;
        this.activity = activity;
        this.permissionHelper = adsViewModel;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.permissionHelper.showAdOrRun(this.activity, new DefaultValueProvider(6));
                return Unit.INSTANCE;
            case 1:
                Activity activity = this.activity;
                // With a null activity, kind 1 does nothing and still returns Unit; the other
                // kinds pass activity on without a check.
                if (activity != null) {
                    this.permissionHelper.showAdOrRun(activity, (Function0) new FinishActivityAction(this.activity, 1));
                }
                return Unit.INSTANCE;
            case 2:
                this.permissionHelper.showAdOrRun(this.activity, new DefaultValueProvider(27));
                return Unit.INSTANCE;
            case 3:
                this.permissionHelper.showAdOrRun(this.activity, new DefaultValueProvider(28));
                return Unit.INSTANCE;
            case 4:
                // Kinds 4 and 6 pass DefaultValueProvider(6) and kind 8 passes
                // ReflectionLookup(4). All three clear the same media flags, so these kinds end in
                // the same effect.
                this.permissionHelper.showAdOrRun(this.activity, new DefaultValueProvider(6));
                return Unit.INSTANCE;
            case 5:
                Activity activity2 = this.activity;
                this.permissionHelper.showAdOrRun(activity2, (Function0) new FinishActivityAction(activity2, 3));
                return Unit.INSTANCE;
            case 6:
                this.permissionHelper.showAdOrRun(this.activity, new DefaultValueProvider(6));
                return Unit.INSTANCE;
            case 7:
                Activity activity3 = this.activity;
                this.permissionHelper.showAdOrRun(activity3, (Function0) new FinishActivityAction(activity3, 8));
                return Unit.INSTANCE;
            case 8:
                this.permissionHelper.showAdOrRun(this.activity, (Function0) new ReflectionLookup(4));
                return Unit.INSTANCE;
            default:
                // Any kind above 8 or below 0 lands here.
                Activity activity4 = this.activity;
                this.permissionHelper.showAdOrRun(activity4, (Function0) new FinishActivityAction(activity4, 10));
                return Unit.INSTANCE;
        }
    }
}
