package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's SearchView: the framework's, with its close (b_2) and query
 * (c_2) listeners under the shrunk names the app implements.
 */
public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
    }

    public interface b_2 extends OnCloseListener {
    }

    public interface c_2 extends OnQueryTextListener {
    }
}
