/*
 * Fills the tours and cities page from two POST requests sent when the view is created, with one
 * progress dialog shown for both. Each reply is routed by its request type: the tour list builds a
 * ViewPagerAdapter and one indicator dot per tour, and the city list sets a RecyclerViewAdapter
 * once the list has a measured height. onPageSelected recolors the dots, and tourClick lets the
 * pager adapter's own click open the tour details.
 */
package com.belsalin.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belsalin.Adapter.RecyclerViewAdapter;
import com.belsalin.Adapter.ViewPagerAdapter;
import com.belsalin.R;
import com.belsalin.model.CityResponse;
import com.belsalin.model.TourDetailResponse;
import com.belsalin.model.TourDetailsData;
import com.belsalin.ui.SelectedTourViewPager;
import com.belsalin.ui.SplashActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The drawer's first page: the tenant's tours in a pager (a tap opens TourDetails) above its
 * cities (a tap opens SelectedTourViewPager). The requests are its own, since the drawer
 * activity is the RequestListener target of the logout call.
 */
public class AllTourFragment extends Fragment implements ViewPager.OnPageChangeListener {

    /**
     * Height of the city list; RecyclerViewAdapter gives each city photo half of it.
     */
    public static int rvHeight;
    /**
     * The context is taken in onCreateView and used for every request, adapter and dot view built
     * later.
     */
    Context mContext;
    Function fun;
    ViewPager viewpagerTours;
    LinearLayout pager_indicator;
    RelativeLayout relViewPager;
    RecyclerView recyclerView;
    TextView txtlblNotours;
    /**
     * Starts empty, so onPageSelected does nothing until setTours has created one dot per tour.
     */
    ImageView[] dots = new ImageView[0];
    ViewPagerAdapter mAdapter;

    SelectedTourViewPager.TourClick tourClick = new SelectedTourViewPager.TourClick() {
        @Override
        public void onTourClick(String tourId) {
            // The tour id passed in is not used; mAdapter is already assigned, because the adapter
            // that calls this listener is created in the same statement that stores it.
            mAdapter.gotoTourDetails(false);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_tour, container, false);
        mContext = getActivity();
        fun = new Function(mContext);
        viewpagerTours = view.findViewById(R.id.viewpagerTours);
        pager_indicator = view.findViewById(R.id.viewPagerCountDots);
        relViewPager = view.findViewById(R.id.relViewPager);
        recyclerView = view.findViewById(R.id.recycler_view);
        txtlblNotours = view.findViewById(R.id.txtlblNotours);
        txtlblNotours.setTypeface(SplashActivity.Lato_Regular);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        viewpagerTours.addOnPageChangeListener(this);
        if (Utils.isInternetAvailable(mContext)) {
            // Both requests share this one dialog, and each reply or error calls
            // hideProgressDialog once, so it is hidden twice for one showing.
            fun.showProgressDialog();
            makeRequest("https://www.tours.example/multitenant/api/web/v5/tourlocation/alltours", 101);
            makeRequest("https://www.tours.example/multitenant/api/web/v5/user/citylist", 102);
        } else {
            Utils.displayInternetConnectionMessage(mContext);
        }
        return view;
    }

    /**
     * POST with the login headers and no body; 101 is the tour list, 102 the city list.
     */
    public void makeRequest(String url, final int requestType) {
        // The request type decides how the reply is parsed: 101 goes to setTours, and any other
        // value goes to setCities.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                fun.hideProgressDialog();
                // Replies can arrive after the fragment has been detached; skipping them then
                // avoids touching views and resources, since onPageSelected calls getResources.
                if (isAdded()) {
                    try {
                        if (requestType == 101) {
                            setTours(response);
                        } else {
                            setCities(response);
                        }
                    } catch (Exception e) {
                        // Parsing or view errors are only logged, so a bad reply leaves the
                        // section empty instead of crashing.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                fun.hideProgressDialog();
                Log.e("AllTourFragment", "error " + error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("user_id", DataManager.instance(mContext).getUserId());
                headers.put("token", DataManager.instance(mContext).getToken());
                // The tenant id is a fixed string, while the user id and token come from
                // DataManager on each call to getHeaders.
                headers.put("tenant_id", "58");
                return headers;
            }
        };
        request.setShouldCache(false);
        // Waits 40000 ms and makes no retries, so a slow server fails once and gets only the log
        // line.
        request.setRetryPolicy(new DefaultRetryPolicy(40000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is built for each request, so the two lists are fetched in separate queues.
        Volley.newRequestQueue(mContext).add(request);
    }

    public void setTours(String response) {
        TourDetailResponse tourResponse = new Gson().fromJson(response, TourDetailResponse.class);
        ArrayList<TourDetailsData> tours = tourResponse.getData();
        // A status other than success, or a null or empty list, hides the pager and shows the
        // server's message instead.
        if (!tourResponse.getStatus().equalsIgnoreCase("success") || tours == null || tours.isEmpty()) {
            relViewPager.setVisibility(View.GONE);
            txtlblNotours.setVisibility(View.VISIBLE);
            txtlblNotours.setText(tourResponse.getMessage());
            return;
        }
        mAdapter = new ViewPagerAdapter(mContext, tours, tours.get(0).getTour_id(), tours.get(0).getMedia_last_updated_ms(), tourClick);
        viewpagerTours.setAdapter(mAdapter);
        // Removing the old dots first keeps one dot per tour if tours are loaded again; setMargins
        // below uses pixels, so the 4 px gaps do not scale with screen density.
        pager_indicator.removeAllViews();
        dots = new ImageView[tours.size()];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            pager_indicator.addView(dots[i], params);
        }
        // The pager does not report its first page when the adapter is set, so page 0 is marked
        // here.
        onPageSelected(0);
    }

    public void setCities(String response) {
        final CityResponse cityResponse = new Gson().fromJson(response, CityResponse.class);
        // A failed reply shows its message and leaves the city list without an adapter.
        if (!cityResponse.getStatus().equalsIgnoreCase("success")) {
            Utils.displayMessage(mContext, cityResponse.getMessage());
            return;
        }
        // The photos are sized from the list's height, so the adapter waits for the layout.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The post runs after the list has been laid out, so getHeight returns its real
                // size and not 0 as it would during onCreateView.
                rvHeight = recyclerView.getHeight();
                recyclerView.setAdapter(new RecyclerViewAdapter(mContext, cityResponse.getData(), true));
            }
        });
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dots.length; i++) {
            // With three tours and position 1, dots[1] gets the selected drawable, and dots[0] and
            // dots[2] get the unselected white one.
            dots[i].setImageDrawable(getResources().getDrawable(i == position ? R.drawable.selecteditem_dot : R.drawable.unselecteditem_dot_white));
        }
    }

    /**
     * Required by OnPageChangeListener; the dots change only on onPageSelected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
