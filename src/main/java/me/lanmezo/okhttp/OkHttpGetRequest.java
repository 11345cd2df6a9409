package me.lanmezo.okhttp;

import java.util.ArrayList;
import java.util.List;

import me.lanmezo.okhttp.callback.OkHttpCallback;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A GET request under construction: the url, its query parameters in call order, and a tag.
 */
public class OkHttpGetRequest {

    private final String url;
    private final List<String[]> params = new ArrayList<>();
    private Object tag;

    OkHttpGetRequest(String url) {
        this.url = url;
    }

    public OkHttpGetRequest param(String key, String value) {
        params.add(new String[]{key, value});
        return this;
    }

    /**
     * The tag is set on the okhttp3 Request, so OkHttp.cancelTag and call.request().tag() see it.
     */
    public OkHttpGetRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public <T> void enqueue(OkHttpCallback<T> callback) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (String[] param : params) {
            builder.addQueryParameter(param[0], param[1]);
        }
        Request request = new Request.Builder().url(builder.build()).tag(tag).build();
        callback.onStart(request);
        OkHttp.getInstance().okHttpClient().newCall(request).enqueue(callback);
    }
}
