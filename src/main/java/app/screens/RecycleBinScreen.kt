/*
 * Builds the recycle bin screen in Compose from RecycleBinViewModel's flows and
 * RecycleBinService's status flows. Content collects both and reruns RecycleBinCleanupCoroutine
 * each time the service's completion flag changes. It shows a grid whose cards toggle files in and
 * out of the selection. The restore and delete buttons copy the current selection and its size
 * into actionFiles and actionSize. Delete then opens its confirmation dialog at once, while
 * restore goes through TempDataAction's space check first. Confirming runs
 * RecycleBinActionCallback with those copies, and while the service reports a run, its progress
 * dialog is drawn over the screen.
 */
package app.screens

import app.storage.model.AllFileDetailsData
import android.app.Activity
import android.os.Environment
import android.os.StatFs
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.storage.StorageUtils
import app.storage.model.RecycleBinFile
import app.storage2.FileSelectionViewModel
import app.storage2.RecycleBinViewModel
import app.storage2.emitSelectAll
import app.support.UiHelper
import app.ui.DeferredAction
import app.ui.DispatchLambda
import app.ui.ItemCardContent
import app.ui.RecycleBinActionCallback
import app.ui.RecycleBinCleanupCoroutine
import app.ui.TempDataAction
import coil.ImageLoader
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.RecycleBinActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.RenderSurface

/**
 * The recycle bin screen (RecycleBinActivity): the binned files with their size and days left, a
 * select-all box, and restore / delete-for-good of the selection through RecycleBinService, with
 * the service's progress dialog while it runs.
 */
object RecycleBinScreen {

