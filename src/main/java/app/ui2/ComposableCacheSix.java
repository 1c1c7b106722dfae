/*
 * Holds two BiasAlignment constants built once at class initialization, from
 * ScreenComposables.BlankContent and ButtonContent.buttonContent3. Each has its own fixed key and
 * false.
 */
package app.ui2;

import alignment.BiasAlignment;

public abstract class ComposableCacheSix {
    public static final BiasAlignment lambdaOne;
    public static final BiasAlignment lambdaTwo;

    static {
        ScreenComposables blankContent = ScreenComposables.BlankContent;
        lambdaOne = new BiasAlignment(1726718600, blankContent, false);
        ButtonContent buttonContent3 = ButtonContent.buttonContent3;
        lambdaTwo = new BiasAlignment(-321543662, buttonContent3, false);
    }
}
