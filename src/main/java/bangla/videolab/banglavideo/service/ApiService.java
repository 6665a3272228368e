/*
 * Declares the server's endpoints for Retrofit, which turns each method into a Call that the
 * caller enqueues or executes. Paged lists take an offset; favourites come back in one piece.
 */
package bangla.videolab.banglavideo.service;

import bangla.videolab.banglavideo.model.Category;
import bangla.videolab.banglavideo.model.Favourite;
import bangla.videolab.banglavideo.model.Setting;
import bangla.videolab.banglavideo.model.Video;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's calls. Video lists are paged by offset.
 */
public interface ApiService {

    /**
     * A String reply is handled by the scalars converter, which ApiClient registers before Gson.
     */
    @GET("user")
    Call<String> getNewUserId();

    @GET("settings")
    Call<Setting> getSettings();

    @GET("categories")
    Call<ArrayList<Category>> getCategories();

    @GET("videos/home")
    Call<ArrayList<Video>> getHomeVideos(@Query("userid") String userid, @Query("offset") int offset);

    @GET("videos/history")
    Call<ArrayList<Video>> getHistoryVideos(@Query("userid") String userid, @Query("offset") int offset);

    @GET("videos/search")
    Call<ArrayList<Video>> getSearchVideos(@Query("userid") String userid, @Query("query") String query, @Query("offset") int offset);

    /**
     * Unlike the other list calls, offset comes first and categoryid before userid; callers must
     * pass arguments in this order.
     */
    @GET("videos/category")
    Call<ArrayList<Video>> getHomeVideosByCategoryId(@Query("offset") int offset, @Query("categoryid") int categoryid, @Query("userid") String userid);

    @GET("videos/favourite")
    Call<ArrayList<Video>> getFavouriteVideos(@Query("userid") String userid);

    /**
     * Fields go in a form-encoded POST body rather than in the query.
     */
    @FormUrlEncoded
    @POST("favourite")
    Call<Favourite> setFavouriteVideo(@Field("userid") String userid, @Field("videoid") int videoid);

    @GET("videos/suggested")
    Call<Favourite> getSuggestedVideos(@Query("userid") String userid, @Query("videoid") int videoid, @Query("categoryid") int categoryid);

    /**
     * The player tests expect each report to show up on the server as user id, request and video
     * id separated by spaces.
     */
    @FormUrlEncoded
    @POST("error")
    Call<String> reportError(@Field("userid") String userid, @Field("request") String request, @Field("videoid") int videoid);
}
