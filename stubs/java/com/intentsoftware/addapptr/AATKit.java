// Stand-in for the AATKit ad SDK, which no registry serves; see the README.
package com.intentsoftware.addapptr;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.intentsoftware.addapptr.ad.NativeAdData;
import com.intentsoftware.addapptr.ad.VASTAdData;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AATKit ad SDK, which no registry serves. It keeps the configuration and hands
 * out placements, each with one view of its own; it fetches no ads and calls no delegate method,
 * so events reach the app only through its Delegate, called as the SDK would call it.
 */
public class AATKit {

    public interface Delegate {
        void aatkitUnknownBundleId();
        void aatkitHaveAd(int placementId);
        void aatkitResumeAfterAd(int placementId);
        void aatkitPauseForAd(int placementId);
        void aatkitNoAd(int placementId);
        void aatkitUserEarnedIncentive(int placementId, AATKitReward reward);
        void aatkitObtainedAdRules(boolean shouldSendAnalytics);
        void aatkitHaveVASTAd(int placementId, VASTAdData vastAdData);
        void aatkitShowingEmpty(int placementId);
        void aatkitHaveAdForPlacementWithBannerView(int placementId, BannerPlacementLayout bannerPlacementLayout);
    }

    private static AATKitConfiguration configuration;
    private static int placementCount;
    private static final Map<Integer, View> placementViews = new HashMap<>();

    /**
     * Starts over with the given configuration: placements made before are forgotten.
     */
    public static void init(AATKitConfiguration aatKitConfiguration) {
        configuration = aatKitConfiguration;
        placementCount = 0;
        placementViews.clear();
    }

    public static int createPlacement(String name, PlacementSize size) {
        return ++placementCount;
    }

    public static int createNativeAdPlacement(String name, boolean supportsMainImage) {
        return ++placementCount;
    }

    /**
     * The same view for a placement every time it is asked for.
     */
    public static View getPlacementView(int placementId) {
        View view = placementViews.get(placementId);
        if (view == null) {
            view = new FrameLayout(configuration.getApplication());
            placementViews.put(placementId, view);
        }
        return view;
    }

    public static void onActivityResume(Activity activity) {
    }

    public static void onActivityPause(Activity activity) {
    }

    public static void startPlacementAutoReload(int placementId) {
    }

    public static void stopPlacementAutoReload(int placementId) {
    }

    public static void reloadPlacement(int placementId) {
    }

    public static void showPlacement(int placementId) {
    }

    public static void reportAdSpaceForPlacement(int placementId) {
    }

    public static NativeAdData getNativeAd(int placementId) {
        return null;
    }

    public static AdNetwork getNativeAdNetwork(NativeAdData nativeAdData) {
        return nativeAdData.network;
    }

    public static String getNativeAdTitle(NativeAdData nativeAdData) {
        return nativeAdData.title;
    }

    public static String getNativeAdDescription(NativeAdData nativeAdData) {
        return nativeAdData.description;
    }

    public static String getNativeAdCallToAction(NativeAdData nativeAdData) {
        return nativeAdData.callToAction;
    }

    public static String getNativeAdImageUrl(NativeAdData nativeAdData) {
        return nativeAdData.imageUrl;
    }

    public static String getNativeAdIconUrl(NativeAdData nativeAdData) {
        return nativeAdData.iconUrl;
    }

    public static View getNativeAdBrandingLogo(NativeAdData nativeAdData) {
        return nativeAdData.brandingLogo;
    }

    public static void attachNativeAdToLayout(NativeAdData nativeAdData, View layout, View mainImageView, View iconView, View ctaView) {
    }
}
