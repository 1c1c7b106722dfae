@file:JvmName("ComposeUiKt")

package app.dialog

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cleanup.FeatureCleaner
import app.prefs.CacheType
import app.prefs.FileCategory
import app.storage.CacheCleaner
import app.storage.StorageUtils
import app.storage.model.ChartSlice
import app.storage.model.StorageDataSizeStructure
import app.storage2.PlayerViewModel
import app.storage2.ProviderViewModel
import app.storage2.ScanTimeJob
import app.storage2.SortPrefsViewModel
import app.storage2.StorageViewModel
import app.ui.CallbackDispatcher
import app.ui.PendingFeatureOpener
import androidx.lifecycle.viewModelScope
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.CustomNotificationHandlerActivity
import app.storage2.StorageLoader
import app.ui.PieChartDrawer
import app.support.call
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.RecycleBinActivity
import dagger.hilt.internal.GeneratedComponentManager
import di.SingletonComponentImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.RenderSurface
import java.text.DateFormat
import java.util.Date

/** Package of the app's activities. */
private const val ACTIVITIES = "com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities"

/**
 * True on tablets: the smallest screen width is at least 600 dp (the sw600dp bucket). It takes the
 * current Composer so compiled-form Java can call it directly; phones are locked to portrait on it.
 */
@OptIn(InternalComposeApi::class)
fun isTabletLayout(composer: Composer): Boolean =
    composer.consume(LocalConfiguration).smallestScreenWidthDp >= 600

/** The font of a font resource id. */
fun createResourceLoader(id: Int): Font = Font(id)

/**
 * All-files access on R and later (the MANAGE_EXTERNAL_STORAGE app op, as
 * Environment.isExternalStorageManager reads it); read and write external storage before.
 */
