/*
 * Stand-in for the BaijiaYun SDK's request body (com.baijiahulian.common.networkv2), over OkHttp.
 */
package com.baijiahulian.common.networkv2;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class BJRequestBody {

    final RequestBody requestBody;

    private BJRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    /** A form-encoded body of the given fields. */
    public static BJRequestBody createWithFormEncode(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return new BJRequestBody(builder.build());
    }
}
