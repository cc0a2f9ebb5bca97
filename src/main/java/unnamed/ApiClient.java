/*
 * Builds one shared OkHttp client and one Retrofit instance when the class loads, and hands out a
 * single lazily created ApiService proxy whose calls return RxJava Observables of raw response
 * strings. The static block must build the client before Retrofit, since the Retrofit builder
 * takes that client as its transport.
 */
package unnamed;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient{
    private static ApiService service;
    private static Retrofit retrofit;
    private static OkHttpClient httpClient;
    private static final Object lock = new Object();
    private static StringBuilder buffer = new StringBuilder();

    /**
     * 初始化Gson配置和Retrofit
     */
    static {
        initHttpClient();
        new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .create();
        // The base URL defaults to the fixed server but can be replaced by setting the
        // rental.api.url system property before this class first loads. Retrofit needs a base URL
        // that ends in a slash for the relative endpoint paths to resolve under it.
        retrofit = new Retrofit.Builder()
                .client(httpClient)
                // 系统属性rental.api.url可指向其他服务器（如本机的接口服务）
                .baseUrl(System.getProperty("rental.api.url", "http://www.rental.example:8080/app/api/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * 返回retrofit创建的接口类
     * @return ApiService
     */
    public static ApiService getService() {
        // Under lock, the first caller creates the proxy and every later caller gets that same
        // instance.
        synchronized (lock) {
            if (service == null) {
                service = retrofit.create(ApiService.class);
            }
            return service;
        }
    }
    private static void initHttpClient() {
        if (httpClient == null) {
            synchronized (lock) {
                // Connection failures are retried, and a connection attempt gives up after 20
                // seconds; the other timeouts keep OkHttp's defaults.
                httpClient = new OkHttpClient.Builder()
                        .retryOnConnectionFailure(true)
                        .connectTimeout(20, TimeUnit.SECONDS)// 连接超时
                        .build();
            }
        }
    }
}
