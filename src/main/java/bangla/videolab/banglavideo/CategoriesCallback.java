/*
 * Retrofit callback that turns the server's category list into the drawer menu. On success it
 * stores the list in mainActivity.categories and adds fixed entries with reserved ids around the
 * server categories. It then attaches a CategoryAdapter to the recycler view. On failure it only
 * shows a toast. CategoryClickListener later reads this list by row position, so the order built
 * here decides what each row does.
 */
package bangla.videolab.banglavideo;

import android.widget.Toast;

import bangla.videolab.banglavideo.adapter.CategoryAdapter;
import bangla.videolab.banglavideo.model.Category;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CategoriesCallback implements Callback<ArrayList<Category>> {
    final MainActivity mainActivity;
    final SuperRecyclerView recyclerView;

    CategoriesCallback(MainActivity activity, SuperRecyclerView recyclerView) {
        this.mainActivity = activity;
        this.recyclerView = recyclerView;
    }

    //Handle error
    @Override
    public void onFailure(Call<ArrayList<Category>> call, Throwable t) {
        // A failed request leaves categories and the menu untouched.
        Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<ArrayList<Category>> call, Response<ArrayList<Category>> response) {
        // The field is overwritten before the null check. So a null body, such as an error
        // response, leaves categories null and no adapter is set.
        mainActivity.categories = response.body();
        if (mainActivity.categories != null) {
            // Home, Favourite and History are inserted at indexes 0, 1 and 2 in that order. For a
            // server list of 5 items, the server items move to 3..7 and the four appended entries
            // take 8..11.
            Category menuCategory = new Category(1000, mainActivity.getResources().getString(R.string.Home), mainActivity.getResources().getString(R.string.homeicon));
            mainActivity.categories.add(0, menuCategory);
            menuCategory = new Category(1099, mainActivity.getResources().getString(R.string.Favourite), mainActivity.getResources().getString(R.string.staricon));
            mainActivity.categories.add(1, menuCategory);

            menuCategory = new Category(2003, mainActivity.getResources().getString(R.string.History), mainActivity.getResources().getString(R.string.historyicon));
            mainActivity.categories.add(2, menuCategory);

            // Rate, share, about and privacy go after the server items. Ids 1000, 1099 and 1002 to
            // 1005 match CategoryClickListener's branches. 2003 falls through to its default
            // branch.
            menuCategory = new Category(1002, mainActivity.getResources().getString(R.string.rateapp), mainActivity.getResources().getString(R.string.rateicon));
            mainActivity.categories.add(menuCategory);

            menuCategory = new Category(1003, mainActivity.getResources().getString(R.string.shareapp), mainActivity.getResources().getString(R.string.shareicon));
            mainActivity.categories.add(menuCategory);

            menuCategory = new Category(1004, mainActivity.getResources().getString(R.string.aboutus), mainActivity.getResources().getString(R.string.abouticon));
            mainActivity.categories.add(menuCategory);

            menuCategory = new Category(1005, mainActivity.getResources().getString(R.string.privacy), mainActivity.getResources().getString(R.string.privacyicon));
            mainActivity.categories.add(menuCategory);

            // The adapter is given the list held in mainActivity.categories, so click positions
            // are looked up in that field.
            CategoryAdapter adapter = new CategoryAdapter(mainActivity.getApplicationContext(), mainActivity.categories);
            recyclerView.setAdapter(adapter);
        }
    }

}
