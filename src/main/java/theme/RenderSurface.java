package theme;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.ui.ComposeContentLambda;
import app.ui.computedState;
import app.ui.onboarding.OnboardingUtils;
import composables.BiasAlignment;
import composables.ComposableLambdas;
import kotlin.jvm.functions.Function0;
import locals.LocalDensityKeys;
import material.SelectionColors;
import material.SelectionColorsFactory;
import platform.CloseUtil;
import runtime.ActionLambda;
import runtime.ComposeChangeFlags;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.ProvidableLocal;
import runtime.RecomposeScope;
import runtime.State;
import tokens.ColorSchemeTokens;
import unit.Density;
import unit.DensityValue;

/**
 * Theme root. It picks the color scheme and theme colors from the theme mode, sets up the bar
 * listener, and provides the theme colors and density to its content.
 */
public abstract class RenderSurface {
    public static final ProvidableLocal localThemeColors;
    public static final SelectionColors lightColorScheme;
    public static final SelectionColors darkColorScheme;
    public static final ThemeColors lightThemeColors;
    public static final ThemeColors darkThemeColors;

    static {
        computedState computedstate = new computedState(15);
        localThemeColors = new ProvidableLocal(computedstate);
        long primary = ColorTokens.primary;
        lightColorScheme = SelectionColorsFactory.create(-2, primary);
        darkColorScheme = new SelectionColors(primary, ColorSchemeTokens.onPrimary, ColorSchemeTokens.primaryContainer, ColorSchemeTokens.onPrimaryContainer, ColorSchemeTokens.inversePrimary, ColorSchemeTokens.secondary, ColorSchemeTokens.onSecondary, ColorSchemeTokens.secondaryContainer, ColorSchemeTokens.onSecondaryContainer, ColorSchemeTokens.tertiary, ColorSchemeTokens.onTertiary, ColorSchemeTokens.tertiaryContainer, ColorSchemeTokens.onTertiaryContainer, ColorSchemeTokens.background, ColorSchemeTokens.onBackground, ColorSchemeTokens.surface, ColorSchemeTokens.onSurface, ColorSchemeTokens.surfaceVariant, ColorSchemeTokens.onSurfaceVariant, primary, ColorSchemeTokens.inverseSurface, ColorSchemeTokens.inverseOnSurface, ColorSchemeTokens.error, ColorSchemeTokens.onError, ColorSchemeTokens.errorContainer, ColorSchemeTokens.onErrorContainer, ColorSchemeTokens.outline, ColorSchemeTokens.outlineVariant, ColorSchemeTokens.scrim, ColorSchemeTokens.surfaceBright, ColorSchemeTokens.surfaceDim, ColorSchemeTokens.surfaceContainer, ColorSchemeTokens.surfaceContainerHigh, ColorSchemeTokens.surfaceContainerHighest, ColorSchemeTokens.surfaceContainerLow, ColorSchemeTokens.surfaceContainerLowest);
        // ThemeColors takes its arguments by position, and the light and dark lists run in
        // parallel. Both share accent and highlight in slots 2 and 3, and primary in slots 7, 10
        // and 12.
        lightThemeColors = new ThemeColors(ColorTokens.lightPrimary, ColorTokens.accent, ColorTokens.highlight, ColorTokens.lightBackground, ColorTokens.lightSurface, ColorTokens.lightOnBackground, primary, ColorTokens.lightOnSurface, ColorTokens.lightTextSecondary, primary, ColorTokens.lightMutedText, primary, ColorTokens.lightIcon, ColorTokens.lightBorder, ColorTokens.lightDivider, ColorTokens.lightHint, ColorTokens.lightPrimary, ColorTokens.lightAccent, ColorTokens.lightLink, ColorTokens.lightSelection);
        darkThemeColors = new ThemeColors(ColorTokens.darkPrimary, ColorTokens.accent, ColorTokens.highlight, ColorTokens.darkBackground, ColorTokens.darkSurface, ColorTokens.darkOnBackground, primary, ColorTokens.darkOnSurface, ColorTokens.darkTextSecondary, primary, ColorTokens.darkMutedText, primary, ColorTokens.darkIcon, ColorTokens.darkBorder, ColorTokens.darkDivider, ColorTokens.darkHint, ColorTokens.darkPrimary, ColorTokens.darkAccent, ColorTokens.darkLink, ColorTokens.darkSelection);
    }

