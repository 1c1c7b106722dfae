/*
 * AppUpdateOptions with the update type fixed at 1 and asset pack deletion disallowed.
 */
package app.ui;

import com.google.android.play.core.appupdate.AppUpdateOptions;

public final class FlexibleUpdateOptions extends AppUpdateOptions {
    @Override
    public final int appUpdateType() {
        return 1;
    }

    @Override
    public final boolean allowAssetPackDeletion() {
        return false;
    }
}
