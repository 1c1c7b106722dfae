/*
 * Stacks a rounded surface holding InfoCardContent and the app's icon, loaded through Coil, both
 * aligned to the top center of one Box. The surface is pushed down so the icon, drawn after it,
 * overlaps its upper edge. Box draws its children in order, so the icon has to stay after the
 * Surface to appear on top. Every constructor value except imageLoader is forwarded to
 * InfoCardContent, and imageLoader only feeds the icon painter.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import app.prefs.CacheType
import app.storage.StorageUtils
import app.storage2.FileSelectionViewModel
import app.storage2.PlayerViewModel
import theme.ThemeColors

/**
 * Outer card: the info card surface with the app icon placed over its top edge.
 */
class OuterCardContent(
    private val isExpanded: Boolean,
    private val colors: ThemeColors,
    private val context: Context,
    private val packageName: String,
    private val imageLoader: ImageLoader,
    private val titleText: String,
    private val onClose: () -> Unit,
    private val scope: CoroutineScope,
    private val playerViewModel: PlayerViewModel,
    private val cacheType: CacheType,
    private val size: Long,
    private val selectionViewModel: FileSelectionViewModel
) {
    @Composable
    operator fun invoke() {
        Box(contentAlignment = Alignment.TopCenter) {
            // This offset works together with the icon size below and the header height in
            // InfoCardContent: 45dp against a 100dp icon, or 35dp against an 80dp icon.
            val topPadding = if (isExpanded) 45.dp else 35.dp

            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = topPadding)
                    .wrapContentHeight(),
                shape = RoundedCornerShape(15.dp),
                color = colors.surfaceColor
            ) {
                InfoCardContent(
                    isExpanded,
                    colors,
                    titleText,
                    onClose,
                    context,
                    packageName,
                    scope,
                    playerViewModel,
                    cacheType,
                    size,
                    selectionViewModel
                )()
            }

            // The icon data is whatever StorageUtils.getAppIcon returns for the package. The size
            // call limits decoding to 512 pixels. The same drawable serves as both placeholder and
            // error image, so a failed load looks the same as a pending one.
            val request = ImageRequest.Builder(context)
                .data(StorageUtils.getAppIcon(context, packageName))
                .crossfade(true)
                .size(512)
                .placeholder(2131230952)
                .error(2131230952)
                .build()
            // The painter loads through the shared imageLoader rather than a new loader.
            val painter = rememberAsyncImagePainter(request, imageLoader)
            val cornerRadius = 12.dp

            // The shadow and the clip use the same 12dp rounded shape, so the icon's corners match
            // its shadow.
            Box(
                modifier = Modifier
                    .shadow(16.dp, RoundedCornerShape(cornerRadius))
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(Color.Transparent, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                // The icon is 100dp in expanded mode and 80dp otherwise. Accessibility services
                // read "icon" as its description.
                Image(
                    painter = painter,
                    contentDescription = "icon",
                    modifier = Modifier.size(if (isExpanded) 100.dp else 80.dp)
                )
            }
        }
    }
}
