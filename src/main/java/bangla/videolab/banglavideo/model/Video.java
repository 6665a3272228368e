/*
 * Holds one video from a list reply, filled by Gson from matching JSON keys; being Serializable
 * lets a whole Video ride in an intent extra to the player.
 */
package bangla.videolab.banglavideo.model;

import java.io.Serializable;

/**
 * One video of a server list; travels to VideoPlayActivity in the "Video" extra.
 */
public class Video implements Serializable {
    private int videoid;
    private String title;
    /**
     * The YouTube code; the player's share text builds a watch link from it.
     */
    private String ytcode;
    private int categoryid;
    private int likes;
    private int shares;
    private int views;

    public int getVideoid() {
        return videoid;
    }

    public String getTitle() {
        return title;
    }

    public String getYtcode() {
        return ytcode;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public int getLikes() {
        return likes;
    }

    public int getShares() {
        return shares;
    }

    public int getViews() {
        return views;
    }
}
