package app.network;

import android.content.Context;

import app.cookie.CookieStore;
import app.cookie.PersistentCookieJar;
import app.json.DoubleTypeAdapter;
import app.json.IntegerTypeAdapter;
import app.json.StringTypeAdapter;
import app.log.LoggingInterceptor;

import e.g.c.b0;
import e.g.c.e0.a0.o;
import e.g.c.e0.a0.q;
import e.g.c.k_2;
import e.g.c.l_2;

import i.v;
import i.w;
import i.z;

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


import n.c0;
import n.e_2;
import n.g_2;
import n.h_2;
import n.i_2;
import n.t;
import n.x;

/**
 * @Description: Retrofit+OkHttp网络请求客户端
 */
public class ApiClient {

    public static CookieStore cookieStorage;

    public static z okHttpClient;

    public static c0 retrofit;

    /**
     * Set only by init; createRetrofit reads it, so init must run before the first createService.
     */
    public static NetworkConfig config;

    /**
     * Registers the boxed and primitive Integer and Double adapters plus String, then assembles
     * the factory list by hand.
     */
    public static k_2 createGson() {
        l_2 builder = new l_2();
        builder.a(Integer.class, new IntegerTypeAdapter());
        builder.a(Integer.TYPE, new IntegerTypeAdapter());
        builder.a(Double.class, new DoubleTypeAdapter());
        builder.a(Double.TYPE, new DoubleTypeAdapter());
        builder.a(String.class, new StringTypeAdapter());
        int size = builder.e_4.size();
        // The extra 3 leaves room for the three date factories that may be appended below.
        int capacity = builder.f.size() + size + 3;
        ArrayList factories = new ArrayList<>(capacity);
        factories.addAll(builder.e_4);
        // Reversed so that the adapter registered last comes first in the list.
        Collections.reverse(factories);
        List hierarchyFactories = builder.f;
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        // Hierarchy factories follow the plain ones, also in reverse registration order.
        Collections.reverse(reversedHierarchyFactories);
        factories.addAll(reversedHierarchyFactories);
        int dateStyle = builder.g;
        int timeStyle = builder.h;
        // 指定了日期和时间样式时，注册日期类型适配器
        if (dateStyle != 2 && timeStyle != 2) {
            e.g.c.a dateAdapter = new e.g.c.a(Date.class, dateStyle, timeStyle);
            e.g.c.a timestampAdapter = new e.g.c.a(Timestamp.class, dateStyle, timeStyle);
            e.g.c.a sqlDateAdapter = new e.g.c.a(java.sql.Date.class, dateStyle, timeStyle);
            b0<Class> classAdapter = o.a_4;
            factories.add(new q(Date.class, dateAdapter));
            factories.add(new q(Timestamp.class, timestampAdapter));
            factories.add(new q(java.sql.Date.class, sqlDateAdapter));
        }
        return new k_2(builder.a_4, builder.c, builder.d, false, false, false, builder.i, false, false, false, builder.b, null,
                builder.g, builder.h, builder.e_4, builder.f, factories);
    }

