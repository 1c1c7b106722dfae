/*
 * Holds two e0.c_2 values built once at class initialization, from fixed int keys with
 * ScreenLambda2.FIRST and ScreenLambda2.SECOND.
 */
package app.ui;

public abstract class PreviewSingletons {
    public static final e0.c_2 composableA;
    public static final e0.c_2 composableB;

    static {
        composableA = new e0.c_2(920485563,
                ScreenLambda2.FIRST, false);
        composableB = new e0.c_2(-1782611267,
                ScreenLambda2.SECOND, false);
    }
}
