/*
 * Applies a language choice when the user confirms it. If the selected code differs from the
 * current one, it saves the code and its display name through AppPreferences and then sets the app
 * locale through AppCompat. After that it may open GDPRActivity, and it finishes the supplied
 * activity when there is one.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.compose.runtime.MutableState;
import androidx.core.os.LocaleListCompat;

import app.prefs.AppPreferences;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.GDPRActivity;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

public final class LanguageSelectAction implements Function0 {
    public final String currentLanguage;
    public final MutableState selectedLanguage;
    public final Context context;
    /**
     * Parallel to languageCodes: the name at index i belongs to the code at index i.
     */
    public final String[] languageNames;
    public final String[] languageCodes;
    public final boolean skipGdpr;
    public final Activity activity;

    public LanguageSelectAction(String currentLanguage, MutableState selectedLanguage, Context context, String[] languageNames, String[] languageCodes, boolean skipGdpr, Activity activity) {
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
        // equals is called on currentLanguage, so it must not be null. When the choice is
        // unchanged, nothing is saved and the locale is left alone.
        if (!current.equals(selected.getValue())) {
            appPreferences.setSelectedLanguageCode(context, (String) selected.getValue());
            // indexOf returns -1 for a code not in languageCodes, and that index would then throw.
            // Newlines become hyphens, so a name such as "English\nUS" is stored as "English-US".
            String replace = names[ArraysKt.indexOf(codes, selected.getValue())].replace("\n", "-");
            appPreferences.setSelectedLanguageName(context, replace);
            // AppCompat stores the app locale and applies it to the running activities.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags((String) selected.getValue()));
        }
        // With skipGdpr false the consent screen opens next. It is started from the given context,
        // not from the activity.
        if (!skipGdpr) {
            context.startActivity(new Intent(context, GDPRActivity.class));
        }
        // The activity is optional; when it is null the caller's screen stays open.
        if (activity != null) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
