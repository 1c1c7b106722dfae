/*
 * Zero-argument form of the list-position callback. Each invoke reads the String at index from
 * items, calls StorageUiHelpers.toggleItemSelection with the state holder and context, and returns
 * NoValue.INSTANCE.
 */
package app.ui2;

import android.content.Context;

import app.storage.compose.StorageUiHelpers;
import common.NoValue;
import functions.Action;
import runtime.MutableState2;

import java.util.List;

public final class ListItemLaunchLambda implements Action {
    public final List items;
    public final int index;
    public final MutableState2 launcher;
    public final Context context;

    public ListItemLaunchLambda(List items, int index, MutableState2 launcher, Context context) {
        this.items = items;
        this.index = index;
        this.launcher = launcher;
        this.context = context;
    }

    @Override // functions.Action
    public final Object invoke() {
        // Example: with items ["a", "b"] and index 1, "b" is toggled; index 2 would throw
        // IndexOutOfBoundsException.
        String item = (String) items.get(index);
        StorageUiHelpers.toggleItemSelection(launcher, context, item);
        return NoValue.INSTANCE;
    }
}
