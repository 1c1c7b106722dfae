/*
 * Zero-argument callback whose behaviour is chosen by kind, with state and owner cast to a
 * different type in each branch. Kind 0 resets a flag and clears the StorageViewModel's error and
 * pending action. Kind 1 picks a float. Kind 2 and any other kind compare a stored grid or list
 * item with the last visible one.
 */
package app.ui;

import java.util.List;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import app.storage2.StorageViewModel;

public final class FlagCheckAction implements Function0 {
    public final int kind;
    public final State state;
    public final Object owner;

    public FlagCheckAction(State mutableState, Object object, int n) {
        this.kind = n;
        this.state = mutableState;
        this.owner = object;
    }

    @Override
    public final Object invoke(){
        switch(kind) {
            case 0:
                State mutableState = this.state;
                Boolean b = false;
                ((MutableState)mutableState).setValue(b);
                StorageViewModel storageViewModel = (StorageViewModel)owner;
                storageViewModel.getLastError().setValue(null);
                storageViewModel.getPendingAction().setValue(null);
                return Unit.INSTANCE;
            case 1:
                // Returns owner's float only when state's int is positive: state 3 with owner 0.75
                // gives 0.75, while state 0 or -1 gives 0.0f.
                return ((Number)((MutableState)this.state).getValue()).intValue() > 0 ? ((Number)((State)this.owner).getValue()).floatValue() : 0.0f;
            case 2:
                // true when the stored grid item is no longer the last visible one
                LazyGridItemInfo currentGridItem = (LazyGridItemInfo)state.getValue();
                LazyGridItemInfo lastGridItem;
                // Returns false when no item is stored or nothing is visible. For example, a
                // stored index 4 with a last visible index 9 gives true, and 9 against 9 gives
                // false.
                if (currentGridItem != null && (lastGridItem = (LazyGridItemInfo)CollectionsKt.lastOrNull((List)((LazyGridState)owner).getLayoutInfo().getVisibleItemsInfo())) != null && currentGridItem.getIndex() != lastGridItem.getIndex()) {
                    return true;
                } else {
                    return false;
                }
            default:
                // true when the stored list item is no longer the last visible one
                LazyListItemInfo currentListItem = (LazyListItemInfo)state.getValue();
                LazyListItemInfo lastListItem;
                // The same test as kind 2, applied to a LazyListState.
                if (currentListItem != null && (lastListItem = (LazyListItemInfo)CollectionsKt.lastOrNull((List)((LazyListState)owner).getLayoutInfo().getVisibleItemsInfo())) != null && currentListItem.getIndex() != lastListItem.getIndex()) {
                    return true;
                } else {
                    return false;
                }
        }
    }
}
