/*
 * Renders one text line from a native ad in the theme's text colour. Kind 0 shows the headline
 * with the title font size and a font family loaded from the inter raw resource. Any other kind
 * shows the body with the body font size and no font family. Both branches skip when allowed, and
 * both replace a null ad string with an empty one, so the text call never receives null.
 */
package ads;

import androidx.datastore.preferences.protobuf.j0_2;

import app.dialog.ComposeUiKt;

import callbacks.ComposeFunction;

import com.google.android.gms.ads.nativead.NativeAd;

import core.Unit;

import font.FontFamily;

import material.AppText;

import runtime.Composer;
import runtime.ComposerImpl;

import text.TextDecoration;
import text.TextStyle;

import theme.ThemeColors;

public final class NativeAdTextComposable implements ComposeFunction {
    public final int kind;
    public final NativeAd nativeAd;
    public final ThemeColors style;

    public NativeAdTextComposable(NativeAd nativeAd, ThemeColors themeColors, int i) {
        this.kind = i;
        this.nativeAd = nativeAd;
        this.style = themeColors;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                // Nothing changed and the composer allows skipping: skip the group
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    String headline = this.nativeAd.getHeadline();
                    String str = headline == null ? "" : headline;
                    TextStyle baseStyle = new TextStyle(0L, 0L, null, null, 0L, 0L, new TextDecoration(false), 16252927);
                    long fontSize = SmallBigNativeAdScreens.titleFontSize;
                    // The font family is rebuilt from the raw resource each time this branch runs,
                    // meaning every recomposition that is not skipped.
                    FontFamily fontFamily = j0_2.g(ComposeUiKt.createResourceLoader(pl.asdevelopers.multirclibrary.pro.R.raw.inter));
                    AppText.text(str, null, this.style.textColor, fontSize, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, baseStyle, composer, 0, 0, 65458);
                }
                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here and renders the body text.
            default: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    String body = this.nativeAd.getBody();
                    String artistName = body == null ? "" : body;
                    TextStyle baseStyle = new TextStyle(0L, 0L, null, null, 0L, 0L, new TextDecoration(false), 16252927);
                    long fontSize = SmallBigNativeAdScreens.bodyFontSize;
                    // Compared with the headline call, this passes 2 and 3 where the headline
                    // passes 0, and it uses different trailing mask values, so its text options
                    // differ.
                    AppText.text(artistName, null, this.style.textColor, fontSize, null, null, 0L, null, null, 0L, 2, false, 3, 0, baseStyle, composer, 0, 3120, 55282);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
