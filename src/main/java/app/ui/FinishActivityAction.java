/*
 * Wraps an activity and a branch number as a no-argument callback that finishes the activity, in
 * some branches first updating shared flags and setting a result. Branch 0 also clears
 * MainActivity.isSplashDone; branches 1, 3, 8 and 10 set the third MediaUtils flag and clear the
 * second before finishing; every other value only finishes.
 */
package app.ui;

import android.app.Activity;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.MainActivity;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService;

import kotlin.Unit;
import app.files.MediaUtils;
import kotlin.jvm.functions.Function0;

public final class FinishActivityAction implements Function0<Object> {
    public final int branch;
    public final Activity activity;

    public FinishActivityAction(Activity activity, int branch) {
        this.branch = branch;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Activity activity = this.activity;
        switch (branch) {
            case 0:
                MainActivity.isSplashDone = false;
                if (activity != null) {
                    activity.finish();
                }
                return unit;

            case 1: {
                boolean isCleaning = RecycleBinService.isCleaning;
                MediaUtils.setThirdFlag(true);
                MediaUtils.clearSecondFlag();
                // Result code 32 is what the activity that started this one receives through its
                // result callback.
                activity.setResult(32);
                activity.finish();
                return unit;
            }

            case 3:
            case 8:
            case 10:
                boolean isCleaning = RecycleBinService.isCleaning;
                MediaUtils.setThirdFlag(true);
                MediaUtils.clearSecondFlag();
                // These branches check for a null activity, so with none held only setResult and
                // finish are skipped while the flag changes still happen.
                if (activity != null) {
                    activity.setResult(32);
                }
                if (activity != null) {
                    activity.finish();
                }
                return unit;

            // Covers 2, 4 to 7, 9, values above 10 and negatives.
            default:
                if (activity != null) {
                    activity.finish();
                }
                return unit;
        }
    }
}
