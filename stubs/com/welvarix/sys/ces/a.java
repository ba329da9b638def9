// Stand-in for the ad security module's native entry point (outside code, named only by dead
// code): there is no native module here, so every call fails.
package com.welvarix.sys.ces;

import android.content.Context;

public final class a {
    private a() {
    }

    public static Object meta(int code, Context context, Object arg) {
        throw new UnsupportedOperationException("no native security module");
    }
}
