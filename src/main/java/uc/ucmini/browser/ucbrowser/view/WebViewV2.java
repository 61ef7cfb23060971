/*
 * A browser screen built on a WebView, with a search box, back, forward and home buttons, a
 * downloader shortcut and voice search. onCreate binds the mic and nav click handlers, sets up the
 * controls, then the WebView, which opens a Google search for the "searchText" extra or the Google
 * home page when it is absent. Typed or spoken text goes through setSearchBoxUrl: text containing
 * "www" is loaded as typed, anything else becomes a Google search URL. The page client copies each
 * started page's URL into the search box and shows the progress bar until the page finishes.
 */
package uc.ucmini.browser.ucbrowser.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;

import uc.ucmini.browser.ucbrowser.R;

public class WebViewV2 extends AppCompatActivity {
    private InterstitialAd backInterstitialAds;

    EditText searchBox;
    ImageView back;
    ImageView next;
    ImageView home;
    ImageView downloader;
    ProgressBar progressbar;

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview2);
        // Builds WebViewV2_ViewBinding for this activity, which wires the mic and nav clicks; the
        // returned Unbinder is not kept.
        ButterKnife.bind(this);

        String homeUrl = null;
        if (getIntent() != null) {
            // getStringExtra yields null when the extra is absent, which getSearchUrl turns into
            // the Google home page.
            homeUrl = getIntent().getStringExtra("searchText");
        }

        // Runs before setUpWebView because the page client writes to searchBox and progressbar as
        // soon as the first load starts.
        setUpNavigation();

        setUpWebView(homeUrl);

    }

    private void setUpNavigation() {
        searchBox = findViewById(R.id.search_box);
        searchBox.clearFocus();
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setSearchBoxUrl(searchBox.getText().toString());
                    return true;
                }
                return false;
            }
        });


        back = findViewById(R.id.back);
        // Each icon is tinted with the same colour using SRC_IN.
        back.setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.sad_blue), android.graphics.PorterDuff.Mode.SRC_IN);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when there is no history, unlike system back, which then leaves the
                // activity.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });


        next = findViewById(R.id.next);
        next.setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.sad_blue), android.graphics.PorterDuff.Mode.SRC_IN);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoForward()) {
                    webView.goForward();
                }
            }
        });


        home = findViewById(R.id.home);
        home.setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.sad_blue), android.graphics.PorterDuff.Mode.SRC_IN);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null query gives the bare Google home URL.
                webView.loadUrl(getSearchUrl(null));
            }
        });


        downloader = findViewById(R.id.downloader);
        downloader.setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.sad_blue), android.graphics.PorterDuff.Mode.SRC_IN);
        downloader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The target class is looked up by name at run time; when it cannot be found
                    // the exception is only printed and nothing opens.
                    Intent intent = new Intent(getBaseContext(), Class.forName("com.templatemela.allstatussaver.StartActivity"));
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        progressbar = findViewById(R.id.progressBar);

        int themeColor = ContextCompat.getColor(this, R.color.sad_blue);
        // Both drawables are tinted so the bar has the theme colour in indeterminate and
        // determinate mode.
        progressbar.getIndeterminateDrawable().setColorFilter(themeColor, android.graphics.PorterDuff.Mode.SRC_IN);
        progressbar.getProgressDrawable().setColorFilter(themeColor, android.graphics.PorterDuff.Mode.SRC_IN);
    }

    private void setSearchBoxUrl(String enteredUrl) {
        if (enteredUrl.contains("www")) {
            webView.loadUrl(enteredUrl);
        } else {
            webView.loadUrl(getSearchUrl(enteredUrl));
        }
    }

    private void setUpWebView(String homeUrl) {
        webView = findViewById(R.id.webview);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Fires for each navigation, including link clicks and redirects, so the search
                // box follows the current URL.
                super.onPageStarted(view, url, favicon);
                progressbar.setVisibility(View.VISIBLE);
                searchBox.setText(url);
                searchBox.clearFocus();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressbar.setVisibility(View.GONE);
            }
        });
        // Enables JavaScript, file and content access, and DOM storage; LOAD_NO_CACHE makes each
        // load come from the network.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // A default chrome client; loading progress is shown only by toggling the bar's
        // visibility.
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(getSearchUrl(homeUrl));
    }

    private String getSearchUrl(String searchText) {
        if (searchText != null) {
            return "https://www.google.com/" + "search?q=" + Uri.encode(searchText);
        } else {
            return "https://www.google.com/";
        }
    }

    @Override
    public void onBackPressed() {
        // System back walks the WebView history first and leaves the screen only when there is
        // none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.google_mic)
    public void onGoogleMicClicked() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            // Request code 1 is the one onActivityResult checks.
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException a) {
            // Thrown when no app handles speech recognition; the user sees a toast instead.
            Toast.makeText(getBaseContext(), getString(R.string.voice_to_text_not_supported_txt), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.browser_nav)
    public void onNavIconClicked() {
        // Calls the superclass directly, skipping the WebView history walk, so this icon always
        // leaves the screen.
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed recognition and other request codes are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The recognizer lists matches in falling order of confidence, so this takes the best
            // match.
            String googleSearchQuery = result.get(0);
            setSearchBoxUrl(googleSearchQuery);
        }
    }
}
