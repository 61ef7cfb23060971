// Stand-in for the AdMost ad SDK, which no registry serves; see the README.
package admost.sdk;

import android.app.Activity;

import admost.sdk.listener.AdMostAdListener;

/**
 * Stand-in for AdMost's interstitial (see AdMostView): a refresh fills nothing and says so
 * through onFail.
 */
public class AdMostInterstitial {
    private final AdMostAdListener listener;

    public AdMostInterstitial(Activity activity, String zoneId, AdMostAdListener listener) {
        this.listener = listener;
    }

    public void refreshAd(boolean autoShow) {
        listener.onFail(AdMostView.NO_FILL);
    }

    /**
     * For tests only: the user closes the interstitial.
     */
    public void dismiss() {
        listener.onDismiss("STUB");
    }
}
