/*
 * Fills the video screen from one server reply. It stores the related-video list on the activity,
 * sets the favourite star and like thumb glyphs, shows the like count and attaches a new adapter
 * for the related list. The list stored here is the same one that next-clip playback walks. A
 * failed request only shows a toast.
 */
package bangla.videolab.banglavideo;

import android.widget.TextView;
import android.widget.Toast;

import bangla.videolab.banglavideo.adapter.VideoAdapter;
import bangla.videolab.banglavideo.model.Favourite;
import bangla.videolab.banglavideo.prefs.AppPrefs;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback to handle server response with the favourite and like status of a video
 * and its related videos
 **/
class VideoDetailCallback implements retrofit2.Callback<Favourite> {
    final VideoPlayActivity activity;

    VideoDetailCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<Favourite> call, Throwable t) {
        // Unlike the favourite-status callback, no progress bar is touched on failure.
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<Favourite> call, Response<Favourite> response) {
        try {
            if (response.body() != null) {
                // The activity's list is replaced before the adapter below is built on it, so the
                // related list and next-clip playback read the same entries.
                activity.videos = response.body().getVideos();
                if (response.body().isFavourite()) {
                    activity.favouriteButton.setText(activity.getResources().getString(R.string.starfilledicon));
                    activity.favouriteButton.setTypeface(AppPrefs.loadFont(activity.getApplicationContext(), "fontawesome-webfont.ttf"));
                } else {
                    activity.favouriteButton.setText(activity.getResources().getString(R.string.staricon));
                    activity.favouriteButton.setTypeface(AppPrefs.loadFont(activity.getApplicationContext(), "fontawesome-webfont.ttf"));
                }
                // The thumb glyphs, like the star ones, need the Font Awesome typeface to render
                // as icons.
                if (response.body().isLiked()) {
                    ((TextView) activity.findViewById(R.id.likeicon)).setText(activity.getResources().getString(R.string.thumbfilledicon));
                    ((TextView) activity.findViewById(R.id.likeicon)).setTypeface(AppPrefs.loadFont(activity.getApplicationContext(), "fontawesome-webfont.ttf"));
                } else {
                    ((TextView) activity.findViewById(R.id.likeicon)).setText(activity.getResources().getString(R.string.thumbicon));
                    ((TextView) activity.findViewById(R.id.likeicon)).setTypeface(AppPrefs.loadFont(activity.getApplicationContext(), "fontawesome-webfont.ttf"));
                }
                ((TextView) activity.findViewById(R.id.likes)).setText("" + response.body().getLikes());
                // A new adapter is built for each reply, so the related list shows exactly this
                // reply's videos. Any exception in the steps above skips this and leaves the
                // previous list in place.
                VideoAdapter adapter = new VideoAdapter(activity.getApplicationContext(), activity.videos);
                activity.recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {

        }
    }
}
