/*
 * Holds two BiasAlignment constants built once at class initialization, from
 * ScreenComposables.HiddenContent and ButtonContent.buttonContent9. Each has its own fixed key and
 * false.
 */
package app.ui2;

import alignment.BiasAlignment;

public abstract class ComposableCacheTen {
    public static final BiasAlignment lambdaOne;
    public static final BiasAlignment lambdaTwo;

    static {
        ScreenComposables hiddenContent = ScreenComposables.HiddenContent;
        lambdaOne = new BiasAlignment(-1770215010, hiddenContent, false);
        ButtonContent buttonContent9 = ButtonContent.buttonContent9;
        lambdaTwo = new BiasAlignment(126769064, buttonContent9, false);
    }
}
