/*
 * Theme root for composable content. The static block sets up a composition local for ThemeColors
 * and builds light and dark Material color schemes and ThemeColors from ColorTokens. render reads
 * the theme mode from a view model flow and the system dark setting, picks one scheme and one
 * ThemeColors by the same rule, runs a ThemeChangeListener as a side effect outside edit mode,
 * then provides the colors and a fixed font scale before drawing content. ThemedContentLambda
 * replays render when its restart scope is invalidated.
 */
package theme;

import android.view.View;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;

import app.ui.ComposeContentLambda;
import app.ui.ReflectionLookup;
import app.ui.onboarding.OnboardingUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;

public abstract class RenderSurface {
    public static final ProvidableCompositionLocal<ThemeColors> localThemeColors;
    public static final ColorScheme lightColorScheme;
    public static final ColorScheme darkColorScheme;
    public static final ThemeColors lightThemeColors;
    public static final ThemeColors darkThemeColors;

    static {
        // Kind 15 of ReflectionLookup builds the ThemeColors a screen sees outside any theme.
        ReflectionLookup defaultThemeColors = new ReflectionLookup(15);
        // A static local, so a new ThemeColors value recomposes all content below the provider
        // instead of tracking individual reads.
        localThemeColors = CompositionLocalKt.staticCompositionLocalOf((Function0) defaultThemeColors);
        long primary = ColorTokens.primary;
        lightColorScheme = ThemeValues.lightScheme(primary);
        darkColorScheme = ThemeValues.darkScheme(primary);
        // Both sets put primary in the seventh, tenth and twelfth slots and share accent and
        // highlight; the other slots take their own light or dark tokens.
        lightThemeColors = new ThemeColors(ColorTokens.lightPrimary, ColorTokens.accent, ColorTokens.highlight, ColorTokens.lightBackground, ColorTokens.lightSurface, ColorTokens.lightOnBackground, primary, ColorTokens.lightOnSurface, ColorTokens.lightTextSecondary, primary, ColorTokens.lightMutedText, primary, ColorTokens.lightIcon, ColorTokens.lightBorder, ColorTokens.lightDivider, ColorTokens.lightHint, ColorTokens.lightPrimary, ColorTokens.lightAccent, ColorTokens.lightLink, ColorTokens.lightSelection);
        darkThemeColors = new ThemeColors(ColorTokens.darkPrimary, ColorTokens.accent, ColorTokens.highlight, ColorTokens.darkBackground, ColorTokens.darkSurface, ColorTokens.darkOnBackground, primary, ColorTokens.darkOnSurface, ColorTokens.darkTextSecondary, primary, ColorTokens.darkMutedText, primary, ColorTokens.darkIcon, ColorTokens.darkBorder, ColorTokens.darkDivider, ColorTokens.darkHint, ColorTokens.darkPrimary, ColorTokens.darkAccent, ColorTokens.darkLink, ColorTokens.darkSelection);
    }

