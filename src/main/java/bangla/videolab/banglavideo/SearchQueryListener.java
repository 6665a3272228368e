/*
 * Search box listener that acts only on submit. An empty query shows a toast. Otherwise the text
 * goes into MainActivity.searchQuery and videos are loaded with the id 2004 under a "Search
 * results" title.
 */
package bangla.videolab.banglavideo;

import android.support.v7.widget.SearchView;
import android.widget.Toast;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final MainActivity activity;

    SearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        if (s.isEmpty()) {
            Toast.makeText(activity.getApplicationContext(), "Please write something...", Toast.LENGTH_SHORT).show();
        } else {
            MainActivity.searchQuery = s;
            activity.getSupportActionBar().setTitle("Search results");
            activity.videoLoader.loadVideos(2004);
        }
        // Returning false lets SearchView also run its default submit action.
        return false;
    }
}
