@file:JvmName("ComposeCalls")

package app.ui2

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

// Icon takes a Color and Modifier.size a Dp (inline classes), so their JVM names are mangled and
// the compiled-form Java rows of this package cannot call them. They reach them through these
// plain names; colours come in as the packed values ThemeColors' getters return.

/** Modifier.size([size].dp). */
fun sizeDp(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/** material3 Icon tinted with the packed colour [tint]. */
@Composable
fun tintedIcon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier, tint: Long) {
    Icon(imageVector, contentDescription, modifier, Color(tint.toULong()))
}
