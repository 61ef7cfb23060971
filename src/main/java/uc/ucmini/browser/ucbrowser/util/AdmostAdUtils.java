/*
 * Loads AdMost native, banner and interstitial ads, either straight into a layout or ahead of time
 * into static caches. The preload methods store a ready view in nativeBannerAdMap under its
 * position string. The loadPreloaded methods show that cached view if there is one, and otherwise
 * load an ad live into the given container. Interstitials are cached in adMostInterstitialMap.
 * When one is dismissed, it presses back on currentActivity, which callers must set for that to
 * happen.
 */
package uc.ucmini.browser.ucbrowser.util;

import admost.sdk.AdMostInterstitial;
import admost.sdk.AdMostView;
import admost.sdk.AdMostViewBinder;
import admost.sdk.listener.AdMostAdListener;
import admost.sdk.listener.AdMostViewListener;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import uc.ucmini.browser.ucbrowser.R;

public class AdmostAdUtils {


    /**
     * Read only when an interstitial is dismissed. While it is null, dismissal does nothing.
     */
    public static Activity currentActivity;
    /**
     * Native and banner preloads share this map, so both kinds with the same position key
     * overwrite each other. Entries are never removed, so the same cached view is shown again on
     * every later call for that position.
     */
    public static Map<String, View> nativeBannerAdMap = new HashMap<>();
    public static Map<String, AdMostInterstitial> adMostInterstitialMap = new HashMap<>();

