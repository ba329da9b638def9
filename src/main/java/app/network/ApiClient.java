/*
 * Builds the app's shared OkHttp client and Retrofit instance, and turns service interface
 * declarations into service objects. init must run first: it stores the NetworkConfig, creates the
 * cookie store, and builds the OkHttp client with timeouts, the configured interceptors and a last
 * interceptor that can redirect requests. createService builds Retrofit lazily on its first call
 * from the config's base URL and factory lists plus that client, then checks each service
 * interface before handing it to Retrofit. All of this is held in public static fields, so it is
 * shared process-wide.
 */
package app.network;

import android.content.Context;

import app.cookie.CookieStore;
import app.cookie.PersistentCookieJar;
import app.json.DoubleTypeAdapter;
import app.json.IntegerTypeAdapter;
import app.json.StringTypeAdapter;
import app.log.LoggingInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.sql.Timestamp;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;


import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * @Description: Retrofit+OkHttp网络请求客户端
 */
public class ApiClient {

    /**
     * Created by init from the given Context. Nothing else shown here reads it.
     */
    public static CookieStore cookieStorage;

    /**
     * Set by init. createRetrofit requires it to be non-null.
     */
    public static OkHttpClient okHttpClient;

    /**
     * Built once by createService and then reused, so later init calls with a new config do not
     * change it.
     */
    public static Retrofit retrofit;

    /**
     * Set by init and read by createRetrofit, so createService before init fails on a null config.
     */
    public static NetworkConfig config;

    /**
     * Registers the boxed and primitive Integer and Double adapters plus String.
     */
    public static Gson createGson() {
        // Gson looks up adapters by exact type, so int and double fields need the primitive
        // registrations as well as the boxed ones.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Integer.class, new IntegerTypeAdapter());
        builder.registerTypeAdapter(Integer.TYPE, new IntegerTypeAdapter());
        builder.registerTypeAdapter(Double.class, new DoubleTypeAdapter());
        builder.registerTypeAdapter(Double.TYPE, new DoubleTypeAdapter());
        builder.registerTypeAdapter(String.class, new StringTypeAdapter());
        return builder.create();
    }

    /**
     * Lazily builds Retrofit under the class lock, then rejects non-interfaces and any interface
     * in the hierarchy that declares type parameters. The hierarchy is walked breadth-first. For
     * example, WeatherApi extending Base<T> fails with "Type parameters are unsupported on Base
     * which is an interface of WeatherApi".
     */
    @SuppressWarnings("unchecked")
    public static <T> T createService(Class<T> service) {
        if (retrofit == null) {
            synchronized (ApiClient.class) {
                if (retrofit == null) {
                    retrofit = createRetrofit();
                }
            }
        }
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        } else {
            ArrayDeque<Class<?>> check = new ArrayDeque(1);
            check.add(service);
            while(!check.isEmpty()) {
                Class<?> candidate = (Class)check.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder message = (new StringBuilder("Type parameters are unsupported on ")).append(candidate.getName());
                    if (candidate != service) {
                        message.append(" which is an interface of ").append(service.getName());
                    }
                    throw new IllegalArgumentException(message.toString());
                }
                // Queues the superinterfaces so every level of the hierarchy is checked, not only
                // the service itself.
                Collections.addAll(check, candidate.getInterfaces());
            }

            return retrofit.create(service);
        }
    }

    /**
     * Build Retrofit
     */
    public static Retrofit createRetrofit() {
        // Entries are added to the builder's own factory lists in config order, so an earlier
        // factory is consulted before a later one.
        Retrofit.Builder builder = new Retrofit.Builder();

        // Despite its name, this holds the builder's call adapter list. The next line holds its
        // converter list.
        List<CallAdapter.Factory> converterFactories = builder.callAdapterFactories();
        List<Converter.Factory> callAdapterFactories = builder.converterFactories();
        /**
         * baseUrl
         */
        String baseUrl = config.baseUrl;
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        // HttpUrl.get throws IllegalArgumentException for a malformed URL.
        HttpUrl baseUrl1 = HttpUrl.get(baseUrl);
        List<String> pathSegments = baseUrl1.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl1);

        } else {
            builder.baseUrl(baseUrl1);
            // callAdapters
            List<CallAdapter.Factory> callAdapterFactories_config = config.converterFactories;
            if (callAdapterFactories_config != null && callAdapterFactories_config.size() > 0) {
                for (int idx = 0; idx < callAdapterFactories_config.size(); idx++) {
                    CallAdapter.Factory factory = callAdapterFactories_config.get(idx);
                    // A null entry throws NullPointerException before Retrofit is built.
                    Objects.requireNonNull(factory, "factory == null");
                    converterFactories.add(factory);
                }
            }
            // converterFactories
            List<Converter.Factory> converterFactories_config = config.callAdapterFactories;
            if (converterFactories_config != null && converterFactories_config.size() > 0) {
                for (int idx = 0; idx < converterFactories_config.size(); idx++) {
                    Converter.Factory factory = converterFactories_config.get(idx);
                    Objects.requireNonNull(factory, "factory == null");
                    callAdapterFactories.add(factory);
                }
            }
            OkHttpClient client = okHttpClient;
            Objects.requireNonNull(client, "client == null");

            return builder.client(client).build();
        }
    }

    /**
     * Must run before createService. If it runs again with a config whose headerInterceptor is
     * already set, that interceptor is not appended a second time.
     */
    public static void init(Context context, NetworkConfig config) {

        {
            /**
             * config 保存为全局变量
             */
            ApiClient.config = config;

            ApiClient.cookieStorage = new CookieStore(context);

            // The logging interceptor is built from config.headers and appended after any
            // interceptors the caller already added.
            if (config.headerInterceptor == null) {
                config.headerInterceptor = new LoggingInterceptor(config.headers);
                config.interceptors.add(config.headerInterceptor);
            }

            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            // cookie
            okHttpBuilder.cookieJar(new PersistentCookieJar());
            // 超时
            okHttpBuilder.connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS);
            // Both timeouts are in milliseconds; NetworkConfig defaults them to 50 000, i.e. 50
            // seconds.
            okHttpBuilder.readTimeout(config.readTimeout, TimeUnit.MILLISECONDS);
            // 拦截器
            for (Interceptor item : config.interceptors) {
                // A null interceptor aborts init with IllegalArgumentException before any client
                // is built.
                if (item == null) throw new IllegalArgumentException("interceptor == null");
                okHttpBuilder.addInterceptor(item);
            }
            // The setting weather.server, see serverUrl.
            okHttpBuilder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(serverUrl(chain.request().url())).build()));
            // okhttp client
            okHttpClient = okHttpBuilder.build();
        }
    }

    /**
     * The setting weather.server (http://127.0.0.1:PORT), when set, takes every request for
     * 203.0.113.10 on port 5000 or 5001, with its path and query; unset, the URL stays as written.
     */
    public static HttpUrl serverUrl(HttpUrl url) {
        // The system property is read on each request, so changing it affects the next request
        // without rebuilding the client.
        HttpUrl server = HttpUrl.parse(System.getProperty("weather.server", ""));
        if (server == null || !url.host().equals("203.0.113.10") || (url.port() != 5000 && url.port() != 5001)) return url;
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }
}
