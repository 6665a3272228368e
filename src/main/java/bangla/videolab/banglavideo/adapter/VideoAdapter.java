/*
 * Shows videos as RecyclerView rows with a title and a thumbnail. Each bind sets the title in a
 * Bangla font and starts a Glide load of a thumbnail URL built from the video's ytcode, with a
 * placeholder, a cross-fade, a half-size preview and full disk caching. addVideos appends to the
 * held list and refreshes every row.
 */
package bangla.videolab.banglavideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;

import bangla.videolab.banglavideo.R;
import bangla.videolab.banglavideo.model.Video;
import bangla.videolab.banglavideo.prefs.AppPrefs;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    Context context;
    ArrayList<Video> videos;

    public VideoAdapter(Context context, ArrayList<Video> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // Null entries are skipped and a failed bind is swallowed, so such a row keeps what its
        // recycled holder showed before.
        Video video = videos.get(position);
        if (video != null) {
            try {

                holder.title.setText(video.getTitle());
                holder.title.setTypeface(AppPrefs.loadFont(context, "MuktaVaani-Medium.ttf"));
                // The URL is the base string resource, then the ytcode, then /0.jpg; with base B
                // and code abc the load is Babc/0.jpg.
                String url = context.getResources().getString(R.string.thumbImageBaseUrl) + video.getYtcode() + "/0" + ".jpg";

                DrawableTypeRequest<String> fullRequest = Glide
                        .with(context)
                        .load(url);

                // A 0.5 multiplier also loads the same image at half size and shows it until the
                // full image is ready.
                fullRequest.thumbnail(0.5f);

                fullRequest.crossFade();

                fullRequest.listener(requestListener);
                fullRequest.placeholder(R.drawable.loading);
                // ALL caches both the downloaded source and the resized result on disk, so
                // rebinding a row avoids another download.
                fullRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
                // into starts the load, so every option above must be set before this call.
                fullRequest.into(holder.thumbnail);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Appends to the list that was given to the constructor, so the caller's list grows too, then
     * redraws every row; a null argument throws.
     */
    public void addVideos(ArrayList<Video> videos) {
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    /**
     * One listener instance is shared by every row's request; it is created while the adapter is
     * constructed, before any bind can run.
     */
    private RequestListener<String, GlideDrawable> requestListener = new ImageLoadListener(this);

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_item, parent, false);
        return new VideoViewHolder(view);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView thumbnail;

        public VideoViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            // The holder looks up its views once, so binds reuse them without searching the layout
            // again.
            thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }
}
