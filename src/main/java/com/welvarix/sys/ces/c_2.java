/*
 * Produces two identifiers. The first is the uppercase hex SHA-1 of the app's first signing
 * certificate. The second is a hex token: a caller string, device id, session id and current time
 * in seconds are joined by underscores and passed through a.meta. Both read their inputs from b_2;
 * on failure the first returns a fixed fallback string and the second an empty one.
 */
package com.welvarix.sys.ces;

import android.content.Context;
import android.content.pm.PackageManager;

import app.ui.util.ViewUtils;

import java.security.MessageDigest;
import java.util.Calendar;

public final class c_2 {
    public static String a() {
        Context context;
        try {
            // The context held by b_2 is preferred; the current application's context is the
            // fallback.
            if (b_2.a().b != null) {
                context = b_2.a().b;
            } else {
                context = ViewUtils.getCurrentApplication().getApplicationContext();
            }
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // Flag 64 is PackageManager.GET_SIGNATURES, and only the first signature is hashed.
            byte[] byteArray = packageManager.getPackageInfo(packageName, 64).signatures[0].toByteArray();
            return ViewUtils.bytesToHex(MessageDigest.getInstance("SHA1").digest(byteArray)).toUpperCase();
        } catch (Throwable unused) {
            return "0000000000000000000000000000000000000000";
        }
    }

    public static String a(String str) {
        // Seconds since the epoch, narrowed to int.
        int timeInMillis = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        b_2.a();
        String deviceId = b_2.b();
        String sessionId = b_2.c();
        String str2 = "";
        try {
            // Example: str "x", device id "D", session id "S" and time 100 give the input
            // "x_D_S_100".
            byte[] meta = (byte[]) a.meta(601, null, (str + "_" + deviceId + "_" + sessionId + "_" + timeInMillis).getBytes());
            str2 = ViewUtils.bytesToHex(meta);
        } catch (Throwable unused) {
        }
        return str2;
    }
}
