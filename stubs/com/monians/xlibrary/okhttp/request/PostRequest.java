// Stand-in for the com.monians.xlibrary library, which no registry serves: the request that OkHttpUtils.post returns.
package com.monians.xlibrary.okhttp.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * An HTTP POST whose parameters go in a form-encoded body.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(baseUrl()).post(body.build()).build();
    }
}
