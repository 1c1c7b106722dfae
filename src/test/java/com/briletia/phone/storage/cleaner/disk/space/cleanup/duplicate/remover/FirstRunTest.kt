package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.GDPRActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.LanguageActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A first run: the language chosen is saved and applied, then the GDPR screen; accepting it opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        AppPreferences.prefs = null
        AppPreferences.INSTANCE.prefs = null
    }

    private fun idle() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun click(activity: Activity, text: String) {
        fun find(view: View): Boolean {
            if (view is ViewRootForTest) {
                val node = view.semanticsOwner.getAllSemanticsNodes(true).firstOrNull {
                    it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.startsWith(text) } == true
                }
                node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke()?.let { return true }
            }
            return view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) }
        }
        assertTrue("\"$text\" on screen", find(activity.window.decorView))
        idle()
    }

    @Test
    fun chosenLanguageIsAppliedThenGdprAcceptedOpensTheMainScreen() {
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        idle()
        click(language, "Español")
        click(language, "Done")
        assertEquals("es", AppPreferences.getSelectedLanguageCode(app))
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        val next = shadowOf(app).nextStartedActivity
        assertEquals(GDPRActivity::class.java.name, next.component!!.className)
        assertTrue(language.isFinishing)

        val gdpr = Robolectric.buildActivity(GDPRActivity::class.java, next).setup().get()
        idle()
        assertFalse(AppPreferences.prefs!!.getBoolean("GdprAccepted", false))
        click(gdpr, "Accept and continue")
        assertTrue(AppPreferences.prefs!!.getBoolean("GdprAccepted", false))
        val main = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(main.toString(), MainActivity::class.java.name in main)
    }
}
