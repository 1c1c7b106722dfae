/*
 * Composable body with three behaviours chosen by kind. Kind 2, from the first constructor, picks
 * a title from the CacheType ordinal, remembers a FinishActivityAction for onBack and shows a
 * titled dialog whose content is an AnimationSpecProvider built from the other fields. Kind 1
 * copies its fields into a new kind 0 instance and hands it, as a remembered composable lambda, to
 * ComposeUiKt.WrapWithLayout. Kind 0 chooses OnboardingLayout or OnboardingContent from the tablet
 * check and orientation, feeding remembered callbacks and a ClickAction. Because the Object fields
 * hold different types per kind, the constructor used must match the kind.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.dialog.ComposeUiKt;
import app.prefs.CacheType;
import androidx.compose.material3.TopAppBarScrollBehavior;
import app.storage2.FileSelectionViewModel;
import app.ui.onboarding.OnboardingUtils;
import theme.ThemeColors;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2<Object, Object, Object> {
    /**
     * Only 0 and 1 get their own case; any other value, including the 2 set by the first
     * constructor, runs the default branch.
     */
    public final int kind;
    /**
     * CacheType whose ordinal picks the dialog title in the default branch; in kinds 0 and 1 a
     * launcher that becomes NavigationCallback's state.
     */
    public final Object sizeMode;
    public final Activity activity;
    /**
     * Scroll behaviour handed to the titled dialog in the default branch; in kind 0 a launcher
     * shared by NavigationCallback and ShareCallback, so both are rebuilt when it changes.
     */
    public final Object pendingAction;
    /**
     * Passed to the onboarding calls and to AnimationSpecProvider as the state itself, not a read
     * value, so those callees decide when to read it.
     */
    public final MutableState uiState;
    /**
     * isCompact, showDialog and showRename must hold non-null Booleans in kind 0, where they are
     * read and unboxed; in the default branch they are passed on unread.
     */
    public final MutableState isCompact;
    public final MutableState showDialog;
    public final Context context;
    public final MutableState showRename;
    /**
     * In kind 0 the last launcher of NavigationCallback; in the default branch a MutableState
     * passed to AnimationSpecProvider.
     */
    public final Object selectedA;
    /**
     * In kind 0 the launcher of DismissCallback; in the default branch the ThemeColors passed to
     * AnimationSpecProvider.
     */
    public final Object selectedB;
    /**
     * In kind 0 the config launcher of ShareCallback; in the default branch the
     * FileSelectionViewModel passed to AnimationSpecProvider.
     */
    public final Object selectedC;
    /**
     * In kind 0 a Configuration whose orientation picks the tablet layout; in the default branch a
     * MutableState passed to AnimationSpecProvider.
     */
    public final Object configuration;

    /**
     * Always sets kind 2. The default branch casts sizeMode to CacheType, selectedB to
     * ThemeColors, selectedC to FileSelectionViewModel and configuration to MutableState, so those types
     * are required here.
     */
    public ScreenContent(CacheType sizeMode, Activity activity, TopAppBarScrollBehavior pendingAction, MutableState uiState, MutableState isCompact, MutableState showDialog, Context context, MutableState showRename, MutableState selectedA, ThemeColors selectedB, FileSelectionViewModel selectedC, MutableState configuration) {
        this.kind = 2;
        this.sizeMode = sizeMode;
        this.activity = activity;
        this.pendingAction = pendingAction;
        this.uiState = uiState;
        this.isCompact = isCompact;
        this.showDialog = showDialog;
        this.context = context;
        this.showRename = showRename;
        this.selectedA = selectedA;
        this.selectedB = selectedB;
        this.selectedC = selectedC;
        this.configuration = configuration;
    }

    /**
     * Each branch returns Unit.INSTANCE. Kind 0 and the default branch cast obj to ComposerImpl
     * unconditionally, and all three branches cast obj2 to Number.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int skipHint = ((Number) obj2).intValue();

                // Skip check: the low two bits of obj2 equal 2 for values such as 2 or 6 (6 & 3 ==
                // 2), and if the composer is also skipping, skipToGroupEnd() keeps the earlier
                // output and nothing below runs. Values such as 1 or 3 never skip.
                if ((skipHint & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                // false leads to OnboardingLayout with ClickAction kind 6; true leads to the
                // tablet group, where orientation picks OnboardingContent for landscape or
                // OnboardingLayout otherwise.
                boolean isTablet = ComposeUiKt.isTabletLayout(composer);
                ComposerImpl composerImpl = (ComposerImpl) composer;

                if (!isTablet) {
                    composerImpl.startReplaceGroup(-410399842);

                    // The three Boolean states are read during composition, so a change to any of
                    // them recomposes this body; the read values, not the states, go to
                    // OnboardingLayout.
                    boolean isCompactValue = ((Boolean) isCompact.getValue()).booleanValue();
                    boolean showDialogValue = ((Boolean) showDialog.getValue()).booleanValue();
                    boolean showRenameValue = ((Boolean) showRename.getValue()).booleanValue();

                    // Each callback is rebuilt only when one of its captured inputs changes or the
                    // slot holds Composer.Companion.getEmpty(). Every startReplaceGroup(...) here is closed by the endReplaceGroup() that follows
                    // its cache step.
                    composerImpl.startReplaceGroup(-1224400529);
                    // The four compared instances are exactly the four NavigationCallback
                    // captures; a new capture needs its own changedInstance call, or a stale
                    // callback keeps the old value.
                    boolean changed = composerImpl.changedInstance(sizeMode);
                    changed |= composerImpl.changedInstance(activity);
                    changed |= composerImpl.changedInstance(pendingAction);
                    changed |= composerImpl.changedInstance(selectedA);

                    // On the first composition the slot has no stored value yet, so the comparison
                    // with Composer.Companion.getEmpty() forces the first build.
                    Object cachedCallback = composerImpl.rememberedValue();
                    if (changed || cachedCallback == Composer.Companion.getEmpty()) {
                        // Kind 0 here, 2 in the landscape branch and 1 in the portrait branch;
                        // NavigationCallback makes the same call for each kind.
                        cachedCallback = new NavigationCallback(
                                (ActivityResultLauncher) sizeMode,
                                activity,
                                (ActivityResultLauncher) pendingAction,
                                (ActivityResultLauncher) selectedA,
                                0
                        );
                        // Storing the new callback lets later recompositions with unchanged inputs
                        // get this same instance, so the lambda handed to OnboardingLayout stays
                        // the same object.
                        composerImpl.updateRememberedValue(cachedCallback);
                    }
                    Function1 functionCallback = (Function1) cachedCallback;
                    composerImpl.endReplaceGroup();

                    composerImpl.startReplaceGroup(-1633490746);
                    // DismissCallback captures selectedB and activity, the two compared instances.
                    boolean changed2 = composerImpl.changedInstance(selectedB);
                    changed2 |= composerImpl.changedInstance(activity);

                    Object cachedDismiss = composerImpl.rememberedValue();
                    if (changed2 || cachedDismiss == Composer.Companion.getEmpty()) {
                        cachedDismiss = new DismissCallback(
                                (ActivityResultLauncher) selectedB,
                                activity,
                                1
                        );
                        composerImpl.updateRememberedValue(cachedDismiss);
                    }
                    Function1 dismissCallback = (Function1) cachedDismiss;
                    composerImpl.endReplaceGroup();

                    composerImpl.startReplaceGroup(-1746271574);
                    // ShareCallback captures activity, pendingAction and selectedC; pendingAction
                    // is also compared for NavigationCallback, so a new pendingAction rebuilds
                    // both.
                    boolean changed3 = composerImpl.changedInstance(activity);
                    changed3 |= composerImpl.changedInstance(pendingAction);
                    changed3 |= composerImpl.changedInstance(selectedC);

                    Object cachedShare = composerImpl.rememberedValue();
                    if (changed3 || cachedShare == Composer.Companion.getEmpty()) {
                        cachedShare = new ShareCallback(
                                activity,
                                (ActivityResultLauncher) pendingAction,
                                (ActivityResultLauncher) selectedC,
                                1
                        );
                        composerImpl.updateRememberedValue(cachedShare);
                    }
                    Function1 shareCallback = (Function1) cachedShare;
                    composerImpl.endReplaceGroup();

                    composerImpl.startReplaceGroup(-1633490746);
                    boolean changed4 = composerImpl.changedInstance(context);
                    changed4 |= composerImpl.changedInstance(activity);

                    Object cachedContinue = composerImpl.rememberedValue();
                    if (changed4 || cachedContinue == Composer.Companion.getEmpty()) {
                        // ClickAction kind 6 is used only on this non-tablet path; the tablet
                        // branches use 7 for landscape and 5 otherwise, all capturing just context
                        // and activity.
                        cachedContinue = new ClickAction(context, activity, 6);
                        composerImpl.updateRememberedValue(cachedContinue);
                    }
                    Function0 continueAction = (Function0) cachedContinue;
                    composerImpl.endReplaceGroup();

                    // Gets uiState itself and the three Boolean snapshots, with the ClickAction,
                    // NavigationCallback, DismissCallback and ShareCallback in that order.
                    OnboardingUtils.OnboardingLayout(
                            uiState,
                            continueAction,
                            functionCallback,
                            dismissCallback,
                            shareCallback,
                            isCompactValue,
                            showDialogValue,
                            showRenameValue,
                            composerImpl,
                            0
                    );

                    // Closes the startReplaceGroup(-410399842) group. Removing it leaves the group unbalanced.
                    composerImpl.endReplaceGroup();
                } else {
                    // Each orientation branch below opens its own group with a distinct key and
                    // closes it before this outer group ends.
                    composerImpl.startReplaceGroup(-409791715);

                    // configuration must be a Configuration in this kind; another type throws
                    // ClassCastException here.
                    Configuration config = (Configuration) configuration;
                    // Only orientation 2 (Configuration.ORIENTATION_LANDSCAPE) takes this branch;
                    // 1 (portrait) and 0 (undefined) both take the else branch.
                    if (config.orientation == 2) {  // landscape mode
                        composerImpl.startReplaceGroup(-409706651);

                        boolean isCompactValue = ((Boolean) isCompact.getValue()).booleanValue();
                        boolean showDialogValue = ((Boolean) showDialog.getValue()).booleanValue();
                        boolean showRenameValue = ((Boolean) showRename.getValue()).booleanValue();

                        // This branch remembers ClickAction (kind 7) before the callbacks, while
                        // the other two branches remember it after them.
                        composerImpl.startReplaceGroup(-1633490746);
                        boolean changed5 = composerImpl.changedInstance(context);
                        changed5 |= composerImpl.changedInstance(activity);

                        Object cachedStart = composerImpl.rememberedValue();
                        if (changed5 || cachedStart == Composer.Companion.getEmpty()) {
                            cachedStart = new ClickAction(context, activity, 7);
                            composerImpl.updateRememberedValue(cachedStart);
                        }
                        Function0 startAction = (Function0) cachedStart;
                        composerImpl.endReplaceGroup();

                        composerImpl.startReplaceGroup(-1224400529);
                        boolean changed6 = composerImpl.changedInstance(sizeMode);
                        changed6 |= composerImpl.changedInstance(activity);
                        changed6 |= composerImpl.changedInstance(pendingAction);
                        changed6 |= composerImpl.changedInstance(selectedA);

                        Object cachedCb = composerImpl.rememberedValue();
                        if (changed6 || cachedCb == Composer.Companion.getEmpty()) {
                            cachedCb = new NavigationCallback(
                                    (ActivityResultLauncher) sizeMode,
                                    activity,
                                    (ActivityResultLauncher) pendingAction,
                                    (ActivityResultLauncher) selectedA,
                                    2
                            );
                            composerImpl.updateRememberedValue(cachedCb);
                        }
                        Function1 navCb = (Function1) cachedCb;
                        composerImpl.endReplaceGroup();

                        composerImpl.startReplaceGroup(-1633490746);
                        boolean changed7 = composerImpl.changedInstance(selectedB);
                        changed7 |= composerImpl.changedInstance(activity);

                        Object cachedDis = composerImpl.rememberedValue();
                        if (changed7 || cachedDis == Composer.Companion.getEmpty()) {
                            // Landscape passes kind 2 to DismissCallback and ShareCallback,
                            // portrait passes 0 and the non-tablet path 1; both classes make the
                            // same call whatever the kind.
                            cachedDis = new DismissCallback(
                                    (ActivityResultLauncher) selectedB,
                                    activity,
                                    2
                            );
                            composerImpl.updateRememberedValue(cachedDis);
                        }
                        Function1 disCb = (Function1) cachedDis;
                        composerImpl.endReplaceGroup();

                        composerImpl.startReplaceGroup(-1746271574);
                        boolean changed8 = composerImpl.changedInstance(activity);
                        changed8 |= composerImpl.changedInstance(pendingAction);
                        changed8 |= composerImpl.changedInstance(selectedC);

                        Object cachedShr = composerImpl.rememberedValue();
                        if (changed8 || cachedShr == Composer.Companion.getEmpty()) {
                            cachedShr = new ShareCallback(
                                    activity,
                                    (ActivityResultLauncher) pendingAction,
                                    (ActivityResultLauncher) selectedC,
                                    2
                            );
                            composerImpl.updateRememberedValue(cachedShr);
                        }
                        Function1 shrCb = (Function1) cachedShr;
                        composerImpl.endReplaceGroup();

                        // Only the landscape tablet path calls OnboardingContent; it takes the
                        // same arguments in the same order as OnboardingLayout.
                        OnboardingUtils.OnboardingContent(
                                uiState,
                                startAction,
                                navCb,
                                disCb,
                                shrCb,
                                isCompactValue,
                                showDialogValue,
                                showRenameValue,
                                composerImpl,
                                0
                        );

                        // Closes this branch's -409706651 group before the outer tablet group is
                        // closed.
                        composerImpl.endReplaceGroup();
                    } else {  // portrait or default
                        // Portrait and undefined orientations share this group, which mirrors the
                        // non-tablet path but uses kinds 1, 0 and 0 for the callbacks and
                        // ClickAction kind 5.
                        composerImpl.startReplaceGroup(-409015258);

                        boolean isCompactValue = ((Boolean) isCompact.getValue()).booleanValue();
                        boolean showDialogValue = ((Boolean) showDialog.getValue()).booleanValue();
                        boolean showRenameValue = ((Boolean) showRename.getValue()).booleanValue();

                        composerImpl.startReplaceGroup(-1224400529);
                        boolean changedA = composerImpl.changedInstance(sizeMode);
                        changedA |= composerImpl.changedInstance(activity);
                        changedA |= composerImpl.changedInstance(pendingAction);
                        changedA |= composerImpl.changedInstance(selectedA);

                        Object cachedCbA = composerImpl.rememberedValue();
                        if (changedA || cachedCbA == Composer.Companion.getEmpty()) {
                            cachedCbA = new NavigationCallback(
                                    (ActivityResultLauncher) sizeMode,
                                    activity,
                                    (ActivityResultLauncher) pendingAction,
                                    (ActivityResultLauncher) selectedA,
                                    1
                            );
                            composerImpl.updateRememberedValue(cachedCbA);
                        }
                        Function1 navCbA = (Function1) cachedCbA;
                        composerImpl.endReplaceGroup();

                        composerImpl.startReplaceGroup(-1633490746);
                        boolean changedB = composerImpl.changedInstance(selectedB);
                        changedB |= composerImpl.changedInstance(activity);

                        Object cachedDisB = composerImpl.rememberedValue();
                        if (changedB || cachedDisB == Composer.Companion.getEmpty()) {
                            cachedDisB = new DismissCallback(
                                    (ActivityResultLauncher) selectedB,
                                    activity,
                                    0
                            );
                            composerImpl.updateRememberedValue(cachedDisB);
                        }
                        Function1 disCbB = (Function1) cachedDisB;
                        composerImpl.endReplaceGroup();

                        composerImpl.startReplaceGroup(-1746271574);
                        boolean changedC = composerImpl.changedInstance(activity);
                        changedC |= composerImpl.changedInstance(pendingAction);
                        changedC |= composerImpl.changedInstance(selectedC);

                        Object cachedShrC = composerImpl.rememberedValue();
                        if (changedC || cachedShrC == Composer.Companion.getEmpty()) {
                            cachedShrC = new ShareCallback(
                                    activity,
                                    (ActivityResultLauncher) pendingAction,
                                    (ActivityResultLauncher) selectedC,
                                    0
                            );
                            composerImpl.updateRememberedValue(cachedShrC);
                        }
                        Function1 shrCbC = (Function1) cachedShrC;
                        composerImpl.endReplaceGroup();

                        composerImpl.startReplaceGroup(-1633490746);
                        boolean changedD = composerImpl.changedInstance(context);
                        changedD |= composerImpl.changedInstance(activity);

                        Object cachedStartA = composerImpl.rememberedValue();
                        if (changedD || cachedStartA == Composer.Companion.getEmpty()) {
                            cachedStartA = new ClickAction(context, activity, 5);
                            composerImpl.updateRememberedValue(cachedStartA);
                        }
                        Function0 startActionA = (Function0) cachedStartA;
                        composerImpl.endReplaceGroup();

                        OnboardingUtils.OnboardingLayout(
                                uiState,
                                startActionA,
                                navCbA,
                                disCbB,
                                shrCbC,
                                isCompactValue,
                                showDialogValue,
                                showRenameValue,
                                composerImpl,
                                0
                        );

                        composerImpl.endReplaceGroup(); // end portrait layout
                    }

                    // Closes startReplaceGroup(-409791715) from the tablet branch, after the orientation group has
                    // been closed.
                    composerImpl.endReplaceGroup(); // end layout mode selection
                }

                return Unit.INSTANCE;
            }

            // Passes every field unchanged into a new kind 0 instance. So here sizeMode,
            // pendingAction and selectedA to selectedC must be ActivityResultLauncher, and configuration a
            // Configuration.
            case 1: {
                Composer composer = (Composer) obj;
                int skipHint = ((Number) obj2).intValue();

                if ((skipHint & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                // Fields are read into locals and cast before the new instance is built, so a
                // wrong type in sizeMode, pendingAction, selectedA to selectedC or configuration
                // throws ClassCastException here, before any layout work.
                MutableState showDialogState = showDialog;
                MutableState showRenameState = showRename;
                MutableState uiStateState = uiState;

                ActivityResultLauncher nav0 = (ActivityResultLauncher) sizeMode;
                Activity activityInstance = activity;
                ActivityResultLauncher nav1 = (ActivityResultLauncher) pendingAction;
                ActivityResultLauncher nav2 = (ActivityResultLauncher) selectedA;
                ActivityResultLauncher nav3 = (ActivityResultLauncher) selectedB;
                ActivityResultLauncher nav4 = (ActivityResultLauncher) selectedC;
                Context contextInstance = context;
                Configuration configInstance = (Configuration) configuration;
                MutableState isCompactState = isCompact;

                // Each recomposition builds a fresh kind 0 instance; rememberComposableLambda
                // keeps one lambda object under its key and swaps in that new block, so
                // WrapWithLayout renders kind 0 with the current field values.
                ComposeUiKt.WrapWithLayout(
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-1733369214, true,
                                new ScreenContent(
                                        uiStateState,
                                        nav0,
                                        activityInstance,
                                        nav1,
                                        nav2,
                                        nav3,
                                        nav4,
                                        contextInstance,
                                        configInstance,
                                        isCompactState,
                                        showDialogState,
                                        showRenameState,
                                        0
                                ),
                                composer,
                                54
                        ),
                        composer,
                        6
                );

                return Unit.INSTANCE;
            }

            default:
            {
                Composer composer = (Composer) obj;
                int skipHint = ((Number) obj2).intValue();

                if ((skipHint & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                // sizeMode must be a non-null CacheType. Ordinals 0, 1 and 2 select the three
                // titles; any other ordinal throws NoWhenBranchMatchedException, so a new
                // CacheType constant needs its own case here.
                CacheType currentMode = (CacheType) sizeMode;
                String title;
                switch (currentMode.ordinal()) {
                    case 0:
                        title = StringResources_androidKt.stringResource(2131886615, composer, 0);
                        break;
                    case 1:
                        title = StringResources_androidKt.stringResource(2131886155, composer, 0);
                        break;
                    case 2:
                        title = StringResources_androidKt.stringResource(2131886519, composer, 0);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                // The icon and subtitle are the same for every CacheType; only the title varies.
                ImageVector icon = VectorResources_androidKt.vectorResource(ImageVector.Companion, 2131230928, composer, 0);
                String subtitle = StringResources_androidKt.stringResource(2131886287, composer, 0);

                ComposerImpl composerImpl = (ComposerImpl) composer;
                // onBack is rebuilt only when activity changes or the slot holds Composer.Companion.getEmpty().
                composerImpl.startReplaceGroup(5004770);
                boolean changedActivity = composerImpl.changedInstance(activity);
                Object cachedOnBack = composerImpl.rememberedValue();
                if (changedActivity || cachedOnBack == Composer.Companion.getEmpty()) {
                    // FinishActivityAction kind 11 captures only activity, which is why activity
                    // is the single compared input.
                    cachedOnBack = new FinishActivityAction(activity, 11);
                    composerImpl.updateRememberedValue(cachedOnBack);
                }
                Function0 onBack = (Function0) cachedOnBack;
                composerImpl.endReplaceGroup();

                MutableState isCompactState = isCompact;
                MutableState showRenameState = showRename;
                FileSelectionViewModel selectionModel = (FileSelectionViewModel) selectedC;
                MutableState configState = (MutableState) configuration;

                // AnimationSpecProvider receives currentMode and every other field except activity
                // and pendingAction; it is built anew on each recomposition and wrapped by
                // rememberComposableLambda as the dialog content, while pendingAction goes to the
                // dialog itself.
                AnimationSpecProvider topAppBar = new AnimationSpecProvider(
                        currentMode,
                        uiState,
                        isCompactState,
                        showDialog,
                        context,
                        showRenameState,
                        (MutableState) selectedA,
                        (ThemeColors) selectedB,
                        selectionModel,
                        configState
                );

                // pendingAction must be a TopAppBarScrollBehavior (or null) in this kind.
                ComposeUiKt.showTitledDialog(
                        title,
                        0L,
                        icon,
                        onBack,
                        subtitle,
                        ComposableLambdaKt.rememberComposableLambda(1682355257, true, topAppBar, composerImpl, 54),
                        (TopAppBarScrollBehavior) pendingAction,
                        null,
                        false,
                        false,
                        composerImpl,
                        196608,
                        898
                );

                // The dialog gets title, icon, onBack, subtitle and content from this branch; its
                // remaining arguments are fixed values.
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Constructor for kinds 0 and 1, with kind taken from the caller. The Object fields receive
     * the ActivityResultLauncher and Configuration values that those cases cast back.
     */
    public ScreenContent(MutableState uiState, ActivityResultLauncher sizeMode, Activity activity, ActivityResultLauncher pendingAction, ActivityResultLauncher selectedA, ActivityResultLauncher selectedB, ActivityResultLauncher selectedC, Context context, Configuration configuration, MutableState isCompact, MutableState showDialog, MutableState showRename, int kind) {
        this.kind = kind;
        this.uiState = uiState;
        this.sizeMode = sizeMode;
        this.activity = activity;
        this.pendingAction = pendingAction;
        this.selectedA = selectedA;
        this.selectedB = selectedB;
        this.selectedC = selectedC;
        this.context = context;
        this.configuration = configuration;
        this.isCompact = isCompact;
        this.showDialog = showDialog;
        this.showRename = showRename;
    }
}
