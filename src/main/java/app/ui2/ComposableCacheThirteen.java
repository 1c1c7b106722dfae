/*
 * Holds two BiasAlignment constants built once at class initialization, wrapping
 * ButtonContent.buttonContent12 and buttonContent13. Each has its own fixed key and false.
 */
package app.ui2;

import alignment.BiasAlignment;

public abstract class ComposableCacheThirteen {
    public static final BiasAlignment lambdaOne;
    public static final BiasAlignment lambdaTwo;

    static {
        ButtonContent buttonContent12 = ButtonContent.buttonContent12;
        lambdaOne = new BiasAlignment(-1323718224, buttonContent12, false);
        ButtonContent buttonContent13 = ButtonContent.buttonContent13;
        lambdaTwo = new BiasAlignment(-651524377, buttonContent13, false);
    }
}
