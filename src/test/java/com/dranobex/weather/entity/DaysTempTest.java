/*
 * Builds a DaysTemp for a chosen date, wind text and air index, turns it into a chart point, and
 * checks the fields that generateWeatherChar derives. These include the wind split, the short
 * date, the air level and the yesterday and tomorrow flags, which depend on today's date.
 */
package com.dranobex.weather.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.air.AirQualityLevel;
import app.air.WeatherChar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class DaysTempTest {

    /**
     * Weather, low 12 and high 25 are fixed, so each test varies only the date, the wind text and
     * the air index.
     */
    private static WeatherChar chartPoint(LocalDate date, String win, int air) {
        DaysTemp day = DaysTemp.simple(date.toString(), "多云", 12, 25, air);
        day.setWeek("周三");
        day.setWin(win);
        return day.generateWeatherChar();
    }

    @Test
    public void chartPointOfADay() {
        // Three days ahead is neither yesterday nor tomorrow, so both flags must stay false.
        LocalDate date = LocalDate.now().plusDays(3);
        // 120 lies in the 100–149 band, which is LIGHT.
        WeatherChar point = chartPoint(date, "东北风3级", 120);
        // The wind text is split just after the 风 character: the direction keeps it and the level
        // gets the rest.
        assertEquals("东北风", point.windDirection);
        assertEquals("3级", point.windLevel);
        // Month and day are each padded to two digits and joined with a slash.
        assertEquals(String.format("%02d/%02d", date.getMonthValue(), date.getDayOfMonth()), point.shortDate);
        assertEquals(date.toString(), point.formattedDate);
        assertEquals("周三", point.week);
        assertEquals("多云", point.dayWeather);
        assertEquals(25, point.highTemp);
        assertEquals(12, point.lowTemp);
        assertEquals(AirQualityLevel.LIGHT, point.airLevel);
        assertFalse(point.yesterday);
        assertFalse(point.tomorrow);
    }

    @Test
    public void windWithoutLevelOrWithoutFeng() {
        // 微风 ends in 风, so nothing is left for the level. 3-4级 has no 风 at all, so the whole text
        // stays in the direction.
        WeatherChar calm = chartPoint(LocalDate.now().plusDays(3), "微风", 10);
        assertEquals("微风", calm.windDirection);
        assertEquals("", calm.windLevel);
        WeatherChar other = chartPoint(LocalDate.now().plusDays(3), "3-4级", 10);
        assertEquals("3-4级", other.windDirection);
        assertEquals("", other.windLevel);
    }

    @Test
    public void yesterdayAndTomorrowAreCalendarDays() {
        // The flags follow calendar days relative to now, so only exactly one day back or one day
        // ahead sets them.
        LocalDate today = LocalDate.now();
        WeatherChar yesterday = chartPoint(today.minusDays(1), "南风2级", 10);
        assertTrue(yesterday.yesterday);
        assertFalse(yesterday.tomorrow);
        WeatherChar now = chartPoint(today, "南风2级", 10);
        assertFalse(now.yesterday);
        assertFalse(now.tomorrow);
        WeatherChar tomorrow = chartPoint(today.plusDays(1), "南风2级", 10);
        assertFalse(tomorrow.yesterday);
        assertTrue(tomorrow.tomorrow);
        WeatherChar afterTomorrow = chartPoint(today.plusDays(2), "南风2级", 10);
        assertFalse(afterTomorrow.tomorrow);
        assertFalse(chartPoint(today.minusDays(2), "南风2级", 10).yesterday);
    }
}
