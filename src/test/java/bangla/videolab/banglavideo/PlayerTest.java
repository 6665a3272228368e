/*
 * Opens the player screen from the main list through AppRun and checks what it shows, what its
 * buttons do, how it moves through a list as videos end or fail, and how a failed player set-up is
 * reported and retried. Idling the looper for the view's PLAY_MILLIS lets a video end, and the
 * server's error log shows each report the player sent.
 */
package bangla.videolab.banglavideo;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import bangla.videolab.banglavideo.model.Video;
import bangla.videolab.banglavideo.prefs.AppPrefs;
import bangla.videolab.banglavideo.service.ApiClient;
import bangla.videolab.banglavideo.service.ApiService;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static bangla.videolab.banglavideo.AppRun.rows;
import static bangla.videolab.banglavideo.AppRun.tap;
import static bangla.videolab.banglavideo.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player screen opened from a list.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Also used for the view at youtube_view, which reads as a TextView showing ▶ and the video
     * code.
     */
    private static String text(VideoPlayActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void playerShowsTheVideoItsCountsAndSuggestions() throws Exception {
        MainActivity main = AppRun.startMain();
        VideoPlayActivity player = AppRun.openPlayer(main, 2);
        assertEquals("Comedy Funny episode 3", text(player, R.id.txtHeader));
        // Shares and views come from the Video extra as passed; likes come from the suggestions
        // reply, hence the server call below.
        assertEquals("" + player.video.getShares(), text(player, R.id.shares));
        assertEquals("" + player.video.getViews(), text(player, R.id.totalviews));
        assertEquals("▶ " + player.video.getYtcode(), text(player, R.id.youtube_view));
        assertEquals(7, AppRun.count(player.recyclerView));
        assertEquals("Funny Skit episode 7 ", texts(player.recyclerView.getChildAt(0)));
        // ☆ and ♡ are the unset marks; ★ and ♥ appear once the buttons are used.
        assertEquals("☆", text(player, R.id.favourite_IB));
        assertEquals("♡", text(player, R.id.likeicon));
        ApiService api = ApiClient.getClient().create(ApiService.class);
        assertEquals("" + api.getSuggestedVideos("", 3, 3).execute().body().getLikes(), text(player, R.id.likes));
        // Opening the player put video 3 first in the user's history.
        assertEquals(3, api.getHistoryVideos(AppPrefs.getUserId(player), 0).execute().body().get(0).getVideoid());
    }

    @Test
    public void playerButtonsFavouriteLikeShareCloseAndOpenSuggestions() throws Exception {
        MainActivity main = AppRun.startMain();
        VideoPlayActivity player = AppRun.openPlayer(main, 2);
        View progress = player.findViewById(R.id.progressBar);
        // Two clicks toggle the favourite on and then off; each shows the progress bar at once and
        // hides it when the reply comes.
        for (String star : new String[]{"★", "☆"}) {
            player.favouriteButton.performClick(); // a tap would let the looper deliver the reply at once

            assertEquals(View.VISIBLE, progress.getVisibility());
            AppRun.idleUntil(() -> progress.getVisibility() == View.GONE);
            assertEquals(star, text(player, R.id.favourite_IB));
        }
        // With the server stopped, a third click fails, still hides the progress bar and shows the
        // internet error.
        AppRun.server.stop();
        player.favouriteButton.performClick();
        AppRun.idleUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals(player.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        // Cleared so the next startMain serves a new server on the same port.
        AppRun.server = null;

        tap(player.findViewById(R.id.likeicon));
        assertEquals("♥", text(player, R.id.likeicon));
        tap(player.findViewById(R.id.share_IB));
        Intent share = shadowOf(player).getNextStartedActivity();
        // The share text starts with the title, a newline and a watch link built from the video's
        // code.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Comedy Funny episode 3\nhttps://www.youtube.com/watch?v=" + player.video.getYtcode()));

        // Tapping a suggestion starts a new player for video 7 with offset 10 and finishes this
        // one rather than stacking screens.
        tap(player.recyclerView.getChildAt(0));
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(7, ((Video) next.getSerializableExtra("Video")).getVideoid());
        assertEquals(10, next.getIntExtra("offset", -1));
        assertTrue(player.isFinishing());
    }

    @Test
    public void backCloseAndViewBackCloseThePlayer() throws Exception {
        MainActivity main = AppRun.startMain();
        VideoPlayActivity player = AppRun.openPlayer(main, 0);
        // Each way out finishes the screen, so a fresh player is opened before the next.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        player = AppRun.openPlayer(main, 0);
        tap(player.backButton);
        assertTrue(player.isFinishing());
        player = AppRun.openPlayer(main, 0);
        ArrayList<View> back = new ArrayList<>();
        // The third way is found by its visible text, Back, rather than by id.
        player.getWindow().getDecorView().findViewsWithText(back, "Back", View.FIND_VIEWS_WITH_TEXT);
        tap(back.get(0));
        assertTrue(player.isFinishing());
    }

    @Test
    public void endedVideosPlayTheNextAndErrorsAreReported() throws Exception {
        MainActivity main = AppRun.startMain();
        // Category 4's list is loaded and awaited so that the player moves through that list.
        main.videoLoader.loadVideos(4);
        AppRun.idleUntil(() -> texts(rows(main, R.id.recyclerView)).startsWith("Update News episode 4"));
        VideoPlayActivity player = AppRun.openPlayer(main, 0);
        View header = player.findViewById(R.id.relHeader);
        // A tap on the video toggles the header: first hidden, then shown again.
        tap(player.findViewById(R.id.youtube_view));
        assertEquals(View.GONE, header.getVisibility());
        tap(player.findViewById(R.id.youtube_view));
        assertEquals(View.VISIBLE, header.getVisibility());

        // One PLAY_MILLIS of idling ends the current video, so the player moves on to video 8 from
        // the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(YouTubePlayerView.PLAY_MILLIS));
        assertEquals(8, player.video.getVideoid());
        assertEquals("▶ " + player.video.getYtcode(), text(player, R.id.youtube_view));
        // The next end brings video 12, which fails as not playable; the failure is reported as
        // user id, reason and video id, and the player moves on to 16.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(YouTubePlayerView.PLAY_MILLIS));
        String report = AppPrefs.getUserId(player) + " NOT_PLAYABLE 12";
        AppRun.idleUntil(() -> AppRun.server.errors.contains(report));
        assertTrue(AppRun.server.errors.contains(report));
        assertEquals(16, player.video.getVideoid());
        assertEquals("Report Update episode 16", text(player, R.id.txtHeader));
    }

    @Test
    public void advanceRuleSkipsTheCurrentVideoAndStopsAtTheEnd() throws Exception {
        MainActivity main = AppRun.startMain();
        VideoPlayActivity player = AppRun.openPlayer(main, 2);
        List<String> loaded = new ArrayList<>();
        // An anonymous YouTubePlayer that only records each code it is asked to load, so the
        // advance rule can be checked without playback.
        PlayerStateListener listener = new PlayerStateListener(player, new YouTubePlayer() {
            public void setPlaybackEventListener(PlaybackEventListener l) {}
            public void setPlayerStateChangeListener(PlayerStateChangeListener l) {}
            public void loadVideo(String ytcode) { loaded.add(ytcode); }
            public void play() {}
        });
        ArrayList<Video> videos = player.videos;
        // Placing the current video at position 1 makes it the next entry; ending must skip it,
        // load index 2 and leave position at 3.
        videos.add(1, player.video);
        player.position = 1;
        listener.onVideoEnded();
        assertEquals(videos.get(2).getYtcode(), loaded.get(0));
        assertEquals(3, player.position);
        // With position at the end of the list, ending loads nothing more.
        player.position = videos.size();
        listener.onVideoEnded();
        assertEquals(1, loaded.size());

        List<String> reports = new ArrayList<>();
        // Every error reason is reported with the id of the list's last video.
        for (YouTubePlayer.ErrorReason reason : YouTubePlayer.ErrorReason.values()) {
            listener.onError(reason);
            reports.add(AppPrefs.getUserId(player) + " " + reason.name() + " " + videos.get(videos.size() - 1).getVideoid());
        }
        AppRun.idleUntil(() -> AppRun.server.errors.containsAll(reports));
        assertTrue(AppRun.server.errors.containsAll(reports));
    }

    @Test
    public void failedSetUpIsReportedAndARecoverableOneRetries() throws Exception {
        MainActivity main = AppRun.startMain();
        AppRun.idleUntil(() -> !AppPrefs.getUserK(main).isEmpty());
        // An empty stored key makes the player's set-up fail with INVALID_KEY, which is shown and
        // reported as Player_Initialization_Error for video 3.
        main.getSharedPreferences("sharedPrefs", 0).edit().putString("userK", "").commit();
        VideoPlayActivity player = AppRun.openPlayer(main, 2);
        assertEquals("There was an error initializing youtube player (INVALID_KEY)", ShadowToast.getTextOfLatestToast());
        AppRun.idleUntil(() -> AppRun.server.errors.contains(AppPrefs.getUserId(player) + " Player_Initialization_Error 3"));
        assertTrue(AppRun.server.errors.contains(AppPrefs.getUserId(player) + " Player_Initialization_Error 3"));

        // With a key restored, SERVICE_MISSING is passed as a recoverable failure: it shows a
        // dialog whose positive button starts an activity for result with request code 1.
        player.apiKey = "stub-player-key";
        player.onInitializationFailure((YouTubePlayerView) player.findViewById(R.id.youtube_view), YouTubeInitializationResult.SERVICE_MISSING);
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(player).getNextStartedActivityForResult().requestCode);
        // Returning with request code 1 retries the set-up, after which the view shows the video's
        // code.
        player.onActivityResult(1, 0, null);
        AppRun.idleUntil(() -> text(player, R.id.youtube_view).startsWith("▶"));
        assertEquals("▶ " + player.video.getYtcode(), text(player, R.id.youtube_view));
    }
}
