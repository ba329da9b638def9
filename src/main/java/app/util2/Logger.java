/*
 * Sends info and error messages to Android's Log under one tag. Setting enabled to false silences
 * all three methods.
 */
package app.util2;

import android.util.Log;

public class Logger {

    public static boolean enabled = true;
    private static final String TAG = "TestTest";

    public static void logInfo(String msg) {
        if(enabled){
            Log.i(TAG, msg);
        }
    }

    public static void logError(String msg, Throwable throwable) {
        if(enabled){
            Log.e(TAG, msg,throwable);
        }
    }

    public static void logException(Throwable throwable) {
        if(enabled){
            Log.e(TAG, "",throwable);
        }
    }
}
