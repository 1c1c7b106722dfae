// Stand-in for com.google.android.gms.ads.MediaContent (Google Mobile Ads SDK, not served by any registry
// here). The app only passes it from a NativeAd to a MediaView, so it declares no members.
package com.google.android.gms.ads;

public interface MediaContent {
}
