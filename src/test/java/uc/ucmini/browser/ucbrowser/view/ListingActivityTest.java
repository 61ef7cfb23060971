/*
 * Robolectric tests for the listing screen and for Element's Parcelable form. One test starts
 * ListingActivity with a parcelled element and checks its title, its list of apps and the link an
 * app opens. The other writes a three-level element to a Parcel and reads it back through CREATOR.
 */
package uc.ucmini.browser.ucbrowser.view;

import android.content.Intent;
import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import uc.ucmini.browser.ucbrowser.R;
import uc.ucmini.browser.ucbrowser.model.Element;

import static org.junit.Assert.*;
import static uc.ucmini.browser.ucbrowser.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class ListingActivityTest {

    /**
     * Builds a LINK element; with no apps given the list is null rather than empty, so leaves
     * carry the null that the parcel test expects to survive.
     */
    private static Element element(String name, String landingUrl, Element... apps) {
        Element element = new Element();
        element.name = name;
        element.landingUrl = landingUrl;
        element.elementType = "LINK";
        element.apps = apps.length == 0 ? null : Arrays.asList(apps);
        return element;
    }

    @Test
    public void listingShowsTheNameAndOpensAnAppsLink() {
        Element news = element("News", null, element("BBC", "https://bbc.example/"), element("Reuters", "https://reuters.example/"));
        ListingActivity listing = Robolectric.buildActivity(ListingActivity.class,
                new Intent().putExtra("element", news)).setup().get();
        // Lets the work the screen posts on start run before its views are read.
        idle(100);
        assertEquals("News", listing.getTitle().toString());
        RecyclerView apps = listing.findViewById(R.id.listing_rv);
        assertEquals(2, apps.getAdapter().getItemCount());

        // The second app, Reuters, opens the webview screen with its own landing address.
        clickItem(apps, 1);
        Intent link = nextStarted();
        assertEquals(webview.class.getName(), link.getComponent().getClassName());
        assertEquals("https://reuters.example/", link.getStringExtra("link"));
    }

    @Test
    public void anElementWithNestedAppsSurvivesTheParcel() {
        Element sports = element("Sports", "https://sports.example/", element("Cricket", "https://cricket.example/",
                element("Scores", "https://scores.example/")));
        sports.iconName = "icon";
        sports.iconUrl = "https://icons.example/sports.png";
        Parcel parcel = Parcel.obtain();
        sports.writeToParcel(parcel, 0);
        // Writing left the position at the end, so it is rewound before reading.
        parcel.setDataPosition(0);
        Element read = Element.CREATOR.createFromParcel(parcel);

        // All five string fields come back with their values.
        assertEquals(Arrays.asList("Sports", "icon", "https://sports.example/", "https://icons.example/sports.png", "LINK"),
                Arrays.asList(read.name, read.iconName, read.landingUrl, read.iconUrl, read.elementType));
        Element cricket = read.apps.get(0);
        assertEquals("https://cricket.example/", cricket.landingUrl);
        assertEquals("Scores", cricket.apps.get(0).name);
        // The innermost element's null apps list stays null rather than becoming empty.
        assertNull(cricket.apps.get(0).apps);
    }
}
