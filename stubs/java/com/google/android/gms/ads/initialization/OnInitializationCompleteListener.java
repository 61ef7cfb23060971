// Stand-in for Google Mobile Ads, served without one of its dependencies; see the README.
package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ad SDK's initialisation listener (see com.google.android.gms.ads.MobileAds).
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
