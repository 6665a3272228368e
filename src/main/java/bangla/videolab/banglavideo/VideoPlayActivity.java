/*
 * Shows one YouTube video with its stats and a list of suggested videos. onCreate reads the Video
 * and offset extras, binds the views and starts player setup with the key from AppPrefs.getUserK.
 * It then fills in the title and counts and requests suggestions. The package's click listeners
 * call back into shareVideo, markFavourite and setLikeIcon. When the player is ready, it gets a
 * playback listener that toggles the header and a state listener, then loads the video. A failed
 * setup is shown to the user and reported to the server.
 */
package bangla.videolab.banglavideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bangla.videolab.banglavideo.adapter.ListDividerDecoration;
import bangla.videolab.banglavideo.adapter.RecyclerItemClickListener2;
import bangla.videolab.banglavideo.model.Video;
import bangla.videolab.banglavideo.service.ApiClient;
import bangla.videolab.banglavideo.service.ApiService;
import bangla.videolab.banglavideo.prefs.AppPrefs;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;

public class VideoPlayActivity extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener {
    Button backButton;
    TextView titleView;
    TextView favouriteButton;
    RecyclerView recyclerView;
    /**
     * Created empty in initViews. VideoClickListener reads rows from it by tapped position.
     */
    ArrayList<Video> videos;

    Video video;
    String apiKey;
    private YouTubePlayerView youtubeView;
    private PlayerEventListener playerListener;
    RelativeLayout headerLayout;
    /**
     * Taken from the "offset" extra and passed on unchanged when another video is opened from the
     * list.
     */
    int offset = 0;
    /**
     * Read in onInitializationFailure, where position-1 indexes videos.
     */
    int position = 0;

    // Shows the header when playback starts and hides it again on the second playback event
    private class PlayerEventListener implements YouTubePlayer.PlaybackEventListener {
        @Override
        public void onPlaying() {
            headerLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSeekTo(int positionMillis) {
        }

        @Override
        public void onBuffering(boolean buffering) {
        }

        @Override
        public void onPaused() {
            // Pausing hides the header, and onPlaying shows it again when playback resumes.
            headerLayout.setVisibility(View.GONE);
        }

        @Override
        public void onStopped() {
        }
    }


    /**
     * Request code 1 is the one used when the failed player setup is shown in onInitializationFailure.
     * Returning from it runs player setup again with the stored key. Other codes are ignored, and
     * super is not called.
     */
    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2)
    {
        if (arg0 == 1)
        {
            getYoutubeView().initialize(apiKey, this);
        }
    }

