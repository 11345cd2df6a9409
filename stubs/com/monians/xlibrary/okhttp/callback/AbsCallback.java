// Stand-in for the com.monians.xlibrary library, which no registry serves: the callback base that GetRequest.execute takes.
package com.monians.xlibrary.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What a request reports to. parseResponse runs on the network thread; onAfter, then onResponse
 * or onError, run on the main thread.
 */
public abstract class AbsCallback<T> {

    /** Called on the calling thread just before the request is sent. */
    public void onBefore() {
    }

    /** Turns a successful response into T. */
    public abstract T parseResponse(Response response) throws Exception;

    /** Called once the request has ended, before onResponse or onError. */
    public void onAfter() {
    }

    public abstract void onResponse(boolean isFromCache, T t, Request request, Response response);

    public abstract void onError(boolean isFromCache, Call call, Response response, Exception e);
}
