/*
 * Robolectric test of the first-run path from LanguageActivity through GDPRActivity to
 * MainActivity, tapping Compose semantics nodes by their shown text. The language chosen must be
 * saved and applied before the GDPR screen is built. The test therefore switches Robolectric's
 * qualifiers to Spanish and starts that screen from the intent the first screen sent.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsProperties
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A first run: the language chosen is saved and applied, then the GDPR screen, in that language;
 * accepting it, once the terms box is ticked, opens the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // Both static preference holders are cleared, so the saved language and GdprAccepted are
        // read fresh for this application.
        AppPreferences.prefs = null
        AppPreferences.INSTANCE.prefs = null
    }

    private fun click(activity: Activity, text: String) {
        // Matches by prefix, since a label can carry more text after it; then idles so the tap's
        // effects settle.
        tap(nodes(activity).first { shownTexts(it).any { t -> t.startsWith(text) } })
        idle()
    }

    @Test
    fun chosenLanguageIsAppliedThenGdprAcceptedOpensTheMainScreen() {
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        idle()
        click(language, "Español")
        click(language, "Done")
        assertEquals("es", AppPreferences.getSelectedLanguageCode(app))
        // The language is applied app-wide through AppCompat's application locales, not only
        // stored.
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        val next = shadowOf(app).nextStartedActivity
        assertEquals(GDPRActivity::class.java.name, next.component!!.className)
        assertTrue(language.isFinishing)

        // The system starts the next screen in the new app locale.
        RuntimeEnvironment.setQualifiers("+es")
        val gdpr = Robolectric.buildActivity(GDPRActivity::class.java, next).setup().get()
        idle()
        assertFalse(AppPreferences.prefs!!.getBoolean("GdprAccepted", false))
        val accept = nodes(gdpr).first { "Aceptar y continuar" in shownTexts(it) }
        // The disabled state may sit on a parent of the text node, so the whole chain of parents
        // is searched.
        assertTrue(generateSequence(accept) { it.parent }.any { SemanticsProperties.Disabled in it.config })
        tap(nodes(gdpr).first { SemanticsProperties.ToggleableState in it.config })
        click(gdpr, "Aceptar y continuar")
        assertTrue(AppPreferences.prefs!!.getBoolean("GdprAccepted", false))
        // Drains every started activity until none is left; MainActivity need not be the first one
        // started.
        val main = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(main.toString(), MainActivity::class.java.name in main)
    }
}
