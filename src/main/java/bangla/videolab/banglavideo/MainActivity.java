/*
 * Builds the main screen: onCreate wires the drawer list, sends up to three server requests whose
 * replies the Retrofit client delivers on the main looper, and asks VideoLoader for the first
 * list. applySettings turns the stored settings into ads, an optional image dialog, the exit image
 * and an occasional rating prompt. The static fields outlive any one instance and hold the search
 * text and interstitial state, which onVideoSelected and trackClick keep in step. Back closes an
 * open drawer before it ever offers the exit dialog.
 */
package bangla.videolab.banglavideo;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import bangla.videolab.banglavideo.adapter.RecyclerItemClickListener;
import bangla.videolab.banglavideo.model.Category;
import bangla.videolab.banglavideo.prefs.AppPrefs;
import bangla.videolab.banglavideo.service.ApiClient;
import bangla.videolab.banglavideo.service.ApiService;

import com.bumptech.glide.Glide;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * The main screen: the category drawer, the video list in the container, the banner, the search
 * box in the action bar, and the dialogs that the server's settings call for.
 */
public class MainActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * Every CLICKS_PER_AD recorded clicks enable the interstitial for the next video tap.
     */
    static final int CLICKS_PER_AD = 3;
    /**
     * The rating dialog shows on every RATING_EVERY-th opening.
     */
    static final int RATING_EVERY = 5;
    /**
     * A rating of STORE_RATING stars or more opens the store page; a lower one opens the feedback
     * form.
     */
    static final int STORE_RATING = 4;

    /**
     * Static, so it lives beyond one instance; the search test shows an empty submit leaving the
     * previous query in place.
     */
    public static String searchQuery = "";
    /**
     * Rewritten on every video tap, so it reads false after any tap that did not meet an enabled
     * interstitial.
     */
    public static boolean adShowing = false;
    /**
     * Replaced on each applySettings: a fresh, loading ad when ads are visible, null otherwise.
     */
    public static InterstitialAd interstitialAd = null;
    public static boolean interstitialEnabled = false;
    /**
     * Never reset in this class, so the modulo test in trackClick works on the running total of
     * counted taps.
     */
    static int clickCount = 0;

    ArrayList<Category> categories;
    DrawerLayout drawerLayout;
    VideoLoader videoLoader;
    AdView adView;

    /**
     * Example: counts 1 and 2 leave the flag alone, 3 sets it, and so do 6 and 9; only
     * onVideoSelected clears it, so it stays set while interstitialAd is null.
     */
    public static void trackClick() {
        clickCount++;
        if (clickCount % CLICKS_PER_AD == 0) {
            interstitialEnabled = true;
        }
    }

    /**
     * Follows each video tap: a tap with the interstitial enabled has just shown it, any other
     * counts as a click.
     */
    public static void onVideoSelected() {
        // With an ad loaded, taps 1 to 3 count (the third enables the ad), tap 4 sets adShowing
        // and clears the flag without counting, taps 5 to 7 count, and tap 8 meets the ad again.
        adShowing = interstitialEnabled && interstitialAd != null;
        if (adShowing) {
            interstitialEnabled = false;
        } else {
            trackClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        adView = (AdView) findViewById(R.id.adView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.app_name));

        SuperRecyclerView categoryList = (SuperRecyclerView) findViewById(R.id.categoryList);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        // The list itself goes to CategoriesCallback below, which receives the categories reply;
        // taps here only reach rows once that reply has filled it.
        categoryList.addOnItemTouchListener(new RecyclerItemClickListener(this, categoryList, new CategoryClickListener(this)));

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // A user id is requested only while the stored one is empty; settings and categories are
        // fetched on every creation, and the replies may arrive in any order.
        if (AppPrefs.getUserId(this).isEmpty()) {
            apiService.getNewUserId().enqueue(new ConfigCallback(this));
        }
        apiService.getSettings().enqueue(new SettingCallback(this));
        apiService.getCategories().enqueue(new CategoriesCallback(this, categoryList));

        // 1000 is the id the browsing test expects for the drawer's Home entry; the list is loaded
        // without waiting for the user id request.
        videoLoader = new VideoLoader(this);
        videoLoader.loadVideos(1000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchView.setOnCloseListener(new SearchCloseListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(Gravity.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back with the drawer open only closes it; the exit dialog needs a second press.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            showExitDialog();
        }
    }

    /**
     * Runs after the settings are saved: ads, the ad image dialog, the exit image and the rating
     * dialog.
     */
    void applySettings() {
        // When ads are off, clearing interstitialAd means onVideoSelected can never set adShowing.
        if (AppPrefs.isAdsVisible(this)) {
            adView.setAdListener(new BannerAdListener(this));
            adView.loadAd(new AdRequest.Builder().build());
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdListener(new VideoAdListener(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        } else {
            interstitialAd = null;
        }

        if (AppPrefs.shouldShowAdImg(this)) {
            android.support.v7.app.AppCompatDialog dialog = new android.support.v7.app.AppCompatDialog(this);
            dialog.setContentView(R.layout.ad_image_dialog);
            ImageView adImage = (ImageView) dialog.findViewById(R.id.adImage);
            // The dialog is not shown in this method; it goes with the image view to
            // ImageLoadTarget, and each button listener holds it too.
            dialog.findViewById(R.id.adButton).setOnClickListener(new UpdateClickListener(this, dialog));
            dialog.findViewById(R.id.adClose).setOnClickListener(new DismissClickListener(this, dialog));
            Glide.with(this).load(AppPrefs.getAdImgLink(this)).asBitmap().into(new ImageLoadTarget(this, 600, 600, adImage, dialog));
        }

        String exitImageLink = AppPrefs.getExitImageLink(this);
        // The exit image is fetched on every call; showExitDialog does not use this load directly
        // but reads a file named by AppPrefs.getBackAdImgName.
        Glide.with(this).load(exitImageLink).asBitmap().into(new ImageSaveTarget(this, 600, 600, exitImageLink));

        // Open counts 5 and 10 show the prompt, 6 does not; a count of 0 would show it as well.
        if (AppPrefs.getOpenCount(this) % RATING_EVERY == 0) {
            new RatingDialog.Builder(this).threshold(STORE_RATING).onRatingBarFormSumbit(new FeedbackEmailSender(this)).build().show();
        }
    }

    private void showExitDialog() {
        android.support.v7.app.AppCompatDialog dialog = new android.support.v7.app.AppCompatDialog(this);
        dialog.setContentView(R.layout.exit_dialog);
        ImageView exitImage = (ImageView) dialog.findViewById(R.id.exitImage);
        // The file sits in a folder named after the app under external storage; if it is absent or
        // undecodable, decodeFile returns null and the image stays empty.
        File saved = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name), AppPrefs.getBackAdImgName(this));
        exitImage.setImageBitmap(BitmapFactory.decodeFile(saved.getPath()));
        exitImage.setOnClickListener(new OpenUrlClickListener(this, this));
        dialog.findViewById(R.id.exitButton).setOnClickListener(new ExitClickListener(this, this));
        dialog.findViewById(R.id.cancelButton).setOnClickListener(new CancelClickListener(this, dialog));
        dialog.show();
    }
}
