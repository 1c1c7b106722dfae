/*
 * Holds two BiasAlignment constants built once at class initialization, from
 * ScreenComposables.LoadingPlaceholder and ButtonContent.buttonContent11. Each has its own fixed
 * key and false.
 */
package app.ui2;

import alignment.BiasAlignment;

public abstract class ComposableCacheTwelve {
    public static final BiasAlignment lambdaOne;
    public static final BiasAlignment lambdaTwo;

    static {
        ScreenComposables loadingPlaceholder = ScreenComposables.LoadingPlaceholder;
        lambdaOne = new BiasAlignment(1317836360, loadingPlaceholder, false);
        ButtonContent buttonContent11 = ButtonContent.buttonContent11;
        lambdaTwo = new BiasAlignment(-1889124654, buttonContent11, false);
    }
}
