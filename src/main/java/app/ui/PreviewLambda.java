/*
 * Renders the preview body selected by variant, as a composable function that takes a Composer and
 * an integer of flags. Every branch except 6 and 7 follows the same pattern: when the flags' low
 * two bits equal 2 and B() returns true, R() is called and nothing is drawn; otherwise that
 * variant's content is emitted. Variants 6 and 7 only run the check and never draw anything. The
 * shared static instances below are the ones used elsewhere, and variant 1 reuses variant 0
 * through PreviewLambdas.previewOne.
 */
package app.ui;

import app.cache.ui.CacheComposables;
import app.support.UiHelper;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R;
import functions.ComposeFunction;
import graphics.ColorPalette;
import graphics.ColorUtils;
import lang.Unit;
import material.AppIcon;
import modifier.EmptyModifier;
import modifier.ModifierChain;
import runtime.Composer;
import runtime.ComposerImpl;
import theme.ThemeColors;
import theme.ThemeKt;
import vector.IconPainter;

public final class PreviewLambda implements ComposeFunction {

    /**
     * Each constant fixes one variant number, and the number, not the name, decides what invoke
     * draws; for example previewInfoRow is variant 4, which draws the same settings icon as
     * variants 2, 9 and 10.
     */
    public static final PreviewLambda previewBasic = new PreviewLambda(8);
    public static final PreviewLambda previewDropdownArrow = new PreviewLambda(12);
    public static final PreviewLambda previewEmptyBox = new PreviewLambda(7);
    public static final PreviewLambda previewEmptyFrame = new PreviewLambda(6);
    public static final PreviewLambda previewInfoFooter = new PreviewLambda(11);
    public static final PreviewLambda previewInfoIcon = new PreviewLambda(5);
    public static final PreviewLambda previewInfoLabel = new PreviewLambda(10);
    public static final PreviewLambda previewInfoRow = new PreviewLambda(4);
    public static final PreviewLambda previewInfoTrailing = new PreviewLambda(9);
    public static final PreviewLambda previewPlain = new PreviewLambda(0);
    public static final PreviewLambda previewPlainAlt = new PreviewLambda(13);
    public static final PreviewLambda previewSpaced = new PreviewLambda(1);
    public static final PreviewLambda previewStorageInfo = new PreviewLambda(3);
    public static final PreviewLambda previewTitled = new PreviewLambda(2);

    // selects which preview body is rendered
    public final int variant;

