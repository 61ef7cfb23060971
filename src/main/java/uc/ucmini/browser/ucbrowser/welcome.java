/*
 * Works as a start screen: it loads a Google banner at the bottom, opens the WebViewV2 browser
 * screen from the start button, and sends overflow-menu choices to sharing, the store page, and
 * the policy, about and disclaimer screens. Pressing back does not leave at once; it shows an
 * ExitDialogue, and only that dialog's second action performs the real back navigation.
 */
package uc.ucmini.browser.ucbrowser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import uc.ucmini.browser.ucbrowser.dialouge.ExitDialogue;
import uc.ucmini.browser.ucbrowser.view.WebViewV2;

public class welcome extends AppCompatActivity {

    Button button;

    InterstitialAd interstitialAd;
    private final String TAG2 = Activity.class.getSimpleName();

    private final String TAG = welcome.class.getSimpleName();


    private NativeAd nativeAd;
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        setUpAds();
        button = findViewById(R.id.start);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(welcome.this, WebViewV2.class));
            }
        });

    }

    private void setUpAds() {
        setUpGoogleBannerAds();
    }

    private void setUpGoogleBannerAds() {
        AdView adView = findViewById(R.id.bottom_google_banner_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner view must exist in activity_welcome under bottom_google_banner_ad; loading
        // starts as soon as the screen is created.
        adView.loadAd(adRequest);
    }

    private void setUpFBNativeAd() {
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.item_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The share text joins the app name from resources with this package's store listing
        // address and is sent as a plain-text SEND through a chooser.
        if (id == R.id.invite) {
            try {
                String appName = getResources().getString(R.string.app_name);
                String str = "Download " + appName ;

                Intent localIntent = new Intent();
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setAction("android.intent.action.SEND");
                localIntent.putExtra("android.intent.extra.TEXT", str
                        + "\n" + "https://play.google.com/store/apps/details?id=uc.ucmini.browser.ucbrowser");
                localIntent.setType("text/plain");
                startActivity(Intent.createChooser(localIntent, "Share this via"));
            } catch (Exception localException) {
                localException.printStackTrace();
            }

        } else if (id == R.id.rateus) {
            // Opens the same store listing in whatever app handles the view intent.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=uc.ucmini.browser.ucbrowser"));
            startActivity(intent);
        } else if (id == R.id.pp) {
            startActivity(new Intent(this, pp.class));
        } else if (id == R.id.about) {
            Intent i = new Intent(this, aboutus.class);
            startActivity(i);
        } else if (id == R.id.dis) {
            Intent i = new Intent(this, Dis.class);
            startActivity(i);
        }
        // Returns true for every item, including ids not matched above, so every tap counts as
        // handled.
        return true;
    }

    private void setUpFBBannerAd() {
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);
    }

    /**
     * Back is intercepted: the dialog is shown under the tag "C", and the activity stays open
     * until the user chooses.
     */
    @Override public void onBackPressed() {
        getExitDialogue().show(getSupportFragmentManager(), "C");
    }

    private ExitDialogue getExitDialogue() {
        // The first action does nothing, so that choice leaves the screen open.
        return ExitDialogue.newInstance(new ExitDialogue.ButtonDialogAction() {
            @Override
            public void onButtonClicked() {
            }
        }, new ExitDialogue.ButtonDialogAction() {
            @Override public void onButtonClicked() {
                // Calls the superclass back handling directly and skips this class's override, so
                // the dialog does not reopen and the activity can close.
                welcome.super.onBackPressed();
            }
        });
    }
}
