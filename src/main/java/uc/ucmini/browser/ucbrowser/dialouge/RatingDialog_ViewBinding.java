/*
 * Binds RatingDialog's rating bar and rate-us TextView from the inflated view and sends rate-us
 * clicks to onRateUsClicked. unbind clears both fields and the listener and may run only once.
 */
package uc.ucmini.browser.ucbrowser.dialouge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.willy.ratingbar.RotationRatingBar;

import uc.ucmini.browser.ucbrowser.R;

public class RatingDialog_ViewBinding implements Unbinder {
  private RatingDialog target;

  private View rateUsBtnView;

  @UiThread
  public RatingDialog_ViewBinding(final RatingDialog target, View source) {
    this.target = target;

    View view;
    // The rating bar gets no listener here, so only its field is cleared on unbind.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'ratingBar'", RotationRatingBar.class);
    view = Utils.findRequiredView(source, R.id.rate_us, "field 'rateUs' and method 'onRateUsClicked'");
    target.rateUs = Utils.castView(view, R.id.rate_us, "field 'rateUs'", TextView.class);
    rateUsBtnView = view;
    // Debounced, so quick repeated taps on rate-us run onRateUsClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateUsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingDialog target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.rateUs = null;

    rateUsBtnView.setOnClickListener(null);
    rateUsBtnView = null;
  }
}
