/*
 * Favourite button on the player screen: records the click, then calls markFavourite, which shows
 * progress and sends the favourite request.
 */
package bangla.videolab.banglavideo;

import android.view.View;

class FavouriteClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    FavouriteClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.trackClick();
        activity.markFavourite();
    }
}