    public PreviewLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument arrives boxed and is unboxed once here for the branch checks.
        int intValue = ((Number) obj2).intValue();
        // Stays null unless the low-bit check leads to R(); a null value below means the content
        // is drawn.
        ComposerImpl composerImpl = null;
        switch (this.variant) {
            case 0:
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                // Worked example: flags 6 give 6 & 3 = 2, so B() decides; flags 3 or 1 give 3 or
                // 1, so the content is always drawn.
                if ((intValue & 3) == 2 && composerImpl2.B()) {
                    composerImpl2.R();
                    composerImpl = composerImpl2;
                }
                if (composerImpl == null) {
                    // Variant 0 shows the update-required screen from the cache UI, called with 0.
                    CacheComposables.UpdateRequiredScreen(0, composer);
                }
                return Unit.INSTANCE;
            case 1:
                ComposerImpl composerImpl3 = (ComposerImpl) composer;
                if ((intValue & 3) == 2 && composerImpl3.B()) {
                    composerImpl3.R();
                    composerImpl = composerImpl3;
                }
                if (composerImpl == null) {
                    // Variant 1 wraps previewOne, which holds variant 0, in the app theme, so it
                    // renders the update-required screen inside that theme.
                    ThemeKt.AppTheme(false, false, null, PreviewLambdas.previewOne, composer, 3072, 7);
                }
                return Unit.INSTANCE;
            case 2:
                ComposerImpl composerImpl4 = (ComposerImpl) composer;
                if ((intValue & 3) == 2 && composerImpl4.B()) {
                    composerImpl4.R();
                    composerImpl = composerImpl4;
                }
                if (composerImpl == null) {
                    // Variant 2 draws the settings box vector with content description Preview, no
                    // modifier and a fixed colour constant; variants 4, 9 and 10 draw exactly the
                    // same.
                    AppIcon.draw(UiHelper.loadVectorResource(R.drawable.ic_settings_box_draw, composer), "Preview", null, ColorUtils.color(4294904657L), composer, 3120, 4);
                }
                return Unit.INSTANCE;
            case 3:
                ComposerImpl composerImpl5 = (ComposerImpl) composer;
                if ((intValue & 3) == 2 && composerImpl5.B()) {
                    composerImpl5.R();
                    composerImpl = composerImpl5;
                }
                if (composerImpl == null) {
                    IconPainter iconPainter = UiHelper.loadVectorResource(R.drawable.ic_info, composer);
                    // Variant 3 draws the info icon labelled with the shuffle_access string, using
                    // a_2.j on an empty modifier and ColorPalette.iconTint; variant 5 repeats it
                    // in one expression.
                    String label = androidx.datastore.preferences.protobuf.j0_2.T(R.string.shuffle_access, composer);
                    EmptyModifier companion = EmptyModifier.INSTANCE;
                    ModifierChain modifierE = androidx.compose.foundation.layout.a_2.j(companion, 2);
                    long jC = ColorPalette.iconTint;
                    AppIcon.draw(iconPainter, label, modifierE, jC, composer, 3456, 0);
                }
                return Unit.INSTANCE;
            case 4:
                ComposerImpl composerImpl6 = (ComposerImpl) composer;
                if ((intValue & 3) == 2 && composerImpl6.B()) {
                    composerImpl6.R();
                    composerImpl = composerImpl6;
                }
                if (composerImpl == null) {
                    AppIcon.draw(UiHelper.loadVectorResource(R.drawable.ic_settings_box_draw, composer), "Preview", null, ColorUtils.color(4294904657L), composer, 3120, 4);
                }
                return Unit.INSTANCE;
            case 5:
                ComposerImpl composerImpl7 = (ComposerImpl) composer;
                if ((intValue & 3) == 2 && composerImpl7.B()) {
                    composerImpl7.R();
                    composerImpl = composerImpl7;
                }
                if (composerImpl == null) {
                    AppIcon.draw(UiHelper.loadVectorResource(R.drawable.ic_info, composer), androidx.datastore.preferences.protobuf.j0_2.T(R.string.shuffle_access, composer), androidx.compose.foundation.layout.a_2.j(EmptyModifier.INSTANCE, 2), ColorPalette.iconTint, composer, 3456, 0);
                }
                return Unit.INSTANCE;
            case 6:
                // Variant 6 has no content: after the check it just returns Unit, and variant 7 is
                // identical.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl8 = (ComposerImpl) composer;
                    if (composerImpl8.B()) {
                        composerImpl8.R();
                    }
                }
                return Unit.INSTANCE;
            case 7:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl9 = (ComposerImpl) composer;
                    if (composerImpl9.B()) {
                        composerImpl9.R();
                    }
                }
                return Unit.INSTANCE;
            case 8:
                ComposerImpl composerImpl10 = (ComposerImpl) composer;
                if ((intValue & 3) == 2 && composerImpl10.B()) {
                    composerImpl10.R();
                    composerImpl = composerImpl10;
                }
                if (composerImpl == null) {
                    // Variant 8 draws the frame icon described as Info, with c_2.l applied with 38
                    // and the iconColor of the ThemeColors obtained for ThemeKt.localContentColor.
                    AppIcon.draw(UiHelper.loadVectorResource(R.drawable.ic_frame, composer), "Info", androidx.compose.foundation.layout.c_2.l(EmptyModifier.INSTANCE, 38), ((ThemeColors) composerImpl10.k(ThemeKt.localContentColor)).iconColor, composerImpl10, 432, 0);
                }
                return Unit.INSTANCE;
            case 9:
                ComposerImpl composerImpl11 = (ComposerImpl) composer;
                if ((intValue & 3) == 2 && composerImpl11.B()) {
                    composerImpl11.R();
                    composerImpl = composerImpl11;
                }
                if (composerImpl == null) {
                    AppIcon.draw(UiHelper.loadVectorResource(R.drawable.ic_settings_box_draw, composer), "Preview", null, ColorUtils.color(4294904657L), composer, 3120, 4);
                }
                return Unit.INSTANCE;
            case 10:
                ComposerImpl composerImpl12 = (ComposerImpl) composer;
                if ((intValue & 3) == 2 && composerImpl12.B()) {
                    composerImpl12.R();
                    composerImpl = composerImpl12;
                }
                if (composerImpl == null) {
                    AppIcon.draw(UiHelper.loadVectorResource(R.drawable.ic_settings_box_draw, composer), "Preview", null, ColorUtils.color(4294904657L), composer, 3120, 4);
                }
                return Unit.INSTANCE;
            case 11:
                ComposerImpl composerImpl13 = (ComposerImpl) composer;
                if ((intValue & 3) == 2 && composerImpl13.B()) {
                    composerImpl13.R();
                    composerImpl = composerImpl13;
                }
                if (composerImpl == null) {
                    IconPainter iconPainter2 = UiHelper.loadVectorResource(R.drawable.ic_diamond, composer);
                    long j = ((ThemeColors) composerImpl13.k(ThemeKt.localContentColor)).iconColor;
                    // Variant 11 draws the diamond icon described as Info in that same theme
                    // iconColor; the default branch draws it the same way.
                    AppIcon.draw(iconPainter2, "Info", null, j, composerImpl13, 48, 4);
                }
                return Unit.INSTANCE;
            case 12:
                ComposerImpl composerImpl14 = (ComposerImpl) composer;
                if ((intValue & 3) == 2 && composerImpl14.B()) {
                    composerImpl14.R();
                    composerImpl = composerImpl14;
                }
                if (composerImpl == null) {
                    // Variant 12 draws the painter returned by j0_2.J() as Drop-Down Arrow, with
                    // c_2.l applied with 30 and the theme's arrowColor instead of iconColor.
                    AppIcon.draw(androidx.datastore.preferences.protobuf.j0_2.J(), "Drop-Down Arrow", androidx.compose.foundation.layout.c_2.l(EmptyModifier.INSTANCE, 30), ((ThemeColors) composerImpl14.k(ThemeKt.localContentColor)).arrowColor, composerImpl14, 432, 0);
                }
                return Unit.INSTANCE;
            default:
                ComposerImpl composerImpl15 = (ComposerImpl) composer;
                if ((intValue & 3) == 2 && composerImpl15.B()) {
                    composerImpl15.R();
                    composerImpl = composerImpl15;
                }
                if (composerImpl == null) {
                    // Variant 13 and any number above 12 land here, so an unknown number still
                    // draws the diamond rather than failing.
                    AppIcon.draw(UiHelper.loadVectorResource(R.drawable.ic_diamond, composer), "Info", null, ((ThemeColors) composerImpl15.k(ThemeKt.localContentColor)).iconColor, composerImpl15, 48, 4);
                }
                return Unit.INSTANCE;
        }
    }
}
