package app.network;

import app.log.LoggingInterceptor;

import e.g.c.k_2;

import i.w;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import n.e_2;
import n.h_2;

/**
 * @Description: 网络请求配置
 */
public class NetworkConfig {
    public String baseUrl;
    public List<w> interceptors = new ArrayList<>();
    public List<e_2.a> converterFactories = new ArrayList<>();
    public List<h_2.a> callAdapterFactories = new ArrayList<>();
    public HashMap<String, String> headers = new HashMap<>();
    public LoggingInterceptor headerInterceptor;
    /**
     * Both timeouts are in milliseconds: 50 * 1000 is 50 seconds.
     */
    public long connectTimeout = 50 * 1000;
    public long readTimeout = 50 * 1000;

    /**
     * The factory built from gson is added here, so callAdapterFactories never starts empty.
     */
    public NetworkConfig(k_2 gson) {
        callAdapterFactories.add(new n.i0.a.a(gson));
    }
}
