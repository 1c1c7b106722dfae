/*
 * Works out which language the app is running in and stores its code and display name. A locale
 * set at app level through AppCompatDelegate is used if present; otherwise the first locale of the
 * resource configuration is used. The resulting code is looked up in language_codes, and the name
 * at the same index in language_names is saved with newlines replaced by hyphens. A code that is
 * not in the list falls back to the first entry of both arrays.
 */
package app.ui

import androidx.appcompat.app.AppCompatDelegate
import app.prefs.AppPreferences
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SplashActivity

class SplashLocaleInit(private val activity: SplashActivity) {
    fun run() {
        val displayNames = activity.resources.getStringArray(R.array.language_names)
        val languageCodes = activity.resources.getStringArray(R.array.language_codes)

        val currentLocale = activity.resources.configuration.locales[0]

        val appLocales = AppCompatDelegate.getApplicationLocales()
        // An empty locale list, or a null first entry, yields an empty string, which sends control
        // to the configuration-locale branch below.
        val appLocale = if (!appLocales.isEmpty) appLocales[0]?.language ?: "" else ""

        var currentLanguageCode = ""

        if (appLocale.isNotEmpty() && !appLocale.isBlank() && !appLocale.equals("null", ignoreCase = true)) {
            currentLanguageCode = if (appLocale == currentLocale.language) {
                currentLocale.language
            } else {
                // The last matching code wins; without a match the code stays empty
                languageCodes.lastOrNull { it == appLocale } ?: ""
            }
        } else {
            currentLanguageCode = currentLocale.language
        }

        val index = languageCodes.indexOf(currentLanguageCode)

        // The size check guards against language_names being shorter than language_codes.
        if (index != -1 && index < displayNames.size) {
            AppPreferences.setSelectedLanguageCode(activity, currentLanguageCode)
            AppPreferences.setSelectedLanguageName(activity, displayNames[index].replace("\n", "-"))
        } else {
            AppPreferences.setSelectedLanguageCode(activity, languageCodes[0])
            AppPreferences.setSelectedLanguageName(activity, displayNames[0].replace("\n", "-"))
        }
    }
}
