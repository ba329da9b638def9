package com.dranobex.weather.entity;

/**
 * One news item of a news page: ctime is the time text the server sends, "yyyy-MM-dd HH:mm".
 */
public class News {
    public String title;
    public String source;
    public String ctime;
    public String picUrl;
    public String url;

    public String getTitle() {
        return this.title;
    }

    public String getSource() {
        return this.source;
    }

    public String getCtime() {
        return this.ctime;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getUrl() {
        return this.url;
    }
}
