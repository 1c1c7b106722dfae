/*
 * Runs one of three composable calls when invoked with a Composer and an int, and the kind fixed
 * at construction picks which one. Kind 0 shows the recycle-bin screen content for a
 * RecycleBinActivity. Kind 1 renders a NativeAd, and every other kind draws StatusIconCard from an
 * IconPainter. The target is cast to the type its kind needs, so a mismatched target throws
 * ClassCastException.
 */
package app.ui;

import ads.NativeAdScreens;
import com.google.android.gms.ads.nativead.NativeAd;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.RecycleBinActivity;

import core.Unit;
import functions.ComposeFunction;
import graphics.IconPainter;
import runtime.ComposeChangeFlags;
import runtime.Composer;
import screens.RecycleBinScreen;
import app.dialog.ComposeUiKt;

public final class ActionInvoker implements ComposeFunction {
    public final int kind;
    public final Object target;
    public final boolean flag;
    /**
     * Parameter order is target, flag, int, kind; kind is the last argument and selects the branch
     * in invoke.
     */
    public ActionInvoker(Object target, boolean flag, int i, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override // functions.ComposeFunction
    public final Object invoke(Object obj, Object obj2) {
        int value;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Each branch passes a fixed constant through updateChangedFlags, 1 for kinds 0 and 1 and
        // 27649 otherwise, so the flags never depend on the caller's second argument.
        switch (this.kind) {
            case 0:
                value = ComposeChangeFlags.updateChangedFlags(1);
                RecycleBinScreen.Content((RecycleBinActivity) this.target, this.flag, composer, value);
                return Unit.INSTANCE;
            case 1:
                value = ComposeChangeFlags.updateChangedFlags(1);
                NativeAdScreens.renderNativeAd((NativeAd) this.target, this.flag, composer, value);
                return Unit.INSTANCE;
            default:
                value = ComposeChangeFlags.updateChangedFlags(27649);
                ComposeUiKt.StatusIconCard(this.flag, (IconPainter) this.target, composer, value);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind 2, so this constructor always reaches the StatusIconCard branch.
     */
    public ActionInvoker(boolean flag, IconPainter target, int i) {
        this.kind = 2;
        this.flag = flag;
        this.target = target;
    }
}
