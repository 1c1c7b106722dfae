/*
 * Composable body that shows ComposeUiKt.AppDialog with a title derived from a string resource, a
 * vector icon, a second string and a cached FinishActivityAction for the activity. The dialog body
 * is a ComposeLambda built from three W.V_2 values, the FileSelectionViewModel and ThemeColors.
 * Unlike PermissionDialogLambda, it also passes dialogState to the dialog.
 */
package app.ui;

import android.app.Activity;
import androidx.datastore.preferences.protobuf.j0_2;
import app.dialog.ComposeUiKt;
import app.storage2.FileSelectionViewModel;
import app.support.UiHelper;
import theme.ThemeColors;

public final class PrimaryStorageContent implements l4.e_2 {
    public final Activity activity;
    public final O2.n_2 dialogState;
    public final W.V_2 stateOne;
    public final W.V_2 stateTwo;
    public final FileSelectionViewModel viewModel;
    public final ThemeColors dialogHandler;
    public final W.V_2 stateThree;

    public PrimaryStorageContent(Activity activity, O2.n_2 dialogState, W.V_2 stateOne, W.V_2 stateTwo, FileSelectionViewModel viewModel, ThemeColors themeColors, W.V_2 stateThree) {
        this.activity = activity;
        this.dialogState = dialogState;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.viewModel = viewModel;
        this.dialogHandler = themeColors;
        this.stateThree = stateThree;
    }

    @Override
    public final Object invoke(Object composer1, Object flags1){
        W.k_2 h = (W.k_2) composer1;
        // The same early return as the other composable bodies: flags1 & 3 equal to 2 with h.B()
        // true leads to h.R() and no dialog is shown.
        if ((((Number)flags1).intValue() & 3) == 2) {
            if (((W.n_2) h).B()) {
                ((W.n_2) h).R();
                return X3.o_2.a;
            }
        }
        String temp = j0_2.T(2131886239, h);
        String s = u4.l.v(temp, "\n", " ");
        v0.g_2 iconPainter = UiHelper.loadVectorResource(2131230928, h);
        String s2 = j0_2.T(2131886287, h);
        W.n_2 nVar = (W.n_2) h;
        nVar.W(5004770);
        Activity activity2 = this.activity;
        boolean bl = nVar.i(activity2);
        Object object = nVar.L();
        X3.o_2 unit = X3.o_2.a;
        // FinishActivityAction(activity2, 2) is rebuilt only when nVar.i(activity2) is true or
        // nVar.L() returns W.j_2.a; at any other time the stored object is reused.
        if (bl || object == W.j_2.a) {
            object = new FinishActivityAction(activity2, 2);
            nVar.h0(object);
        }
        l4.a_2 action = (l4.a_2) object;
        nVar.p(false);
        FileSelectionViewModel fileSelectionViewModel = this.viewModel;
        W.V_2 mutableState2 = stateOne;
        W.V_2 mutableState22 = stateThree;
        W.V_2 mutableState23 = stateTwo;
        ThemeColors securityHandler = dialogHandler;
        // ComposeLambda takes stateOne, stateTwo, the view model, dialogHandler and stateThree in
        // that order, which differs from the field order.
        ComposeUiKt.AppDialog(s, 0L, iconPainter, action, s2, e0.i_2.d(-1874256802, new ComposeLambda(mutableState2, mutableState23, fileSelectionViewModel, securityHandler, mutableState22), h), dialogState, null, false, false, h, 196608, 898);
        return unit;
    }
}
