/*
 * Tests AdmostAdUtils' direct loads, the preloads it keeps in its static maps, and interstitial
 * dismissal. AdMostView.fillNextLoad supplies the view that the next load returns, and a load
 * without it fails with NO_FILL.
 */
package uc.ucmini.browser.ucbrowser.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import admost.sdk.AdMostView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdmostAdUtilsTest {

    private Activity activity;
    private LinearLayout adLayout;
    private LinearLayout adContainer;

    @Before
    public void setUp() {
        // The maps are static and outlive a test, so both are cleared. The container is then
        // nested in the layout for the loads to fill.
        AdmostAdUtils.nativeBannerAdMap.clear();
        AdmostAdUtils.adMostInterstitialMap.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adLayout = new LinearLayout(activity);
        adContainer = new LinearLayout(activity);
        adLayout.addView(adContainer);
    }

    private interface Load {
        void into(LinearLayout adLayout, LinearLayout adContainer);
    }

    @Test
    public void nativeAndBannerAdsLoadIntoTheContainerOrHideItOnFailure() {
        Load nativeAd = (layout, container) -> AdmostAdUtils.loadAdmostNativeAd("zone", activity, "POS", layout, container);
        Load banner = (layout, container) -> AdmostAdUtils.loadAdmostBannerAd("zone", activity, "POS", layout, container);
        for (Load load : new Load[]{nativeAd, banner}) {
            load.into(adLayout, adContainer);
            // With nothing filled the load fails, and the whole layout is hidden rather than only
            // the container.
            assertEquals(View.GONE, adLayout.getVisibility());
            View ad = new View(activity);
            AdMostView.fillNextLoad(ad);
            load.into(adLayout, adContainer);
            assertEquals(View.VISIBLE, adLayout.getVisibility());
            assertSame(ad, adContainer.getChildAt(0));
            // After the earlier failed load, the container holds exactly one child, the new ad.
            assertEquals(1, adContainer.getChildCount());
        }
    }

    @Test
    public void aPreloadedAdIsReusedAndMovedOutOfItsOldContainer() {
        AdmostAdUtils.preloadNativeAd("zone", activity, AppConstants.AD_POS.HOME_NATIVE_MIDDLE);
        // A failed preload shows a toast with the error code and stores nothing for the position.
        assertEquals("preload failed with error " + AdMostView.NO_FILL, ShadowToast.getTextOfLatestToast());
        assertTrue(AdmostAdUtils.nativeBannerAdMap.isEmpty());

        View ad = new View(activity);
        AdMostView.fillNextLoad(ad);
        AdmostAdUtils.preloadNativeAd("zone", activity, AppConstants.AD_POS.HOME_NATIVE_MIDDLE);
        View banner = new View(activity);
        AdMostView.fillNextLoad(banner);
        AdmostAdUtils.preloadAdmostBannerAd("zone", activity, AppConstants.AD_POS.HOME_BOTTOM_NATIVE_BANNER);

        AdmostAdUtils.loadPreloadedNativeAd("zone", activity, AppConstants.AD_POS.HOME_NATIVE_MIDDLE, adLayout, adContainer);
        assertSame(adContainer, ad.getParent());
        LinearLayout otherLayout = new LinearLayout(activity);
        LinearLayout otherContainer = new LinearLayout(activity);
        AdmostAdUtils.loadPreloadedNativeAd("zone", activity, AppConstants.AD_POS.HOME_NATIVE_MIDDLE, otherLayout, otherContainer);
        // A view has at most one parent, so reusing the preloaded ad elsewhere first detaches it
        // from the old container, leaving that container empty.
        assertSame(otherContainer, ad.getParent());
        assertEquals(0, adContainer.getChildCount());

        AdmostAdUtils.loadPreloadedNativeBannerAd("zone", activity, AppConstants.AD_POS.HOME_BOTTOM_NATIVE_BANNER, adLayout, adContainer);
        assertSame(adContainer, banner.getParent());
        // Nothing preloaded for this position: a direct load, which fails.
        AdmostAdUtils.loadPreloadedNativeBannerAd("zone", activity, AppConstants.AD_POS.WEB_VIEW_BOTTOM_NATIVE_BANNER, otherLayout, otherContainer);
        assertEquals(View.GONE, otherLayout.getVisibility());
    }

    @Test
    public void aDismissedInterstitialSendsBackToTheCurrentActivity() {
        // Dismissal finishes only the activity held in currentActivity; while that field is null,
        // the test activity stays open.
        AdmostAdUtils.preloadInterstitialAd("zone", activity, "EXIT");
        AdmostAdUtils.adMostInterstitialMap.get("EXIT").dismiss();
        assertFalse(activity.isFinishing());
        AdmostAdUtils.currentActivity = activity;
        AdmostAdUtils.adMostInterstitialMap.get("EXIT").dismiss();
        assertTrue(activity.isFinishing());
        // Cleared so the static field does not carry into other tests.
        AdmostAdUtils.currentActivity = null;
    }
}
