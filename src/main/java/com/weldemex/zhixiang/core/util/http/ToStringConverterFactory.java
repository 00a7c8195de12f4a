/*
 * A Retrofit converter factory that claims only the exact type String: responses are read whole as
 * text and request bodies are sent as text/plain UTF-8. For any other type both methods return
 * null, which makes Retrofit ask the next registered factory, so this one must be added ahead of a
 * catch-all such as Gson.
 */
package com.weldemex.zhixiang.core.util.http;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Lets Retrofit calls declared with String take and give the body as plain text; every other type
 * is left to the next converter (Gson).
 */
public class ToStringConverterFactory extends Converter.Factory {
    /**
     * Content type of every String request body.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    public static ToStringConverterFactory create() {
        return new ToStringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Exact match only: a generic type such as List<String> is not String and goes to the next
        // factory.
        if (String.class.equals(type)) {
            return (Converter<ResponseBody, String>) ResponseBody::string;
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return (Converter<String, RequestBody>) value -> RequestBody.create(TEXT, value);
        }
        return null;
    }
}
