/*
 * Starts SplashActivity as a launcher tap would and checks which activity it opens next: the
 * language screen on a first run, the main screen once the GDPR flag is stored, and the recycle
 * bin after a deletion-notice tap. The state it depends on is held in static fields and in
 * "MyPreferences" in device-protected storage. setUp resets both, since each test gets a new
 * application while the statics remain.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.prefs.AppPreferences;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.LanguageActivity;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.MainActivity;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.RecycleBinActivity;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SplashActivity;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.TrashAvailableIntentHandlerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash routes a first run, a run after GDPR was accepted and a deletion-notice tap. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // Only the notice-tap test expects this flag to be true, so it must start false.
        TrashAvailableIntentHandlerActivity.isUpComingDeletionNotificationClicked = false;
        // Set to true before each test, so every launch starts from the same value.
        MainActivity.isInBackground = true;
        // The preferences are held statically; each test has a new application and files.
        AppPreferences.Companion.setPrefs(null);
        AppPreferences.INSTANCE.setPrefs(null);
    }

    /**
     * setup() takes the splash through create, start and resume, and idle() runs the work it
     * posted. The intent returned is dereferenced by every caller, so a splash that starts nothing
     * makes the test fail with a NullPointerException.
     */
    private Intent launch() {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * commit() writes synchronously, so the flag is stored before the splash reads it.
     */
    private static void putGdprAccepted(Context context) {
        context.createDeviceProtectedStorageContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
                .edit().putBoolean("GdprAccepted", true).commit();
    }

    @Test
    public void firstRunOpensTheLanguageScreenAndCountsTheLaunch() {
        Intent next = launch();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // The default here is true, so the assertion passes only when the extra is present and
        // false.
        assertFalse(next.getBooleanExtra("isFromSettings", true));
        // Idles again before reading, so work still posted after the start also runs; a single
        // launch must leave the count at 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, app.createDeviceProtectedStorageContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
                .getInt("LaunchCount", 0));
    }

    @Test
    public void acceptedGdprOpensTheMainScreen() {
        putGdprAccepted(app);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void deletionNoticeTapOpensTheRecycleBinThroughTheSplash() {
        putGdprAccepted(app);
        Robolectric.buildActivity(TrashAvailableIntentHandlerActivity.class).setup();
        // Taking the handler's intent off the queue here means the later launch() returns the
        // intent the splash itself started.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(TrashAvailableIntentHandlerActivity.isUpComingDeletionNotificationClicked);
        assertEquals(RecycleBinActivity.class.getName(), launch().getComponent().getClassName());
    }
}
