package com.dranobex.weather.net.response;

import com.dranobex.weather.entity.News;

import java.util.List;

/**
 * One page of news (getNews / getQiwen); an empty list past the last page.
 */
public class NewsResp extends BaseResponse {
    public List<News> data;

    public List<News> getData() {
        return this.data;
    }
}
