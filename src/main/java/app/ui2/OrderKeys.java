package app.ui2;

/**
 * Creates one static e0.c_2 value once, when the class is first initialized.
 */
public abstract class OrderKeys {
    public static final e0.c_2 orderKey;

    static {
        orderKey = new e0.c_2(1177461056, SortOption.OrderKeyContent, false);
    }
}
