/*
 * Reads and writes app settings in one private SharedPreferences file, "sharedPrefs", through
 * static methods that each open the file from the given Context. saveSettings copies a
 * server-supplied Setting into that file in one batch and raises the open counter. The getters
 * return the stored values, or defaults taken from string resources or literals. shouldShowAdImg
 * combines the stored frequency with that counter, so its answer changes only when saveSettings
 * runs. loadFont is a separate helper that builds a Typeface from the assets folder.
 */
package bangla.videolab.banglavideo.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import bangla.videolab.banglavideo.R;
import bangla.videolab.banglavideo.model.Setting;

public class AppPrefs {

    public static String getUserId(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // Returns an empty string rather than null when no id has been stored yet.
        return sharedPref.getString("userid", "");
    }

    public static void setUserId(Context context, String userid) {
        SharedPreferences sharedPref = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("userid", userid);
        editor.apply();
    }

    public static int getOpenCount(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // Defaults to 1 when unset, while saveSettings starts its count from 0, so after the first
        // save the value read back is still 1.
        return sharedPref.getInt("appOpencount", 1);
    }

    public static String getUserK(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        return sharedPref.getString("userK", "");
    }

    public static String getExitImageLink(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // Falls back to a link from string resources until saveSettings has stored one.
        return sharedPref.getString("exitImage",context.getString(R.string.exit_ad_image_default_link));
    }
    public static String getExitImageClickLink(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        return sharedPref.getString("exitImageClick",context.getString(R.string.exit_ad_image_click_default_link));
    }

    public static String getAdImgLink(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // Uses the same default resource as the exit image getter, so both return the same link
        // until settings are saved.
        return sharedPref.getString("adImgLink",context.getString(R.string.exit_ad_image_default_link));
    }
    public static String getAdImgClickLink(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        return sharedPref.getString("adImgClickLink",context.getString(R.string.exit_ad_image_click_default_link));
    }

    public static String getAdImgType(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // The literal "app" is returned until a type has been saved.
        return sharedPref.getString("adImgType","app");
    }


    public static boolean shouldShowAdImg(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // A frequency of 0, which is also the value before any save, turns the local ad off and
        // keeps the modulo below from dividing by zero.
        int cfreq = sharedPref.getInt("adImgFreq",0);
        if(cfreq==0)
            return false;
        int counts = sharedPref.getInt("appOpencount",1);
        // True on every cfreq-th open: with a frequency of 3, counts 3, 6 and 9 give true and 4
        // gives false.
        if(counts%cfreq==0)
            return true;
        else
            return false;
    }



    public static String getBackAdImgName(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        return sharedPref.getString("backAdImgName","");
    }

    public static boolean isAdsVisible(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // True only when the stored server flag is set and the build's ADS_VISIBILITY resource
        // equals "YES".
        boolean flag = sharedPref.getBoolean("adsVisibility",false) && context.getString(R.string.ADS_VISIBILITY).equals("YES");
        return flag;
    }

    public static void saveSettings(Context context, Setting setting) {

        SharedPreferences sharedPref = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("exitImage", setting.getExit_image_link());
        editor.putString("exitImageClick", setting.getExit_image_click_link());
        editor.putString("userK", setting.getUser_K());
        editor.putString("adImgClickLink",setting.getLocal_ad_click_link());
        editor.putInt("adImgFreq",setting.getLocal_ad_frequency());
        editor.putString("adImgType",setting.getLocal_ad_img_type());
        editor.putString("adImgLink",setting.getLocal_ad_img_link());

        // Any positive integer counts as visible; 0 or a negative value stores false.
        if (setting.isAds_visibility() > 0) {
            editor.putBoolean("adsVisibility", true);
        } else {
            editor.putBoolean("adsVisibility", false);
        }
        // Each call counts one app open, written in the same apply as the settings, so a stored 5
        // becomes 6.
        int counts = sharedPref.getInt("appOpencount",0);
        counts++;
        editor.putInt("appOpencount",counts);
        // apply commits to the in-memory preferences at once and writes to disk in the background,
        // so the getters see the new values immediately.
        editor.apply();
    }

    public static void setBackAdImgName(Context context,String imagePath){
        SharedPreferences sharedPref = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("backAdImgName", imagePath);
        editor.apply();
    }




    public static Typeface loadFont(Context context, String fontName) {
        // The name is resolved under the assets fonts folder, so "x.ttf" loads "fonts/x.ttf".
        String path = "fonts/" + fontName;
        return Typeface.createFromAsset(context.getAssets(), path);
    }
}
