/*
 * Draws one file entry as a 100dp-tall card: a square thumbnail or a fallback icon on the left,
 * then a weighted column with the size, date, title and subtitle, then a check mark when the item
 * is checked. The class is itself a composable lambda with a ColumnScope receiver, so a caller
 * hands it over as Column-scoped content and Compose invokes it during composition. Everything it
 * shows comes from constructor values and the FileItem, and it holds no state of its own.
 */
package app.ui

import android.content.Context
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.storage.model.FileItem
import app.prefs.FileType
import app.storage.StorageUtils
import theme.ThemeColors

/**
 * cornerRadius goes straight into RoundedCornerShape(Float), which reads it as pixels, not dp;
 * fallbackIcon is a resource id that is loaded as a vector.
 */
private class ItemCardContent2(
    private val item: FileItem,
    private val thumbnailPainter: Painter?,
    private val cornerRadius: Float,
    private val fallbackIcon: Int,
    private val colors: ThemeColors,
    private val showSelection: Boolean,
    private val onCheckedChange: () -> Unit,
    private val context: Context
) : @Composable ColumnScope.(Composer, Int) -> Unit
{
    @Composable
    override fun invoke(columnScope: ColumnScope, composer: Composer, flags: Int)
    {
        // The fixed 100dp height is the space that every child's fillMaxHeight measures against,
        // and the row inside is centred in it.
        Box(modifier = Modifier.fillMaxWidth().height(100.dp), contentAlignment = Alignment.Center)
        {
            Row(modifier = Modifier.padding(5.dp), verticalAlignment = Alignment.CenterVertically)
            {
                // A thumbnail needs both an IMAGE or VIDEO type and a non-null painter; any other
                // type, or a null painter, falls through to the vector icon.
                if ((item.type == FileType.IMAGE || item.type == FileType.VIDEO) && thumbnailPainter != null)
                {
                    // aspectRatio with matchHeightConstraintsFirst takes the width from the
                    // height, so the picture is square: 100dp less 5dp of row padding on each side
                    // is 90dp, less 5dp more on each side is 80dp by 80dp, cropped to fill it.
                    Image(
                        painter = thumbnailPainter,
                        contentDescription = item.title,
                        modifier = Modifier.padding(5.dp)
                            .fillMaxHeight()
                            .aspectRatio(1f, matchHeightConstraintsFirst = true)
                            .clip(RoundedCornerShape(cornerRadius)),
                        contentScale = ContentScale.Crop
                    )
                }
                else
                {
                    // It uses the same modifier chain as the thumbnail, so the icon takes the same
                    // square footprint; fallbackIcon must point at a vector drawable, because it
                    // is read with ImageVector.vectorResource.
                    Icon(
                        imageVector = ImageVector.vectorResource(fallbackIcon),
                        contentDescription = item.title,
                        modifier = Modifier.padding(5.dp)
                            .fillMaxHeight()
                            .aspectRatio(1f, matchHeightConstraintsFirst = true)
                            .clip(RoundedCornerShape(cornerRadius)),
                        tint = colorResource(R.color.theme_accent)
                    )
                }

                // weight(1f) gives this column all the row width left over after the left square
                // and any check mark, and SpaceEvenly spreads its four lines over the full height.
                Column(
                    modifier = Modifier.weight(1f).padding(5.dp).fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceEvenly
                )
                {
                    Row
                    {
                        // The button's look comes from a content lambda defined outside this card,
                        // and the button is fixed at 18dp beside the size text.
                        IconButton(
                            onClick = onCheckedChange,
                            modifier = Modifier.size(18.dp),
                            enabled = false,
                            content = CallbackHolder.iconButtonContent
                        )
                        // In this inner row, fillMaxWidth takes whatever the 18dp button leaves,
                        // with an 8dp gap before the text; the size string is built by
                        // StorageUtils.formatSize using the context.
                        Text(
                            text = StorageUtils.formatSize(context, item.size),
                            modifier = Modifier.fillMaxWidth().padding(start = 8.dp),
                            color = colors.textColor,
                            fontSize = 15.sp,
                            fontFamily = FontFamily(Font(R.font.decor)),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
                        )
                    }
                    Text(
                        text = dateFormat.format(item.date),
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.textColor,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.text)),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
                    )
                    // The title is the only line drawn in secondaryTextColor, and it is cut to one
                    // line with an ellipsis.
                    Text(
                        text = item.title,
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.secondaryTextColor,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.text)),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
                    )
                    // The subtitle may wrap to two lines, while the other lines are held to one,
                    // so a long subtitle ends in an ellipsis after its second line.
                    Text(
                        text = item.subtitle,
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.textColor,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.text)),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
                    )
                }

                if (item.checked.value)
                {
                    // A 32dp box less 4dp of padding on each side leaves 24dp for the check glyph.
                    Icon(
                        painter = painterResource(R.drawable.baseline_check_24),
                        contentDescription = "Checked",
                        modifier = Modifier.size(32.dp).padding(4.dp),
                        tint = colors.iconTint
                    )
                    // The 20dp trailing gap is added only when the item is checked and
                    // showSelection is true; an unchecked item gets neither the icon nor the gap.
                    if (showSelection)
                    {
                        Spacer(modifier = Modifier.width(20.dp))
                    }
                }
            }
        }
    }
}
