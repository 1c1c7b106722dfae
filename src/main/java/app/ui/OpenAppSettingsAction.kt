/*
 * Opens the system app-details settings screen for packageName and runs onDone. It then starts
 * background work in scope: it sets the day-one cleaning flag once, loads files of the type named
 * by settingsStore on the IO dispatcher, and turns on selectAll after a two-second pause.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.edit
import app.storage.StorageUtils
import app.prefs.AppPreferences
import app.prefs.AppUtils
import app.prefs.CacheType
import app.storage2.FileSelectionViewModel
import app.storage2.PlayerViewModel
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpenAppSettingsAction(
    private val context: Context,
    private val packageName: String,
    private val onDone: Function0<Unit>,
    private val scope: CoroutineScope,
    private val cleanupState: PlayerViewModel,
    private val settingsStore: CacheType,
    private val timestamp: Long,
    private val viewModel: FileSelectionViewModel
) : Function0<Unit> {
    override fun invoke() {
        val AUDIO = StorageUtils.documentMimeTypes

        // If the settings screen fails to start, the error is only printed; onDone runs either
        // way.
        try {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).let { intent ->
                intent.data = Uri.parse("package:$packageName")
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onDone()

        scope.launch {
            val connectionState = AppUtils.connectionState
            // The flag is written only when not already set, after ensurePreferences has prepared
            // the prefs. If prefs is still null, the edit is skipped.
            if (!AppPreferences.isFirstTimeCleanedForDay1(context)) {
                with(AppPreferences) {
                    ensurePreferences(context)
                    prefs?.edit {
                        putBoolean("IsFirstTimeCleanedForDay1", true)
                        Unit
                    }
                }
            }
            val name = settingsStore.name
            val isCleaning = RecycleBinService.isCleaning
            val fileType = name.toFileType()
            // A name that toFileType cannot map gives null and skips loading, but selectAll is
            // still set. The delay starts after the IO load returns, so selection waits for
            // loading plus two seconds.
            fileType?.let { selected ->
                withContext(Dispatchers.IO) {
                    cleanupState.loadFiles(selected, timestamp)
                }
            }
            delay(2000L)
            viewModel.selectAll.value = true
        }
    }
}
