/*
 * Drives continuous playback on the video screen: when a clip ends or fails, it loads the next
 * entry of the activity's videos list into the player and makes that entry the activity's current
 * video. It shares the activity's videos, video and position fields with the rest of the screen.
 * After each advance, position holds the index just past the clip now playing. An error is first
 * reported through the activity with the failing clip's id and is then skipped the same way as an
 * ended clip, and every loaded clip is started as soon as it has loaded.
 */
package bangla.videolab.banglavideo;

import com.google.android.youtube.player.YouTubePlayer;

/**
 * PlayState change listener interface implementation
 * Implements methods which gets called in different yt player state.
 **/
class PlayerStateListener implements YouTubePlayer.PlayerStateChangeListener {
    final VideoPlayActivity activity;
    final YouTubePlayer player;

    PlayerStateListener(VideoPlayActivity activity, YouTubePlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onVideoEnded() {
        // At the end of the list, get throws and the catch absorbs it, so playback simply stops
        // after the last clip.
        try {
            // If the current video is the one at position, the index has not moved past it yet, so
            // the next entry is at position + 1. Example: position 3 with video equal to videos[3]
            // loads videos[4] and leaves position at 5.
            if (activity.video.getVideoid() == activity.videos.get(activity.position).getVideoid()) {
                activity.position += 1;
                player.loadVideo(activity.videos.get(activity.position).getYtcode());
                activity.video = activity.videos.get(activity.position);
                activity.position++;
            } else {
                // Here position already points past the current clip, so the entry at position
                // itself is next; for example, position 5 loads videos[5] and sets position to 6.
                player.loadVideo(activity.videos.get(activity.position).getYtcode());
                activity.video = activity.videos.get(activity.position);
                activity.position++;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {
        // Maps the enum to its constant name for the report; any value not listed, including null,
        // becomes unknown_error.
        String errorString;
        if (errorReason == YouTubePlayer.ErrorReason.AUTOPLAY_DISABLED) {
            errorString = "AUTOPLAY_DISABLED";
        } else if (errorReason == YouTubePlayer.ErrorReason.BLOCKED_FOR_APP) {
            errorString = "BLOCKED_FOR_APP";
        } else if (errorReason == YouTubePlayer.ErrorReason.NOT_PLAYABLE) {
            errorString = "NOT_PLAYABLE";
        } else if (errorReason == YouTubePlayer.ErrorReason.NETWORK_ERROR) {
            errorString = "NETWORK_ERROR";
        } else if (errorReason == YouTubePlayer.ErrorReason.UNAUTHORIZED_OVERLAY) {
            errorString = "UNAUTHORIZED_OVERLAY";
        } else if (errorReason == YouTubePlayer.ErrorReason.PLAYER_VIEW_TOO_SMALL) {
            errorString = "PLAYER_VIEW_TOO_SMALL";
        } else if (errorReason == YouTubePlayer.ErrorReason.PLAYER_VIEW_NOT_VISIBLE) {
            errorString = "PLAYER_VIEW_NOT_VISIBLE";
        } else if (errorReason == YouTubePlayer.ErrorReason.EMPTY_PLAYLIST) {
            errorString = "EMPTY_PLAYLIST";
        } else if (errorReason == YouTubePlayer.ErrorReason.AUTOPLAY_DISABLED) {
            errorString = "AUTOPLAY_DISABLED";
        } else if (errorReason == YouTubePlayer.ErrorReason.USER_DECLINED_RESTRICTED_CONTENT) {
            errorString = "USER_DECLINED_RESTRICTED_CONTENT";
        } else if (errorReason == YouTubePlayer.ErrorReason.USER_DECLINED_HIGH_BANDWIDTH) {
            errorString = "USER_DECLINED_HIGH_BANDWIDTH";
        } else if (errorReason == YouTubePlayer.ErrorReason.UNEXPECTED_SERVICE_DISCONNECTION) {
            errorString = "UNEXPECTED_SERVICE_DISCONNECTION";
        } else if (errorReason == YouTubePlayer.ErrorReason.INTERNAL_ERROR) {
            errorString = "INTERNAL_ERROR";
        } else if (errorReason == YouTubePlayer.ErrorReason.UNKNOWN) {
            errorString = "UNKNOWN";
        } else {
            errorString = "unknown_error";
        }
        // Because position sits one past the playing clip, position - 1 names the clip that
        // failed; if that lookup throws (for example get(-1) when position is 0), the current
        // video's id is used instead.
        int ytcode;
        try {
            ytcode = activity.videos.get(activity.position - 1).getVideoid();
        } catch (Exception e) {
            ytcode = activity.video.getVideoid();
        }
        activity.reportError(errorString, ytcode);
        // After reporting, the same advance as in onVideoEnded skips the failed clip.
        try {
            if (activity.video.getVideoid() == activity.videos.get(activity.position).getVideoid()) {
                activity.position += 1;
                player.loadVideo(activity.videos.get(activity.position).getYtcode());
                activity.video = activity.videos.get(activity.position);
                activity.position++;
            } else {
                player.loadVideo(activity.videos.get(activity.position).getYtcode());
                activity.video = activity.videos.get(activity.position);
                activity.position++;
            }
            // Only the error path refreshes the title view; it is skipped if any step above
            // throws.
            activity.titleView.setText(activity.video.getTitle());
        } catch (Exception e) {

        }
    }

    @Override
    public void onLoaded(String s) {
        // Starts playback as soon as a clip finishes loading, so each advance plays without a tap.
        player.play();
    }
}
