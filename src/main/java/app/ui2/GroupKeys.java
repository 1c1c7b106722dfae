/*
 * Builds two static e0.c_2 values once at class load, each from a fixed integer, a
 * ScreenComposables or SortOption content object, and false.
 */
package app.ui2;

public abstract class GroupKeys {
    public static final e0.c_2 groupKey;
    public static final e0.c_2 groupOrderKey;

    static {
        groupKey = new e0.c_2(788339633, ScreenComposables.SecondaryPlaceholder, false);
        groupOrderKey = new e0.c_2(-1648021774, SortOption.GroupOrderKeyContent, false);
    }
}
