/*
 * Imitates the player as a text view that shows the video's code and ends every video after the
 * fixed PLAY_MILLIS, whereas the real player plays the actual video for its own length.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the YouTube player view (not rebuilt): it loads a video on the main looper, shows
 * its code, "plays" it for PLAY_MILLIS, then reports its end. An empty key fails set-up; a code
 * that isn't 11 letters, digits, '-' or '_' is not playable; a tap pauses and plays again.
 */
public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {
    public static final long PLAY_MILLIS = 30000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Player player = new Player();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    @Override
    public void initialize(final String key, final YouTubePlayer.OnInitializedListener listener) {
        handler.post(() -> {
            if (key == null || key.isEmpty()) {
                listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_KEY);
            } else {
                listener.onInitializationSuccess(this, player, false);
            }
        });
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (player.playing) {
            player.playing = false;
            handler.removeCallbacks(player.end);
            setText("❚❚ " + player.video);
            player.playback.onPaused();
        } else if (player.video != null) {
            player.play();
        }
        return true;
    }

    private class Player implements YouTubePlayer {
        PlaybackEventListener playback;
        PlayerStateChangeListener state;
        String video;
        boolean playing;
        final Runnable end = () -> {
            playing = false;
            state.onVideoEnded();
        };

        @Override
        public void setPlaybackEventListener(PlaybackEventListener playbackEventListener) {
            playback = playbackEventListener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener playerStateChangeListener) {
            state = playerStateChangeListener;
        }

        @Override
        public void loadVideo(final String videoId) {
            handler.removeCallbacks(end);
            playing = false;
            video = null;
            // This only loads the video: playback waits for play() or a tap, whereas the real
            // loadVideo also starts playing once the video is loaded.
            handler.post(() -> {
                if (videoId == null || !videoId.matches("[A-Za-z0-9_-]{11}")) {
                    state.onError(ErrorReason.NOT_PLAYABLE);
                    return;
                }
                video = videoId;
                setText(videoId);
                state.onLoading();
                state.onLoaded(videoId);
            });
        }

        @Override
        public void play() {
            playing = true;
            setText("▶ " + video);
            playback.onPlaying();
            handler.postDelayed(end, PLAY_MILLIS);
        }
    }
}
