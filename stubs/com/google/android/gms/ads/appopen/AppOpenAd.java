// Stand-in for com.google.android.gms.ads.appopen.AppOpenAd (Google Mobile Ads SDK, not served by any
// registry here). The app only holds a reference to a loaded app-open ad; as no ad ever fills, none is
// ever created.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
}
