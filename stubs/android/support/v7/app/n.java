package android.support.v7.app;

import android.content.Context;

/**
 * Stand-in for the support library's dialog, under the shrunk name the app calls: the framework's
 * Dialog.
 */
public class n extends android.app.Dialog {

    public n(Context context) {
        super(context);
    }
}
