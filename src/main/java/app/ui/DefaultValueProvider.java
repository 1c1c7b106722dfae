package app.ui;

import androidx.compose.runtime.d_2;
import app.core.Unit;
import app.files.MediaUtils;
import app.functions.Action;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.GDPRActivity;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService;

/**
 * This supplies defaults by variant. Most variants return d_2.i(Boolean.FALSE). Variant 4 passes
 * an empty string and variant 23 passes 3. Variants 0 and 10 return Unit with no effect.
 */
public final class DefaultValueProvider implements Action {
    public final int variant;

    public DefaultValueProvider(int n) {
        this.variant = n;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return d_2.i(Boolean.FALSE);
            case 2:
                return d_2.i(Boolean.FALSE);
            case 3:
                return d_2.i(Boolean.FALSE);
            case 4:
                return d_2.i("");
            case 5:
                return d_2.i(Boolean.FALSE);
            case 6:
                boolean z = RecycleBinService.isCleaning;
                // Only variant 6 also calls setThirdFlag(false). Variants 14, 27 and 28 call
                // clearSecondFlag alone.
                MediaUtils.setThirdFlag(false);
                MediaUtils.clearSecondFlag();
                return Unit.INSTANCE;
            case 7:
                return d_2.i(Boolean.FALSE);
            case 8:
                return d_2.i(Boolean.FALSE);
            case 9:
                return d_2.i(Boolean.FALSE);
            case 10:
                int startCount = GDPRActivity.startCount;
                return Unit.INSTANCE;
            case 11:
                return d_2.i(Boolean.FALSE);
            case 12:
                return d_2.i(Boolean.FALSE);
            case 13:
                return d_2.i(Boolean.FALSE);
            case 14:
                boolean z2 = RecycleBinService.isCleaning;
                MediaUtils.clearSecondFlag();
                return Unit.INSTANCE;
            case 15:
                return d_2.i(Boolean.FALSE);
            case 16:
                return d_2.i(Boolean.FALSE);
            case 17:
                return d_2.i(Boolean.FALSE);
            case 18:
                return d_2.i(Boolean.FALSE);
            case 19:
                return d_2.i(Boolean.FALSE);
            case 20:
                return d_2.i(Boolean.FALSE);
            case 21:
                return d_2.i(Boolean.FALSE);
            case 22:
                return d_2.i(Boolean.FALSE);
            case 23:
                // This is the only variant that uses d_2.f, and it passes a number instead of a
                // boolean.
                return d_2.f(3);
            case 24:
                return d_2.i(Boolean.FALSE);
            case 25:
                return d_2.i(Boolean.FALSE);
            case 26:
                return d_2.i(Boolean.FALSE);
            case 27:
                boolean z3 = RecycleBinService.isCleaning;
                MediaUtils.clearSecondFlag();
                return Unit.INSTANCE;
            case 28:
                boolean z4 = RecycleBinService.isCleaning;
                MediaUtils.clearSecondFlag();
                return Unit.INSTANCE;
            default:
                // Any variant above 28 lands here and gets the same result as the FALSE cases.
                return d_2.i(Boolean.FALSE);
        }
    }
}
