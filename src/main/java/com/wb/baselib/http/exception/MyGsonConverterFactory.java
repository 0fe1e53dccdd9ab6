package com.wb.baselib.http.exception;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.wb.baselib.bean.Result;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads replies with Gson, checking the envelope first: a reply whose "status" is not 200 is not
 * parsed into the declared type but fails with ApiException(status, msg). Example: {"status":210,
 * "msg":"未绑定手机号","data":[]} reaches onFail with error code 210 and that msg.
 * A request part given as an object (not a RequestBody) is sent as its JSON.
 */
public class MyGsonConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                String json = value.string();
                Result<?> envelope = gson.fromJson(json, Result.class);
                if (envelope == null) {
                    throw new JsonParseException("空的回复");
                }
                if (envelope.getStatus() != 200) {
                    throw new ApiException(envelope.getStatus(), envelope.getMsg(), null);
                }
                return gson.fromJson(json, type);
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(final Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), gson.toJson(value, type));
            }
        };
    }
}
