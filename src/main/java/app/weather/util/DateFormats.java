package app.weather.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期与温度的显示格式。
 */
public final class DateFormats {

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * "yyyy-MM-dd" to the start of that day in milliseconds; a text that does not parse gives 0.
     */
    public static long parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
    }

    /**
     * The start of today, the instant that parse gives for today's date.
     */
    public static long now() {
        return parse(format(System.currentTimeMillis()));
    }

    public static String formatTemp(int temperature) {
        return temperature + "°";
    }

    /**
     * The news time as shown in a row: "yyyy-MM-dd HH:mm:ss" loses its year and seconds, other text stays.
     */
    public static String formatTime(String ctime) {
        if (ctime == null || !ctime.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}(:\\d{2})?")) {
            return ctime;
        }
        return ctime.substring(5, 16);
    }

    /**
     * The height that keeps the picture's width:height ratio at the given width; a given height
     * other than 0 is kept.
     */
    public static int scaleImageHeight(int width, int height, int pictureWidth, int pictureHeight) {
        return height != 0 ? height : width * pictureHeight / pictureWidth;
    }
}
