/*
 * Adapts ComposeUiKt.hostView to the two-argument composable form and supplies the stored modifier
 * chain, callback and alignment with both flag values.
 */
package ads;

import app.dialog.ComposeUiKt;

import callbacks.Callback1;
import callbacks.ComposeFunction;

import composition.BiasAlignment;

import core.Unit;

import runtime.ComposeChangeFlags;
import runtime.Composer;

import ui.ModifierChain;

public final class ComposeWrapper implements ComposeFunction {
    public final Callback1 callback;
    public final int flags;
    public final int defaultFlags;
    public final ModifierChain modifier;
    public final BiasAlignment state;

    public ComposeWrapper(ModifierChain modifier, Callback1 callback, BiasAlignment alignment, int flags, int defaultFlags) {
        this.modifier = modifier;
        this.callback = callback;
        this.state = alignment;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only flags is OR-ed with 1 and converted, while defaultFlags passes through unchanged.
        // For example, flags 4 and defaultFlags 2 become changedFlags(5) and 2.
        ComposeUiKt.hostView(this.modifier, this.callback, this.state, composer, ComposeChangeFlags.changedFlags(this.flags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
