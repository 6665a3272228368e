package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube player API's player (not rebuilt), under the shrunk names the app
 * calls: a(c_2) and a(d_2) take the listeners, a(ytcode) loads a video, pa() plays it.
 */
public interface e {

    void a(c_2 playbackEventListener);

    void a(d_2 playerStateChangeListener);

    void a(String videoId);

    void pa();

    /** Why a video can't play. */
    enum a_2 {
        EMPTY_PLAYLIST, BLOCKED_FOR_APP, NOT_PLAYABLE, NETWORK_ERROR, UNAUTHORIZED_OVERLAY,
        PLAYER_VIEW_TOO_SMALL, PLAYER_VIEW_NOT_VISIBLE, USER_DECLINED_RESTRICTED_CONTENT,
        USER_DECLINED_HIGH_BANDWIDTH, UNEXPECTED_SERVICE_DISCONNECTION, INTERNAL_ERROR, UNKNOWN,
        AUTOPLAY_DISABLED
    }

    /** Set-up listener: a(provider, result) on failure, a(provider, player, restored) on success. */
    interface b_2 {
        void a(e_2 provider, com.google.android.youtube.player.d_2 result);

        void a(e_2 provider, e player, boolean wasRestored);
    }

    /** Playback listener: a() playing, b() paused, c() stopped, a(int) seek, a(boolean) buffering. */
    interface c_2 {
        void a();

        void a(int newPositionMillis);

        void a(boolean isBuffering);

        void b();

        void c();
    }

    /** State listener: a() loading, a(ytcode) loaded, b() ad started, c() ended, d() started, a(reason) error. */
    interface d_2 {
        void a();

        void a(String videoId);

        void b();

        void c();

        void d();

        void a(a_2 reason);
    }

    /** The provider that sets up a player with a key. */
    interface e_2 {
        void a(String key, b_2 listener);
    }
}
