/*
 * Rebuilds the in-memory cookie table from shared preferences when constructed. Prefs hold host
 * entries whose value is a comma list of cookie keys, and cookie entries under each key that hold
 * a URL-encoded serialized cookie. The table maps host to key to Cookie, and PersistentCookieJar
 * reads and writes these fields in place.
 */
package app.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import okhttp3.Cookie;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CookieStore {
    public final Map<String, ConcurrentHashMap<String, Cookie>> cookies;
    public final SharedPreferences prefs;

    public CookieStore(Context context) {
        prefs = context.getSharedPreferences("model_Cookies_Prefs", 0);

        cookies = new HashMap<>();
        Map<String, ?> prefsMap = prefs.getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            // Every prefs entry is visited, cookie entries included; each value is cast to String
            // and split on commas.
            String[] cookieNames = TextUtils.split((String) entry.getValue(), ",");
            for (String name : cookieNames) {
                Cookie decodedCookie = null;
                String encodedCookie = prefs.getString(name, null);
                if (encodedCookie != null) {
                    try {
                        // Reverses the jar's encoding: URL-decode first, then ISO-8859-1 turns
                        // each char back into one byte of the serialized stream.
                        String cookieString = URLDecoder.decode(encodedCookie, "UTF-8");
                        ByteArrayInputStream bais = new ByteArrayInputStream(
                                cookieString.getBytes(
                                        "ISO-8859-1"));
                        ObjectInputStream ois = new ObjectInputStream(bais);
                        SerializableCookie serializableCookie = (SerializableCookie)
                                ois.readObject();
                        decodedCookie = serializableCookie.cookie;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (decodedCookie != null) {
                        if (!cookies.containsKey(entry.getKey())) {
                            cookies.put(entry.getKey(), new ConcurrentHashMap<String, Cookie>());
                        }
                        cookies.get(entry.getKey()).put(name, decodedCookie);
                    }
                }
            }
        }
    }

}
