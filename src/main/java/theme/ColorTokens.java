package theme;

import colors.ColorPalette;
import colors.ColorUtils;

/**
 * Constants built once when the class initializes. Some literals exceed Integer.MAX_VALUE
 * (4294967295, for instance), which is why every literal is written as a long.
 */
public abstract class ColorTokens {
    public static final long primary = ColorUtils.fromArgb(4282147071L);
    public static final long highlight = ColorUtils.fromArgb(4281696767L);
    public static final long accent = ColorUtils.fromArgb(4282467583L);
    public static final long lightBackground = ColorUtils.fromArgb(4294967295L);
    public static final long lightSurface = ColorUtils.fromArgb(4294309626L);
    public static final long lightMutedText = ColorUtils.fromArgb(3003121664L);
    public static final long lightOnBackground = ColorUtils.fromArgb(4278190080L);
    /**
     * lightOnBackground and lightOnSurface share one literal, and several dark tokens also repeat
     * values. They are separate constants, so changing one leaves the others as they are.
     */
    public static final long lightOnSurface = ColorUtils.fromArgb(4278190080L);
    public static final long lightTextSecondary = ColorUtils.fromArgb(4282532418L);
    public static final long lightIcon = ColorUtils.fromArgb(4282664004L);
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
        // Both border colors come from ColorPalette rather than literals. Reading them forces
        // ColorPalette to initialize first, and any change there carries over here.
        lightBorder = ColorPalette.defaultLight;
        lightDivider = ColorUtils.fromArgb(4282861383L);
        lightHint = ColorUtils.fromArgb(4287137928L);
        // lightPrimary repeats primary's literal, lightAccent repeats accent's, and lightLink and
        // lightSelection repeat highlight's. Each can be edited without affecting the others.
        lightPrimary = ColorUtils.fromArgb(4282147071L);
        lightAccent = ColorUtils.fromArgb(4282467583L);
        lightLink = ColorUtils.fromArgb(4281696767L);
        lightSelection = ColorUtils.fromArgb(4281696767L);
        darkBackground = ColorUtils.fromArgb(4281480784L);
        darkSurface = ColorUtils.fromArgb(4279375670L);
        darkMutedText = ColorUtils.fromArgb(3019898879L);
        darkOnBackground = ColorUtils.fromArgb(4294967295L);
        darkOnSurface = ColorUtils.fromArgb(4294967295L);
        darkTextSecondary = ColorUtils.fromArgb(4292467161L);
        darkIcon = ColorUtils.fromArgb(4294967295L);
        darkBorder = ColorPalette.defaultDark;
        darkDivider = ColorUtils.fromArgb(4291348680L);
        darkHint = ColorUtils.fromArgb(4294309626L);
        darkPrimary = ColorUtils.fromArgb(4279751136L);
        darkAccent = ColorUtils.fromArgb(4279549644L);
        darkLink = ColorUtils.fromArgb(4279751136L);
        darkSelection = ColorUtils.fromArgb(4294967295L);
        yellow = ColorUtils.fromArgb(4292200242L);
        red = ColorUtils.fromArgb(4294901828L);
        magenta = ColorUtils.fromArgb(4294908916L);
        cyan = ColorUtils.fromArgb(4278308351L);
        orange = ColorUtils.fromArgb(4294933268L);
        pink = ColorUtils.fromArgb(4294908277L);
        gray = ColorUtils.fromArgb(4286414205L);
        lavender = ColorUtils.fromArgb(4292335851L);
    }

    /**
     * Returns the field itself; no computation.
     */
    public static final long getLavender() {
        return lavender;
    }
}
