/*
 * Shows the current user's favourite videos in a pull-to-refresh list. onCreateView sets up the
 * SuperRecyclerView, its divider, tap handling and refresh colours, then starts the first load,
 * and each swipe refresh repeats that load. loadVideos sends the request with the stored user id.
 * FavouritesCallback puts the result into the package-visible videos, adapter and recyclerView
 * fields, which FavouritesClickListener reads on each tap.
 */
package bangla.videolab.banglavideo.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bangla.videolab.banglavideo.R;
import bangla.videolab.banglavideo.adapter.ListDividerDecoration;
import bangla.videolab.banglavideo.adapter.RecyclerItemClickListener;
import bangla.videolab.banglavideo.adapter.VideoAdapter;
import bangla.videolab.banglavideo.model.Video;
import bangla.videolab.banglavideo.prefs.AppPrefs;
import bangla.videolab.banglavideo.service.ApiClient;
import bangla.videolab.banglavideo.service.ApiService;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;

import retrofit2.Call;

public class FavouritesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created on the first load and reused for later refreshes.
     */
    ApiService apiService = null;

    /**
     * Replaced as a whole by each successful response; null until the first one arrives.
     */
    ArrayList<Video> videos = null;

    SuperRecyclerView recyclerView = null;
    VideoAdapter adapter = null;

    public static FavouritesFragment newInstance() {
        FavouritesFragment fragment = new FavouritesFragment();
        return fragment;
    }

    public FavouritesFragment() {
        // Required empty public constructor
    }

    private void loadVideos(){

        if(apiService == null)
            apiService = ApiClient.getClient().create(ApiService.class);

        // The id comes from AppPrefs, so an empty string is sent when none has been stored.
        Call<ArrayList<Video>> call = apiService.getFavouriteVideos(AppPrefs.getUserId(getContext()));

        call.enqueue(new FavouritesCallback(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.default_fragment, container, false);

        try{

            recyclerView = view.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);

            ListDividerDecoration listDividerDecoration = new ListDividerDecoration(getContext(), 1);
            recyclerView.addItemDecoration(listDividerDecoration);

            // The listener reads videos at tap time, so it uses the list from the most recent
            // successful response.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new FavouritesClickListener(this)));

            recyclerView.setRefreshListener(this);

            recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);

            loadVideos();

        }catch(Exception e){}

        return view;
    }

    @Override
    public void onRefresh() {

        // Fetches the whole favourites list again; this list has no paging.
        loadVideos();

    }
}
