/*
 * Composable body that shows a titled dialog whose title depends on the file category. It resolves
 * the title string, a bubble icon and the about label, remembers a click action built from the
 * activity, and passes these, with a remembered TopBarContent2 and the dialog host, to
 * ComposeUiKt.showTitledDialog. Apart from activity and host, every captured value is only
 * forwarded unchanged to TopBarContent2.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import app.dialog.ComposeUiKt;
import app.mapping.AnimationSpecProvider;
import app.prefs.FileCategory;
import app.storage.compose.DialogHost;
import app.storage2.FileSelectionViewModel;
import app.support.UiHelper;
import async.CoroutineScope;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R;
import composition.ComposableLambdas;
import functions.Action;
import functions.ComposeFunction;
import grid.LazyGridState;
import kotlin.NoWhenBranchMatchedException;
import lang.Unit;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.MutableState2;
import theme.ThemeColors;
import vector.IconPainter;

public final class TitleComposable implements ComposeFunction {
    public final Activity activity;
    public final MutableState2 error;
    public final MutableState2 expanded;
    public final MutableState2 flag;
    public final ThemeColors info;
    public final MutableState2 loading;
    public final DialogHost host;
    public final CoroutineScope scope;
    public final MutableState2 pending;
    public final MutableState2 visible;
    public final MutableState2 progress;
    public final FileCategory type;
    public final MutableState2 query;
    public final MutableState2 showDialog;
    public final MutableState2 selection;
    public final AnimationSpecProvider theme;
    public final LazyGridState navigator;
    public final FileSelectionViewModel viewModel;
    public final Context context;

    /**
     * The nineteen values are stored unchanged; the parameter order differs from the field order,
     * so call sites must follow the constructor list.
     */
    public TitleComposable(FileCategory fileCategory, Activity activity, DialogHost dialogHost, MutableState2 showDialog, MutableState2 query, Context context, MutableState2 pending, MutableState2 error, MutableState2 progress, MutableState2 expanded, FileSelectionViewModel viewModel, ThemeColors info, MutableState2 visible, MutableState2 loading, MutableState2 selection, CoroutineScope scope, LazyGridState navigator, AnimationSpecProvider theme, MutableState2 flag) {
        this.type = fileCategory;
        this.activity = activity;
        this.host = dialogHost;
        this.showDialog = showDialog;
        this.query = query;
        this.context = context;
        this.pending = pending;
        this.error = error;
        this.progress = progress;
        this.expanded = expanded;
        this.viewModel = viewModel;
        this.info = info;
        this.visible = visible;
        this.loading = loading;
        this.selection = selection;
        this.scope = scope;
        this.navigator = navigator;
        this.theme = theme;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int titleRes;
        Composer composer = (Composer) obj;
        // When the flags' low two bits equal 2 and B() returns true, R() is called and no dialog
        // is emitted.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return Unit.INSTANCE;
            }
        }
        // The title is chosen from the category's ordinal, not its name: ordinal 4 gives
        // R.string.move and ordinal 8 gives R.string.change_device. Only ordinals 0 to 8 are
        // handled; a category with a higher ordinal throws NoWhenBranchMatchedException during
        // composition.
        switch (type.ordinal()) {
            case 0:
                titleRes = R.string.super_hit_title;
                break;
            case 1:
                titleRes = 2131886159;
                break;
            case 2:
                titleRes = R.string.preview_chips;
                break;
            case 3:
                titleRes = R.string.preview_check_box;
                break;
            case 4:
                titleRes = R.string.move;
                break;
            case 5:
                titleRes = 2131886237;
                break;
            case 6:
                titleRes = R.string.otp_sent;
                break;
            case 7:
                titleRes = R.string.accessibility_verifying_index;
                break;
            case 8:
                titleRes = R.string.change_device;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The chosen id is turned into text through j0_2.T with the composer, as the about label
        // is below.
        String titleText = androidx.datastore.preferences.protobuf.j0_2.T(titleRes, composer);
        IconPainter searchIcon = UiHelper.loadVectorResource(R.drawable.ic_bubble, composer);
        String str = androidx.datastore.preferences.protobuf.j0_2.T(R.string.about, composer);
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        composerImpl2.W(5004770);
        boolean zI = composerImpl2.i(this.activity);
        Activity activity = this.activity;
        Object objL = composerImpl2.L();
        // A new ItemClickLambda built with the activity and selector 9 is stored through h0 when
        // i(activity) returned true or L() gives ComposerEmpty.Empty; otherwise the stored action
        // is reused.
        if (zI || objL == ComposerEmpty.Empty) {
            objL = new ItemClickLambda(activity, 9);
            composerImpl2.h0(objL);
        }
        // This action is passed to showTitledDialog together with the bubble icon.
        Action onSearchClick = (Action) objL;
        composerImpl2.p(false);
        MutableState2 showDialog = this.showDialog;
        MutableState2 query = this.query;
        Context context = this.context;
        MutableState2 pending = this.pending;
        MutableState2 progress = this.progress;
        MutableState2 selection = this.selection;
        FileSelectionViewModel viewModel = this.viewModel;
        ThemeColors info = this.info;
        MutableState2 visible = this.visible;
        MutableState2 loading = this.loading;
        MutableState2 error = this.error;
        MutableState2 expanded = this.expanded;
        CoroutineScope scope = this.scope;
        LazyGridState navigator = this.navigator;
        AnimationSpecProvider theme = this.theme;
        MutableState2 flag = this.flag;
        // All these values are captured into TopBarContent2, which, not this class, decides how
        // they are used.
        FileCategory fileCategory = this.type;
        Unit unit = Unit.INSTANCE;
        // The body lambda is remembered under the fixed key 1372475659; the literals 0L, null,
        // false, false and the two trailing integers are passed through unchanged.
        ComposeUiKt.showTitledDialog(titleText, 0L, searchIcon, onSearchClick, str,
                ComposableLambdas.remember(1372475659,
                new TopBarContent2(fileCategory, showDialog, query, context, pending, error, progress, expanded, viewModel, info, visible, loading, selection, scope, navigator, theme, flag), composerImpl2), this.host, null,
                false, false, composerImpl2, 196608, 898);
        return unit;
    }
}
