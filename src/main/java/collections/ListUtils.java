package collections;

/**
 * Enum look-up for the int extras the screens are opened with (the ordinal of a CacheType or
 * FileCategory).
 */
public final class ListUtils {
    private ListUtils() {
    }

    /**
     * The constant of fallback's enum whose ordinal is ordinal, or fallback when no constant has
     * that ordinal.
     */
    public static <T extends Enum<T>> T fromOrdinal(int ordinal, T fallback) {
        T[] constants = fallback.getDeclaringClass().getEnumConstants();
        return ordinal >= 0 && ordinal < constants.length ? constants[ordinal] : fallback;
    }
}
