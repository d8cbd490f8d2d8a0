/*
 * Provides one lazily built Retrofit client for the HTTP API at API_URL, with Gson turning JSON
 * bodies into the nested response classes. instance builds the OkHttp client and its timeouts on
 * the first call and caches the resulting Service in a static field for reuse. Service declares a
 * form-encoded POST for social sign-up and a GET that records a purchased book, and each returns a
 * Call that has not yet been run.
 */
package uz.hilolnashr.oltin_silsila.helper;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public class SocialBackend {
    public static final String API_URL = "https://api.bookstore.example";
    /**
     * Used for both the connect and the write timeout.
     */
    private static final int CONNECT_TIMEOUT_SECONDS = 30;
    /**
     * Read timeout in seconds, longer than the 30 seconds used for connect and write.
     */
    private static final int READ_TIMEOUT_SECONDS = 45;
    /**
     * Stays null until instance succeeds once. If building throws, it stays null and the next call
     * tries again.
     */
    private static Service mInstance;

    public interface Service {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("/olimbola/newapi/socialsignup")
        Call<SocialLoginResponse> socialLogin(
                @FieldMap Map<String, String> params
        );

        /**
         * Every request from this method carries a DEVICETYPE header set to android, and the
         * entries of params become URL query parameters.
         */
        @Headers("DEVICETYPE: android")
        @GET("/newapi/site/buyed")
        Call<ServerResponse> writePurchasedBookToDatabase(@QueryMap Map<String, String> params);

    }

    //region Helpers
    public static Service instance() {
        if (mInstance == null) {
            try {
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .writeTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS).build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(API_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient)
                        .build();

                mInstance = retrofit.create(Service.class);
            }
            catch (Exception ignored) {
            }
        }
        // Returns null when building threw, because the exception is swallowed, so callers have to
        // check the result before using it.
        return mInstance;
    }
    //endregion

    //region Responses

    public class ServerResponse {
        @Expose
        private Data data;

        public Data getData() { return data; }

        public class Status {
            @Expose
            private int errcode;
            @Expose
            private String status;
            @Expose
            private String msg;

            public int getErrorCode() { return errcode; }

            public String getStatus() { return status; }

            public String getMsg() { return msg; }
        }

        public class Data {
            @Expose
            private List<ServerResponse.Status> status;

            public List<ServerResponse.Status> getStatus() {
                // Never returns null: a status list missing from the JSON yields a new empty list,
                // which is not stored back into the field.
                return status == null ? new ArrayList<>() : status;
            }
        }
    }
}
//endregion
