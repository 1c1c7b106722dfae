/*
 * Holds two e0.c_2 values built once at class initialization, from fixed int keys with
 * ScreenLambda2.FOURTH and PreviewLambda.INSTANCE2.
 */
package app.ui;

public abstract class ContentSingletons {
    public static final e0.c_2 composableA;
    public static final e0.c_2 composableB;

    static {
        composableA = new e0.c_2(-1042103138,
                ScreenLambda2.FOURTH, false);
        composableB = new e0.c_2(-1301083486,
                PreviewLambda.INSTANCE2, false);
    }
}
