/*
 * Shows a splash screen that waits up to six seconds for a fullscreen AATKit ad before moving on.
 * init reads an optional "url" extra, stores the bundled JSON asset as the API response when none
 * is saved yet, and posts a delayed hand-off: a deep link goes to webview, otherwise HomeActivity
 * opens unless an ad has loaded. onResume registers an ad event listener with the application and
 * starts auto-reloading the splash placement, whose callbacks show the ad, go home when there is
 * none, or go home after it closes. The timer, onNoAd and onHaveAd check isScreenActive before
 * acting, and each path that finishes sets it false.
 */
package uc.ucmini.browser.ucbrowser.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.intentsoftware.addapptr.AATKit;
import com.intentsoftware.addapptr.ad.VASTAdData;

import uc.ucmini.browser.ucbrowser.MainApplication;
import uc.ucmini.browser.ucbrowser.R;
import uc.ucmini.browser.ucbrowser.listener.AATKitEventListener;
import uc.ucmini.browser.ucbrowser.manager.PreferenceKeeper;
import uc.ucmini.browser.ucbrowser.util.AppConstants;
import uc.ucmini.browser.ucbrowser.util.CommonUtil;

public class SplashActivity extends AppCompatActivity {

    /**
     * Set by onHaveAd; once true, the timed path without a deep link does nothing, so leaving the
     * splash then rests on the ad callbacks.
     */
    private Boolean isAdShown = false;
    private MainApplication mainApplication;
    boolean isInterstitialLoaded = false;
    /**
     * True while this splash may still open the next screen; onDestroy also reads it to decide
     * whether to drop the pending hand-off.
     */
    boolean isScreenActive = true;
    /**
     * Created with the activity on the main thread, so its delayed runnable runs there; onDestroy
     * clears this handler's queue.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        init();
    }

    private void init() {
        isScreenActive = true;

        String deepLinkUrl = null;
        // Any non-null "url" extra counts as a deep link, whatever its type, through toString.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("url") != null)
            deepLinkUrl = getIntent().getExtras().get("url").toString();

        // The asset copy is written only when nothing is stored, so a saved response is never
        // replaced here.
        if (PreferenceKeeper.getApiResponse() == null) {
            PreferenceKeeper.saveApiResponse(CommonUtil.loadJSONFromAsset(this));
        }

        // The anonymous Runnable can capture only an effectively final local, and deepLinkUrl is
        // reassigned above.
        String finalDeepLinkUrl = deepLinkUrl;
        handler.postDelayed(new Runnable() {
            public void run() {
                // This branch ignores isAdShown and isScreenActive, so a deep link opens even
                // while an ad is up or after home has opened.
                if (finalDeepLinkUrl != null) {

                    Intent i = new Intent(getBaseContext(), webview.class);
                    i.putExtra("link", finalDeepLinkUrl);
                    startActivity(i);
                    isScreenActive = false;
                    finish();

                }else {

                    if (!isAdShown && isScreenActive) {
                        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                        isScreenActive = false;
                        finish();
                    }
                }
            }
        }, 6000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with AATKit.onActivityPause in onPause.
        AATKit.onActivityResume(this);
        // Set on each resume; the listener and onDestroy read the placement id through it.
        mainApplication = (MainApplication) getApplication();
        // Registered under the INTERSTITIAL key, the same key onDestroy removes.
        mainApplication.setListener(getAATKitEventListener(), AppConstants.ADD_APP_TR_LISTENER_KEYS.INTERSTITIAL);
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        // Auto-reload keeps requesting the placement, so callbacks can arrive more than once until
        // onDestroy stops it.
        AATKit.startPlacementAutoReload(mainApplication.getSplashFullscreenPlacementId());
    }

    private AATKitEventListener getAATKitEventListener() {
        return new AATKitEventListener() {
            @Override
            public void onNoAd(int placementId) {
                // Events for any other placement are ignored by every callback here.
                if (placementId == mainApplication.getSplashFullscreenPlacementId()) {
                    isInterstitialLoaded = false;
                    if (isScreenActive) {
                        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                        isScreenActive = false;
                        finish();
                    }
                }
            }

            @Override
            public void onHaveAd(int placementId) {
                if (placementId == mainApplication.getSplashFullscreenPlacementId()) {
                    isInterstitialLoaded = true;
                    // Marked even when the ad is not shown, so the timer no longer goes home once
                    // an ad has loaded.
                    isAdShown = true;
                    if (isScreenActive)
                        AATKit.showPlacement(mainApplication.getSplashFullscreenPlacementId());
                }
            }

            @Override
            public void onUserEarnedIncentive(int placementId) {
            }

            @Override
            public void onHaveVASTAd(int placementId, VASTAdData vastAdData) {
                if (placementId == mainApplication.getSplashFullscreenPlacementId()) {
                    // Starts home but neither finishes the splash nor clears isScreenActive.
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                }
            }

            @Override
            public void onResumeAfterAd(int placementId) {
                // Runs after the ad closes, with no isScreenActive check.
                if (placementId == mainApplication.getSplashFullscreenPlacementId()) {
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    isScreenActive = false;
                    finish();
                }
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        AATKit.onActivityPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the splash has handed on drops its pending start. Once it has opened
        // home, a deep link still opens.
        if (isScreenActive) {
            // A null token removes every queued runnable on this handler, including the six-second
            // hand-off.
            handler.removeCallbacksAndMessages(null);
        }
        // Stops reloading and drops the listener so ad events no longer reach this finished
        // screen.
        AATKit.stopPlacementAutoReload(mainApplication.getSplashFullscreenPlacementId());
        mainApplication.removeListener(AppConstants.ADD_APP_TR_LISTENER_KEYS.INTERSTITIAL);
    }
}
