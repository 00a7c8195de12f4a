package com.weldemex.cloud.core.http;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit APIs of the cloud player against one host. String results are handed over as
 * the plain response body, everything else is read as JSON.
 */
public class HttpUtils {
    /** The play API host; ResourceService.setHost points an instance elsewhere. */
    public static final String DEFAULT_HOST = "http://play.qiqiuyun.net/";
    /** The host new instances start on and the players' debug host; setPlayHost points it elsewhere. */
    private static String sPlayHost = DEFAULT_HOST;

    public String host = sPlayHost;
    public Retrofit retrofit;

    public static HttpUtils newInstance() {
        return new HttpUtils();
    }

    public static String getPlayHost() {
        return sPlayHost;
    }

    /** Points the play API of every later player and download at another host (e.g. a server on this machine). */
    public static void setPlayHost(String host) {
        sPlayHost = host.endsWith("/") ? host : host + "/";
    }

    public void setHost(String host) {
        this.host = host.endsWith("/") ? host : host + "/";
        retrofit = null;
    }

    public <T> T createApi(Class<T> api) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(api);
    }

    /**
     * Reads and writes String bodies as they are, leaving other types to the next converter.
     */
    public static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type != String.class) {
                return null;
            }
            return (Converter<ResponseBody, String>) ResponseBody::string;
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type != String.class) {
                return null;
            }
            return (Converter<String, RequestBody>) value -> RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), value);
        }
    }
}
