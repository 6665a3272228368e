package bangla.videolab.banglavideo.service;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit client. Its base URL is the "api.base.url" setting, this machine's stub server
 * unless set; replies are delivered on the main looper.
 */
public class ApiClient {

    /**
     * Read once when the class loads; setting the property afterwards does not change the client.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://localhost:8089/");

    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // Scalars comes before Gson, so Call<String> replies are read as plain text; posting
            // to the main looper lets callbacks touch views.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
