// Stand-in for the AMap location SDK (com.amap.api.location, a device service; not served): see AMapLocationClient.
package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK (a device service): one location answer, a fix or an error.
 */
public class AMapLocation {
    private final int errorCode;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String adCode;

    AMapLocation(int errorCode, String province, String city, String district, String street, String adCode) {
        this.errorCode = errorCode;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.adCode = adCode;
    }

    /** 0 for a fix, otherwise the reason locating failed (12: no location setting). */
    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAdCode() {
        return adCode;
    }
}