fun hasStoragePermission(context: Context): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        when (appOps.unsafeCheckOpNoThrow("android:manage_external_storage", Process.myUid(), context.packageName)) {
            AppOpsManager.MODE_ALLOWED -> true
            AppOpsManager.MODE_DEFAULT ->
                ContextCompat.checkSelfPermission(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            else -> false
        }
    } else {
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

/** Usage access (the GET_USAGE_STATS app op) is allowed for this app. */
fun hasUsageStatsPermission(context: Context): Boolean {
    val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    @Suppress("DEPRECATION")
    val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
    return mode == AppOpsManager.MODE_ALLOWED
}

/** POST_NOTIFICATIONS on Tiramisu and later; granted at install before. */
fun hasNotificationPermission(context: Context): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

/**
 * An intent for one of the app's activities, by its class name: the activities are named rather
 * than referenced, so the home screen builds and runs without the screens it opens.
 */
private fun activityIntent(context: Context, name: String): Intent =
    Intent().setClassName(context, "$ACTIVITIES.$name")

/**
 * Opens the file list of a category (StorageDataActivity, int extra "MediaFileItemType" = the
 * category's ordinal) through launcher. Without storage access the permission screen
 * (PermissionActivity) opens instead, through permissionLauncher, as for the SD-card lists
 * (StorageUiHelpers.openSecondaryStorage).
 */
fun openStorageData(
    context: Context,
    launcher: ActivityResultLauncher<Intent>,
    permissionLauncher: ActivityResultLauncher<Intent>,
    category: FileCategory
) {
    if (!hasStoragePermission(context)) {
        permissionLauncher.launch(activityIntent(context, "PermissionActivity"))
        return
    }
    launcher.launch(activityIntent(context, "StorageDataActivity").putExtra("MediaFileItemType", category.ordinal))
}

/** Opens the duplicate photos (DuplicateImageActivity), or the permission screen without storage access. */
fun openDuplicateImages(
    context: Context,
    launcher: ActivityResultLauncher<Intent>,
    permissionLauncher: ActivityResultLauncher<Intent>
) {
    if (!hasStoragePermission(context)) {
        permissionLauncher.launch(activityIntent(context, "PermissionActivity"))
        return
    }
    launcher.launch(activityIntent(context, "DuplicateImageActivity"))
}

/**
 * Opens the cache / junk screen of one kind (TempDataActivity, int extra "TempType" = the
 * CacheType's ordinal), or the permission screen without storage access.
 */
fun openTempData(
    context: Context,
    launcher: ActivityResultLauncher<Intent>,
    permissionLauncher: ActivityResultLauncher<Intent>,
    type: CacheType
) {
    if (!hasStoragePermission(context)) {
        permissionLauncher.launch(activityIntent(context, "PermissionActivity"))
        return
    }
    launcher.launch(activityIntent(context, "TempDataActivity").putExtra("TempType", type.ordinal))
}

/**
 * Opens the recycle bin. The callers pass false after clearing the deletion-notice flag and true
 * from the trash tile; RecycleBinActivity reads no extra, so both open the same screen.
 */
fun startRecycleBinActivity(launcher: ActivityResultLauncher<Intent>, context: Context, fromTile: Boolean) {
    launcher.launch(Intent(context, RecycleBinActivity::class.java))
}

/**
 * Opens the SD-card overview (SecondaryStorageOptionActivity), as the home's secondary-storage
 * button (NavigationAction kind 1) does: no extra; that screen asks for storage access itself.
 */
fun openSecondaryStorageOptions(context: Context, launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(activityIntent(context, "SecondaryStorageOptionActivity"))
}

/** The latest scan time recorded in feature_usage, or null before the first scan. */
private suspend fun lastScanTime(viewModel: PlayerViewModel): Date? =
    try {
        viewModel.featureCleaner.myDatabaseDao.getAllFeatureUsages().maxOfOrNull { it.lastScanTimestamp }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

/** The FeatureCleaner of the application's singleton component (the one Hilt would inject). */
private fun featureCleaner(context: Context): FeatureCleaner =
    ((context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl)
        .featureCleanerProvider.get()

/**
 * The home screen: a top bar with the recycle bin and settings buttons, the storage overview (ring chart of the
 * categories, total / used / free) and a tile per category that opens its screen. The sizes come
 * from StorageLoader into PlayerViewModel; they are loaded again each time the screen is composed
 * anew or a screen opened from it returns.
 */
@Composable
fun MainScreen() {
    val context = LocalContext.current
    val colors = RenderSurface.localThemeColors.current
    val viewModel: PlayerViewModel = viewModel { PlayerViewModel(featureCleaner(context)) }
    // Coming back from an opened screen (a category after deleting files, the permission screen)
    // loads the sizes again.
    val loadCount = remember { mutableIntStateOf(0) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        loadCount.intValue++
    }

    // The loader runs in its own scope on Dispatchers.Default, as StartCleanupJob starts it, so
    // leaving the screen does not cancel a load in progress. The last-scan time shows the previous
    // scan until the loader has recorded this one.
    val lastScan = remember { mutableStateOf<Date?>(null) }
    LaunchedEffect(viewModel, loadCount.intValue) {
        CoroutineScope(Dispatchers.Default).launch {
            lastScan.value = lastScanTime(viewModel)
            StorageLoader(viewModel, context.applicationContext).load()
            lastScan.value = lastScanTime(viewModel)
        }
    }

    // App-open bookkeeping (what ViewModelScopeListener launches when the view model is created):
    // the session row in app_sessions, first open once, then the open time.
    viewModel {
        ProviderViewModel(featureCleaner(context)).also { it.viewModelScope.launch(Dispatchers.IO) { ScanTimeJob(it)() } }
    }
    // A tapped reminder (or deletion notice) opens its feature once this screen is up; the flag is
    // observed, so a tap while the app runs opens it too.
    LaunchedEffect(CustomNotificationHandlerActivity.isHandlingExternalIntent.value) {
        PendingFeatureOpener(context, launcher, launcher, launcher).run()
    }

    val total by viewModel.totalStorage.collectAsState()
    val free by viewModel.freeStorage.collectAsState()
    val usedPercent by viewModel.cacheFraction.collectAsState()
    val loaded by viewModel.loading.collectAsState()
    val slices by viewModel.category.collectAsState()
    val stats by viewModel.stats.collectAsState()
    val cacheSizes by viewModel.cacheSizes.collectAsState()
    // On every start: a reload asked for by the recycle-bin purge is consumed, and whether a
    // removable volume (an SD card) is there is read again (CallbackDispatcher kind 0).
    val storageViewModel: StorageViewModel = viewModel()
    val sortPrefsViewModel: SortPrefsViewModel = viewModel()
    LifecycleStartEffect(storageViewModel, sortPrefsViewModel) {
        CallbackDispatcher(context, storageViewModel, sortPrefsViewModel, 0).invoke(this) as LifecycleStopOrDisposeEffectResult
    }
    val removableStorage by sortPrefsViewModel.removableStorageAvailable.collectAsState()
    val totalBytes = total
    val freeBytes = free
    val usedBytes = if (totalBytes > freeBytes) totalBytes - freeBytes else 0L

    Column(modifier = Modifier.fillMaxSize().padding(top = 30.dp)) {
        // Top bar: the app name, the recycle bin and the settings button.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.app_name),
                modifier = Modifier.weight(1f),
                color = colors.headerColor,
                fontSize = 20.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            IconButton(onClick = { startRecycleBinActivity(launcher, context, true) }) {
                Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.tile_recycle_bin), tint = colors.iconColor)
            }
            IconButton(onClick = { launcher.launch(activityIntent(context, "SettingsActivity")) }) {
                Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.settings), tint = colors.iconColor)
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).padding(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = colors.surfaceColor)
            ) {
                Column(modifier = Modifier.padding(15.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        StorageRing(slices, loaded, usedPercent)
                        Column(modifier = Modifier.weight(1f).padding(start = 15.dp)) {
                            // The figures show "-" until the loader has read the total.
                            val known = totalBytes > 0
                            StorageFigure(stringResource(R.string.total_storage), totalBytes.takeIf { known })
                            StorageFigure(stringResource(R.string.used_storage), usedBytes.takeIf { known })
                            StorageFigure(stringResource(R.string.free_storage), freeBytes.takeIf { known })
                        }
                    }
                    ChartLegend(slices)
                }
            }
            lastScan.value?.let {
                Text(
                    text = stringResource(R.string.last_scan, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(it)),
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    color = colors.secondaryTextColor,
                    fontSize = 13.sp
                )
            }
            // Without storage access the file sizes stay 0; the button opens the permission screen.
            if (!hasStoragePermission(context)) {
                Button(
                    onClick = { launcher.launch(activityIntent(context, "PermissionActivity")) },
                    modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colors.buttonBackground)
                ) {
                    Text(text = stringResource(R.string.storage_permission_needed), color = colors.buttonContentColor)
                }
            }
            CategoryTiles(stats, cacheSizes, removableStorage, launcher)
        }
        // The banner slot at the bottom (UiHelper.BannerAd: AdMob, else a cross-promo banner; none once ads are removed).
        app.support.UiHelper.BannerAd(null, context, context as? android.app.Activity, androidx.compose.runtime.currentComposer, 0)
    }
}

