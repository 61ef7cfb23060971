// Stand-in for the AdMost ad SDK, which no registry serves; see the README.
package admost.sdk;

import android.app.Activity;
import android.view.View;

import admost.sdk.listener.AdMostViewListener;

/**
 * Stand-in for the AdMost ad SDK, which no registry serves. A load fills nothing and says so
 * through onFail, unless a test has handed it a view with fillNextLoad.
 */
public class AdMostView {
    public static final int NO_FILL = 400;

    private static View nextFill;

    private final AdMostViewListener listener;

    public AdMostView(Activity activity, String zoneId, AdMostViewListener listener, AdMostViewBinder binder) {
        this.listener = listener;
    }

    /**
     * For tests only: the next load delivers this view.
     */
    public static void fillNextLoad(View view) {
        nextFill = view;
    }

    public void load(String tag) {
        View view = nextFill;
        nextFill = null;
        if (view == null) {
            listener.onFail(NO_FILL);
        } else {
            listener.onReady("STUB", 0, view);
        }
    }
}
