// Stand-in for the com.monians.xlibrary library, which no registry serves: OkHttpUtils, written from its callers.
package com.monians.xlibrary.okhttp;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.monians.xlibrary.okhttp.request.GetRequest;
import com.monians.xlibrary.okhttp.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One shared OkHttpClient for every request, and a Handler on the main thread to which the
 * callbacks are delivered.
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;

    private OkHttpClient okHttpClient;
    private Handler delivery;

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient();
        delivery = new Handler(Looper.getMainLooper());
    }

    /**
     * Sets up a fresh shared client; the setters below then configure it.
     */
    public static synchronized void init(Application app) {
        instance = new OkHttpUtils();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /**
     * Logs each request and its status code under the given tag.
     */
    public OkHttpUtils debug(final String tag) {
        okHttpClient = okHttpClient.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Log.d(tag, request.method() + " " + request.url());
                Response response = chain.proceed(request);
                Log.d(tag, response.code() + " " + request.url());
                return response;
            }
        }).build();
        return this;
    }

    public OkHttpUtils setConnectTimeout(int timeoutMs) {
        okHttpClient = okHttpClient.newBuilder().connectTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkHttpUtils setReadTimeOut(int timeoutMs) {
        okHttpClient = okHttpClient.newBuilder().readTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkHttpUtils setWriteTimeOut(int timeoutMs) {
        okHttpClient = okHttpClient.newBuilder().writeTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Handler getDelivery() {
        return delivery;
    }
}
