package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's DrawerLayout: its first child is the content, its second the
 * start drawer, shown over the content while open.
 */
public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(1).setVisibility(GONE);
    }

    public void openDrawer(int gravity) {
        getChildAt(1).setVisibility(VISIBLE);
    }

    public boolean isDrawerOpen(int gravity) {
        return getChildAt(1).getVisibility() == VISIBLE;
    }

    /** Closes the drawer. */
    public void closeDrawer(int gravity) {
        getChildAt(1).setVisibility(GONE);
    }
}
