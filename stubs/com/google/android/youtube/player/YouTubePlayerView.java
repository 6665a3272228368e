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
public class YouTubePlayerView extends TextView implements e.e_2 {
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
    public void a(final String key, final e.b_2 listener) {
        handler.post(() -> {
            if (key == null || key.isEmpty()) {
                listener.a(this, d_2.INVALID_KEY);
            } else {
                listener.a(this, player, false);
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
            player.playback.b();
        } else if (player.video != null) {
            player.pa();
        }
        return true;
    }

    private class Player implements e {
        e.c_2 playback;
        e.d_2 state;
        String video;
        boolean playing;
        final Runnable end = () -> {
            playing = false;
            state.c();
        };

        @Override
        public void a(e.c_2 playbackEventListener) {
            playback = playbackEventListener;
        }

        @Override
        public void a(e.d_2 playerStateChangeListener) {
            state = playerStateChangeListener;
        }

        @Override
        public void a(final String videoId) {
            handler.removeCallbacks(end);
            playing = false;
            video = null;
            handler.post(() -> {
                if (videoId == null || !videoId.matches("[A-Za-z0-9_-]{11}")) {
                    state.a(e.a_2.NOT_PLAYABLE);
                    return;
                }
                video = videoId;
                setText(videoId);
                state.a();
                state.a(videoId);
            });
        }

        @Override
        public void pa() {
            playing = true;
            setText("▶ " + video);
            playback.a();
            handler.postDelayed(end, PLAY_MILLIS);
        }
    }
}
