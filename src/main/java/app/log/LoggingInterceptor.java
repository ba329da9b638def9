package app.log;

import android.util.Log;

import i.c0;
import i.f0;
import i.g0;
import i.i0;
import i.l0.h.f_2;
import i.s;
import i.v;
import i.w;

import j.h_2;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 打印log的拦截器
 */

public class LoggingInterceptor implements w {

    public static final Charset UTF8 = Charset.forName("UTF-8");
    public final String tag = LoggingInterceptor.class.getName();
    public HashMap<String, String> headers;

    public LoggingInterceptor(HashMap<String, String> headers) {
        this.headers = headers;
    }
    /**
     * Adds the common headers and any configured headers, forwards the request, then logs URL,
     * form params, status and body. The response is returned as received.
     */
    @Override
    public g0 a(w.a chain) throws IOException {


        String url = null;
        String json = "";
        String err = "";
        String params = "";

        // The chain must be an f_2; any other chain type throws ClassCastException here.
        c0 request = ((f_2) chain).e_4;
        v.a urlBuilder = request.a_4.k();
        urlBuilder.e(request.a_4.a_4);
        urlBuilder.c(request.a_4.d);
        c0.a builder = new c0.a(request);
        // 公共参数
        builder.b("from", "Android");
        builder.b("versionName", "");
        builder.b("versionCode", "");
        // 公共参数结束
        builder.c(request.b, request.d).f(urlBuilder.a());

        // Configured headers come after the common ones. A null map adds none, and a null key or
        // value throws NullPointerException.
        if (headers != null) {
            for (Map.Entry<String, String> stringStringEntry : headers.entrySet()) {
                builder.b(stringStringEntry.getKey().toString(), stringStringEntry.getValue().toString());
            }
        }


        c0 newRequest = builder.a();
        g0 response = null;
        try {
            f_2 realChain = (f_2) chain;
            response = realChain.b(newRequest, realChain.b, realChain.c);
            // url is set only after proceed returns, so in the catch block it is still null.
            url = newRequest.a_4.i_3;

        } catch (Exception e) {
            err = e.getMessage();
            Log.i(tag, "\n==============================================");
            Log.i(tag, "url: " + url);
            Log.i(tag, "err: " + err);
            Log.i(tag, "************************************************\n");
            // Rethrown after logging, so callers still see the failure.
            throw e;
        }

        String responseCode = "responescode = " + response.c;
        String message = "; message = " + response.d;
        i0 responseBody = response.g;
        h_2 source = responseBody.t();
        // Buffers the whole body, up to Long.MAX_VALUE bytes, so a large body is held in memory.
        source.d(Long.MAX_VALUE);
        j.f_2 buffer = source.A();
        Charset charset = UTF8;

        f0 requestBody = request.d;
        StringBuilder sb = new StringBuilder();
        if (requestBody == null) {
            // A null body logs "requ null". Non-form bodies log an empty string, and form fields
            // log as "a:1--b:2--".
            params = "requ null";
        } else {
            if (requestBody instanceof s) {
                s formBody = (s) requestBody;
                for (int i = 0, size = formBody.a.size(); i < size; i++) {
                    sb.append(v.n(formBody.a.get(i), true) + ":" + v.n(formBody
                            .b.get(i), true))
                            .append("--");
                }
            }
            params = sb.toString();
        }
        // Reading a clone leaves the original buffer intact, so the caller can still consume the
        // response body.
        j.f_2 bufferCopy = buffer.clone();
        try {
            // Decoded as UTF-8 whatever the response Content-Type says.
            json = bufferCopy.Z(bufferCopy.b, charset);
        } catch (EOFException e) {
            throw new AssertionError(e);
        }

        Log.i("TestTest", "\n==============================================");
        Log.i("TestTest", "url: " + url);
        Log.i("TestTest", "json: " + json);
        Log.i("TestTest", "==============================================\n");
        Log.i("httplog", "request url = " + request.a_4.i_3 + "  params = " + params + responseCode + message + ";  body = " + json);
return response;
    }
}
