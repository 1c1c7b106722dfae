/*
 * Defines the palette as packed Compose color longs: shared brand colors, light and dark sets of
 * background, surface, text, icon, border, divider, hint, primary, accent, link and selection
 * colors, and eight named extra colors. Each literal goes through ColorKt.Color, which takes an
 * ARGB long; the two border colors come from ColorPalette, so initializing this class also
 * initializes that one. RenderSurface reads these fields to build its light and dark ThemeColors.
 */
package theme;

import androidx.compose.ui.graphics.ColorKt;

import colors.ColorPalette;

public abstract class ColorTokens {
    /**
     * These ten fields have initializers, so they are set before the static block runs; the later
     * fields start blank for the block to assign.
     */
    public static final long primary = ColorKt.Color(4282147071L);
    public static final long highlight = ColorKt.Color(4281696767L);
    public static final long accent = ColorKt.Color(4282467583L);
    public static final long lightBackground = ColorKt.Color(4294967295L);
    public static final long lightSurface = ColorKt.Color(4294309626L);
    public static final long lightMutedText = ColorKt.Color(3003121664L);
    public static final long lightOnBackground = ColorKt.Color(4278190080L);
    /**
     * Same literal as lightOnBackground, yet each field can change alone.
     */
    public static final long lightOnSurface = ColorKt.Color(4278190080L);
    public static final long lightTextSecondary = ColorKt.Color(4282532418L);
    public static final long lightIcon = ColorKt.Color(4282664004L);
    /**
     * Blank finals from here on: Java requires each to be assigned exactly once in the static
     * block or the class will not compile.
     */
    public static final long lightBorder;
    public static final long lightDivider;
    public static final long lightHint;
    public static final long lightPrimary;
    public static final long lightAccent;
    public static final long lightLink;
    public static final long lightSelection;
    public static final long darkBackground;
    public static final long darkSurface;
    public static final long darkMutedText;
    public static final long darkOnBackground;
    public static final long darkOnSurface;
    public static final long darkTextSecondary;
    public static final long darkIcon;
    public static final long darkBorder;
    public static final long darkDivider;
    public static final long darkHint;
    public static final long darkPrimary;
    public static final long darkAccent;
    public static final long darkLink;
    public static final long darkSelection;
    public static final long yellow;
    public static final long red;
    public static final long magenta;
    public static final long cyan;
    public static final long orange;
    public static final long pink;
    public static final long gray;
    public static final long lavender;

    static {
        int count = ColorPalette.colorCount;
        // The long is copied from ColorPalette once, when this class initializes.
        lightBorder = ColorPalette.defaultLight;
        lightDivider = ColorKt.Color(4282861383L);
        lightHint = ColorKt.Color(4287137928L);
        // lightPrimary repeats primary's literal, lightAccent repeats accent's, and lightLink
        // repeats highlight's. Each can be edited without affecting the others. lightSelection,
        // the text on filled buttons, is white, as darkSelection, so that it reads on the blue.
        lightPrimary = ColorKt.Color(4282147071L);
        lightAccent = ColorKt.Color(4282467583L);
        lightLink = ColorKt.Color(4281696767L);
        lightSelection = ColorKt.Color(4294967295L);
        darkBackground = ColorKt.Color(4281480784L);
        darkSurface = ColorKt.Color(4279375670L);
        darkMutedText = ColorKt.Color(3019898879L);
        // darkOnBackground, darkOnSurface, darkIcon and darkSelection share lightBackground's
        // literal, and darkHint repeats lightSurface's.
        darkOnBackground = ColorKt.Color(4294967295L);
        darkOnSurface = ColorKt.Color(4294967295L);
        darkTextSecondary = ColorKt.Color(4292467161L);
        darkIcon = ColorKt.Color(4294967295L);
        darkBorder = ColorPalette.defaultDark;
        darkDivider = ColorKt.Color(4291348680L);
        darkHint = ColorKt.Color(4294309626L);
        darkPrimary = ColorKt.Color(4279751136L);
        darkAccent = ColorKt.Color(4279549644L);
        // Same literal as darkPrimary, kept as its own token.
        darkLink = ColorKt.Color(4279751136L);
        darkSelection = ColorKt.Color(4294967295L);
        yellow = ColorKt.Color(4292200242L);
        red = ColorKt.Color(4294901828L);
        magenta = ColorKt.Color(4294908916L);
        cyan = ColorKt.Color(4278308351L);
        orange = ColorKt.Color(4294933268L);
        pink = ColorKt.Color(4294908277L);
        gray = ColorKt.Color(4286414205L);
        lavender = ColorKt.Color(4292335851L);
    }

    /**
     * Accessor for lavender; the other tokens are read as fields.
     */
    public static final long getLavender() {
        return lavender;
    }
}
