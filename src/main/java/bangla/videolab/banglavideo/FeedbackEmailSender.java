/*
 * Rating-dialog form listener that turns the submitted text into an email draft. The body is the
 * submitted text, a separator line and a device summary: the os.version property, build
 * incremental, API level, device, model and product. It goes out as an ACTION_SENDTO mailto intent
 * whose subject is the app name plus " Feedback". A chooser lets the user pick the mail app.
 */
package bangla.videolab.banglavideo;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.codemybrainsout.ratingdialog.RatingDialog;

class FeedbackEmailSender implements RatingDialog.Builder.RatingDialogFormListener {

    final MainActivity activity;

    FeedbackEmailSender(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFormSubmitted(String email) {
        String appInfo="";
        appInfo += "Device Info:" + "\n OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")";
        appInfo += "\n OS API Level: " + Build.VERSION.SDK_INT;
        appInfo += "\n Device: " + Build.DEVICE;
        appInfo += "\n Model (and Product): " + Build.MODEL + " ("
                + Build.PRODUCT + ")";

        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto","feedback@mail.example", null));
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name) + " Feedback");
        emailIntent.putExtra(Intent.EXTRA_TEXT, email + "\n\n_______________________________________" + appInfo);
        activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }
}
