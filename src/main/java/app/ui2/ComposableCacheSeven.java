/*
 * Holds three BiasAlignment constants built once, in field order, when the class initializes.
 * lambdaOne wraps ScreenComposables.SpacerContent, lambdaTwo wraps ButtonContent.buttonContent5
 * and lambdaThree wraps buttonContent4, each with a distinct fixed key and false.
 */
package app.ui2;

import alignment.BiasAlignment;

public abstract class ComposableCacheSeven {
    public static final BiasAlignment lambdaOne;
    public static final BiasAlignment lambdaTwo;
    public static final BiasAlignment lambdaThree;

    static {
        ScreenComposables spacerContent = ScreenComposables.SpacerContent;
        lambdaOne = new BiasAlignment(347375720, spacerContent, false);
        ButtonContent buttonContentFive = ButtonContent.buttonContent5;
        lambdaTwo = new BiasAlignment(-381117580, buttonContentFive, false);
        ButtonContent buttonContentFour = ButtonContent.buttonContent4;
        lambdaThree = new BiasAlignment(-1700886542, buttonContentFour, false);
    }
}
