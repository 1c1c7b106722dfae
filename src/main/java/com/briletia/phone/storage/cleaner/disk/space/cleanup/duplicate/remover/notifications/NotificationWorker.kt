/*
 * Decides which storage-cleanup reminder notifications to show from a WorkManager coroutine
 * worker, and builds their localized text. doWork gets the FeatureCleaner from the application's
 * Hilt component and hands it to runNotifications. That method loads the feature usage rows, then
 * tries the day-1, day-3/day-7 and recurring paths in that order, so one run can show several
 * notifications. Each path builds a NotificationData through buildNotification, shows it with
 * UiHelper and then records what it sent in AppPreferences or the database, which later runs read.
 * Text comes from getLocalizedStringForLocale using the language code saved in AppPreferences, not
 * the device locale.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.notifications

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.format.Formatter
import androidx.annotation.Keep
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.cleanup.FeatureCleaner
import app.files.AnalyticsLogger
import app.notification.DateComparator
import app.notification.NotificationData
import app.notification.ReminderInterval
import app.prefs.AppPreferences
import app.prefs.ReminderScreen
import app.storage.model.AppSession
import app.storage.model.FeatureUsage
import app.storage.model.StorageCategory
import app.support.UiHelper
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import dagger.hilt.internal.GeneratedComponentManager
import di.SingletonComponentImpl
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Keep
class NotificationWorker(val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    /**
     * The companion members need no worker instance; the worker's notification paths build every
     * message through buildNotification.
     */
    companion object {
        /**
         * Builds a complete NotificationData object (title, message and action)
         * for the given category, size and interval.
         */
        fun buildNotification(
            category: StorageCategory,
            sizeInBytes: Long,
            interval: ReminderInterval,
            context: Context
        ): NotificationData {

            // The fallback uses decimal units, checked from largest down, with two decimals:
            // 1_500_000 bytes gives "1.50 MB" and 5_000 gives "5.00 KB". String.format uses the
            // default locale, so the decimal separator can be a comma.
            val formattedSize = try {
                Formatter.formatFileSize(context, sizeInBytes)
            } catch (e: Exception) {
                when {
                    sizeInBytes >= 1000 * 1000 * 1000 -> "%.2f GB".format(sizeInBytes / (1000.0 * 1000.0 * 1000.0))
                    sizeInBytes >= 1000 * 1000 -> "%.2f MB".format(sizeInBytes / (1000.0 * 1000.0))
                    sizeInBytes >= 1000 -> "%.2f KB".format(sizeInBytes / 1000.0)
                    else -> "$sizeInBytes B"
                }
            }

            // This is a var only because the DAY_3/DAY_7 branch reads the same preference again
            // into it.
            var selectedLanguageCode =
                AppPreferences.getSelectedLanguageCode(context)

            // The when has no else branch, so it must cover every ReminderInterval value; adding a
            // value means adding a branch here.
            val (messageTitle, messageBody) = when (interval) {
                // The body's "###" placeholder is replaced with the formatted size. The title
                // resource is the same one the monthly branch uses.
                ReminderInterval.DAY_1 ->
                    getLocalizedStringForLocale(
                        context,
                        R.string.first_clean_stay_storage_free,        // String resource ID
                        selectedLanguageCode
                    ) to getLocalizedStringForLocale(
                        context,
                        R.string.found_size_junk, // String resource ID
                        selectedLanguageCode
                    ).replace("###", formattedSize ?: "")

                // Reordering StorageCategory changes which text each category gets. Ordinal 1 gets
                // an empty body, so only the title shows. Ordinals 5 and 6 share the cache text.
                // Ordinal 8 always gets the this-week title. All other ordinals get the this-week
                // title on DAY_3 and the last-chance title on DAY_7.
                ReminderInterval.DAY_3, ReminderInterval.DAY_7 -> {
                    selectedLanguageCode = AppPreferences.getSelectedLanguageCode(context)

                    // Branches are keyed by the declaration order of StorageCategory
                    when (category.ordinal) {
                        1 -> getLocalizedStringForLocale(
                            context,
                            R.string.videos_waiting_title, // String resource ID
                            selectedLanguageCode
                        ) to ""

                        5, 6 -> getLocalizedStringForLocale(
                            context,
                            R.string.cache_piling_up_title, // String resource ID
                            selectedLanguageCode
                        ) to getLocalizedStringForLocale(
                            context,
                            R.string.cache_piling_up_body, // String resource ID
                            selectedLanguageCode
                        )

                        // In the body, "XXX" becomes the formatted size and "YYY" becomes the
                        // category name from getLocalizedText.
                        8 -> {
                            val body = getLocalizedStringForLocale(
                                context,
                                R.string.cleaned_content,
                                selectedLanguageCode
                            ).replace("XXX", formattedSize.toString())
                                .replace("YYY", category.getLocalizedText(context))
                            getLocalizedStringForLocale(
                                context,
                                R.string.this_week_change_life_storage, // String resource ID
                                selectedLanguageCode
                            ) to body
                        }

                        else -> {
                            val body = getLocalizedStringForLocale(
                                context,
                                R.string.cleaned_content,
                                selectedLanguageCode
                            ).replace("XXX", formattedSize.toString())
                                .replace("YYY", category.getLocalizedText(context))
                            val offerTitle =
                                if (interval == ReminderInterval.DAY_3) getLocalizedStringForLocale(
                                    context,
                                    R.string.this_week_change_life_storage, // String resource ID
                                    selectedLanguageCode
                                )
                                else getLocalizedStringForLocale(
                                    context,
                                    R.string.last_chance,              // String resource ID
                                    selectedLanguageCode
                                )

                            offerTitle to body
                        }
                    }
                }

                // sendRecurringNotifications turns a random screen into a category, and this
                // branch turns it back. So DUPLICATE_PHOTOS, BIG_FILES and any other category each
                // select one of the three bodies, while all share one title.
                ReminderInterval.RECURRING_15_DAYS -> {
                    // The message text depends on the screen that matches the category.
                    val targetScreen = when (category) {
                        StorageCategory.DUPLICATE_PHOTOS -> ReminderScreen.DuplicatePhotos
                        StorageCategory.BIG_FILES -> ReminderScreen.BigFiles
                        else -> ReminderScreen.MainActivity
                    }

                    val messageBody = when (targetScreen) {
                        ReminderScreen.DuplicatePhotos -> getLocalizedStringForLocale(
                            context,
                            R.string.find_fix_duplicate, // String resource ID
                            selectedLanguageCode
                        )

                        ReminderScreen.BigFiles -> getLocalizedStringForLocale(
                            context,
                            R.string.delete_clean_up_big_file,              // String resource ID
                            selectedLanguageCode
                        )

                        ReminderScreen.MainActivity -> getLocalizedStringForLocale(
                            context,
                            R.string.stay_on_top_of_your_file,              // String resource ID
                            selectedLanguageCode
                        )
                    }
                    val messageTitle = getLocalizedStringForLocale(
                        context,
                        R.string.record_speed_cleaning_now, // String resource ID
                        selectedLanguageCode
                    )

                    messageTitle to messageBody
                }

                // The monthly message reuses the DAY_1 title with an appreciation body. It has no
                // placeholder, so the size passed in does not appear.
                ReminderInterval.RECURRING_MONTHLY ->
                    getLocalizedStringForLocale(
                        context,
                        R.string.first_clean_stay_storage_free, // String resource ID
                        selectedLanguageCode
                    ) to getLocalizedStringForLocale(
                        context,
                        R.string.appreciation_body, // String resource ID
                        selectedLanguageCode
                    )
            }

            // The id combines both ordinals. For example, category ordinal 3 with interval ordinal
            // 2 gives 302, and each pair stays distinct while interval ordinals stay below 100.
            // Repeating a pair reuses its id.
            val notificationId = category.ordinal * 100 + interval.ordinal
            // DAY_3 and RECURRING_MONTHLY share action 2, DAY_7 gets 1, and DAY_1 and
            // RECURRING_15_DAYS fall to 3.
            val actionType = when (interval) {
                ReminderInterval.DAY_3 -> 2
                ReminderInterval.DAY_7 -> 1
                ReminderInterval.RECURRING_MONTHLY -> 2
                else -> 3
            }

            return NotificationData(
                id = notificationId,
                title = messageTitle,
                shortMessage = messageBody,
                category = category,
                action = actionType,
                sizeBytes = sizeInBytes,
                interval = interval
            )
        }

        /**
         * Only "en" and "hi" are used as stored. Any other saved language code makes the category
         * name resolve in English.
         */
        fun StorageCategory.getLocalizedText(context: Context): String {
            val selectedLanguageCode = AppPreferences.getSelectedLanguageCode(context)
            val isLocalized = selectedLanguageCode == "en" || selectedLanguageCode == "hi"

            val resId = textResId
            return if (isLocalized) {
                getLocalizedStringForLocale(context, resId, AppPreferences.getSelectedLanguageCode(context))
            } else {
                getLocalizedStringForLocale(context, resId, "en")
            }
        }

        /**
         * The configuration is copied before its locale is overridden, so the caller's context
         * keeps its own locale. A fresh configuration context is created on every call, and the
         * string is read from its resources.
         */
        fun getLocalizedStringForLocale(context: Context, resId: Int, locale: String): String {
            val config = Configuration(context.resources.configuration)
            config.setLocale(Locale(locale))
            val localizedContext = context.createConfigurationContext(config)
            return localizedContext.resources.getString(resId)
        }
    }

    /**
     * Work runs on the IO dispatcher. If the application context is not a
     * GeneratedComponentManager, nothing is sent but the result is still success. A component of
     * another type makes the cast throw, which is caught and reported as failure, as is any other
     * Exception from the notification paths.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // The repository is the app's singleton FeatureCleaner, taken from its Hilt component.
            (applicationContext as? GeneratedComponentManager<*>)?.let {
                (it.generatedComponent() as SingletonComponentImpl).featureCleanerProvider.get()
            }?.let {
                runNotifications(applicationContext, it)
            }
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }

    /**
     * The rows loaded here are read before any path updates the database. The day-3/7 and
     * recurring paths therefore see the state from before this run, while the day-1 path loads its
     * own copy.
     */
    suspend fun runNotifications(context: Context, repo: FeatureCleaner) {
        val now = Date()

        // Loads every feature usage row
        val featureTypes = repo.myDatabaseDao.getAllFeatureUsages()

        // Day 1 Notification
        val isDay1Fired = AppPreferences.isDay1NotificationFired(context)

        // Day 1 needs both its fired preference unset and the first-clean preference set.
        if (!isDay1Fired &&
            AppPreferences.isFirstTimeCleanedForDay1(context)
        ) {
            sendDay1Notification(context, repo)
        }

        val isDay3NotificationFired: Boolean =
            AppPreferences.isDay3NotificationFired(context)
        val isDay7NotificationFired: Boolean =
            AppPreferences.isDay7NotificationFired(context)
        // Day 3 & 7 Notifications
        if (!isDay3NotificationFired || !isDay7NotificationFired) {
            // The call is skipped only once both preferences are set. sendDayNotifications itself
            // checks the per-row sent flags, not these preferences.
            sendDayNotifications(context, featureTypes, now, repo)
        }

        // Recurring Notifications (Day 15 & 30)
        sendRecurringNotifications(context, featureTypes, now, repo)
    }

    /**
     * Candidates are rows with deletePermanent set and day1NotificationSent unset, ordered by
     * DateComparator(1). On an empty list first() throws NoSuchElementException, which the catch
     * swallows, so nothing is shown or recorded.
     */
    suspend fun sendDay1Notification(context: Context, repo: FeatureCleaner) {
        try {
            val featureTypes = repo.myDatabaseDao.getAllFeatureUsages()

            val day1Notification = featureTypes.filterNot {
                it.day1NotificationSent ||
                        !it.deletePermanent
            }.sortedWith(DateComparator(1))

            // A zero size returns before the fired preference is set, so the next run checks
            // again.
            if (day1Notification.first().lastDeletedSizeInBytes == 0L)
                return

            // RECYCLE_BIN fixes the id and passes the first row's last deleted size into the "###"
            // text.
            val dayNotification = buildNotification(
                StorageCategory.RECYCLE_BIN,
                day1Notification.first().lastDeletedSizeInBytes,
                ReminderInterval.DAY_1,
                context
            )
            UiHelper.showDailyEngagementNotification(
                context = context,
                notificationData = dayNotification
            )

            FirebaseCrashlytics.getInstance()
                .log("Notification Shown:: Type: ${ReminderInterval.DAY_1.name}")

            AppPreferences.setDay1NotificationFired(context).apply()
            Firebase.analytics.logEvent("Day1_noti_shown", Bundle())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun sendDayNotifications(
        context: Context,
        allFeatures: List<FeatureUsage>,
        now: Date,
        repo: FeatureCleaner
    ) {
        // Each row gets key 7, 3 or 0 from the whole days since its last clean, or since its last
        // scan if it was never cleaned. toDays truncates, so 3 days 23 hours counts as 3. For
        // example, a non-recycle-bin row with size and no sent flag at 8 days gets key 7, and at 5
        // days gets key 0 and is never sent.
        val groupedByDay = allFeatures.groupBy {
            val daysSince = TimeUnit.MILLISECONDS.toDays(
                now.time - (it.lastCleanTimestamp ?: it.lastScanTimestamp).time
            )

            when {
                daysSince in 7..8 && it.featureType != StorageCategory.RECYCLE_BIN && !it.day7NotificationSent && it.totalSizeInBytes != 0L && daysSince < 9 -> 7
                daysSince in 3..4 && it.featureType != StorageCategory.RECYCLE_BIN && !it.day3NotificationSent && it.totalSizeInBytes != 0L && daysSince < 5 -> 3
                else -> 0
            }
        }

        // Key 3 is handled before key 7, so one run can show both reminders.
        for (type in arrayOf(3, 7)) {
            val group = groupedByDay[type] ?: continue
            if (group.isEmpty()) continue

            // Only the first row by DateComparator(0) drives the text, yet every row in the group
            // is flagged below.
            val target = group.sortedWith(DateComparator(0))
                .first()
            val dayNotification = buildNotification(
                target.featureType,
                target.totalSizeInBytes,
                if (type == 3) ReminderInterval.DAY_3 else ReminderInterval.DAY_7,
                context
            )
            UiHelper.showDailyEngagementNotification(
                context = context,
                notificationData = dayNotification
            )

            if (type == 3) {
                FirebaseCrashlytics.getInstance()
                    .log("Notification Shown:: Type: ${ReminderInterval.DAY_3.name}")
                AppPreferences.setDay3NotificationFired(context)
                AnalyticsLogger.logEvent(Firebase.analytics, "Day3_noti_shown")
            } else {
                AppPreferences.setDay7NotificationFired(context)
                FirebaseCrashlytics.getInstance()
                    .log("Notification Shown:: Type: ${ReminderInterval.DAY_7.name}")
                AnalyticsLogger.logEvent(Firebase.analytics, "Day7_noti_shown")
            }

            // Each grouped row gets its day flag set, with 0 for day 3 and 1 for day 7. The
            // grouping above then skips these rows on later runs.
            for (feature in group) {
                repo.myDatabaseDao.updateSentNotificationFlag(
                    feature.featureType,
                    if (type == 3) 0 else 1, isRecurring = false
                )
            }
        }
    }


    /**
     * The recurring path returns silently if there is no session row or no first-open time.
     */
    suspend fun sendRecurringNotifications(
        context: Context,
        allFeatures: List<FeatureUsage>,
        now: Date,
        repo: FeatureCleaner
    ) {
        // Loads the app session row
        val appSession: AppSession = repo.myDatabaseDao.getFirstTimeOpenSession() ?: return

        val installDate = appSession.firstTimeOpenTimeStamp ?: return
        val thirtyDaysInMs = TimeUnit.DAYS.toMillis(30)

        // A missing appreciation time counts as 0, so the first appreciation depends only on 30
        // days having passed since install.
        val lastAppreciationTimestamp =
            appSession.lastAppreciationNotificationSent?.time ?: 0L

        // Rule 1: Check for a 30-day Appreciation notification (highest priority)
        if (now.time - lastAppreciationTimestamp >= thirtyDaysInMs && now.time - installDate.time >= thirtyDaysInMs) {
            // The size is 0 because the monthly text has no placeholder. PHOTOS only fixes the id.
            val appreciationNotification = buildNotification(
                StorageCategory.PHOTOS,
                0L,
                ReminderInterval.RECURRING_MONTHLY,
                context
            )
            UiHelper.showDailyEngagementNotification(
                context = context,
                notificationData = appreciationNotification
            )

            // Update the appreciation timestamp in the database.
            repo.myDatabaseDao.updateAppreciationNotificationSent(
                lastNotificationTimestamp = now,
                appSessionId = appSession.id
            )
            FirebaseCrashlytics.getInstance()
                .log("Notification Shown:: Type: DAY_30_Appreciate")

            AnalyticsLogger.logEvent(Firebase.analytics, "Day30_Appreciate_noti_shown")
            return
        }

        // Rule 2: If 30 days haven't passed, fall back to checking for a regular reminder.
        val currentDate = Date()
        // The screen is picked at random on each run, before eligibility is known, and it decides
        // both the category and the body text.
        val targetScreen = ReminderScreen.entries.toTypedArray().random()

        val fifteenDayInMillis = TimeUnit.DAYS.toMillis(15)
        // A row qualifies once its last scan is at least 15 days old and its last recurring
        // reminder is at least 15 days old or absent. For example, a row scanned 20 days ago but
        // reminded 10 days ago does not qualify.
        val eligibleFeatures = allFeatures.filter {
            val oldRecurring = it.lastRecurringNotificationSent?.time ?: 0L
            currentDate.time - it.lastScanTimestamp.time >= fifteenDayInMillis &&
                    currentDate.time - oldRecurring >= fifteenDayInMillis
        }

        if (eligibleFeatures.isNotEmpty()) {
            // Any screen other than DuplicatePhotos or BigFiles maps to PHOTOS, which
            // buildNotification maps back to the MainActivity body.
            val category = when (targetScreen) {
                ReminderScreen.DuplicatePhotos -> StorageCategory.DUPLICATE_PHOTOS
                ReminderScreen.BigFiles -> StorageCategory.BIG_FILES
                else -> {
                    StorageCategory.PHOTOS
                }
            }
            // One notification covers all eligible rows. Its size is 0 because the 15-day bodies
            // take no size.
            val recurringNotification = buildNotification(
                category,
                0L,
                ReminderInterval.RECURRING_15_DAYS,
                context
            )
            UiHelper.showDailyEngagementNotification(
                context = context,
                notificationData = recurringNotification
            )

            // Update the recurring timestamp for all features.
            for (feature in allFeatures) {
                // Every row is stamped with currentDate, not just the eligible ones, so the 15-day
                // window restarts for all features together.
                repo.myDatabaseDao.updateSentNotificationFlag(
                    feature.featureType,
                    timestamp = currentDate,
                    isRecurring = true
                )
            }
            FirebaseCrashlytics.getInstance()
                .log("Notification Shown:: Type: DAY_15")
            AnalyticsLogger.logEvent(Firebase.analytics, "Day15_remind_noti_shown")
        }
    }
}
