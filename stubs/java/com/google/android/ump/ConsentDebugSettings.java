// Stand-in for Google's User Messaging Platform, a consent service, which no registry serves; see the README.
package com.google.android.ump;

import android.content.Context;

/**
 * Stand-in for the consent debug settings (see UserMessagingPlatform).
 */
public class ConsentDebugSettings {

    public static class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
