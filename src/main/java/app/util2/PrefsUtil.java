/*
 * Reads and writes booleans in the private preferences file app_sp through AppContext.application,
 * so AppContext.init must run first or these calls throw NullPointerException.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description: 使用SharedPreferences存储Boolean值
 */
public class PrefsUtil {

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sharedPreferences = AppContext.application.getSharedPreferences("app_sp", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences sharedPreferences = AppContext.application.getSharedPreferences("app_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }
}
