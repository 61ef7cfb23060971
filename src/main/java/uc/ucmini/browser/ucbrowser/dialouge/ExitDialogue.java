/*
 * Dialog fragment with two buttons, each of which dismisses the dialog and then runs its optional
 * action, plus a banner ad slot. In onResume it tells AATKit the activity resumed, registers a
 * listener with MainApplication under the EXIT key, puts the exit banner's placement view into the
 * slot and starts auto-reload. onPause undoes this in reverse: it stops reload, detaches the view
 * and only then reports the pause. The listener shows or hides the slot as the exit placement gets
 * or lacks an ad. Button fields and clicks are wired by ExitDialogue_ViewBinding through
 * ButterKnife.
 */
package uc.ucmini.browser.ucbrowser.dialouge;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.intentsoftware.addapptr.AATKit;
import com.intentsoftware.addapptr.ad.VASTAdData;

import uc.ucmini.browser.ucbrowser.MainApplication;
import uc.ucmini.browser.ucbrowser.R;
import uc.ucmini.browser.ucbrowser.listener.AATKitEventListener;
import uc.ucmini.browser.ucbrowser.util.AppConstants;

public class ExitDialogue extends DialogFragment {

    /**
     * Runs after the dialog has been dismissed.
     */
    public interface ButtonDialogAction {
        void onButtonClicked();
    }

    /**
     * Fraction of the display width the dialog takes; 1 means full width.
     */
    private static final double DIALOG_WINDOW_WIDTH = 1f;
    private ButtonDialogAction buttonDialogAction1;
    private ButtonDialogAction buttonDialogAction2;
    MainApplication mainApplication;

    /**
     * The actions are held only in fields, not in arguments. Either may be null, and its button
     * then only dismisses the dialog.
     */
    public static ExitDialogue newInstance(ButtonDialogAction buttonDialogAction1, ButtonDialogAction buttonDialogAction2) {
        ExitDialogue dialog = new ExitDialogue();
        dialog.buttonDialogAction1 = buttonDialogAction1;
        dialog.buttonDialogAction2 = buttonDialogAction2;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The no-title feature is requested before the content view exists, since a window feature
        // cannot be requested once content is added.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        View view = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, view);
         // Read here so the dialog has it early, and read again in onResume before the listener is
         // registered.
         mainApplication = (MainApplication) getLifecycleActivity().getApplication();

        // A touch outside the dialog does not dismiss it.
        getDialog().setCanceledOnTouchOutside(false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reapplied on every start, with the dialog's window in place.
        setDialogWindowWidth(DIALOG_WINDOW_WIDTH);
    }

    /**
     * Width is the display width times percent, cut to an int: 1080 px × 1.0 gives 1080, and 0.9
     * would give 972. Height wraps the content and the window is centered.
     */
    private void setDialogWindowWidth(double percent) {
        Window window = getDialog().getWindow();
        Point size = new Point();

        if (window != null) {
            window.getWindowManager().getDefaultDisplay().getSize(size);
            window.setLayout((int) (size.x * percent), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @BindView(R.id.exit_no)
    TextView btnNo;
    @BindView(R.id.exit_yes)
    TextView btnYes;

    /**
     * Dismisses first, then runs the optional action.
     */
    @OnClick(R.id.exit_no)
    public void onButton1Clicked() {
        closeDialog();

        if (buttonDialogAction1 != null) {
            buttonDialogAction1.onButtonClicked();
        }
    }

    @OnClick(R.id.exit_yes)
    public void onButton2Clicked() {
        closeDialog();

        if (buttonDialogAction2 != null) {
            buttonDialogAction2.onButtonClicked();
        }
    }

    /**
     * The isShowing check makes repeated calls do nothing once the dialog is gone.
     */
    public void closeDialog() {
        if (getDialog().isShowing()) {
            closeKeyboard();
            getDialog().dismiss();
        }
    }

    protected void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the activity's content view to hide any open soft keyboard.
        imm.hideSoftInputFromWindow(getLifecycleActivity().findViewById(android.R.id.content).getWindowToken(), 0);
    }

    /**
     * Reacts only to the exit banner placement and only while the activity is alive; the VAST,
     * resume and incentive callbacks do nothing.
     */
    private AATKitEventListener getAATKitEventListener() {
        return new AATKitEventListener() {

            @Override
            public void onNoAd(int placementId) {

                // Hides the slot so no empty space stays when the placement has no ad.
                if(placementId == mainApplication.getExitBannerPlacementId() && isActivityRunning()){
                    getView().findViewById(R.id.adapptr_banner_view).setVisibility(View.GONE);

                }
            }

            @Override
            public void onHaveVASTAd(int placementId, VASTAdData vastAdData) {

            }

            @Override
            public void onHaveAd(final int placementId) {
                if (placementId == mainApplication.getExitBannerPlacementId() && isActivityRunning()) {

                    getView().findViewById(R.id.adapptr_banner_view).setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onResumeAfterAd(int placementId) {
            }

            @Override
            public void onUserEarnedIncentive(int placementId) {
            }
        };
    }


    /**
     * True only when an activity is attached and it is neither finishing nor destroyed.
     */
    private boolean isActivityRunning() {
        return getLifecycleActivity() != null &&
                !requireActivity().isFinishing() && !getLifecycleActivity().isDestroyed();
    }

    @Override
    public void onResume() {
        super.onResume();
        AATKit.onActivityResume(getLifecycleActivity());
        mainApplication = (MainApplication) getLifecycleActivity().getApplication();
        // Each resume registers a new listener instance under the EXIT key.
        mainApplication.setListener(getAATKitEventListener(), AppConstants.ADD_APP_TR_LISTENER_KEYS.EXIT);

        // onResume comes after onCreateView, so getView used inside is already set.
        addExitBanner();
    }

    private void addExitBanner() {
        final int bannerPlacementId = mainApplication.getExitBannerPlacementId();
        addPlacementView(bannerPlacementId);
        AATKit.startPlacementAutoReload(bannerPlacementId);
    }

    /**
     * The placement view is one object for the placement, so it is taken off any earlier parent
     * before it is added here; a view with a parent cannot be added again. The cast assumes that
     * parent is a FrameLayout.
     */
    private void addPlacementView(int placementId) {
        final FrameLayout frameLayout = getView().findViewById(R.id.adapptr_banner_view);
        frameLayout.removeAllViews();
        View placementView = AATKit.getPlacementView(placementId);
        if (placementView.getParent() != null) {
            ((FrameLayout)placementView.getParent()).removeAllViews();
        }
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Pins the banner to the bottom center of the slot.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        frameLayout.addView(placementView, layoutParams);
    }

    /**
     * Removes only the placement view from its parent and leaves that parent's other children in
     * place.
     */
    private void removePlacementView(int placementId) {
        View placementView = AATKit.getPlacementView(placementId);
        if (placementView.getParent() != null) {
            ((ViewGroup)placementView.getParent()).removeView(placementView);
        }
    }
    @Override
    public void onPause() {
        // Reverse of onResume: reload stops and the view is detached before AATKit hears of the
        // pause.
        removeExitBanner();
        AATKit.onActivityPause(getLifecycleActivity());
        super.onPause();

    }

    private void removeExitBanner(){
        final int bannerPlacementId = mainApplication.getExitBannerPlacementId();
        AATKit.stopPlacementAutoReload(bannerPlacementId);
        removePlacementView(bannerPlacementId);
    }

    /**
     * Layout that onCreateView inflates.
     */
    private int getContentView() {
        return R.layout.exit_dialouge;
    }

    /**
     * Returns null when the fragment is not attached to an activity.
     */
    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
