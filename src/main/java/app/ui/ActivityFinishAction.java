/*
 * Closes the given FullScreenDialogsActivity when invoked as a Kotlin no-argument function, with
 * mode picking the result handed back: mode 0 sets result code 112, mode 1 sets 111, and mode 2 or
 * any other value finishes without setting a result.
 */
package app.ui;

import android.app.Activity;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.FullScreenDialogsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ActivityFinishAction implements Function0 {
    public final int mode;
    public final FullScreenDialogsActivity activity;

    public ActivityFinishAction(FullScreenDialogsActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                Activity activity = this.activity;
                // The result is set before finish so it is already in place when the activity
                // closes.
                activity.setResult(112);
                activity.finish();
                return unit;
            case 1:
                Activity activity2 = this.activity;
                activity2.setResult(111);
                activity2.finish();
                return unit;
            case 2:
                this.activity.finish();
                return unit;
            default:
                this.activity.finish();
                return unit;
        }
    }
}
