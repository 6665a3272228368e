/*
 * Draws the theme's list divider between RecyclerView items in a linear layout. The constructor
 * reads the divider drawable from the theme and tints it, getItemOffsets reserves room for it
 * after each child, and onDraw paints it under the children. Orientation selects both steps: a
 * vertical list gets a line below every item and a horizontal list gets a bar to the right of
 * every item.
 */
package bangla.videolab.banglavideo.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only the listDivider attribute is requested, so index 0 of the typed array holds its
     * drawable.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    private int orientation;

    private Context context;

    public ListDividerDecoration(Context context, int orientation) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // ADD mode brightens the drawable by adding light gray to each pixel's color.
        divider.setColorFilter(Color.LTGRAY, PorterDuff.Mode.ADD);
        // The typed array is recycled once the drawable has been taken, as TypedArray requires.
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Any value other than the two LinearLayoutManager constants is rejected up front, so the
        // branches below see only those two.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The reserved space equals the drawable's intrinsic thickness, the same size that is
            // drawn later.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // In a vertical list the dividers are horizontal lines, hence the crossed method names.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // Each bar spans the parent's height inside its top and bottom padding.
        final int left = parent.getPaddingTop();
        final int right = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // A bar starts at the child's right edge plus its right margin and is as wide as the
            // drawable; for example, a child ending at 300 with margin 4 and a 2 px drawable gets
            // a bar from 304 to 306.
            final int lefth = child.getRight() + params.rightMargin;
            final int righth = lefth + divider.getIntrinsicWidth();
            divider.setBounds(lefth, left, righth, right);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // A line starts below the child's bottom margin; for example, a child ending at 200
            // with margin 8 and a 2 px drawable gets a line from 208 to 210, spanning the width
            // inside the horizontal padding.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
