// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads SDK, not served by any
// registry here). The app only names this class as the key of its network extras bundle ("npa").
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
