// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK, not served by any registry
// here): the load callbacks of banners and native ad loaders. The app overrides these two.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
