/*
 * Drives the main screen under Robolectric against the test server: AppRun starts MainActivity and
 * waits for its lists, then each test taps, drags or submits through real views and checks the
 * rows, titles and intents that follow. Replies land on the main looper, so every step that sends
 * a request is followed by idleUntil, on a visible result or on AppRun.settled. The assertions pin
 * the served data's categories, titles and page sizes.
 */
package bangla.videolab.banglavideo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import bangla.videolab.banglavideo.model.Video;
import bangla.videolab.banglavideo.prefs.AppPrefs;
import bangla.videolab.banglavideo.service.ApiClient;
import bangla.videolab.banglavideo.service.ApiService;
import bangla.videolab.banglavideo.ui.FavouritesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static bangla.videolab.banglavideo.AppRun.count;
import static bangla.videolab.banglavideo.AppRun.row;
import static bangla.videolab.banglavideo.AppRun.rows;
import static bangla.videolab.banglavideo.AppRun.tap;
import static bangla.videolab.banglavideo.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start, drawer, lists, search, opening a video, favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

    @Test
    public void startShowsDrawerAndHomeList() throws Exception {
        MainActivity activity = AppRun.startMain();
        // The user id comes from its own request, which startMain does not wait for, so it needs a
        // wait of its own.
        AppRun.idleUntil(() -> !AppPrefs.getUserId(activity).isEmpty());
        assertEquals("Bangla Video", activity.getSupportActionBar().getTitle());
        assertEquals("stub-player-key", AppPrefs.getUserK(activity));
        RecyclerView drawer = rows(activity, R.id.categoryList);
        String[] names = {"Home", "Favourite", "History", "Natok", "Music", "Comedy", "News", "Rate app", "Share app", "About us", "Privacy policy"};
        // Fixed entries wrap the server's four categories (ids 1 to 4): Home, Favourite and
        // History before them, the rate, share, about and privacy entries after.
        int[] ids = {1000, 1099, 2003, 1, 2, 3, 4, 1002, 1003, 1004, 1005};
        assertEquals(names.length, count(drawer));
        for (int i = 0; i < names.length; i++) {
            // endsWith, because texts adds a space after every visible TextView and a row may show
            // other text before its name.
            assertTrue(texts(row(drawer, i)).endsWith(names[i] + " "));
            assertEquals(ids[i], activity.categories.get(i).getCategoryid());
        }
        RecyclerView list = rows(activity, R.id.recyclerView);
        assertEquals(10, count(list));
        assertEquals("Family Drama episode 1 ", texts(list.getChildAt(0)));
    }

    @Test
    public void drawerEntriesShowListsAndScreens() throws Exception {
        MainActivity activity = AppRun.startMain();
        // Row 4 is Music, category 2; waiting on its first title makes sure the new list has
        // replaced the home one.
        tapDrawer(activity, 4);
        AppRun.idleUntil(() -> texts(rows(activity, R.id.recyclerView)).startsWith("Live Song episode 2"));
        assertEquals("Music", activity.getSupportActionBar().getTitle());
        assertFalse(activity.drawerLayout.isDrawerOpen(android.view.Gravity.START));
        assertEquals(8, count(rows(activity, R.id.recyclerView)));

        tapDrawer(activity, 1);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FavouritesFragment);
        assertEquals("Favourite", activity.getSupportActionBar().getTitle());
        tapDrawer(activity, 0);
        assertEquals("Bangla Video", activity.getSupportActionBar().getTitle());

        // Rows 7 to 10 start activities instead of changing the list, so each is checked through
        // the next started intent.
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
        // The home button goes through onOptionsItemSelected, which opens the drawer; the settle
        // lets the slide finish so the row's position is final before the tap.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(AppRun.SETTLE);
        assertTrue(activity.drawerLayout.isDrawerOpen(android.view.Gravity.START));
        // row scrolls first, since the eleven entries need not all fit in the window.
        tap(row(rows(activity, R.id.categoryList), row));
    }

    @Test
    public void rateFallsBackToTheWebWithoutAMarketApp() throws Exception {
        MainActivity activity = AppRun.startMain();
        String web = "https://play.google.com/store/apps/details?id=bangla.videolab.banglavideo";
        // With only the web link resolvable, the market intent has nowhere to go, so the app must
        // start the web link instead.
        AppRun.onlyResolvable(activity, web);
        tapDrawer(activity, 7);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void scrollingAppendsPagesAndPullingDownReloads() throws Exception {
        MainActivity activity = AppRun.startMain();
        RecyclerView list = rows(activity, R.id.recyclerView);
        // Each drag of 5000 pulls the list to its end and asks for the next page; pages of ten
        // give 10, 20, 30 and then the last 2, so four drags reach 32.
        for (int i = 0; i < 4 && count(list) < 32; i++) {
            AppRun.touch(list, 5000);
            AppRun.idleUntil(AppRun::settled);
        }
        assertEquals(32, count(list));
        assertEquals("News Report episode 12 ", texts(row(list, 11)));
        assertEquals("Update News episode 32 ", texts(row(list, 31)));
        AppRun.touch(list, 5000);
        AppRun.idleUntil(AppRun::settled);
        assertEquals(32, count(list));
        // A large downward drag is a pull to refresh, which replaces the list with its first page.
        AppRun.touch(list, -50000);
        AppRun.idleUntil(() -> count(list) == 10);
        assertEquals(10, count(list));
        // After the refresh, paging starts again from ten rows, so row 11 is episode 12 once more
        // rather than a row past 32.
        AppRun.touch(list, 5000);
        AppRun.idleUntil(() -> count(list) >= 20);
        assertEquals("News Report episode 12 ", texts(row(list, 11)));
    }

    @Test
    public void aFailedPageOrRefreshShowsAnErrorAndTheNextPageFollowsTheList() throws Exception {
        MainActivity activity = AppRun.startMain();
        // With the server stopped, the page request fails and the list shows the internet error
        // toast.
        AppRun.offline();
        AppRun.touch(rows(activity, R.id.recyclerView), 5000);
        AppRun.idleUntil(AppRun::settled);
        assertEquals(activity.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        AppRun.touch(rows(activity, R.id.recyclerView), -50000);
        AppRun.idleUntil(AppRun::settled);
        // Once served again, the next drag loads the page after the ten rows still shown, so
        // neither failed page nor failed refresh moved the offset.
        AppRun.serve(AppRun.DATA);
        AppRun.touch(rows(activity, R.id.recyclerView), 5000);
        AppRun.idleUntil(() -> count(rows(activity, R.id.recyclerView)) == 20);
        assertEquals("News Report episode 12 ", texts(row(rows(activity, R.id.recyclerView), 11)));
    }

    @Test
    public void searchListsMatchingTitlesAndRefusesAnEmptyQuery() throws Exception {
        MainActivity activity = AppRun.startMain();
        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // true submits the query as the search key would; NATOK matching Drama Natok and Natok
        // Family shows that case does not matter.
        search.setQuery("NATOK", true);
        AppRun.idleUntil(() -> count(rows(activity, R.id.recyclerView)) == 5);
        assertEquals("Search results", activity.getSupportActionBar().getTitle());
        assertTrue(texts(rows(activity, R.id.recyclerView)).startsWith("Drama Natok episode 5 Natok Family episode 9"));

        // Called directly so the query is empty; the refusal keeps the last query and the search
        // title.
        new SearchQueryListener(activity).onQueryTextSubmit("");
        assertEquals("Please write something...", ShadowToast.getTextOfLatestToast());
        assertEquals("NATOK", MainActivity.searchQuery);
        assertEquals("Search results", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void tappingARowOpensThePlayer() throws Exception {
        MainActivity activity = AppRun.startMain();
        // Child 2 of the home list is video 3; the offset extra equals the ten rows loaded so far.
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
        // Favourites are set by direct synchronous calls, so they are on the server before the
        // fragment asks for them.
        api.setFavouriteVideo(AppPrefs.getUserId(activity), 7).execute();
        activity.videoLoader.loadFavourites();
        AppRun.idleUntil(() -> count(rows(activity, R.id.recyclerView)) == 1);
        assertEquals("Funny Skit episode 7 ", texts(rows(activity, R.id.recyclerView)));
        api.setFavouriteVideo(AppPrefs.getUserId(activity), 3).execute();
        // A short downward drag refreshes the favourites; the newly added video 3 comes second.
        AppRun.touch(rows(activity, R.id.recyclerView), -1000);
        AppRun.idleUntil(() -> count(rows(activity, R.id.recyclerView)) == 2);
        tap(rows(activity, R.id.recyclerView).getChildAt(1));
        assertEquals(3, ((Video) shadowOf(activity).getNextStartedActivity().getSerializableExtra("Video")).getVideoid());
    }

    @Test
    public void favouritesStayWhenARefreshFailsAndALeftListShowsNoError() throws Exception {
        MainActivity activity = AppRun.startMain();
        AppRun.idleUntil(() -> !AppPrefs.getUserId(activity).isEmpty());
        ApiClient.getClient().create(ApiService.class).setFavouriteVideo(AppPrefs.getUserId(activity), 7).execute();
        activity.videoLoader.loadFavourites();
        AppRun.idleUntil(() -> count(rows(activity, R.id.recyclerView)) == 1);
        // failWith makes the server answer 500 instead of dropping the connection, a second
        // failure path for the refresh.
        AppRun.failWith(500);
        AppRun.touch(rows(activity, R.id.recyclerView), -1000);
        AppRun.idleUntil(AppRun::settled);
        tap(rows(activity, R.id.recyclerView).getChildAt(0));
        assertEquals(7, ((Video) shadowOf(activity).getNextStartedActivity().getSerializableExtra("Video")).getVideoid());

        FavouritesFragment favourites = (FavouritesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        AppRun.offline();
        // The refresh is started offline and the fragment replaced before its failure is
        // delivered; executePendingTransactions removes it at once, so the reply reaches a
        // fragment that is no longer added.
        favourites.onRefresh();
        activity.videoLoader.loadVideos(1000);
        activity.getSupportFragmentManager().executePendingTransactions();
        AppRun.idleUntil(AppRun::settled);
        assertFalse(favourites.isAdded());
    }
}
