package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's activity: the framework's Activity, whose getSupportActionBar()
 * gives the action bar.
 */
public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
