// Stand-in for the AdMost ad SDK, which no registry serves; see the README.
package admost.sdk.listener;

/**
 * Stand-in for AdMost's interstitial listener (see admost.sdk.AdMostView).
 */
public interface AdMostAdListener {
    void onReady(String network, int ecpm);
    void onFail(int errorCode);
    void onComplete(String network);
    void onShown(String network);
    void onDismiss(String network);
    void onClicked(String network);
    void onStatusChanged(int statusCode);
}
