package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.ImageLoader
import coil.compose.AsyncImage

/**
 * Thumbnail of a stored file (an image, or a video's frame) loaded through the screen's coil
 * [loader]; [data] is the file's path or uri.
 */
@Composable
fun StorageImage(
    loader: ImageLoader,
    data: Any?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    AsyncImage(
        model = data,
        contentDescription = null,
        imageLoader = loader,
        modifier = modifier,
        contentScale = contentScale
    )
}
