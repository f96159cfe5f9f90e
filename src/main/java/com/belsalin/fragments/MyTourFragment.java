/*
 * Shows the user's purchased tours or packages in a swipeable pager with dot indicators. Lists are
 * loaded over HTTP with Volley; when offline, tour JSON files saved on the device are used
 * instead. Three request builders share one request queue and the params field, and the general
 * builder routes each response by a numeric request type: 101 tour list, 110 device check, 111
 * purchase, 112 promo check. A tour-list response fills the pager and then fetches languages for
 * the toolbar filter, and a picked language re-sorts the tours. Tapping certain tours runs a
 * device check, and if that fails, a ticket-code dialog, a promo check and a purchase follow
 * before the tour details open.
 */
package com.belsalin.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.belsalin.Adapter.PackageViewPagerAdapter;
import com.belsalin.Adapter.ViewPagerAdapter;
import com.belsalin.R;
import com.belsalin.customclasses.LanguagePickerDialog;
import com.belsalin.customclasses.SalarJungTicketDialog;
import com.belsalin.customclasses.getLanguageListner;
import com.belsalin.model.LanguageResponse;
import com.belsalin.model.Languages;
import com.belsalin.model.Packages;
import com.belsalin.model.PackagesResponse;
import com.belsalin.model.TourDetailResponse;
import com.belsalin.model.TourDetailsData;
import com.belsalin.ui.SelectedTourViewPager;
import com.belsalin.ui.TourDetails;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.ThemeChanger;
import com.belsalin.utils.Utils;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MyTourFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyTourFragment extends Fragment implements ViewPager.OnPageChangeListener, getLanguageListner {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
 protected View view;
    private String mParam1;
     private String mParam2;
     private ViewPager intro_images;
     private ViewPagerAdapter mAdapter;
     private PackageViewPagerAdapter mPackageAdapter;
     private LinearLayout pager_indicator;
     /**
      * Dot count and dot views, rebuilt by both setUiPageViewController methods whenever a new
      * adapter is set; onPageSelected indexes dots by page position, so both must match the
      * adapter now in the pager.
      */
     private int dotsCount;
     private ImageView[] dots;
    Context mContext;
    RelativeLayout mainLayout,relViewPager;
    /**
     * Shared request parameters: every request builder stores its argument here, and getLanguages
     * sends whatever map the last request left, which after a tour-list response is the user_id,
     * token and tenant_id map from getMyTourList.
     */
    HashMap<String, String> params;
    TextView txtlblNotours;
    ImageView imgTour,imgPackages;
    RelativeLayout relNoMyTours;
    LinearLayout linear_top;
    Function fun;
    /**
     * Session token, read in onResume; the click and toggle handlers treat a non-empty token as
     * logged in and otherwise only set the empty-state label.
     */
    String Token;
    Activity activity;
    /**
     * Whether the toolbar filter item is shown; onPrepareOptionsMenu reads it each time
     * invalidateOptionsMenu is called.
     */
    boolean isLanguageFilterReq;
    /**
     * Native name of the language chosen for the tour filter; the picker dialog pre-checks the
     * entry whose native name matches it, ignoring case.
     */
    String filterLanguage="";
    /**
     * Kept as a field so the purchase response (type 111) can dismiss the ticket-code dialog
     * opened by the device-check response.
     */
    SalarJungTicketDialog salarJungTicketDialog;
    SegmentedGroup segmented2;
    /**
     * Status, transaction id and amount for the next purchase; the promo path sets them to
     * "success", "" and "0" before BuyTour, and the purchase response logs them as the revenue
     * event.
     */
    String s_txnid="",s_status="",s_amount="";
    /**
     * Tour id from the last pager tap, reused by the promo check and purchase requests that follow
     * a failed device check.
     */
    String selectedTourId="";
    /**
     * Code typed into the ticket dialog, later replaced by the pmc_code the promo check returns,
     * which BuyTour then sends.
     */
    String promoCode="";
    // The queue of every request this fragment sends, made in onCreate and stopped in onDetach
    RequestQueue requestQueue;
    public MyTourFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyTourFragment.
     */
    public static MyTourFragment newInstance(String param1, String param2) {
        MyTourFragment fragment = new MyTourFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // onCreate reads these arguments back; arguments set this way are kept when the system
        // recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The context and activity come from the host here, so requests and dialogs built later
        // use the hosting activity.
        mContext = getActivity();
        activity = getActivity();
        // One queue per fragment instance; onDetach stops it.
        requestQueue = Volley.newRequestQueue(mContext);
        appEventsLogger = AppEventsLogger.newLogger(getActivity());
        // Logs one "My Tour" event each time the fragment is created, not on every resume.
        logMyTourEvent("My Tour");
        // Lets the fragment add the filter item through onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    AppEventsLogger appEventsLogger;
    /**
     * Sends the same screen event to the Facebook app-events logger as a "page" parameter and to
     * AppsFlyer as af_content_type; appEventsLogger must already be set, which onCreate does
     * before calling this.
     */
    public void logMyTourEvent(String ScreenName) {
        Bundle bundle = new Bundle();
        bundle.putString("page", ScreenName);
        appEventsLogger.logEvent("My Tour", bundle);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content_type", ScreenName);
        AppsFlyerLib.getInstance().trackEvent(getActivity(), "My Tour", eventValue);
    }
    @Override


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.myfragment_tour_viewpager, container, false);
        mContext=getActivity();
        fun=new Function(mContext);
        intro_images = view.findViewById(R.id.viewpagerTours);
        mainLayout = view.findViewById(R.id.mainLayout);
        pager_indicator = view.findViewById(R.id.viewPagerCountDots);
        relViewPager = view.findViewById(R.id.relViewPager);
        relNoMyTours= view.findViewById(R.id.relNoMyTours);
        txtlblNotours = view.findViewById(R.id.txtlblNotours);
        linear_top= view.findViewById(R.id.linear_top);
        imgTour= view.findViewById(R.id.imgTour);
        imgPackages= view.findViewById(R.id.imgPackages);
        // Starts the filter from the stored language, so the picker pre-checks it before the user
        // chooses anything.
        filterLanguage=DataManager.instance(mContext).getLanguageNativeName();
        // The empty-state panel shows until a successful tour or package response swaps it for the
        // pager.
        relNoMyTours.setVisibility(View.VISIBLE);
        segmented2= view.findViewById(R.id.segmented2);

        // Switches to packages: clears the filter flag and refreshes the menu so the language
        // filter hides, swaps the toggle images, and loads the package list.
        imgPackages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Token.length() != 0 && !Token.isEmpty()) {
                    isLanguageFilterReq = false;
                    getActivity().invalidateOptionsMenu();
                    imgPackages.setImageResource(R.mipmap.btn_mytour_package_sel);
                    imgTour.setImageResource(R.mipmap.btn_mytour_tour);
                    if (Utils.isInternetAvailable(mContext)) {
                        getMyPackageList();
                    } else {
                        Utils.displayInternetConnectionMessage(mContext);
                    }
                } else {
                    txtlblNotours.setText("Login required");
                }


            }
        });

        // Switches back to tours; the filter flag is left alone here because setMyTourData sets it
        // from the response.
        imgTour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Token.length() != 0 && !Token.isEmpty()) {
                    imgPackages.setImageResource(R.mipmap.btn_mytour_package);
                    imgTour.setImageResource(R.mipmap.btn_mytour_tour_sel);
                    if (Utils.isInternetAvailable(mContext)) {
                        getMyTourList();
                    } else {
                        Utils.displayInternetConnectionMessage(mContext);
                    }
                } else {
                    txtlblNotours.setText("Login required.");
                }
            }
        });

        // Loads the tour list as soon as the view exists; when offline it shows the message and
        // then tries to build the list from saved tour files.
        if (Utils.isInternetAvailable(mContext))
            getMyTourList();
        else{
            Utils.displayInternetConnectionMessage(mContext);
            checkOfflineDataIsAvailable();
        }

        segmented2.setTintColor(ContextCompat.getColor(mContext,R.color.white), ThemeChanger.getInstance().getColor());
        // Mirrors the two image buttons: the bTours id loads tours, and any other checked id loads
        // packages.
        segmented2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {

                    case R.id.bTours:
                        if (Token.length() != 0 && !Token.isEmpty()) {
                            imgPackages.setImageResource(R.mipmap.btn_mytour_package);
                            imgTour.setImageResource(R.mipmap.btn_mytour_tour_sel);
                            if (Utils.isInternetAvailable(mContext)) {
                                getMyTourList();
                            } else {
                                Utils.displayInternetConnectionMessage(mContext);
                            }
                        } else {
                            txtlblNotours.setText("Login required.");
                        }

                        break;
                    default:
                        if (Token.length() != 0 && !Token.isEmpty()) {
                            isLanguageFilterReq = false;
                            getActivity().invalidateOptionsMenu();
                            imgPackages.setImageResource(R.mipmap.btn_mytour_package_sel);
                            imgTour.setImageResource(R.mipmap.btn_mytour_tour);
                            if (Utils.isInternetAvailable(mContext)) {
                                getMyPackageList();
                            } else {
                                Utils.displayInternetConnectionMessage(mContext);
                            }
                        } else {
                            txtlblNotours.setText("Login required");
                        }
                        break;
                }
            }
        });
        // The segmented control is wired up but hidden, so the image buttons are the visible way
        // to switch.
        segmented2.setVisibility(View.GONE);
        return view;
    }

    private Boolean firstTime= null;
    @Override
    public void onResume() {
        super.onResume();
        // The token is refreshed on every resume, so a login made on another screen takes effect
        // when the user comes back.
        Token= DataManager.instance(mContext).getToken();

        firstTime = DataManager.instance(mContext).isFirstTime();
        if(firstTime){

            if(Utils.hasWriteStoragePermissionGranted(mContext)){
                Log.d("TAG", "onResume: my Tour fragment first time");
                // The first-time flag is cleared only when the folder deletion succeeds, so a
                // failed deletion is tried again on the next resume.
                if(Utils.deleteDirectory(Utils.mainfolder)){
                    Log.d("TAG", "init: If HOI folder deleted");
                    DataManager.instance(mContext).setIsFirstTime(false);
                }else{
                    Log.d("TAG", "init: else HOI folder not deleted");
                    DataManager.instance(mContext).setIsFirstTime(true);
                }

                // After clearing the folder, the list is reloaded, or rebuilt from saved files
                // when offline.
                if(Utils.isInternetAvailable(mContext)){
                    getMyTourList();
                }else{
                    Utils.displayInternetConnectionMessage(mContext);
                    checkOfflineDataIsAvailable();
                }

            }
            else
            {
                // Request code 4 ties the answer to onRequestPermissionsResult, which clears the
                // folder and loads the list once permission is granted.
                requestPermissions(Utils.WRITE_EXTERNAL_STORAGE_PERMISSION_ARRAY, 4);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only answers to request code 4, sent from onResume or the snackbar action, are handled.
        if (requestCode==4){
            Log.d("TAG", "onRequestPermissionsResult: My Tour Fragment");
            if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED)
            {
                // Clears the folder but leaves the first-time flag set, so the next onResume, now
                // with permission, deletes again and clears the flag once that deletion succeeds.
                Utils.deleteDirectory(Utils.mainfolder);
                if(Utils.isInternetAvailable(mContext)){
                    getMyTourList();
                }else{
                    Utils.displayInternetConnectionMessage(mContext);
                    checkOfflineDataIsAvailable();
                }

            }
            else
            {
                // A true rationale means the system will still show the permission prompt, so the
                // snackbar asks again; otherwise the only route left is the app settings page.
                if(shouldShowRequestPermissionRationale(Utils.WRITE_EXTERNAL_STORAGE_PERMISSION)){
                    Snackbar.make(mainLayout, getResources().getString(R.string.enable_write_storage_permission),Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK",new View.OnClickListener(){
                                @Override
                                public void onClick(View view) {
                                    requestPermissions(Utils.WRITE_EXTERNAL_STORAGE_PERMISSION_ARRAY, 4);
                                }
                            }).show();
                }else{
                    Snackbar.make(mainLayout, getResources().getString(R.string.settings_write_storage_permission),Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK",new View.OnClickListener(){
                                @Override
                                public void onClick(View view) {
                                    // Opens this app's details page in system settings, where
                                    // storage permission can be granted by hand.
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                                    intent.setData(uri);
                                    mContext.startActivity(intent);
                                }
                            }).show();
                }
            }
        }
    }

    /**
     * Posts user id, token and tenant id for the purchased-tour list as request type 101; the
     * progress dialog opened here is closed by the response or error listener.
     */
    public void getMyTourList() {

            try {
                fun.showProgressDialog();
                params = new HashMap<>();
                params.put("user_id", DataManager.instance(mContext).getUserId());
                params.put("token", DataManager.instance(mContext).getToken());
                params.put("tenant_id", "58");
                makeStringRequestWithHeader("https://api.tourguide.example/multitenant/api/web/v5/tourlocation/purchasetourlist", params, 101);
                Log.d("TAG", "getMyTourList: "+DataManager.instance(mContext).getUserId());

            } catch (Exception e) {
                e.printStackTrace();
            }


    }

    /**
     * Posts the same three values for the package list as request type 103 through the package
     * builder, which sends them as headers rather than as a form body.
     */
    public void getMyPackageList() {

           try {
                fun.showProgressDialog();
                params = new HashMap<>();
                params.put("user_id", DataManager.instance(mContext).getUserId());
                params.put("token", DataManager.instance(mContext).getToken());
                params.put("tenant_id", "58");
                makeStringRequestWithHeaderPackage("https://api.tourguide.example/multitenant/api/web/v5/package/purchasepackagelist", params, 103);
                Log.d("TAG", "getMyTourList: "+DataManager.instance(mContext).getUserId());

            } catch (Exception e) {
                e.printStackTrace();
            }


    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stopping the queue halts its dispatchers, so queued requests are no longer sent once the
        // fragment leaves its activity.
        requestQueue.stop();
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onPageSelected(int position) {
        // Resets every dot to the unselected drawable, then highlights the current page; position
        // stays below dotsCount as long as the dots were rebuilt for the adapter now in the pager.
        for (int i1 = 0; i1 < dotsCount; i1++) {
            dots[i1].setImageDrawable(getResources().getDrawable(R.drawable.unselecteditem_dot_white));
        }
        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Rebuilds the indicator from the tour adapter, with one dot per page, 4-pixel side margins
     * and the first dot selected to match setCurrentItem(0); three tours give three dots, and no
     * tours empty the row.
     */
    private void setUiPageViewController() {
       try {

            pager_indicator.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            dotsCount = mAdapter.getCount();
            dots = new ImageView[dotsCount];
            pager_indicator.removeAllViews();
            for (int i = 0; i < dotsCount; i++) {
                dots[i] = new ImageView(mContext);
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.unselecteditem_dot_white));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(4, 0, 4, 0);
                pager_indicator.addView(dots[i], params);
            }
            if (dotsCount > 0) {
                dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
                dots[0].invalidate();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * General POST builder: params go as the form body, user id, token and tenant id go as
     * headers, and the string response is routed on requestType.
     */
    public void makeStringRequestWithHeader(String url, HashMap<String, String> params,int requestType) {

        Log.d("TAG", "url" + url);

         this.params = params;

        StringRequest strReq = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                fun.hideProgressDialog();
                // Tour list: fill the pager, then fetch languages for the filter; the progress
                // dialog shown again here is closed by the language response.
                if(requestType ==101)
                {
                    Log.e("TAG", "response " + response);

                    if (!response.isEmpty()) {
                        try {
                            // true marks online data, which lets setMyTourData show the language
                            // filter when the list is not empty.
                            setMyTourData(response,true);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    if(Utils.isInternetAvailable(mContext)){
                        fun.showProgressDialog();
                        getLanguages();
                    }else{
                        Utils.displayInternetConnectionMessage(mContext);
                    }
                }

                // Device check: a "success" status opens the tour details through the adapter; any
                // other status opens a ticket-code dialog whose input goes to the promo check for
                // the tour tapped last.
                if(requestType==110)
                {
                    Log.e("TAG", "response " + response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A body without a status field throws here; the catch below only prints
                        // it, so nothing changes on screen.
                        if(jsonObject.getString("status").equals("success")){
                            if(mAdapter !=null){
                                mAdapter.gotoTourDetails(false);
                            }
                        }
                        else{
                            salarJungTicketDialog=new SalarJungTicketDialog(mContext, true, new SalarJungTicketDialog.TicketCode() {
                                @Override
                                public void getTicketCode(String input) {
                                    promoCode=input;
                                    try{
                                        if(Utils.isInternetAvailable(mContext)){
                                            checkPromoCode(promoCode,selectedTourId);
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                            salarJungTicketDialog.showSalarJungTicketDialog();
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                // Purchase: the body is not parsed, so any delivered response logs a purchase with
                // the stored status, id and amount, closes the ticket dialog and opens details
                // with true.
                if(requestType==111)
                {
                    Bundle params = new Bundle();
                    params.putString("status", s_status);
                    params.putString("txnid", s_txnid);
                    // s_amount must parse as a decimal; the promo path sets it to "0", so that
                    // route logs a zero-value INR purchase.
                    appEventsLogger.logPurchase(new BigDecimal(s_amount), Currency.getInstance("INR"), params);

                    HashMap<String, Object> eventValue = new HashMap<String, Object>();
                    eventValue.put("af_revenue", s_amount);
                    eventValue.put("af_currency", "INR");
                    AppsFlyerLib.getInstance().trackEvent(mContext, "af_purchase", eventValue);

                    if(salarJungTicketDialog !=null){
                        salarJungTicketDialog.dismissDialog();
                    }

                    if(mAdapter !=null){
                        mAdapter.gotoTourDetails(true);
                    }
                }
                // Promo check: on success the server's pmc_code replaces the typed code, and the
                // tour is bought with status "success", an empty transaction id and amount "0";
                // any other status shows the server's message.
                if(requestType ==112) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status").toString();
                        if(status.equalsIgnoreCase("success")) {
                            JSONObject JObjData = jsonObject.getJSONObject("data");
                            promoCode=JObjData.getString("pmc_code");
                            try {
                                s_txnid = "";
                                s_status = "success";
                                s_amount = "0";
                                if (Utils.isInternetAvailable(mContext)) {
                                    BuyTour(selectedTourId,s_status,s_txnid,promoCode);
                                }
                               else {
                                    Utils.displayInternetConnectionMessage(mContext);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();

                            }
                        }
                        else{
                            String message=jsonObject.getString("message");
                            Utils.displayMessage(mContext,message);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors only close the progress dialog and log one tag per Volley error class;
                // the screen keeps whatever it showed before.
                VolleyLog.e("TAG", "Error: " + error.getMessage());
                fun.hideProgressDialog();

                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.e("error1", error.toString());
                } else if (error instanceof AuthFailureError) {
                    Log.e("error2", error.toString());
                } else if (error instanceof ServerError) {
                    Log.e("error3", error.toString());
                } else if (error instanceof NetworkError) {
                    Log.e("error5", error.toString());
                } else if (error instanceof ParseError) {
                    Log.e("error6", error.toString());
                } else {
                    Log.e("error7", error.toString());
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Returns this call's params argument captured by the anonymous class, so a later
                // write to the params field does not change a request already built.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Header values are read from DataManager when Volley sends the request, not when
                // it is built.
                Map<String, String> headers = new HashMap<>();
               headers.put("user_id", DataManager.instance(mContext).getUserId());
                headers.put("token", DataManager.instance(mContext).getToken());
                headers.put("tenant_id", "58");

                return headers;
            }
        };
        // Caching is off so every call reaches the server; the policy gives a 40000 ms timeout
        // with zero retries, so a slow server yields one TimeoutError after about 40 seconds.
        strReq.setShouldCache(false);
        strReq.setRetryPolicy(new DefaultRetryPolicy(40000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(strReq);
    }

    /**
     * Package builder: getHeaders returns the params map itself, so user_id, token and tenant_id
     * travel as headers and no form body is sent; every response goes to setMyPackageData whatever
     * requestType is.
     */
    public void makeStringRequestWithHeaderPackage(String url, HashMap<String, String> params,int requestType) {

        Log.d("TAG", "url" + url.toString());

        this.params = params;

        StringRequest strReq = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                fun.hideProgressDialog();
                Log.e("TAG", "response @@@@" + response);
                // An empty body leaves the screen in its loading state; parse failures in
                // setMyPackageData are caught here.
                if (!response.isEmpty()) {
                    try {
                        setMyPackageData(response);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("TAG", "Error: " + error.getMessage());
                fun.hideProgressDialog();

                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.e("error1", error.toString());
                } else if (error instanceof AuthFailureError) {
                    Log.e("error2", error.toString());
                } else if (error instanceof ServerError) {
                    Log.e("error3", error.toString());
                } else if (error instanceof NetworkError) {
                    Log.e("error5", error.toString());
                } else if (error instanceof ParseError) {
                    Log.e("error6", error.toString());
                } else {
                    Log.e("error7", error.toString());
                }
            }
        }) {
            public Map<String, String> getHeaders() throws AuthFailureError {
                return params;
            }
        };
        strReq.setShouldCache(false);
        strReq.setRetryPolicy(new DefaultRetryPolicy(40000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(strReq);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.filter_tour_menu,menu);
        for(int i = 0; i <menu.size();i++){
            Drawable drawable = menu.getItem(i).getIcon();
            if(drawable != null) {
                // mutate gives this icon its own state, so the white tint does not spread to other
                // users of the same drawable resource.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The filter item marks the language whose native name matches filterLanguage, unchecks
        // the rest, and opens the picker with this fragment as the listener for the choice.
        switch (item.getItemId()) {
            case R.id.ic_filter_Tour:
                // The temp list holds the same Languages objects, so the checked flags also change
                // in arrLanguages; if languages never loaded, the picker gets an empty list.
                arrLanguagesTemp = new ArrayList<>();
                Log.d("TAG", "onOptionsItemSelected: SelectedLanguages==>" + filterLanguage);
                Languages languagesTemp = null;
                if (arrLanguages != null) {
                    for (int i = 0; i < arrLanguages.size(); i++) {
                        languagesTemp = arrLanguages.get(i);
                        if (languagesTemp.getLanguage_nativename().equalsIgnoreCase(filterLanguage)) {
                            languagesTemp.setChecked(true);
                        } else {
                            languagesTemp.setChecked(false);
                        }
                        arrLanguagesTemp.add(languagesTemp);
                    }
                }
                LanguagePickerDialog languagePickerDialog = new LanguagePickerDialog(mContext, R.style.DialogSlideAnim, this, arrLanguagesTemp);
                languagePickerDialog.show();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Item 0 of the inflated filter menu shows only while isLanguageFilterReq holds; callers
        // set the flag and then call invalidateOptionsMenu to reach this.
        if(isLanguageFilterReq) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }
    }
    ArrayList<Languages> arrLanguages,arrLanguagesTemp;
    /**
     * Sends whatever map the params field holds; called after the tour-list response, that is the
     * user_id, token and tenant_id map.
     */
    public void getLanguages() {
        makeStringRequestForLanguage("https://api.tourguide.example/multitenant/api/web/v5/user/language",params,102);
    }


    /**
     * Language builder: the tenant id is the only header and params is the body; a success status
     * replaces arrLanguages, any other status shows the server message, and requestType is not
     * read.
     */
    public void makeStringRequestForLanguage(String url, HashMap<String, String> params,int requestType) {

        Log.d("TAG", "url" + url.toString());

        this.params = params;

        StringRequest strReq = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                fun.hideProgressDialog();
                Log.e("Tag", "response " + response);

                if (!response.isEmpty()) {
                    try {

                        fun.hideProgressDialog();
                        Log.d("TAG", "onTaskComplete: language==>"+response);
                        // Gson maps the body onto LanguageResponse; a parse failure is caught
                        // below, and arrLanguages keeps its old value.
                        LanguageResponse languageResponse = new Gson().fromJson(response, LanguageResponse.class);
                        if (languageResponse.getStatus().equalsIgnoreCase("success")) {
                            arrLanguages=languageResponse.getData();
                        } else {
                            Utils.displayMessage(mContext, languageResponse.getMessage());
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("TAG", "Error: " + error.getMessage());
                fun.hideProgressDialog();

                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.e("error1", error.toString());
                } else if (error instanceof AuthFailureError) {
                    Log.e("error2", error.toString());
                } else if (error instanceof ServerError) {
                    Log.e("error3", error.toString());
                } else if (error instanceof NetworkError) {
                    Log.e("error5", error.toString());
                } else if (error instanceof ParseError) {
                    Log.e("error6", error.toString());
                } else {
                    Log.e("error7", error.toString());
                }
            }
        }) {
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("tenant_id", "58");
                return headers;
            }
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        strReq.setShouldCache(false);
        strReq.setRetryPolicy(new DefaultRetryPolicy(40000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(strReq);
    }

    /**
     * Language id last applied; choosing the same id again skips the re-sort.
     */
    String selectedLanguageID;
    @Override
    public void onchangeLanguageListner(String language_id,String language_code,String language_label,String language_nativename) {
        filterLanguage=language_nativename;
        // Same id as before: only filterLanguage changes, and the pager is left as it is.
        if(language_id.equalsIgnoreCase(selectedLanguageID)){

        }else{
            selectedLanguageID = language_id;

            // Tours in the chosen language come first, then tours in English, then the rest
            Comparator<TourDetailsData> comparator = new Comparator<TourDetailsData>() {
                @Override
                public int compare(TourDetailsData tourDetailsData, TourDetailsData t1) {
                    return rank(tourDetailsData) - rank(t1);
                }

                int rank(TourDetailsData tourDetailsData) {
                    if (tourDetailsData.getLanguage_id().equalsIgnoreCase(language_id))
                        return 0;
                    else if (tourDetailsData.getLanguage_name().equalsIgnoreCase("english"))
                        return 1;
                    else
                        return 2;
                }
            };

            // Collections.sort is stable, so tours with the same rank keep server order; with
            // chosen id 3, tours A (English), B (id 3) and C (other) rank 1, 0 and 2 and come out
            // B, A, C.
            Collections.sort(arrRecommendateDatas,comparator);

            if(arrRecommendateDatas.size()>0){
                // A new adapter is built because its constructor takes the first tour's id and
                // media timestamp, which can change with the new order; the dots are rebuilt to
                // match.
                mAdapter = new ViewPagerAdapter(mContext, arrRecommendateDatas, arrRecommendateDatas.get(0).getTour_id(), arrRecommendateDatas.get(0).getMedia_last_updated_ms(),tourClick);
                intro_images.setAdapter(mAdapter);
                intro_images.setCurrentItem(0);
                intro_images.setOnPageChangeListener(MyTourFragment.this);
                setUiPageViewController();
            }
        }
    }

    /**
     * Offline fallback, run only when Utils.checkMainFolder returns false: a null file list does
     * nothing, an empty one shows a message, and otherwise each saved file is read as one tour
     * response.
     */
    public void checkOfflineDataIsAvailable(){
        if(!Utils.checkMainFolder(Utils.mainfolder)){
            List<File> files=Utils.getListFiles(Utils.mainfolder);
            if(files !=null){
                if(files.size()==0){
                    Utils.displayMessage(mContext,"No offline tour found..");
                }else{
                    try{
                        JSONObject jsonObject=new JSONObject();
                        JSONArray jsonArray=new JSONArray();
                        for(int i=0;i<files.size();i++){
                            String data=Utils.readFromFile(files.get(i));
                            // Keeps the raw first element of the file's data array, so the rebuilt
                            // list holds at most one tour per file, in its saved JSON form.
                            JSONObject jsonObjectArray=new JSONObject(data).getJSONArray("data").getJSONObject(0);
                            TourDetailResponse tourDetailResponse = new Gson().fromJson(data, TourDetailResponse.class);
                            // Files whose status is not success add nothing.
                            if (tourDetailResponse.getStatus().equalsIgnoreCase("success")) {
                                ArrayList<TourDetailsData> tourDetailsDatas = new ArrayList<>();
                                tourDetailsDatas.clear();
                                tourDetailsDatas = tourDetailResponse.getData();
                                // Keep paid tours that are free or not yet expired
                                if(tourDetailsDatas.get(0).getIs_paid().equalsIgnoreCase("1")){
                                    // A non-free paid tour is kept only when getDaysDifference
                                    // returns a non-empty string; free paid tours are kept
                                    // whatever the expiry.
                                    String days=TourDetails.getDaysDifference(tourDetailsDatas.get(0).getExpiry_date());
                                    if(tourDetailsDatas.get(0).getIs_free().equalsIgnoreCase("1"))
                                        jsonArray.put(jsonObjectArray);
                                    else{
                                        if(!days.isEmpty())
                                            jsonArray.put(jsonObjectArray);
                                    }
                                }
                            }
                        }
                        // Wraps the kept tours in the same status, message and data shape as the
                        // server's list, so setMyTourData parses both alike; passing false keeps
                        // the language filter hidden offline.
                        jsonObject.put("status","success");
                        jsonObject.put("message","Purchase Tour List");
                        jsonObject.put("data",jsonArray);
                        Log.d("TAG", "checkOfflineDataIsAvailable: MyTourData==>"+jsonObject.toString());
                        setMyTourData(jsonObject.toString(),false);

                    }catch (Exception e){
                        // An exception from any one file ends the whole loop before setMyTourData,
                        // so no list is shown.
                        e.printStackTrace();
                    }

                }
            }
        }
    }
    ArrayList<TourDetailsData> arrRecommendateDatas;
    /**
     * Parses a tour-list JSON string, online or rebuilt offline, into the pager; the boolean
     * parameter shadows the field and decides whether the filter item shows when the list is not
     * empty.
     */
    public void setMyTourData(String myTourJsonResponse,boolean isLanguageFilterReq){
        fun.hideProgressDialog();
        TourDetailResponse  tourDetailResponse;

        try {
            // The tour toggle is marked selected even on the offline path, where no click set it.
            imgPackages.setImageResource(R.mipmap.btn_mytour_package);
            imgTour.setImageResource(R.mipmap.btn_mytour_tour_sel);
            Gson gson = new Gson();
            tourDetailResponse = gson.fromJson(myTourJsonResponse, TourDetailResponse.class);
            if (tourDetailResponse.getStatus().equalsIgnoreCase("success")) {
                relViewPager.setVisibility(View.VISIBLE);
                relNoMyTours.setVisibility(View.GONE);
                // The field is replaced so onchangeLanguageListner sorts the list now shown.
                arrRecommendateDatas = new ArrayList<>();
                arrRecommendateDatas = tourDetailResponse.getData();

                String mediaLastUpdatedMS = arrRecommendateDatas.size()==0 ? "" : arrRecommendateDatas.get(0).getMedia_last_updated_ms();

                // An empty list passes empty strings for the first tour's id and timestamp, so the
                // adapter is still set and the dot row is cleared.
                mAdapter = new ViewPagerAdapter(mContext, arrRecommendateDatas, arrRecommendateDatas.size()==0 ? "" : arrRecommendateDatas.get(0).getTour_id(), mediaLastUpdatedMS,tourClick);
                intro_images.setAdapter(mAdapter);
                intro_images.setCurrentItem(0);
                intro_images.setOnPageChangeListener(MyTourFragment.this);
                setUiPageViewController();

                // Empty list: back to the empty-state panel, and the filter is hidden.
                if(arrRecommendateDatas.size()==0){
                    relViewPager.setVisibility(View.GONE);
                    relNoMyTours.setVisibility(View.VISIBLE);
                    this.isLanguageFilterReq=false;
                    getActivity().invalidateOptionsMenu();
                }
                else{
                    if(isLanguageFilterReq){
                        this.isLanguageFilterReq=true;
                    }else{
                        this.isLanguageFilterReq=false;
                    }
                    getActivity().invalidateOptionsMenu();
                }
            } else {

                tourDetailResponse.getAuth_failed().equalsIgnoreCase("1");
                relViewPager.setVisibility(View.GONE);
                relNoMyTours.setVisibility(View.VISIBLE);
                Log.d("MSG", "setMyTourData:@@ "+tourDetailResponse.getMessage());
                // Non-success status: the server's message replaces the empty-state text.
                txtlblNotours.setText(tourDetailResponse.getMessage());

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as setUiPageViewController but for the package adapter; it shares dots and dotsCount,
     * so onPageSelected works for whichever adapter the pager holds.
     */
    private void setUiPageViewControllerForPackages() {
       try {

           pager_indicator.setVisibility(View.VISIBLE);
           mPackageAdapter.notifyDataSetChanged();
            dotsCount = mPackageAdapter.getCount();
            dots = new ImageView[dotsCount];
            pager_indicator.removeAllViews();
            for (int i = 0; i < dotsCount; i++) {
                dots[i] = new ImageView(mContext);
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.unselecteditem_dot_white));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(4, 0, 4, 0);
                pager_indicator.addView(dots[i], params);
            }
            if (dotsCount > 0) {
                dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
                dots[0].invalidate();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
      /**
       * Parses the package list; the local list shadows the tour field, so arrRecommendateDatas
       * keeps the last tour list for the language sort.
       */
      public void setMyPackageData(String myTourJsonResponse){
        fun.hideProgressDialog();
          imgPackages.setImageResource(R.mipmap.btn_mytour_package_sel);
          imgTour.setImageResource(R.mipmap.btn_mytour_tour);
        Gson gson = new Gson();
        PackagesResponse packagesResponse = gson.fromJson(myTourJsonResponse, PackagesResponse.class);
        if (packagesResponse.getStatus().equalsIgnoreCase("success")) {
            fun.hideProgressDialog();
            relViewPager.setVisibility(View.VISIBLE);
            pager_indicator.setVisibility(View.VISIBLE);
            relNoMyTours.setVisibility(View.GONE);
            ArrayList<Packages> arrRecommendateDatas = new ArrayList<>();
            arrRecommendateDatas = packagesResponse.getData();

            // The flag is already false from the click handler, which refreshed the menu before
            // sending the request.
            isLanguageFilterReq=false;
            mPackageAdapter = new PackageViewPagerAdapter(mContext, arrRecommendateDatas, null, true);
            intro_images.setAdapter(mPackageAdapter);
            intro_images.setCurrentItem(0);
            intro_images.setOnPageChangeListener(MyTourFragment.this);

            setUiPageViewControllerForPackages();

        } else {
            // Non-success status: hides the pager and dots and shows the server's message in the
            // empty-state panel.
            pager_indicator.setVisibility(View.GONE);
            relViewPager.setVisibility(View.GONE);
            txtlblNotours.setVisibility(View.VISIBLE);
            txtlblNotours.setText(packagesResponse.getMessage());
            relNoMyTours.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Tap listener handed to ViewPagerAdapter; it stores the tapped id so the promo and purchase
     * requests can reuse it.
     */
    SelectedTourViewPager.TourClick tourClick=new SelectedTourViewPager.TourClick() {
        @Override
        public void onTourClick(String tour_id) {
            selectedTourId=tour_id;
            // These tours need a device check before opening
            if(tour_id.equals("997") || tour_id.equals("1033") || tour_id.equals("1044")){
                // Without a session, the saved folder is deleted and a login prompt is shown
                // instead of the device check.
                String session_id = DataManager.instance(mContext).getToken();
                if (session_id.length() != 0 && !session_id.isEmpty()) {
                    checkDevice(tour_id);
                } else {
                    Utils.deleteDirectory(Utils.mainfolder);
                    fun.LoginAlert(getResources().getString(R.string.app_name), "Would you like to login?");
                }

            }else{
                // Other tours open directly; mAdapter is the tour adapter set by setMyTourData or
                // the language re-sort.
                mAdapter.gotoTourDetails(false);
            }
        }
    };

    /**
     * Posts tour id, device id and platform as request type 110; the map is local, but
     * makeStringRequestWithHeader also stores it in the params field.
     */
    public void checkDevice(String selectedTourId){

        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("tour_id", selectedTourId);
            params.put("device_id", Utils.getDevieId(mContext));
            params.put("device","android");
            makeStringRequestWithHeader("https://api.tourguide.example/multitenant/api/web/v7/tourlocation/check-device", params, 110);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts a purchase as type 111 with payment status, transaction id, promo code and device id;
     * the promo success path calls it with "success" and an empty transaction id.
     */
    public void BuyTour(final String selectedTourId, String s_status, String s_txnid, String promoCode) {

        try {
            params = new HashMap<>();
            params.put("tour_id", selectedTourId);
            params.put("payment_status", s_status);
            params.put("transaction_id", s_txnid);
            params.put("pmc_code", promoCode);
            params.put("device_id", Utils.getDevieId(mContext));

            makeStringRequestWithHeader("https://api.tourguide.example/multitenant/api/web/v5/tourlocation/buytour", params, 111);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts the typed code with the tour id and platform as type 112; a success response leads to
     * BuyTour, and any other status shows the server's message.
     */
    public void checkPromoCode(String input,String selectedTourId) {
        try {
            params = new HashMap<>();
            params.put("tour_id", selectedTourId);
            params.put("pmc_code", input);
            params.put("pmcgn_platform", "Android");
            makeStringRequestWithHeader("https://api.tourguide.example/multitenant/api/web/v5/promo/check", params, 112);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
