/*
 * Supplies the composable slots of UiHelper.InfoDialog as function objects that the dialog calls
 * with a Composer and change flags. Each slot first checks whether Compose may skip it. Otherwise
 * it emits its content through the call helper, using the ThemeColors it was built with.
 */
package dialogs

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.support.call
import theme.ThemeColors
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

/** Confirm button of UiHelper.InfoDialog: the platform "OK", which closes the dialog. */
class DialogConfirmButton(val kind: Int, val onDismiss: () -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 3) == 2 && composer.skipping) {
            // Skipping keeps what this group drew in the previous composition instead of drawing
            // it again.
            composer.skipToGroupEnd()
            return
        }
        composer.call {
            // The button runs only onDismiss, and its text comes from the platform string
            // resources, so it follows the device language.
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(android.R.string.ok))
            }
        }
    }
}

/** Icon slot of UiHelper.InfoDialog: the info icon (drawable 0x7F0800F5) when shown, else empty. */
class DialogIconSlot(val visible: Boolean, val colors: ThemeColors) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (visible) {
            composer.call {
                // contentDescription is null, so accessibility services treat the icon as
                // decoration; its tint follows the theme's iconColor.
                Icon(painter = painterResource(R.drawable.ic_info_dialog), contentDescription = null, tint = colors.iconColor)
            }
        }
    }
}

/** Title of UiHelper.InfoDialog; a highlighted title is drawn in the brand colour. */
class DialogTitle(val highlight: Boolean, val title: String, val colors: ThemeColors) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The title is centred, 18 sp and semibold in both cases; only the colour depends on
        // highlight, so for example highlight false gives colors.textColor.
        composer.call {
            Text(
                text = title,
                color = if (highlight) colors.primary else colors.textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
    }
}

/** Body text of UiHelper.InfoDialog. */
class DialogText(val colors: ThemeColors, val text: String, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.call {
            // Body text uses the secondary text colour at 14 sp, smaller than the 18 sp title.
            Text(text = text, color = colors.secondaryTextColor, fontSize = 14.sp)
        }
    }
}
