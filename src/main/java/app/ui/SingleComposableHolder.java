/*
 * Holds one e0.c_2 value built once at class initialization from a fixed key and
 * ScreenLambda2.THIRD.
 */
package app.ui;

public abstract class SingleComposableHolder {
    public static final e0.c_2 composableA;

    static {
        composableA = new e0.c_2(1050045851,
                ScreenLambda2.THIRD, false);
    }
}
