/*
 * Robolectric tests that drive the home screen through its lifecycle and check what it shows and
 * what it starts, each started intent being read back through nextStarted. They cover sections
 * fetched from a MockWebServer and the bundled sections used when the answer is empty, an error or
 * absent. They also cover clicks on stories, the search box, the mic and drawer items, and the
 * rating and consent dialogs. Banner and native ad placements are fired through the application's
 * aatkit methods, and the exit dialog is reached by back or a closed fullscreen ad.
 */
package uc.ucmini.browser.ucbrowser.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.intentsoftware.addapptr.AATKit;
import com.intentsoftware.addapptr.AdNetwork;
import com.intentsoftware.addapptr.ad.NativeAdData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import uc.ucmini.browser.ucbrowser.MainApplication;
import uc.ucmini.browser.ucbrowser.R;
import uc.ucmini.browser.ucbrowser.dialouge.ExitDialogue;
import uc.ucmini.browser.ucbrowser.dialouge.RatingDialog;
import uc.ucmini.browser.ucbrowser.manager.PreferenceKeeper;
import uc.ucmini.browser.ucbrowser.model.Element;
import uc.ucmini.browser.ucbrowser.network.RetrofitClientInstance;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static uc.ucmini.browser.ucbrowser.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Two sections as a server might answer, a STORIES row and one DATA_CONTAINER; the text Served
     * story is the marker the tests look for to tell a stored server answer from the bundled one.
     */
    private static final String SERVED = "[{\"sectionType\":\"STORIES\",\"elements\":[{\"name\":\"Row\"},"
            + "{\"name\":\"Served story\",\"elementType\":\"LINK\",\"landingUrl\":\"https://a.example/\"}]},"
            + "{\"sectionType\":\"DATA_CONTAINER\",\"sectionTitle\":\"Served\",\"elements\":[{\"name\":\"A\"}]}]";

    @After
    public void tearDown() {
        // Consent is switched on through a static call, so it is turned off after every test to
        // keep the form from appearing in the next one.
        ConsentInformation.requireConsent(false);
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void sectionsFromTheServerAreCachedAndShown() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(SERVED));
        // home is given the mock server's root address, and the one queued response answers the
        // sections request the screen makes while starting.
        HomeActivity home = home(server.url("/").toString()).get();

        // takeRequest returns the request the screen made, so its path shows the endpoint and the
        // auth query it sends.
        assertEquals("/sections.json?auth=YOUR_AUTH_TOKEN", server.takeRequest().getPath());
        assertEquals(1, list(home, R.id.story_rv).getAdapter().getItemCount());
        assertEquals(1, list(home, R.id.sections_rv).getAdapter().getItemCount());
        // Once sections arrive the loading shimmer is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.shimmer_layout).getVisibility());
        // The raw answer is stored in preferences, so a later start can show it.
        assertTrue(PreferenceKeeper.getApiResponse().contains("Served story"));
        server.shutdown();
    }

    @Test
    public void sectionsArrivingAfterTheScreenIsGoneAreOnlyCached() throws Exception {
        MockWebServer server = new MockWebServer();
        // Set directly because the screen is built here with buildActivity, and its request must
        // still reach the mock server.
        RetrofitClientInstance.BASE_URL = server.url("/").toString();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.pause().stop().destroy();
        // MockWebServer's default dispatcher holds a request until a response is queued, so
        // queueing only after destroy makes the answer land once the screen is gone.
        server.enqueue(new MockResponse().setBody(SERVED));
        // Waiting until the answer is stored shows the callback ran; the extra 100 ms lets any UI
        // work it posted run before the adapter is checked.
        idleUntil(() -> PreferenceKeeper.getApiResponse() != null && PreferenceKeeper.getApiResponse().contains("Served story"));
        idle(100);
        // The adapter stays unset, so a late answer is cached but not bound to the destroyed
        // screen's lists.
        assertNull(list(controller.get(), R.id.sections_rv).getAdapter());
        server.shutdown();
    }

    @Test
    public void anEmptyAnswerAnErrorOrNoAnswerFallsBackToTheStoredSections() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("[]"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody(SERVED));
        // Three starts in turn: the first request takes the queued [] body and the second the 500,
        // whose body holds SERVED but must not be used; the third goes to an address that gives no
        // answer.
        for (String baseUrl : Arrays.asList(server.url("/").toString(), server.url("/").toString(), NOTHING_ANSWERS)) {
            HomeActivity home = home(baseUrl).pause().get();
            // The bundled sections: one story row of three, and four sections in the list.
            assertEquals(3, list(home, R.id.story_rv).getAdapter().getItemCount());
            assertEquals(4, list(home, R.id.sections_rv).getAdapter().getItemCount());
            // The 500's body never reaches the stored response.
            assertFalse(PreferenceKeeper.getApiResponse().contains("Served story"));
        }
        server.shutdown();
    }

    @Test
    public void aStoryOpensItsLinkOrTheListing() throws Exception {
        // The first story of the bundled row is titled Google.
        RecyclerView stories = list(home(NOTHING_ANSWERS).get(), R.id.story_rv);
        assertEquals("Google", ((TextView) stories.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.story_title)).getText().toString());

        // A LINK story opens the webview screen with its landing address in the link extra.
        clickItem(stories, 0);
        Intent link = nextStarted();
        assertEquals(webview.class.getName(), link.getComponent().getClassName());
        assertEquals("https://www.google.com/", link.getStringExtra("link"));

        // The third story has apps of its own, so it opens the listing with the whole element
        // parcelled in, here News with two apps.
        clickItem(stories, 2);
        Intent listing = nextStarted();
        assertEquals(ListingActivity.class.getName(), listing.getComponent().getClassName());
        Element element = listing.getParcelableExtra("element");
        assertEquals("News", element.name);
        assertEquals(2, element.apps.size());
    }

    @Test
    public void searchBoxBrowserIconAndDrawerItemOpenTheBrowser() throws Exception {
        HomeActivity home = home(NOTHING_ANSWERS).get();
        NavigationView drawer = home.findViewById(R.id.nv);
        // All three entry points start the same browser screen.
        click(home.findViewById(R.id.search_box));
        assertEquals(WebViewV2.class.getName(), nextStarted().getComponent().getClassName());
        click(home.findViewById(R.id.browser_nav));
        assertEquals(WebViewV2.class.getName(), nextStarted().getComponent().getClassName());
        // performIdentifierAction runs the drawer item as a tap would, without needing a real menu
        // view.
        drawer.getMenu().performIdentifierAction(R.id.browser, 0);
        assertEquals(WebViewV2.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void micSearchesTheBestMatchOrSaysNoRecogniserIsThere() throws Exception {
        HomeActivity home = home(NOTHING_ANSWERS).get();
        click(home.findViewById(R.id.google_mic));
        Intent speech = nextStarted();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());

        // Two alternatives come back, and only the first, best match becomes the searchText extra.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("weather today", "whether today")));
        shadowOf(home).receiveResult(speech, Activity.RESULT_OK, result);
        assertEquals("weather today", nextStarted().getStringExtra("searchText"));

        // checkActivities(true) makes Robolectric's startActivity throw when nothing resolves the
        // intent, so the second mic tap shows the not-supported toast instead of starting the
        // recogniser.
        shadowOf(app()).checkActivities(true);
        click(home.findViewById(R.id.google_mic));
        assertEquals(home.getString(R.string.voice_to_text_not_supported_txt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerClosesOpensAboutSharesAndRates() throws Exception {
        HomeActivity home = home(NOTHING_ANSWERS).get();
        DrawerLayout drawerLayout = home.findViewById(R.id.drawer);
        NavigationView drawer = home.findViewById(R.id.nv);
        // Opened without animation, so the drawer is open at once.
        drawerLayout.openDrawer(drawer, false);
        drawer.getMenu().performIdentifierAction(R.id.home, 0);
        // Closing animates, so the clock is advanced, computeScroll steps the drawer's scroller,
        // and a second idle runs what that posts before isDrawerOpen is read.
        idle(1000);
        drawerLayout.computeScroll();
        idle(0);
        assertFalse(drawerLayout.isDrawerOpen(drawer));

        drawer.getMenu().performIdentifierAction(R.id.about, 0);
        assertTrue(nextStarted().getStringExtra("link").contains("about.html"));

        drawer.getMenu().performIdentifierAction(R.id.share, 0);
        Intent share = nextStarted();
        // Sharing targets one messaging app's package and sends the app's store details address as
        // its text.
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=uc.ucmini.browser.ucbrowser"));

        drawer.getMenu().performIdentifierAction(R.id.rate, 0);
        // Rating opens the store through the market scheme.
        assertEquals("market", nextStarted().getData().getScheme());

        // Without WhatsApp or a store app: no share, and the store's web page.
        shadowOf(app()).checkActivities(true);
        // Only this web intent is registered to resolve, so with activity checks on, rating falls
        // back to it; the final nextStarted is null because the share started nothing.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=uc.ucmini.browser.ucbrowser"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, browser);
        drawer.getMenu().performIdentifierAction(R.id.share, 0);
        drawer.getMenu().performIdentifierAction(R.id.rate, 0);
        assertEquals(web.getData(), nextStarted().getData());
        assertNull(nextStarted());
    }

    @Test
    public void ratingIsOfferedEveryThirdSessionUntilRated() throws Exception {
        // The application's start counted the first session.
        assertNull(home(NOTHING_ANSWERS).pause().get().getSupportFragmentManager().findFragmentByTag("rating_dialog"));
        // Two more updates make three sessions, the count at which the rating dialog is offered.
        PreferenceKeeper.appSessionUpdate();
        PreferenceKeeper.appSessionUpdate();
        HomeActivity home = home(NOTHING_ANSWERS).pause().get();
        RatingDialog rating = (RatingDialog) home.getSupportFragmentManager().findFragmentByTag("rating_dialog");
        assertTrue(rating.getDialog().isShowing());

        // Rating records it, opens the store page and dismisses the dialog, so getDialog returns
        // null and later screens offer no rating.
        click(rating.getDialog().findViewById(R.id.rate_us));
        assertTrue(PreferenceKeeper.isAppRated());
        assertEquals("market://details?id=uc.ucmini.browser.ucbrowser", nextStarted().getDataString());
        assertNull(rating.getDialog());
        assertNull(home(NOTHING_ANSWERS).get().getSupportFragmentManager().findFragmentByTag("rating_dialog"));
    }

    @Test
    public void consentFormIsShownWhileConsentIsRequired() throws Exception {
        // Without the flag, no dialog of any kind is shown.
        home(NOTHING_ANSWERS).pause();
        assertNull(ShadowDialog.getLatestDialog());

        ConsentInformation.requireConsent(true);
        home(NOTHING_ANSWERS);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // Accepting closes the form; getLatestAlertDialog still returning the same form shows that
        // no second one was opened.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(form.isShowing());
        assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void bannersAreAttachedWhileResumedAndShownOnlyWithAnAd() throws Exception {
        MainApplication app = app();
        ActivityController<HomeActivity> controller = home(NOTHING_ANSWERS);
        HomeActivity home = controller.get();
        // Placement views are looked up by the application's placement ids and, while the screen
        // is resumed, sit inside its banner and native frames.
        View banner = AATKit.getPlacementView(app.getBannerPlacementId());
        View middle = AATKit.getPlacementView(app.getHomeNativeBannerPlacementId());
        assertSame(home.findViewById(R.id.banner_view), banner.getParent());
        assertSame(home.findViewById(R.id.home_adapter_native), middle.getParent());

        // Each no-ad hides its container, and a have-ad shows only the container of its own
        // placement, so the native frame stays gone until its own ad arrives.
        app.aatkitNoAd(app.getBannerPlacementId());
        app.aatkitNoAd(app.getHomeNativeBannerPlacementId());
        assertEquals(View.GONE, home.findViewById(R.id.aaptr_banner_parent_container).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_adapter_native).getVisibility());
        app.aatkitHaveAd(app.getBannerPlacementId());
        assertEquals(View.VISIBLE, home.findViewById(R.id.aaptr_banner_parent_container).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_adapter_native).getVisibility());
        app.aatkitHaveAd(app.getHomeNativeBannerPlacementId());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_adapter_native).getVisibility());

        // Pausing detaches both views and resuming puts the banner back, so the screen holds them
        // only while resumed.
        controller.pause();
        assertNull(banner.getParent());
        assertNull(middle.getParent());
        controller.resume();
        assertSame(home.findViewById(R.id.banner_view), banner.getParent());
    }

    @Test
    public void closingTheFullscreenAdOrAdClosedOpensTheExitDialog() throws Exception {
        HomeActivity home = home(NOTHING_ANSWERS).get();
        // Resuming after the banner placement's ad opens nothing; only the fullscreen placement
        // leads to the exit dialog, tagged exit_dialog, while adClosed shows it under the tag C.
        app().aatkitResumeAfterAd(app().getBannerPlacementId());
        idle(0);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("exit_dialog"));
        app().aatkitResumeAfterAd(app().getFullscreenPlacementId());
        idle(0);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("exit_dialog") instanceof ExitDialogue);
        home.adClosed();
        idle(0);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("C") instanceof ExitDialogue);
    }

    @Test
    public void showAdRendersTheNativeAdOfEachNetwork() throws Exception {
        HomeActivity home = home(NOTHING_ANSWERS).get();
        FrameLayout frame = home.findViewById(R.id.home_adapter_native);
        // Giving each logo a parent first checks that showAd moves it out of an existing parent
        // into sponsored_image, which addView alone would reject.
        FrameLayout oldLogoParent = new FrameLayout(home);
        // An ADMOB ad gets a NativeAdView and the FACEBOOK or null network a plain ViewGroup, all
        // with title, body, call to action and logo filled in.
        for (AdNetwork network : new AdNetwork[]{AdNetwork.ADMOB, AdNetwork.FACEBOOK, null}) {
            NativeAdData ad = new NativeAdData();
            ad.network = network;
            ad.title = "Title " + network;
            ad.description = "Body";
            ad.callToAction = "Install";
            ad.brandingLogo = new View(home);
            oldLogoParent.addView(ad.brandingLogo);
            home.showAd(ad);

            // The newest child is read, so the check holds whether or not earlier ads remain in
            // the frame.
            ViewGroup adView = (ViewGroup) frame.getChildAt(frame.getChildCount() - 1);
            assertEquals(network == AdNetwork.ADMOB, adView instanceof NativeAdView);
            assertEquals("Title " + network, ((TextView) adView.findViewById(R.id.title_view)).getText().toString());
            assertEquals("Body", ((TextView) adView.findViewById(R.id.description_view)).getText().toString());
            assertEquals("Install", ((TextView) adView.findViewById(R.id.CTA_view)).getText().toString());
            assertSame(adView.findViewById(R.id.sponsored_image), ad.brandingLogo.getParent());
        }
    }

    @Test
    public void backOpensTheExitDialogWhereNoStaysAndYesLeaves() throws Exception {
        MainApplication app = app();
        HomeActivity home = home(NOTHING_ANSWERS).get();
        // Back opens the exit dialog under the tag C; its banner frame holds the exit placement
        // view and follows that placement's ad state.
        home.onBackPressed();
        idle(0);
        ExitDialogue exit = (ExitDialogue) home.getSupportFragmentManager().findFragmentByTag("C");
        Dialog dialog = exit.getDialog();
        View bannerFrame = dialog.findViewById(R.id.adapptr_banner_view);
        assertSame(bannerFrame, AATKit.getPlacementView(app.getExitBannerPlacementId()).getParent());
        app.aatkitNoAd(app.getExitBannerPlacementId());
        assertEquals(View.GONE, bannerFrame.getVisibility());
        app.aatkitHaveAd(app.getExitBannerPlacementId());
        assertEquals(View.VISIBLE, bannerFrame.getVisibility());

        // No dismisses the dialog and keeps the screen, while yes dismisses it and finishes the
        // screen.
        click(dialog.findViewById(R.id.exit_no));
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        idle(0);
        dialog = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("C")).getDialog();
        click(dialog.findViewById(R.id.exit_yes));
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }
}
