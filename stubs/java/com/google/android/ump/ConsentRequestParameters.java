// Stand-in for Google's User Messaging Platform, a consent service, which no registry serves; see the README.
package com.google.android.ump;

/**
 * Stand-in for the consent request (see UserMessagingPlatform).
 */
public class ConsentRequestParameters {

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
