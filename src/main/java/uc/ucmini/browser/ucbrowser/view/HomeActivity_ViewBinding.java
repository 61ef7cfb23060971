/*
 * Connects three views of HomeActivity to its click methods: the constructor finds each required
 * view and gives it a debouncing click listener. unbind removes these listeners and the stored
 * references, and may be called only once.
 */
package uc.ucmini.browser.ucbrowser.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uc.ucmini.browser.ucbrowser.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View browserNavView;

  private View searchBoxView;

  private View googleMicView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and names the bound method in that error. The
    // debouncing listener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.browser_nav, "method 'onNavIconClicked'");
    browserNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_box, "method 'onSearchTextViewClicked'");
    searchBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchTextViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.google_mic, "method 'onGoogleMicClicked'");
    googleMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleMicClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    browserNavView.setOnClickListener(null);
    browserNavView = null;
    searchBoxView.setOnClickListener(null);
    searchBoxView = null;
    googleMicView.setOnClickListener(null);
    googleMicView = null;
  }
}
