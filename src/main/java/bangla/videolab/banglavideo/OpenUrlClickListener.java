/*
 * Click handler that opens the exit image's link through an ACTION_VIEW intent. The link is read
 * from AppPrefs at click time, so a newly saved link applies from the next tap.
 */
package bangla.videolab.banglavideo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import bangla.videolab.banglavideo.prefs.AppPrefs;

class OpenUrlClickListener implements View.OnClickListener {

    final MainActivity mainActivity;
    final Activity context;

    OpenUrlClickListener(MainActivity activity, Activity context) {
        this.mainActivity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        String link = AppPrefs.getExitImageClickLink(mainActivity.getApplicationContext());
        // If starting the activity throws, for example when no app can handle the link, the
        // exception is ignored and nothing opens.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception ex) {
            //ignore
        }
    }
}
