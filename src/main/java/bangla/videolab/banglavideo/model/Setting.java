/*
 * Carries the settings reply as Gson builds it, matching JSON keys to these field names, so
 * renaming a field stops it being filled.
 */
package bangla.videolab.banglavideo.model;

/**
 * The server's settings, stored by AppPrefs.saveSettings.
 */
public class Setting {
    private String exit_image_link;
    private String exit_image_click_link;
    private String user_K;
    private String local_ad_click_link;
    private int local_ad_frequency;
    private String local_ad_img_type;
    private String local_ad_img_link;
    private int ads_visibility;

    public String getExit_image_link() {
        return exit_image_link;
    }

    public String getExit_image_click_link() {
        return exit_image_click_link;
    }

    public String getUser_K() {
        return user_K;
    }

    public String getLocal_ad_click_link() {
        return local_ad_click_link;
    }

    public int getLocal_ad_frequency() {
        return local_ad_frequency;
    }

    public String getLocal_ad_img_type() {
        return local_ad_img_type;
    }

    public String getLocal_ad_img_link() {
        return local_ad_img_link;
    }

    /**
     * Returns the server's int as it arrived; no conversion to a boolean happens here.
     */
    public int isAds_visibility() {
        return ads_visibility;
    }
}