/**
 * The ring of the category slices (PieChartDrawer) with the used percentage inside. The ring grows
 * from the top once the slices are loaded.
 */
@Composable
private fun StorageRing(slices: List<ChartSlice>, loaded: Boolean, usedPercent: Float) {
    val colors = RenderSurface.localThemeColors.current
    val progress = animateFloatAsState(if (loaded) 270f else -90f, tween(1000), label = "ring")
    val sliceState = remember(slices) { mutableStateOf(slices) }
    val drawer = remember(sliceState, progress) { PieChartDrawer(false, sliceState, progress) }
    Box(modifier = Modifier.size(130.dp).aspectRatio(1f), contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.fillMaxSize(), onDraw = drawer)
        Text(
            text = if (loaded) "${usedPercent.toInt()}%" else "-",
            color = colors.textColor,
            fontSize = 22.sp
        )
    }
}

/** One labelled size of the overview; a size not read yet (null) shows "-". */
@Composable
internal fun StorageFigure(label: String, size: Long?) {
    val context = LocalContext.current
    val colors = RenderSurface.localThemeColors.current
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, color = colors.secondaryTextColor, fontSize = 14.sp)
        Text(
            text = if (size == null) "-" else StorageUtils.formatSize(context, size),
            color = colors.textColor,
            fontSize = 16.sp
        )
    }
}

