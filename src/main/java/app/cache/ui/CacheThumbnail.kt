/*
 * Draws one cache cell as a stack in a Box: the image that Coil loads asynchronously through the
 * caller's ImageLoader, then the size label, then the check icon, each painted over the one
 * before. Tap and long press go straight to the caller's lambdas. The cell keeps no state of its
 * own, so whether it shows as checked comes only from the checked argument.
 */
package app.cache.ui

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.storage.StorageUtils
import app.storage.model.TempFileItem
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import theme.RenderSurface
import theme.ThemeColors
import java.io.File

/**
 * One cell of a thumbnail grid on the cache screens: the cached image, its size in [textSize]
 * over the bottom edge, and a check mark while [checked]. A tap calls [onClick] (the grids toggle
 * the item's selection), a long press [onLongClick]. [width] and [height] are in dp; without
 * [colors] the theme's colours are used.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
@JvmName("CacheThumbnail")
fun CacheComposables.CacheThumbnail(
    context: Context,
    imageLoader: ImageLoader,
    width: Float,
    height: Float,
    item: TempFileItem,
    textSize: TextUnit,
    colors: ThemeColors?,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    checked: Boolean
) {
    val themeColors = colors ?: RenderSurface.localThemeColors.current
    // Size is applied before padding, so a 100 × 100 cell draws a 96 × 96 image. The clickable
    // comes after the padding, so the 2 dp margin does not react to taps.
    Box(
        Modifier
            .size(width.dp, height.dp)
            .padding(2.dp)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
    ) {
        // The File at item.path is the data, so Coil decodes the cached file itself. A new request
        // is built on each recomposition of the cell.
        val request = ImageRequest.Builder(context)
            .data(File(item.path))
            .crossfade(true)
            .build()
        // Crop fills the whole cell and trims the longer side. The card background shows through
        // until the image loads, or when the image cannot be decoded.
        Image(
            painter = rememberAsyncImagePainter(request, imageLoader),
            contentDescription = item.title,
            modifier = Modifier.fillMaxSize().background(themeColors.cardBackground),
            contentScale = ContentScale.Crop
        )
        Text(
            text = StorageUtils.formatSize(context, item.size),
            modifier = Modifier
                .align(Alignment.BottomStart)
                .background(Color.Black.copy(alpha = 0.5f))
                .padding(horizontal = 4.dp),
            color = Color.White,
            fontSize = textSize,
            maxLines = 1
        )
        // Drawn last so the check sits above the image in the top-right corner.
        if (checked) {
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd).padding(4.dp),
                tint = themeColors.checkboxColor
            )
        }
    }
}
