/*
 * Retrofit callback that saves the plain string body through AppPrefs.setUserId. VideoPlayActivity
 * then reads it with AppPrefs.getUserId and sends it with its favourite, suggestion and
 * error-report requests. Failures are ignored.
 */
package bangla.videolab.banglavideo;

import bangla.videolab.banglavideo.prefs.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ConfigCallback implements Callback<String> {
    final MainActivity activity;

    ConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // A null body, like a failure, leaves the stored id unchanged.
        String userId = response.body();
        if (userId != null)
            AppPrefs.setUserId(activity.getApplicationContext(), userId);
    }
}
