/*
 * Retrofit callback that shows the server's answer about whether the current video is a favourite.
 * It switches the star glyph on the playing activity's favourite button. It hides that activity's
 * progress bar after a successful reply and also after a failed request.
 */
package bangla.videolab.banglavideo;

import android.view.View;
import android.widget.Toast;

import bangla.videolab.banglavideo.model.Favourite;
import bangla.videolab.banglavideo.prefs.AppPrefs;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback Interface to handle server response to Favourite Status
 *
 **/
class FavouriteCallback implements retrofit2.Callback<Favourite> {
    final VideoPlayActivity activity;

    FavouriteCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<Favourite> call, Throwable t) {
        // On network failure the spinner is hidden first so the screen does not stay busy, then a
        // short toast shows the internet error text.
        activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
        Toast.makeText(activity, activity.getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<Favourite> call, Response<Favourite> response) {
        try {
            if (response.body() != null) {
                // Both branches set the Font Awesome typeface because the star strings are icon
                // glyphs that render only with that font.
                if (response.body().isFavourite()) {
                    activity.favouriteButton.setText(activity.getResources().getString(R.string.starfilledicon));
                    activity.favouriteButton.setTypeface(AppPrefs.loadFont(activity.getApplicationContext(), "fontawesome-webfont.ttf"));
                } else {
                    activity.favouriteButton.setText(activity.getResources().getString(R.string.staricon));
                    activity.favouriteButton.setTypeface(AppPrefs.loadFont(activity.getApplicationContext(), "fontawesome-webfont.ttf"));
                }
            }
            // Runs even when the body is null, so an empty reply still clears the spinner.
            activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }
}
