/*
 * Builds a Retrofit instance for a given base address. Its OkHttp client stamps the session
 * headers onto each outgoing request, Gson parses the bodies and RxJava2 adapts the calls.
 */
package garvidor.companyapp.training.Network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import garvidor.companyapp.training.Component.Global;

/**
 * Retrofit for the training API. Every request carries the stored session (uuid and api token)
 * and the device id as headers, so the server knows who asks.
 */
public class ApiClient {

    /**
     * Each call creates a new OkHttpClient and Retrofit, with 20 s allowed to connect and 30 s for
     * each read.
     */
    public static Retrofit getClient(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // Without a session the request goes out unchanged; header() replaces any
                    // earlier value of the same name.
                    if (Global.getSession() != null) {
                        request.header("uuid", Global.getSession().get_uuid());
                        request.header("api-token", Global.getSession().get_api_token());
                        request.header("device-id", Global.getAndroidId());
                    }
                    return chain.proceed(request.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
