// Host stand-in for the Play Store's in-app update service behind AppUpdateManagerFactory#create, which
// Robolectric, the app's host, does not have (no Play Store answers the app's update check). The answer
// given here is the Play app-update library's own FakeAppUpdateManager, one per run as a device has one
// store: it offers the version code given to offer (none when none is given), and starting an update flow
// only marks Play's screen as shown. StartApp (option -Dupdate) lists this class in its @Config shadows,
// offers the update and prints the flow the app starts (startedFlow) as a user sees Play's update screen.
package host;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.google.android.play.core.appupdate.AppUpdateManagerFactory")
public class AppUpdateStandIn {
    private static FakeAppUpdateManager store;
    private static int offered;

    /** The store's update service: the same fake for every caller, offering what offer set. */
    @Implementation
    protected static AppUpdateManager create(Context context) {
        if (store == null) {
            store = new FakeAppUpdateManager(context.getApplicationContext());
            if (offered > 0) {
                store.setUpdateAvailable(offered);
            }
        }
        return store;
    }

    /**
     * The store offers versionCode (immediate and flexible updates allowed); nothing when it is
     * empty. Robolectric runs no resetter for a shadow named in @Config, so this starts a new store.
     */
    public static void offer(String versionCode) {
        store = null;
        offered = versionCode.trim().isEmpty() ? 0 : Integer.parseInt(versionCode.trim());
    }

    /**
     * The update flow the app has started since the last call, as Play shows it, or null. The user
     * then leaves Play's screen with back: the flow closes and the app's screen is on top again.
     */
    public static String startedFlow() {
        if (store == null || !store.isImmediateFlowVisible() && !store.isConfirmationDialogVisible()) {
            return null;
        }
        String flow = store.isImmediateFlowVisible()
                ? "immediate: Play's full-screen update to version code " + offered
                : "flexible: Play's dialog to download version code " + offered + " in the background";
        store.userRejectsUpdate();
        return flow;
    }
}
