/*
 * Creates three static e0.c_2 values at class load. They are assigned in a different order than
 * declared, and none of the three reads another.
 */
package app.ui2;

public abstract class LayoutKeys {
    public static final e0.c_2 densityKey;
    public static final e0.c_2 layoutKey;
    public static final e0.c_2 viewKey;

    static {
        layoutKey = new e0.c_2(-1555523876, SortOption.LayoutKeyContent, false);
        viewKey = new e0.c_2(1176781025, ScreenComposables.ErrorIconWithTitle, false);
        densityKey = new e0.c_2(-1833123742, ScreenComposables.TitleText, false);
    }
}
