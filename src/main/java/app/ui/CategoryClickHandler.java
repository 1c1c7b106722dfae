/*
 * Click action that records one analytics event and then opens a storage screen, both chosen by
 * the branch number given at construction. invoke lazily creates the Firebase analytics instance
 * in the static ResourceAccess.analytics field, which every instance shares. It logs a named event
 * through AnalyticsLogger and then hands the context and both launchers to a ComposeUiKt or
 * StorageUiHelpers helper. Branches 0 to 20 log Main_ events and pass a FileCategory or CacheType.
 * Branches 21 to 25 and every other value log SecondaryStorage_ events and pass a ScanConfig.
 * Several branch numbers lead to the same event and screen.
 */
package app.ui;

import android.content.Context;

import androidx.datastore.preferences.protobuf.ResourceAccess;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import app.prefs.CacheType;
import app.prefs.FileCategory;
import app.prefs.ScanConfig;
import app.storage.compose.StorageUiHelpers;
import base.Unit;
import app.dialog.ComposeUiKt;
import app.files.AnalyticsLogger;

public final class CategoryClickHandler implements functions.Action {
    /**
     * Selects the case in invoke. Values 0 to 25 have their own case; any other value, negative
     * ones included, takes the default.
     */
    public final int branch;
    public final Context context;
    /**
     * This launcher and the one below are handed unchanged, in this order, to whichever helper the
     * branch picks. This class never launches them itself.
     */
    public final results.ActivityResultLauncher navigator;
    public final results.ActivityResultLauncher launcher;

    public CategoryClickHandler(Context context, results.ActivityResultLauncher navigator, results.ActivityResultLauncher launcher, int branch) {
        this.branch = branch;
        this.context = context;
        this.navigator = navigator;
        this.launcher = launcher;
    }

