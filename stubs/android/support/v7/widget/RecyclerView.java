package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Stand-in for the support library's RecyclerView, under the shrunk names the app calls: a
 * vertical list that makes one child a row from its adapter, offsets and draws its decorations,
 * hands every touch event to its touch listeners and scrolls when dragged.
 */
public class RecyclerView extends ViewGroup {
    private final ArrayList<h> decorations = new ArrayList<>();
    private final ArrayList<m> touchListeners = new ArrayList<>();
    private final u state = new u();
    private a_2 adapter;
    private LinearLayoutManager layoutManager;
    private int contentHeight;
    private float lastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
        adapter.owner = this;
        scrollTo(0, 0);
        populate();
    }

    /** Adds an item decoration. */
    public void a(h decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    /** Adds an item touch listener. */
    public void a(m listener) {
        touchListeners.add(listener);
    }

    /** The child under a point of this view, or null. */
    public View a(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x + getScrollX() >= child.getLeft() && x + getScrollX() < child.getRight()
                    && y + getScrollY() >= child.getTop() && y + getScrollY() < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    /** The adapter position of a child: every row is a child, in order. */
    public int g(View child) {
        return indexOfChild(child);
    }

    void populate() {
        removeAllViews();
        for (int i = 0; layoutManager != null && i < adapter.a(); i++) {
            x holder = adapter.b(this, 0);
            adapter.b(holder, i);
            addView(holder.itemView);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        boolean handled = false;
        for (m listener : new ArrayList<>(touchListeners)) {
            if (listener.b(this, e)) {
                listener.a(this, e);
                handled = true;
            }
        }
        return super.dispatchTouchEvent(e) || handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollBy(0, (int) (lastY - e.getY()));
        }
        lastY = e.getY();
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        Rect offsets = new Rect();
        contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            j params = (j) child.getLayoutParams();
            for (h decoration : decorations) {
                decoration.a(offsets, child, this, state);
            }
            child.measure(getChildMeasureSpec(widthSpec, params.leftMargin + params.rightMargin + offsets.left + offsets.right, params.width),
                    getChildMeasureSpec(MeasureSpec.UNSPECIFIED, 0, params.height));
            contentHeight += child.getMeasuredHeight() + params.topMargin + params.bottomMargin + offsets.top + offsets.bottom;
        }
        setMeasuredDimension(width, MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? contentHeight : MeasureSpec.getSize(heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Rect offsets = new Rect();
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            j params = (j) child.getLayoutParams();
            for (h decoration : decorations) {
                decoration.a(offsets, child, this, state);
            }
            top += params.topMargin + offsets.top;
            int left = params.leftMargin + offsets.left;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + params.bottomMargin + offsets.bottom;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (h decoration : decorations) {
            decoration.b(canvas, this, state);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new j(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new j(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof j;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new j(p.width, p.height);
    }

    /** The adapter: a() count, b(parent, type) creates a holder, b(holder, position) binds it. */
    public abstract static class a_2<VH extends x> {
        RecyclerView owner;

        public abstract int a();

        public abstract VH b(ViewGroup parent, int viewType);

        public abstract void b(VH holder, int position);

        public final void c() {
            notifyDataSetChanged();
        }

        public final void notifyDataSetChanged() {
            if (owner != null && owner.adapter == this) owner.populate();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }
    }

    /** The view holder. */
    public abstract static class x {
        public final View itemView;

        public x(View itemView) {
            this.itemView = itemView;
        }
    }

    /** The item decoration: a() gives a row's offsets, b() draws under the rows. */
    public abstract static class h {
        public void a(Rect outRect, View view, RecyclerView parent, u state) {
            outRect.set(0, 0, 0, 0);
        }

        public void b(Canvas c, RecyclerView parent, u state) {
        }
    }

    /** The item touch listener: b() sees every event and intercepts with true, a() then gets it. */
    public interface m {
        boolean b(RecyclerView rv, MotionEvent e);

        void a(RecyclerView rv, MotionEvent e);

        void a(boolean disallowIntercept);
    }

    /** A row's layout params, with margins. */
    public static class j extends MarginLayoutParams {
        public j(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public j(int width, int height) {
            super(width, height);
        }
    }

    /** The list's state, handed to the decorations. */
    public static class u {
    }
}
