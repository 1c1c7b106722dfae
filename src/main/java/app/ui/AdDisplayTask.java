/*
 * Runnable that carries out one ad action on the held view model and activity, chosen by the step
 * number given at construction. Steps 0 to 4 each call scheduleAd. Step 5 installs a
 * ShowAdCallback as the ad manager's closed listener and calls show(activity, 1). Step 6 calls
 * showInterstitialAd. Every other step installs a RefreshKey listener and calls show(activity, 3).
 * Steps 5, 6 and the default first read the connection state flow and a static enable flag on
 * AdManager.
 */
package app.ui;

import android.app.Activity;

import app.ads.AdManager;
import app.prefs.AppUtils;
import app.storage.compose.RefreshKey;
import app.storage.compose.ShowAdCallback;
import app.storage2.AdsViewModel;

public final class AdDisplayTask implements Runnable {
    /**
     * Picks the switch branch in run; values 0 to 6 have their own case, and any other value takes
     * the default.
     */
    public final int step;
    public final AdsViewModel controller;
    public final Activity activity;

    public AdDisplayTask(AdsViewModel adsViewModel, Activity activity, int step) {
        this.step = step;
        this.controller = adsViewModel;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                this.controller.scheduleAd(this.activity);
                break;
            case 1:
                this.controller.scheduleAd(this.activity);
                break;
            case 2:
                this.controller.scheduleAd(this.activity);
                break;
            case 3:
                this.controller.scheduleAd(this.activity);
                break;
            case 4:
                this.controller.scheduleAd(this.activity);
                break;
            case 5:
                AdsViewModel adsViewModel = this.controller;
                Activity activity = this.activity;
                try {
                    // The ad is shown only when connectionStateFlow holds false and interstitials
                    // are enabled.
                    if (!AppUtils.INSTANCE.getConnectionStateFlow().getValue().booleanValue() && AdManager.interstitialEnabled) {
                        AdManager adManager = adsViewModel.adManager;
                        // The listener is assigned before show runs, so it is in place whenever
                        // show triggers it; the new callback replaces any earlier listener on the
                        // shared manager.
                        adManager.closedListener = new ShowAdCallback(adsViewModel, activity);
                        adManager.show(activity, 1);
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning here has the same effect as the break above, because nothing
                    // follows the switch.
                    return;
                }
            case 6:
                Activity appOpenActivity = this.activity;
                // A null activity skips the call entirely, as does a true connection state or a
                // disabled app-open flag.
                if (appOpenActivity != null && !AppUtils.INSTANCE.getConnectionStateFlow().getValue().booleanValue() && AdManager.appOpenEnabled) {
                    this.controller.adManager.showInterstitialAd(appOpenActivity);
                }
                break;
            // Catches every step outside 0 to 6, for example 7 or -1.
            default:
                AdsViewModel bannerViewModel = this.controller;
                Activity bannerActivity = this.activity;
                // A null activity skips the whole block, so no listener is assigned and show is
                // not reached.
                if (bannerActivity != null) {
                    try {
                        if (!AppUtils.INSTANCE.getConnectionStateFlow().getValue().booleanValue() && AdManager.bannerEnabled) {
                            AdManager bannerAdManager = bannerViewModel.adManager;
                            bannerAdManager.closedListener = new RefreshKey(bannerViewModel, bannerActivity);
                            bannerAdManager.show(bannerActivity, 3);
                        }
                    } catch (Exception e) {
                        // Errors from reading the flow, assigning the listener or showing are
                        // printed and swallowed, so run returns normally.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Sets the same three fields as the first constructor but takes the activity first.
     */
    public AdDisplayTask(Activity activity, AdsViewModel adsViewModel, int step) {
        this.step = step;
        this.activity = activity;
        this.controller = adsViewModel;
    }
}
