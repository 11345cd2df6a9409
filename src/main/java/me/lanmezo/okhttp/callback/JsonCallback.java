package me.lanmezo.okhttp.callback;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import me.lanmezo.okhttp.OkHttp;

public abstract class JsonCallback<T> extends OkHttpCallback<T> {

    private StringBuffer stringBuffer;

    @Override
    protected void appendBytes(byte[] bytes,int cont) throws IOException {
        if(stringBuffer == null){
            stringBuffer = new StringBuffer();
        }
        stringBuffer.append(new String(bytes,0,cont));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void appendFinish()throws IOException{
        // T is resolved from the concrete subclass's generic superclass
        Class cls = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        final String json = stringBuffer.toString();
        final T data = (T)new Gson().fromJson(json,cls);
        OkHttp.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                onSuccess(data);
            }
        });
    }
}
