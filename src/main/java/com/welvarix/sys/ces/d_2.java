/*
 * Sends reports at most once per interval b, 3600 seconds. A round makes up to three ReportTask
 * runs with waits of 5, 10 and 15 seconds between them. It stops early once b_2.d turns true. The
 * method is synchronized and sleeps on the calling thread, so callers can block for up to 30
 * seconds.
 */
package com.welvarix.sys.ces;

import android.content.Context;

import sdk.report.ReportTask;

public class d_2 {
    public static long c;
    public static long b = 3600L;
    public static int a;

    public static synchronized void a(Context context) {
        long currTime = System.currentTimeMillis() / 1000;

        // c starts at 0, so the first call always begins a round.
        if (currTime - c >= b) {
            // The flag is reset at the start of each round, so a success from an earlier round
            // does not stop this one.
            b_2.d = false;
            a = 0;
            c = currTime;
            // Up to three attempts, waiting longer after each one
            for (int i = 0; i < 3; i++) {
                if (!b_2.d && a < 3) {
                    b(context);
                    a++;
                }

                // i = 0, 1, 2 give waits of 5000, 10000 and 15000 ms.
                int waitTime = (i + 1) * 5000;

                try {
                    Thread.currentThread();
                    Thread.sleep((long) waitTime);
                } catch (Throwable ignored) {

                }
                if (b_2.d) {
                    return;
                }
            }
        }
    }

    // Send report
    private static void b(Context context) {
        new ReportTask(context, b_2.d()).execute(2, 2, null);
    }
}
