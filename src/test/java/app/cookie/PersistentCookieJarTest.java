/*
 * Checks that a cookie set by the test server goes out with later requests and survives a new
 * CookieStore read back from preferences. The request for page 1 carries no cookie because none is
 * stored yet. The request for page 2 carries the cookie that the first response set. After the
 * store is rebuilt, a request to the other news kind still sends that same cookie.
 */
package app.cookie;

import static app.region.data.RemoteSourcesTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dranobex.weather.MainScreen;
import com.dranobex.weather.server.WeatherServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiClient;
import app.region.data.NewsFetcher;

@RunWith(RobolectricTestRunner.class)
public class PersistentCookieJarTest {

    @Test
    public void cookieOfAResponseGoesWithTheNextRequestsAndSurvivesANewStore() throws Exception {
        MainScreen.connect();
        NewsFetcher fetcher = new NewsFetcher();
        await(fetcher.fetchNews(1, null));
        assertNull(WeatherServer.lastCookie());
        await(fetcher.fetchNews(2, null));
        String cookie = WeatherServer.lastCookie();
        assertNotNull(cookie);
        // As after a restart: the store is read back from its preferences.
        ApiClient.cookieStorage = new CookieStore(RuntimeEnvironment.getApplication());
        assertEquals(1, ApiClient.cookieStorage.cookies.get("127.0.0.1").size());
        await(fetcher.fetchNews(1, "qiwen"));
        assertEquals(cookie, WeatherServer.lastCookie());
    }
}
