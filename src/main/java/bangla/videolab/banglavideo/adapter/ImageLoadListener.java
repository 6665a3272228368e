/*
 * Glide request listener attached to every thumbnail load in VideoAdapter. Both callbacks return
 * false, which leaves Glide to handle a failed load and a ready image in its normal way, including
 * setting the image on the target and running the cross-fade.
 */
package bangla.videolab.banglavideo.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<String, GlideDrawable> {
    final VideoAdapter adapter;

    ImageLoadListener(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable>
            target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
