/*
 * Creates one static e0.c_2 value once, when the class is first initialized.
 */
package app.ui2;

public abstract class ThemeKeys {
    public static final e0.c_2 themeKey;

    static {
        themeKey = new e0.c_2(54568116, SortOption.ThemeKeyContent, false);
    }
}
