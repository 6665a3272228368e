/*
 * Tap on the like count: records the click through MainActivity.trackClick, then calls setLikeIcon
 * to show the filled thumb.
 */
package bangla.videolab.banglavideo;

import android.view.View;

class LikeClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    LikeClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.trackClick();
        activity.setLikeIcon();
    }
}
