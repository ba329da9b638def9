/*
 * Stores cookies from responses in the shared CookieStore, writes them through to its preferences,
 * and returns them on later requests to the same host. Cookies are grouped by the request URL's
 * host, not by the cookie's domain. loadForRequest returns the whole group and does not check
 * domain, path, expiry or the secure flag. ApiClient.cookieStorage must be set before either
 * method runs, or requireNonNull throws.
 */
package app.cookie;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.network.ApiClient;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class PersistentCookieJar implements CookieJar {
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // A null or empty list writes nothing.
        if (cookies != null && cookies.size() > 0) {
            Log.i("cookies", "saveFromResponse url = " + url.toString() + " cookie = " + cookies.toString());
            for (Cookie item : cookies) {
                CookieStore cookieStore = ApiClient.cookieStorage;
                Objects.requireNonNull(cookieStore);
                // The key is name@domain of the cookie. A later cookie with the same pair replaces
                // the earlier one, both in memory and in prefs.
                String cookieKey = item.name() + "@" + item.domain();
                if (!cookieStore.cookies.containsKey(url.host())) {
                    cookieStore.cookies.put(url.host(), new ConcurrentHashMap<>());
                }
                cookieStore.cookies.get(url.host()).put(cookieKey, item);
                SharedPreferences.Editor editor = cookieStore.prefs.edit();
                String host = url.host();
                // Rewrites the host entry with the full current key list, so keys a@h and b@h give
                // "a@h,b@h" in set order.
                editor.putString(host, TextUtils.join(",", cookieStore.cookies.get(host).keySet()));
                SerializableCookie serializableCookie = new SerializableCookie(item);
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                String encodedCookie = null;
                try {
                    ObjectOutputStream outputStream = new ObjectOutputStream(os);
                    outputStream.writeObject(serializableCookie);
                    // ISO-8859-1 maps each byte to one char, so the binary stream survives as
                    // text. URL encoding then removes any commas that would break the key lists.
                    encodedCookie = os.toString("ISO-8859-1");
                    encodedCookie = URLEncoder.encode(encodedCookie, "UTF-8");
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editor.putString(cookieKey, encodedCookie);
                // apply() writes asynchronously, once for each cookie in the list.
                editor.apply();
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        CookieStore cookieStore = ApiClient.cookieStorage;
        Objects.requireNonNull(cookieStore);
        ArrayList<Cookie> cookies = new ArrayList<>();
        String host = url.host();
        // Cookies come back only on an exact host match; otherwise the list is empty, never null.
        if (cookieStore.cookies.containsKey(host)) {
            cookies.addAll(cookieStore.cookies.get(host).values());
        }
        Log.i("cookies", "loadForRequest url = " + url.toString() + " cookie = " + cookies.toString());
        return cookies;
    }

}