    /**
     * On success the ready view is stored under admostAdPos. On failure a toast shows the error
     * code and nothing is stored.
     */
    public static void preloadNativeAd(String adId, Activity activity, String admostAdPos) {
        // Maps the native layout's view ids. The same binder is built in loadAdmostNativeAd, so a
        // layout id change must be made in both places.
        AdMostViewBinder binder =
                new AdMostViewBinder.Builder(R.layout.admost_native_layout)
                        .iconImageId(R.id.ad_app_icon)
                        .titleId(R.id.ad_headline)
                        .callToActionId(R.id.ad_call_to_action)
                        .textId(R.id.ad_body)
                        .attributionId(R.id.ad_attribution)
                        .mainImageId(R.id.ad_image)
                        .backImageId(R.id.ad_back)
                        .privacyIconId(R.id.ad_privacy_icon)
                        .isRoundedMode(true)
                        .build();
        AdMostView adMostView = new AdMostView(activity, adId, new AdMostViewListener() {
            @Override
            public void onFail(int i) {
                Toast.makeText(activity, "preload failed with error " + i, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onReady(String s, int i, View view) {
                nativeBannerAdMap.put(admostAdPos, view);
            }
            @Override
            public void onClick(String s) {
            }
        }, binder);
        // The view reaches the map only in onReady. A loadPreloadedNativeAd call made before that
        // finds no entry and falls back to a live load.
        adMostView.load(admostAdPos);
    }

    /**
     * Shows the ad in adContainer once ready, or hides adLayout on failure. It returns the
     * AdMostView without caching the result.
     */
    public static AdMostView loadAdmostNativeAd(String adId, final Activity activity, String admostAdPos, LinearLayout adLayout, LinearLayout adContainer) {
        AdMostViewBinder binder =
                new AdMostViewBinder.Builder(R.layout.admost_native_layout)
                        .iconImageId(R.id.ad_app_icon)
                        .titleId(R.id.ad_headline)
                        .callToActionId(R.id.ad_call_to_action)
                        .textId(R.id.ad_body)
                        .attributionId(R.id.ad_attribution)
                        .mainImageId(R.id.ad_image)
                        .backImageId(R.id.ad_back)
                        .privacyIconId(R.id.ad_privacy_icon)
                        .isRoundedMode(true)
                        .build();
        AdMostView adMostView = new AdMostView(activity, adId, new AdMostViewListener() {
            @Override
            public void onFail(int i) {
                adLayout.setVisibility(View.GONE);
            }
            @Override
            public void onReady(String s, int i, View view) {
                AdmostAdUtils.loadAdFromView(view, adLayout, adContainer);
            }
            @Override
            public void onClick(String s) {

            }
        }, binder);
        adMostView.load(admostAdPos);
        return adMostView;
    }

    /**
     * A View can have only one parent, so a cached view still attached to an earlier container is
     * detached first. That previous parent loses all of its children, not just this view.
     */
    private static void loadAdFromView(View view, LinearLayout adLayout, LinearLayout adContainer) {
        adLayout.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            viewGroup.removeAllViews();
        }
        adContainer.addView(view);
    }

    /**
     * adId and activity are used only when nothing is cached for admostAdPos.
     */
    public static void loadPreloadedNativeAd(String adId, final Activity activity, String admostAdPos, LinearLayout adLayout, LinearLayout adContainer) {
        if (nativeBannerAdMap.get(admostAdPos) != null) {
            AdmostAdUtils.loadAdFromView(nativeBannerAdMap.get(admostAdPos), adLayout, adContainer);
        } else {
            loadAdmostNativeAd(adId, activity, admostAdPos, adLayout, adContainer);
        }
    }

    /**
     * Failures are ignored here, so the position simply stays uncached.
     */
    public static void preloadAdmostBannerAd(String adId, final Activity activity, String admostAdPos) {
        AdMostViewListener adMostViewListener = new AdMostViewListener() {
            @Override
            public void onReady(String s, int i, View view) {
                nativeBannerAdMap.put(admostAdPos, view);
            }

            @Override
            public void onFail(int i) {
            }

            @Override
            public void onClick(String s) {

            }
        };
        // Unlike the native methods, no view binder is passed.
        AdMostView adMostView = new AdMostView(activity, adId, adMostViewListener, null);
        adMostView.load(admostAdPos);
    }

    public static void loadAdmostBannerAd(String adId, final Activity activity, String admostAdPos, LinearLayout adLayout, LinearLayout adContainer) {
        AdMostViewListener adMostViewListener = new AdMostViewListener() {
            @Override
            public void onReady(String s, int i, View view) {
                AdmostAdUtils.loadAdFromView(view, adLayout, adContainer);
            }

            @Override
            public void onFail(int i) {
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onClick(String s) {

            }
        };
        AdMostView adMostView = new AdMostView(activity, adId, adMostViewListener, null);
        adMostView.load(admostAdPos);
    }

    /**
     * Works like loadPreloadedNativeAd, but falls back to a banner load.
     */
    public static void loadPreloadedNativeBannerAd(String adId, Activity activity, String admostAdPos, LinearLayout adLayout, LinearLayout adContainer) {
        if (nativeBannerAdMap.get(admostAdPos) != null) {
            AdmostAdUtils.loadAdFromView(nativeBannerAdMap.get(admostAdPos), adLayout, adContainer);
        } else {
            loadAdmostBannerAd(adId, activity, admostAdPos, adLayout, adContainer);
        }
    }

    /**
     * The interstitial is stored before it has finished loading, and a later call for the same
     * position replaces it. Of the listener's callbacks, only onDismiss acts.
     */
    public static void preloadInterstitialAd(String adId, final Activity activity, String admostAdPos) {
        final AdMostInterstitial interstitial = new AdMostInterstitial(activity, adId, new AdMostAdListener() {

            @Override
            public void onReady(String s, int i) {
            }

            @Override
            public void onFail(int i) {

            }

            @Override
            public void onComplete(String s) {

            }

            @Override
            public void onShown(String s) {

            }

            @Override
            public void onDismiss(String s) {
                // Acts on the shared currentActivity rather than the activity passed in.
                if (currentActivity != null) {
                    currentActivity.onBackPressed();
                }
            }

            @Override
            public void onClicked(String s) {
            }

            @Override
            public void onStatusChanged(int i) {
            }
        });
        interstitial.refreshAd(false);
        adMostInterstitialMap.put(admostAdPos, interstitial);
    }

}
