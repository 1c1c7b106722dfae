// Stand-in for com.google.android.ump.ConsentForm (User Messaging Platform SDK, not served by any registry
// here). No consent form is ever needed in this build (consent is NOT_REQUIRED); the app uses the
// dismissed-listener type.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);
}
