/*
 * Holds one BiasAlignment, built once at class initialization from ButtonContent.buttonContent10,
 * a fixed key and false.
 */
package app.ui2;

import alignment.BiasAlignment;

public abstract class ComposableCacheEleven {
    public static final BiasAlignment lambda;

    static {
        ButtonContent buttonContent10 = ButtonContent.buttonContent10;
        lambda = new BiasAlignment(1122535553, buttonContent10, false);
    }
}
