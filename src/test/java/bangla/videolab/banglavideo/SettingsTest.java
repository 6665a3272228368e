/*
 * Runs MainActivity under Robolectric against the served data and checks how the server's settings
 * drive the banner, the interstitial, the ad image and exit dialogs, the rating dialog and the ad
 * link types. Tests share the "sharedPrefs" preferences file, MainActivity's static ad fields and
 * ShadowDialog's latest dialog. Most tests start the activity with AppRun.startMain and poll with
 * AppRun.idleUntil, because loading finishes on the main looper after start returns. A test that
 * points AppRun.serve at other data puts the default back in a finally block so later tests are
 * unaffected.
 */
package bangla.videolab.banglavideo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import bangla.videolab.banglavideo.model.Setting;
import bangla.videolab.banglavideo.model.Video;
import bangla.videolab.banglavideo.prefs.AppPrefs;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static bangla.videolab.banglavideo.AppRun.rows;
import static bangla.videolab.banglavideo.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server's settings applied: ads, the ad image, the exit dialog and rating.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Stores one less than the wanted count, because each saveSettings adds one, as
     * settingsRulesForOpenCountAdsAndAdImageFrequency expects. The opening that startMain performs
     * is then counted as openCount; for example, startAtOpening(3) stores 2.
     */
    private static MainActivity startAtOpening(int openCount) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", 0).edit().putInt("appOpencount", openCount - 1).commit();
        return AppRun.startMain();
    }

    private static Dialog shownDialog() throws Exception {
        // A dialog may exist before it is shown, or only after loading ends, so the wait needs the
        // latest dialog to be both present and showing.
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bannerShowsAndPacedTapsGoThroughTheInterstitial() throws Exception {
        MainActivity activity = AppRun.startMain();
        // The interstitial only counts as loaded after a post to the main looper, so the test
        // waits for it before counting taps.
        AppRun.idleUntil(() -> MainActivity.interstitialAd != null && MainActivity.interstitialAd.isLoaded());
        assertTrue(activity.adView.isShown());
        // Each of the first CLICKS_PER_AD taps must open the video straight away, with no ad in
        // between.
        for (int i = 0; i < MainActivity.CLICKS_PER_AD; i++) {
            tap(rows(activity, R.id.recyclerView).getChildAt(0));
            assertNotNull(shadowOf(activity).getNextStartedActivity());
        }
        // The next tap is held back while the interstitial shows. Closing the ad must then open
        // the held-back video, the one in row 1, whose id is expected to be 2.
        tap(rows(activity, R.id.recyclerView).getChildAt(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(MainActivity.adShowing);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertFalse(MainActivity.adShowing);
        assertEquals(2, ((Video) shadowOf(activity).getNextStartedActivity().getSerializableExtra("Video")).getVideoid());
    }

    @Test
    public void withAdsOffNeitherAdIsMade() throws Exception {
        File data = File.createTempFile("data", ".json");
        // The server reads placeholder.png from the data file's folder, so the image is copied
        // next to the temp copy.
        Files.copy(Paths.get(AppRun.DATA).resolveSibling("placeholder.png"), data.toPath().resolveSibling("placeholder.png"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // A plain text replace that matches only this exact spacing. If the data file is formatted
        // differently, ads stay on and the test fails.
        Files.write(data.toPath(), new String(Files.readAllBytes(Paths.get(AppRun.DATA))).replace("\"ads_visibility\": 1", "\"ads_visibility\": 0").getBytes());
        AppRun.serve(data.getPath());
        try {
            MainActivity activity = AppRun.startMain();
            AppRun.idleUntil(AppRun::settled);
            assertFalse(activity.adView.isShown());
            assertNull(MainActivity.interstitialAd);
            // Forcing the flag on shows that a tap still opens the video when no interstitial
            // object exists.
            MainActivity.interstitialEnabled = true;
            tap(rows(activity, R.id.recyclerView).getChildAt(0));
            assertNotNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            AppRun.serve(AppRun.DATA);
        }
    }

    @Test
    public void adImageDialogOpensItsLinkOrCloses() throws Exception {
        MainActivity activity = startAtOpening(3);
        Dialog dialog = shownDialog();
        assertNotNull(((ImageView) dialog.findViewById(R.id.adImage)).getDrawable());
        tap(dialog.findViewById(R.id.adButton));
        assertFalse(dialog.isShowing());
        // The ad button must close the dialog before it opens the ad's link.
        assertEquals("http://localhost:8089/offer", shadowOf(activity).getNextStartedActivity().getDataString());

        // A second launch at opening 6 must show the ad image dialog again, and this time it is
        // closed with adClose.
        startAtOpening(6);
        Dialog again = shownDialog();
        tap(again.findViewById(R.id.adClose));
        assertFalse(again.isShowing());
    }

    @Test
    public void exitImageIsSavedAndTheExitDialogUsesIt() throws Exception {
        MainActivity activity = AppRun.startMain();
        // The exit image is saved in the background, so the test waits until its name is stored.
        AppRun.idleUntil(() -> !AppPrefs.getBackAdImgName(activity).isEmpty());
        assertEquals("exit_back.png", AppPrefs.getBackAdImgName(activity));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Bangla Video/exit_back.png").length() > 0);

        activity.onBackPressed();
        Dialog dialog = shownDialog();
        ImageView image = (ImageView) dialog.findViewById(R.id.exitImage);
        assertNotNull(image.getDrawable());
        // Tapping the exit image opens its link but leaves the dialog open, so cancel can still be
        // tapped next.
        tap(image);
        assertEquals("http://localhost:8089/exit", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(dialog.findViewById(R.id.cancelButton));
        assertFalse(dialog.isShowing());
        // After a cancel, a second back press must show the dialog again, and its exit button
        // finishes the activity.
        activity.onBackPressed();
        tap(shownDialog().findViewById(R.id.exitButton));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingDialogSendsFeedbackByMail() throws Exception {
        MainActivity activity = startAtOpening(MainActivity.RATING_EVERY);
        Dialog dialog = shownDialog();
        assertTrue(dialog instanceof com.codemybrainsout.ratingdialog.RatingDialog);
        ((RatingBar) dialog.findViewById(R.id.dialog_rating_rating_bar)).setRating(2);
        ((EditText) dialog.findViewById(R.id.dialog_rating_feedback)).setText("Too many ads");
        tap(dialog.findViewById(R.id.dialog_rating_button_feedback_submit));
        // Submitting low-rated feedback starts a chooser, and the mail intent is wrapped inside it
        // as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // For a mailto URI, the scheme-specific part is the address alone.
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Too many ads\n\n___"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Device Info:"));
    }

    @Test
    public void settingsRulesForOpenCountAdsAndAdImageFrequency() {
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        // Gson's fromJson accepts unquoted names. The first save gives count 1 with frequency 0,
        // and the ad image must not show.
        AppPrefs.saveSettings(context, gson.fromJson("{ads_visibility: 1, local_ad_frequency: 0}", Setting.class));
        assertEquals(1, AppPrefs.getOpenCount(context));
        assertTrue(AppPrefs.isAdsVisible(context));
        assertFalse(AppPrefs.shouldShowAdImg(context));
        // The second save gives count 2 with frequency 2, so the ad image must show. Turning ads
        // off does not stop it.
        AppPrefs.saveSettings(context, gson.fromJson("{ads_visibility: 0, local_ad_frequency: 2}", Setting.class));
        assertEquals(2, AppPrefs.getOpenCount(context));
        assertFalse(AppPrefs.isAdsVisible(context));
        assertTrue(AppPrefs.shouldShowAdImg(context));
        // ads_visibility is missing here, so the field keeps its default. The third save, which is
        // a further opening, must not show the ad image.
        AppPrefs.saveSettings(context, gson.fromJson("{local_ad_frequency: 2}", Setting.class));
        assertFalse(AppPrefs.shouldShowAdImg(context));
    }

    @Test
    public void adLinkOpensByItsType() throws Exception {
        MainActivity activity = AppRun.startMain();
        // Each case holds the ad type, the expected link, and whether the dialog is expected to
        // close. The "app" type keeps its dialog open.
        String[][] cases = {{"browser", "x.y", "true"}, {"play", "market://details?id=x.y", "true"}, {"app", "x.y", "false"}};
        for (String[] type : cases) {
            activity.getSharedPreferences("sharedPrefs", 0).edit().putString("adImgType", type[0]).putString("adImgClickLink", "x.y").commit();
            android.support.v7.app.AppCompatDialog dialog = new android.support.v7.app.AppCompatDialog(activity);
            dialog.show();
            new UpdateClickListener(activity, dialog).onClick(null);
            assertEquals(type[1], shadowOf(activity).getNextStartedActivity().getDataString());
            // The boolean is compared as text, because the cases array holds only strings.
            assertEquals(type[2], "" + !dialog.isShowing());
        }
        // With only the web store address resolvable, the "play" type must fall back from the
        // market link to that address.
        AppRun.onlyResolvable(activity, "https://play.google.com/store/apps/details?id=x.y");
        activity.getSharedPreferences("sharedPrefs", 0).edit().putString("adImgType", "play").commit();
        new UpdateClickListener(activity, new android.support.v7.app.AppCompatDialog(activity)).onClick(null);
        assertEquals("https://play.google.com/store/apps/details?id=x.y", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void savedImageKeepsTheNameAfterTheLastSlash() throws Exception {
        MainActivity activity = AppRun.startMain();
        // The saved name is the part after the last slash. A URL with no slash keeps its whole
        // text as the name.
        for (String[] url : new String[][]{{"http://h/a/b/back.png", "back.png"}, {"plain.png", "plain.png"}}) {
            new ImageSaveTarget(activity, 2, 2, url[0]).onResourceReady(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), null);
            assertEquals(url[1], AppPrefs.getBackAdImgName(activity));
            assertTrue(new File(Environment.getExternalStorageDirectory(), "Bangla Video/" + url[1]).exists());
        }
    }
}
