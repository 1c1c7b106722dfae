package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import app.dialog.ComposeUiKt;
import app.prefs.CacheType;
import app.storage.compose.StorageComposeState;
import app.storage2.FileSelectionViewModel;
import app.ui.onboarding.OnboardingUtils;
import theme.ThemeColors;

import kotlin.NoWhenBranchMatchedException;

/**
 * Composable body whose shape depends on kind. Kind 2 (first constructor) shows a titled dialog.
 * Kind 1 wraps a kind 0 instance in WrapWithLayout. Kind 0 draws onboarding. Fields typed Object
 * are cast differently per kind, so each kind needs different runtime types in them.
 */
public final class ScreenContent implements l4.e_2 {
    public final int kind;
    public final Object sizeMode;
    public final Activity activity;
    public final Object pendingAction;
    public final W.V_2 uiState;
    public final W.V_2 isCompact;
    public final W.V_2 showDialog;
    public final Context context;
    public final W.V_2 showRename;
    public final Object selectedA;
    public final Object selectedB;
    public final Object selectedC;
    public final Object configuration;

    /**
     * Always sets kind 2. The default branch casts sizeMode to CacheType, selectedB to
     * ThemeColors, selectedC to FileSelectionViewModel and configuration to W.V_2, so those types
     * are required here.
     */
    public ScreenContent(CacheType sizeMode, Activity activity, StorageComposeState pendingAction, W.V_2 uiState, W.V_2 isCompact, W.V_2 showDialog, Context context, W.V_2 showRename, W.V_2 selectedA, ThemeColors selectedB, FileSelectionViewModel selectedC, W.V_2 configuration) {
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

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                W.k_2 composer = (W.k_2) obj;
                int skipHint = ((Number) obj2).intValue();

                // When the low two flag bits equal 2 and B() is true, only R() runs and nothing is
                // emitted. Each case starts with this check.
                if ((skipHint & 3) == 2) {
                    if (((W.n_2) composer).B()) {
                        ((W.n_2) composer).R();
                        return X3.o_2.a;
                    }
                }

                // Non-tablet gives a single layout. Tablet splits further on orientation.
                boolean isTablet = ComposeUiKt.isTabletLayout(composer);
                W.n_2 composerImpl = (W.n_2) composer;

                // Non-tablet uses navigation kind 0, dismiss and share kind 1, and ClickAction 6.
                if (!isTablet) {
                    composerImpl.W(-410399842);

                    boolean isCompactValue = ((Boolean) isCompact.getValue()).booleanValue();
                    boolean showDialogValue = ((Boolean) showDialog.getValue()).booleanValue();
                    boolean showRenameValue = ((Boolean) showRename.getValue()).booleanValue();

                    // Each callback is rebuilt only when one of its captured inputs changes or the
                    // slot holds W.j_2.a. Every W(...) here is closed by the p(false) that follows
                    // its cache step.
                    composerImpl.W(-1224400529);
                    boolean changed = composerImpl.i(sizeMode);
                    changed |= composerImpl.i(activity);
                    changed |= composerImpl.i(pendingAction);
                    changed |= composerImpl.i(selectedA);

                    Object cachedCallback = composerImpl.L();
                    if (changed || cachedCallback == W.j_2.a) {
                        cachedCallback = new NavigationCallback(
                                (f.k_2) sizeMode,
                                activity,
                                (f.k_2) pendingAction,
                                (f.k_2) selectedA,
                                0
                        );
                        composerImpl.h0(cachedCallback);
                    }
                    l4.c_2 functionCallback = (l4.c_2) cachedCallback;
                    composerImpl.p(false);

                    composerImpl.W(-1633490746);
                    boolean changed2 = composerImpl.i(selectedB);
                    changed2 |= composerImpl.i(activity);

                    Object cachedDismiss = composerImpl.L();
                    if (changed2 || cachedDismiss == W.j_2.a) {
                        cachedDismiss = new DismissCallback(
                                (f.k_2) selectedB,
                                activity,
                                1
                        );
                        composerImpl.h0(cachedDismiss);
                    }
                    l4.c_2 dismissCallback = (l4.c_2) cachedDismiss;
                    composerImpl.p(false);

                    composerImpl.W(-1746271574);
                    boolean changed3 = composerImpl.i(activity);
                    changed3 |= composerImpl.i(pendingAction);
                    changed3 |= composerImpl.i(selectedC);

                    Object cachedShare = composerImpl.L();
                    if (changed3 || cachedShare == W.j_2.a) {
                        cachedShare = new ShareCallback(
                                activity,
                                (f.k_2) pendingAction,
                                (f.k_2) selectedC,
                                1
                        );
                        composerImpl.h0(cachedShare);
                    }
                    l4.c_2 shareCallback = (l4.c_2) cachedShare;
                    composerImpl.p(false);

                    composerImpl.W(-1633490746);
                    boolean changed4 = composerImpl.i(context);
                    changed4 |= composerImpl.i(activity);

                    Object cachedContinue = composerImpl.L();
                    if (changed4 || cachedContinue == W.j_2.a) {
                        cachedContinue = new ClickAction(context, activity, 6);
                        composerImpl.h0(cachedContinue);
                    }
                    l4.a_2 continueAction = (l4.a_2) cachedContinue;
                    composerImpl.p(false);

                    OnboardingUtils.OnboardingLayout(
                            0,
                            composerImpl,
                            uiState,
                            continueAction,
                            functionCallback,
                            dismissCallback,
                            shareCallback,
                            isCompactValue,
                            showDialogValue,
                            showRenameValue
                    );

                    // Closes the W(-410399842) group. Removing it leaves the group unbalanced.
                    composerImpl.p(false);
                } else {
                    composerImpl.W(-409791715);

                    // In kind 0, configuration must be an android Configuration. Orientation 2 is
                    // ORIENTATION_LANDSCAPE.
                    Configuration config = (Configuration) configuration;
                    if (config.orientation == 2) {  // landscape mode
                        // Landscape tablet calls OnboardingContent with ClickAction 7, and all
                        // three callbacks use kind 2.
                        composerImpl.W(-409706651);

                        boolean isCompactValue = ((Boolean) isCompact.getValue()).booleanValue();
                        boolean showDialogValue = ((Boolean) showDialog.getValue()).booleanValue();
                        boolean showRenameValue = ((Boolean) showRename.getValue()).booleanValue();

                        composerImpl.W(-1633490746);
                        boolean changed5 = composerImpl.i(context);
                        changed5 |= composerImpl.i(activity);

                        Object cachedStart = composerImpl.L();
                        if (changed5 || cachedStart == W.j_2.a) {
                            cachedStart = new ClickAction(context, activity, 7);
                            composerImpl.h0(cachedStart);
                        }
                        l4.a_2 startAction = (l4.a_2) cachedStart;
                        composerImpl.p(false);

                        composerImpl.W(-1224400529);
                        boolean changed6 = composerImpl.i(sizeMode);
                        changed6 |= composerImpl.i(activity);
                        changed6 |= composerImpl.i(pendingAction);
                        changed6 |= composerImpl.i(selectedA);

                        Object cachedCb = composerImpl.L();
                        if (changed6 || cachedCb == W.j_2.a) {
                            cachedCb = new NavigationCallback(
                                    (f.k_2) sizeMode,
                                    activity,
                                    (f.k_2) pendingAction,
                                    (f.k_2) selectedA,
                                    2
                            );
                            composerImpl.h0(cachedCb);
                        }
                        l4.c_2 navCb = (l4.c_2) cachedCb;
                        composerImpl.p(false);

                        composerImpl.W(-1633490746);
                        boolean changed7 = composerImpl.i(selectedB);
                        changed7 |= composerImpl.i(activity);

                        Object cachedDis = composerImpl.L();
                        if (changed7 || cachedDis == W.j_2.a) {
                            cachedDis = new DismissCallback(
                                    (f.k_2) selectedB,
                                    activity,
                                    2
                            );
                            composerImpl.h0(cachedDis);
                        }
                        l4.c_2 disCb = (l4.c_2) cachedDis;
                        composerImpl.p(false);

                        composerImpl.W(-1746271574);
                        boolean changed8 = composerImpl.i(activity);
                        changed8 |= composerImpl.i(pendingAction);
                        changed8 |= composerImpl.i(selectedC);

                        Object cachedShr = composerImpl.L();
                        if (changed8 || cachedShr == W.j_2.a) {
                            cachedShr = new ShareCallback(
                                    activity,
                                    (f.k_2) pendingAction,
                                    (f.k_2) selectedC,
                                    2
                            );
                            composerImpl.h0(cachedShr);
                        }
                        l4.c_2 shrCb = (l4.c_2) cachedShr;
                        composerImpl.p(false);

                        // The arguments follow the same order as OnboardingLayout: state, start
                        // action, navigation, dismiss, share, then the three flags.
                        OnboardingUtils.OnboardingContent(
                                0,
                                composerImpl,
                                uiState,
                                startAction,
                                navCb,
                                disCb,
                                shrCb,
                                isCompactValue,
                                showDialogValue,
                                showRenameValue
                        );

                        composerImpl.p(false);
                    } else {  // portrait or default
                        // Portrait tablet uses OnboardingLayout with navigation kind 1, dismiss
                        // and share kind 0, and ClickAction 5.
                        composerImpl.W(-409015258);

                        boolean isCompactValue = ((Boolean) isCompact.getValue()).booleanValue();
                        boolean showDialogValue = ((Boolean) showDialog.getValue()).booleanValue();
                        boolean showRenameValue = ((Boolean) showRename.getValue()).booleanValue();

                        composerImpl.W(-1224400529);
                        boolean changedA = composerImpl.i(sizeMode);
                        changedA |= composerImpl.i(activity);
                        changedA |= composerImpl.i(pendingAction);
                        changedA |= composerImpl.i(selectedA);

                        Object cachedCbA = composerImpl.L();
                        if (changedA || cachedCbA == W.j_2.a) {
                            cachedCbA = new NavigationCallback(
                                    (f.k_2) sizeMode,
                                    activity,
                                    (f.k_2) pendingAction,
                                    (f.k_2) selectedA,
                                    1
                            );
                            composerImpl.h0(cachedCbA);
                        }
                        l4.c_2 navCbA = (l4.c_2) cachedCbA;
                        composerImpl.p(false);

                        composerImpl.W(-1633490746);
                        boolean changedB = composerImpl.i(selectedB);
                        changedB |= composerImpl.i(activity);

                        Object cachedDisB = composerImpl.L();
                        if (changedB || cachedDisB == W.j_2.a) {
                            cachedDisB = new DismissCallback(
                                    (f.k_2) selectedB,
                                    activity,
                                    0
                            );
                            composerImpl.h0(cachedDisB);
                        }
                        l4.c_2 disCbB = (l4.c_2) cachedDisB;
                        composerImpl.p(false);

                        composerImpl.W(-1746271574);
                        boolean changedC = composerImpl.i(activity);
                        changedC |= composerImpl.i(pendingAction);
                        changedC |= composerImpl.i(selectedC);

                        Object cachedShrC = composerImpl.L();
                        if (changedC || cachedShrC == W.j_2.a) {
                            cachedShrC = new ShareCallback(
                                    activity,
                                    (f.k_2) pendingAction,
                                    (f.k_2) selectedC,
                                    0
                            );
                            composerImpl.h0(cachedShrC);
                        }
                        l4.c_2 shrCbC = (l4.c_2) cachedShrC;
                        composerImpl.p(false);

                        composerImpl.W(-1633490746);
                        boolean changedD = composerImpl.i(context);
                        changedD |= composerImpl.i(activity);

                        Object cachedStartA = composerImpl.L();
                        if (changedD || cachedStartA == W.j_2.a) {
                            cachedStartA = new ClickAction(context, activity, 5);
                            composerImpl.h0(cachedStartA);
                        }
                        l4.a_2 startActionA = (l4.a_2) cachedStartA;
                        composerImpl.p(false);

                        OnboardingUtils.OnboardingLayout(
                                0,
                                composerImpl,
                                uiState,
                                startActionA,
                                navCbA,
                                disCbB,
                                shrCbC,
                                isCompactValue,
                                showDialogValue,
                                showRenameValue
                        );

                        composerImpl.p(false); // end portrait layout
                    }

                    // Closes W(-409791715) from the tablet branch, after the orientation group has
                    // been closed.
                    composerImpl.p(false); // end layout mode selection
                }

                return X3.o_2.a;
            }

