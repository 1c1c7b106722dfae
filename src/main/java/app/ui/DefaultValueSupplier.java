package app.ui;

import androidx.compose.runtime.d_2;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService;

import core.Unit;
import functions.Action;
import app.files.MediaUtils;

/**
 * Factories for initial state holders. Most kinds return a holder set to false; kinds 20, 26 and
 * 27 return a holder with "". Kinds 6 and 23 do not return a holder.
 */
public final class DefaultValueSupplier implements Action {
    public final int kind;
    public DefaultValueSupplier(int i) {
        this.kind = i;
    }

    @Override // functions.Action
    public final Object invoke() {
        // The Unit instance is kept in a local so the two side-effect branches can return it.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                return d_2.i(Boolean.FALSE);
            case 1:
                return d_2.i(Boolean.FALSE);
            case 2:
                return d_2.i(Boolean.FALSE);
            case 3:
                return d_2.i(Boolean.FALSE);
            case 4:
                return d_2.i(Boolean.FALSE);
            case 5:
                return d_2.i(Boolean.FALSE);
            case 6:
                // Kinds 6 and 23 clear the media flags and return Unit. They only suit callers
                // that ignore the result, as PermissionRequester does when it passes them to
                // showAdOrRun.
                boolean cleaning = RecycleBinService.isCleaning;
                MediaUtils.setThirdFlag(false);
                MediaUtils.clearSecondFlag();
                return unit;
            case 7:
                return d_2.i(Boolean.FALSE);
            case 8:
                return d_2.i(Boolean.FALSE);
            case 9:
                return d_2.i(Boolean.FALSE);
            case 10:
                return d_2.i(Boolean.FALSE);
            case 11:
                return d_2.i(Boolean.FALSE);
            case 12:
                return d_2.i(Boolean.FALSE);
            case 13:
                return d_2.i(Boolean.FALSE);
            case 14:
                return d_2.i(Boolean.FALSE);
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
                return d_2.i("");
            case 21:
                return d_2.i(Boolean.FALSE);
            case 22:
                return d_2.i(Boolean.FALSE);
            case 23:
                boolean cleaning2 = RecycleBinService.isCleaning;
                MediaUtils.setThirdFlag(false);
                MediaUtils.clearSecondFlag();
                return unit;
            case 24:
                return d_2.i(Boolean.FALSE);
            case 25:
                return d_2.i(Boolean.FALSE);
            case 26:
                return d_2.i("");
            case 27:
                return d_2.i("");
            case 28:
                return d_2.i(Boolean.FALSE);
            // Any kind not listed, including negatives and values above 28, gets a false holder.
            default:
                return d_2.i(Boolean.FALSE);
        }
    }
}
