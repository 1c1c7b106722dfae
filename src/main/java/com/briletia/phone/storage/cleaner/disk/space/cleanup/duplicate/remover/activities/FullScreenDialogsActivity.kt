package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui2.MoreAppsScreen
import theme.RenderSurface
import app.prefs.ScreenType
import app.ui.FullScreenContentLambda
import base.BaseActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.prefs.PermissionMode

/**
 * Full-screen permission dialogs, opened for a result: the dialog is picked by the static
 * [permissionMode] set before the start; every dismiss reports RESULT_DENY, no mode gives 111.
 * A [dialogType] of MORE_APPS shows the "more apps" grid instead.
 */
class FullScreenDialogsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            if (dialogType == ScreenType.MORE_APPS) {
                // The "more apps" grid, in the app's theme.
                val content: @Composable () -> Unit = { MoreAppsScreen(this) }
                RenderSurface.render(false, false, null, composableLambdaInstance(-476499076, true, content), currentComposer, 3072, 7)
            } else {
                FullScreenContentLambda(this, 1).invoke(currentComposer, 0)
            }
        }
    }

    companion object {
        /** The permission the dialog asks for; set by the caller before it starts this activity. */
        @JvmField
        var permissionMode: PermissionMode? = null

        /** The kind of screen the caller opens here (set with permissionMode's caller-side twin). */
        @JvmField
        var dialogType: ScreenType? = null
    }
}
