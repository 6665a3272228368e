package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

/**
 * Stand-in for the YouTube player API's set-up result (not rebuilt): isUserRecoverableError tells
 * whether the user can recover, getErrorDialog gives the dialog that sends the user off to do it.
 * Set-up here fails only with INVALID_KEY (an empty key); SERVICE_MISSING is what a device without the
 * player service would give, the one result the user can recover from.
 */
public enum YouTubeInitializationResult {
    INVALID_KEY, SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The video player service is missing.")
                .setPositiveButton("Get it", (dialog, which) -> activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), requestCode))
                .create();
    }
}