    /**
     * Every branch returns Unit.INSTANCE once the helper returns. No case catches anything, so an
     * exception from creating analytics, logging or the helper reaches the caller.
     */
    @Override 
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                // The first click that finds the static field null creates the analytics instance.
                // Later clicks, from this or any other instance, reuse it. The check must come
                // before logEvent, which receives the field and would otherwise get null on the
                // first click.
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_ImagesOption_Click");
                ComposeUiKt.openStorageData(this.context, this.navigator, this.launcher, FileCategory.IMAGE);
                return Unit.INSTANCE;
            // Branches 1, 3 and 17 are identical. Each logs Main_DuplicatePhotos_Click and opens
            // the duplicate image screen, which takes no category argument.
            case 1:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_DuplicatePhotos_Click");
                ComposeUiKt.openDuplicateImages(this.context, this.navigator, this.launcher);
                return Unit.INSTANCE;
            case 2:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_AudiosOption_Click");
                ComposeUiKt.openStorageData(this.context, this.navigator, this.launcher, FileCategory.AUDIO);
                return Unit.INSTANCE;
            case 3:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_DuplicatePhotos_Click");
                ComposeUiKt.openDuplicateImages(this.context, this.navigator, this.launcher);
                return Unit.INSTANCE;
            case 4:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_VideosOption_Click");
                ComposeUiKt.openStorageData(this.context, this.navigator, this.launcher, FileCategory.VIDEO);
                return Unit.INSTANCE;
            // Branches 5 and 11 are the same screenshots action, with the same event name and
            // FileCategory.SCREEN_SHOTS.
            case 5:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_ScreenShots_Click");
                ComposeUiKt.openStorageData(this.context, this.navigator, this.launcher, FileCategory.SCREEN_SHOTS);
                return Unit.INSTANCE;
            // Branches 6 and 7 share this documents action; either value logs Main_Documents_Click
            // and opens FileCategory.DOCUMENT.
            case 6:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_Documents_Click");
                ComposeUiKt.openStorageData(this.context, this.navigator, this.launcher, FileCategory.DOCUMENT);
                return Unit.INSTANCE;
            case 7:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_Documents_Click");
                ComposeUiKt.openStorageData(this.context, this.navigator, this.launcher, FileCategory.DOCUMENT);
                return Unit.INSTANCE;
            // Big files and downloads each have a single branch number, 8 and 9, unlike most other
            // categories here.
            case 8:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_BigFiles_Click");
                ComposeUiKt.openStorageData(this.context, this.navigator, this.launcher, FileCategory.BIG_FILES);
                return Unit.INSTANCE;
            case 9:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_Downloads_Click");
                ComposeUiKt.openStorageData(this.context, this.navigator, this.launcher, FileCategory.DOWNLOADS);
                return Unit.INSTANCE;
            // Branches 10 and 12 share this other media action.
            case 10:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_OtherMediaOption_Click");
                ComposeUiKt.openStorageData(this.context, this.navigator, this.launcher, FileCategory.OTHER_MEDIA);
                return Unit.INSTANCE;
            case 11:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_ScreenShots_Click");
                ComposeUiKt.openStorageData(this.context, this.navigator, this.launcher, FileCategory.SCREEN_SHOTS);
                return Unit.INSTANCE;
            case 12:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_OtherMediaOption_Click");
                ComposeUiKt.openStorageData(this.context, this.navigator, this.launcher, FileCategory.OTHER_MEDIA);
                return Unit.INSTANCE;
            // Branches 13, 15, 16, 19 and 20 call openTempData with a CacheType in place of
            // openStorageData with a FileCategory. The event and launchers are handled in the same
            // way.
            case 13:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_ThumbnailFilesOption_Click");
                ComposeUiKt.openTempData(this.context, this.navigator, this.launcher, CacheType.THUMBNAIL);
                return Unit.INSTANCE;
            // Branches 14 and 18 share the compressed files action.
            case 14:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_CompressedFiles_Click");
                ComposeUiKt.openStorageData(this.context, this.navigator, this.launcher, FileCategory.COMPRESSED_FILES);
                return Unit.INSTANCE;
            // Branches 15 and 19 both open the apps cache, and branches 16 and 20 both open the
            // other cache, through openTempData.
            case 15:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_AppsCache_Click");
                ComposeUiKt.openTempData(this.context, this.navigator, this.launcher, CacheType.APPS_CACHE);
                return Unit.INSTANCE;
            case 16:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_OtherCache_Click");
                ComposeUiKt.openTempData(this.context, this.navigator, this.launcher, CacheType.OTHER_CACHE);
                return Unit.INSTANCE;
            case 17:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_DuplicatePhotos_Click");
                ComposeUiKt.openDuplicateImages(this.context, this.navigator, this.launcher);
                return Unit.INSTANCE;
            case 18:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_CompressedFiles_Click");
                ComposeUiKt.openStorageData(this.context, this.navigator, this.launcher, FileCategory.COMPRESSED_FILES);
                return Unit.INSTANCE;
            case 19:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_AppsCache_Click");
                ComposeUiKt.openTempData(this.context, this.navigator, this.launcher, CacheType.APPS_CACHE);
                return Unit.INSTANCE;
            case 20:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "Main_OtherCache_Click");
                ComposeUiKt.openTempData(this.context, this.navigator, this.launcher, CacheType.OTHER_CACHE);
                return Unit.INSTANCE;
            // From this branch on, events carry the SecondaryStorage_ prefix. The screen is opened
            // by StorageUiHelpers.launchSecondaryStorageData with a ScanConfig value rather than a
            // FileCategory.
            case 21:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "SecondaryStorage_ImagesOption_Click");
                StorageUiHelpers.launchSecondaryStorageData(this.context, this.navigator, this.launcher, ScanConfig.IMAGE);
                return Unit.INSTANCE;
            case 22:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "SecondaryStorage_AudiosOption_Click");
                StorageUiHelpers.launchSecondaryStorageData(this.context, this.navigator, this.launcher, ScanConfig.AUDIO);
                return Unit.INSTANCE;
            case 23:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "SecondaryStorage_VideosOption_Click");
                StorageUiHelpers.launchSecondaryStorageData(this.context, this.navigator, this.launcher, ScanConfig.VIDEO);
                return Unit.INSTANCE;
            case 24:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "SecondaryStorage_Documents_Click");
                StorageUiHelpers.launchSecondaryStorageData(this.context, this.navigator, this.launcher, ScanConfig.DOCUMENT);
                return Unit.INSTANCE;
            case 25:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "SecondaryStorage_BigFiles_Click");
                StorageUiHelpers.launchSecondaryStorageData(this.context, this.navigator, this.launcher, ScanConfig.BIG_FILES);
                return Unit.INSTANCE;
            // The default catches every branch outside 0 to 25. A value such as 26 or -1 logs
            // SecondaryStorage_ScreenShots_Click and opens the secondary screenshots screen.
            default:
                if (ResourceAccess.analytics == null) {
                    ResourceAccess.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                }
                AnalyticsLogger.logEvent(ResourceAccess.analytics, "SecondaryStorage_ScreenShots_Click");
                StorageUiHelpers.launchSecondaryStorageData(this.context, this.navigator, this.launcher, ScanConfig.SCREEN_SHOTS);
                return Unit.INSTANCE;
        }
    }
}
