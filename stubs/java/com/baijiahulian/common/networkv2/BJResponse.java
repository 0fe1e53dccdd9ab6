/*
 * Stand-in for the BaijiaYun SDK's response (com.baijiahulian.common.networkv2): an OkHttp response.
 */
package com.baijiahulian.common.networkv2;

import java.io.IOException;

import okhttp3.Response;

public class BJResponse {

    private final Response response;

    BJResponse(Response response) {
        this.response = response;
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    /** The body as text; reads (and closes) the body. */
    public String getResponseString() throws IOException {
        return response.body().string();
    }

    public int code() {
        return response.code();
    }

    public String message() {
        return response.message();
    }

    public Response getResponse() {
        return response;
    }
}
