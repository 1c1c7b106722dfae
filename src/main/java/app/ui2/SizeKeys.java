/*
 * Creates two static e0.c_2 values, ascendingKey and descendingKey, once at class load from
 * SortOption content objects.
 */
package app.ui2;

public abstract class SizeKeys {
    public static final e0.c_2 ascendingKey;
    public static final e0.c_2 descendingKey;

    static {
        ascendingKey = new e0.c_2(2005742680, SortOption.AscendingKeyContent, false);
        descendingKey = new e0.c_2(-756163011, SortOption.DescendingKeyContent, false);
    }
}