    /**
     * Looks the player view up again by id rather than using the youtubeView field, and returns it
     * as a Provider so initialize can be called on it.
     */
    private YouTubePlayer.Provider getYoutubeView()
    {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    /**
     * Super is not called; the activity records the click and finishes itself.
     */
    @Override
    public void onBackPressed() {
        MainActivity.trackClick();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        // The key must be read before initViews, which passes apiKey to youtubeView.initialize.
        // Read later, that call would get null.
        apiKey=AppPrefs.getUserK(this);

        try {
            if (getIntent().getExtras() != null) {

                video = (Video) getIntent().getSerializableExtra("Video");
                // offset falls back to 0 when the extra is absent.
                offset = getIntent().getIntExtra("offset",0);
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Video not found", Toast.LENGTH_SHORT).show();
            finish();
        }

        // initViews assigns titleView, recyclerView, backButton and favouriteButton, which the
        // steps below use.
        initViews();


        ((TextView)findViewById(R.id.likeicon)).setTypeface(AppPrefs.loadFont(this,"fontawesome-webfont.ttf"));
        ((TextView)findViewById(R.id.shareicon)).setTypeface(AppPrefs.loadFont(this,"fontawesome-webfont.ttf"));
        ((TextView)findViewById(R.id.viewicon)).setTypeface(AppPrefs.loadFont(this,"fontawesome-webfont.ttf"));
        showVideoStats();
        loadSuggestedVideos();

        //Launch video on click
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener2(this, recyclerView,new VideoClickListener(this)));

        backButton.setOnClickListener(new CloseClickListener(this));
        favouriteButton.setOnClickListener(new FavouriteClickListener(this));

        findViewById(R.id.share_IB).setOnClickListener(new ShareClickListener(this));
        // Both the like count and the like icon fill the thumb, but only the count's handler
        // records a click.
        findViewById(R.id.likes).setOnClickListener(new LikeClickListener(this));
        findViewById(R.id.likeicon).setOnClickListener(new LikeIconClickListener(this));

    }

    /**
     * Sends the video through ACTION_SEND with no chooser. Any exception, such as no app to take
     * the intent, is dropped.
     */
    final void shareVideo() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_title));
            String data = video.getTitle() + "\nhttps://www.youtube.com/watch?v=" + video.getYtcode() + "\n\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT, data + "Install app with large collection of " + getResources().getString(R.string.share_title) + ". \nhttps://play.google.com/store/apps/details?id=" + this.getPackageName());
            startActivity(sendIntent);
        } catch (Exception ex) {

        }
    }

    /**
     * Shows the progress bar, then sends the stored user id and the video id. FavouriteCallback
     * gets the answer.
     */
    final void markFavourite() {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.setFavouriteVideo(AppPrefs.getUserId(this), video.getVideoid()).enqueue(new FavouriteCallback(this));
    }

    /**
     * Changes the icon text to the filled thumb glyph and reapplies the icon font. Only the screen
     * changes; no request is sent.
     */
    final void setLikeIcon() {
        try {
            ((TextView) findViewById(R.id.likeicon)).setText(getResources().getString(R.string.thumbfilledicon));
            ((TextView) findViewById(R.id.likeicon)).setTypeface(AppPrefs.loadFont(getApplicationContext(), "fontawesome-webfont.ttf"));
        } catch (Exception ex) {
        }
    }

    /**
     * Asks for suggestions based on the current video's id and category. VideoDetailCallback gets
     * the answer.
     */
    private void loadSuggestedVideos() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getSuggestedVideos(AppPrefs.getUserId(this), video.getVideoid(), this.video.getCategoryid()).enqueue(new VideoDetailCallback(this));
    }


    private void initViews() {
        // If any step throws, the remaining steps are skipped and the error is ignored. Fields set
        // after that step stay null.
        try {

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            headerLayout = (RelativeLayout) findViewById(R.id.relHeader);

            favouriteButton = (TextView) findViewById(R.id.favourite_IB);
            titleView = (TextView) findViewById(R.id.txtHeader);
            backButton = (Button) findViewById(R.id.btnBack);

            youtubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
            youtubeView.initialize(apiKey, this);
            playerListener = new PlayerEventListener();

            favouriteButton.setTypeface(AppPrefs.loadFont(this, "fontawesome-webfont.ttf"));

            recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
            videos = new ArrayList<>();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.addItemDecoration(new ListDividerDecoration(getApplicationContext(), 1));

        } catch (Exception ignored) {
        }

    }

    /**
     * The counts are joined with "" so setText receives text. An int passed alone would be taken
     * as a string resource id.
     */
    private void showVideoStats() {
        titleView.setText(video.getTitle());
        ((TextView) findViewById(R.id.likes)).setText("" + video.getLikes());
        ((TextView) findViewById(R.id.shares)).setText("" + video.getShares());
        ((TextView) findViewById(R.id.totalviews)).setText("" + video.getViews());
    }


    /**
     * Runs when player setup fails. If isUserRecoverableError() is true, the result's getErrorDialog(this, 1) is shown with request
     * code 1, so onActivityResult can retry. Otherwise only a toast is shown.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult)
    {
        if(youTubeInitializationResult.isUserRecoverableError())
        {
            youTubeInitializationResult.getErrorDialog(this, 1).show();
        }
        else
        {
            Toast.makeText(this, String.format("There was an error initializing youtube player (%s)", youTubeInitializationResult.toString()), Toast.LENGTH_LONG).show();
        }

        int videoid;
        // The report uses the suggested video at position-1 when there is one. At the starting
        // position 0 that index is -1, get throws, and the current video's id is used instead.
        try
        {
            videoid=videos.get(position-1).getVideoid();
        }catch(Exception ex)
        {
            videoid=video.getVideoid();
        }

        reportError("Player_Initialization_Error",videoid);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored)
    {
        // A restored player keeps its earlier state. Listeners and loadVideo are set up only on a
        // fresh start.
        if (!wasRestored)
        {
            youTubePlayer.setPlaybackEventListener(playerListener);

            PlayerStateListener playerStateChangeListener=new PlayerStateListener(this,youTubePlayer);
            youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);

            // loadVideo starts playback right away, unlike cueVideo.
            youTubePlayer.loadVideo(video.getYtcode());
        }
    }

    /**
     * Public with a single View parameter, the form an android:onClick layout attribute calls. It
     * does the same as onBackPressed.
     */
    public void viewBackClick(View view) {
        MainActivity.trackClick();
        finish();
    }


    /**
     * Sends the user id, request name and video id without waiting. Both callbacks are empty, so
     * the response and any network failure are ignored.
     */
    void reportError(String request,int videoid)
    {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.reportError(AppPrefs.getUserId(this), request, videoid).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
            }
        });
    }
}
