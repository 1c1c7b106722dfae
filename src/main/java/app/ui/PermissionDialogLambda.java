/*
 * Composable body that shows ComposeUiKt.AppDialog with two string resources, a vector icon and a
 * cached FinishActivityAction for the activity. The dialog body is a BarContent built from the
 * activity, the canRequest flag, the context and the four W.V_2 values.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import androidx.datastore.preferences.protobuf.j0_2;
import app.dialog.ComposeUiKt;
import app.support.UiHelper;

public final class PermissionDialogLambda implements l4.e_2 {
    public final Activity activity;
    public final boolean canRequest;
    public final Context context;
    public final W.V_2 stateOne;
    public final W.V_2 stateTwo;
    public final W.V_2 stateThree;
    public final W.V_2 stateFour;

    public PermissionDialogLambda(Activity activity, boolean canRequest, Context context, W.V_2 stateOne, W.V_2 stateTwo, W.V_2 stateThree, W.V_2 stateFour) {
        this.activity = activity;
        this.canRequest = canRequest;
        this.context = context;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.stateThree = stateThree;
        this.stateFour = stateFour;
    }

    @Override
    public final Object invoke(Object composer1, Object flags1){
        W.k_2 h = (W.k_2) composer1;
        // When the low two bits of flags1 equal 2 and h.B() returns true, h.R() is called and
        // nothing else is drawn.
        if ((((Number)flags1).intValue() & 3) == 2) {
            if (((W.n_2) h).B()) {
                ((W.n_2) h).R();
                return X3.o_2.a;
            }
        }
        String s = j0_2.T(2131886575, h);
        v0.g_2 iconPainter = UiHelper.loadVectorResource(2131230928, h);
        W.n_2 nVar = (W.n_2) h;
        nVar.W(5004770);
        Activity activity2 = activity;
        boolean z6 = nVar.i(activity2);
        Object t = nVar.L();
        // A new FinishActivityAction(activity2, 7) is built and handed to nVar.h0 only when
        // nVar.i(activity2) is true or nVar.L() returns W.j_2.a; otherwise the object from
        // nVar.L() is reused.
        if (z6 || t == W.j_2.a) {
            t = new FinishActivityAction(activity2, 7);
            nVar.h0(t);
        }
        l4.a_2 action = (l4.a_2) t;
        nVar.p(false);
        String s2 = j0_2.T(2131886287, h);
        ComposeUiKt.AppDialog(s, 0L, iconPainter, action, s2, e0.i_2.d(207506855, new BarContent(activity2, canRequest, context, stateOne, stateTwo, stateThree, stateFour), h), null, null, false, false, h, 196608, 962);
        return X3.o_2.a;
    }
}
