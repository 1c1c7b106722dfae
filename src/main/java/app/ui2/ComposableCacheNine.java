/*
 * Holds two BiasAlignment constants built once at class initialization, wrapping
 * ButtonContent.buttonContent7 and buttonContent8. Each has its own fixed key and false.
 */
package app.ui2;

import alignment.BiasAlignment;

public abstract class ComposableCacheNine {
    public static final BiasAlignment lambdaOne;
    public static final BiasAlignment lambdaTwo;

    static {
        ButtonContent buttonContent7 = ButtonContent.buttonContent7;
        lambdaOne = new BiasAlignment(581994576, buttonContent7, false);
        ButtonContent buttonContent8 = ButtonContent.buttonContent8;
        lambdaTwo = new BiasAlignment(774676391, buttonContent8, false);
    }
}
