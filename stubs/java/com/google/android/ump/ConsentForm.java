// Stand-in for Google's User Messaging Platform, a consent service, which no registry serves; see the README.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the consent form (see UserMessagingPlatform): a dialog that stays until the user
 * consents, which obtains the consent and dismisses it.
 */
public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    public void show(Activity activity, final OnConsentFormDismissedListener dismissedListener) {
        new AlertDialog.Builder(activity)
                .setMessage("We use your data to show ads. Do you consent?")
                .setCancelable(false)
                .setPositiveButton("Consent", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConsentInformation.instance.consentStatus = ConsentInformation.ConsentStatus.OBTAINED;
                        dismissedListener.onConsentFormDismissed(null);
                    }
                })
                .show();
    }
}