    /**
     * Every flow is read with collectAsState, so each new value recomposes the parts that read it.
     * The dialogs and the progress dialog come after the Scaffold, so they are drawn over it
     * whenever their flags are set.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun Content(activity: RecycleBinActivity, isTablet: Boolean) {
        val context = LocalContext.current
        val colors = RenderSurface.localThemeColors.current
        // viewModel() returns the instance kept by the activity's ViewModelStore, so the list and
        // the selection outlive recomposition and configuration changes.
        val viewModel: RecycleBinViewModel = viewModel()
        // RecycleBinActionCallback hands the service the selected duplicate groups as well; here
        // there are none.
        val fileSelectionViewModel: FileSelectionViewModel = viewModel()
        // Keyed on context, so one loader is reused across recompositions and a new one is made
        // only when the context changes.
        val imageLoader = remember(context) { ImageLoader(context) }
        // Coroutines launched from this scope are cancelled when Content leaves the composition.
        val scope = rememberCoroutineScope()

        // Loaded once; a finished service run (restore or delete) loads the list again.
        val loadedOnce = remember { mutableStateOf(false) }
        val completed by RecycleBinService.isCompletedFlow.collectAsState()
        // Keyed on completed, so the effect runs on first composition and again on every flip of
        // the flag, either way; a flip while the effect is running cancels that run.
        LaunchedEffect(completed) {
            // The reset comes before RecycleBinCleanupCoroutine, which is handed the same
            // loadedOnce state; when completed turns false, the state is left as it is.
            if (completed) loadedOnce.value = false
            (RecycleBinCleanupCoroutine(loadedOnce, viewModel, context, null) as suspend CoroutineScope.() -> Unit)(this)
            // The bin folder's size (and, on the first call, the daily purge's schedule).
            viewModel.updateStorageInfo(context)
        }

        val items by viewModel.selectedItems.collectAsState()
        val loading by viewModel.isLoading.collectAsState()
        val selected by viewModel.duplicateGroups.collectAsState()
        val selectedSize by viewModel.totalSize.collectAsState()
        val folderSize by viewModel.folderSizeText.collectAsState()
        val running by RecycleBinService.isCancelledFlow.collectAsState()
        val finished by RecycleBinService.isFinishedFlow.collectAsState()
        // Rebuilt whenever items changes, so the state handed to DispatchLambda always starts from
        // the current list.
        val itemsState = remember(items) { mutableStateOf(items) }
        // Compares counts only: with 5 files and 5 selected the box is checked, with 5 and 4 it is
        // not, and an empty list never counts as all selected.
        val allSelected = items.isNotEmpty() && selected.size == items.size

        val restoreDialog = remember { mutableStateOf(false) }
        val deleteDialog = remember { mutableStateOf(false) }
        // What the confirmed action is given: the selection and its size when the button was hit.
        val actionSize = remember { mutableStateOf(0L) }
        val actionFiles = remember { mutableStateOf<List<RecycleBinFile>>(emptyList()) }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.rbin_title)) },
                    navigationIcon = {
                        IconButton(onClick = { (context as? Activity)?.finish() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.rbin_back))
                        }
                    },
                    actions = {
                        if (items.isNotEmpty()) {
                            Text(stringResource(R.string.rbin_select_all))
                            // DispatchLambda runs immediately on the click, before the
                            // emitSelectAll coroutine launched after it gets to run.
                            Checkbox(checked = allSelected, onCheckedChange = { checked ->
                                DispatchLambda(2, viewModel, itemsState).invoke(checked)
                                scope.launch { emitSelectAll(viewModel, checked) }
                            })
                        }
                    }
                )
            },
            bottomBar = {
                if (selected.isNotEmpty()) {
                    Column(Modifier.fillMaxWidth().padding(16.dp)) {
                        // Shows how many files are selected and their total size, formatted by
                        // StorageUtils.
                        Text(stringResource(R.string.rbin_selected, selected.size, StorageUtils.formatSize(context, selectedSize)))
                        Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            // Total and free storage are read anew on each click, the free bytes
                            // coming from StatFs on the data directory. Both are wrapped in fresh
                            // states and passed to TempDataAction together with both dialog flags.
                            OutlinedButton(modifier = Modifier.weight(1f), onClick = {
                                actionSize.value = selectedSize
                                actionFiles.value = selected
                                // Restoring needs room for the files: the space check opens the
                                // confirmation, or says there is too little space.
                                TempDataAction(
                                    deleteDialog, context, restoreDialog, actionFiles,
                                    mutableStateOf(StorageUtils.getTotalStorage(context)),
                                    mutableStateOf(StatFs(Environment.getDataDirectory().path).availableBytes),
                                    actionSize
                                ).invoke()
                            }) { Text(stringResource(R.string.rbin_restore)) }
                            // Deleting needs no free space, so this button skips TempDataAction
                            // and opens its dialog directly.
                            Button(modifier = Modifier.weight(1f), onClick = {
                                actionSize.value = selectedSize
                                actionFiles.value = selected
                                deleteDialog.value = true
                            }) { Text(stringResource(R.string.rbin_delete)) }
                        }
                    }
                }
            }
        ) { padding ->
            Column(Modifier.fillMaxSize().padding(padding)) {
                // Shown above every state of the list, including while loading and when empty.
                Text(
                    stringResource(R.string.rbin_retention_note) + "\n" + stringResource(R.string.rbin_folder_size, folderSize),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = colors.textColor
                )
                // Loading is checked before emptiness, so a load in progress never shows the empty
                // message.
                if (loading) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                } else if (items.isEmpty()) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(stringResource(R.string.rbin_empty), color = colors.textColor)
                    }
                } else {
                    // Adaptive fits as many columns as the minimum width allows. A 360 dp phone
                    // leaves 344 dp after the 8 dp padding on each side, which gives 3 columns of
                    // 100 dp; an 800 dp tablet leaves 784 dp, which gives 6 of 125 dp. The weight
                    // lets the grid take the height left under the note.
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(if (isTablet) 125.dp else 100.dp),
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        contentPadding = PaddingValues(8.dp)
                    ) {
                        // Keying by id keeps each card's remembered toggle with its file when the
                        // list changes; two files with the same id would make the grid throw.
                        items(items, key = { it.id }) { item ->
                            // A tap selects the file or drops it from the selection.
                            val toggle = remember(viewModel, item) {
                                // Remembered per viewModel and item, so the Card and
                                // ItemCardContent share one lambda instance that is rebuilt only
                                // when the file changes.
                                DeferredAction(1, viewModel, item)
                            }
                            Card(
                                onClick = toggle,
                                modifier = Modifier.padding(4.dp),
                                colors = CardDefaults.cardColors(containerColor = colors.surfaceColor)
                            ) {
                                // Called with the Card's ColumnScope as receiver and given the
                                // same toggle the Card uses.
                                ItemCardContent(item, colors, imageLoader, 8f, R.drawable.rbin_file, context, toggle, 0)(this)
                            }
                        }
                    }
                }
            }
        }

        if (restoreDialog.value) {
            // The title counts the files copied at the click, not the live selection, which may
            // have changed since.
            ConfirmDialog(
                stringResource(R.string.rbin_restore_title, actionFiles.value.size),
                stringResource(R.string.rbin_restore_message),
                stringResource(R.string.rbin_restore),
                onConfirm = RecycleBinActionCallback(restoreDialog, fileSelectionViewModel, viewModel, context, actionSize, actionFiles, 2),
                onDismiss = { restoreDialog.value = false }
            )
        }
        // Built like the restore dialog, but with the delete flag and 3 where the restore dialog
        // passes 2.
        if (deleteDialog.value) {
            ConfirmDialog(
                stringResource(R.string.rbin_delete_title, actionFiles.value.size),
                stringResource(R.string.rbin_delete_message),
                stringResource(R.string.rbin_delete),
                onConfirm = RecycleBinActionCallback(deleteDialog, fileSelectionViewModel, viewModel, context, actionSize, actionFiles, 3),
                onDismiss = { deleteDialog.value = false }
            )
        }
        // The service raises the first flag when a run starts and the second when it is over.
        if (running && !finished) {
            UiHelper.RecycleBinProgressDialog(0, currentComposer)
        }
    }

    /**
     * The dialog does not close itself on confirm; it stays on screen while the caller's flag is
     * true, so hiding it after confirming is left to onConfirm, which is built with that flag. The
     * back button and taps outside the dialog go to onDismiss, and onConfirm's return value is
     * ignored.
     */
    @Composable
    private fun ConfirmDialog(title: String, message: String, confirm: String, onConfirm: () -> Any?, onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(title) },
            text = { Text(message) },
            confirmButton = { TextButton(onClick = { onConfirm() }) { Text(confirm) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.rbin_cancel)) } }
        )
    }

    /** The bytes a restore needs: the size of the files to restore, held by [selectedSize]. */
    @JvmStatic
    fun RequiredSpace(selectedSize: MutableState<*>): Long = (selectedSize.value as Number).toLong()

    /**
     * The part of the grid's first visible row already scrolled out of view, from the first
     * visible item's [scrollOffset] and its height; [state] is the scrollbar's drag state, which
     * does not change it.
     */
    @JvmStatic
    fun scrollFraction(itemInfo: LazyGridItemInfo, state: MutableState<*>, scrollOffset: Int): Float =
        if (itemInfo.size.height == 0) 0f else scrollOffset.toFloat() / itemInfo.size.height

    /** A bucket of one file, as GroupSizeDispatcher adds the buckets of several: a list. */
    @JvmStatic
    fun singleItemGroup(item: AllFileDetailsData): List<AllFileDetailsData> = listOf(item)
}
