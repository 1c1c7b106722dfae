/*
 * Four shared BiasAlignment instances created at class initialization. Each pairs a fixed numeric
 * key with dialog, empty, header or list content and a false flag.
 */
package app.ui;

import e0.BiasAlignment;

public abstract class ScreenLambdaHolder {
	public static final BiasAlignment dialogLambda = new BiasAlignment(221066690, ScreenLambda2.dialogContent, false);
	public static final BiasAlignment emptyLambda = new BiasAlignment(1643181207, OrderOption.emptyContent, false);
	public static final BiasAlignment headerLambda = new BiasAlignment(-1935933719, OrderOption.headerContent, false);
	public static final BiasAlignment listLambda = new BiasAlignment(471774176, OrderOption.listContent, false);
}
