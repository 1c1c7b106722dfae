/*
 * Invokes a stored content lambda with the composer and a changed value of 0, unless the incoming
 * bits show nothing changed and the composer can skip. Kinds 0 and 1 do only this. Any other kind
 * first opens and closes an empty replaceable group, then emits a column layout through UiHelpers
 * with a modifier built from Modifier.companion and 5, and invokes the content after it.
 */
package ads;

import app.ui.helpers.UiHelpers;

import callbacks.ComposeFunction;

import composition.BiasAlignment;

import core.Unit;

import runtime.Composer;
import runtime.ComposerImpl;

import ui.Modifier;

public final class RepeatComposable implements ComposeFunction {
    public final BiasAlignment content;
    public final int kind;

    public RepeatComposable(BiasAlignment alignment, int kind) {
        this.kind = kind;
        this.content = alignment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                // Nothing changed and the composer allows skipping: skip the group
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The content receives a fresh 0 rather than the incoming changedArg, so none
                    // of the caller's change bits reach it.
                    Integer zero = 0;
                    content.invoke(composer, zero);
                }
                return Unit.INSTANCE;
            }
            // Kind 1 runs exactly the same steps as kind 0.
            case 1: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    Integer zero = 0;
                    content.invoke(composer, zero);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ComposerImpl groupComposer = (ComposerImpl) composer;
                    // The group is ended right after it starts with nothing inside, which keeps
                    // start and end calls balanced before the layout call.
                    groupComposer.startReplaceableGroup(1154668232);
                    groupComposer.endGroup(false);
                    UiHelpers.ColumnLayout(groupComposer, androidx.compose.foundation.layout.c_2.n(Modifier.companion, 5));
                    Integer zero = 0;
                    content.invoke(groupComposer, zero);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
