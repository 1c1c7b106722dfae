/*
 * The table is filled once when the class loads: ordinals 0 to 3 get 1 to 4, and any later ordinal
 * keeps 0. Each store is wrapped in its own NoSuchFieldError catch.
 */
package app.ui;

import app.prefs.FileType;

// Maps FileType ordinals to the case labels of switches over it.
public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$app$prefs$FileTypeEnum;

    static {
        // The array length follows FileType.values(), so a constant added after the fourth maps to
        // 0.
        int[] mapping = new int[FileType.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$prefs$FileTypeEnum = mapping;
    }
}
