/*
 * Response wrapper whose data field holds the NewVersion returned by the version check, beside
 * inherited BaseResponse fields.
 */
package com.dranobex.weather.net.response;

import com.dranobex.weather.entity.NewVersion;

public class VersionResp extends BaseResponse {
    public NewVersion data;

    public NewVersion getData() {
        return this.data;
    }

    public void setData(NewVersion newVersion) {
        this.data = newVersion;
    }
}
