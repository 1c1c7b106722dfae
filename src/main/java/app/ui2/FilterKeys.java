/*
 * Creates two shared e0.c_2 values once at class initialization, each from a fixed integer, a
 * content object and false.
 */
package app.ui2;

public abstract class FilterKeys {
    public static final e0.c_2 filterKey;
    public static final e0.c_2 filterOrderKey;

    static {
        filterKey = new e0.c_2(-947297869, ScreenComposables.TrailingPlaceholder, false);
        filterOrderKey = new e0.c_2(-331916364, SortOption.FilterOrderKeyContent, false);
    }
}
