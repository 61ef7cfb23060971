/*
 * Retrofit endpoint that fetches the Section list from sections.json with an auth query parameter.
 */
package uc.ucmini.browser.ucbrowser.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

import uc.ucmini.browser.ucbrowser.model.Section;

public interface GetAppListService {
    @GET("/sections.json?auth=YOUR_AUTH_TOKEN")
    Call<List<Section>> getSections();
}
