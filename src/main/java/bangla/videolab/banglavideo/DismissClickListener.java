/*
 * Click listener that dismisses its dialog. Unlike cancel, dismiss does not fire the dialog's
 * cancel listener. The activity reference is kept but not used.
 */
package bangla.videolab.banglavideo;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final android.support.v7.app.AppCompatDialog dialog;

    DismissClickListener(MainActivity activity, android.support.v7.app.AppCompatDialog dialog) {
        this.mainActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
