/*
 * Glide target that writes a loaded bitmap into a folder named after the app on external storage.
 * It records the file name with AppPrefs.setBackAdImgName so the image can be found again by name.
 * Any failure ends the method quietly and records no name.
 */
package bangla.videolab.banglavideo;

import android.graphics.Bitmap;
import android.os.Environment;

import bangla.videolab.banglavideo.prefs.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class ImageSaveTarget extends SimpleTarget<Bitmap> {
    final String url;
    final MainActivity activity;

    ImageSaveTarget(MainActivity activity, int width, int height, String url) {
        super(width, height);
        this.activity = activity;
        this.url = url;
    }

    // This method will be invoked when image gets loaded.
    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        try {
            File myDir;
            String root = Environment.getExternalStorageDirectory().toString();
            // If the folder is missing and cannot be created, opening the stream below throws and
            // the outer catch ends the method.
            myDir = new File(root + "/" + activity.getString(R.string.app_name));
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            // The name is the url's last path segment: ".../img/banner.jpg" gives "banner.jpg".
            // For a url with no slash, lastIndexOf gives -1, so the whole url is used.
            String fName = url.substring(url.lastIndexOf('/') + 1);
            File file = new File(myDir, fName);
            FileOutputStream out = new FileOutputStream(file);
            try {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    out.flush();
                    // The name is saved only once the whole image is written.
                    AppPrefs.setBackAdImgName(activity.getApplicationContext(), fName);
                }
            } finally {
                // The stream is closed in finally, whether compress succeeds, returns false or
                // throws.
                out.close();
            }
        } catch (Exception ex) {
        }
    }
}
