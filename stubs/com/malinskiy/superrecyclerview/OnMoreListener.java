package com.malinskiy.superrecyclerview;

/**
 * Stand-in for SuperRecyclerView's paging listener: asked for more when the list nears its end.
 */
public interface OnMoreListener {
    void onMoreAsked(int itemsBeforeMore, int maxLastVisiblePosition, int lastVisiblePosition);
}
