// Stand-in for the com.monians.xlibrary library, which no registry serves: FastjsonCallback, written from its callers.
package com.monians.xlibrary.okhttp.callback;

import com.alibaba.fastjson.JSON;

import okhttp3.Response;

/**
 * Parses the response body with fastjson into the given class.
 */
public abstract class FastjsonCallback<T> extends AbsCallback<T> {

    private final Class<T> clazz;

    public FastjsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T parseResponse(Response response) throws Exception {
        String body = response.body().string();
        return JSON.parseObject(body, clazz);
    }
}
