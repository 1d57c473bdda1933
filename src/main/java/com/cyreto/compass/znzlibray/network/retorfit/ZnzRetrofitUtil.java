package com.cyreto.compass.znzlibray.network.retorfit;

import com.cyreto.compass.znzlibray.ZnzApplication;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the backend. The server is a setting: the system property jiaoyou.server
 * (like "http://127.0.0.1:18080/", ending with "/"), by default the stand-in server on this machine.
 * Every request carries the stored login token as the query parameter access_token.
 */
public class ZnzRetrofitUtil {

    public static final String SERVER_PROPERTY = "jiaoyou.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:18080/";

    public static String BASE_URL;
    public static String IMAGE_URL;
    public static String IMAGE_URL_SMALL;

    private static ZnzRetrofitUtil instance;

    static {
        setServer(server());
    }

    private final String server;
    private final Retrofit retrofit;

    private ZnzRetrofitUtil(String server) {
        this.server = server;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(withToken(chain.request())))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /** The instance for the server now set (made anew when the setting has changed). */
    public static synchronized ZnzRetrofitUtil getInstance() {
        String server = server();
        if (instance == null || !instance.server.equals(server)) {
            setServer(server);
            instance = new ZnzRetrofitUtil(server);
        }
        return instance;
    }

    public <S> S createService(Class<S> service) {
        return retrofit.create(service);
    }

    private static String server() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    private static void setServer(String server) {
        BASE_URL = server + "jiaoyapi/";
        IMAGE_URL = server + "images/";
        IMAGE_URL_SMALL = server + "images/small/";
    }

    /** Adds the stored token ("token_znz") as access_token, when there is one and the request has none. */
    private static Request withToken(Request request) {
        if (ZnzApplication.getContext() == null || request.url().queryParameter("access_token") != null) {
            return request;
        }
        String token = DataManager.getInstance(ZnzApplication.getContext()).readTempData("token_znz");
        if (ZStringUtil.isBlank(token)) {
            return request;
        }
        HttpUrl url = request.url().newBuilder().addQueryParameter("access_token", token).build();
        return request.newBuilder().url(url).build();
    }
}
