/*
 * Adapts a one-argument Kotlin callback so that it receives an unboxed boolean and yields Unit.
 * Every index, including values outside 0 to 4 through the default branch, does the same work:
 * cast the argument to Boolean, pass its value on and return Unit.INSTANCE. A null or non-Boolean
 * argument throws.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanCallbackAdapter implements Function1 {
	public final int index;
	public final Function1 delegate;
	
	public BooleanCallbackAdapter(Function1 delegate, int index) {
		this.index = index;
		this.delegate = delegate;
	}
	
	@Override
	public final Object invoke(Object value) {
		switch(index) {
			case 0:
				delegate.invoke(((Boolean)value).booleanValue());
				return Unit.INSTANCE;
			case 1:
				delegate.invoke(((Boolean)value).booleanValue());
				return Unit.INSTANCE;
			case 2:
				delegate.invoke(((Boolean)value).booleanValue());
				return Unit.INSTANCE;
			case 3:
				delegate.invoke(((Boolean)value).booleanValue());
				return Unit.INSTANCE;
			case 4:
				delegate.invoke(((Boolean)value).booleanValue());
				return Unit.INSTANCE;
			default:
				delegate.invoke(((Boolean)value).booleanValue());
				return Unit.INSTANCE;
		}
	}
}
