/*
 * Close button on the player screen: records the click through MainActivity.trackClick, then
 * finishes VideoPlayActivity.
 */
package bangla.videolab.banglavideo;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final VideoPlayActivity activity;

    CloseClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.trackClick();
        activity.finish();
    }

}
