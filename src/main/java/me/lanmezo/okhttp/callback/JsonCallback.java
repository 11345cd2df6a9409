/*
 * Gathers a successful response body chunk by chunk, then parses the whole text with Gson into the
 * type argument that a concrete subclass gives for T, and posts the result to onSuccess through
 * OkHttp.getDelivery(). An empty body and a Gson parse error both come out as IOException, which
 * the base class's onResponse routes to onFailure.
 */
package me.lanmezo.okhttp.callback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.lanmezo.okhttp.OkHttp;

public abstract class JsonCallback<T> extends OkHttpCallback<T> {

    /**
     * Created on the first chunk only, so it is still null when the body had no bytes at all.
     */
    private ByteArrayOutputStream bytesBuffer;

    @Override
    protected void appendBytes(byte[] bytes,int cont) throws IOException {
        if(bytesBuffer == null){
            bytesBuffer = new ByteArrayOutputStream();
        }
        bytesBuffer.write(bytes,0,cont);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void appendFinish()throws IOException{
        // T is resolved from the concrete subclass's generic superclass
        Type cls = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (bytesBuffer == null) {
            throw new IOException("empty response body");
        }
        final String json = bytesBuffer.toString();
        final T data;
        try {
            data = (T)new Gson().fromJson(json,cls);
        } catch (JsonParseException e) {
            // an answer that isn't the bean's JSON fails the call like a broken body
            throw new IOException(e);
        }
        OkHttp.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                onSuccess(data);
            }
        });
    }
}
