package bangla.videolab.banglavideo;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.SearchView;

import bangla.videolab.banglavideo.model.Video;
import bangla.videolab.banglavideo.prefs.AppPrefs;
import bangla.videolab.banglavideo.service.ApiClient;
import bangla.videolab.banglavideo.service.ApiService;
import bangla.videolab.banglavideo.ui.FavouritesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static bangla.videolab.banglavideo.AppRun.rows;
import static bangla.videolab.banglavideo.AppRun.tap;
import static bangla.videolab.banglavideo.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1-6: start, drawer, lists, search, opening a video, favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

    @Test
    public void startShowsDrawerAndHomeList() throws Exception {
        MainActivity activity = AppRun.startMain();
        AppRun.idleUntil(() -> !AppPrefs.getUserId(activity).isEmpty());
        assertEquals("Bangla Video", activity.getActionBar().getTitle());
        assertEquals("stub-player-key", AppPrefs.getUserK(activity));
        ViewGroup drawer = rows(activity, R.id.categoryList);
        String[] names = {"Home", "Favourite", "History", "Natok", "Music", "Comedy", "News", "Rate app", "Share app", "About us", "Privacy policy"};
        int[] ids = {1000, 1099, 2003, 1, 2, 3, 4, 1002, 1003, 1004, 1005};
        assertEquals(names.length, drawer.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertTrue(texts(drawer.getChildAt(i)).endsWith(names[i] + " "));
            assertEquals(ids[i], activity.categories.get(i).getCategoryid());
        }
        ViewGroup list = rows(activity, R.id.recyclerView);
        assertEquals(10, list.getChildCount());
        assertEquals("Family Drama episode 1 ", texts(list.getChildAt(0)));
    }

    @Test
    public void drawerEntriesShowListsAndScreens() throws Exception {
        MainActivity activity = AppRun.startMain();
        tapDrawer(activity, 4);
        AppRun.idleUntil(() -> texts(rows(activity, R.id.recyclerView)).startsWith("Live Song episode 2"));
        assertEquals("Music", activity.getActionBar().getTitle());
        assertFalse(activity.drawerLayout.isDrawerOpen(android.view.Gravity.START));
        assertEquals(8, rows(activity, R.id.recyclerView).getChildCount());

        tapDrawer(activity, 1);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof FavouritesFragment);
        assertEquals("Favourite", activity.getActionBar().getTitle());
        tapDrawer(activity, 0);
        assertEquals("Bangla Video", activity.getActionBar().getTitle());

        tapDrawer(activity, 7);
        assertEquals("market://details?id=bangla.videolab.banglavideo", shadowOf(activity).getNextStartedActivity().getDataString());
        tapDrawer(activity, 8);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=bangla.videolab.banglavideo"));
        tapDrawer(activity, 9);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tapDrawer(activity, 10);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the drawer with the action bar's home button, scrolls the row into the window and taps it. */
    private static void tapDrawer(MainActivity activity, int row) {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.drawerLayout.isDrawerOpen(android.view.Gravity.START));
        AppRun.touch(rows(activity, R.id.categoryList), row > 6 ? 1000 : -1000);
        tap(rows(activity, R.id.categoryList).getChildAt(row));
    }

    @Test
    public void rateFallsBackToTheWebWithoutAMarketApp() throws Exception {
        MainActivity activity = AppRun.startMain();
        String web = "https://play.google.com/store/apps/details?id=bangla.videolab.banglavideo";
        AppRun.onlyResolvable(activity, web);
        tapDrawer(activity, 7);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void scrollingAppendsPagesAndPullingDownReloads() throws Exception {
        MainActivity activity = AppRun.startMain();
        for (int rowsNow : new int[]{20, 30, 32}) {
            AppRun.touch(rows(activity, R.id.recyclerView), 5000);
            AppRun.idleUntil(() -> rows(activity, R.id.recyclerView).getChildCount() == rowsNow);
            assertEquals(rowsNow, rows(activity, R.id.recyclerView).getChildCount());
        }
        AppRun.touch(rows(activity, R.id.recyclerView), 5000);
        AppRun.idleUntil(AppRun::settled);
        assertEquals(32, rows(activity, R.id.recyclerView).getChildCount());
        AppRun.touch(rows(activity, R.id.recyclerView), -50000);
        AppRun.idleUntil(() -> rows(activity, R.id.recyclerView).getChildCount() == 10);
        assertEquals(10, rows(activity, R.id.recyclerView).getChildCount());
        AppRun.touch(rows(activity, R.id.recyclerView), 5000);
        AppRun.idleUntil(() -> rows(activity, R.id.recyclerView).getChildCount() == 20);
        assertEquals("News Report episode 12 ", texts(rows(activity, R.id.recyclerView).getChildAt(11)));
    }

    @Test
    public void aFailedPageOrRefreshShowsAnErrorAndTheNextPageFollowsTheList() throws Exception {
        MainActivity activity = AppRun.startMain();
        AppRun.offline();
        AppRun.touch(rows(activity, R.id.recyclerView), 5000);
        AppRun.idleUntil(AppRun::settled);
        assertEquals(activity.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        AppRun.touch(rows(activity, R.id.recyclerView), -50000);
        AppRun.idleUntil(AppRun::settled);
        AppRun.serve(AppRun.DATA);
        AppRun.touch(rows(activity, R.id.recyclerView), 5000);
        AppRun.idleUntil(() -> rows(activity, R.id.recyclerView).getChildCount() == 20);
        assertEquals("News Report episode 12 ", texts(rows(activity, R.id.recyclerView).getChildAt(11)));
    }

    @Test
    public void searchListsMatchingTitlesAndRefusesAnEmptyQuery() throws Exception {
        MainActivity activity = AppRun.startMain();
        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("NATOK", true);
        AppRun.idleUntil(() -> rows(activity, R.id.recyclerView).getChildCount() == 5);
        assertEquals("Search results", activity.getActionBar().getTitle());
        assertTrue(texts(rows(activity, R.id.recyclerView)).startsWith("Drama Natok episode 5 Natok Family episode 9"));

        new SearchQueryListener(activity).onQueryTextSubmit("");
        assertEquals("Please write something...", ShadowToast.getTextOfLatestToast());
        assertEquals("NATOK", MainActivity.searchQuery);
        assertEquals("Search results", activity.getActionBar().getTitle());
    }

    @Test
    public void tappingARowOpensThePlayer() throws Exception {
        MainActivity activity = AppRun.startMain();
        tap(rows(activity, R.id.recyclerView).getChildAt(2));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, ((Video) intent.getSerializableExtra("Video")).getVideoid());
        assertEquals(10, intent.getIntExtra("offset", -1));
    }

    @Test
    public void favouritesListsTheUsersFavourites() throws Exception {
        MainActivity activity = AppRun.startMain();
        AppRun.idleUntil(() -> !AppPrefs.getUserId(activity).isEmpty());
        ApiService api = ApiClient.getClient().create(ApiService.class);
        api.setFavouriteVideo(AppPrefs.getUserId(activity), 7).execute();
        activity.videoLoader.loadFavourites();
        AppRun.idleUntil(() -> rows(activity, R.id.recyclerView).getChildCount() == 1);
        assertEquals("Funny Skit episode 7 ", texts(rows(activity, R.id.recyclerView)));
        api.setFavouriteVideo(AppPrefs.getUserId(activity), 3).execute();
        AppRun.touch(rows(activity, R.id.recyclerView), -100);
        AppRun.idleUntil(() -> rows(activity, R.id.recyclerView).getChildCount() == 2);
        tap(rows(activity, R.id.recyclerView).getChildAt(1));
        assertEquals(3, ((Video) shadowOf(activity).getNextStartedActivity().getSerializableExtra("Video")).getVideoid());
    }

    @Test
    public void favouritesStayWhenARefreshFailsAndALeftListShowsNoError() throws Exception {
        MainActivity activity = AppRun.startMain();
        AppRun.idleUntil(() -> !AppPrefs.getUserId(activity).isEmpty());
        ApiClient.getClient().create(ApiService.class).setFavouriteVideo(AppPrefs.getUserId(activity), 7).execute();
        activity.videoLoader.loadFavourites();
        AppRun.idleUntil(() -> rows(activity, R.id.recyclerView).getChildCount() == 1);
        AppRun.failWith(500);
        AppRun.touch(rows(activity, R.id.recyclerView), -100);
        AppRun.idleUntil(AppRun::settled);
        tap(rows(activity, R.id.recyclerView).getChildAt(0));
        assertEquals(7, ((Video) shadowOf(activity).getNextStartedActivity().getSerializableExtra("Video")).getVideoid());

        FavouritesFragment favourites = (FavouritesFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        AppRun.offline();
        favourites.onRefresh();
        activity.videoLoader.loadVideos(1000);
        activity.getFragmentManager().executePendingTransactions();
        AppRun.idleUntil(AppRun::settled);
        assertFalse(favourites.isAdded());
    }
}
