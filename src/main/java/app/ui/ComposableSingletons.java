/*
 * Holds two e0.c_2 values built once at class initialization, from fixed int keys with
 * ComposeBlockLambda.INSTANCE0 and PreviewLambda.INSTANCE1.
 */
package app.ui;

public abstract class ComposableSingletons {
    public static final e0.c_2 composableA;
    public static final e0.c_2 composableB;

    static {
        composableA = new e0.c_2(-238598673,
                ComposeBlockLambda.INSTANCE0, false);
        composableB = new e0.c_2(865159089,
                PreviewLambda.INSTANCE1, false);
    }
}
