/*
 * A one-argument callback tied to a list position. When invoked, it unboxes the Boolean argument
 * without using it, reads the String at index from items, and passes that String with the state
 * holder and context to StorageUiHelpers.toggleItemSelection.
 */
package app.ui2;

import android.content.Context;

import app.storage.compose.StorageUiHelpers;
import common.NoValue;
import functions.Callback1;
import runtime.MutableState2;

import java.util.List;

public final class ListItemCallbackLambda implements Callback1 {
    public final List items;
    public final int index;
    public final MutableState2 launcher;
    public final Context context;

    public ListItemCallbackLambda(List items, int index, MutableState2 launcher, Context context) {
        this.items = items;
        this.index = index;
        this.launcher = launcher;
        this.context = context;
    }

    @Override // functions.Callback1
    public final Object invoke(Object p1) {
        ((Boolean) p1).booleanValue();
        // The item is read at call time, so it reflects the list's current contents. An index at
        // or past the size throws IndexOutOfBoundsException, and an element that is not a String
        // throws ClassCastException.
        String item = (String) items.get(index);
        StorageUiHelpers.toggleItemSelection(launcher, context, item);
        return NoValue.INSTANCE;
    }
}
