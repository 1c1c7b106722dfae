package app.ui

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.painter.Painter
import app.storage.model.TempFileItem
import coil.compose.AsyncImagePainter
import kotlinx.coroutines.flow.first

/**
 * Producer of a cache card's "thumbnail ready" flag (CacheItemCard, remembered on [image] and
 * [item]). Without a painter the flag stays false and the card keeps its placeholder icon. An
 * image that coil loads is ready once its load has succeeded (a failed load keeps the
 * placeholder); any other painter is ready at once.
 */
class ThumbnailReadyProducer(
    private val image: Painter?,
    private val item: TempFileItem
) : suspend (ProduceStateScope<Boolean>) -> Unit {

    override suspend fun invoke(scope: ProduceStateScope<Boolean>) {
        val painter = image ?: return
        if (painter is AsyncImagePainter) {
            val finished = snapshotFlow { painter.state }
                .first { it is AsyncImagePainter.State.Success || it is AsyncImagePainter.State.Error }
            scope.value = finished is AsyncImagePainter.State.Success
        } else {
            scope.value = true
        }
    }
}
