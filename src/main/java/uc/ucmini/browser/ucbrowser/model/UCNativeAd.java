/*
 * Holds an ad position string together with its ad_code string.
 */
package uc.ucmini.browser.ucbrowser.model;

public class UCNativeAd {
    public String position;
    public String ad_code;
}
