/*
 * Packages the settings screen's inputs into one composable lambda. The constructor stores each
 * value in a final field. When the composer invokes the lambda, it forwards every field unchanged
 * to SettingsScreenKt.PremiumSettingsContent, together with the composer and a changed-flags
 * value, and returns Unit. No state is read or written here; all reading and writing happens in
 * the content function.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import app.actions.Action;
import app.actions.ComposeFunction;
import app.compose.ComposeChangeFlags;
import app.compose.Composer;
import app.compose.CompositionContext;
import app.compose.MutableState2;
import theme.ThemeColors;

import kotlin.Unit;

/**
 * Each instance is built once per composition with the current states and actions. Recomposing the
 * content reuses whatever those MutableState2 objects hold at that time.
 */
public final class ComposableContentLambda implements ComposeFunction {

    public final String label;

    public final MutableState2 selectionState;

    public final MutableState2 visibleState;

    public final boolean premium;

    public final Context context;

    public final CompositionContext compositionContext;

    public final MutableState2 expandedState;

    public final long amount;

    public final MutableState2 languageState;

    public final MutableState2 progressState;

    public final Activity activity;

    public final MutableState2 loadingState;

    public final ThemeColors themeColors;

    public final Action onPrimaryAction;

    public final Action onSecondaryAction;

    public final Action onCloseAction;

    public final SettingsCallbacks settingsCallbacks;

    public final MutableState2 dialogState;

    /**
     * The trailing changed argument is not kept; only the eighteen screen inputs are stored as
     * fields.
     */
    public ComposableContentLambda(boolean premium, Context context, CompositionContext compositionContext, MutableState2 languageState, MutableState2 selectionState, String label, long amount, MutableState2 visibleState, MutableState2 expandedState, Activity activity, MutableState2 loadingState, MutableState2 progressState, ThemeColors themeColors, Action onPrimaryAction, Action onSecondaryAction, Action onCloseAction, SettingsCallbacks settingsCallbacks, MutableState2 dialogState, int changed) {
        this.premium = premium;
        this.context = context;
        this.compositionContext = compositionContext;
        this.languageState = languageState;
        this.selectionState = selectionState;
        this.label = label;
        this.amount = amount;
        this.visibleState = visibleState;
        this.expandedState = expandedState;
        this.activity = activity;
        this.loadingState = loadingState;
        this.progressState = progressState;
        this.themeColors = themeColors;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onCloseAction = onCloseAction;
        this.settingsCallbacks = settingsCallbacks;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is always the Composer supplied by the runtime, so the cast relies on
        // that calling convention.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags come from a fixed constant rather than from the second argument, so every
        // invocation passes the same value.
        int computeChangedFlags = ComposeChangeFlags.computeChangedFlags(100687879);
        SettingsCallbacks callbacks = this.settingsCallbacks;
        MutableState2 mutableState2 = this.dialogState;
        // The argument order must match PremiumSettingsContent's parameter list exactly, because
        // several neighbours share the MutableState2 type and a swap would still compile.
        SettingsScreenKt.PremiumSettingsContent(this.premium, this.context, this.compositionContext, this.languageState, this.selectionState, this.label, this.amount, this.visibleState, this.expandedState, this.activity, this.loadingState, this.progressState, this.themeColors, this.onPrimaryAction, this.onSecondaryAction, this.onCloseAction, callbacks, mutableState2, composer, computeChangedFlags);
        return Unit.INSTANCE;
    }
}
