/*
 * Holds one BiasAlignment, built once at class initialization from ButtonContent.buttonContent2, a
 * fixed key and false.
 */
package app.ui2;

import alignment.BiasAlignment;

public abstract class ComposableCacheFive {
    public static final BiasAlignment lambda;

    static {
        ButtonContent buttonContent2 = ButtonContent.buttonContent2;
        lambda = new BiasAlignment(-461886191, buttonContent2, false);
    }
}