            // Passes every field unchanged into a new kind 0 instance. So here sizeMode,
            // pendingAction and selectedA to selectedC must be f.k_2, and configuration a
            // Configuration.
            case 1: {
                W.k_2 composer = (W.k_2) obj;
                int skipHint = ((Number) obj2).intValue();

                if ((skipHint & 3) == 2) {
                    if (((W.n_2) composer).B()) {
                        ((W.n_2) composer).R();
                        return X3.o_2.a;
                    }
                }

                W.V_2 showDialogState = showDialog;
                W.V_2 showRenameState = showRename;
                W.V_2 uiStateState = uiState;

                f.k_2 nav0 = (f.k_2) sizeMode;
                Activity activityInstance = activity;
                f.k_2 nav1 = (f.k_2) pendingAction;
                f.k_2 nav2 = (f.k_2) selectedA;
                f.k_2 nav3 = (f.k_2) selectedB;
                f.k_2 nav4 = (f.k_2) selectedC;
                Context contextInstance = context;
                Configuration configInstance = (Configuration) configuration;
                W.V_2 isCompactState = isCompact;

                ComposeUiKt.WrapWithLayout(
                        e0.i_2.d(
                                -1733369214,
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
                                composer
                        ),
                        composer,
                        6
                );

                return X3.o_2.a;
            }

