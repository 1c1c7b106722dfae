// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK, not served by any registry
// here). Every ad load in this build fails with code 3 (AdRequest.ERROR_CODE_NO_FILL), "No fill.".
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
