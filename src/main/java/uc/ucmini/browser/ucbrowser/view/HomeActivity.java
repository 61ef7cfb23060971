/*
 * Builds the browser's home screen: onCreate binds the click views, sets up the toolbar and
 * navigation drawer, fetches the home sections over Retrofit and starts the user-consent check.
 * The first fetched section becomes a horizontal story strip and the rest fill a vertical list; a
 * non-empty response is saved through PreferenceKeeper, and the saved copy is used when the
 * request fails or returns nothing. AATKit banner placement views are attached and auto-reloaded
 * in onResume and detached in onPause, so those two calls must stay paired. An AATKit listener
 * shows or hides ad containers and tracks whether the fullscreen ad is loaded. Back presses go
 * through an exit dialogue before the activity is allowed to close.
 */
package uc.ucmini.browser.ucbrowser.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.intentsoftware.addapptr.AATKit;
import com.intentsoftware.addapptr.AdNetwork;
import com.intentsoftware.addapptr.ad.NativeAdData;
import com.intentsoftware.addapptr.ad.VASTAdData;
import com.intentsoftware.addapptr.module.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uc.ucmini.browser.ucbrowser.MainApplication;
import uc.ucmini.browser.ucbrowser.R;
import uc.ucmini.browser.ucbrowser.adapter.HomeSectionsAdapter;
import uc.ucmini.browser.ucbrowser.adapter.StoryAdapter;
import uc.ucmini.browser.ucbrowser.api.GetAppListService;
import uc.ucmini.browser.ucbrowser.callback.AdCloseCallback;
import uc.ucmini.browser.ucbrowser.dialouge.ExitDialogue;
import uc.ucmini.browser.ucbrowser.dialouge.RatingDialog;
import uc.ucmini.browser.ucbrowser.listener.AATKitEventListener;
import uc.ucmini.browser.ucbrowser.manager.PreferenceKeeper;
import uc.ucmini.browser.ucbrowser.model.Section;
import uc.ucmini.browser.ucbrowser.network.RetrofitClientInstance;
import uc.ucmini.browser.ucbrowser.util.AdmostAdUtils;
import uc.ucmini.browser.ucbrowser.util.AppConstants;
import uc.ucmini.browser.ucbrowser.util.CommonUtil;
import uc.ucmini.browser.ucbrowser.util.HorizontalItemDecoration;

/**
 * Implements AdCloseCallback so that code closing an ad can bring up the same exit dialogue as the
 * back button.
 */
public class HomeActivity extends AppCompatActivity implements AdCloseCallback {

