package app.air;

/**
 * 空氣品質等級
 */
public enum AirQualityLevel {

    /**
     * 极好
     */
    EXCELLENT,

    /**
     * 好
     */
    GOOD,

    /**
     * 轻度污染
     */
    LIGHT,

    /**
     * 中度污染
     */
    MIDDLE,


    /**
     *  重度污染
     */
    HIGH,

    /**
     * 剧毒
     */
    POISONOUS

}
