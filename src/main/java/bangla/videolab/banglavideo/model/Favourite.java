package bangla.videolab.banglavideo.model;

import java.util.ArrayList;

/**
 * The server's reply about one video: its suggestions and the user's favourite and like state.
 */
public class Favourite {
    /**
     * Field names are the JSON keys that Gson fills by name; videos is null when the reply has
     * none.
     */
    private ArrayList<Video> videos;
    private boolean favourite;
    private boolean liked;
    private int likes;

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public boolean isLiked() {
        return liked;
    }

    public int getLikes() {
        return likes;
    }
}
