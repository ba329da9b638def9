/*
 * Holds an app update notice: a force flag, the version code and name as text, a url and a list of
 * strings. Fields are public and also have getters and setters.
 */
package com.dranobex.weather.entity;

import java.util.List;

public class NewVersion {
    public boolean force;
    /**
     * Kept as a String, so ordering versions by it compares text, where 10 sorts before 9, unless
     * it is parsed first.
     */
    public String versionCode;
    public String versionName;
    public String url;
    public List<String> list;

    public boolean isForce () {
        return force;
    }

    public List<String> getList () {
        return list;
    }

    public String getUrl () {
        return url;
    }

    public String getVersionCode () {
        return versionCode;
    }

    public String getVersionName () {
        return versionName;
    }

    public void setForce (boolean force) {
        this.force = force;
    }

    public void setList (List<String> list) {
        this.list = list;
    }

    public void setUrl (String url) {
        this.url = url;
    }

    public void setVersionCode (String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName (String versionName) {
        this.versionName = versionName;
    }
}
