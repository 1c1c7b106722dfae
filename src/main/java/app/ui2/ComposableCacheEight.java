/*
 * Holds two BiasAlignment constants built once when the class initializes, from
 * ScreenComposables.PaddingContent and ButtonContent.buttonContent6. Each has its own fixed key
 * and false.
 */
package app.ui2;

import alignment.BiasAlignment;

public abstract class ComposableCacheEight {
    public static final BiasAlignment lambdaOne;
    public static final BiasAlignment lambdaTwo;

    static {
        ScreenComposables paddingContent = ScreenComposables.PaddingContent;
        lambdaOne = new BiasAlignment(-639650776, paddingContent, false);
        ButtonContent buttonContent6 = ButtonContent.buttonContent6;
        lambdaTwo = new BiasAlignment(-1924662990, buttonContent6, false);
    }
}