            // Kind 2 is the titled dialog, with its title picked by the CacheType ordinal.
            default:
            {
                W.k_2 composer = (W.k_2) obj;
                int skipHint = ((Number) obj2).intValue();

                if ((skipHint & 3) == 2) {
                    if (((W.n_2) composer).B()) {
                        ((W.n_2) composer).R();
                        return X3.o_2.a;
                    }
                }

                CacheType currentMode = (CacheType) sizeMode;
                String title;
                // Only ordinals 0 to 2 are handled. A fourth CacheType constant reaches
                // NoWhenBranchMatchedException.
                switch (currentMode.ordinal()) {
                    case 0:
                        title = androidx.datastore.preferences.protobuf.j0_2.T(2131886615, composer);
                        break;
                    case 1:
                        title = androidx.datastore.preferences.protobuf.j0_2.T(2131886155, composer);
                        break;
                    case 2:
                        title = androidx.datastore.preferences.protobuf.j0_2.T(2131886519, composer);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                v0.g_2 icon = a.a_2.P(2131230928, composer);
                String subtitle = androidx.datastore.preferences.protobuf.j0_2.T(2131886287, composer);

                W.n_2 composerImpl = (W.n_2) composer;
                // onBack is rebuilt only when activity changes or the slot holds W.j_2.a.
                composerImpl.W(5004770);
                boolean changedActivity = composerImpl.i(activity);
                Object cachedOnBack = composerImpl.L();
                if (changedActivity || cachedOnBack == W.j_2.a) {
                    cachedOnBack = new FinishActivityAction(activity, 11);
                    composerImpl.h0(cachedOnBack);
                }
                l4.a_2 onBack = (l4.a_2) cachedOnBack;
                composerImpl.p(false);

                W.V_2 isCompactState = isCompact;
                W.V_2 showRenameState = showRename;
                FileSelectionViewModel selectionModel = (FileSelectionViewModel) selectedC;
                W.V_2 configState = (W.V_2) configuration;

                // selectedA, selectedB, selectedC and configuration are cast to the kind 2 types.
                // A mismatch throws ClassCastException.
                AnimationSpecProvider topAppBar = new AnimationSpecProvider(
                        currentMode,
                        uiState,
                        isCompactState,
                        showDialog,
                        context,
                        showRenameState,
                        (W.V_2) selectedA,
                        (ThemeColors) selectedB,
                        selectionModel,
                        configState
                );

                // pendingAction must be a StorageComposeState in this kind.
                ComposeUiKt.showTitledDialog(
                        title,
                        0L,
                        icon,
                        onBack,
                        subtitle,
                        e0.i_2.d(1682355257, topAppBar, composerImpl),
                        (StorageComposeState) pendingAction,
                        null,
                        false,
                        false,
                        composerImpl,
                        196608,
                        898
                );

                return X3.o_2.a;
            }
        }
    }

    /**
     * Constructor for kinds 0 and 1, with kind taken from the caller. The Object fields receive
     * the f.k_2 and Configuration values that those cases cast back.
     */
    public ScreenContent(W.V_2 uiState, f.k_2 sizeMode, Activity activity, f.k_2 pendingAction, f.k_2 selectedA, f.k_2 selectedB, f.k_2 selectedC, Context context, Configuration configuration, W.V_2 isCompact, W.V_2 showDialog, W.V_2 showRename, int kind) {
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
