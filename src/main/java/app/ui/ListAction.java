/*
 * Packs the storage state, selection state, view model, context, two lists and theme colors that
 * CoroutineUtils.scanListContent needs into a function object. When invoke is called with a
 * Composer and an Integer, it passes all seven values on unchanged, so the scan list can be drawn
 * later.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.cache.ui.CoroutineUtils;
import app.storage.model.MainClass;
import app.storage2.FileSelectionViewModel;
import theme.ThemeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListAction implements Function2 {
    public final MainClass storageState;
    public final W.V_2 selectionState;
    public final FileSelectionViewModel storageRepo;
    public final Context context;
    public final g0.s_2 primaryList;
    public final g0.s_2 secondaryList;
    public final ThemeColors filterConfig;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The first argument must be a Composer and the second an Integer, or the casts before
        // this call throw a ClassCastException.
        CoroutineUtils.scanListContent(this.storageState, this.selectionState, this.storageRepo, this.context, this.primaryList, this.secondaryList, this.filterConfig, composer, W.b_2.s(1));
        return Unit.INSTANCE;
    }

    public ListAction(MainClass mainClass, W.V_2 mutableState3, FileSelectionViewModel fileSelectionViewModel, Context context, g0.s_2 duplicateList, g0.s_2 duplicateList2, ThemeColors themeColors, int i) {
        this.storageState = mainClass;
        this.selectionState = mutableState3;
        this.storageRepo = fileSelectionViewModel;
        this.context = context;
        this.primaryList = duplicateList;
        this.secondaryList = duplicateList2;
        this.filterConfig = themeColors;
    }
}
