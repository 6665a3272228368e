package bangla.videolab.banglavideo;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bangla.videolab.banglavideo.service.ApiClient;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowView;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the stub server for this JVM, the main screen as a user opens it, letting the
 * main looper run, taps and drags.
 */
public class AppRun {
    /**
     * Read once at class load; -Dstub.data picks another data file.
     */
    public static final String DATA = System.getProperty("stub.data", "stubs/server/data.json");
    public static StubServer server;
    /** Long enough for the frames of a slide or a spinner's animation. */
    public static final Duration SETTLE = Duration.ofMillis(500);

    /**
     * Answers every request with an error; at most one of it and server runs, since both bind port
     * 8089.
     */
    private static HttpServer failing;

    /** The stub server on its data file; a test may give it another until the next call. */
    public static StubServer serve(String dataFile) throws Exception {
        // The old server must stop first, because the new one binds the same port.
        offline();
        server = new StubServer(8089, dataFile);
        return server;
    }

    /** Stops the server: requests fail until the next serve. */
    public static void offline() {
        if (server != null) server.stop();
        if (failing != null) failing.stop(0);
        server = null;
        failing = null;
    }

    /** Answers every request with an error status until the next serve. */
    public static void failWith(int status) throws Exception {
        offline();
        // Port 8089 is ApiClient's default base URL, so the app's requests reach this server.
        failing = HttpServer.create(new InetSocketAddress(8089), 0);
        failing.createContext("/", ex -> {
            // -1 sends no body, so every call fails on its status alone.
            ex.sendResponseHeaders(status, -1);
            ex.close();
        });
        failing.start();
    }

    /** Whether every request sent has had its answer handed to the main looper. */
    public static boolean settled() {
        // Counts only calls still in flight on OkHttp's dispatcher; a reply already posted still
        // needs the main looper idled before it is handled.
        return ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher().runningCallsCount() == 0;
    }

    public static MainActivity startMain() throws Exception {
        if (server == null) serve(DATA);
        // Both statics outlive activities, so each test starts with no clicks and no interstitial.
        MainActivity.clickCount = 0;
        MainActivity.interstitialEnabled = false;
        // Real draws and animations let the drawer slide and the lists lay out rows that taps can
        // hit.
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for both the drawer entries and the first home rows, so tests begin on a filled
        // screen.
        idleUntil(() -> activity.categories != null && rows(activity, R.id.recyclerView).getChildCount() > 0);
        return activity;
    }

    /** Taps a row of the main list and opens the player screen that it asks for (straight, not
     * through the interstitial). */
    public static VideoPlayActivity openPlayer(MainActivity main, int row) throws Exception {
        // With the flag cleared, the tap counts as a click and starts the player straight away.
        MainActivity.interstitialEnabled = false;
        tap(rows(main, R.id.recyclerView).getChildAt(row));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idleUntil(() -> player.recyclerView.getChildCount() > 0);
        return player;
    }

    /** From now on an intent starts an activity only when it asks for this link. */
    public static void onlyResolvable(android.app.Activity activity, String link) {
        // With checking on, an intent that no activity resolves is not recorded as started.
        shadowOf(activity.getApplication()).checkActivities(true);
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link)), browser);
    }

    /** Lets the main looper and the server run until the condition holds, ten seconds at most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make the ten-second cap; the sleep lets the server and OkHttp
        // threads answer between idles.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // One more idle, so work posted by the last round runs even when the condition held at
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The list of a SuperRecyclerView, or a RecyclerView. */
    public static RecyclerView rows(android.app.Activity activity, int listId) {
        View list = activity.findViewById(listId);
        return list instanceof RecyclerView ? (RecyclerView) list : ((SuperRecyclerView) list).getRecyclerView();
    }

    /** How many rows a list holds, shown or not. */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A list's row at a position, scrolled into the window. */
    public static View row(RecyclerView list, int position) {
        // A row off screen has no view holder; scrolling and idling lay it out first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tap(View view) {
        touch(view, 0);
    }

    /** A touch at the middle of a view, moved up by dy before it ends, sent from the window's root
     * after a pause that keeps it from being a double tap. */
    public static void touch(View view, float dy) {
        // 400 ms after the last tap keeps two taps from counting as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // Dispatching from the root lets parents such as the drawer or the refresh layout
        // intercept, as they would for a real touch.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A large positive dy drags a list to its end; a large negative one pulls it down to
        // refresh.
        if (dy != 0) root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y - dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(SETTLE);
    }

    /** The texts that a view tree shows. */
    public static String texts(View view) {
        // Hidden views add no text, so only what a user sees is compared.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Each text ends in one space, which the tests' expected strings include.
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
