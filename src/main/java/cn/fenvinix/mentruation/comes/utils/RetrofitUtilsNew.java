package cn.fenvinix.mentruation.comes.utils;

import cn.fenvinix.mentruation.comes.api.Api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService interfaces: Gson bodies, RxJava2 Observables, OkHttp underneath. The
 * backend address is the system property "menses.baseUrl", Api.BASEURL_2 when it is not set.
 */
public class RetrofitUtilsNew {

    private static RetrofitUtilsNew instance;

    private final String baseUrl;
    private final Retrofit retrofit;

    private RetrofitUtilsNew(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * One instance, built again only when the configured address has changed.
     */
    public static synchronized RetrofitUtilsNew getInstance() {
        String url = System.getProperty("menses.baseUrl", Api.BASEURL_2);
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new RetrofitUtilsNew(url);
        }
        return instance;
    }

    public <T> T creats(Class<T> service) {
        return retrofit.create(service);
    }
}
