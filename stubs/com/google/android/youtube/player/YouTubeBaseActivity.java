package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube player API's base activity (not rebuilt): a plain Activity.
 */
public class YouTubeBaseActivity extends Activity {
}
