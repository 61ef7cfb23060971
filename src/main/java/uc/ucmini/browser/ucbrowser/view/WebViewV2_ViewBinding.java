/*
 * Wires two views of a WebViewV2 screen to its click handlers and undoes that on unbind. The
 * constructor finds the mic and nav views under a root view, or under the window's decor view, and
 * gives each a debouncing listener that calls onGoogleMicClicked or onNavIconClicked. It keeps the
 * views so unbind can detach the listeners, and unbind can run only once.
 */
package uc.ucmini.browser.ucbrowser.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uc.ucmini.browser.ucbrowser.R;

public class WebViewV2_ViewBinding implements Unbinder {
    private WebViewV2 target;

    private View googleMicView;
    private View browserNavView;

    @UiThread
    public WebViewV2_ViewBinding(WebViewV2 target) {
        // The decor view is the window's root, so any view in the activity's layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewV2_ViewBinding(final WebViewV2 target, View source) {
        this.target = target;

        View view;
        // Throws when the id is not found; the text names the bound method for that error.
        view = Utils.findRequiredView(source, R.id.google_mic, "method 'onGoogleMicClicked'");
        googleMicView = view;
        // Blocks further clicks until the main thread has run again after one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoogleMicClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.browser_nav, "method 'onNavIconClicked'");
        browserNavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavIconClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first marks the binding as spent, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        googleMicView.setOnClickListener(null);
        googleMicView = null;
        browserNavView.setOnClickListener(null);
        browserNavView = null;
    }
}
