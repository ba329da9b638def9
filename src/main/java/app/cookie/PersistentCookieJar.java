package app.cookie;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.network.ApiClient;

import i.n_2;
import i.o;
import i.v;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cookie jar backed by ApiClient.cookieStorage. Cookies are kept in memory per host and mirrored
 * to SharedPreferences.
 */
public class PersistentCookieJar implements o {
    @Override
    public void b(v url, List<n_2> cookies) {
        // A null or empty list is ignored, so nothing is written.
        if (cookies != null && cookies.size() > 0) {
            Log.i("cookies", "saveFromResponse url = " + url.i_3 + " cookie = " + cookies.toString());
            for (n_2 item : cookies) {
                CookieStore cookieStore = ApiClient.cookieStorage;
                Objects.requireNonNull(cookieStore);
                // The key is a + "@" + d of the cookie. A later cookie with the same pair replaces
                // the earlier one, both in memory and in prefs.
                String cookieKey = item.a + "@" + item.d;
                if (!cookieStore.cookies.containsKey(url.d)) {
                    cookieStore.cookies.put(url.d, new ConcurrentHashMap<>());
                }
                cookieStore.cookies.get(url.d).put(cookieKey, item);
                SharedPreferences.Editor editor = cookieStore.prefs.edit();
                String host = url.d;
                // The host entry stores the comma-joined cookie keys, and CookieStore uses that
                // list to find each cookie entry on load.
                editor.putString(host, TextUtils.join(",", cookieStore.cookies.get(host).keySet()));
                SerializableCookie serializableCookie = new SerializableCookie(item);
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                String encodedCookie = null;
                try {
                    ObjectOutputStream outputStream = new ObjectOutputStream(os);
                    outputStream.writeObject(serializableCookie);
                    // ISO-8859-1 maps every byte to one char, so the serialized bytes survive the
                    // trip; URL encoding turns them into a storable string.
                    encodedCookie = os.toString("ISO-8859-1");
                    encodedCookie = URLEncoder.encode(encodedCookie, "UTF-8");
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If serialization failed, this stores null, and CookieStore skips names with no
                // stored value.
                editor.putString(cookieKey, encodedCookie);
                editor.apply();
            }
        }
    }

    @Override
    public List<n_2> a(v url) {
        CookieStore cookieStore = ApiClient.cookieStorage;
        Objects.requireNonNull(cookieStore);
        ArrayList<n_2> cookies = new ArrayList<>();
        String host = url.d;
        if (cookieStore.cookies.containsKey(host)) {
            cookies.addAll(cookieStore.cookies.get(host).values());
        }
        Log.i("cookies", "loadForRequest url = " + url.i_3 + " cookie = " + cookies.toString());
        return cookies;
    }

}
