package app.dialog

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * The app's icon button: the drawable [imageRes] with [contentDescription] in a material3 icon
 * button that runs [onClick], whatever it returns (VisibilityContent passes GridViewToggleAction;
 * the top-bar icons call it in compiled form).
 */
@Composable
fun IconButton(
    imageRes: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    onClick: () -> Any?
) {
    androidx.compose.material3.IconButton(onClick = { onClick() }, modifier = modifier) {
        Icon(painter = painterResource(imageRes), contentDescription = contentDescription)
    }
}
