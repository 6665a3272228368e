/*
 * Handles taps on the suggested-video list. It takes the Video at the tapped position in
 * activity.videos and starts a new VideoPlayActivity with it and the current offset. It then
 * finishes the current screen, so player screens do not stack up.
 */
package bangla.videolab.banglavideo;

import android.content.Intent;
import android.view.View;

import bangla.videolab.banglavideo.adapter.OnItemClickListener;
import bangla.videolab.banglavideo.model.Video;

class VideoClickListener implements OnItemClickListener {
    final VideoPlayActivity activity;

    VideoClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position must fall inside activity.videos, or get throws here before anything
        // starts.
        Video video = activity.videos.get(position);
        Intent intent = new Intent(activity.getApplicationContext(), VideoPlayActivity.class);
        intent.putExtra("Video", video);
        intent.putExtra("offset", activity.offset);
        activity.startActivity(intent);
        activity.finish();
    }
}
