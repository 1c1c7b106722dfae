/*
 * Builds a titled settings dialog inside Compose: on each recomposition that is not skipped it
 * resolves a title, a size from the screen width, an icon and a button label, then passes them to
 * ComposeUiKt.showTitledDialog. The button action is a SettingsNavigationAction kept in the
 * composer's remembered slot and rebuilt only when the navigator, activity, launcher or context
 * instance changes. The dialog body is a composable lambda wrapping TopAppBarContent2 with the
 * second launcher and the four state holders.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.datastore.preferences.protobuf.j0_2;
import base.UnitValue;
import dialogs.DialogHost;
import flow.ObservableState;
import functions.Action;
import functions.ComposeFunction;
import lambdas.ComposableLambdas;
import painter.IconPainter;
import app.prefs.AppPreferences;
import app.flow.MutableStateFlow2;
import results.ActivityResultLauncher;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.MutableState2;
import app.support.UiHelper;
import app.storage2.AdsViewModel;
import app.dialog.ComposeUiKt;

public final class SettingsItemComposable implements ComposeFunction {
    public final Configuration configuration;
    public final Context context;
    public final AdsViewModel navigator;
    public final Activity activity;
    public final ActivityResultLauncher launcher;
    public final DialogHost dialogs;
    public final ActivityResultLauncher resultLauncher;
    public final MutableState2 titleState;
    public final MutableState2 subtitleState;
    public final MutableState2 iconState;
    public final MutableState2 colorState;

    public SettingsItemComposable(Configuration configuration, Context context, AdsViewModel navigator, Activity activity, ActivityResultLauncher launcher, DialogHost dialogs, ActivityResultLauncher resultLauncher, MutableState2 titleState, MutableState2 subtitleState, MutableState2 iconState, MutableState2 colorState) {
        this.configuration = configuration;
        this.context = context;
        this.navigator = navigator;
        this.activity = activity;
        this.launcher = launcher;
        this.dialogs = dialogs;
        this.resultLauncher = resultLauncher;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.iconState = iconState;
        this.colorState = colorState;
    }

    @Override  // functions.ComposeFunction
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        // Skips the whole body only when the low two changed bits equal 2 and the composer allows
        // skipping; otherwise the dialog is recomposed.
        if((((Number)changedArg).intValue() & 3) != 2 || !((ComposerImpl)composer).shouldSkip()) {
            String title = j0_2.T(0x7F120045, composer);
            // Narrow screens get the smaller value: a width of 360 dp or less gives 18, 361 dp or
            // more gives 20.
            long fontSize = j0_2.L(this.configuration.screenWidthDp <= 360 ? 18 : 20);
            IconPainter icon = UiHelper.loadVectorResource(0x7F08010E, composer);
            String buttonText = j0_2.T(0x7F1201EF, composer);
            ObservableState connectionFlow = MutableStateFlow2.connectionState;
            AppPreferences preferences = AppPreferences.INSTANCE;
            // True until the preference reports the more-apps entry was clicked for the PDF case;
            // passed right after the fixed true flag.
            boolean z = !preferences.isMoreAppsClickedForPdf(this.context);
            ComposerImpl composerImpl = (ComposerImpl)composer;
            composerImpl.startGroup(-1224400529);
            // Bitwise OR rather than || makes every changedInstance call run, so each input's
            // comparison is recorded even when an earlier one already changed.
            boolean z1 = composerImpl.changedInstance(this.navigator) | composerImpl.changedInstance(this.activity) | composerImpl.changedInstance(this.launcher) | composerImpl.changedInstance(this.context);
            Object remembered = composerImpl.rememberedValue();
            // ComposerEmpty.EMPTY marks a slot never written, so the action is also created on
            // first composition.
            if(z1 || remembered == ComposerEmpty.EMPTY) {
                remembered = new SettingsNavigationAction(this.navigator, this.activity, this.launcher, this.context, 0);
                composerImpl.updateRememberedValue(remembered);
            }
            // Closes the group opened above before the dialog call, keeping the remembered action
            // in its own group.
            composerImpl.endGroup(false);
            ComposeUiKt.showTitledDialog(title, fontSize, icon, ((Action)remembered), buttonText, ComposableLambdas.composableLambda(-1368135456, new TopAppBarContent2(this.context, this.activity, this.resultLauncher, this.titleState, this.subtitleState, this.iconState, this.colorState), composerImpl), this.dialogs, null, true, z, composerImpl, 100859904, 0x80);
        }
        else {
            ((ComposerImpl)composer).skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
