// Stand-in for Google's User Messaging Platform, a consent service, which no registry serves; see the README.
package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for the consent status (see UserMessagingPlatform).
 */
public class ConsentInformation {

    public static class ConsentStatus {
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    static final ConsentInformation instance = new ConsentInformation();

    int consentStatus = ConsentStatus.NOT_REQUIRED;

    /**
     * For tests only: consent becomes required, or not, and a form available while it is.
     */
    public static void requireConsent(boolean required) {
        instance.consentStatus = required ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        successListener.onConsentInfoUpdateSuccess();
    }

    public boolean isConsentFormAvailable() {
        return consentStatus == ConsentStatus.REQUIRED;
    }

    public int getConsentStatus() {
        return consentStatus;
    }
}
