package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.actions.Action;
import app.compose.MutableState;
import app.compose.MutableState2;
import app.locale.AppLocaleStore;
import app.locale.LocaleConverter;
import app.locale.LocaleHolder;
import app.locale.LocaleManagerApi;
import app.locale.LocaleSet;
import app.prefs.AppPreferences;
import app.util.ArrayUtils;
import app.util.StringUtils;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.GDPRActivity;

import java.util.Objects;

import kotlin.Unit;

/**
 * Applies the chosen language if it changed. It then opens the GDPR screen unless skipGdpr is set,
 * and finishes the activity if one was given.
 */
public final class LanguageSelectAction implements Action {
    public final String currentLanguage;
    public final MutableState2 selectedLanguage;
    public final Context context;
    public final String[] languageNames;
    public final String[] languageCodes;
    public final boolean skipGdpr;
    public final Activity activity;

    public LanguageSelectAction(String currentLanguage, MutableState2 selectedLanguage, Context context, String[] languageNames, String[] languageCodes, boolean skipGdpr, Activity activity) {
        this.currentLanguage = currentLanguage;
        this.selectedLanguage = selectedLanguage;
        this.context = context;
        this.languageNames = languageNames;
        this.languageCodes = languageCodes;
        this.skipGdpr = skipGdpr;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        String current = this.currentLanguage;
        MutableState selected = this.selectedLanguage;
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        Context context = this.context;
        String[] names = this.languageNames;
        String[] codes = this.languageCodes;
        boolean skipGdpr = this.skipGdpr;
        Activity activity = this.activity;
        // Preferences and locales are touched only on a change. Navigation and finishing happen
        // either way.
        if (!current.equals(selected.getValue())) {
            appPreferences.setSelectedLanguage(context, (String) selected.getValue());
            // languageNames and languageCodes are parallel arrays. Newlines in the stored name
            // become hyphens, so "Português\n(Brasil)" is saved as "Português-(Brasil)".
            String replace = StringUtils.replace(names[ArrayUtils.indexOf(codes, selected.getValue())], "\n", "-");
            appPreferences.setSelectedLanguageName(context, replace);
            LocaleSet localeSet = LocaleSet.forLanguageTags((String) selected.getValue());
            LocaleHolder localeHolder = AppLocaleStore.holder;
            Objects.requireNonNull(localeSet);
            // On API 33 and above, locales go to the platform locale manager, and nothing is
            // applied if none is returned. Older versions update the app store instead, and only
            // when the set differs.
            if (Build.VERSION.SDK_INT >= 33) {
                Object localeManager = AppLocaleStore.getLocaleManager();
                if (localeManager != null) {
                    LocaleManagerApi.setLocales(localeManager, LocaleConverter.fromLanguageTags(localeSet.impl.localeList.toLanguageTags()));
                }
            } else if (!localeSet.equals(AppLocaleStore.currentLocales)) {
                // Holding the lock keeps the stored locale set and its application together.
                synchronized (AppLocaleStore.lock) {
                    AppLocaleStore.currentLocales = localeSet;
                    AppLocaleStore.applyLocales();
                }
            }
        }
        if (!skipGdpr) {
            context.startActivity(new Intent(context, GDPRActivity.class));
        }
        if (activity != null) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
