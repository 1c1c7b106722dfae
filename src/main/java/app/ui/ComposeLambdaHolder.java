/*
 * Holds five shared BiasAlignment instances, built once at class initialization. Each pairs a
 * fixed numeric key with a content object from OrderOption or ComposeBlockLambda and a false flag,
 * so callers reuse these statics rather than allocating new ones.
 */
package app.ui;

import e0.BiasAlignment;

public abstract class ComposeLambdaHolder {
	public static final BiasAlignment buttonLambda = new BiasAlignment(-689563595, OrderOption.buttonContent, false);
	public static final BiasAlignment footerLambda = new BiasAlignment(217021287, OrderOption.footerContent, false);
	public static final BiasAlignment iconLambda = new BiasAlignment(1211471480, ComposeBlockLambda.Instance4, false);
	public static final BiasAlignment subtitleLambda = new BiasAlignment(588208486, ComposeBlockLambda.Instance5, false);
	public static final BiasAlignment titleLambda = new BiasAlignment(-474708575, OrderOption.titleContent, false);
}
