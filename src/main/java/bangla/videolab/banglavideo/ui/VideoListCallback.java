package bangla.videolab.banglavideo.ui;

import android.widget.Toast;

import bangla.videolab.banglavideo.R;
import bangla.videolab.banglavideo.adapter.VideoAdapter;
import bangla.videolab.banglavideo.model.Video;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VideoListCallback implements Callback<ArrayList<Video>> {

    final VideoListFragment f;

    VideoListCallback(VideoListFragment f) {
        this.f = f;
    }

    @Override
    public void onFailure(Call<ArrayList<Video>> call, Throwable t) {
        // The list on screen stays, and the next page starts after the rows it holds.
        if (f.getContext() == null)
            return;
        f.recyclerView.setRefreshing(false);
        if (f.videos != null)
            f.offset = f.videos.size();
        Toast.makeText(f.getContext(), f.getResources().getString(R.string.internet_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<ArrayList<Video>> call, Response<ArrayList<Video>> response) {
        // An error response leaves the list on screen, as a failure does.
        ArrayList<Video> videos = response.body();

        if(videos != null){

            f.videos = videos;

            // Offset becomes the number of rows loaded, so the next page request starts after
            // them.
            f.offset = f.offset + (f.videos.size());

            // A fresh adapter replaces any earlier one, dropping pages added by paging.
            f.adapter = new VideoAdapter(f.getContext(), f.videos);
            f.recyclerView.setAdapter(f.adapter);
        } else
            onFailure(call, null);
    }
}
