/*
 * Compose function that calls one of two composables, chosen by index, with the composer p1. It
 * casts its three Object fields and two X3.c_2 fields to the types the chosen target takes. Index
 * 0 passes W.V_2 and Action values to androidx.datastore.preferences.protobuf.j0_2.j. Any other
 * index passes H.E_2, i0.p_2, AdLoadState and two e0.c_2 values to UiHelpers.StateScaffold.
 */
package app.ui;

import app.ads.AdLoadState;
import app.functions.Action;
import app.functions.ComposeFunction;
import app.ui.helpers.UiHelpers;

public final class DualActionLambda implements ComposeFunction {
    /**
     * The fields take the arguments by position: first gets firstState, second gets firstAction,
     * third gets secondState, and firstAction and secondAction get p4 and p5. The trailing int
     * before index is not stored.
     */
    public DualActionLambda(Object firstState, Object firstAction, Object secondState,
                     X3.c_2 p4, X3.c_2 p5, int unused, int index) {
        this.index = index;
        this.first = firstState;
        this.second = firstAction;
        this.third = secondState;
        this.firstAction = p4;
        this.secondAction = p5;
    }

    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;
    public final X3.c_2 firstAction;
    public final X3.c_2 secondAction;

    @Override
    public Object invoke(Object p1, Object p2) {
        // p2 is cast to Integer and getClass() is called, so a null or a non-Integer throws. Its
        // value is not otherwise used.
        W.k_2 composer = (W.k_2) p1;
        ((Integer) p2).getClass();

        W.V_2 mutableFirstState;
        W.V_2 local3;
        Action firstAction;
        Action secondAction;
        switch (this.index) {
            case 0: {
                // For index 0, every field is cast to W.V_2 or Action. The constructor must
                // receive those types or these casts fail. W.b_2.s(55) is passed as the last
                // argument.
                int local = W.b_2.s(55);
                mutableFirstState = (W.V_2) this.first;
                local3 = (W.V_2) this.second;
                firstAction = (Action) this.third;
                secondAction = (Action) this.firstAction;
                Action action3 = (Action) this.secondAction;
                androidx.datastore.preferences.protobuf.j0_2.j(mutableFirstState, local3, firstAction, secondAction,
                        action3, composer, local);
                break;
            }
            default: {
                // Here the same fields are read as different types, and W.b_2.s(27649) is passed
                // as the last argument.
                int local = W.b_2.s(27649);
                H.E_2 second = (H.E_2) this.first;
                i0.p_2 modifier = (i0.p_2) this.second;
                AdLoadState adLoadState = (AdLoadState) this.third;
                e0.c_2 firstContent = (e0.c_2) this.firstAction;
                e0.c_2 secondContent = (e0.c_2) this.secondAction;
                UiHelpers.StateScaffold(second, modifier, adLoadState, firstContent, secondContent, composer, local);

                return X3.o_2.a;
            }
        }

        return X3.o_2.a;
    }
}
