/*
 * Glide target that shows a dialog only once its image is ready. Glide decodes the bitmap at the
 * width and height given to the constructor. The bitmap is set on the ImageView and then the
 * dialog is shown.
 */
package bangla.videolab.banglavideo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class ImageLoadTarget extends SimpleTarget<Bitmap> {
    final ImageView imageView;
    final android.support.v7.app.AppCompatDialog dialog;
    final MainActivity activity;

    ImageLoadTarget(MainActivity activity, int width, int height, ImageView imageView, android.support.v7.app.AppCompatDialog dialog) {
        super(width, height);
        this.activity = activity;
        this.imageView = imageView;
        this.dialog = dialog;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // An exception from setting the image or showing the dialog is dropped, and the dialog
        // simply stays hidden.
        try {
            imageView.setImageBitmap(resource);
            dialog.show();
        } catch (Exception ex) {
        }
    }

}
