/*
 * Click listener that cancels the dialog it was built with. Unlike dismiss, cancel also fires the
 * dialog's cancel listener. The stored activity is not read here.
 */
package bangla.videolab.banglavideo;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final android.support.v7.app.AppCompatDialog dialog;

    CancelClickListener(MainActivity activity, android.support.v7.app.AppCompatDialog dialog) {
        this.mainActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
