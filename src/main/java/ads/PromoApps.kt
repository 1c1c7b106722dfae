/*
 * Holds a table of promoted apps keyed by short codes, picks one of them by launch count, and
 * builds AdMob requests that respect consent. getCurrentPromo reads a comma-separated code list
 * from preferences and looks the chosen code up in promosByKey, falling back to defaultPromo. It
 * keeps the result in cachedPromo, so later calls return the same entry without reading
 * preferences again. openAppOrStore joins the other methods: launchApp checks isInstalled and
 * starts the app, and openStore runs only when that returns false. The age/adType value 1 tags the
 * store referrer as Banner and 2 as Native; any other value leaves the tag empty.
 */
package ads

import app.purchase.ConsentManager
import app.prefs.AppPreferences
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.net.toUri
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

object PromoApps {

    var bannerPromo: LocalAppData? = null

    /**
     * Returned whenever the chosen code has no entry in promosByKey, and also registered there
     * under "pdf", so both paths yield this same instance.
     */
    val defaultPromo = LocalAppData(
        adCode = "pdf",
        adName = "PDF Scanner",
        adPackageName = "com.sampledev.pdf.editor.scanner.maker.reader.merge.converter",
        appIcon = R.drawable.ic_launcher_pdf,
        appName = R.string.app_name_pdf,
        appDescription = R.string.app_description_pdf,
        appSmallBanner = R.drawable.pdf_banner,
        appBigBanner = R.drawable.pdf_banner_follow,
        appDescription1 = R.string.app_description1_pdf
    )
    /**
     * Set by the first getCurrentPromo call that finds it null; while it is non-null,
     * getCurrentPromo skips the preference lookup and returns it as is.
     */
    var cachedPromo: LocalAppData? = null
    @JvmStatic
    fun createAdRequest(context: Context): AdRequest {
        // A plain request is built only if the consent manager has initialized or the terms have
        // been accepted; otherwise the request carries the AdMob network extras bundle below.
        return if (ConsentManager.initialized || AppPreferences.getTermsAndPrivacy(context)) {
            AdRequest.Builder().build()
        } else {
            val extras = Bundle()
            extras.putInt("npa", 1) // ✅ Non-Personalized Ads
            AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
        }
    }