    public static final void render(boolean darkTheme, boolean applySystemBars, Boolean lightBarsOverride, BiasAlignment content, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-593879490);
        // Skipping needs the flags to have 1 clear and 2, 16, 128 and 1024 all set. With both
        // inputs unchanged this code adds 2, 16 and 128 (146); value 1024 can only come from
        // changed.
        int dirty = changed | 2;
        int systemBarsDefault = defaults & 2;
        if (systemBarsDefault != 0) {
            // 50 is 2 plus 48. Because both 16 and 32 are set, (flags & 112) == 32 is false below,
            // so a defaulted applySystemBars never counts as changed.
            dirty = changed | 50;
        } else if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(applySystemBars) ? 32 : 16;
        }
        int overrideDefault = defaults & 4;
        int dirtyFlags;
        Boolean override;
        if (overrideDefault != 0) {
            // 384 sets both 128 and 256, so (flags & 896) == 256 is false and a defaulted override
            // never forces a rebuild.
            dirtyFlags = dirty | 384;
            override = lightBarsOverride;
        } else {
            override = lightBarsOverride;
            dirtyFlags = dirty | (composerImpl.changed(lightBarsOverride) ? 256 : 128);
        }
        if ((dirtyFlags & 1171) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            int currentFlags;
            // With value 1 set and defaults still valid, the passed arguments are kept. On every
            // other path, darkTheme is replaced by the system setting.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                // Clears the 2, 4 and 8 bits that belong to darkTheme.
                currentFlags = dirtyFlags & ~14;
            } else {
                darkTheme = CloseUtil.isSystemInDarkTheme(composerImpl);
                currentFlags = dirtyFlags & ~14;
                if (systemBarsDefault != 0) {
                    applySystemBars = true;
                }
                if (overrideDefault != 0) {
                    override = null;
                }
            }
            composerImpl.endDefaults();
            State themeModeState = androidx.compose.runtime.d_2.a(OnboardingUtils.getThemeModeViewModel(composerImpl).themeMode, composerImpl);
            // theme mode 1 forces light, 2 forces dark, anything else follows the system
            int themeMode = ((Number) themeModeState.getValue()).intValue();
            SelectionColors colorScheme = lightColorScheme;
            if (themeMode != 1) {
                SelectionColors darkScheme = darkColorScheme;
                if (themeMode == 2 || darkTheme) {
                    colorScheme = darkScheme;
                }
            }
            // In edit mode no listener is remembered or run. The replace group is still opened and
            // closed, so group structure stays the same.
            View view = (View) composerImpl.consume(AndroidCompositionLocals_androidKt.f);
            composerImpl.startReplaceGroup(512514320);
            if (!view.isInEditMode()) {
                composerImpl.startReplaceGroup(-1224400529);
                // The non-short-circuit | makes every changed() call run on each pass. Each call
                // reads and updates a stored slot, so skipping one would misalign later reads.
                boolean invalid = (currentFlags & 896) == 256 | (composerImpl.changedInstance(view) | composerImpl.changed(themeModeState) | composerImpl.changed(darkTheme) | (currentFlags & 112) == 32);
                Object lastValue = composerImpl.rememberedValue();
                // EMPTY means nothing has been remembered yet, so the first pass always builds a
                // listener.
                if (invalid || lastValue == ComposerEmpty.EMPTY) {
                    ThemeChangeListener themeChangeListener = new ThemeChangeListener(view, themeModeState, darkTheme, applySystemBars, override);
                    composerImpl.updateRememberedValue(themeChangeListener);
                    lastValue = themeChangeListener;
                }
                Function0 effect = (Function0) lastValue;
                composerImpl.end(false);
                // Runs on every pass, whether the listener was just rebuilt or reused.
                ComposeChangeFlags.sideEffect(effect, composerImpl);
            }
            composerImpl.end(false);
            int themeModeValue = ((Number) themeModeState.getValue()).intValue();
            ThemeColors themeColors = lightThemeColors;
            // Same rule as the color scheme above. Keep the two in step so the scheme and the
            // theme colors always come from the same mode.
            if (themeModeValue != 1) {
                ThemeColors darkColors = darkThemeColors;
                if (themeModeValue == 2 || darkTheme) {
                    themeColors = darkColors;
                }
            }
            ActionLambda[] actionLambdaArr = new ActionLambda[2];
            actionLambdaArr[0] = localThemeColors.provides(themeColors);
            ProvidableLocal localDensity = LocalDensityKeys.localDensity;
            float density = ((Density) composerImpl.consume(localDensity)).getDensity();
            // Keeps the current density but sets 1.0 as DensityValue's second component for all
            // content below.
            actionLambdaArr[1] = localDensity.provides(new DensityValue(density, 1.0F));
            ComposeChangeFlags.provideLocals(actionLambdaArr, ComposableLambdas.rememberComposableLambda(1728082302, new ComposeContentLambda(7, colorScheme, content), composerImpl), composerImpl, 56);
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // Captures darkTheme, applySystemBars and override as they now stand, but the original
            // changed and defaults. ThemedContentLambda adds value 1 on replay.
            recomposeScope.block = new ThemedContentLambda(darkTheme, applySystemBars, override, content, changed, defaults);
        }
    }
}
