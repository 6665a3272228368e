/*
 * Exit button handler. On API 16 (Jelly Bean) and above, finishAffinity finishes the given
 * activity and the activities below it that share its affinity in this task. Older versions finish
 * only mainActivity.
 */
package bangla.videolab.banglavideo;

import android.app.Activity;
import android.os.Build;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final Activity context;
    final MainActivity mainActivity;

    ExitClickListener(MainActivity activity, Activity context) {
        this.mainActivity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.finishAffinity();
        } else {
            mainActivity.finish();
        }
    }
}