/**
 * A tile per category, in rows, in the order of the app's home tiles; a tap opens the
 * category's screen as the tile actions (CategoryClickHandler) do. A size shows "-" until the
 * loader has collected it; thumbnails, duplicate photos and the SD card have no size on this
 * screen. The SD-card tile is there while a removable volume is.
 */
@Composable
private fun CategoryTiles(
    stats: StorageDataSizeStructure?,
    cacheSizes: CacheCleaner.CacheSizes?,
    removableStorage: Boolean,
    launcher: ActivityResultLauncher<Intent>
) {
    val context = LocalContext.current
    val tiles: List<Triple<Int, Long?, () -> Unit>> = listOf(
        Triple(R.string.tile_images, stats?.totalImagesSize, { openStorageData(context, launcher, launcher, FileCategory.IMAGE) }),
        Triple(R.string.tile_audio, stats?.totalAudiosSize, { openStorageData(context, launcher, launcher, FileCategory.AUDIO) }),
        Triple(R.string.tile_videos, stats?.totalVideosSize, { openStorageData(context, launcher, launcher, FileCategory.VIDEO) }),
        Triple(R.string.tile_documents, stats?.totalDocumentsSize, { openStorageData(context, launcher, launcher, FileCategory.DOCUMENT) }),
        Triple(R.string.tile_big_files, stats?.totalBigFilesSize, { openStorageData(context, launcher, launcher, FileCategory.BIG_FILES) }),
        Triple(R.string.tile_downloads, stats?.downloadSizeStructure?.getTotalSize(), { openStorageData(context, launcher, launcher, FileCategory.DOWNLOADS) }),
        Triple(R.string.tile_other_media, stats?.totalOtherMediaSize, { openStorageData(context, launcher, launcher, FileCategory.OTHER_MEDIA) }),
        Triple(R.string.tile_screenshots, stats?.totalScreenShotsSize, { openStorageData(context, launcher, launcher, FileCategory.SCREEN_SHOTS) }),
        Triple(R.string.tile_thumbnails, null, { openTempData(context, launcher, launcher, CacheType.THUMBNAIL) }),
        Triple(R.string.tile_compressed, stats?.totalCompressedFileSize, { openStorageData(context, launcher, launcher, FileCategory.COMPRESSED_FILES) }),
        Triple(R.string.tile_apps_cache, cacheSizes?.imageSize, { openTempData(context, launcher, launcher, CacheType.APPS_CACHE) }),
        Triple(R.string.tile_other_cache, cacheSizes?.videoSize, { openTempData(context, launcher, launcher, CacheType.OTHER_CACHE) }),
        Triple(R.string.tile_duplicates, null, { openDuplicateImages(context, launcher, launcher) })
    ) + if (removableStorage) listOf(Triple(R.string.tile_sd_card, null, { openSecondaryStorageOptions(context, launcher) })) else emptyList()
    // Three tiles per row, four on wide screens (600dp and more).
    val perRow = if (LocalConfiguration.current.screenWidthDp >= 600) 4 else 3
    for (row in tiles.chunked(perRow)) {
        Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            for ((title, size, onClick) in row) {
                val sized = title != R.string.tile_thumbnails && title != R.string.tile_duplicates && title != R.string.tile_sd_card
                CategoryTile(stringResource(title), size, sized, onClick, Modifier.weight(1f))
            }
            // A short last row keeps the tiles' width.
            for (i in row.size until perRow) {
                Box(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * The ring's legend: the colour of each slice in StorageLoader's order (apps, images, audio,
 * videos, documents, downloads, other, free) with its share of the total storage.
 */
@Composable
internal fun ChartLegend(
    slices: List<ChartSlice>,
    labels: List<Int> = listOf(
        R.string.legend_apps, R.string.tile_images, R.string.tile_audio, R.string.tile_videos,
        R.string.tile_documents, R.string.tile_downloads, R.string.legend_other, R.string.free_storage
    )
) {
    val colors = RenderSurface.localThemeColors.current
    for (row in slices.zip(labels).chunked(2)) {
        Row(modifier = Modifier.fillMaxWidth().padding(top = 6.dp)) {
            for ((slice, label) in row) {
                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                    Box(modifier = Modifier.size(10.dp).background(Color(slice.color.toULong()), CircleShape))
                    Text(
                        text = stringResource(label) + " " + String.format("%.1f%%", slice.fraction.coerceAtLeast(0f)),
                        modifier = Modifier.padding(start = 6.dp),
                        color = colors.secondaryTextColor,
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

@Composable
private fun CategoryTile(title: String, size: Long?, sized: Boolean, onClick: () -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    val colors = RenderSurface.localThemeColors.current
    Card(
        modifier = modifier.clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground)
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
            Text(text = title, color = colors.textColor, fontSize = 14.sp, minLines = 2, maxLines = 2, overflow = TextOverflow.Ellipsis)
            if (sized) {
                Text(
                    text = if (size == null) "-" else StorageUtils.formatSize(context, size),
                    color = colors.secondaryTextColor,
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * The app's top bar (compiled form, callable from Java): a title, a navigation icon with its
 * action and description, and the screen's actions (a RowScope composable lambda). A
 * TopAppBarScrollBehavior, where a screen passes one, makes the bar follow its list's scroll.
 * The title keeps the theme's size: a packed TextUnit can't be rebuilt outside Compose.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun showTitledDialog(
    title: String,
    titleSize: Long,
    icon: androidx.compose.ui.graphics.vector.ImageVector?,
    onNavigationClick: () -> Unit,
    navigationDescription: String?,
    actions: Any?,
    scrollBehavior: Any?,
    extra: Any?,
    firstFlag: Boolean,
    secondFlag: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    composer.call {
        val colors = RenderSurface.localThemeColors.current
        androidx.compose.material3.TopAppBar(
            title = { Text(title, color = colors.textColor, maxLines = 1, overflow = TextOverflow.Ellipsis) },
            navigationIcon = {
                if (icon != null) {
                    IconButton(onClick = onNavigationClick) {
                        Icon(icon, contentDescription = navigationDescription, tint = colors.iconColor)
                    }
                }
            },
            actions = {
                // A composable lambda (ComposableLambda) is a Function2 first, so a cast to a
                // three-argument function type never matches it: cast to ComposableLambda.
                (actions as? androidx.compose.runtime.internal.ComposableLambda)
                    ?.invoke(this, androidx.compose.runtime.currentComposer, 0)
            },
            colors = androidx.compose.material3.TopAppBarDefaults.topAppBarColors(containerColor = colors.surfaceColor),
            scrollBehavior = scrollBehavior as? androidx.compose.material3.TopAppBarScrollBehavior
        )
    }
}

/**
 * The full-screen frame of a screen's content (ScreenContent kind 1 puts the permission screen in
 * it): the theme's surface edge to edge, the content kept clear of the system bars and cutouts.
 */
@Composable
fun WrapWithLayout(content: @Composable () -> Unit) {
    val colors = RenderSurface.localThemeColors.current
    Box(modifier = Modifier.fillMaxSize().background(colors.surfaceColor).safeDrawingPadding()) {
        content()
    }
}
