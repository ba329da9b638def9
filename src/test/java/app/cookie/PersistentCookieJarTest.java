package app.cookie;

import static app.region.data.RemoteSourcesTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dranobex.weather.server.WeatherServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiClient;
import app.network.NetworkConfig;
import app.region.data.NewsFetcher;

@RunWith(RobolectricTestRunner.class)
public class PersistentCookieJarTest {

    @Test
    public void cookieOfAResponseGoesWithTheNextRequestsAndSurvivesANewStore() throws Exception {
        WeatherServer.start();
        Application application = RuntimeEnvironment.getApplication();
        NetworkConfig config = new NetworkConfig(ApiClient.createGson());
        config.baseUrl = "http://203.0.113.10:5000/";
        ApiClient.init(application, config);
        NewsFetcher fetcher = new NewsFetcher();
        await(fetcher.fetchNews(1, null));
        assertNull(WeatherServer.lastCookie());
        await(fetcher.fetchNews(2, null));
        String cookie = WeatherServer.lastCookie();
        assertNotNull(cookie);
        // As after a restart: the store is read back from its preferences.
        ApiClient.cookieStorage = new CookieStore(application);
        assertEquals(1, ApiClient.cookieStorage.cookies.get("127.0.0.1").size());
        await(fetcher.fetchNews(1, "qiwen"));
        assertEquals(cookie, WeatherServer.lastCookie());
    }
}
