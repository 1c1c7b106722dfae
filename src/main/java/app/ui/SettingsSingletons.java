/*
 * Holds two e0.c_2 values built once at class initialization, from fixed int keys with
 * ComposeBlockLambda.INSTANCE1 and PreviewLambda.INSTANCE0.
 */
package app.ui;

public abstract class SettingsSingletons {
    public static final e0.c_2 composableA;
    public static final e0.c_2 composableB;

    static {
        composableA = new e0.c_2(-126901097,
                ComposeBlockLambda.INSTANCE1, false);
        composableB = new e0.c_2(1540031376,
                PreviewLambda.INSTANCE0, false);
    }
}
