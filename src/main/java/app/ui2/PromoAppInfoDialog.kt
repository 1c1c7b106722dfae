/*
 * Shows a promoted app's details in a Material 3 alert dialog. Its icon and texts come from
 * resource ids held by the LocalAppData, and its colours come from the current theme. An outside
 * tap, Cancel and Install all end through onDismiss, so the caller decides when the dialog leaves
 * composition. Install first passes the package name to PromoApps.openStore.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ads.LocalAppData
import ads.PromoApps
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import theme.RenderSurface

/**
 * The info dialog of a promoted app that is not installed (AppItemContent's showDialog): its icon,
 * name and description; Install opens its store page and closes the dialog, as ActionLambda kind 2
 * does (PromoApps.openStore with no referrer tag).
 */
@Composable
internal fun PromoAppInfoDialog(app: LocalAppData, onDismiss: () -> Unit) {
    // The context is read here during composition, because the Install button's click lambda runs
    // outside composition and cannot read LocalContext there.
    val context = LocalContext.current
    // The container, the texts and the button labels all take their colours from this theme value.
    val colors = RenderSurface.localThemeColors.current
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = colors.surfaceColor,
        icon = {
            Image(painterResource(app.appIcon), contentDescription = null, modifier = Modifier.size(80.dp))
        },
        title = {
            Text(stringResource(app.appName), color = colors.textColor, textAlign = TextAlign.Center)
        },
        text = {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(app.appDescription), color = colors.secondaryTextColor, textAlign = TextAlign.Center)
                // appDescription1 is an optional second resource id. Copying it into a local lets
                // the null check narrow it to non-null for stringResource.
                val more = app.appDescription1
                if (more != null) {
                    // The 5 dp top padding separates this second paragraph from the first
                    // description.
                    Text(stringResource(more), color = colors.secondaryTextColor, textAlign = TextAlign.Center, modifier = Modifier.padding(top = 5.dp))
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                PromoApps.openStore(context, 0, app.adPackageName)
                onDismiss()
            }) { Text(stringResource(R.string.install_app), color = colors.accent) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.settings_cancel), color = colors.textColor) }
        }
    )
}