    TextView searchTextView;
    LinearLayout shimmerLayout;
    RecyclerView sectionRecyclerView;
    LinearLayoutManager sectionLLManager;
    ActionBarDrawerToggle actionBarDrawerToggle;
    RecyclerView storyRecyclerView;
    MainApplication mainApplication;

    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    private boolean isInterstitialShown = false;
    /**
     * Set true by onHaveAd for the fullscreen placement, and reset to false by onNoAd and
     * onResumeAfterAd for that placement.
     */
    boolean isInterstitialLoaded = false;
    boolean isAdapterNativeAdRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // configureToolbar must run before setUpDrawer, because getSupportActionBar() returns null
        // until setSupportActionBar has been called. init must also run before the fetch, since
        // the fetch callback uses the fields that init fills.
        ButterKnife.bind(this);
        configureToolbar();
        setUpDrawer();
        init();
        getSectionsData();
        setUpConsent();
    }


    /**
     * Sets up the consent flow. It refreshes the consent status and loads a form only when one is
     * available.
     */
    private void setUpConsent() {

        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
                .build();
        // Asks the consent service not to treat this user as under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // Assigned before any form can load, because loadForm hands this listener to every show
        // call. After a dismissal it drops the old form and loads a new one, which is shown again
        // only while the status is still REQUIRED. That is what ends the cycle once consent is
        // given.
        onConsentFormDismissedListener = new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(@Nullable FormError formError) {
                consentForm = null;
                loadForm();
            }
        };

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // On success a form is loaded only if the service says one exists. On failure nothing
        // happens, so no form appears this session.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });


    }

    private void loadForm() {
        // Loads a consent form and shows it while consent is still required.
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        // The loaded form is kept even when it is not shown; the dismissal
                        // listener clears it before the next load.
                        HomeActivity.this.consentForm = consentForm;
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(
                                    HomeActivity.this,
                                    onConsentFormDismissedListener);
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                }
        );
    }


    /**
     * Shows the first section's elements as a horizontal strip with a 10 dp gap between items. The
     * strip is made visible only once its data is set.
     */
    private void setUpStorySection(Section section) {
        storyRecyclerView = findViewById(R.id.story_rv);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        storyRecyclerView.setLayoutManager(layoutManager);
        StoryAdapter storyAdapter = new StoryAdapter(this, section.elements);
        storyRecyclerView.setAdapter(storyAdapter);
        storyRecyclerView.addItemDecoration(new HorizontalItemDecoration(CommonUtil.dpToPixel(this, 10)));
        storyRecyclerView.setVisibility(View.VISIBLE);
    }

    private void init() {
        searchTextView = findViewById(R.id.search_box);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.search);
        // setCompoundDrawables draws a drawable using its own bounds, so the icon is given an
        // explicit 20 dp square; without bounds it would be drawn with no size.
        drawable.setBounds(0, 0, CommonUtil.dpToPixel(this, 20), CommonUtil.dpToPixel(this, 20));
        searchTextView.setCompoundDrawables(drawable, null, null, null);
        shimmerLayout = findViewById(R.id.shimmer_layout);
        sectionRecyclerView = findViewById(R.id.sections_rv);
        sectionLLManager = new LinearLayoutManager(this);
        sectionRecyclerView.setLayoutManager(sectionLLManager);
        // Cached for the placement-id getters used by the ad code; onResume fetches it again.
        mainApplication = (MainApplication) getApplication();
    }

    private void configureToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setUpDrawer() {
        final DrawerLayout drawerLayout = findViewById(R.id.drawer);
        // app_name serves as both the open and the close accessibility description. syncState
        // makes the toolbar icon match the drawer's current open or closed state.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                R.string.app_name, R.string.app_name);
        actionBarDrawerToggle.getDrawerArrowDrawable().setColor(Color.BLACK);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        NavigationView navigationView = findViewById(R.id.nv);
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                        // The browser item does the same as tapping browser_nav. Items with no
                        // case fall through without any action.
                        switch (menuItem.getItemId()) {
                            case R.id.home:
                                drawerLayout.closeDrawers();
                                break;
                            case R.id.browser:
                                onNavIconClicked();
                                break;
                            case R.id.about:
                                openAboutUsWebView();
                                break;
                            case R.id.share:
                                shareApp();
                                break;
                            case R.id.rate:
                                rateApp();
                                break;
                        }
                        // Returning false tells NavigationView not to mark the tapped item as
                        // selected.
                        return false;
                    }
                });
    }

    private void openAboutUsWebView() {

        Intent intent = new Intent(HomeActivity.this, webview.class);
        // The target page URL is passed to the webview screen under the "link" extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("link", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/about.html?alt=media");
        startActivity(intent);

    }

    private void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page off the back stack. NEW_DOCUMENT with MULTIPLE_TASK
        // opens it in its own task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Used when no app handles the market: scheme; it opens the same listing through the
            // web store URL.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName())));
        }

    }

    private void shareApp() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        // The share intent is limited to the WhatsApp package. If that app is missing,
        // startActivity throws ActivityNotFoundException, which is swallowed, so the tap does
        // nothing.
        share.setPackage("com.whatsapp");
        // NEW_TASK is required because the activity is started from the base context rather than
        // from this activity.
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String shareTxt = "Download the " + getString(R.string.app_name)
                + " app for free web browsing, video downloading and many more."
                + " " + "https://play.google.com/store/apps/details?id=" +
                getBaseContext().getPackageName();
        share.putExtra(Intent.EXTRA_TEXT, shareTxt);
        try {
            getBaseContext().startActivity(share);
        } catch (ActivityNotFoundException ex) {

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the drawer toggle consume the home/up press, which opens or closes the drawer.
        if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.browser_nav)
    public void onNavIconClicked() {
        // Opens the browser with no extras. The drawer's browser item also calls this method.
        startActivity(new Intent(this, WebViewV2.class));
    }

    @OnClick(R.id.search_box)
    public void onSearchTextViewClicked() {
        startActivity(new Intent(this, WebViewV2.class));
    }


    @OnClick(R.id.google_mic)
    public void onGoogleMicClicked() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            // Request code 1 is the value onActivityResult checks for voice results.
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getBaseContext(), getString(R.string.voice_to_text_not_supported_txt), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with a non-null intent is required before the transcriptions are read.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The recognizer orders its results by confidence, so index 0 is the best match. That
            // text is handed to the browser as the "searchText" extra.
            String text = results.get(0);
            Intent intent = new Intent(this, WebViewV2.class);
            intent.putExtra("searchText", text);
            startActivity(intent);


        }
    }

    /**
     * The request is asynchronous; Retrofit on Android delivers these callbacks on the main
     * thread, so setUpSections can touch views directly.
     */
    private void getSectionsData() {
        GetAppListService service = RetrofitClientInstance.getRetrofitInstance().create(GetAppListService.class);
        Call<List<Section>> call = service.getSections();
        // Falls back to the stored sections when the response is empty or the request fails
        call.enqueue(new Callback<List<Section>>() {
            @Override
            public void onResponse(Call<List<Section>> call, Response<List<Section>> response) {
                // body() is null for non-2xx responses, which also sends the flow to the stored
                // sections.
                List<Section> sections = response.body();
                if (sections == null || sections.size() == 0) {
                    sections = CommonUtil.getStoredSections(getBaseContext());
                    setUpSections(sections);
                } else {
                    // Only a non-empty list is saved as JSON, so a bad response never overwrites
                    // the last good copy.
                    PreferenceKeeper.saveApiResponse(CommonUtil.getJson(sections));
                    setUpSections(sections);
                }
            }

            @Override
            public void onFailure(Call<List<Section>> call, Throwable t) {
                List<Section> sections = CommonUtil.getStoredSections(getBaseContext());
                setUpSections(sections);
            }
        });
    }

    private void setUpSections(List<Section> sections) {
        // An answer that arrives after the screen is gone is only cached.
        if (isDestroyed()) {
            return;
        }
        // The first section feeds the story strip and is removed from the list, so the adapter
        // receives only the rest. For example, 5 sections give 1 story strip and 4 list rows. The
        // remove changes the caller's list itself.
        setUpStorySection(sections.get(0));
        sections.remove(0);
        // Hides the loading placeholder and shows the real list in its place.
        shimmerLayout.setVisibility(View.GONE);
        sectionRecyclerView.setVisibility(View.VISIBLE);
        HomeSectionsAdapter adapter = new HomeSectionsAdapter(this, sections);
        sectionRecyclerView.setAdapter(adapter);
        // Turns off the list's own nested scrolling.
        sectionRecyclerView.setNestedScrollingEnabled(false);
        showRatingDialougeIfRequired();
    }

    /**
     * Set in setUpConsent and passed to each consent form show call.
     */
    private ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener;

    private void setUpAdapterNativeAd() {
        int placementId = mainApplication.getHomeNativePlacementId();
        // Reports the ad space before asking for a native ad. If one is ready, the native frame is
        // shown and filled; otherwise the whole ad container is hidden.
        AATKit.reportAdSpaceForPlacement(placementId);
        NativeAdData nativeAdData = AATKit.getNativeAd(placementId);
        if (nativeAdData != null) {
            findViewById(R.id.home_adapter_native).setVisibility(View.VISIBLE);
            showAd(nativeAdData);
        } else {
            View view = findViewById(R.id.ad_container);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses a layout by ad network. ADMOB and DFP ads need a NativeAdView with each asset view
     * registered on it. Facebook and all other networks use plain containers whose main image acts
     * as the clickable view. For the Google layouts clickableView stays null, so no main image is
     * loaded here.
     */
    public void showAd(NativeAdData nativeAdData) {
        View clickableView = null;
        ViewGroup adView;
        TextView titleTextView;
        ImageView iconView;
        TextView descriptionTextView;
        Button CTAButton;
        if (AATKit.getNativeAdNetwork(nativeAdData) == AdNetwork.ADMOB || AATKit.getNativeAdNetwork(nativeAdData) == AdNetwork.DFP) {

            adView = (com.google.android.gms.ads.nativead.NativeAdView) LayoutInflater.from(this).inflate(R.layout.native_ad_google, null);
            titleTextView = adView.findViewById(R.id.title_view);
            iconView = adView.findViewById(R.id.icon_view);
            com.google.android.gms.ads.nativead.MediaView mediaView = adView.findViewById(R.id.media_view);
            descriptionTextView = adView.findViewById(R.id.description_view);
            CTAButton = adView.findViewById(R.id.CTA_view);

            ((com.google.android.gms.ads.nativead.NativeAdView) adView).setCallToActionView(CTAButton);
            ((com.google.android.gms.ads.nativead.NativeAdView) adView).setBodyView(descriptionTextView);
            ((com.google.android.gms.ads.nativead.NativeAdView) adView).setHeadlineView(titleTextView);
            ((com.google.android.gms.ads.nativead.NativeAdView) adView).setIconView(iconView);
            ((com.google.android.gms.ads.nativead.NativeAdView) adView).setMediaView(mediaView);
        } else if (AATKit.getNativeAdNetwork(nativeAdData) == AdNetwork.FACEBOOK) {
            ViewGroup container = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.native_ad_facebook, null);
            adView = container;
            clickableView = container.findViewById(R.id.main_image_view);
            titleTextView = container.findViewById(R.id.title_view);
            iconView = container.findViewById(R.id.icon_view);
            descriptionTextView = container.findViewById(R.id.description_view);
            CTAButton = container.findViewById(R.id.CTA_view);

        } else {
            ViewGroup container = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.native_ad, null);
            adView = container;
            clickableView = container.findViewById(R.id.main_image_view);
            titleTextView = container.findViewById(R.id.title_view);
            iconView = container.findViewById(R.id.icon_view);
            descriptionTextView = container.findViewById(R.id.description_view);
            CTAButton = container.findViewById(R.id.CTA_view);
        }


        // instanceof is false for null, so this step is skipped for the Google layouts.
        if (clickableView instanceof ImageView) {
            Utils.loadBitmapForView(AATKit.getNativeAdImageUrl(nativeAdData), (ImageView) clickableView);
        }
        if (iconView != null) {
            Utils.loadBitmapForView(AATKit.getNativeAdIconUrl(nativeAdData), iconView);
        }
        titleTextView.setText(AATKit.getNativeAdTitle(nativeAdData));
        descriptionTextView.setText(AATKit.getNativeAdDescription(nativeAdData));
        CTAButton.setText(AATKit.getNativeAdCallToAction(nativeAdData));

        View advertisingLabelView = AATKit.getNativeAdBrandingLogo(nativeAdData);
        FrameLayout labelLayout = adView.findViewById(R.id.sponsored_image);
        if (advertisingLabelView != null) {
            // The branding view may still sit in another frame from an earlier ad. addView throws
            // if the child already has a parent, so it is detached first.
            if (advertisingLabelView.getParent() != null) {
                ((FrameLayout) advertisingLabelView.getParent()).removeAllViews();
            }

            labelLayout.addView(advertisingLabelView);
        }

        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        FrameLayout nativeAdFrame = findViewById(R.id.home_adapter_native);

        nativeAdFrame.addView(adView, frameLayoutParams);

        // Registers the inflated layout and its clickable parts with AATKit after the views have
        // been filled and attached.
        AATKit.attachNativeAdToLayout(nativeAdData, adView, clickableView, iconView, CTAButton);
    }

    private void showRatingDialougeIfRequired() {
        // Prompts only when the app is not yet rated and the session count is a multiple of 3. For
        // example, counts 3, 6 and 9 prompt while 4 and 5 do not; a count of 0 also passes.
        if (!PreferenceKeeper.isAppRated() && PreferenceKeeper.getAppSessionCount() % 3 == 0) {
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();

            Fragment fragment = RatingDialog.newInstance();
            fragmentTransaction.add(fragment, "rating_dialog");

            // Allowing state loss avoids the IllegalStateException that commit() throws when this
            // runs from a network callback after the activity's state was saved.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void setUpAdmostAds() {
        setUpPreloadedNativeAd();
    }

    private void setUpPreloadedNativeAd() {
        // Hands AdmostAdUtils a zone id, a placement tag, the outer ad container and the inner
        // native container.
        AdmostAdUtils.loadPreloadedNativeAd("YOUR_ADMOST_ZONE_ID", this, "HOME_NATIVE_MIDDLE_V2", findViewById(R.id.ad_container), findViewById(R.id.native_ad_container));
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; only the exit dialogue's second action closes the
        // activity.
        getExitDialogue().show(getSupportFragmentManager(), "C");
    }

    private ExitDialogue getExitDialogue() {
        // Builds a new dialogue on every call. The first action does nothing, so the user stays on
        // this screen.
        return ExitDialogue.newInstance(new ExitDialogue.ButtonDialogAction() {
            @Override
            public void onButtonClicked() {

            }
        }, new ExitDialogue.ButtonDialogAction() {
            @Override
            public void onButtonClicked() {
                // Calls the superclass method directly, because this class's own onBackPressed
                // would only open the dialogue again.
                HomeActivity.super.onBackPressed();
            }
        });
    }

    /**
     * Skipping super means no view or fragment state is written to the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean b = super.onCreateOptionsMenu(menu);
        // Draws dividers between menu groups.
        MenuCompat.setGroupDividerEnabled(menu, true);
        return b;
    }

    @Override
    public void adClosed() {
        // Does not show the dialogue while the activity is finishing.
        if (!isFinishing()) {
            getExitDialogue().show(getSupportFragmentManager(), "C");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the listener under the HOME key, attaches both banner placement views and
        // starts auto-reload for them and for the fullscreen placement. onPause detaches the views
        // again; without that, the next addView would throw because a placement view can have only
        // one parent.
        AATKit.onActivityResume(this);

        mainApplication = (MainApplication) getApplication();
        mainApplication.setListener(getAATKitEventListener(), AppConstants.ADD_APP_TR_LISTENER_KEYS.HOME);
        addBanner(mainApplication.getBannerPlacementId(), findViewById(R.id.banner_view));
        addBanner(mainApplication.getHomeNativeBannerPlacementId(), findViewById(R.id.home_adapter_native));
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        AATKit.startPlacementAutoReload(mainApplication.getFullscreenPlacementId());
    }

    private void addBanner(int placementId, FrameLayout adView) {
        // The view is attached first and reloading starts afterwards. removeBanner does the same
        // steps in reverse order.
        addPlacementView(placementId, adView);
        AATKit.startPlacementAutoReload(placementId);
    }

    private void removeBanner(int placementId) {
        AATKit.stopPlacementAutoReload(placementId);
        removePlacementView(placementId);
    }

    private void addPlacementView(int placementId, FrameLayout layout) {
        layout.setBackgroundColor(getResources().getColor(R.color.white));
        final View placementView = AATKit.getPlacementView(placementId);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Banners sit centred at the bottom of their frame, on the white background set above.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layout.addView(placementView, layoutParams);
    }

    private void removePlacementView(int placementId) {
        final View placementView = AATKit.getPlacementView(placementId);
        // A view is detached only if it has a parent, so removing a banner twice does no harm.
        if (placementView.getParent() != null) {
            ((ViewGroup) placementView.getParent()).removeView(placementView);
        }
    }

    private AATKitEventListener getAATKitEventListener() {

        // Each callback compares the placement id against the banner, native-banner and fullscreen
        // ids. Ids matching none of them are ignored.
        return new AATKitEventListener() {
            @Override
            public void onHaveAd(int placementId) {
                if (placementId == mainApplication.getBannerPlacementId()) {
                    // Shows the banner's parent container, not banner_view itself, which is the
                    // frame the placement view was added to.
                    findViewById(R.id.aaptr_banner_parent_container).setVisibility(View.VISIBLE);
                } else if (placementId == mainApplication.getHomeNativeBannerPlacementId()) {
                    findViewById(R.id.home_adapter_native).setVisibility(View.VISIBLE);
                } else if (placementId == mainApplication.getFullscreenPlacementId()) {
                    isInterstitialLoaded = true;
                }
            }

            @Override
            public void onNoAd(int placementId) {
                if (placementId == mainApplication.getBannerPlacementId()) {
                    findViewById(R.id.aaptr_banner_parent_container).setVisibility(View.GONE);
                } else if (placementId == mainApplication.getHomeNativeBannerPlacementId()) {
                    findViewById(R.id.home_adapter_native).setVisibility(View.GONE);
                } else if (placementId == mainApplication.getFullscreenPlacementId()) {
                    isInterstitialLoaded = false;
                }
            }

            @Override
            public void onHaveVASTAd(int placementId, VASTAdData vastAdData) {

            }

            @Override
            public void onUserEarnedIncentive(int placementId) {

            }

            @Override
            public void onResumeAfterAd(int placementId) {
                // After the fullscreen ad closes, the loaded flag is cleared and the exit dialogue
                // is added. Allowing state loss covers the case where this callback arrives after
                // the state was saved.
                if (placementId == mainApplication.getFullscreenPlacementId()) {
                    isInterstitialLoaded = false;
                    FragmentTransaction fragmentTransaction =
                            getSupportFragmentManager().beginTransaction();

                    Fragment fragment = getExitDialogue();
                    fragmentTransaction.add(fragment, "exit_dialog");

                    fragmentTransaction.commitAllowingStateLoss();
                }

            }
        };
    }

    @Override
    protected void onPause() {
        // The banners are detached before AATKit is told about the pause, and super runs last.
        removeBanner(mainApplication.getBannerPlacementId());
        removeBanner(mainApplication.getHomeNativeBannerPlacementId());
        AATKit.onActivityPause(this);
        super.onPause();
    }
}
