package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for SuperRecyclerView: a RecyclerView with pull to refresh (a pull down past the top
 * calls onRefresh and shows the refresh indicator until the next adapter) and paging (a scroll
 * that brings the last visible row within max rows of the end calls onMoreAsked and shows the
 * more progress bar at the bottom, once until the adapter's data changes).
 */
public class SuperRecyclerView extends FrameLayout {
    private final RecyclerView list;
    private final View refreshIndicator;
    private final View moreProgress;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private OnMoreListener moreListener;
    private int max;
    private boolean moreAsked;

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new RecyclerView(context) {
            @Override
            public void scrollTo(int x, int y) {
                if (y < 0 && refreshListener != null) {
                    refreshIndicator.setVisibility(VISIBLE);
                    refreshListener.onRefresh();
                }
                super.scrollTo(x, y);
            }

            @Override
            public void removeAllViews() {
                moreAsked = false;
                moreProgress.setVisibility(GONE);
                super.removeAllViews();
            }

            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                askMore();
            }
        };
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshIndicator = new View(context);
        refreshIndicator.setVisibility(GONE);
        addView(refreshIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (4 * getResources().getDisplayMetrics().density)));
        moreProgress = new View(context);
        moreProgress.setVisibility(GONE);
        addView(moreProgress, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (4 * getResources().getDisplayMetrics().density), Gravity.BOTTOM));
    }

    private void askMore() {
        int count = list.getChildCount();
        int last = -1;
        for (int i = 0; i < count; i++) {
            if (list.getChildAt(i).getTop() < list.getScrollY() + list.getHeight()) last = i;
        }
        if (moreListener != null && count > 0 && count - 1 - last <= max && !moreAsked) {
            moreAsked = true;
            moreProgress.setVisibility(VISIBLE);
            moreListener.onMoreAsked(count, max, last);
        }
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        list.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        refreshIndicator.setVisibility(GONE);
        list.setAdapter(adapter);
    }

    /** Hides the refresh indicator, or shows it. */
    public void setRefreshing(boolean refreshing) {
        refreshIndicator.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public void hideMoreProgress() {
        moreProgress.setVisibility(GONE);
    }

    /** With false, the next scroll near the end asks for more again. */
    public void setLoadingMore(boolean loadingMore) {
        moreAsked = loadingMore;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setupMoreListener(OnMoreListener listener, int max) {
        moreListener = listener;
        this.max = max;
    }

    /** The refresh indicator's colours; it shows the first. */
    public void setRefreshingColorResources(int colRes1, int colRes2, int colRes3, int colRes4) {
        refreshIndicator.setBackgroundColor(getResources().getColor(colRes1, null));
        moreProgress.setBackgroundColor(getResources().getColor(colRes2, null));
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        list.addItemDecoration(decoration);
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        list.addOnItemTouchListener(listener);
    }
}
