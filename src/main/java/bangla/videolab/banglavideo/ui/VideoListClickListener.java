/*
 * Handles taps on the paged video list. It records the tapped Video and the fragment's current
 * offset in VideoListFragment's static fields. It then shows the MainActivity interstitial when
 * that is enabled and loaded, and otherwise starts the player directly with the video and offset
 * as extras.
 */
package bangla.videolab.banglavideo.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import bangla.videolab.banglavideo.MainActivity;
import bangla.videolab.banglavideo.VideoPlayActivity;
import bangla.videolab.banglavideo.adapter.OnItemClickListener;
import bangla.videolab.banglavideo.model.Video;

class VideoListClickListener implements OnItemClickListener {

    final VideoListFragment f;

    VideoListClickListener(VideoListFragment f) {
        this.f = f;
    }

    @Override
    public void onItemClick(View view, int position) {

        try{
            // A position past the end or a null list throws here and falls into the catch, which
            // shows the same message as a null row.
            Video video = f.videos.get(position);
            if(video==null){
                Toast.makeText(f.getContext(), "Video not found. It can be deleted", Toast.LENGTH_SHORT).show();
                return;
            }
            VideoListFragment.selectedVideo = video;
            VideoListFragment.selectedOffset = f.offset;
            if(MainActivity.interstitialEnabled && MainActivity.interstitialAd!=null &&  MainActivity.interstitialAd.isLoaded())
            {
                MainActivity.interstitialAd.show();
            }else{

                Intent intent = new Intent(f.getContext(), VideoPlayActivity.class);
                intent.putExtra("Video", video);
                intent.putExtra("offset", f.offset);

                f.startActivity(intent);
            }
            MainActivity.onVideoSelected();
        }catch (Exception ax){
            Toast.makeText(f.getContext(), "Video not found. It can be deleted", Toast.LENGTH_SHORT).show();
        }
    }
}
