/*
 * Draws a card that previews a list of files one page at a time: a header with an icon and a
 * selection checkbox, a swipeable pager, then the file size, the path and a menu button.
 * Everything outside the pager reads the entry at pagerState.currentPage, so swiping changes the
 * icon, checkbox, size, path and menu target together. The card keeps no selection state of its
 * own: the checkbox shows what selectedItems holds and sends each toggle to
 * FileSelectionViewModel. It therefore only flips once the card is recomposed with an updated
 * list.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import app.prefs.FileCategory
import coil.ImageLoader as PreviewLoader
import app.storage.StorageUtils
import app.storage.model.FileItem as FileEntry
import app.storage2.FileSelectionViewModel
import app.storage2.StorageViewModel
import app.ui.FileIcons
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ThemeColors
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

/**
 * The files list must hold an entry at pagerState.currentPage whenever it is non-null, because
 * every row below indexes it directly.
 */
@Composable
fun FilePreviewItem(
    files: List<FileEntry>?,
    compact: Boolean,
    pagerState: PagerState,
    context: Context,
    colors: ThemeColors,
    multiSelect: Boolean,
    fileType: FileCategory?,
    selectedItems: List<FileEntry>,
    viewModel: FileSelectionViewModel,
    selectedFilesCache: StorageViewModel,
    compressViewModel: PreviewLoader?,
    expandItemSpacing: Float,
    onClick: (FileEntry) -> Unit
) {
    // The compact flag adds 16dp of side margin. The corner radius comes straight from
    // expandItemSpacing, so a value of 12f gives 12dp corners.
    Surface(
        modifier = Modifier.padding(horizontal = if (compact) 16.dp else 0.dp),
        shape = RoundedCornerShape(expandItemSpacing.dp),
        color = colors.cardBackground
    ) {
        Column(
            modifier = Modifier.padding(10.dp).wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When files is null, only the empty padded card is drawn, with no header, pager or
            // text.
            if (files != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Compressed files always show the same archive icon
                    val iconRes = if (fileType == FileCategory.COMPRESSED_FILES) {
                        R.drawable.file_icon_compressed
                    } else {
                        val itemType = files[pagerState.currentPage].type
                        val path = files[pagerState.currentPage].path
                        val uri: Uri = files[pagerState.currentPage].contentUri
                        FileIcons.getFileIconRes(context, itemType, path)
                    }
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = "Preview",
                        modifier = Modifier.size(48.dp),
                        tint = colors.accent
                    )
                    // The check uses the list's contains, so an entry counts as selected when
                    // selectedItems holds an equal FileEntry.
                    val isFileSelected = selectedItems.contains(files[pagerState.currentPage])
                    // The toggle passes the current entry, the multiSelect flag and the
                    // StorageViewModel cache to onPreviewChecked. Any change in selection
                    // therefore happens in the view model.
                    Checkbox(
                        checked = isFileSelected,
                        onCheckedChange = { checked ->
                            viewModel.onPreviewChecked(checked, files[pagerState.currentPage], multiSelect, selectedFilesCache)
                        },
                        colors = CheckboxDefaults.colors(checkedColor = colors.accent)
                    )
                }
                // With wider content padding in compact mode (24dp against 16dp), the edges of the
                // neighbouring pages show beside the current one. Each page is drawn by
                // PreviewPage, which gets the page index, the shared pager state, the list, the
                // context, the image loader and the spacing.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.padding(vertical = 5.dp).fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = if (compact) 24.dp else 16.dp)
                ) { page ->
                    PreviewPage(page, pagerState, files, context, compressViewModel, expandItemSpacing)
                }
                // Shows the current entry's size in the text that StorageUtils.formatSize builds
                // with the context, cut to one line.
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
                    // The path takes 0.9 of the row width and the menu button the remaining 0.1.
                    // Long paths wrap to at most five lines before ending in an ellipsis.
                    Text(
                        text = files[pagerState.currentPage].path,
                        modifier = Modifier.weight(0.9f).clickable {
                            // Tapping the path opens the current entry through
                            // StorageUtils.openFile.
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
                    // The menu button does nothing here itself: it hands the current entry to the
                    // caller's onClick.
                    IconButton(
                        onClick = { onClick(files[pagerState.currentPage]) },
                        modifier = Modifier.weight(0.1f).size(32.dp)
                    ) {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null, tint = colors.accent)
                    }
                }
            }
        }
    }
}
