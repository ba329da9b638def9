/*
 * Checks that every air quality index band gives the same answer two ways: the text a new
 * AirQuality stores and the level switchAirLevel2 returns. It also checks that setAir recomputes
 * the text.
 */
package com.dranobex.weather.entity;

import static org.junit.Assert.assertEquals;

import app.air.AirQualityLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AirQualityTest {

    @Test
    public void bandsChangeAtTheirBounds() {
        // Values come in pairs on either side of each bound (49/50, 99/100, 149/150, 199/200,
        // 299/300), with 0 and 500 at the ends, so an off-by-one at any bound fails.
        int[] values = {0, 49, 50, 99, 100, 149, 150, 199, 200, 299, 300, 500};
        String[] texts = {"优", "优", "良", "良", "轻度", "轻度", "中度", "中度", "重度", "重度", "严重", "严重"};
        AirQualityLevel[] levels = {AirQualityLevel.EXCELLENT, AirQualityLevel.EXCELLENT, AirQualityLevel.GOOD,
                AirQualityLevel.GOOD, AirQualityLevel.LIGHT, AirQualityLevel.LIGHT, AirQualityLevel.MIDDLE,
                AirQualityLevel.MIDDLE, AirQualityLevel.HIGH, AirQualityLevel.HIGH, AirQualityLevel.POISONOUS,
                AirQualityLevel.POISONOUS};
        for (int i = 0; i < values.length; i++) {
            assertEquals("aqi " + values[i], texts[i], new AirQuality(values[i]).airLevel);
            assertEquals("aqi " + values[i], levels[i], AirQuality.switchAirLevel2(values[i]));
        }
        AirQuality quality = new AirQuality(10);
        // Moving from 10 (first band) to 150 proves the text is recomputed on each set, not only
        // in the constructor.
        quality.setAir(150);
        assertEquals("中度", quality.airLevel);
    }
}
