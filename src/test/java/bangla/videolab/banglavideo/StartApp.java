/*
 * Starts MainActivity as a user would and prints the title, the drawer rows, the video list, the
 * banner's text and the text of any dialog still showing, so the opening screen can be read on the
 * console. It asserts nothing.
 */
package bangla.videolab.banglavideo;

import android.app.Dialog;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: the stub server, then MainActivity as a user opens it; prints the screen.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppRun.startMain();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        print("Drawer", AppRun.rows(activity, R.id.categoryList));
        print("List", AppRun.rows(activity, R.id.recyclerView));
        System.out.println("Banner: " + (activity.adView.isShown() ? AppRun.texts(activity.adView) : "none"));
        // Only the most recent dialog is printed, and only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + (dialog != null && dialog.isShowing() ? AppRun.texts(dialog.getWindow().getDecorView()) : "none"));
    }

    /**
     * Prints one indented line per child row, holding all texts that AppRun.texts gathers from
     * that row.
     */
    private static void print(String name, ViewGroup rows) {
        System.out.println(name + ":");
        for (int i = 0; i < rows.getChildCount(); i++) System.out.println("  " + AppRun.texts(rows.getChildAt(i)));
    }
}
