/*
 * Draws one grid card for a file, either a recycle-bin entry or a regular file, chosen by kind.
 * The card is a Box holding a Column: a square thumbnail or fallback vector icon on top, and an
 * info block below with the formatted size plus either a day count or the file path. A check badge
 * sits over the top-end corner when the item is selected. Because the class is a @Composable
 * function of ColumnScope, an instance can be passed directly as column content; the constructor
 * fixes the item, theme colours, optional image loader, corner radius, fallback icon and click
 * callback for the card's lifetime.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.AppUtils
import app.prefs.FileType
import app.storage.StorageUtils
import app.storage.model.RecycleBinFile
import app.storage.model.FileItem
import coil.ImageLoader
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import theme.ThemeColors

/**
 * item is typed as Any and is cast in invoke according to kind, so kind 0 must come with a
 * RecycleBinFile and any other kind with a FileItem, or the cast throws ClassCastException. When
 * imageLoader is null, every card falls back to the vector icon from imageRes. cornerRadius is the
 * clip radius for both the thumbnail and the icon.
 */
class ItemCardContent(
    private val item: Any,
    private val theme: ThemeColors,
    private val imageLoader: ImageLoader?,
    private val cornerRadius: Float,
    private val imageRes: Int,

    private val context: Context,
    private val onClick: () -> Unit,
    private val kind : Int
) : @Composable (ColumnScope) -> Unit {
    /**
     * Builds the whole card from the constructor values each time it is composed, picking the
     * layout branch from kind.
     */
    @Composable
    override fun invoke(
        it: ColumnScope
    ) {
        // kind 0 selects the recycle-bin layout, whose second line shows a day count; every other
        // value selects the regular-file layout, whose second line shows the path.
        when (kind){
            0->{
                // An unchecked cast: a mismatched item fails here, before anything is drawn.
                val deletedItem = item as RecycleBinFile
                // The Box draws its children in order, so the check badge declared after the
                // Column is drawn above the thumbnail.
                Box(contentAlignment = Alignment.Center) {
                    Column(
                        modifier = Modifier.fillMaxSize().padding(6.dp),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // 1. Thumbnail / Image
                        if ((deletedItem.fileType == FileType.IMAGE || deletedItem.fileType == FileType.VIDEO) && imageLoader != null) {
                            // Only images and videos get a real thumbnail, and it loads from
                            // fileRecycleBinPath, the copy inside the recycle bin, not the
                            // original location. aspectRatio(1f) makes a square from the full
                            // width. Padding comes before clip, so the rounded corners are cut 6dp
                            // inside that square, and Crop fills it without distortion.
                            StorageImage(
                                loader = imageLoader,
                                data = deletedItem.fileRecycleBinPath,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(1f, false)
                                    .padding(6.dp)
                                    .clip(RoundedCornerShape(cornerRadius)),
                                contentScale = ContentScale.Crop,

                                )
                        } else {
                            // Used for all other file types, and for images and videos when no
                            // loader was supplied. It keeps the same square, padded, rounded
                            // footprint as the thumbnail so cards line up, and its content
                            // description is the file's original path.
                            Icon(
                                imageVector = ImageVector.vectorResource(id = imageRes),
                                contentDescription = deletedItem.fileActualPath,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(1f, false)
                                    .padding(6.dp)
                                    .clip(RoundedCornerShape(cornerRadius)),
                                tint = colorResource(id = R.color.file_icon_tint)
                            )
                        }

                        // Info Container
                        Column(
                            modifier = Modifier.fillMaxSize().padding(5.dp),
                            verticalArrangement = Arrangement.Bottom,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The size text has weight 1f, so it takes whatever width the fixed
                            // 18dp IconButton leaves and ellipsizes on one line when it does not
                            // fit. The IconButton is disabled and has empty content, so it
                            // reserves that 18dp slot but never calls onClick itself.
                            // includeFontPadding false removes the extra font padding so the 12sp
                            // lines stay tight.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // File Size
                                Text(
                                    text = StorageUtils.formatSize(
                                        context,
                                        deletedItem.fileSize
                                    ),
                                    modifier = Modifier.weight(1f).padding(end = 5.dp),
                                    color = theme.textColor,
                                    fontSize = 12.sp,
                                    fontFamily = FontFamily(Font(R.font.bold)),
                                    textAlign = TextAlign.Start,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                                )

                                // Selection Toggle Button
                                IconButton(
                                    onClick = onClick,
                                    modifier = Modifier.size(18.dp),
                                    enabled = false,
                                    interactionSource = null,
                                    content = {}
                                )


                            }

                            // The text is daysSince(fileDeleteTime), a space, then the
                            // rbin_days_left string; for example, if daysSince returns 3, the line
                            // reads 3, a space, then that resource text. The number is shown
                            // exactly as AppUtils returns it, with no rounding or clamping here.
                            Text(

                                text = AppUtils.daysSince(deletedItem.fileDeleteTime).toString() + " " + stringResource(R.string.rbin_days_left),
                                modifier = Modifier.fillMaxWidth(),
                                color = theme.textColor,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.medium)),
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                            )
                        }
                    }

                    // Selected Indicator Icon
                    if (deletedItem.isSelected.value) {
                        // Shown only while isSelected holds true. The modifier sets size(32dp)
                        // before padding(4dp) and then background, so the white circle is 24dp
                        // across inside a 32dp slot, and the check is tinted with the theme
                        // accent.
                        Icon(
                            painter = painterResource(R.drawable.check),
                            contentDescription = "Checked",
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(32.dp)
                                .padding(4.dp)
                                .background(Color.White, CircleShape),
                            tint = theme.accentColor
                        )
                    }
                }

            }
            else ->{
                // The same unchecked cast for the regular-file layout. Here the size and type come
                // from FileItem's size and type fields, and the thumbnail loads from path.
                val currentItem = item as FileItem
                Box(contentAlignment = Alignment.Center) {
                    // In this layout the bottom line shows the full path at 10sp on a single line,
                    // ellipsized at the end, so long paths lose their trailing part, the file
                    // name, first.
                    Column(
                        modifier = Modifier.fillMaxSize().padding(6.dp),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // 1. Thumbnail / Image
                        if ((currentItem.type == FileType.IMAGE || currentItem.type == FileType.VIDEO) && imageLoader != null) {
                            // The thumbnail loads from the file's own path; otherwise it matches
                            // the recycle-bin branch, so a layout change usually has to be made in
                            // both branches.
                            StorageImage(
                                loader = imageLoader,
                                data = currentItem.path,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(1f, false)
                                    .padding(6.dp)
                                    .clip(RoundedCornerShape(cornerRadius)),
                                contentScale = ContentScale.Crop,

                                )
                        } else {
                            // The path also serves as the icon's content description.
                            Icon(
                                imageVector = ImageVector.vectorResource(id = imageRes),
                                contentDescription = currentItem.path,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(1f, false)
                                    .padding(6.dp)
                                    .clip(RoundedCornerShape(cornerRadius)),
                                tint = colorResource(id = R.color.file_icon_tint)
                            )
                        }
                        // Info Container
                        Column(
                            modifier = Modifier.fillMaxSize().padding(5.dp),
                            verticalArrangement = Arrangement.Bottom,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // This row mirrors the recycle-bin card: the weighted size text
                            // followed by the disabled 18dp IconButton with empty content, which
                            // takes space but does not deliver clicks to onClick.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // File Size
                                Text(
                                    text = StorageUtils.formatSize(
                                        context,
                                        currentItem.size
                                    ),
                                    modifier = Modifier.weight(1f).padding(end = 5.dp),
                                    color = theme.textColor,
                                    fontSize = 12.sp,
                                    fontFamily = FontFamily(Font(R.font.bold)),
                                    textAlign = TextAlign.Start,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                                )

                                // Selection Toggle Button
                                IconButton(
                                    onClick = onClick,
                                    modifier = Modifier.size(18.dp),
                                    enabled = false,
                                    interactionSource = null,
                                    content = {}
                                )


                            }

                            // File Path
                            Text(

                                text = currentItem.path,
                                modifier = Modifier.fillMaxWidth(),
                                color = theme.textColor,
                                fontSize = 10.sp,
                                fontFamily = FontFamily(Font(R.font.medium)),
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                            )
                        }
                    }

                    // Selected Indicator Icon
                    if (currentItem.isSelect.value) {
                        // Selection here reads isSelect, not isSelected as in the recycle-bin
                        // branch; the badge styling is identical.
                        Icon(
                            painter = painterResource(R.drawable.check),
                            contentDescription = "Checked",
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(32.dp)
                                .padding(4.dp)
                                .background(Color.White, CircleShape),
                            tint = theme.accentColor
                        )
                    }
                }

            }
        }

    }
}
