/*
 * Runs one of several unrelated one-argument actions chosen by type, with target as the captured
 * receiver or value and p1 as the call's argument. The branches start a selection sync on the IO
 * dispatcher, enable analytics, configure a graphics layer, fill an ad view with Compose content,
 * clear the in-app review flag, print collection and map elements, run a Callable or function for
 * an SQLite connection, and indent lines.
 */
package app.ui

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.ComposeView
import androidx.sqlite.SQLiteConnection
import java.util.concurrent.Callable
import app.prefs.AppPreferences
import app.storage2.FileSelectionViewModel
import app.storage2.SelectionSyncJob
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.ump.FormError
import com.google.firebase.analytics.FirebaseAnalytics
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each type selects one behaviour, and target and p1 are cast to what that branch expects, so a
 * mismatched pair throws ClassCastException. Types 8, 9 and every type above 10 take the indent
 * branch.
 */
class MultiActionFunction(val target: Any?, val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {

        when (type) {

            0 -> {

                val isSelectAll = p1 as Boolean

                val viewModel = target as FileSelectionViewModel
                val selectedGroups = viewModel.selectedGroups
                val sortedGroups = viewModel.sortedGroups

                // The sync job is launched in a new IO scope that is not kept, so nothing here
                // waits for or cancels it, and Unit is returned at once.
                CoroutineScope(Dispatchers.IO).launch(
                    block = SelectionSyncJob(
                        isSelectAll,
                        selectedGroups,
                        sortedGroups,
                        viewModel,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )

                return Unit
            }

            1 -> {

                val formError = p1 as FormError?

                val isInBackground = MainActivity.isInBackground

                // Collection is enabled whatever FormError arrives, including null.
                FirebaseAnalytics.getInstance(target as MainActivity)
                    .setAnalyticsCollectionEnabled(true)

                return Unit
            }

            2 -> {

                // Graphics layer: elevation, shape and clipping
                val layerScope = p1 as GraphicsLayerScope
                layerScope.shadowElevation = 8.0f
                layerScope.shape = target as Shape
                layerScope.clip = true

                return Unit
            }

            3 -> {

                val adView = p1 as NativeAdView

                val context = adView.context
                val composeView = ComposeView(context)
                // Existing children are removed first, so the ad view then holds only the new
                // ComposeView, whose content runs ComposeContentLambda with code 2, target and the
                // ad view.
                adView.removeAllViews()
                adView.addView(composeView)
                val holder = ComposeContentLambda(2, target, adView)
                composeView.setContent { holder(currentComposer, 0) }

                return Unit
            }

            4 -> {

                val result = p1 as Void?

                // The review flow has run: the in-app review is not asked for again.
                AppPreferences.setInAppReviewShow(target as Activity, false)

                return Unit
            }

            5 -> {

                // The identity check prints the marker for an element that is the collection
                // itself instead of printing it through its own toString; a null element prints as
                // null.
                return if (p1 === target) "(this Collection)" else p1.toString()
            }

            6 -> {

                val entry = p1 as Map.Entry<*, *>

                // For key k and value 1 this gives k=1; a key or value that is the map itself
                // becomes (this Map).
                val builder = StringBuilder()
                val key = entry.key
                val keyPart = builder.append(if (key === target) "(this Map)" else key.toString()).append('=')
                val value = entry.value

                return keyPart.append(if (value !== target) value.toString() else "(this Map)").toString()
            }

            7 -> {

                // The connection is only type-checked; types 7 and 10 return the Callable's or the
                // function's result unchanged.
                p1 as SQLiteConnection

                return (target as Callable<*>).call()
            }

            10 -> {

                p1 as SQLiteConnection

                @Suppress("UNCHECKED_CAST")
                return (target as () -> Any?).invoke()
            }

            else -> {

                // Prefixes a line with the indent; blank lines are padded to the indent length
                var line = p1 as String
                val indent = target as String
                // With an indent of two spaces, x becomes the two spaces followed by x, an empty
                // line becomes the indent, and a blank line of four spaces stays as it is because
                // it is not shorter than the indent.
                if (line.isBlank()) {
                    if (line.length < indent.length) {
                        line = indent
                    }
                } else {
                    line = indent + line
                }

                return line
            }
        }
    }
}
