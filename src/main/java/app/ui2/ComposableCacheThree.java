/*
 * Holds one BiasAlignment, built once at class initialization from ButtonContent.buttonContent1, a
 * fixed key and false.
 */
package app.ui2;

import alignment.BiasAlignment;

public abstract class ComposableCacheThree {
    public static final BiasAlignment lambda;

    static {
        ButtonContent buttonContent1 = ButtonContent.buttonContent1;
        lambda = new BiasAlignment(-1407943976, buttonContent1, false);
    }
}
