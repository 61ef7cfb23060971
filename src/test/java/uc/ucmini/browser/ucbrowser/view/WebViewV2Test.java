/*
 * Robolectric tests for the in-app browser and the link screen. They start WebViewV2 with or
 * without a searchText extra, type into its address box, press its buttons and back, and feed it
 * voice results. What the WebView loaded, and how often it went back or forward, is read through
 * Robolectric's ShadowWebView, whose history entries the tests push by hand.
 */
package uc.ucmini.browser.ucbrowser.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;

import uc.ucmini.browser.ucbrowser.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static uc.ucmini.browser.ucbrowser.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class WebViewV2Test {

    private static WebViewV2 browser(Intent intent) {
        return Robolectric.buildActivity(WebViewV2.class, intent).setup().get();
    }

    /**
     * The shadow records the loaded URL and the back and forward calls instead of rendering pages.
     */
    private static ShadowWebView page(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    @Test
    public void opensGoogleOrASearchForTheGivenText() {
        // With no intent the start page is the search site's home; with searchText the browser
        // loads a search for that text.
        assertEquals("https://www.google.com/", page(browser(null)).getLastLoadedUrl());
        String url = page(browser(new Intent().putExtra("searchText", "fish & chips"))).getLastLoadedUrl();
        assertTrue(url.startsWith("https://www.google.com/search?q="));
        // Reading q back as fish & chips shows the text was encoded; an unencoded & would end q
        // after fish.
        assertEquals("fish & chips", Uri.parse(url).getQueryParameter("q"));
    }

    @Test
    public void anAddressWithWwwLoadsAndAnythingElseIsSearched() {
        WebViewV2 browser = browser(null);
        EditText address = browser.findViewById(R.id.search_box);
        address.setText("www.example.com");
        // IME_ACTION_SEARCH runs the editor action as the keyboard's search key would.
        address.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("www.example.com", page(browser).getLastLoadedUrl());
        address.setText("example.com");
        address.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://www.google.com/search?q=example.com", page(browser).getLastLoadedUrl());
    }

    @Test
    public void buttonsNavigateAndTheBarsFollowThePage() {
        WebViewV2 browser = browser(null);
        ShadowWebView page = page(browser);
        // Two history entries give the back button somewhere to go.
        page.pushEntryToHistory("https://www.google.com/");
        page.pushEntryToHistory("https://a.example/");
        click(browser.findViewById(R.id.back));
        assertEquals(1, page.getGoBackInvocations());
        click(browser.findViewById(R.id.next));
        assertEquals(1, page.getGoForwardInvocations());
        click(browser.findViewById(R.id.home));
        assertEquals("https://www.google.com/", page.getLastLoadedUrl());

        WebView webView = browser.findViewById(R.id.webview);
        // The client callbacks are called by hand: page start shows the progress bar and puts the
        // address in the box, and page finish hides the bar.
        page.getWebViewClient().onPageStarted(webView, "https://b.example/", null);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.progressBar).getVisibility());
        assertEquals("https://b.example/", ((EditText) browser.findViewById(R.id.search_box)).getText().toString());
        page.getWebViewClient().onPageFinished(webView, "https://b.example/");
        assertEquals(View.GONE, browser.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void backStepsThroughTheHistoryThenLeaves() {
        WebViewV2 browser = browser(null);
        ShadowWebView page = page(browser);
        page.pushEntryToHistory("https://www.google.com/");
        page.pushEntryToHistory("https://a.example/");
        // With two entries the first press goes back one; with none left, the second press
        // finishes the screen.
        browser.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void micSearchesByVoice() {
        WebViewV2 browser = browser(null);
        click(browser.findViewById(R.id.google_mic));
        Intent speech = nextStarted();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // The single result becomes a search, as typed text does.
        shadowOf(browser).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("weather"))));
        assertEquals("https://www.google.com/search?q=weather", page(browser).getLastLoadedUrl());

        // With activity checks on, the recogniser intent resolves nowhere, so the mic shows the
        // not-supported toast.
        shadowOf(app()).checkActivities(true);
        click(browser.findViewById(R.id.google_mic));
        assertEquals(browser.getString(R.string.voice_to_text_not_supported_txt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLinkScreenOpensItsLink() {
        // The link screen loads its link extra exactly as given.
        webview screen = Robolectric.buildActivity(webview.class,
                new Intent().putExtra("link", "https://about.example/")).setup().get();
        assertEquals("https://about.example/", page(screen).getLastLoadedUrl());
    }
}
