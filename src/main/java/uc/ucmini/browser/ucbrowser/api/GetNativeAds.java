/*
 * Retrofit endpoint that fetches the UCNativeAd list from native_ad.json with an auth query
 * parameter.
 */
package uc.ucmini.browser.ucbrowser.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

import uc.ucmini.browser.ucbrowser.model.UCNativeAd;

public interface GetNativeAds {
    @GET("/native_ad.json?auth=YOUR_AUTH_TOKEN")
    Call<List<UCNativeAd>> getNativeAd();
}
