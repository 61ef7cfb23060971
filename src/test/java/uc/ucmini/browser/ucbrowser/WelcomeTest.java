/*
 * Drives the welcome screen through its start button, each options-menu item and the back-key exit
 * dialog. It reads Robolectric's record of started activities to check each intent. Pages opened
 * from the menu are built from their intent so their shown text can be read.
 */
package uc.ucmini.browser.ucbrowser;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import uc.ucmini.browser.ucbrowser.view.WebViewV2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static uc.ucmini.browser.ucbrowser.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /**
     * Both the share text and the rate intent must carry this exact https store link for the app's
     * package.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=uc.ucmini.browser.ucbrowser";

    /**
     * Builds whatever activity the intent names and reads its view with id b, so each menu page
     * tested with it must show its text there.
     */
    private static String pageText(Intent intent) throws Exception {
        Activity page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        return ((TextView) page.findViewById(R.id.b)).getText().toString();
    }

    @Test
    public void startOpensTheBrowserAndTheMenuSharesRatesAndOpensItsPages() throws Exception {
        welcome welcome = Robolectric.buildActivity(welcome.class).setup().get();
        assertNotNull(welcome.findViewById(R.id.bottom_google_banner_ad));
        click(welcome.findViewById(R.id.start));
        assertEquals(WebViewV2.class.getName(), nextStarted().getComponent().getClassName());

        ShadowActivity menu = shadowOf(welcome);
        menu.clickMenuItem(R.id.invite);
        // The invite item starts a chooser, and the share intent travels inside it as
        // EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The store link must close the share text on its own line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + STORE_PAGE));
        menu.clickMenuItem(R.id.rateus);
        assertEquals(STORE_PAGE, nextStarted().getDataString());

        menu.clickMenuItem(R.id.pp);
        assertTrue(pageText(nextStarted()).startsWith("Privacy policy"));
        menu.clickMenuItem(R.id.about);
        assertTrue(pageText(nextStarted()).contains("fast"));
        menu.clickMenuItem(R.id.dis);
        assertTrue(pageText(nextStarted()).startsWith("Content presented"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        welcome welcome = Robolectric.buildActivity(welcome.class).setup().get();
        welcome.onBackPressed();
        idle(0);
        // The exit dialog is found by its fragment tag "C", and it is looked up again after the
        // second back press.
        DialogFragment exit = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("C");
        // No leaves the screen open, while yes, below, finishes it.
        click(exit.getDialog().findViewById(R.id.exit_no));
        assertFalse(welcome.isFinishing());
        welcome.onBackPressed();
        idle(0);
        exit = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("C");
        click(exit.getDialog().findViewById(R.id.exit_yes));
        assertTrue(welcome.isFinishing());
    }
}
