// Stand-in for com.google.android.gms.ads.AdLoadCallback (Google Mobile Ads SDK, not served by any
// registry here): base of the full-screen ad load callbacks (InterstitialAdLoadCallback).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
