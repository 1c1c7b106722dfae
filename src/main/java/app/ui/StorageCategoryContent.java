/*
 * Composable content that shows a titled dialog for one storage category. The title string depends
 * on the category's ordinal. A remembered FinishActivityAction is passed to the dialog as its
 * action, beside an icon and a second string. The dialog body is a TopBarContent lambda that
 * receives the category and every stored state and helper field unchanged.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import kotlin.NoWhenBranchMatchedException;

import base.Unit;
import app.support.UiHelper;
import app.dialog.ComposeUiKt;

public final class StorageCategoryContent implements functions.ComposeFunction {
    /**
     * Drives the title choice below and is also passed on to TopBarContent.
     */
    public final app.prefs.ScanConfig category;
    public final Activity activity;
    /**
     * Passed straight to showTitledDialog as its dismiss callback.
     */
    public final app.storage.compose.DismissCallback onDismiss;
    public final runtime.MutableState2 titleState;
    public final runtime.MutableState2 iconState;
    public final runtime.MutableState2 subtitleState;
    public final theme.ThemeColors cache;
    public final app.storage2.StorageViewModel navigator;
    public final runtime.MutableState2 countState;
    public final Context context;
    public final runtime.MutableState2 sizeState;
    public final runtime.MutableState2 progressState;
    public final tasks.CoroutineScope scope;
    public final lazy.LazyGridState theme;
    public final app.mapping.AnimationSpecProvider colors;
    public final runtime.MutableState2 visibleState;

    public StorageCategoryContent(app.prefs.ScanConfig category, Activity activity, app.storage.compose.DismissCallback onDismiss, runtime.MutableState2 titleState, runtime.MutableState2 iconState, runtime.MutableState2 subtitleState, theme.ThemeColors cache, app.storage2.StorageViewModel navigator, runtime.MutableState2 countState, Context context, runtime.MutableState2 sizeState, runtime.MutableState2 progressState, tasks.CoroutineScope scope, lazy.LazyGridState gridState, app.mapping.AnimationSpecProvider colors, runtime.MutableState2 visibleState) {
        this.category = category;
        this.activity = activity;
        this.onDismiss = onDismiss;
        this.titleState = titleState;
        this.iconState = iconState;
        this.subtitleState = subtitleState;
        this.cache = cache;
        this.navigator = navigator;
        this.countState = countState;
        this.context = context;
        this.sizeState = sizeState;
        this.progressState = progressState;
        this.scope = scope;
        this.theme = gridState;
        this.colors = colors;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        runtime.Composer composer = (runtime.Composer) obj;
        // The low two bits of the changed flags equal 2 when the caller marks nothing as changed.
        // A composer that is also skipping jumps past this group and draws nothing.
        if ((((Number) obj2).intValue() & 3) == 2) {
            runtime.ComposerImpl composerImpl = (runtime.ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Ordinals 0, 1, 3, 4 and 5 each set their own title resource. Ordinal 2 matches no inner
        // branch, so it keeps the initial value. An ordinal above 5 throws
        // NoWhenBranchMatchedException.
        int ordinal = this.category.ordinal();
        int titleRes = 2131886630;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                throw new NoWhenBranchMatchedException();
                            }
                            titleRes = 2131886565;
                        } else {
                            titleRes = 2131886166;
                        }
                    } else {
                        titleRes = 2131886236;
                    }
                }
            } else {
                titleRes = 2131886159;
            }
        } else {
            titleRes = 2131886301;
        }
        String strResource = androidx.datastore.preferences.protobuf.ResourceAccess.stringResource(titleRes, composer);
        painter.IconPainter vectorResource = UiHelper.loadVectorResource(2131230928, composer);
        String strResource2 = androidx.datastore.preferences.protobuf.ResourceAccess.stringResource(2131886287, composer);
        runtime.ComposerImpl composerImpl2 = (runtime.ComposerImpl) composer;
        // The group keeps the remembered action in a stable slot across recompositions; it must be
        // closed by the endGroup below.
        composerImpl2.startGroup(5004770);
        Activity activity = this.activity;
        boolean zChanged = composerImpl2.changed(activity);
        Object objRememberedValue = composerImpl2.rememberedValue();
        // A new FinishActivityAction is built on first composition, when the slot is empty, or
        // when the activity differs from the last one; otherwise the stored instance is reused.
        if (zChanged || objRememberedValue == runtime.ComposerEmpty.Empty) {
            objRememberedValue = new FinishActivityAction(activity, 4);
            composerImpl2.updateRememberedValue(objRememberedValue);
        }
        composerImpl2.endGroup(false);
        // The content lambda is wrapped with a fixed key so Compose can match it across
        // recompositions; all state objects reach TopBarContent unchanged.
        ComposeUiKt.showTitledDialog(strResource, 0L, vectorResource, (functions.Action) objRememberedValue, strResource2, composables.ComposableLambdas.composableLambda(1413125642, new TopBarContent(this.category, this.titleState, this.iconState, this.subtitleState, this.cache, this.navigator, this.countState, this.context, this.sizeState, this.progressState, this.scope, this.theme, this.colors, this.visibleState), composerImpl2), this.onDismiss, null, false, false, composerImpl2, 196608, 898);
        return Unit.INSTANCE;
    }
}
