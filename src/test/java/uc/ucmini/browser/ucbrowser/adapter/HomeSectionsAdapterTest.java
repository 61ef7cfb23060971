/*
 * Tests the home sections adapter in two settings. One uses the bundled sections with a sections
 * server that never answers. The other uses hand-made section lists and a mocked native ads
 * manager. The helper loaded builds an adapter while NativeAdsManager construction is mocked,
 * captures the listener the adapter sets, and ends loading with either an error or a given ad
 * count. The checks then read the item count and the caller's own list, which the adapter changes
 * in place.
 */
package uc.ucmini.browser.ucbrowser.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import uc.ucmini.browser.ucbrowser.R;
import uc.ucmini.browser.ucbrowser.model.Element;
import uc.ucmini.browser.ucbrowser.model.Section;
import uc.ucmini.browser.ucbrowser.view.HomeActivity;
import uc.ucmini.browser.ucbrowser.view.ListingActivity;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static uc.ucmini.browser.ucbrowser.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class HomeSectionsAdapterTest {

    @Test
    public void sectionsShowAsStoriesGridsAndAdSlots() throws Exception {
        HomeActivity home = home(NOTHING_ANSWERS).get();
        RecyclerView sections = home.findViewById(R.id.sections_rv);
        // The bundled list after the story row: DATA_CONTAINER, NATIVE_AD, STORIES, DATA_CONTAINER.
        int[] types = new int[4];
        for (int i = 0; i < 4; i++) {
            types[i] = sections.getAdapter().getItemViewType(i);
        }
        assertArrayEquals(new int[]{2, 3, 1, 2}, types);
        // The stories row's item view is itself a RecyclerView, and its adapter holds two stories.
        assertEquals(2, ((RecyclerView) sections.findViewHolderForAdapterPosition(2).itemView)
                .getAdapter().getItemCount());

        RecyclerView.ViewHolder grid = sections.findViewHolderForAdapterPosition(0);
        assertEquals("Popular sites", ((TextView) grid.itemView.findViewById(R.id.container_title)).getText().toString());
        RecyclerView apps = grid.itemView.findViewById(R.id.container_rv);
        // The first grid shows four apps per row, so its five bundled apps take two rows.
        assertEquals(4, ((GridLayoutManager) apps.getLayoutManager()).getSpanCount());
        assertEquals(5, apps.getAdapter().getItemCount());

        // See all starts ListingActivity with this section's whole Element as a parcel, apps
        // included.
        click(grid.itemView.findViewById(R.id.see_all));
        Intent listing = nextStarted();
        assertEquals(ListingActivity.class.getName(), listing.getComponent().getClassName());
        Element element = listing.getParcelableExtra("element");
        assertEquals("Popular sites", element.name);
        assertEquals("YouTube", element.apps.get(0).name);
    }

    @Test
    public void aRecycledOrShiftedListKeepsOneSpacing() throws Exception {
        // Mocking construction keeps the ad load off the network and lets the test end it by hand.
        try (MockedConstruction<NativeAdsManager> managers = mockConstruction(NativeAdsManager.class)) {
            RecyclerView sections = home(NOTHING_ANSWERS).get().findViewById(R.id.sections_rv);
            // The first grid's holder bound at the other grid's position, as on recycling.
            sections.getAdapter().onBindViewHolder(sections.findViewHolderForAdapterPosition(0), 3);
            ArgumentCaptor<NativeAdsManager.Listener> listener = ArgumentCaptor.forClass(NativeAdsManager.Listener.class);
            // The first constructed manager is the one the adapter made, and its listener is
            // captured so a failure can be reported.
            verify(managers.constructed().get(0)).setListener(listener.capture());
            // The error removes the ad slot at position 1, so the later rows shift up and three
            // are left. Each list among them, including the holder bound twice, must still carry
            // exactly one item decoration.
            listener.getValue().onAdError(null);
            idle(100);
            for (int i = 0; i < 3; i++) {
                View item = sections.findViewHolderForAdapterPosition(i).itemView;
                RecyclerView list = item instanceof RecyclerView ? (RecyclerView) item : item.findViewById(R.id.container_rv);
                assertEquals(1, list.getItemDecorationCount());
            }
        }
    }

    private static List<Section> sections(String... types) {
        List<Section> sections = new ArrayList<>();
        for (String type : types) {
            Section section = new Section();
            section.sectionType = type;
            sections.add(section);
        }
        return sections;
    }

    /** The adapter's ad manager, told that loading ended with the given number of ads. */
    private static HomeSectionsAdapter loaded(List<Section> sections, int adCount, NativeAd ad) {
        try (MockedConstruction<NativeAdsManager> managers = mockConstruction(NativeAdsManager.class)) {
            HomeSectionsAdapter adapter = new HomeSectionsAdapter(app(), sections);
            NativeAdsManager manager = managers.constructed().get(0);
            ArgumentCaptor<NativeAdsManager.Listener> listener = ArgumentCaptor.forClass(NativeAdsManager.Listener.class);
            verify(manager).setListener(listener.capture());
            verify(manager).loadAds();
            // A negative adCount reports a load error instead of a finished load.
            if (adCount < 0) {
                listener.getValue().onAdError(null);
            } else {
                // The manager claims adCount unique ads and hands out the same ad on each request.
                when(manager.getUniqueNativeAdCount()).thenReturn(adCount);
                when(manager.nextNativeAd()).thenReturn(ad);
                listener.getValue().onAdsLoaded();
            }
            return adapter;
        }
    }

    @Test
    public void adSlotsLeftWithoutAnAdAreRemovedWhenLoadingEnds() {
        NativeAd ad = mock(NativeAd.class);
        String[] types = {"DATA_CONTAINER", "NATIVE_AD", "STORIES", "NATIVE_AD", "NATIVE_AD"};

        List<Section> failed = sections(types);
        // On an error all three NATIVE_AD slots go, leaving DATA_CONTAINER and STORIES, so STORIES
        // moves to index 1.
        assertEquals(2, loaded(failed, -1, ad).getItemCount());
        assertEquals("STORIES", failed.get(1).sectionType);

        List<Section> some = sections(types);
        // With one ad only the first slot is filled, and the other two are removed:
        // DATA_CONTAINER, the ad, STORIES.
        assertEquals(3, loaded(some, 1, ad).getItemCount());
        assertSame(ad, some.get(1).nativeAd);

        List<Section> all = sections(types);
        // Three ads fill all three slots, so all five sections stay and the last slot holds the
        // ad.
        assertEquals(5, loaded(all, 3, ad).getItemCount());
        assertSame(ad, all.get(4).nativeAd);
    }
}
