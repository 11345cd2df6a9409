package me.lanmezo.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point of the GET helper: one shared OkHttpClient, and a handler on the main thread
 * through which the callbacks deliver their results.
 */
public class OkHttp {

    private static OkHttp instance;
    private static Handler delivery;

    private final OkHttpClient okHttpClient;

    private OkHttp() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * Called once from the Application. The client needs no context, so this only creates the
     * shared instance early.
     */
    public static void init(Context context) {
        getInstance();
    }

    public static synchronized OkHttp getInstance() {
        if (instance == null) {
            instance = new OkHttp();
        }
        return instance;
    }

    public static synchronized Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }

    public OkHttpGetRequest get(String url) {
        return new OkHttpGetRequest(url);
    }

    public OkHttpClient okHttpClient() {
        return okHttpClient;
    }

    /**
     * Cancels every queued or running call whose request carries this tag.
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
