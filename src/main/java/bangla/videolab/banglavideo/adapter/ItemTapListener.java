/*
 * Gesture listener for RecyclerItemClickListener2: returning true from onSingleTapUp makes the
 * detector report a finished single tap, which is what fires an item click, and long presses do
 * nothing.
 */
package bangla.videolab.banglavideo.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ItemTapListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemClickListener2 owner;

    ItemTapListener(RecyclerItemClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }
}
