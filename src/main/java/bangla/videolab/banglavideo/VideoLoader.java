/*
 * Swaps MainActivity's content container between a video list for a given id and the favourites
 * list.
 */
package bangla.videolab.banglavideo;

import android.support.v4.app.Fragment;

import bangla.videolab.banglavideo.ui.FavouritesFragment;
import bangla.videolab.banglavideo.ui.VideoListFragment;

/**
 * Puts the chosen list into MainActivity's content container.
 */
class VideoLoader {
    final MainActivity activity;

    VideoLoader(MainActivity activity) {
        this.activity = activity;
    }

    void loadVideos(int id) {
        show(VideoListFragment.newInstance(id));
    }

    void loadFavourites() {
        show(FavouritesFragment.newInstance());
    }

    private void show(Fragment fragment) {
        // replace drops whatever fragment the container held, and commit runs later on the main
        // looper, which is why a test calls executePendingTransactions.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
