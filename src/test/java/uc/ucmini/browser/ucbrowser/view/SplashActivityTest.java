/*
 * Robolectric tests for where the splash screen leads. It stores the bundled sections on first
 * start, then opens home, or the link screen for a url extra, after six seconds. Home opens
 * earlier when the splash fullscreen placement reports no ad or its ad closes, and later when an
 * ad arrives and stays open. Placement events are fired through the application's aatkit methods,
 * and started screens are read with nextStarted.
 */
package uc.ucmini.browser.ucbrowser.view;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import uc.ucmini.browser.ucbrowser.MainApplication;
import uc.ucmini.browser.ucbrowser.manager.PreferenceKeeper;
import uc.ucmini.browser.ucbrowser.util.CommonUtil;

import static org.junit.Assert.*;
import static uc.ucmini.browser.ucbrowser.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SplashActivity splash(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void firstStartStoresTheBundledSectionsAndOpensHomeAfterSixSeconds() {
        // The application's own start has already counted one session.
        assertEquals(1, PreferenceKeeper.getAppSessionCount());
        SplashActivity splash = splash(null);
        assertEquals(CommonUtil.loadJSONFromAsset(splash), PreferenceKeeper.getApiResponse());
        // 5900 ms opens nothing and 6100 ms opens home, so the timer fires between the two, at six
        // seconds.
        idle(5900);
        assertNull(nextStarted());
        idle(200);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Later starts keep what is stored, and leaving before the six seconds opens nothing.
        PreferenceKeeper.saveApiResponse("[]");
        // Saving [] first makes a rewrite visible: had the bundled sections been stored again,
        // getApiResponse would no longer be [].
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        assertEquals("[]", PreferenceKeeper.getApiResponse());
        idle(6000);
        assertNull(nextStarted());
    }

    @Test
    public void noAdOrAClosedAdOnTheSplashPlacementOpensHome() {
        MainApplication app = app();
        SplashActivity splash = splash(null);
        // A no-ad on another placement is ignored; only the splash fullscreen placement opens home
        // at once, and the six-second timer then starts nothing more.
        app.aatkitNoAd(app.getBannerPlacementId());
        assertNull(nextStarted());
        app.aatkitNoAd(app.getSplashFullscreenPlacementId());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        idle(6000);
        assertNull(nextStarted());

        splash(null);
        app.aatkitResumeAfterAd(app.getSplashFullscreenPlacementId());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anArrivingAdIsShownAndHomeWaitsForItToClose() {
        MainApplication app = app();
        splash(null);
        app.aatkitHaveAd(app.getSplashFullscreenPlacementId());
        // With an ad showing, even seven seconds opens nothing; home follows only when the ad
        // closes.
        idle(7000);
        assertNull(nextStarted());
        app.aatkitResumeAfterAd(app.getSplashFullscreenPlacementId());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aDeepLinkOpensTheLinkScreenAndLeavesTheSplash() {
        // A url extra makes the splash open the webview screen after six seconds, with that
        // address as its link extra.
        Intent intent = new Intent().putExtra("url", "https://news.example/item");
        SplashActivity splash = splash(intent);
        idle(6000);
        Intent link = nextStarted();
        assertEquals(webview.class.getName(), link.getComponent().getClassName());
        assertEquals("https://news.example/item", link.getStringExtra("link"));
        assertTrue(splash.isFinishing());

        // A no-ad opens home and closes the splash; the link still opens after it.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // The no-ad is fired before destroy, and the timer still opens the link six seconds later,
        // after the splash is destroyed.
        app().aatkitNoAd(app().getSplashFullscreenPlacementId());
        controller.pause().stop().destroy();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        idle(6000);
        assertEquals("https://news.example/item", nextStarted().getStringExtra("link"));
    }
}
