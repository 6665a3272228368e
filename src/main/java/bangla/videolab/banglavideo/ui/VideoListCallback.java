package bangla.videolab.banglavideo.ui;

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

    }

    @Override
    public void onResponse(Call<ArrayList<Video>> call, Response<ArrayList<Video>> response) {
        f.videos = response.body();

        if(f.videos != null){

            // Offset becomes the number of rows loaded, so the next page request starts after
            // them.
            f.offset = f.offset + (f.videos.size());

            // A fresh adapter replaces any earlier one, dropping pages added by paging.
            f.adapter = new VideoAdapter(f.l(), f.videos);
            f.recyclerView.setAdapter(f.adapter);
        }
    }
}
