// Stand-in for the AATKit ad SDK, which no registry serves; see the README.
package com.intentsoftware.addapptr.ad;

import android.view.View;

import com.intentsoftware.addapptr.AdNetwork;

/**
 * Stand-in for AATKit's native ad (see com.intentsoftware.addapptr.AATKit): what AATKit's native
 * ad getters read.
 */
public class NativeAdData {
    public AdNetwork network;
    public String title;
    public String description;
    public String callToAction;
    public String imageUrl;
    public String iconUrl;
    public View brandingLogo;
}
