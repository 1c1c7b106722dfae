/*
 * Draws one cache entry as a 100dp-high row: a square thumbnail or a tinted placeholder, then a
 * column with the size text, the title and, for types other than app and other cache, the path,
 * then a trailing element. The thumbnail readiness flag and the size text come from produceState.
 * The card therefore first shows the placeholder and an empty size line, and updates once the
 * producers set their values. App-cache entries end in a gradient-bordered button that runs
 * onClick; every other type shows a check icon only while the item is selected.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import style.gradientBrush as borderBrush
import app.prefs.CacheType
import app.storage.model.TempFileItem
import theme.ThemeColors
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

/**
 * Holds everything one card needs; compact only shifts the outer start and end paddings, onClick
 * is used only by the app-cache button, and context only by the size producer.
 */
class CacheItemCard(
    val item: TempFileItem,
    val image: Painter?,
    val compact: Boolean,
    val cornerRadius: Dp,
    val colors: ThemeColors,
    val onClick: () -> Unit,
    val context: Context,
    val fontSize: TextUnit
) {
    // Card content: thumbnail or placeholder icon, the file texts and a trailing action or check mark.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The fixed 100dp height bounds the row, and the thumbnail's fillMaxHeight with a square
        // aspect ratio turns that height into its width.
        Box(modifier = Modifier.fillMaxWidth().height(100.dp)) {
            Row(
                modifier = Modifier.padding(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Starts false and restarts only when item changes; the producer, kept across
                // recompositions by remember, decides when the thumbnail may be shown.
                val thumbnailReady by produceState(
                    false,
                    item,
                    remember(image, item) { ThumbnailReadyProducer(image, item) }
                )
                // Both checks are needed: readiness alone does not make image non-null, and a null
                // painter falls back to the placeholder.
                if (thumbnailReady && image != null) {
                    Image(
                        painter = image,
                        contentDescription = item.title,
                        modifier = Modifier
                            .padding(start = if (compact) 10.dp else 5.dp, top = 5.dp, end = 5.dp, bottom = 5.dp)
                            .fillMaxHeight()
                            .aspectRatio(1f, true)
                            .clip(RoundedCornerShape(cornerRadius)),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Icon(
                        painter = painterResource(R.drawable.cache_item_placeholder),
                        contentDescription = item.title,
                        modifier = Modifier
                            .padding(5.dp)
                            .fillMaxHeight()
                            .aspectRatio(1f, true)
                            .clip(RoundedCornerShape(cornerRadius)),
                        tint = colors.iconColor
                    )
                }
                // weight(1f) gives the texts all width left between the leading image and the
                // trailing button or icon.
                Column(
                    modifier = Modifier.weight(1f).padding(5.dp).fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceEvenly
                ) {
                    // App and other cache entries get a spacer here and another at the end instead
                    // of the path line, so SpaceEvenly spreads four children (spacer, size, title,
                    // spacer) rather than three (size, title, path).
                    if (item.type == CacheType.APPS_CACHE || item.type == CacheType.OTHER_CACHE) {
                        Spacer(Modifier.height(10.dp))
                    }
                    // Begins as an empty string, so the line is blank until the producer writes
                    // the size; it restarts when item.size changes.
                    val sizeText by produceState(
                        "",
                        item.size,
                        remember(item.size, context) { SizeTextProducer(item.size, context) }
                    )
                    Text(
                        text = sizeText,
                        modifier = Modifier.fillMaxWidth().padding(start = 8.dp),
                        color = colors.secondaryTextColor,
                        fontSize = 15.sp,
                        fontFamily = FontFamily(Font(R.font.medium)),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
                    )
                    // Only the title follows the caller's fontSize; the other texts use fixed
                    // sizes.
                    Text(
                        text = item.title,
                        modifier = Modifier.fillMaxWidth().padding(start = 8.dp),
                        color = colors.textPrimary,
                        fontSize = fontSize,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
                    )
                    if (item.type != CacheType.APPS_CACHE && item.type != CacheType.OTHER_CACHE) {
                        // The path may wrap to two lines and, unlike the lines above, has no start
                        // padding.
                        Text(
                            text = item.path,
                            modifier = Modifier.fillMaxWidth(),
                            color = colors.secondaryTextColor,
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
                        )
                    }
                    if (item.type == CacheType.APPS_CACHE || item.type == CacheType.OTHER_CACHE) {
                        Spacer(Modifier.height(10.dp))
                    }
                }
                // This branch comes first, so an app-cache entry never shows the check mark, even
                // when selected.
                if (item.type == CacheType.APPS_CACHE) {
                    Button(
                        onClick = { onClick() },
                        modifier = Modifier.padding(
                            start = 5.dp,
                            top = 5.dp,
                            end = if (compact) 10.dp else 5.dp,
                            bottom = 5.dp
                        ),
                        shape = RoundedCornerShape(6.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                        border = BorderStroke(2.dp, borderBrush())
                    ) {
                        // Button content is delegated to ThemedContent, built with the card colors
                        // and 3, and applied to the button's row scope.
                        ThemedContent(colors, 3)(this)
                    }
                } else if (item.isSelect.value) {
                    // Reached only for non-app-cache items whose isSelect value is true on this
                    // composition; otherwise nothing trails the texts.
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.cache_item_check),
                        contentDescription = "Checked",
                        modifier = Modifier.size(32.dp).padding(4.dp),
                        tint = colors.iconColor
                    )
                }
            }
        }
    }
}
