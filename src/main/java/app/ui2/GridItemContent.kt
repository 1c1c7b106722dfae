/*
 * Draws a card for stepping through files one at a time: a header with the current file's icon and
 * a checkbox, a horizontal pager of FilePreviewPage items, then the current file's size, title and
 * info button. Everything outside the pager's pages reads files[pagerState.currentPage], so files
 * must be non-empty and the pager's current page must stay a valid index into it. When files is
 * null, the card shows only its empty padded column. The checkbox shows membership in
 * selectedFiles but writes to a view model, so it only changes once the caller passes an updated
 * list.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.FileCategory
import app.storage.StorageUtils
import app.storage.model.FileItem
import app.storage2.FileSelectionViewModel
import app.storage2.StorageViewModel
import app.ui.getFileIcon
import theme.ThemeColors
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

// Preview card: file icon with a selection checkbox, a pager of previews, and the current file's details.
@Composable
fun GridItemContent(
    cornerRadius: Dp,
    colors: ThemeColors,
    files: List<FileItem>?,
    pagerState: PagerState,
    context: Context,
    category: FileCategory?,
    selectedFiles: List<FileItem>,
    isSelectionMode: Boolean,
    storageViewModel: StorageViewModel,
    selectionViewModel: FileSelectionViewModel,
    imageLoader: coil.ImageLoader,
    onInfoClick: (FileItem) -> Unit
) {
    Surface(
        modifier = Modifier.padding(horizontal = 48.dp, vertical = 48.dp),
        shape = RoundedCornerShape(cornerRadius),
        color = colors.cardBackground
    ) {
        // The 500 dp minimum height keeps the card the same size when files is null, and gives the
        // weighted pager room to fill.
        Column(
            modifier = Modifier.padding(10.dp).heightIn(min = 500.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null list renders no header, pager or details, but the card surface is still
            // drawn.
            if (files != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Compressed files always get one fixed icon; in every other category the icon
                    // is resolved from the current file's type and title.
                    val icon = if (category == FileCategory.COMPRESSED_FILES) {
                        R.drawable.file_icon_compressed
                    } else {
                        val file = files[pagerState.currentPage]
                        getFileIcon(context, file.type, file.title)
                    }
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = "Preview",
                        modifier = Modifier.size(48.dp),
                        tint = colors.accent
                    )
                    // Uses FileItem equality, so a matching item in selectedFiles ticks the box
                    // even if it is a different instance.
                    val isSelected = selectedFiles.contains(files[pagerState.currentPage])
                    // The file is read from the current page when the click happens, not when the
                    // card was composed. In selection mode the change goes to selectionViewModel;
                    // otherwise it goes to storageViewModel.
                    Checkbox(
                        checked = isSelected,
                        onCheckedChange = { checked ->
                            val file = files[pagerState.currentPage]
                            if (isSelectionMode) {
                                selectionViewModel.setSelected(file, checked)
                            } else {
                                storageViewModel.setSelected(file, checked)
                            }
                        },
                        colors = CheckboxDefaults.colors(checkedColor = colors.accent)
                    )
                }
                // weight(0.9f) makes the pager take the column's leftover height. The 30 dp
                // horizontal content padding lets neighbouring pages show at the edges, and
                // isCurrent tells each page whether it is the focused one.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.padding(vertical = 5.dp).fillMaxWidth().weight(0.9f),
                    contentPadding = PaddingValues(horizontal = 30.dp)
                ) { page ->
                    FilePreviewPage(
                        file = files[page],
                        isCurrent = page == pagerState.currentPage,
                        context = context,
                        imageLoader = imageLoader,
                        cornerRadius = cornerRadius
                    )
                }
                // The size shown is that of the current page's file, formatted through
                // StorageUtils.formatSize, and stays on one line.
                Text(
                    text = StorageUtils.formatSize(context, files[pagerState.currentPage].size),
                    modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
                    color = colors.textPrimary,
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Font(R.font.medium)),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tapping the title opens the current file through StorageUtils.openFile. Long
                    // titles wrap up to five lines, then end in an ellipsis.
                    Text(
                        text = files[pagerState.currentPage].title,
                        modifier = Modifier.weight(0.9f).clickable {
                            StorageUtils.openFile(context, files[pagerState.currentPage])
                        },
                        color = colors.textPrimary,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 5,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                    // The 0.9/0.1 weights split the row between the title and this button. The
                    // callback receives the current page's file, and the caller decides what to
                    // show for it.
                    IconButton(
                        onClick = { onInfoClick(files[pagerState.currentPage]) },
                        modifier = Modifier.weight(0.1f).size(32.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.Info,
                            contentDescription = null,
                            tint = colors.accent
                        )
                    }
                }
            }
        }
    }
}
