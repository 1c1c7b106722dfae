/*
 * Captures twenty-seven values at construction. Each time invoke runs with a Composer, it passes
 * them all in one call to SettingsScreenKt.SettingsContent, so that screen can be handed around as
 * a content lambda. Every field is final, so a new plain value such as itemCount, dp or presetKey
 * needs a new instance. Values held inside the state objects can change between calls.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.Composer;

import theme.ThemeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScanAction implements Function2 {
    public final Activity activity;
    public final Context appContext;
    public final C.k_2 config;
    public final z.o0_2 context;
    public final float dp;
    public final boolean dry;
    public final ThemeColors filterConfig;
    public final long freeSpace;
    public final boolean includeHidden;
    public final long insets;
    public final boolean isRunning;
    public final W.V_2 isScanning;
    public final long itemCount;
    public final Function0 onComplete;
    public final Function0 onError;
    public final Function0 onStart;
    public final W.V_2 permissionGranted;
    public final String presetKey;
    public final W.V_2 progress;
    public final W.V_2 requiredStorage;
    public final W.V_2 resetKey;
    public final W.V_2 selectedPreset;
    public final W.V_2 showConfirmDialog;
    public final boolean sortAscending;
    public final SettingsCallbacks sortConfig;
    public final W.V_2 sortType;
    public final boolean username;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Argument order must match the SettingsContent parameters exactly. Many neighbouring
        // arguments share a type (several booleans, longs and states), so a swap would still
        // compile but route values to the wrong parameters.
        SettingsScreenKt.SettingsContent(this.username, this.dry, this.itemCount, this.freeSpace, this.includeHidden, this.sortAscending, this.dp, this.config, this.appContext, this.context, this.isScanning, this.progress, this.presetKey, this.insets, this.requiredStorage, this.resetKey, this.activity, this.permissionGranted, this.selectedPreset, this.filterConfig, this.showConfirmDialog, this.isRunning, this.onStart, this.onComplete, this.onError, this.sortConfig, this.sortType, composer, W.b_2.s(100663303));
        return Unit.INSTANCE;
    }

    /**
     * Parameters are stored in an order that differs from the order in which invoke passes them
     * on, so adding or moving one means editing both places. For example, the Context argument
     * goes to appContext, while the z.o0_2 argument goes to the field named context.
     */
    public ScanAction(boolean z, boolean z2, long j, long j2, boolean z3, boolean z4, float f, C.k_2 itemModifier, Context context, z.o0_2 compositionContext, W.V_2 mutableState, W.V_2 mutableState2, String str, long j3, W.V_2 mutableState3, W.V_2 mutableState4, Activity activity, W.V_2 mutableState5, W.V_2 mutableState6, ThemeColors themeColors, W.V_2 mutableState7, boolean z5, Function0 action, Function0 action2, Function0 action3, SettingsCallbacks settingsCallbacks, W.V_2 mutableState8, int i) {
        this.username = z;
        this.dry = z2;
        this.itemCount = j;
        this.freeSpace = j2;
        this.includeHidden = z3;
        this.sortAscending = z4;
        this.dp = f;
        this.config = itemModifier;
        this.appContext = context;
        this.context = compositionContext;
        this.isScanning = mutableState;
        this.progress = mutableState2;
        this.presetKey = str;
        this.insets = j3;
        this.requiredStorage = mutableState3;
        this.resetKey = mutableState4;
        this.activity = activity;
        this.permissionGranted = mutableState5;
        this.selectedPreset = mutableState6;
        this.filterConfig = themeColors;
        this.showConfirmDialog = mutableState7;
        this.isRunning = z5;
        this.onStart = action;
        this.onComplete = action2;
        this.onError = action3;
        this.sortConfig = settingsCallbacks;
        this.sortType = mutableState8;
    }
}
