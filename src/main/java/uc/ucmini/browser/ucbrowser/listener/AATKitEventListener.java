/*
 * Declares ad-event callbacks, each keyed by an integer placement id, including one that carries
 * VAST ad data.
 */
package uc.ucmini.browser.ucbrowser.listener;

import com.intentsoftware.addapptr.ad.VASTAdData;

public interface AATKitEventListener {
    void onHaveAd(int placementId);
    void onNoAd(int placementId);
    void onHaveVASTAd(int placementId, VASTAdData vastAdData);
    void onResumeAfterAd(int placementId);
    void onUserEarnedIncentive(int placementId);
}
