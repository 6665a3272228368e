/*
 * Gesture listener for RecyclerItemClickListener: returning true from onSingleTapUp lets the
 * detector signal the tap that becomes an item click, while long presses are ignored.
 */
package bangla.videolab.banglavideo.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SuperTapListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemClickListener owner;

    SuperTapListener(RecyclerItemClickListener owner) {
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
