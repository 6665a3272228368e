package android.support.v7.app;

import android.content.Context;

/**
 * Stand-in for the support library's dialog, the framework's Dialog.
 */
public class AppCompatDialog extends android.app.Dialog {

    public AppCompatDialog(Context context) {
        super(context);
    }
}
