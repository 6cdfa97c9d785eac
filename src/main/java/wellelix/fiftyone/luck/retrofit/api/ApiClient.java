/*
 * Builds and hands out the Retrofit service for the FreedomInterface endpoints through one lazily
 * created shared instance. getApi runs buildApi on every call, which assembles an OkHttp client
 * that adds auth headers to each request and logs full bodies with those headers redacted. It then
 * binds the interface to a base URL taken from the backend.url system property, or the built-in
 * default when that property is absent.
 */
package wellelix.fiftyone.luck.retrofit.api;

import com.prilebex.db.AppPreference;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient{
    private final String URL_SANDBOX = " https://api.shopping.example/";
    private static ApiClient uniqInstance;

    private FreedomInterface freedomApi;

    /**
     * Synchronized so two threads racing on the first call cannot each create an instance; later
     * calls return the same object.
     */
    public static synchronized ApiClient getInstance() {
        if (uniqInstance == null) {
            uniqInstance = new ApiClient();
        }
        return uniqInstance;
    }

    // Builds the HTTP client and the Retrofit service used by getApi()
    private void buildApi() {
        try {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Redaction masks the values of the two headers the header interceptor adds, so
            // full-body logging does not print them.
            interceptor.redactHeader("Token");
            interceptor.redactHeader("AuthToken");

            Interceptor headerInterceptor=new Interceptor(){
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request=chain.request();
                    Request.Builder builder=request.newBuilder();
                    // The token is read from AppPreference on every request, so a token changed
                    // after the client was built is still the one sent.
                    builder.addHeader("Token", AppPreference.getInstance().getAccessToken());
                    builder.addHeader("AuthToken", "YOUR_AUTH_TOKEN");
                    Request newRequest=builder.build();
                    return chain.proceed(newRequest);
                }
            };

            // The header interceptor is added before the logger, so the logged request already
            // carries the added headers and the logger can redact them.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(interceptor)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build();

            // Retrofit needs a base URL ending in '/', so a backend.url value such as a bare host
            // gets one appended; the default is used unchanged.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("backend.url") == null ? URL_SANDBOX : System.getProperty("backend.url") + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();

            freedomApi = retrofit.create(FreedomInterface.class);

        } catch (Exception e) {
            // On any failure freedomApi keeps its previous value, which is null if no build has
            // succeeded yet.
            e.printStackTrace();
        }
    }

    public FreedomInterface getApi() {
        if (uniqInstance == null) {
            uniqInstance = getInstance();
        }
        // Each call rebuilds the client and service and replaces freedomApi.
        uniqInstance.buildApi();

        return freedomApi;
    }
}
