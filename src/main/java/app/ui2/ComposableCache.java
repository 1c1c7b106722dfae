/*
 * Holds two BiasAlignment constants built once during class initialization. One wraps
 * ScreenComposables.PlaceholderContent and the other ButtonContent.buttonContent0, each with its
 * own fixed key and false.
 */
package app.ui2;

import alignment.BiasAlignment;

public abstract class ComposableCache {
    public static final BiasAlignment lambdaTextOne;
    public static final BiasAlignment lambdaTextTwo;

    static {
        ScreenComposables placeholderContent = ScreenComposables.PlaceholderContent;
        lambdaTextOne = new BiasAlignment(-272874127, placeholderContent, false);
        ButtonContent buttonContent0 = ButtonContent.buttonContent0;
        lambdaTextTwo = new BiasAlignment(2080830843, buttonContent0, false);
    }
}
