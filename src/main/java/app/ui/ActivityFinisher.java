/*
 * Closes an activity when invoked, and may open MainActivity first. Kinds 0 and 1 behave the same:
 * they cast activity to RecycleBinActivity, start MainActivity from it when finishAfter is true,
 * and finish it in every case. Any other kind finishes the activity only when finishAfter is true
 * and the activity is not null.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.MainActivity;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.RecycleBinActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityFinisher implements Function0 {
    public final int kind;
    public final boolean finishAfter;
    public final Activity activity;
    /**
     * Parameter order is flag, activity, kind; the int i becomes kind.
     */
    public ActivityFinisher(boolean z, Activity activity, int i) {
        this.kind = i;
        this.finishAfter = z;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RecycleBinActivity recycleBinActivity = (RecycleBinActivity) this.activity;
                if (this.finishAfter) {
                    // MainActivity is started before finish() so the new screen is launched from
                    // the still-running activity.
                    recycleBinActivity.startActivity(new Intent(recycleBinActivity, (Class<?>) MainActivity.class));
                }
                // Reached whether or not finishAfter is set, so in kinds 0 and 1 the flag only
                // decides whether MainActivity opens.
                recycleBinActivity.finish();
                return Unit.INSTANCE;
            case 1:
                RecycleBinActivity recycleBinActivity2 = (RecycleBinActivity) this.activity;
                if (this.finishAfter) {
                    recycleBinActivity2.startActivity(new Intent(recycleBinActivity2, (Class<?>) MainActivity.class));
                }
                recycleBinActivity2.finish();
                return Unit.INSTANCE;
            default:
                if (this.finishAfter) {
                    Activity activity = this.activity;
                    // Only this branch checks activity for null, so it accepts any Activity or
                    // none.
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
