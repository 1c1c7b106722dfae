/*
 * Dispatches one composable call chosen by kind and passes the composer plus a flags value from
 * ComposeChangeFlags. The model and callback fields are stored loosely typed and cast inside
 * invoke. The caller must pair them with the kind: a Modifier and BiasAlignment for kind 0, a
 * CacheStatus and Action for 1, a LocalAppData and Action for 2, and an Activity and Action for
 * anything else.
 */
package ads;

import android.app.Activity;

import androidx.datastore.preferences.protobuf.j0_2;

import app.cache.ui.CacheComposables;
import app.dialog.ComposeUiKt;
import app.purchase.CacheStatus;
import app.storage.compose.StorageUiHelpers;

import callbacks.Action;
import callbacks.ComposeFunction;

import composition.BiasAlignment;

import core.Function;
import core.Unit;

import runtime.ComposeChangeFlags;
import runtime.Composer;

import ui.Modifier;

public final class ComposeDispatcher implements ComposeFunction {
    public final Function callback;
    public final int kind;
    public final Object model;

    public ComposeDispatcher(Object model, Function callback, int i, int kind) {
        this.kind = kind;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        Integer changed = (Integer) changedArg;
        Composer composer = (Composer) composerArg;
        // Dereferences changed so that a null argument fails with NullPointerException; the value
        // itself is not used.
        changed.getClass();
        switch (kind) {
            case 0:
                // Kind 0 alone passes 49 to changedFlags, and every other branch passes 1.
                changedFlags = ComposeChangeFlags.changedFlags(49);
                ComposeUiKt.hostComposeView((Modifier) this.model, (BiasAlignment) this.callback, composer, changedFlags);
                break;
            case 1:
                changedFlags = ComposeChangeFlags.changedFlags(1);
                CacheComposables.CacheStatusView((CacheStatus) this.model, (Action) this.callback, composer, changedFlags);
                break;
            case 2:
                changedFlags = ComposeChangeFlags.changedFlags(1);
                StorageUiHelpers.AppInfoDialog((LocalAppData) this.model, (Action) this.callback, composer, changedFlags);
                break;
            // Every kind outside 0 to 2 lands here, so kind 5 is treated as an Activity-and-Action
            // call.
            default:
                changedFlags = ComposeChangeFlags.changedFlags(1);
                j0_2.o((Activity) this.model, (Action) this.callback, composer, changedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
