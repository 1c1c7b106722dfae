// Stand-in for com.google.android.ump.ConsentRequestParameters (User Messaging Platform SDK, not served by
// any registry here). The app builds it with no options.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
