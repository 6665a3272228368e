/*
 * Search close handler that returns true, telling SearchView the close was handled so its default
 * clearing and collapsing is skipped.
 */
package bangla.videolab.banglavideo;

import android.support.v7.widget.SearchView;

class SearchCloseListener implements SearchView.OnCloseListener {

    final MainActivity activity;

    SearchCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        return true;
    }
}
