package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube player API's player (not rebuilt): it takes the listeners, loads a
 * video by its code and plays it.
 */
public interface YouTubePlayer {

    void setPlaybackEventListener(PlaybackEventListener playbackEventListener);

    void setPlayerStateChangeListener(PlayerStateChangeListener playerStateChangeListener);

    void loadVideo(String videoId);

    void play();

    /** Why a video can't play. */
    enum ErrorReason {
        EMPTY_PLAYLIST, BLOCKED_FOR_APP, NOT_PLAYABLE, NETWORK_ERROR, UNAUTHORIZED_OVERLAY,
        PLAYER_VIEW_TOO_SMALL, PLAYER_VIEW_NOT_VISIBLE, USER_DECLINED_RESTRICTED_CONTENT,
        USER_DECLINED_HIGH_BANDWIDTH, UNEXPECTED_SERVICE_DISCONNECTION, INTERNAL_ERROR, UNKNOWN,
        AUTOPLAY_DISABLED
    }

    interface OnInitializedListener {
        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onSeekTo(int newPositionMillis);

        void onBuffering(boolean isBuffering);

        void onPaused();

        void onStopped();
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoEnded();

        void onVideoStarted();

        void onError(ErrorReason reason);
    }

    /** The provider that sets up a player with a key. */
    interface Provider {
        void initialize(String key, OnInitializedListener listener);
    }
}
