/*
 * Formats epoch milliseconds with a SimpleDateFormat pattern. A time of zero or less means the
 * current time, and a null or empty pattern means yyyy-MM-dd.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static final int NONE = 0;

    static {
        new SimpleDateFormat("yyyy年MM月dd日");
        new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
    }


    public static String formatDate(long time, String pattern) {

        if (time <= 0) {
            time = System.currentTimeMillis();
        }
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd";
        }

        return new SimpleDateFormat(pattern).format(new Date(time));
    }

}