    public static final void render(boolean darkTheme, boolean applySystemBars, Boolean lightBarsOverride, Function2 content, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-593879490);
        // Value 2 is always set; applySystemBars adds 16 when unchanged, 32 when changed and 48
        // when defaulted, and lightBarsOverride does the same with 128, 256 and 384.
        int dirty = changed | 2;
        int systemBarsDefault = defaults & 2;
        if (systemBarsDefault != 0) {
            dirty = changed | 50;
        } else if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(applySystemBars) ? 32 : 16;
        }
        int overrideDefault = defaults & 4;
        int dirtyFlags;
        Boolean override;
        if (overrideDefault != 0) {
            dirtyFlags = dirty | 384;
            override = lightBarsOverride;
        } else {
            override = lightBarsOverride;
            dirtyFlags = dirty | (composerImpl.changed(lightBarsOverride) ? 256 : 128);
        }
        // Skips only if the values 2, 16, 128 and 1024 are all set, the value-1 bit is clear and
        // the composer is skipping; for example changed 1042 with no defaults skips when the
        // override is unchanged (adds 128) but not when it changed (adds 256).
        if ((dirtyFlags & 1171) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            int currentFlags;
            // With the value-1 bit set and defaults still valid, the passed arguments are kept;
            // otherwise darkTheme is taken from the system setting and defaulted arguments are
            // filled, true for applySystemBars and null for the override.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                // Clears the values 2, 4 and 8; the checks below read only the 112 and 896 groups
                // and compare darkTheme directly.
                currentFlags = dirtyFlags & ~14;
            } else {
                darkTheme = DarkThemeKt.isSystemInDarkTheme(composerImpl, 0);
                currentFlags = dirtyFlags & ~14;
                if (systemBarsDefault != 0) {
                    applySystemBars = true;
                }
                if (overrideDefault != 0) {
                    override = null;
                }
            }
            composerImpl.endDefaults();
            State themeModeState = SnapshotStateKt.collectAsState((StateFlow) OnboardingUtils.getThemeModeViewModel(composerImpl).countFlow, null, composerImpl, 0, 1);
            // theme mode 1 forces light, 2 forces dark, anything else follows the system
            int themeMode = ((Number) themeModeState.getValue()).intValue();
            // Mode 0 with the system in dark theme gives darkColorScheme, while mode 1 gives
            // lightColorScheme even then.
            ColorScheme colorScheme = lightColorScheme;
            if (themeMode != 1) {
                ColorScheme darkScheme = darkColorScheme;
                if (themeMode == 2 || darkTheme) {
                    colorScheme = darkScheme;
                }
            }
            View view = (View) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalView());
            composerImpl.startReplaceGroup(512514320);
            // isInEditMode is true inside layout preview tools, where no listener is installed;
            // the replace group keeps slots aligned either way.
            if (!view.isInEditMode()) {
                composerImpl.startReplaceGroup(-1224400529);
                // The cached listener is rebuilt when the override's flags read 256, when
                // applySystemBars' read 32, or when the view, the mode state or darkTheme changed;
                // otherwise the remembered one is reused.
                boolean invalid = (currentFlags & 896) == 256 | (composerImpl.changedInstance(view) | composerImpl.changed(themeModeState) | composerImpl.changed(darkTheme) | (currentFlags & 112) == 32);
                Object lastValue = composerImpl.rememberedValue();
                if (invalid || lastValue == Composer.Companion.getEmpty()) {
                    ThemeChangeListener themeChangeListener = new ThemeChangeListener(view, themeModeState, darkTheme, applySystemBars, override);
                    composerImpl.updateRememberedValue(themeChangeListener);
                    lastValue = themeChangeListener;
                }
                Function0 effect = (Function0) lastValue;
                composerImpl.endReplaceGroup();
                // SideEffect runs the listener after each successful composition, not during it.
                EffectsKt.SideEffect(effect, composerImpl, 0);
            }
            composerImpl.endReplaceGroup();
            // Same mode rule as the scheme above, so colors and scheme agree; for example mode 2
            // with a light system gives darkThemeColors.
            int themeModeValue = ((Number) themeModeState.getValue()).intValue();
            ThemeColors themeColors = lightThemeColors;
            if (themeModeValue != 1) {
                ThemeColors darkColors = darkThemeColors;
                if (themeModeValue == 2 || darkTheme) {
                    themeColors = darkColors;
                }
            }
            ProvidedValue[] actionLambdaArr = new ProvidedValue[2];
            actionLambdaArr[0] = localThemeColors.provides(themeColors);
            ProvidableCompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
            float density = ((Density) composerImpl.consume(localDensity)).getDensity();
            // Keeps the current density but sets the font scale to 1.0 for all content below.
            actionLambdaArr[1] = localDensity.provides(DensityKt.Density(density, 1.0F));
            CompositionLocalKt.CompositionLocalProvider(actionLambdaArr, (Function2) ComposableLambdaKt.rememberComposableLambda(1728082302, true, new ComposeContentLambda(7, colorScheme, content), composerImpl, 54), composerImpl, 56);
        }
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // Replays render with darkTheme and override as resolved above, which can differ from
            // what the caller passed, plus the original changed and defaults.
            recomposeScope.updateScope(new ThemedContentLambda(darkTheme, applySystemBars, override, content, changed, defaults));
        }
    }
}