    /**
     * Keys are the codes that may appear in the StaticNativeAdsList preference. A code with no key
     * here, including one with stray spaces, makes getCurrentPromo use defaultPromo.
     */
    val promosByKey: Map<String, LocalAppData> = mapOf(
        "pdf" to defaultPromo,
        "ac" to LocalAppData(
            adCode = "ac",
            adName = "Alarm Clock",
            adPackageName = "com.sampledev.alarm.clock.smart.sleep.timer.music",
            appIcon = R.drawable.ic_launcher_alarm_clock,
            appName = R.string.app_name_alarm_clock,
            appDescription = R.string.alarm_clock_description,
            appSmallBanner = R.drawable.alarm_clock_banner,
            appBigBanner = R.drawable.alarm_clock_banner_follow
        ),
        "st" to LocalAppData(
            adCode = "st",
            adName = "Sleep Timer",
            adPackageName = "com.sampledev.sleep.timer.off.music.relax",
            appIcon = R.drawable.ic_launcher_sleep_timer,
            appName = R.string.app_name_sleep_timer,
            appDescription = R.string.app_description_small_sleep,
            appSmallBanner = R.drawable.sleep_timer_banner,
            appBigBanner = R.drawable.sleep_timer_banner_follow
        ),
        "fa" to LocalAppData(
            adCode = "fa",
            adName = "Flash Alerts",
            adPackageName = "com.sampledev.Flash.Alerts.LED.Call.SMS.Flashlight",
            appIcon = R.drawable.ic_launcher_flash_alert,
            appName = R.string.app_name_flash_alert,
            appDescription = R.string.app_description_small_flash_alert,
            appSmallBanner = R.drawable.flash_alerts_banner,
            appBigBanner = R.drawable.flash_alerts_banner_follow
        ),
        "fl" to LocalAppData(
            adCode = "fl",
            adName = "Flashlight",
            adPackageName = "com.sampledev.flashlight",
            appIcon = R.drawable.ic_launcher_flashlight,
            appName = R.string.app_name_flashlight,
            appDescription = R.string.app_description_small_flashlight,
            appSmallBanner = R.drawable.flashlight_banner,
            appBigBanner = R.drawable.flashlight_banner_follow
        ),
        "mg" to LocalAppData(
            adCode = "mg",
            adName = "Magnifying Glass",
            adPackageName = "com.sampledev.magnifyingglass",
            appIcon = R.drawable.ic_launcher_magnifyingglass,
            appName = R.string.app_name_magnifyingglass,
            appDescription = R.string.app_description_small_magnifyingglass,
            appSmallBanner = R.drawable.magnifyingglass_banner,
            appBigBanner = R.drawable.magnifyingglass_banner_follow
        ),
        "mi" to LocalAppData(
            adCode = "mi",
            adName = "Mirror",
            adPackageName = "com.sampledev.mirror",
            appIcon = R.drawable.ic_launcher_mirror,
            appName = R.string.app_name_mirror,
            appDescription = R.string.app_description_small_mirror,
            appSmallBanner = R.drawable.mirror_banner,
            appBigBanner = R.drawable.mirror_banner_follow
        ),
        "al" to LocalAppData(
            adCode = "al",
            adName = "App Lock",
            adPackageName = "com.sampledev.applock.protect.lock.app",
            appIcon = R.drawable.ic_launcher_app_lock,
            appName = R.string.app_name_app_lock,
            appDescription = R.string.app_description_small_app_lock,
            appSmallBanner = R.drawable.app_lock_banner,
            appBigBanner = R.drawable.app_lock_banner_follow
        ),
        "cal" to LocalAppData(
            adCode = "cal",
            adName = "Calculator",
            adPackageName = "com.sampledev.calculator.free.app",
            appIcon = R.drawable.ic_launcher_calculator,
            appName = R.string.app_name_calculator,
            appDescription = R.string.app_description_small_calculator,
            appSmallBanner = R.drawable.calculator_banner,
            appBigBanner = R.drawable.calculator_banner_follow
        ),
        "cl" to LocalAppData(
            adCode = "cal",
            adName = "Calculator",
            adPackageName = "com.sampledev.calculator.free.app",
            appIcon = R.drawable.ic_launcher_calculator,
            appName = R.string.app_name_calculator,
            appDescription = R.string.app_description_small_calculator,
            appSmallBanner = R.drawable.calculator_banner,
            appBigBanner = R.drawable.calculator_banner_follow
        ),
        "sw" to LocalAppData(
            adCode = "sw",
            adName = "Stopwatch",
            adPackageName = "com.sampledev.timer.multiple.alarm.stopwatch",
            appIcon = R.drawable.ic_launcher_stopwatch,
            appName = R.string.app_name_stopwatch,
            appDescription = R.string.app_description_small_stopwatch,
            appSmallBanner = R.drawable.stopwatch_banner,
            appBigBanner = R.drawable.stopwatch_banner_follow
        ),
        "qr" to LocalAppData(
            adCode = "qr",
            adName = "QR Scanner",
            adPackageName = "com.sampledev.qr.barcode.scanner.reader.generator",
            appIcon = R.drawable.ic_launcher_qr_code,
            appName = R.string.app_name_qr_code,
            appDescription = R.string.app_description_small_qr_code,
            appSmallBanner = R.drawable.qr_code_banner,
            appBigBanner = R.drawable.qr_code_banner_follow
        ),
        "cm" to LocalAppData(
            adCode = "cm",
            adName = "Digital Compass",
            adPackageName = "com.sampledev.compass.offline.direction",
            appIcon = R.drawable.ic_launcher_compass,
            appName = R.string.app_name_compass,
            appDescription = R.string.app_description_small_compass,
            appSmallBanner = R.drawable.compass_banner,
            appBigBanner = R.drawable.compass_banner_follow
        ),
        "dfr" to LocalAppData(
            adCode = "dfr",
            adName = "Duplicate Remover",
            adPackageName = "com.sampledev.duplicate.similar.files.photo.finder.cleaner",
            appIcon = R.drawable.ic_launcher_duplicate_file_remover,
            appName = R.string.app_name_duplicate_file_remover,
            appDescription = R.string.older_remover_small_description,
            appSmallBanner = R.drawable.duplicate_file_remover_banner,
            appBigBanner = R.drawable.duplicate_file_remover_banner_follow
        )
    )

