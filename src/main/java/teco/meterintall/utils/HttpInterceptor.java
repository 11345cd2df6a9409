/*
 * Logs HTTP traffic through a pluggable Logger. At NONE the request passes straight on and nothing
 * is logged. At BODY it logs the request line, headers and body, proceeds while timing the call,
 * then logs status, URL, elapsed milliseconds, headers and body. A transport failure is logged and
 * rethrown. Text bodies are decoded with their declared charset; other bodies appear only by byte
 * count.
 */
package teco.meterintall.utils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs each request and its response, line by line, through the given Logger. At BODY the text
 * bodies are logged too (a binary body, such as an uploaded picture, only by its size); the
 * response body stays readable for the caller.
 */
public class HttpInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public interface Logger {
        void log(String message);
    }

    public enum Level {
        NONE,
        BODY
    }

    private final Logger logger;
    /**
     * volatile, because intercept runs on OkHttp's threads while setLevel may be called from
     * another thread; a change applies from the next call.
     */
    private volatile Level level = Level.NONE;

    public HttpInterceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        logger.log("--> " + request.method() + " " + request.url());
        logHeaders(request.headers());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            MediaType type = requestBody.contentType();
            if (isText(type)) {
                Buffer buffer = new Buffer();
                // The body is written into a separate buffer, leaving requestBody itself to be
                // written again when proceed sends it.
                requestBody.writeTo(buffer);
                logger.log(buffer.readString(charset(type)));
            } else {
                // contentLength is -1 when the size is unknown, so the line then reads "(-1-byte
                // ...)".
                logger.log("(" + requestBody.contentLength() + "-byte " + type + " body)");
            }
        }
        logger.log("--> END " + request.method());

        // Timing starts after the request logging, so the milliseconds cover only the rest of the
        // chain and the server's answer.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            // Rethrowing lets the call's failure callback still receive the error.
            throw e;
        }
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        logger.log("<-- " + response.code() + " " + response.message() + " "
                + response.request().url() + " (" + ms + "ms)");
        logHeaders(response.headers());
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            MediaType type = responseBody.contentType();
            // Buffer the whole body and log a copy, so the caller can still read it
            BufferedSource source = responseBody.source();
            // Reads to the end of the stream, so the whole body sits in memory and buffer.size()
            // is its full length, for example "(2048-byte image/jpeg body)".
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            if (isText(type)) {
                // clone copies the bytes, so decoding them does not consume the source buffer the
                // caller reads from.
                logger.log(buffer.clone().readString(charset(type)));
            } else {
                logger.log("(" + buffer.size() + "-byte " + type + " body)");
            }
        }
        logger.log("<-- END HTTP");
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }

    // Untyped bodies count as text: the backend answers JSON
    private static boolean isText(MediaType type) {
        // For example "application/json; charset=utf-8" counts as text through its "json" subtype,
        // while "image/jpeg" or "multipart/form-data" is logged by size only.
        if (type == null || "text".equals(type.type())) {
            return true;
        }
        String subtype = type.subtype();
        return subtype.contains("json") || subtype.contains("xml") || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charset(MediaType type) {
        // charset(UTF8) returns the charset parameter when one is given, otherwise UTF-8;
        // "text/plain; charset=GBK" decodes as GBK.
        return type == null ? UTF8 : type.charset(UTF8);
    }
}
