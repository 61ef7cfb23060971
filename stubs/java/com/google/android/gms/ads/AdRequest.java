// Stand-in for Google Mobile Ads, served without one of its dependencies; see the README.
package com.google.android.gms.ads;

/**
 * Stand-in for an ad request (see MobileAds).
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
