// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics SDK, not served
// by any registry here). Logs and custom keys are only recorded locally: written to the log
// (android.util.Log, tag "FirebaseCrashlytics"); nothing is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    /** One instance per process, as in the real SDK. */
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d(TAG, "log " + message);
    }

    public void setCustomKey(String key, String value) {
        Log.d(TAG, "setCustomKey " + key + " = " + value);
    }
}
