/*
 * Shows a paged video list whose source is chosen by the category id in the fragment arguments.
 * onCreateView wires the SuperRecyclerView and calls loadVideos. loadVideos resets offset and
 * hands the first page to VideoListCallback, which replaces the list and adapter. onMoreAsked
 * fetches the page at the current offset and appends it in place, and onRefresh starts over from
 * the first page. The package-visible fields videos, offset, adapter and recyclerView are shared
 * with VideoListCallback and VideoListClickListener.
 */
package bangla.videolab.banglavideo.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import bangla.videolab.banglavideo.MainActivity;
import bangla.videolab.banglavideo.R;
import bangla.videolab.banglavideo.adapter.ListDividerDecoration;
import bangla.videolab.banglavideo.adapter.RecyclerItemClickListener;
import bangla.videolab.banglavideo.adapter.VideoAdapter;
import bangla.videolab.banglavideo.model.Video;
import bangla.videolab.banglavideo.prefs.AppPrefs;
import bangla.videolab.banglavideo.service.ApiClient;
import bangla.videolab.banglavideo.service.ApiService;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    /**
     * Read from the arguments in onCreateView and used by every load to pick the endpoint.
     */
    int categoryId;
    /**
     * Count of rows fetched so far and the start of the next page: loadVideos sets it to 0 and
     * each page adds its size, so pages of 20 give 0, 20, 40.
     */
    int offset = 0;

    /**
     * Static, so one value is shared by every instance; the click listener writes both before
     * showing the interstitial or starting the player.
     */
    public static int selectedOffset;
    public static Video selectedVideo;


    ApiService apiService = null;

    ArrayList<Video> videos = null;

    SuperRecyclerView recyclerView = null;
    VideoAdapter adapter = null;

    /**
     * The id travels in the arguments under "key_id", which Android keeps when it recreates the
     * fragment.
     */
    public static VideoListFragment newInstance(int categoryId) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putInt("key_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    public VideoListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onMoreAsked(int itemsBeforeMore, int maxLastVisiblePosition, int lastVisiblePosition) {
        // load the next page starting at the current offset

        if(apiService == null)
            apiService = ApiClient.getClient().create(ApiService.class);




        if(apiService == null)
            apiService = ApiClient.getClient().create(ApiService.class);

        Call<ArrayList<Video>> call;

        // 1000: home, 2003: history, 2004: search, anything else is a category id
        if(categoryId==1000)
            call = apiService.getHomeVideos(AppPrefs.getUserId(getContext()), offset);
        else if(categoryId==2003)
            call = apiService.getHistoryVideos(AppPrefs.getUserId(getContext()), offset);
        else  if(categoryId==2004)
            call = apiService.getSearchVideos(AppPrefs.getUserId(getContext()), MainActivity.searchQuery, offset);
        else
            call = apiService.getHomeVideosByCategoryId(offset,categoryId,AppPrefs.getUserId(getContext()));

        call.enqueue(new Callback<ArrayList<Video>>() {
            @Override
            public void onFailure(Call<ArrayList<Video>> call, Throwable t) {
                // The next scroll to the end asks for the page again.
                if (getContext() == null)
                    return;
                // Clears the load-more state, so the footer spinner goes away and a later scroll
                // can trigger another request.
                recyclerView.hideMoreProgress();
                recyclerView.setLoadingMore(false);
                Toast.makeText(getContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<ArrayList<Video>> call, Response<ArrayList<Video>> response) {
                ArrayList<Video> videosTemp;
                videosTemp = response.body();

                if(videosTemp != null){
                    // Appends to the list the adapter already holds, so rows on screen keep their
                    // positions; a page of 20 at offset 40 moves offset to 60.
                    videos.addAll(videos.size(), videosTemp);
                    adapter.notifyItemInserted(videos.size());
                    offset = offset + (videosTemp.size());
                    adapter.notifyDataSetChanged();
                } else
                    onFailure(call, null);

            }
        });




    }

    private void loadVideos(){

        // Starting from 0 means the first-page callback leaves offset equal to the number of rows
        // shown.
        offset = 0;

        if(apiService == null)
            apiService = ApiClient.getClient().create(ApiService.class);

        Call<ArrayList<Video>> call;

        if(categoryId==1000)
            call = apiService.getHomeVideos(AppPrefs.getUserId(getContext()), offset);
        else if(categoryId==2003)
            call = apiService.getHistoryVideos(AppPrefs.getUserId(getContext()), offset);
        else  if(categoryId==2004)
            call = apiService.getSearchVideos(AppPrefs.getUserId(getContext()), MainActivity.searchQuery, offset);
        else
            call = apiService.getHomeVideosByCategoryId(offset,categoryId,AppPrefs.getUserId(getContext()));

        // VideoListCallback replaces the list and adapter rather than appending to them.
        call.enqueue(new VideoListCallback(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.default_fragment, container, false);

        try{

            categoryId = getArguments().getInt("key_id");

            recyclerView = view.findViewById(R.id.recyclerView);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);

            recyclerView.setRefreshListener(this);

            // The 1 is the item threshold SuperRecyclerView uses to decide when to call
            // onMoreAsked near the end of the list.
            recyclerView.setupMoreListener(this, 1);

            recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);

            ListDividerDecoration listDividerDecoration = new ListDividerDecoration(getContext(), 1);
            recyclerView.addItemDecoration(listDividerDecoration);

            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new VideoListClickListener(this)));

            loadVideos();

        }catch(Exception e){}

        return view;
    }

    @Override
    public void onRefresh() {

        // A pull-to-refresh reloads from the first page and drops the pages loaded by scrolling.
        loadVideos();

    }
}
