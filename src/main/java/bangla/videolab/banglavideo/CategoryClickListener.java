/*
 * Handles taps on the drawer menu by the category id of the tapped row. It closes the drawer,
 * records the click and reads the Category at that position from activity.categories. Then it
 * branches: 1000 reloads the home list, 1099 loads favourites, 1002 opens the store page, 1003
 * shares the app, and 1004 and 1005 open the about and privacy screens. Any other id loads that
 * category's videos and shows its name as the title.
 */
package bangla.videolab.banglavideo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import bangla.videolab.banglavideo.adapter.OnItemClickListener;
import bangla.videolab.banglavideo.model.Category;

class CategoryClickListener implements OnItemClickListener {
    final MainActivity activity;

    CategoryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {

        // Any exception, such as a null categories list before the menu has loaded or an
        // out-of-range position, is swallowed. The rest of the tap is then skipped.
        try {
            activity.drawerLayout.closeDrawer(Gravity.START);

            MainActivity.trackClick();

            Category category;
            category = activity.categories.get(position);

            if (category.getCategoryid() == 1000) {
                activity.videoLoader.loadVideos(1000);
                activity.getSupportActionBar().setTitle(activity.getString(R.string.app_name));
            } else if (category.getCategoryid() == 1002) {
                try {
                    // The market: scheme targets the store app. When no activity handles it, the
                    // web store page is opened instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
            } else if (category.getCategoryid() == 1003) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.share_title));
                String data = activity.getResources().getString(R.string.share_description) + "\n\n";
                sendIntent.putExtra(Intent.EXTRA_TEXT, data + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(sendIntent);
            } else if (category.getCategoryid() == 1004) {
                Intent sendIntent = new Intent(activity.getApplicationContext(), AboutUsActivity.class);
                activity.startActivity(sendIntent);
            } else if (category.getCategoryid() == 1005) {
                Intent sendIntent = new Intent(activity.getApplicationContext(), PrivacyPolicyActivity.class);
                activity.startActivity(sendIntent);
            } else if (category.getCategoryid() == 1099) {
                activity.videoLoader.loadFavourites();
                activity.getSupportActionBar().setTitle("Favourite");
            } else {
                activity.videoLoader.loadVideos(category.getCategoryid());
                activity.getSupportActionBar().setTitle(category.getCategoryname());
            }
        } catch (Exception ex) {
        }
    }
}
