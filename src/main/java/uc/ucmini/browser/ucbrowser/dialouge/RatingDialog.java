package uc.ucmini.browser.ucbrowser.dialouge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.willy.ratingbar.RotationRatingBar;

import uc.ucmini.browser.ucbrowser.R;
import uc.ucmini.browser.ucbrowser.manager.PreferenceKeeper;

/**
 * Asks the user to rate the app. Rating records it, so the dialog is not offered again, and opens
 * the app's store page.
 */
public class RatingDialog extends DialogFragment {

    @BindView(R.id.simpleRatingBar)
    RotationRatingBar ratingBar;
    @BindView(R.id.rate_us)
    TextView rateUs;

    public static RatingDialog newInstance() {
        return new RatingDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rating_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.rate_us)
    public void onRateUsClicked() {
        PreferenceKeeper.updateAppRated(true);
        String packageName = requireContext().getPackageName();
        // The market: scheme needs a store app. Without one the store's web page opens.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
        dismiss();
    }
}
