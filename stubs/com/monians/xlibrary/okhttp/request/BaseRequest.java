// Stand-in for the com.monians.xlibrary library, which no registry serves: the common part of GetRequest and PostRequest.
package com.monians.xlibrary.okhttp.request;

import android.os.Handler;

import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request to a URL with String parameters, sent on OkHttpUtils' shared client.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /** The URL without the trailing '?' that some callers leave on it. */
    protected String baseUrl() {
        return url.endsWith("?") ? url.substring(0, url.length() - 1) : url;
    }

    protected abstract Request buildRequest();

    /**
     * Sends the request; the callback hears the result on the main thread.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        callback.onBefore();
        final Request request = buildRequest();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(delivery, callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + request.url());
                    }
                    final T data = callback.parseResponse(response);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onAfter();
                            callback.onResponse(false, data, request, response);
                        }
                    });
                } catch (Exception e) {
                    deliverError(delivery, callback, call, response, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverError(Handler delivery, final AbsCallback<?> callback, final Call call,
                                     final Response response, final Exception e) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onAfter();
                callback.onError(false, call, response, e);
            }
        });
    }
}
