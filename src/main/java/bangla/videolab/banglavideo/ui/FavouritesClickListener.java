/*
 * Opens the player for a tapped row of the favourites list. It passes that row's Video from the
 * fragment's current list as the "Video" extra, after notifying MainActivity of the selection.
 */
package bangla.videolab.banglavideo.ui;

import android.content.Intent;
import android.view.View;

import bangla.videolab.banglavideo.MainActivity;
import bangla.videolab.banglavideo.VideoPlayActivity;
import bangla.videolab.banglavideo.adapter.OnItemClickListener;

class FavouritesClickListener implements OnItemClickListener {

    final FavouritesFragment f;

    FavouritesClickListener(FavouritesFragment f) {
        this.f = f;
    }

    @Override
    public void onItemClick(View view, int position) {

        MainActivity.onVideoSelected();

        Intent intent = new Intent(f.getContext(), VideoPlayActivity.class);
        intent.putExtra("Video", f.videos.get(position));

        f.startActivity(intent);
    }
}
