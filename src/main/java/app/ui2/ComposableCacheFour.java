/*
 * Holds one BiasAlignment, built once at class initialization from
 * ScreenComposables.DividerContent, a fixed key and false.
 */
package app.ui2;

import alignment.BiasAlignment;

public abstract class ComposableCacheFour {
    public static final BiasAlignment lambda;

    static {
        ScreenComposables dividerContent = ScreenComposables.DividerContent;
        lambda = new BiasAlignment(1731310173, dividerContent, false);
    }
}
