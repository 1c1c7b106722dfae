/*
 * Two static e0.c_2 instances, each built from a fixed number, a ConstantLambdaBodies entry and
 * false.
 */
package app.ui;

public abstract class ComposableConstants {
    public static final e0.c_2 overlayLambda = new e0.c_2(1498910607, ConstantLambdaBodies.OVERLAY, false);
    public static final e0.c_2 contentLambda = new e0.c_2(-17136707, ConstantLambdaBodies.CONTENT, false);
}
