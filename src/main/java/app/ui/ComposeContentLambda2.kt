/*
 * Renders one of three Compose bodies from a single Function2 object, chosen by switchingClass: a
 * storage-management dialog (0), a recycle-bin dialog (1), or a tinted 25 dp icon (any other
 * value, including the 2 set by the Painter constructor). The fields are shared across modes, so
 * their names fit only the icon mode. In the dialog modes, themeColors holds the Activity and icon
 * holds the StorageComposeState. Each dialog mode resolves its strings and icon, remembers a
 * dismiss action keyed on isRtl and the activity, and passes everything to showTitledDialog.
 */
package app.ui

import android.app.Activity
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.icons.AppIcon
import app.purchase.BadgeLambda
import app.storage.compose.StorageComposeState
import theme.ThemeColors
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R as CR
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.RecycleBinActivity
import dialog.showTitledDialog

/**
 * The slots are untyped and invoke casts them per mode, so a slot holding the wrong type for its
 * mode throws ClassCastException during composition.
 */
internal class ComposeContentLambda2 private constructor(
    private val switchingClass: Int,
    private val isRtl: Boolean,
    private val themeColors: Any?,
    private val icon: Any?
) :
    Function2<Composer, Int, Unit> {
    /**
     * Icon mode always uses switchingClass 2, so invoke takes the else branch and reads
     * themeColors as ThemeColors and icon as Painter.
     */
    constructor(
        themeColors: ThemeColors,
        isRtl: Boolean,
        icon: Painter
    ) : this(2, isRtl, themeColors, icon)

    /**
     * In the dialog modes the caller chooses switchingClass, and activity and uiState are stored
     * in the themeColors and icon slots.
     */
    constructor(
        isRtl: Boolean,
        activity: Activity,
        uiState: StorageComposeState,
        switchingClass: Int
    ) : this(switchingClass, isRtl, activity, uiState)

    override fun invoke(composer: Composer, flags: Int) {
        when (this.switchingClass) {
            0 -> {
                // Low two bits equal to 2 mean Compose reports no changed inputs; if the composer
                // also allows skipping, the previous output is kept and the body is not run.
                if (((flags and 3) == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val titleText = stringResource(CR.string.title_manage_storage, composer)
                    // The vector load runs only when isRtl is true, so it gets its own replaceable
                    // group to keep the slot table aligned either way. When isRtl is false the
                    // dialog receives a null icon.
                    composer.startReplaceableGroup(2144397037)
                    val decreaseIconRes = if (this.isRtl)
                        loadVectorResource(CR.drawable.decrease_storage, composer)
                    else
                        null
                    composer.endReplaceableGroup()

                    val closeLabel = stringResource(CR.string.close, composer)
                    // This is a manual remember. The cached action is rebuilt only when isRtl or
                    // the activity changed since the last composition, or when the slot still
                    // holds Composer.Empty on first composition.
                    composer.startReplaceableGroup(-1633490746)
                    var dismissAction = this@ComposeContentLambda2.isRtl.let {
                        val dismiss = composer.changed(it) or
                                composer.changed(this@ComposeContentLambda2.themeColors as Activity?)

                        val cached = composer.rememberedValue()
                        if (dismiss || cached === Composer.Companion.Empty) {
                            val newAction = ActivityFinisher(
                                this@ComposeContentLambda2.isRtl,
                                this@ComposeContentLambda2.themeColors as Activity,
                                2
                            )
                            composer.updateRememberedValue(newAction)
                            newAction
                        } else {
                            cached
                        }
                    }
                    composer.endReplaceableGroup()
                    showTitledDialog(
                        title = titleText,
                        iconRes = 0,
                        icon = decreaseIconRes,
                        onDismiss = dismissAction as () -> Unit,
                        cancelText = closeLabel,
                        uiState = this@ComposeContentLambda2.icon as StorageComposeState?,
                        content = null,
                        composer = composer,
                        i = 930
                    )
                }
            }

            1 -> {
                if (((flags and 3) == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val titleText = stringResource(CR.string.recycle_bin, composer)
                    // Unlike mode 0, the icon is loaded unconditionally, so no replaceable group
                    // surrounds the call.
                    val decreaseIconRes = loadVectorResource(CR.drawable.decrease_storage, composer)

                    val closeLabel = stringResource(CR.string.close, composer)
                    composer.startReplaceableGroup(-1633490746)
                    var dismissAction = this@ComposeContentLambda2.isRtl.let {
                        val dismiss = composer.changed(it) or
                                composer.changed(this@ComposeContentLambda2.themeColors as RecycleBinActivity?)

                        val cached = composer.rememberedValue()
                        if (dismiss || cached === Composer.Companion.Empty) {
                            // This follows the same remember pattern as mode 0, but the activity
                            // must be a RecycleBinActivity and the action is built with 1 instead
                            // of 2.
                            val newAction = ActivityFinisher(
                                this@ComposeContentLambda2.isRtl,
                                this@ComposeContentLambda2.themeColors as RecycleBinActivity,
                                1
                            )
                            composer.updateRememberedValue(newAction)
                            newAction
                        } else {
                            cached
                        }
                    }
                    composer.endReplaceableGroup()
                    showTitledDialog(
                        title = titleText,
                        iconRes = 0,
                        icon = decreaseIconRes,
                        onDismiss = dismissAction as () -> Unit,
                        cancelText = closeLabel,
                        uiState = this@ComposeContentLambda2.icon as StorageComposeState?,
                        content = null,
                        composer = composer,
                        i = 930
                    )
                }
            }

            else -> {
                if (((flags and 3) == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val borderColor = (this.themeColors as ThemeColors).iconTint
                    var mod = Modifier
                    // When isRtl is true, the 25 dp modifier is also passed through flipForRtl
                    // with BadgeLambda.RTL_FLIP.
                    val iconModifier = if (this.isRtl)
                        mod.size(25.dp).flipForRtl(BadgeLambda.RTL_FLIP)
                    else
                        mod.size(25.dp)

                    // The icon is tinted with the theme's iconTint, and the trailing flags 48 and
                    // 0 are forwarded unchanged.
                    AppIcon.showIcon(
                        icon = this.icon as Painter,
                        contentDescription = "Icon",
                        modifier = iconModifier,
                        tint = borderColor,
                        composer = composer,
                        i = 48,
                        i2 = 0
                    )
                }
            }
        }
    }
}
