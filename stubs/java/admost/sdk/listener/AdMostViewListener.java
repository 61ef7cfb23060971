// Stand-in for the AdMost ad SDK, which no registry serves; see the README.
package admost.sdk.listener;

import android.view.View;

/**
 * Stand-in for AdMost's banner and native listener (see admost.sdk.AdMostView).
 */
public interface AdMostViewListener {
    void onReady(String network, int ecpm, View adView);
    void onFail(int errorCode);
    void onClick(String network);
}
