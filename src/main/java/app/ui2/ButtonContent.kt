/*
 * Renders one fixed text label for each ButtonContent instance. invoke switches on the index given
 * at construction and makes a single AppText.Text call. That call's text, third argument, j0_2.L
 * value, font and trailing integers depend on the index. The companion object builds one shared
 * instance for each index from 0 to 23, and callers use it as a three-argument callback that takes
 * a ButtonScope, a ComposerEx and a changed mask. Every branch first tests the same mask bits
 * against the composer's skipping state, then either skips to the group end or emits its text. The
 * class holds no state besides index.
 */
package app.ui2

import androidx.datastore.preferences.protobuf.j0_2
import fonts.FontFactory
import functions.Callback3
import graphics.ColorPalette
import layout.ButtonScope
import runtime.ComposerEngine
import runtime.ComposerEx
import theme.LocalThemeColors
import theme.ThemeColors
import widgets.AppText

/**
 * ButtonContent — shared content lambdas for button labels, one instance per index.
 */
class ButtonContent(val index: Int) :
    Callback3<ButtonScope, ComposerEx, Int, Unit> {

    /**
     * The composer calls this with the changed mask, and all of its work is done on composer,
     * through skipToGroupEnd or AppText.Text. The index is fixed per instance, so a given instance
     * always runs the same branch on every call, and only the skip test can vary between calls.
     */
    override fun invoke(
        scope: ButtonScope,
        composer: ComposerEx,
        changed: Int,
    ) {
        // Each branch skips its group when the inputs are unchanged and the composer allows skipping.
        when (index) {
            0 -> {
                // The test compares the 0x11 bits of changed against 16. With changed = 16 the
                // result is 16, so the branch may skip. With changed = 17 the result is 17, and
                // with changed = 0 it is 0, so both of those draw. The cast is evaluated only when
                // the mask test passes, because && stops at the first false operand. A successful
                // cast smart-casts composer for the next line.
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    // composer is already known to be a ComposerEngine here, so skipToGroupEnd is
                    // called on that type and AppText.Text is not called for this invocation.
                    composer.skipToGroupEnd()
                } else {
                    // This is the base label. It takes text from j0_2.T(2131886513, composer) and
                    // passes ColorPalette.primary, j0_2.L(18), and FontFactory.create(2131296258)
                    // passed through j0_2.g. Indices 1, 3, 4, 6, 9, 11, 14, 20 and 21 repeat this
                    // call exactly, so a change meant for all of them must be made in each branch
                    // separately.
                    AppText.Text(
                        j0_2.T(2131886513, composer), null, ColorPalette.primary, j0_2.L(18), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994,
                    )
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    AppText.Text(
                        j0_2.T(2131886513, composer), null, ColorPalette.primary, j0_2.L(18), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994,
                    )
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Uses text key 2131886230 and converts the result with Kotlin's uppercase(),
                    // which is locale-independent, so the label is capitalised the same way under
                    // any device locale. Index 17 makes the identical call.
                    AppText.Text(
                        j0_2.T(2131886230, composer).uppercase(), null, ColorPalette.primary, j0_2.L(18), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994,
                    )
                }
            }
            3 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    AppText.Text(
                        j0_2.T(2131886513, composer), null, ColorPalette.primary, j0_2.L(18), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994,
                    )
                }
            }
            4 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    AppText.Text(
                        j0_2.T(2131886513, composer), null, ColorPalette.primary, j0_2.L(18), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994,
                    )
                }
            }
            5 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Text key 2131886183 is the same one the else branch uses, but here the third
                    // argument comes from the theme rather than ColorPalette.primary or 0L.
                    val text = j0_2.T(2131886183, composer)
                    // This cast runs on the drawing path whenever index 5 draws, not only when the
                    // skip test passes. So composer must be a ComposerEngine every time this
                    // branch renders text.
                    val engine = composer as ComposerEngine
                    // The value read for LocalThemeColors is cast to ThemeColors, and its primary
                    // is used. As a result, this label follows whatever ThemeColors the composer
                    // currently provides.
                    val color = (engine.readLocal(LocalThemeColors) as ThemeColors).primary
                    // Passes 3072 instead of the 3456 used with ColorPalette.primary. In this file
                    // 3072 appears only in branches whose third argument is not
                    // ColorPalette.primary: indices 5, 15, 22 and the else branch.
                    AppText.Text(
                        text, null, color, j0_2.L(18), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        engine, 3072, 0, 130994,
                    )
                }
            }
            6 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    AppText.Text(
                        j0_2.T(2131886513, composer), null, ColorPalette.primary, j0_2.L(18), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994,
                    )
                }
            }
            7 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Text key 2131886640 appears in indices 7, 8 and 10, with j0_2.L values of
                    // 20, 18 and 16 respectively. Every other argument in those three calls is the
                    // same.
                    AppText.Text(
                        j0_2.T(2131886640, composer), null, ColorPalette.primary, j0_2.L(20), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994,
                    )
                }
            }
            8 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Same text key as index 7, with j0_2.L(18) instead of 20.
                    AppText.Text(
                        j0_2.T(2131886640, composer), null, ColorPalette.primary, j0_2.L(18), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994,
                    )
                }
            }
            9 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    AppText.Text(
                        j0_2.T(2131886513, composer), null, ColorPalette.primary, j0_2.L(18), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994,
                    )
                }
            }
            10 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Same text key as index 7, with j0_2.L(16).
                    AppText.Text(
                        j0_2.T(2131886640, composer), null, ColorPalette.primary, j0_2.L(16), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994,
                    )
                }
            }
            11 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    AppText.Text(
                        j0_2.T(2131886513, composer), null, ColorPalette.primary, j0_2.L(18), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994,
                    )
                }
            }
            12 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Indices 12 and 13 pass null where the other branches pass a j0_2.g font
                    // value. They also use 131058 as the last integer instead of 130994. The two
                    // differ only in their text key, which is 2131886287 here.
                    AppText.Text(
                        j0_2.T(2131886287, composer), null, ColorPalette.primary, j0_2.L(20), null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 131058,
                    )
                }
            }
            13 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Text key 2131886146. Otherwise identical to index 12, including j0_2.L(20)
                    // and the null font.
                    AppText.Text(
                        j0_2.T(2131886146, composer), null, ColorPalette.primary, j0_2.L(20), null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 131058,
                    )
                }
            }
            14 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    AppText.Text(
                        j0_2.T(2131886513, composer), null, ColorPalette.primary, j0_2.L(18), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994,
                    )
                }
            }
            15 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Passes 0L as the third argument instead of a palette or theme color,
                    // together with 3072 and 130998. Index 22 does the same with j0_2.L(16), and
                    // the else branch does the same with text key 2131886183.
                    AppText.Text(
                        j0_2.T(2131886513, composer), null, 0L, j0_2.L(18), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3072, 0, 130998,
                    )
                }
            }
            16 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The only branch that uses FontFactory.create(2131296259). It pairs that font
                    // with the base text key and j0_2.L(20).
                    AppText.Text(
                        j0_2.T(2131886513, composer), null, ColorPalette.primary, j0_2.L(20), null,
                        j0_2.g(FontFactory.create(2131296259)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994,
                    )
                }
            }
            17 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Identical to index 2, including the uppercase conversion of text key
                    // 2131886230.
                    AppText.Text(
                        j0_2.T(2131886230, composer).uppercase(), null, ColorPalette.primary, j0_2.L(18), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994,
                    )
                }
            }
            18 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Same as the base call from index 0 except for j0_2.L(16).
                    AppText.Text(
                        j0_2.T(2131886513, composer), null, ColorPalette.primary, j0_2.L(16), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994,
                    )
                }
            }
            19 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The only use of text key 2131886516 and the only use of j0_2.L(14). The
                    // color, font and trailing integers match the base call.
                    AppText.Text(
                        j0_2.T(2131886516, composer), null, ColorPalette.primary, j0_2.L(14), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994,
                    )
                }
            }
            20 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    AppText.Text(
                        j0_2.T(2131886513, composer), null, ColorPalette.primary, j0_2.L(18), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994,
                    )
                }
            }
            21 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    AppText.Text(
                        j0_2.T(2131886513, composer), null, ColorPalette.primary, j0_2.L(18), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 130994,
                    )
                }
            }
            22 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Same as index 15 except for j0_2.L(16).
                    AppText.Text(
                        j0_2.T(2131886513, composer), null, 0L, j0_2.L(16), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3072, 0, 130998,
                    )
                }
            }
            else -> {
                // Reached by index 23 from the companion, and by any other value outside 0 to 22,
                // negatives included. The constructor does not range-check index, so such values
                // all fall through to this label.
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Text key 2131886183 with 0L as the third argument, 3072 and 130998. Index 5
                    // shares the key but reads its color from the theme.
                    AppText.Text(
                        j0_2.T(2131886183, composer), null, 0L, j0_2.L(18), null,
                        j0_2.g(FontFactory.create(2131296258)), 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3072, 0, 130998,
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Callers that need the base label can use any of the instances whose branches repeat
         * index 0's call. The instances are interchangeable in output but remain separate objects.
         */
        @JvmField val buttonContent0 = ButtonContent(0)
        @JvmField val buttonContent1 = ButtonContent(1)
        @JvmField val buttonContent2 = ButtonContent(2)
        @JvmField val buttonContent3 = ButtonContent(3)
        @JvmField val buttonContent4 = ButtonContent(4)
        @JvmField val buttonContent5 = ButtonContent(5)
        @JvmField val buttonContent6 = ButtonContent(6)
        @JvmField val buttonContent7 = ButtonContent(7)
        @JvmField val buttonContent8 = ButtonContent(8)
        @JvmField val buttonContent9 = ButtonContent(9)
        @JvmField val buttonContent10 = ButtonContent(10)
        @JvmField val buttonContent11 = ButtonContent(11)
        @JvmField val buttonContent12 = ButtonContent(12)
        @JvmField val buttonContent13 = ButtonContent(13)
        @JvmField val buttonContent14 = ButtonContent(14)
        @JvmField val buttonContent15 = ButtonContent(15)
        @JvmField val buttonContent16 = ButtonContent(16)
        @JvmField val buttonContent17 = ButtonContent(17)
        @JvmField val buttonContent18 = ButtonContent(18)
        @JvmField val buttonContent19 = ButtonContent(19)
        @JvmField val buttonContent20 = ButtonContent(20)
        @JvmField val buttonContent21 = ButtonContent(21)
        @JvmField val buttonContent22 = ButtonContent(22)
        /**
         * Index 23 has no branch of its own, so this instance always draws the else label.
         */
        @JvmField val buttonContent23 = ButtonContent(23)
    }
}
