package bangla.videolab.banglavideo;

import android.app.Dialog;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        AppRun.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.idleUntil(() -> activity.categories != null && activity.findViewById(R.id.recyclerView) != null
                && ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.recyclerView)).getChildAt(0)).getChildCount() > 0);
        System.out.println("Title: " + activity.getActionBar().getTitle());
        System.out.println("Drawer:");
        ViewGroup drawer = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.categoryList)).getChildAt(0);
        for (int i = 0; i < drawer.getChildCount(); i++) System.out.println("  " + AppRun.texts(drawer.getChildAt(i)));
        System.out.println("List:");
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.recyclerView)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) System.out.println("  " + AppRun.texts(list.getChildAt(i)));
        System.out.println("Banner: " + (activity.adView.isShown() ? "shown" : "hidden"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + (dialog != null && dialog.isShowing() ? AppRun.texts(dialog.getWindow().getDecorView()) : "none"));
    }
}
