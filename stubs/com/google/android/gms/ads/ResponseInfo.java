// Stand-in for com.google.android.gms.ads.ResponseInfo (Google Mobile Ads SDK, not served by any registry
// here). Ads never fill in this build, so no ad carries one; the app reads its id and adapter name.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String responseId;
    private final String mediationAdapterClassName;

    ResponseInfo(String responseId, String mediationAdapterClassName) {
        this.responseId = responseId;
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
