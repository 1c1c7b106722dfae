/*
 * Draws a button label as an AppText chosen by an integer variant, as a Callback3 that takes a
 * ButtonScope, the Composer and a bit field. Each branch passes a string resource and the composer
 * to j0_2.T for the text, and takes either textColor or accentColor from the ThemeColors held by
 * the instance. Before drawing, invoke returns early when Compose reports that the group can be
 * skipped.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.datastore.preferences.protobuf.j0_2
import app.support.Callback3
import app.dialog.ComposeUiKt
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import layout.ButtonScope
import text.AppText
import theme.ThemeColors
import java.util.Locale

/**
 * Both fields are fixed at construction, so one instance always draws the same label; a different
 * label needs a new instance.
 */
internal class ButtonContent(
    private val colors: ThemeColors,
    private val variant: Int
) : Callback3<ButtonScope, Composer, Int, Unit> {
    /**
     * composerable holds Compose change bits masked with 0x11: a value of 16 gives 16 and allows a
     * skip, while 0 or 17 gives 0 or 17 and forces the label to be drawn again.
     */
    override fun invoke(
        scope: ButtonScope,
        composer: Composer,
        composerable: Int
    ) {
        // Nothing changed since the last composition: skip the content.
        if ((composerable and 0x11) == 16 && composer.skipping) {
            // skipToGroupEnd moves the composer past the content already recorded for this group,
            // so the previous label stays in place.
            composer.skipToGroupEnd()
            return
        }
        // Every value from 0 through 17 has its own branch, so only a negative variant or one
        // above 17 falls through to else, which draws maybe_later in textColor at size 18.
        when (variant) {
            // Variants 0 and 1 draw the same popup_close label in textColor at size 20, and unlike
            // every other branch they set no fontFamily.
            0 -> AppText(
                value = j0_2.T(
                    R.string.popup_close,
                    composer
                ), color = colors.textColor, fontSize = j0_2.L(20)
            )

            1 -> AppText(
                value = j0_2.T(
                    R.string.popup_close,
                    composer
                ), color = colors.textColor, fontSize = j0_2.L(20)
            )

            // Variant 2 is the only roboto branch that passes no fontSize.
            2 -> AppText(
                value = j0_2.T(
                    R.string.cancel,
                    composer
                ), color = colors.accentColor, fontFamily = j0_2.g(
                    ComposeUiKt.createResourceLoader(
                        R.font.roboto
                    )
                )
            )

            // Variants 3 and 14 are the two branches at size 14; 3 uses textColor and 14 uses
            // accentColor.
            3 -> AppText(
                value = j0_2.T(
                    R.string.not_interested_button,
                    composer
                ), color = colors.textColor, fontSize = j0_2.L(14), fontFamily = j0_2.g(
                    ComposeUiKt.createResourceLoader(
                        R.font.roboto
                    )
                )
            )

            // uppercase(Locale.ROOT) makes the casing independent of the device language, so a
            // Turkish locale does not turn i into a dotted capital.
            5 -> AppText(
                value = j0_2.T(
                    R.string.cancel,
                    composer
                ).uppercase(Locale.ROOT), color = colors.accentColor, fontSize = j0_2.L(18), fontFamily = j0_2.g(
                    ComposeUiKt.createResourceLoader(
                        R.font.roboto
                    )
                )
            )

            // This branch passes the resource id as a raw integer instead of an R.string constant.
            11 -> AppText(
                value = j0_2.T(
                    2131886313,
                    composer
                ), color = colors.accentColor, fontSize = j0_2.L(16), fontFamily = j0_2.g(
                    ComposeUiKt.createResourceLoader(
                        R.font.roboto
                    )
                )
            )

            8 -> AppText(
                value = j0_2.T(
                    R.string.cancel_uppercase,
                    composer
                ), color = colors.accentColor, fontSize = j0_2.L(20), fontFamily = j0_2.g(
                    ComposeUiKt.createResourceLoader(
                        R.font.roboto
                    )
                )
            )

            // Variants 9 and 15 differ from 8 only in size, 18 against 20.
            9, 15 -> AppText(
                value = j0_2.T(
                    R.string.cancel_uppercase,
                    composer
                ), color = colors.accentColor, fontSize = j0_2.L(18), fontFamily = j0_2.g(
                    ComposeUiKt.createResourceLoader(
                        R.font.roboto
                    )
                )
            )

            14 -> AppText(
                value = j0_2.T(
                    R.string.maybe_later,
                    composer
                ), color = colors.accentColor, fontSize = j0_2.L(14), fontFamily = j0_2.g(
                    ComposeUiKt.createResourceLoader(
                        R.font.roboto
                    )
                )
            )

            6, 7, 10, 12, 16, 17 -> AppText(
                value = j0_2.T(
                    R.string.cancel,
                    composer
                ), color = colors.accentColor, fontSize = j0_2.L(18), fontFamily = j0_2.g(
                    ComposeUiKt.createResourceLoader(
                        R.font.roboto
                    )
                )
            )

            // Variant 4 draws the same label in the same style as 6, 7, 10, 12, 16 and 17.
            4 -> AppText(
                value = j0_2.T(
                    R.string.cancel,
                    composer
                ), color = colors.accentColor, fontSize = j0_2.L(18), fontFamily = j0_2.g(
                    ComposeUiKt.createResourceLoader(
                        R.font.roboto
                    )
                )
            )

            // ok_uppercase still goes through uppercase(Locale.ROOT), so the label is upper case
            // whatever the resource holds.
            13 -> AppText(
                value = j0_2.T(
                    R.string.ok_uppercase,
                    composer
                ).uppercase(Locale.ROOT), color = colors.accentColor, fontSize = j0_2.L(18), fontFamily = j0_2.g(
                    ComposeUiKt.createResourceLoader(
                        R.font.roboto
                    )
                )
            )

            else -> AppText(
                value = j0_2.T(
                    R.string.maybe_later,
                    composer
                ), color = colors.textColor, fontSize = j0_2.L(18), fontFamily = j0_2.g(
                    ComposeUiKt.createResourceLoader(
                        R.font.roboto
                    )
                )
            )
        }
    }
}
