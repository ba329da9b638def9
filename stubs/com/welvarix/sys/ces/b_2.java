// Stand-in for the ad security module's state holder (outside code, named only by dead code):
// the module's context, this device's id, this process's session id and whether a report went out.
package com.welvarix.sys.ces;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private static final String SESSION_ID = UUID.randomUUID().toString();
    /** Whether the report has gone out. */
    public static boolean d;
    /** The module's context; null until the module sets it. */
    public Context b;

    public static b_2 a() {
        return INSTANCE;
    }

    /** This device's id, or "" without a context. */
    public static String b() {
        Context context = INSTANCE.b;
        return context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String c() {
        return SESSION_ID;
    }

    /** What a report says: the device and session ids. */
    public static String d() {
        return b() + "_" + c();
    }
}
