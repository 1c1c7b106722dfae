// Stand-in for com.google.android.ump.FormError (User Messaging Platform SDK, not served by any registry
// here): an error code and message of the consent flow.
package com.google.android.ump;

public class FormError {
    /** Error codes (the real SDK's FormError.ErrorCode values). */
    public @interface ErrorCode {
        int INTERNAL_ERROR = 1;
        int INTERNET_ERROR = 2;
        int INVALID_OPERATION = 3;
        int TIME_OUT = 4;
    }

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
