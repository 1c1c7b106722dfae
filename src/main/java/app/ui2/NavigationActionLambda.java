/*
 * Wraps a single Action as a composable function and sends it, by $$id, to one of eleven dialog or
 * sheet composables spread over several helper classes. Every branch passes flags, then the
 * caller's composer, then the action, and returns NoValue.INSTANCE. Ids 0 to 9 each name a target,
 * and every other id reaches CacheComposables.ExitConfirmDialog.
 */
package app.ui2;

import app.cache.ui.CacheComposables;
import app.cache.ui.CoroutineUtils;
import app.dialog.ComposeUiKt;
import app.storage.compose.StorageUiHelpers;
import app.support.UiHelper;
import app.ui.helpers.UiHelpers;
import app.ui.onboarding.OnboardingUtils;
import common.NoValue;
import functions.Action;
import functions.ComposeFunction;
import recyclebin.RecycleBinScreen;
import runtime.ComposeChangeFlags;
import runtime.Composer;

public final class NavigationActionLambda implements ComposeFunction {
    public final int $$id;
    /**
     * Handed to the target unchanged; this class never invokes it itself.
     */
    public final Action action;

    public NavigationActionLambda(int changed, int id, Action action) {
        this.$$id = id;
        this.action = action;
    }

    @Override // functions.ComposeFunction
    public final Object invoke(Object p1, Object p2) {
        // The id is fixed at construction, so one instance always opens the same target. A new
        // target needs its own case before the default, because any unlisted id already lands in
        // ExitConfirmDialog.
        switch ($$id) {
            // In ids 0 and 1, p2 is unboxed before p1 is cast inside the call, so a bad p2 fails
            // before a bad p1 is noticed.
            case 0:
                ((Number) p2).intValue();
                // Only id 0 uses the constant 7; ids 1 to 9 and the default use 1, so
                // CoroutineUtils.showActionDialog gets different flags from every other target.
                CoroutineUtils.showActionDialog(ComposeChangeFlags.updateChangedFlags(7), (Composer) p1, action);
                return NoValue.INSTANCE;
            case 1:
                ((Number) p2).intValue();
                UiHelper.showDismissableDialog(ComposeChangeFlags.updateChangedFlags(1), (Composer) p1, action);
                return NoValue.INSTANCE;
            // From here on, p1 is cast before p2 is unboxed, the reverse of ids 0 and 1.
            case 2: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int $dirty = ComposeChangeFlags.updateChangedFlags(1);
                ComposeUiKt.showDismissibleDialog($dirty, composer, action);
                return NoValue.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int $dirty = ComposeChangeFlags.updateChangedFlags(1);
                OnboardingUtils.showMediaTypeDialog($dirty, composer, action);
                return NoValue.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int $dirty = ComposeChangeFlags.updateChangedFlags(1);
                UiHelpers.DismissDialog($dirty, composer, action);
                return NoValue.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int $dirty = ComposeChangeFlags.updateChangedFlags(1);
                CacheComposables.PermissionDialog($dirty, composer, action);
                return NoValue.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int $dirty = ComposeChangeFlags.updateChangedFlags(1);
                ComposeUiKt.showDialogOnLandscape($dirty, composer, action);
                return NoValue.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int $dirty = ComposeChangeFlags.updateChangedFlags(1);
                OnboardingUtils.AccessDialog($dirty, composer, action);
                return NoValue.INSTANCE;
            }
            // Id 8 sends the same (flags, composer, action) triple to a RecycleBinScreen entry
            // point. Any composable with that parameter shape can be added as another case.
            case 8: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int $dirty = ComposeChangeFlags.updateChangedFlags(1);
                RecycleBinScreen.showRecycleBinSheet($dirty, composer, action);
                return NoValue.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int $dirty = ComposeChangeFlags.updateChangedFlags(1);
                StorageUiHelpers.OnDismissDialog($dirty, composer, action);
                return NoValue.INSTANCE;
            }
            // Id 10 and every other unlisted id, negatives included, open ExitConfirmDialog.
            default: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int $dirty = ComposeChangeFlags.updateChangedFlags(1);
                CacheComposables.ExitConfirmDialog($dirty, composer, action);
                return NoValue.INSTANCE;
            }
        }
    }
}
