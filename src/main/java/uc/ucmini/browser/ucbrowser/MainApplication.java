/*
 * Runs once at process start to set up preferences, three ad networks, crash reporting and the VM
 * policy, and then acts as the app's AATKit delegate. initiateAddApptrConf creates the placements
 * and stores their integer ids, which screens read through the getters. AATKit callbacks arrive
 * here and are passed on to every AATKitEventListener registered by name through setListener, so a
 * screen must call removeListener with the same name when it stops listening. The placement ids
 * stay -1 until onCreate has run.
 */
package uc.ucmini.browser.ucbrowser;

import android.os.StrictMode;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.intentsoftware.addapptr.AATKit;
import com.intentsoftware.addapptr.AATKitConfiguration;
import com.intentsoftware.addapptr.AATKitReward;
import com.intentsoftware.addapptr.BannerPlacementLayout;
import com.intentsoftware.addapptr.NonIABConsent;
import com.intentsoftware.addapptr.PlacementSize;
import com.intentsoftware.addapptr.SimpleConsent;
import com.intentsoftware.addapptr.ad.VASTAdData;

import java.util.HashMap;
import java.util.Map;

import uc.ucmini.browser.ucbrowser.listener.AATKitEventListener;
import uc.ucmini.browser.ucbrowser.manager.PreferenceKeeper;

public class MainApplication extends MultiDexApplication implements AATKit.Delegate {

    /**
     * Each placement id starts at -1, meaning not yet created, and is replaced by the value AATKit
     * returns for it during onCreate.
     */
    private int bannerPlacementId = -1;
    private int nativeBannerPlacementId = -1;
    private int homeNativePlacementId = -1;
    private int listingBannerPlacementId = -1;
    private int exitBannerPlacementId = -1;
    private int fullscreenPlacementId = -1;
    private int listingFullscreenPlacementId = -1;
    private int splashFullscreenPlacementId = -1;

