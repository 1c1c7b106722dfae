package app.ui;

import java.util.List;
import app.storage2.StorageViewModel;

/**
 * Kind 0 resets state and clears two view model fields. Kind 1 returns a float. Kinds 2 and above
 * compare the stored item with the last one.
 */
public final class FlagCheckAction implements l4.a_2 {
    public final int kind;
    public final W.P0_2 state;
    public final Object owner;

    public FlagCheckAction(W.P0_2 mutableState, Object object, int n) {
        this.kind = n;
        this.state = mutableState;
        this.owner = object;
    }

    @Override
    public final Object invoke(){
        switch(kind) {
            case 0:
                W.P0_2 mutableState = this.state;
                Boolean b = false;
                ((W.V_2)mutableState).setValue(b);
                StorageViewModel storageViewModel = (StorageViewModel)owner;
                storageViewModel.lastError.g(null);
                storageViewModel.pendingAction.g(null);
                return X3.o_2.a;
            case 1:
                // Returns the owner's float only when state holds a count above 0. A count of 0
                // gives 0.0f.
                return ((Number)((W.V_2)this.state).getValue()).intValue() > 0 ? ((Number)((l3.h_2)this.owner).getValue()).floatValue() : 0.0f;
            case 2:
                // true when the stored grid item is no longer the last visible one
                H.u_2 currentGridItem = (H.u_2)state.getValue();
                H.u_2 lastGridItem;
                // Also false when nothing is stored or no last item is found.
                if (currentGridItem != null && (lastGridItem = (H.u_2)Y3.o_2.r0((List)((H.E_2)owner).g().l)) != null && currentGridItem.a != lastGridItem.a) {
                    return true;
                } else {
                    return false;
                }
            default:
                // true when the stored list item is no longer the last visible one
                G.s_2 currentListItem = (G.s_2)state.getValue();
                G.s_2 lastListItem;
                // Also false when nothing is stored or no last item is found.
                if (currentListItem != null && (lastListItem = (G.s_2)Y3.o_2.r0((List)((G.B_2)owner).h().k)) != null && currentListItem.a != lastListItem.a) {
                    return true;
                } else {
                    return false;
                }
        }
    }
}
