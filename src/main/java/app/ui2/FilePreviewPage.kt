package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.prefs.FileType
import app.storage.StorageUtils
import app.storage.model.FileItem
import app.storage2.FileSelectionViewModel
import app.storage2.StorageViewModel
import app.ui.FileOpenAction
import app.ui.getFileIcon
import coil.ImageLoader
import coil.imageLoader
import androidx.compose.foundation.pager.PagerState
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import java.io.File

// The pieces the preview cards GridItemContent and FilePreviewItem (a FileItem each) call by these names.

/**
 * One page of the preview card's pager, drawn as MediaPagerContent draws its pages: images and
 * videos show their thumbnail (coil, 512 px), other files their type's icon in the file-icon tint.
 * The page shown in the details below is drawn at full size and opacity, the others at 95% size and
 * half opacity (the end values of GraphicsScaleBlock).
 */
@Composable
fun FilePreviewPage(file: FileItem, isCurrent: Boolean, context: Context, imageLoader: ImageLoader, cornerRadius: Dp) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp)
            .graphicsLayer {
                alpha = if (isCurrent) 1f else 0.5f
                scaleX = if (isCurrent) 1f else 0.95f
                scaleY = if (isCurrent) 1f else 0.95f
            }
            .clip(RoundedCornerShape(cornerRadius)),
        contentAlignment = Alignment.Center
    ) {
        if (file.type == FileType.IMAGE || file.type == FileType.VIDEO) {
            AsyncImage(
                model = ImageRequest.Builder(context).data(File(file.path)).size(512).build(),
                contentDescription = file.title,
                imageLoader = imageLoader,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            Icon(
                painter = painterResource(getFileIcon(context, file.type, file.title)),
                contentDescription = file.title,
                modifier = Modifier.size(96.dp),
                tint = colorResource(R.color.file_icon_tint)
            )
        }
    }
}

/** The card's checkbox: marks [file] selected or not, in the file and in the selection. */
fun FileSelectionViewModel.setSelected(file: FileItem, selected: Boolean) {
    file.isSelect.value = selected
    setFileItemsSelected(listOf(file), selected)
}

/** The same for the storage view model's selection (the card outside selection mode). */
fun StorageViewModel.setSelected(file: FileItem, selected: Boolean) {
    file.isSelect.value = selected
    updateSelection(listOf(file), selected)
}

/** Opens [file] in another app, as the file lists' "open" does (FileOpenAction, FileItem variant). */
fun StorageUtils.openFile(context: Context, file: FileItem) {
    FileOpenAction(context, 1).invoke(file)
}

/**
 * FilePreviewItem's pager page: [page] of [files] as [FilePreviewPage] draws it, current when it is
 * the pager's current page; without a loader the app's shared coil loader is used.
 */
@Composable
fun PreviewPage(page: Int, pagerState: PagerState, files: List<FileItem>, context: Context, loader: ImageLoader?, cornerRadius: Float) {
    FilePreviewPage(files[page], page == pagerState.currentPage, context, loader ?: context.imageLoader, cornerRadius.dp)
}

/**
 * FilePreviewItem's checkbox: in multi-select mode the file goes to this selection, otherwise to
 * the storage view model's, as GridItemContent does with its isSelectionMode.
 */
fun FileSelectionViewModel.onPreviewChecked(checked: Boolean, file: FileItem, multiSelect: Boolean, storageViewModel: StorageViewModel) {
    if (multiSelect) {
        setSelected(file, checked)
    } else {
        storageViewModel.setSelected(file, checked)
    }
}