    @SuppressWarnings("unchecked")
    public static <T> T createService(Class<T> service) {
        // The first call builds the shared instance under the class lock; the second check stops
        // two threads from both building it.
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
            // Walks the interface and all its super-interfaces; any type parameter is rejected,
            // naming the service when the generic interface is inherited.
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
                Collections.addAll(check, candidate.getInterfaces());
            }
            // When retrofit.f is set, retrofit.b runs now for each declared method, skipping
            // static ones and, if platform.a, default ones.
            if (retrofit.f) {
                x platform = x.c;
                Method[] methods = service.getDeclaredMethods();
                int count = methods.length;

                for(int index = 0; index < count; ++index) {
                    Method method = methods[index];
                    if ((!platform.a || !method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.b(method);
                    }
                }
            }

            // Every call on the returned interface goes to the n.b0 handler bound to this
            // retrofit.
            return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new n.b0(retrofit, service));
        }
    }

    /**
     * Build Retrofit
     */
    public static c0 createRetrofit() {
        // Needs init first: config and okHttpClient are read here, and a null baseUrl or client
        // throws.
        x platform = x.c;

        List<e_2.a> converterFactories = new ArrayList<>();
        List<h_2.a> callAdapterFactories = new ArrayList<>();
        /**
         * baseUrl
         */
        String baseUrl = config.baseUrl;
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        v.a a = new v.a();
        a.d(null, baseUrl);
        v baseUrl1 = a.a();
        List<String> pathSegments = baseUrl1.f;
        // An empty last path segment means the URL ends in /, e.g. …/api/ passes and …/api throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl1);

        } else {
            // callAdapters
            List<e_2.a> callAdapterFactories_config = config.converterFactories;
            if (callAdapterFactories_config != null && callAdapterFactories_config.size() > 0) {
                for (int idx = 0; idx < callAdapterFactories_config.size(); idx++) {
                    e_2.a factory = callAdapterFactories_config.get(idx);
                    // A null entry throws here, at build time.
                    Objects.requireNonNull(factory, "factory == null");
                    converterFactories.add(factory);
                }
            }
            // converterFactories
            List<h_2.a> converterFactories_config = config.callAdapterFactories;
            if (converterFactories_config != null && converterFactories_config.size() > 0) {
                for (int idx = 0; idx < converterFactories_config.size(); idx++) {
                    h_2.a factory = converterFactories_config.get(idx);
                    Objects.requireNonNull(factory, "factory == null");
                    callAdapterFactories.add(factory);
                }
            }
            z client = okHttpClient;
            Objects.requireNonNull(client, "client == null");
            Executor callbackExecutor = platform.a();
            // Configured entries come before the built-in defaults, so list order decides
            // precedence.
            ArrayList callAdapterFactories1 = new ArrayList(converterFactories);
            i_2 defaultCallAdapterFactory = new i_2(callbackExecutor);
            callAdapterFactories1.addAll(platform.a ? Arrays.asList(new e_2.a[]{g_2.a, defaultCallAdapterFactory}) : Collections.singletonList(defaultCallAdapterFactory));
            // Capacity is 1 for n.c_2, plus configured entries, plus 1 when platform.a, e.g. 2
            // configured gives 3 or 4.
            ArrayList converterFactories1 = new ArrayList(1 + callAdapterFactories.size() + (platform.a ? 1 : 0));
            // n.c_2 is always first, ahead of every configured entry.
            converterFactories1.add(new n.c_2());
            converterFactories1.addAll(callAdapterFactories);
            converterFactories1.addAll(platform.a ? Collections.singletonList(t.a) : Collections.emptyList());


            // Both lists are wrapped unmodifiable, so nothing can be added after building.
            return new  c0(client, baseUrl1, Collections.unmodifiableList(converterFactories1), Collections.unmodifiableList(callAdapterFactories1), callbackExecutor, false);
        }
    }

    /**
     * Rebuilds okHttpClient on every call, but a retrofit already built keeps the client it was
     * given.
     */
    public static void init(Context context, NetworkConfig config) {

        {
            /**
             * config 保存为全局变量
             */
            ApiClient.config = config;

            ApiClient.cookieStorage = new CookieStore(context);

            // The logging interceptor is added only when none is set, so calling init twice with
            // one config adds it once.
            if (config.headerInterceptor == null) {
                config.headerInterceptor = new LoggingInterceptor(config.headers);
                config.interceptors.add(config.headerInterceptor);
            }

            // A fresh builder each time; both timeouts are read as milliseconds from config.
            z.b_2 okHttpBuilder = new z.b_2();
            // cookie
            okHttpBuilder.h = new PersistentCookieJar();
            // 超时
            okHttpBuilder.u = i.l0.e_2.b("timeout", config.connectTimeout, TimeUnit.MILLISECONDS);
            okHttpBuilder.v = i.l0.e_2.b("timeout", config.readTimeout, TimeUnit.MILLISECONDS);
            // 拦截器
            for (w item : config.interceptors) {
                // A null interceptor throws before the client is built; list order is kept.
                if (item == null) throw new IllegalArgumentException("interceptor == null");
                okHttpBuilder.d.add(item);
            }
            // okhttp client
            okHttpClient = new z(okHttpBuilder);
        }
    }
}
