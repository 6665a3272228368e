package android.support.v4.widget;

/**
 * Stand-in for the support library's SwipeRefreshLayout: its refresh listener, which
 * SuperRecyclerView calls on a pull down at the top.
 */
public class SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }
}
