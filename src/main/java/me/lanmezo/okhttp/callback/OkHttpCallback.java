/*
 * Implements OkHttp's Callback so that a 200 response body is read in 2048-byte pieces into the
 * subclass's appendBytes, with throttled progress posted to onDownload, then closed off by
 * appendFinish and a posted onComplete. Any other status, or an IOException while reading, becomes
 * an OkHttpException passed to onFailure. onFailure re-enqueues a clone of the call once after a
 * SocketTimeoutException; any other failure posts onError and then onComplete. The progress
 * counters are instance fields that are never reset, so one instance follows one response.
 */
package me.lanmezo.okhttp.callback;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.exception.OkHttpException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class OkHttpCallback<T> implements Callback {
    private long bytesWritten = 0;
    private long contentLength = 0;
    private InputStream inputStream = null;
    private long lastRefreshUiTime;
    private long lastWriteBytes;
    /**
     * Set by the first timeout, so a second timeout, including one from the cloned call, goes to
     * onError instead of retrying again.
     */
    private boolean retried = false;

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only exactly 200 reads the body; any other 2xx, such as 204, also ends in onFailure.
        if (response.code() == 200) {
            try {
                parseNetWorkResponse(call, response);
            } catch (IOException e) {
                OkHttpException exception = new OkHttpException();
                exception.initCause(e);
                onFailure(call, exception);
            } finally {
                // The body is closed whether reading succeeded or threw.
                response.body().close();
            }
        } else {
            response.body().close();
            if (response.code() == 404) {
                // This text has the "code:message" form, so the exception parses code 404. Other
                // statuses use the no-arg constructor, which leaves code 0 and errorMsg null.
                onFailure(call, new OkHttpException("404:ERR_CONNECTION_TIMED_OUT"));
            } else {
                onFailure(call, new OkHttpException());
            }
        }
    }

    private void parseNetWorkResponse(Call call, Response response) throws IOException{
        byte[] buf = new byte[2048];
        int len = 0;
        // This is -1 when the length is unknown. In that case the bytesWritten == contentLength
        // test never matches, and progress is reported only on the 300 ms timer.
        contentLength = response.body().contentLength();
        lastRefreshUiTime = System.currentTimeMillis();
        inputStream = response.body().byteStream();
        while ((len = inputStream.read(buf)) != -1) {
            bytesWritten += len;
            appendBytes(buf,len);
            long curTime = System.currentTimeMillis();
            // report progress at most every 300 ms, and always once the whole body is read
            if (curTime - lastRefreshUiTime >= 300 || bytesWritten == contentLength) {
                long diffTime = curTime - lastRefreshUiTime;
                // Raising diffTime from 0 to 1 avoids a division by zero when a report falls in
                // the same millisecond as the previous one.
                if(diffTime==0) diffTime+=1;
                // Gives bytes per second since the last report: 60000 new bytes over 300 ms gives
                // 60000*1000/300 = 200000.
                final long networkSpeed = (bytesWritten - lastWriteBytes)*1000/diffTime;
                // The Runnable reads the bytesWritten and contentLength fields when it runs, not
                // when it is posted, so it may show a later count than at this point.
                OkHttp.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        onDownload(bytesWritten,contentLength,networkSpeed);
                    }
                });
                lastRefreshUiTime = System.currentTimeMillis();
                lastWriteBytes = bytesWritten;
            }
        }
        inputStream.close();
        // If appendFinish throws, onComplete is not posted here; onResponse turns the error into
        // onFailure, which posts onComplete instead.
        appendFinish();
        OkHttp.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                onComplete();
            }
        });
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        if(e instanceof SocketTimeoutException && !retried){
            retried = true;
            // An OkHttp Call can run only once, so the clone reissues the same request, with this
            // same callback instance.
            call.clone().enqueue(this);
        }else {
            final OkHttpException exception;
            // An OkHttpException keeps its parsed code and message. Any other IOException is
            // wrapped as the cause, with code 0.
            if (e instanceof OkHttpException) {
                exception = (OkHttpException) e;
            } else {
                exception = new OkHttpException();
                exception.initCause(e);
            }
            OkHttp.getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    onError(call, exception);
                }
            });
            // Posted after onError, so a delivery that runs its posts in order calls onComplete
            // last.
            OkHttp.getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    onComplete();
                }
            });
        }
    }

    protected abstract void appendBytes(byte[] bytes,int cont) throws IOException;

    protected abstract void appendFinish()throws IOException;

    /**
     * Empty default hooks; a subclass overrides only the ones it needs.
     */
    public  void onStart(Request request){}

    public  void onUpload(long bytesRead, long totalBytesCount, long networkSpeed){}

    public  void onDownload(long bytesWritten, long totalBytesCount, long networkSpeed){}

    public abstract void onSuccess(T data);

    public abstract void onError(Call call, OkHttpException e);

    public  void onComplete(){}
}
