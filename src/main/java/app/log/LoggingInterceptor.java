/*
 * Adds common headers, plus any headers supplied by the caller, to each outgoing request, then
 * sends it and logs the URL, form parameters, status and full response body. The response body is
 * buffered in full and read from a copy, so the caller still receives it unread. On a network
 * failure it logs the error and rethrows it.
 */
package app.log;

import android.util.Log;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 打印log的拦截器
 */

public class LoggingInterceptor implements Interceptor {

    public static final Charset UTF8 = Charset.forName("UTF-8");
    public final String tag = LoggingInterceptor.class.getName();
    /**
     * Extra headers added to every request after the common ones; null means none.
     */
    public HashMap<String, String> headers;

    public LoggingInterceptor(HashMap<String, String> headers) {
        this.headers = headers;
    }
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {


        String url = null;
        String json = "";
        String err = "";
        String params = "";

        // The request as the chain hands it to this interceptor.
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        // Scheme and host are copied from the same URL, so the rebuilt URL equals the original.
        urlBuilder.scheme(request.url().scheme());
        urlBuilder.host(request.url().host());
        Request.Builder builder = request.newBuilder();
        // 公共参数
        builder.addHeader("from", "Android");
        builder.addHeader("versionName", "");
        builder.addHeader("versionCode", "");
        // 公共参数结束
        builder.method(request.method(), request.body()).url(urlBuilder.build());

        if (headers != null) {
            for (Map.Entry<String, String> stringStringEntry : headers.entrySet()) {
                // addHeader appends rather than replaces, so a key already set above, such as
                // "from", is sent twice.
                builder.addHeader(stringStringEntry.getKey().toString(), stringStringEntry.getValue().toString());
            }
        }


        Request newRequest = builder.build();
        Response response = null;
        try {
            response = chain.proceed(newRequest);
            url = newRequest.url().toString();

        } catch (Exception e) {
            err = e.getMessage();
            Log.i(tag, "\n==============================================");
            Log.i(tag, "url: " + url);
            Log.i(tag, "err: " + err);
            Log.i(tag, "************************************************\n");
            throw e;
        }

        String responseCode = "responescode = " + response.code();
        String message = "; message = " + response.message();
        BufferedSource source = response.body().source();
        // Long.MAX_VALUE makes the source pull the entire body into memory before it is logged.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = UTF8;

        // Parameters come from the incoming request's body, which is passed on unchanged. Only
        // FormBody fields are listed, so a=1 and b=2 give "a:1--b:2--"; any other body type gives
        // an empty string.
        RequestBody requestBody = request.body();
        StringBuilder sb = new StringBuilder();
        if (requestBody == null) {
            params = "requ null";
        } else {
            if (requestBody instanceof FormBody) {
                FormBody formBody = (FormBody) requestBody;
                for (int i = 0, size = formBody.size(); i < size; i++) {
                    sb.append(formBody.name(i) + ":" + formBody
                            .value(i))
                            .append("--");
                }
            }
            params = sb.toString();
        }
        // Reading the clone consumes only the copy and leaves the original buffer for the caller's
        // response body.
        Buffer bufferCopy = buffer.clone();
        try {
            json = bufferCopy.readString(bufferCopy.size(), charset);
        } catch (EOFException e) {
            // The copy holds exactly size() bytes, so EOF cannot occur, and the body is always
            // decoded as UTF-8 whatever charset it declares.
            throw new AssertionError(e);
        }

        Log.i("TestTest", "\n==============================================");
        Log.i("TestTest", "url: " + url);
        Log.i("TestTest", "json: " + json);
        Log.i("TestTest", "==============================================\n");
        Log.i("httplog", "request url = " + request.url().toString() + "  params = " + params + responseCode + message + ";  body = " + json);
return response;
    }
}
