/*
 * Share button on the player screen: records the click, then calls shareVideo to send the video's
 * title and YouTube link.
 */
package bangla.videolab.banglavideo;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    ShareClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.trackClick();
        activity.shareVideo();
    }
}
