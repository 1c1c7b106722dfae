/*
 * Re-runs CacheComposables.ConfirmDialog with the stored content action, the caller's composer and
 * the stored flags with the lowest bit forced on. It returns NoValue.INSTANCE.
 */
package app.ui2;

import app.cache.ui.CacheComposables;
import common.NoValue;
import functions.Action;
import functions.ComposeFunction;
import runtime.ComposeChangeFlags;
import runtime.Composer;

public final class ComposeWrapperLambda implements ComposeFunction {
    public final Action content;
    public final int flags;

    public ComposeWrapperLambda(int flags, Action content) {
        this.content = content;
        this.flags = flags;
    }

    @Override // functions.ComposeFunction
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The argument order here is flags, composer, content. Example: a stored flags of 4 enters
        // updateChangedFlags as 5.
        CacheComposables.ConfirmDialog(ComposeChangeFlags.updateChangedFlags(flags | 1), composer, content);
        return NoValue.INSTANCE;
    }
}
