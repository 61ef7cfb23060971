/*
 * Checks the application's start-up state and how it hands AATKit ad events to listeners kept
 * under string keys. One test reads the eight placement ids and the Firebase app list. The other
 * registers recorders under two keys, fires each of the five event kinds once, then removes one
 * key and fires again.
 */
package uc.ucmini.browser.ucbrowser;

import com.google.firebase.FirebaseApp;
import com.intentsoftware.addapptr.AATKitReward;
import com.intentsoftware.addapptr.ad.VASTAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import uc.ucmini.browser.ucbrowser.listener.AATKitEventListener;

import static org.junit.Assert.*;
import static uc.ucmini.browser.ucbrowser.Screens.app;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    /** Records the events it receives. */
    private static class Recorder implements AATKitEventListener {
        /**
         * Each callback appends its kind and placement id, so a single list comparison checks
         * order, kinds and ids together.
         */
        final List<String> events = new ArrayList<>();

        @Override public void onHaveAd(int placementId) { events.add("have " + placementId); }
        @Override public void onNoAd(int placementId) { events.add("none " + placementId); }
        @Override public void onHaveVASTAd(int placementId, VASTAdData vastAdData) { events.add("vast " + placementId); }
        @Override public void onResumeAfterAd(int placementId) { events.add("resume " + placementId); }
        @Override public void onUserEarnedIncentive(int placementId) { events.add("reward " + placementId); }
    }

    @Test
    public void startSetsUpFirebaseAndDistinctPlacements() {
        MainApplication app = app();
        List<Integer> ids = Arrays.asList(app.getBannerPlacementId(), app.getHomeNativeBannerPlacementId(),
                app.getHomeNativePlacementId(), app.getListingBannerPlacementId(), app.getExitBannerPlacementId(),
                app.getFullscreenPlacementId(), app.getListingFullscreenPlacementId(), app.getSplashFullscreenPlacementId());
        // A set of the eight ids keeps all eight only if no two placements share an id.
        assertEquals(8, new HashSet<>(ids).size());
        assertFalse(ids.contains(-1));
        // A non-empty app list shows that starting the application initialized Firebase.
        assertFalse(FirebaseApp.getApps(app).isEmpty());
    }

    @Test
    public void everyEventReachesEachListenerUntilItIsRemoved() {
        MainApplication app = app();
        Recorder first = new Recorder(), second = new Recorder(), replaced = new Recorder();
        // A later registration under "A" replaces this recorder, which must therefore end up with
        // no events.
        app.setListener(replaced, "A");
        app.setListener(first, "A");
        app.setListener(second, "B");
        app.aatkitHaveAd(1);
        app.aatkitNoAd(2);
        app.aatkitHaveVASTAd(3, new VASTAdData());
        app.aatkitResumeAfterAd(4);
        app.aatkitUserEarnedIncentive(5, new AATKitReward());
        // Only the placement id is recorded, so the reward object passed with id 5 does not show
        // in the expected text.
        List<String> all = Arrays.asList("have 1", "none 2", "vast 3", "resume 4", "reward 5");
        assertEquals(all, first.events);
        assertEquals(all, second.events);
        assertTrue(replaced.events.isEmpty());

        // After "A" is removed only the listener under "B" gets event 6: first stays at five
        // entries while second gains a sixth at index 5.
        app.removeListener("A");
        app.aatkitHaveAd(6);
        assertEquals(5, first.events.size());
        assertEquals("have 6", second.events.get(5));
    }
}
