/*
 * Two static e0.c_2 instances built from fixed numbers, the SharedLambdaBodies TITLE and SUBTITLE
 * entries and false.
 */
package app.ui;

public abstract class DialogComposableConstants {
    public static final e0.c_2 titleLambda = new e0.c_2(-1639521755, SharedLambdaBodies.TITLE, false);
    public static final e0.c_2 subtitleLambda = new e0.c_2(-1700828770, SharedLambdaBodies.SUBTITLE, false);
}
