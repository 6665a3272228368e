/*
 * Tap on the like icon: calls setLikeIcon to fill the thumb, without recording a click as
 * LikeClickListener does.
 */
package bangla.videolab.banglavideo;

import android.view.View;

class LikeIconClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    LikeIconClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setLikeIcon();
    }
}
