/*
 * Click handler for the promotional image dialog that opens the stored ad link according to the
 * stored ad type. "browser" opens the link as a URL. "play" treats the link as a package name and
 * opens its store page. Any other type opens the link as a URL without dismissing the dialog.
 */
package bangla.videolab.banglavideo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import bangla.videolab.banglavideo.prefs.AppPrefs;

class UpdateClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final android.support.v7.app.AppCompatDialog dialog;

    UpdateClickListener(MainActivity activity, android.support.v7.app.AppCompatDialog dialog) {
        this.mainActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // If the stored type is null, type.equals throws and the outer catch drops the click.
        String type = AppPrefs.getAdImgType(mainActivity.getApplicationContext());
        String link = AppPrefs.getAdImgClickLink(mainActivity.getApplicationContext());
        try {
            if (type.equals("browser")) {
                dialog.dismiss();
                mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } else if (type.equals("play")) {
                try {
                    // The dialog is dismissed before the market: attempt, so the web fallback runs
                    // with it already closed.
                    dialog.dismiss();
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link)));
                } catch (ActivityNotFoundException anfe) {
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + link)));
                }
            } else {
                mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        } catch (Exception ex) {
            //ignore
        }
    }
}
