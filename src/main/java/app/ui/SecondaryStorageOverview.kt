package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.dialog.ChartLegend
import app.dialog.StorageFigure
import app.dialog.hasStoragePermission
import app.dialog.showTitledDialog
import app.prefs.ScanConfig
import app.storage.StorageUtils
import app.storage.model.ChartSlice
import app.storage.model.SecondaryStorageDataSizeStructure
import app.storage2.AdsViewModel
import app.storage2.StatusViewModel
import app.support.call
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.PermissionActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SecondaryStorageDataActivity
import theme.RenderSurface

/**
 * The SD-card overview in compiled form, as SecondaryStorageContent2 calls it (it stands for
 * StorageUiHelpers.secondaryStorageScreen, whose file stays out of the build).
 */
@Suppress("UNUSED_PARAMETER")
fun secondaryStorageScreen(rvInitialState: Int, composer: Composer) {
    composer.call { SecondaryStorageOverview() }
}

/**
 * Opens the files of one type on the SD card (SecondaryStorageDataActivity, int extra
 * "SecondaryStorageFileType" = the ScanConfig's ordinal) through dataLauncher, or the permission
 * screen through permissionLauncher while storage access is missing, the type not passed there
 * (StorageUiHelpers.openSecondaryStorage).
 */
fun openSecondaryStorage(
    context: Context,
    dataLauncher: ActivityResultLauncher<Intent>,
    permissionLauncher: ActivityResultLauncher<Intent>,
    fileType: ScanConfig
) {
    if (hasStoragePermission(context)) {
        dataLauncher.launch(
            Intent(context, SecondaryStorageDataActivity::class.java).putExtra("SecondaryStorageFileType", fileType.ordinal)
        )
        return
    }
    permissionLauncher.launch(Intent(context, PermissionActivity::class.java))
}

/**
 * A view model kept in its class's static instance, created once from the current owner and
 * reused by every later composition (as secondaryStorageScreen keeps its StatusViewModel).
 */
@Composable
private fun <T : androidx.lifecycle.ViewModel> staticViewModel(type: Class<T>, get: () -> T?, set: (T) -> Unit): T {
    val owner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    return get() ?: ViewModelProvider(owner)[type].also(set)
}

/**
 * The SD-card overview (SecondaryStorageOptionActivity): the total, used and free space of the
 * removable volumes, a ring of the category shares and a row per category that opens its files.
 * The loader (InterstitialStartupTask, StorageStatsUpdater) fills StatusViewModel: count is the
 * volumes' total, total their free bytes, progress the used percentage, error the sizes per
 * category and item the slices; loading turns true once the slices are published. The view model
 * lives in its static instance, so the figures stay when the screen is opened again; a return
 * from the permission screen with access granted loads them again (CallbackDispatcher case 2).
 */
@Composable
fun SecondaryStorageOverview() {
    val context = LocalContext.current
    val activity = context as Activity
    val colors = RenderSurface.localThemeColors.current
    val scope = rememberCoroutineScope()
    val viewModel = staticViewModel(StatusViewModel::class.java, { StatusViewModel.instance }, { StatusViewModel.instance = it })
    val adsViewModel = staticViewModel(AdsViewModel::class.java, { AdsViewModel.instance }, { AdsViewModel.instance = it })

    val slices by viewModel.item.collectAsState()
    val count by viewModel.count.collectAsState()
    val total by viewModel.total.collectAsState()
    val calculated by viewModel.loading.collectAsState()
    val progress by viewModel.progress.collectAsState()
    val storageInfo by viewModel.error.collectAsState()

    LaunchedEffect(Unit) {
        InterstitialStartupTask(viewModel, context, adsViewModel, activity).run()
    }
    // The lists' result is not read; the permission screen's result reloads when access is granted.
    val dataLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    val permissionHandler = remember(context, scope, viewModel) { CallbackDispatcher(context, scope, viewModel, 2) }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        permissionHandler.invoke(it)
    }

    // The ring turns from 12 o'clock over 2 s and the percentage counts up to the rounded used
    // share once the slices are in; both go back when a new load starts.
    val sweep = animateFloatAsState(if (calculated) 270f else -90f, tween(2000), label = "sweep")
    val percent by animateIntAsState(if (calculated) Math.rint(progress.toDouble()).toInt() else 0, tween(2000), label = "percent")
    val sizes = storageInfo as? SecondaryStorageDataSizeStructure
    val known = count > 0
    val used = if (count > total) count - total else 0L

    Column(modifier = Modifier.fillMaxSize().background(colors.surfaceColor).statusBarsPadding().navigationBarsPadding()) {
        showTitledDialog(
            stringResource(R.string.sd3_title), 0L, Icons.AutoMirrored.Filled.ArrowBack,
            { activity.finish() }, stringResource(R.string.dup_back),
            null, null, null, false, false, currentComposer, 0, 0
        )
        Column(modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).padding(15.dp)) {
            Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = colors.cardBackground)) {
                Column(modifier = Modifier.padding(15.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        val sliceState = remember(slices) { mutableStateOf(slices) }
                        val drawer = remember(sliceState, sweep) { PieChartDrawer(false, sliceState, sweep) }
                        Box(modifier = Modifier.size(130.dp).aspectRatio(1f), contentAlignment = Alignment.Center) {
                            Canvas(modifier = Modifier.fillMaxSize(), onDraw = drawer)
                            Text(text = if (calculated) "$percent%" else "-", color = colors.textColor, fontSize = 22.sp)
                        }
                        Column(modifier = Modifier.weight(1f).padding(start = 15.dp)) {
                            StorageFigure(stringResource(R.string.total_storage), count.takeIf { known })
                            StorageFigure(stringResource(R.string.used_storage), used.takeIf { known })
                            StorageFigure(stringResource(R.string.free_storage), total.takeIf { known })
                        }
                    }
                    // The legend in StorageStatsUpdater's slice order.
                    ChartLegend(
                        slices,
                        listOf(
                            R.string.tile_images, R.string.tile_audio, R.string.tile_videos,
                            R.string.tile_documents, R.string.legend_other, R.string.free_storage
                        )
                    )
                }
            }
            val rows = listOf(
                Triple(R.string.tile_images, sizes?.totalImagesSize, ScanConfig.PHOTOS),
                Triple(R.string.tile_audio, sizes?.totalAudiosSize, ScanConfig.AUDIOS),
                Triple(R.string.tile_videos, sizes?.totalVideosSize, ScanConfig.VIDEOS),
                Triple(R.string.tile_documents, sizes?.totalDocumentsSize, ScanConfig.RECYCLE_UNKNOWN_FILE),
                Triple(R.string.tile_big_files, sizes?.totalBigFilesSize, ScanConfig.BIG_FILES),
                Triple(R.string.tile_screenshots, sizes?.totalScreenShotsSize, ScanConfig.DUPLICATE_PHOTOS)
            )
            for ((title, size, type) in rows) {
                SdCategoryRow(stringResource(title), size) { openSecondaryStorage(context, dataLauncher, permissionLauncher, type) }
            }
        }
    }
}

/** A category of the card with its size ("-" until read); a tap opens its files. */
@Composable
private fun SdCategoryRow(title: String, size: Long?, onClick: () -> Unit) {
    val context = LocalContext.current
    val colors = RenderSurface.localThemeColors.current
    Card(
        modifier = Modifier.fillMaxWidth().padding(top = 10.dp).clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground)
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = title, modifier = Modifier.weight(1f), color = colors.textColor, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(text = if (size == null) "-" else StorageUtils.formatSize(context, size), color = colors.secondaryTextColor, fontSize = 13.sp)
        }
    }
}
