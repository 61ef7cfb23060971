package uc.ucmini.browser.ucbrowser;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import uc.ucmini.browser.ucbrowser.manager.PreferenceKeeper;
import uc.ucmini.browser.ucbrowser.network.RetrofitClientInstance;
import uc.ucmini.browser.ucbrowser.util.CommonUtil;
import uc.ucmini.browser.ucbrowser.view.HomeActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts screens as the host does and runs the main looper for them.
 */
public class Screens {
    /** A port of this machine where nothing answers, so a fetch fails at once. */
    public static final String NOTHING_ANSWERS = "http://127.0.0.1:1/";

    public static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, frames included, for the given virtual time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, giving other threads time to post. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void click(View view) {
        view.performClick();
        idle(0);
    }

    public static void clickItem(RecyclerView list, int position) {
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * HomeActivity after its sections are shown, with the bundled ones stored as the splash
     * stores them; baseUrl is the sections server.
     */
    public static ActivityController<HomeActivity> home(String baseUrl) throws InterruptedException {
        PreferenceKeeper.saveApiResponse(CommonUtil.loadJSONFromAsset(app()));
        RetrofitClientInstance.BASE_URL = baseUrl;
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView sections = controller.get().findViewById(R.id.sections_rv);
        idleUntil(() -> sections.getAdapter() != null);
        idle(100);
        return controller;
    }
}
