/*
 * Serves one canned JSON reply from a local MockWebServer and points RetrofitClientInstance at it,
 * so getRetrofitInstance builds a client for the new base URL. The GetNativeAds call runs
 * synchronously. The test then checks the requested path and that each entry's position and
 * ad_code strings are parsed.
 */
package uc.ucmini.browser.ucbrowser.api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import uc.ucmini.browser.ucbrowser.model.UCNativeAd;
import uc.ucmini.browser.ucbrowser.network.RetrofitClientInstance;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GetNativeAdsTest {

    @Test
    public void fetchesTheNativeAdEntries() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("[{\"position\":\"2\",\"ad_code\":\"code-2\"},{\"position\":\"5\",\"ad_code\":\"code-5\"}]"));
        RetrofitClientInstance.BASE_URL = server.url("/").toString();
        List<UCNativeAd> ads = RetrofitClientInstance.getRetrofitInstance().create(GetNativeAds.class)
                .getNativeAd().execute().body();
        // The path is the interface's endpoint resolved against the server's root, with the
        // endpoint's query kept.
        assertEquals("/native_ad.json?auth=YOUR_AUTH_TOKEN", server.takeRequest().getPath());
        assertEquals(2, ads.size());
        assertEquals("5", ads.get(1).position);
        assertEquals("code-5", ads.get(1).ad_code);
        server.shutdown();
    }
}
