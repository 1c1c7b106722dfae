/*
 * Two static e0.c_2 instances, one from ListLambdaBodies.PRIMARY and one from
 * SharedLambdaBodies.SECONDARY, each with a fixed number and false.
 */
package app.ui;

public abstract class ListComposableConstants {
    public static final e0.c_2 primaryLambda = new e0.c_2(-1415485572, ListLambdaBodies.PRIMARY, false);
    public static final e0.c_2 secondaryLambda = new e0.c_2(1205611867, SharedLambdaBodies.SECONDARY, false);
}
