/*
 * Retrofit callback for the settings request. A non-null Setting body is first saved with
 * AppPrefs.saveSettings, and only then is activity.applySettings called. Failures and null bodies
 * leave the stored settings untouched.
 */
package bangla.videolab.banglavideo;

import bangla.videolab.banglavideo.model.Setting;
import bangla.videolab.banglavideo.prefs.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SettingCallback implements Callback<Setting> {
    final MainActivity activity;

    SettingCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<Setting> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<Setting> call, Response<Setting> response) {
        Setting setting = response.body();
        if (setting != null) {
            AppPrefs.saveSettings(activity.getApplicationContext(), setting);
            activity.applySettings();
        }
    }
}
