package app.network;

import app.log.LoggingInterceptor;

import com.google.gson.Gson;

import okhttp3.Interceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description: 网络请求配置
 */
public class NetworkConfig {
    public String baseUrl;
    public List<Interceptor> interceptors = new ArrayList<>();
    public List<CallAdapter.Factory> converterFactories = new ArrayList<>();
    public List<Converter.Factory> callAdapterFactories = new ArrayList<>();
    public HashMap<String, String> headers = new HashMap<>();
    public LoggingInterceptor headerInterceptor;
    /**
     * Both timeouts are in milliseconds: 50 * 1000 is 50 seconds.
     */
    public long connectTimeout = 50 * 1000;
    public long readTimeout = 50 * 1000;

    /**
     * The factory built from gson is added here, so callAdapterFactories never starts empty.
     * Every WeatherApi method returns an Observable, so the RxJava 3 call adapter goes in as well.
     */
    public NetworkConfig(Gson gson) {
        callAdapterFactories.add(GsonConverterFactory.create(gson));
        converterFactories.add(RxJava3CallAdapterFactory.create());
    }
}
