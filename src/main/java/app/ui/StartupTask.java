/*
 * Runnable whose variant selects one startup job: variants 0 and 1 show a long toast and clear an
 * in-progress flag, variants 2 and 3 write a profile, and variant 4 and the default sync app
 * locales. Variant 2 submits a variant 3 instance to its own executor, so the profile is written
 * off the calling thread.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import app.diag.DiagnosticsCallback;
import app.exec.SimpleExecutor;
import app.locale.LocaleDelegate;
import app.locale.LocaleListApi;
import app.locale.LocaleManagerApi;
import app.localestore.LocaleStore;
import app.profile.ProfileWriter;
import app.work.WorkState;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {
    public final int variant;
    public final Context context;

    public StartupTask(Context context, int n) {
        this.variant = n;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                // The int is a string resource ID and 1 is Toast.LENGTH_LONG; the flag is reset
                // after the toast is shown.
                Toast.makeText(this.context, 2131886283, 1).show();
                WorkState.inProgress = false;
                return;
            case 1:
                Toast.makeText(this.context, 2131886283, 1).show();
                FileListContent.inProgress = false;
                return;
            case 2:
                // Runs variant 3 on a single background thread
                ExecutorService executorService = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                executorService.execute(new StartupTask(this.context, 3));
                return;
            case 3:
                SimpleExecutor executor = new SimpleExecutor(0);
                DiagnosticsCallback diagnostics = ProfileWriter.NO_DIAGNOSTICS;
                ProfileWriter.writeProfile(this.context, executor, diagnostics, false);
                return;
            case 4:
                // While the locales holder service is not enabled yet, hand the stored locales to the framework and enable it
                if (Build.VERSION.SDK_INT >= 33) {
                    Context context = this.context;
                    // Enabled state 1 is COMPONENT_ENABLED_STATE_ENABLED; once the component is
                    // set to that, later runs skip this block.
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    PackageManager packageManager = context.getPackageManager();
                    if (packageManager.getComponentEnabledSetting(componentName) != 1) {
                        // Stored locales are applied only when the framework has none, so an
                        // existing framework setting is left as it is.
                        if (LocaleDelegate.getAppLocales().isEmpty()) {
                            String str = LocaleStore.readLocales(context);
                            // "locale" is the LocaleManager service name; a null service skips the
                            // hand-over, but the component is still enabled.
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleManagerApi.setLocales(systemService, LocaleListApi.forLanguageTags(str));
                            }
                        }
                        // The last argument, 1, is DONT_KILL_APP, so enabling the component does
                        // not stop the running app.
                        packageManager.setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // This is set on every SDK level, including those below 33 where no locale work is
                // done.
                LocaleDelegate.syncChecked = true;
                return;
            default:
                LocaleDelegate.syncLocales(this.context);
                return;
        }
    }
}
