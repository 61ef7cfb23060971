/*
 * Binds ExitDialogue's two TextView buttons from the inflated view and sends their clicks to
 * onButton1Clicked and onButton2Clicked. The views are kept so unbind can remove the listeners.
 */
package uc.ucmini.browser.ucbrowser.dialouge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uc.ucmini.browser.ucbrowser.R;

public class ExitDialogue_ViewBinding implements Unbinder {
  private ExitDialogue target;

  private View btnNoView;
  private View btnYesView;

  @UiThread
  public ExitDialogue_ViewBinding(final ExitDialogue target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the layout has no view with that id.
    view = Utils.findRequiredView(source, R.id.exit_no, "field 'btnNo' and method 'onButton1Clicked'");
    target.btnNo = Utils.castView(view, R.id.exit_no, "field 'btnNo'", TextView.class);
    btnNoView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_yes, "field 'btnYes' and method 'onButton2Clicked'");
    target.btnYes = Utils.castView(view, R.id.exit_yes, "field 'btnYes'", TextView.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton2Clicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitDialogue target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNo = null;
    target.btnYes = null;

    // Removing the listeners drops their references to the dialog.
    btnNoView.setOnClickListener(null);
    btnNoView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