    fun getCurrentPromo(context: Context): LocalAppData {
        if (cachedPromo == null) {
            // Must run before the prefs!! read below, which throws a NullPointerException if prefs
            // is still null.
            AppPreferences.ensurePreferences(context)
            // Throws if ensurePreferences leaves prefs null. The default list is used when the key
            // is missing or holds null.
            val staticNativeAds = (AppPreferences.prefs!!.getString(
                "StaticNativeAdsList", "fl,cm,ac,qr,pdf,dfr,cal,mg,fa,st,al,sw,mi"
            ) ?: "fl,cm,ac,qr,pdf,dfr,cal,mg,fa,st,al,sw,mi").trim()

            // Kotlin's split never returns an empty list: an empty preference gives [""], which
            // matches no key and falls back to defaultPromo. Only the whole string was trimmed, so
            // "fl, cm" yields " cm", which also falls back.
            val adsArray = staticNativeAds.split(",")

            val adCode = if (adsArray.isNotEmpty()) {
                // Rotates through the list one step per launch, using 1-based positions. With the
                // 13-code default list, launch count 5 gives 5 % 13 = 5, so adsArray[4] = "pdf".
                // Launch count 13 (or 0) gives remainder 0, which becomes 13, so adsArray[12] =
                // "mi".
                var index = AppPreferences.getLaunchCount(context) % adsArray.size
                if (index == 0) index = adsArray.size
                adsArray[index - 1]
            } else {
                AppPreferences.ensurePreferences(context)
                AppPreferences.prefs!!.getString("DefaultStaticNativeAd", "pdf") ?: "pdf"
            }
            // An unknown code does not fail; it resolves to defaultPromo.
            cachedPromo = promosByKey[adCode] ?: defaultPromo
        }
        return cachedPromo!!
    }
    /**
     * Tries three store intents in order, stopping at the first that starts. The referrer is
     * URL-encoded into one query value, so age 1 decodes to
     * utm_source=SABanner&utm_campaign=Phonecleaner.
     */
    fun openStore(context: Context, age: Int, packageName: String) {
        val fromKey = when (age) {
            1 -> "Banner"
            2 -> "Native"
            else -> ""
        }

        // First attempt uses the market scheme. Only ActivityNotFoundException is caught here, so
        // any other exception from this call leaves the method.
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=$packageName&referrer=utm_source%3DSA$fromKey%26utm_campaign%3DPhonecleaner".toUri()
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            anfe.printStackTrace()
            // Second attempt opens the same listing as a web URL with the same referrer, for
            // devices where nothing handles the market scheme.
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=$packageName&referrer=utm_source%3DSA$fromKey%26utm_campaign%3DPhonecleaner".toUri()
                    )
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Last attempt drops the referrer and adds FLAG_ACTIVITY_NEW_TASK. A failure here
                // is only logged, so the method can return with nothing opened.
                try {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        data = "https://play.google.com/store/apps/details?id=$packageName".toUri()
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Scans the full list of installed applications for an exact package-name match. On newer
     * Android versions the list only holds packages the platform lets this app see. Any exception
     * is logged and reported as false.
     */
    fun isInstalled(context: Context, packageName: String): Boolean {
        try {
            val packages = context.packageManager.getInstalledApplications(
                PackageManager.GET_META_DATA
            )
            for (packageInfo in packages) {
                if (packageInfo.packageName == packageName) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * The store is opened only when launchApp reports that nothing was started; both calls get the
     * same adType, so the referrer tag matches.
     */
    fun openAppOrStore(activity: Activity, adType: Int, packageName: String) {
        if (!launchApp(activity, adType, packageName)) {
            openStore(activity, adType, packageName)
        }
    }

    /**
     * Returns true only when the activity is non-null, the package is found by isInstalled, and
     * startActivityForResult does not throw. fromKey is used only by the store fallback intent.
     */
    fun launchApp(activity: Activity?, age: Int, packageName: String): Boolean {
        val fromKey = when (age) {
            1 -> "Banner"
            2 -> "Native"
            else -> ""
        }

        if (activity != null && isInstalled(activity, packageName)) {
            // FLAG_ACTIVITY_NO_HISTORY keeps the launched app's activity out of the back stack
            // once the user leaves it.
            var intent: Intent? = activity.packageManager.getLaunchIntentForPackage(packageName)
            if (intent != null) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
            } else {
                // An installed package with no launcher activity gets its store listing instead,
                // and launchApp still returns true if that intent starts.
                intent = Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=$packageName&referrer=utm_source%3DSA$fromKey%26utm_campaign%3DPhonecleaner".toUri()
                ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            }
            try {
                // Request code 190 identifies this launch in the calling activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 190)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }
}
