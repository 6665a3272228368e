/*
 * Callback for a tapped list row that receives the row's view and its adapter position.
 */
package bangla.videolab.banglavideo.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View childView, int position);
}
