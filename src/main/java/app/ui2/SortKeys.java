package app.ui2;

/**
 * Holds one constant, created once when the class is first loaded.
 */
public abstract class SortKeys {
    public static final e0.c_2 sortKey;

    static {
        sortKey = new e0.c_2(1185499556, SortOption.SortKeyContent, false);
    }
}