    /**
     * Listeners are keyed by name, so registering again under a name replaces the earlier listener
     * and each name holds at most one.
     */
    private Map<String, AATKitEventListener> listenerMap = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // The preference helper gets the application context before any other setup, so its state
        // is in place before ads or screens start.
        PreferenceKeeper.setContext(getApplicationContext());
        PreferenceKeeper.appSessionUpdate();
        initGoogleAds();
        initFBAds();
        // AATKit is configured inside onCreate, so placement ids are ready before any activity
        // asks for them through the getters.
        initiateAddApptrConf();
        FirebaseApp.initializeApp(getApplicationContext());
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // Installs a VM policy built with no detections enabled, replacing any policy set earlier
        // in the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    private void initFBAds() {
        AudienceNetworkAds.buildInitSettings(this).initialize();
    }

    private void initGoogleAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    /**
     * AATKit.init runs first, so every createPlacement call is made on a configured SDK. Banner
     * strips use 320x53, and the exit and middle slots use 300x250. Only the home and splash
     * fullscreen placements auto-reload; the listing fullscreen is created but not loaded here.
     */
    private void initiateAddApptrConf() {
        AATKitConfiguration aatKitConfiguration = new AATKitConfiguration(this); // use application context
        aatKitConfiguration.setDelegate(this);
        // Consent is reported to the SDK as unknown; no consent is collected on this path.
        aatKitConfiguration.setConsent(new SimpleConsent(NonIABConsent.UNKNOWN));
        AATKit.init(aatKitConfiguration);
        bannerPlacementId = AATKit.createPlacement("HomeBanner", PlacementSize.Banner320x53);
        listingBannerPlacementId = AATKit.createPlacement("ListingBanner", PlacementSize.Banner320x53);
        exitBannerPlacementId = AATKit.createPlacement("HomeExitBanner", PlacementSize.Banner300x250);
        nativeBannerPlacementId = AATKit.createPlacement("HomeBannerMiddle",PlacementSize.Banner300x250);
        fullscreenPlacementId  = AATKit.createPlacement("HomeFullscreen", PlacementSize.Fullscreen);
        AATKit.startPlacementAutoReload(fullscreenPlacementId);

        listingFullscreenPlacementId = AATKit.createPlacement("ListingFullscreen", PlacementSize.Fullscreen);

        splashFullscreenPlacementId  = AATKit.createPlacement("FullscreenSplash", PlacementSize.Fullscreen);
        AATKit.startPlacementAutoReload(splashFullscreenPlacementId);

        homeNativePlacementId = AATKit.createNativeAdPlacement("HomeNative", true);
        // The native placement is loaded once here instead of being put on auto-reload.
        AATKit.reloadPlacement(homeNativePlacementId);

    }

    public int getFullscreenPlacementId() {
        return fullscreenPlacementId;
    }

    public int getListingFullscreenPlacementId() {
        return listingFullscreenPlacementId;
    }

    public int getSplashFullscreenPlacementId() {
        return splashFullscreenPlacementId;
    }

    public int  getBannerPlacementId() {
        return bannerPlacementId;
    }

    public int  getHomeNativeBannerPlacementId() {
        return nativeBannerPlacementId;
    }

    public int  getListingBannerPlacementId() {
        return listingBannerPlacementId;
    }

    public int  getExitBannerPlacementId() {
        return exitBannerPlacementId;
    }

    public int getHomeNativePlacementId() {
        return homeNativePlacementId;
    }


    /****************** Addapptr listener start  */
    @Override
    public void aatkitUnknownBundleId() {

    }

    /**
     * Every listener receives every placement's events, so each one has to compare the id with the
     * getters to find its own.
     */
    @Override
    public void aatkitHaveAd(int i) {
        for (Map.Entry<String,AATKitEventListener> entry : listenerMap.entrySet()) {
            entry.getValue().onHaveAd(i);
        }
    }

    @Override
    public void aatkitResumeAfterAd(int i) {
        for (Map.Entry<String,AATKitEventListener> entry : listenerMap.entrySet()) {
            entry.getValue().onResumeAfterAd(i);
        }
    }

    /**
     * Pause, empty and banner-view events are ignored here and reach no listener.
     */
    @Override
    public void aatkitPauseForAd(int i) {
    }


    @Override
    public void aatkitNoAd(int i) {
        for (Map.Entry<String,AATKitEventListener> entry : listenerMap.entrySet()) {
            entry.getValue().onNoAd(i);
        }
    }

    /**
     * The reward object is dropped; listeners get only the placement id.
     */
    @Override
    public void aatkitUserEarnedIncentive(int placementId, AATKitReward reward) {
        for (Map.Entry<String,AATKitEventListener> entry : listenerMap.entrySet()) {
            entry.getValue().onUserEarnedIncentive(placementId);
        }
    }

    @Override
    public void aatkitObtainedAdRules(boolean shouldSendAnalytics) {

    }

    /**
     * The VAST data is passed on to each listener as received.
     */
    @Override
    public void aatkitHaveVASTAd(int placementId, VASTAdData vastAdData) {
        for (Map.Entry<String,AATKitEventListener> entry : listenerMap.entrySet()) {
            entry.getValue().onHaveVASTAd(placementId, vastAdData);
        }
    }

    @Override
    public void aatkitShowingEmpty(int placementId) {
    }

    @Override
    public void aatkitHaveAdForPlacementWithBannerView(int placementId, BannerPlacementLayout bannerPlacementLayout) {
    }

    /**
     * The callbacks iterate this HashMap in no fixed order, and calling setListener or
     * removeListener from inside a callback would throw ConcurrentModificationException.
     */
    public void setListener(AATKitEventListener listener, String listenerName){
        listenerMap.put(listenerName, listener);
    }

    public void removeListener(String listenerName){
        listenerMap.remove(listenerName);
    }

    /****************** Addapptr Ends  Here  */

}
