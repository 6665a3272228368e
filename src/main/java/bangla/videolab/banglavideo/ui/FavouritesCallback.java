package bangla.videolab.banglavideo.ui;

import android.widget.Toast;

import bangla.videolab.banglavideo.R;
import bangla.videolab.banglavideo.adapter.VideoAdapter;
import bangla.videolab.banglavideo.model.Video;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FavouritesCallback implements Callback<ArrayList<Video>> {

    final FavouritesFragment f;

    FavouritesCallback(FavouritesFragment f) {
        this.f = f;
    }

    @Override
    public void onFailure(Call<ArrayList<Video>> call, Throwable t) {
        // A failed request leaves the previous list and adapter in place; a fragment that has been
        // left has nothing to show it on.
        if (f.getContext() == null)
            return;
        f.recyclerView.setRefreshing(false);
        Toast.makeText(f.getContext(), f.getResources().getString(R.string.internet_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<ArrayList<Video>> call, Response<ArrayList<Video>> response) {

        // A null body from an error response leaves the previous list and adapter in place.
        ArrayList<Video> videos = response.body();

        if(videos != null){

            f.videos = videos;

            // Builds a new adapter on every response instead of updating the old one, so a refresh
            // replaces the whole list.
            f.adapter = new VideoAdapter(f.getContext(), f.videos);
            f.recyclerView.setAdapter(f.adapter);

        } else
            onFailure(call, null);
    }
}
