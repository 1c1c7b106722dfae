/*
 * Builds, at class load, a CleanMode ordinal table with the same entries as GroupKindIndexMap, so
 * a switch can branch through an array lookup.
 */
package app.ui2;

import app.prefs.CleanMode;

public abstract class GroupKindIndexMap2 {
    public static final int[] $SwitchMap$app$prefs$CleanMode;

    // Maps CleanMode ordinals to switch case labels.
    static {
        int[] map = new int[CleanMode.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 4;
        } catch (NoSuchFieldError e) {}
        // Ordinal 2 is filled last with 5, and slots past 4 stay 0. With fewer than five CleanMode
        // constants, the array write throws ArrayIndexOutOfBoundsException, which these
        // NoSuchFieldError handlers do not catch.
        try {
            map[2] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$prefs$CleanMode = map;
    }
}
