package uc.ucmini.browser.ucbrowser.util;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import uc.ucmini.browser.ucbrowser.manager.PreferenceKeeper;
import uc.ucmini.browser.ucbrowser.model.Section;
import uc.ucmini.browser.ucbrowser.view.webview;

public class CommonUtil {

    /**
     * The sections bundled with the app, as JSON. Returns null when the asset cannot be read.
     */
    public static String loadJSONFromAsset(Context context) {
        try (InputStream inputStream = context.getAssets().open("sections.json")) {
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The sections last saved with PreferenceKeeper.saveApiResponse.
     */
    public static List<Section> getStoredSections(Context context) {
        return new Gson().fromJson(PreferenceKeeper.getApiResponse(), new TypeToken<List<Section>>() {
        }.getType());
    }

    public static String getJson(List<Section> sections) {
        return new Gson().toJson(sections);
    }

    public static int dpToPixel(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void loadImageWithGlide(String url, Context context, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Opens the url in the app's own web screen. NEW_TASK lets a context that is not an Activity
     * start it.
     */
    public static void openLink(Context context, String url) {
        Intent intent = new Intent(context, webview.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("link", url);
        context.startActivity(intent);
    }
}
