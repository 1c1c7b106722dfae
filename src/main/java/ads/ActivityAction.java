/*
 * A no-argument Kotlin callback that passes its activity and the package name read from its
 * LocalAppData to PromoApps.openAppOrStore. The integer middle argument is chosen from the kind
 * fixed at construction.
 */
package ads;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityAction implements Function0<Unit> {
    public final int kind;
    public final Activity activity;
    public final LocalAppData state;

    public ActivityAction(Activity activity, LocalAppData appData, int i) {
        this.kind = i;
        this.activity = activity;
        this.state = appData;
    }

    @Override
    public final Unit invoke() {
        int i;
        Unit unit = Unit.INSTANCE;
        // Kinds 0, 1 and 3 pass 1, while kind 2 and every other value pass 2, so a kind of 7
        // behaves like kind 2.
        switch (kind) {
            case 0:
            case 1:
            case 3:
                i = 1;
                PromoApps.INSTANCE.openAppOrStore(activity, i, state.getAdPackageName());
                break;
            case 2:
            default:
                i = 2;
                PromoApps.INSTANCE.openAppOrStore(activity, i, state.getAdPackageName());
                break;
        }
        return unit;
    }
}
