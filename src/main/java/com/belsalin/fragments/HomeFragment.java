/*
 * Shows the device's surroundings on a map with nearby points of interest and tour routes loaded
 * from a web service, and can switch to a list of cities through the options menu. onCreate builds
 * the location client; onResume and onConnected read a location and pass it to handleNewLocation,
 * which stores the coordinates and calls getNearByPoint. getNearByPoint posts the request, and the
 * response listener draws either setNearByData plus setPolylines or setNearByDatawhenNoData. When
 * the camera stops moving, another request is made for the map centre. Tapping a point of
 * interest's info window runs getPOIData and then customPOIPopup, which plays audio through the
 * shared MediaPlayer mp while mUpdateTimeTask polls its progress on mHandler. Several fields are
 * shared across these paths: latitude and longitude, arrPoIData, params, the view and the
 * isWebServiceCalledCurrently guard.
 */
package com.belsalin.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.belsalin.Adapter.POIViewPagerAdapter;
import com.belsalin.Adapter.RecyclerViewAdapter;
import com.belsalin.R;
import com.belsalin.api.RequestListener;
import com.belsalin.customclasses.GPSTracker;
import com.belsalin.customclasses.PermissionDialog;
import com.belsalin.customclasses.pausePlayer;
import com.belsalin.databinding.FragmentHomeBinding;
import com.belsalin.model.CityResponse;
import com.belsalin.model.HomeTourPoint;
import com.belsalin.model.NearByData;
import com.belsalin.model.NearByTours;
import com.belsalin.model.POIData;
import com.belsalin.model.POIMedia;
import com.belsalin.model.TourPoint;
import com.belsalin.ui.LoginActivity;
import com.belsalin.ui.NavigationDrawerActivity;
import com.belsalin.ui.SplashActivity;
import com.belsalin.ui.TourDetails;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.ThemeChanger;
import com.belsalin.utils.Utils;
import com.joooonho.SelectableRoundedImageView;
import com.rey.material.widget.ProgressView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * The fragment is itself the listener for the map, the location client, the settings check, the
 * image pager, the audio seek bar and camera events, so each setter in this class passes `this`
 * instead of building separate listener objects.
 */
public class HomeFragment extends Fragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, ViewPager.OnPageChangeListener, SeekBar.OnSeekBarChangeListener, ResultCallback<LocationSettingsResult>, pausePlayer,GoogleMap.OnCameraMoveStartedListener,GoogleMap.OnCameraMoveListener,GoogleMap.OnCameraMoveCanceledListener,GoogleMap.OnCameraIdleListener,GoogleMap.OnCameraChangeListener {

    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RequestListener listener;
    /**
     * The queue of every request this fragment sends. onCreate makes and starts it, with its
     * dispatcher threads, and onDetach stops them.
     */
    RequestQueue requestQueue;
    /**
     * The request body map shared by all the request builders. getNearByPoint and suggestedCity
     * replace it, and the builders also assign their argument to it, so it always holds the body
     * of the most recent request.
     */
    HashMap<String, String> params;
    public static String TAG = "HomeFragment";
    private LinearLayoutManager lLayout;
    private String mParam1;
    private String mParam2;
    /**
     * The root view this instance created last. onCreateView detaches it from any parent it still
     * has before inflating a new one.
     */
    public View view;
    /**
     * Flipped by every call to onPrepareOptionsMenu. When it is true on entry, the city list is
     * shown and it becomes false. When it is false, the map is shown and it becomes true. The
     * first preparation therefore shows the map and leaves it true.
     */
    boolean isGridSelected = false;
    Function fun;
    private ViewPager intro_imagesDetails;
    SupportMapFragment mapFrag;
    FragmentHomeBinding binding;
    private LinearLayout pager_indicator;
    /**
     * Page indicator images, one per slide in the POI popup. setUiPageViewController fills them
     * and onPageSelected updates them, and dotsCount is the array length.
     */
    private ImageView[] dots;
    private int dotsCount;
    private POIViewPagerAdapter mAdapter;
    Context mContext;
    RelativeLayout relative_map;
    RecyclerView recyclePOIList;
    GoogleMap mGoogleMap;
    FloatingActionButton btnRefreshMap;
    /**
     * The points of interest from the last successful nearby response. setNearByData builds
     * markers from it, and getPOIData searches it by location id to find the media for a tapped
     * marker.
     */
    ArrayList<POIData> arrPoIData = new ArrayList<POIData>();
    /**
     * The tours from the last successful nearby response. Each tour's point list is drawn by
     * setPolylines.
     */
    ArrayList<NearByTours> arrNearByTourses;
    ArrayList<LatLng> points = null;
    PolylineOptions lineOptions = null;
    /**
     * Ten percent of the screen width in pixels, truncated by the int cast. For example, 1080 px
     * gives 108.
     */
    int padding;
    ArrayList<POIMedia> arrPOIMedia;
    RecyclerViewAdapter rcAdapter;
    ProgressDialog pd;
    private MediaPlayer mp;
    RelativeLayout llNoPOIAvailable;
    AlertDialog noPOIAlertDialog = null;
    ImageView imgCloseDialogue;
    private TextView songCurrentDurationLabel;
    private TextView songTotalDurationLabel;
    /**
     * Step sizes in milliseconds for the popup's forward and backward buttons, so each press moves
     * playback by 5 seconds.
     */
    private int seekForwardTime = 5000;
    private int seekBackwardTime = 5000;
    TextView txtCheckAvailability;
    TextView txtSuggestYourCity;
    LatLngBounds.Builder latlngBound;
    /**
     * The marker for the user's own position. onLocationChanged removes it before a new location
     * is handled.
     */
    Marker mCurrLocationMarker;
    HashMap<Marker, String> markers;
    /**
     * Created when the fragment object is created, so it posts mUpdateTimeTask back to the thread
     * that created the fragment.
     */
    private Handler mHandler = new Handler();
    GPSTracker gps;
    /**
     * A scratch object that the marker builders overwrite with a fresh instance before tagging
     * each marker. Each marker keeps its own instance through setTag.
     */
    HomeTourPoint objHomeTourPoint = new HomeTourPoint();
    ArrayList<HomeTourPoint> arrHomeTourPoints;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Guard that allows only one nearby-points request at a time. getNearByPoint sets it, and both
     * the success and the error listeners of the nearby request builders clear it, so a
     * camera-idle event that arrives while a request is running is dropped.
     */
    boolean isWebServiceCalledCurrently = false;
    Location mLastLocation;
    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    protected LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Request code passed to startResolutionForResult in onResult and matched in onActivityResult.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    PendingResult<LocationSettingsResult> result;
    LocationManager locationManager;
    /**
     * The last device coordinates accepted by handleNewLocation. They place the user marker and
     * are the body of the request sent when the refresh button is pressed.
     */
    double latitude, longitude;
    PermissionDialog permissionDialog;
    static final int REQUEST_LOCATION = 199;
    /**
     * Read from DataManager in onCreateView and sent as language_id with every nearby-points
     * request.
     */
    String selectedLanguageID = "";
    int width, height;
    private SeekBar songProgressBar;

    /**
     * Stores both strings in the arguments Bundle, so they survive the fragment being recreated
     * and are restored in onCreate.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the request queue, the location client and the request before any view exists.
     * buildGoogleApiClient also starts connecting, so onConnected can run as soon as the connection
     * completes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Required for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this
        // fragment.
        setHasOptionsMenu(true);
        requestQueue = Volley.newRequestQueue(getActivity());
        buildGoogleApiClient();
        createLocationRequest();
        Log.d("Home", "onCreate: ");
    }

    /**
     * onPause disconnects the client, so it is reconnected here. connect() is asynchronous, so
     * isConnected is usually false at this point and the location is then handled later by
     * onConnected. Any exception is logged and ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("Home", "onResume: ");
        try {
            mGoogleApiClient.connect();
            if (mGoogleApiClient.isConnected()) {
                Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                handleNewLocation(mLastLocation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Inflates the layout through data binding, checks location permission or the GPS provider,
     * requests the map asynchronously and wires up the buttons. All of this runs inside one try
     * block, so if a step fails the remaining steps are skipped and the view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();

        // Detaches the view kept in the field from its old parent. Without this, the old root
        // could still belong to a parent while a new one is being created.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }

        try {
            width = getResources().getDisplayMetrics().widthPixels;
            height = getResources().getDisplayMetrics().heightPixels;
            padding = (int) (width * 0.10);

            // The attachToParent argument is false because the fragment manager adds the returned
            // root to the container itself.
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
            view = binding.getRoot();

            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

            // On API 23 and above, checkLocationPermission both asks for the runtime permission
            // and checks GPS. Older versions grant permissions at install time, so only the GPS
            // provider is checked there.
            if (Build.VERSION.SDK_INT >= 23) {
                checkLocationPermission();
            } else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showGPSDisabledAlertToUser();
            }
            relative_map = view.findViewById(R.id.relative_map);
            // The map is a child fragment of this layout, so it is looked up with the child
            // fragment manager. getMapAsync later calls onMapReady, which sets mGoogleMap.
            mapFrag = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.googleMap);
            mapFrag.getMapAsync(this);

            btnRefreshMap = view.findViewById(R.id.refreshMap);
            recyclePOIList = view.findViewById(R.id.recycler_view);
            llNoPOIAvailable = view.findViewById(R.id.llNoPOIAvailable);
            txtCheckAvailability = view.findViewById(R.id.btnCheckAvailablity);
            txtCheckAvailability.setBackgroundColor(ThemeChanger.getInstance().getColor());
            txtSuggestYourCity = view.findViewById(R.id.btnSuggestyourcity);
            imgCloseDialogue = view.findViewById(R.id.imgCloseDialogue);
            selectedLanguageID = DataManager.instance(mContext).getLanguageID();
            /*
            Refresh Map button click listener
             */
            btnRefreshMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads points for the stored device coordinates. isCurrentLocation is true,
                    // so the camera is fitted to the results again.
                    if (Utils.isInternetAvailable(mContext)) {
                        getNearByPoint(latitude, longitude, true);
                    } else {
                        Utils.displayInternetConnectionMessage(mContext);
                    }
                }
            });
            // Suggesting a city needs a logged-in user. An empty token opens LoginActivity.
            // Otherwise the suggestion dialog opens and the "no POI" banner is hidden.
            txtSuggestYourCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strToken = DataManager.instance(mContext).getToken();
                    if (strToken.length() == 0 || strToken.isEmpty()) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        try {
                            showNOPOIDialog(mContext);
                            llNoPOIAvailable.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            });
            // Only hides the "no POI" banner. Because Utils.isNoCityPopupshowed is already set,
            // the banner is not shown again by later empty responses.
            imgCloseDialogue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llNoPOIAvailable.setVisibility(View.GONE);
                }
            });
            // Setting isGridSelected to true and invalidating the menu makes the next
            // onPrepareOptionsMenu switch to the city list and load it.
            txtCheckAvailability.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isGridSelected = true;
                    getActivity().invalidateOptionsMenu();
                    llNoPOIAvailable.setVisibility(View.GONE);
                }
            });
            /*
            Set Layout Manager for the city list
             */
            lLayout = new LinearLayoutManager(mContext);
            // The city list uses a vertical linear layout. Its adapter is set only when
            // getCitylist returns successfully.
            recyclePOIList.setLayoutManager(lLayout);

            //Initialized MediaPlayer
            mp = new MediaPlayer();
            // fun provides showProgressDialog and hideProgressDialog, which every request in this
            // class calls before sending and when a reply or an error arrives.
            fun = new Function(mContext);
            pd = new ProgressDialog(mContext);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Asks the user to turn GPS on. The dialog cannot be cancelled by tapping outside it, so only
     * its two buttons close it.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder
                .setMessage(getString(R.string.msg_gps))
                .setCancelable(false)
                .setPositiveButton("Settings",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(
                                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                                // After the settings screen is opened, the map is requested again.
                                // When it is ready, a new client is built and the built-in
                                // my-location layer is turned on, but on API 23 and above only if
                                // fine location is granted.
                                mapFrag.getMapAsync(new OnMapReadyCallback() {
                                    @Override
                                    public void onMapReady(GoogleMap googleMap) {
                                        mGoogleMap = googleMap;
                                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                                        if (Build.VERSION.SDK_INT >= 23) {

                                            if (ContextCompat.checkSelfPermission(mContext,
                                                    Manifest.permission.ACCESS_FINE_LOCATION)
                                                    == PackageManager.PERMISSION_GRANTED) {
                                                buildGoogleApiClient();
                                                mGoogleMap.setMyLocationEnabled(true);
                                            }
                                        } else {
                                            buildGoogleApiClient();
                                            mGoogleMap.setMyLocationEnabled(true);
                                        }

                                    }
                                });

                            }
                        });
        // Cancel only closes the dialog. The map stays on the default camera until a location
        // arrives some other way.
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // The alert is created and shown before Utils.setDialogThemeColor receives it.
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
        Utils.setDialogThemeColor(alert);
    }

    /**
     * Stops location updates and disconnects while the fragment is not in the foreground. onResume
     * reconnects.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause:");
        // removeLocationUpdates needs a connected client, so both calls are skipped while the
        // client is still connecting or already disconnected.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Each call replaces mGoogleApiClient with a new client that reports to this fragment and
     * starts connecting it. onCreate, onMapReady and the GPS dialog all call it, so the field
     * always holds the client created last. The client it replaces stops its location updates
     * and disconnects first, as in onPause.
     */
    protected synchronized void buildGoogleApiClient() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected())
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Removes the pending progress poll before releasing the player, so mUpdateTimeTask does not
     * run against it afterwards, and stops the request queue's threads. mp is null if the popup
     * was closed last, and any exception from release is caught and logged.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Log.d(TAG, "onDetach: ");
            mHandler.removeCallbacks(mUpdateTimeTask);
            requestQueue.stop();
            mp.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Runs when the location client connects. With internet access and fine-location permission it
     * starts updates every second, reads the last known location and passes it to
     * handleNewLocation. Without internet nothing is requested, and a later refresh tap or
     * camera-idle event loads the points instead.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // Get last known recent location.
        try {
            // The request is rebuilt here so that a client created by buildGoogleApiClient from
            // onMapReady or the GPS dialog uses the same one-second settings.
            if (Utils.isInternetAvailable(mContext)) {
                createLocationRequest();
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {

                    //get current location

                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                    // The fused provider's cached fix is used straight away, so points are loaded
                    // without waiting for the first update. Any exception on this path is caught
                    // by the outer try.
                    Location mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                    Log.d(TAG, "onRequestPermissionsResult: latitude" + mCurrentLocation.getLatitude());
                    Log.d(TAG, "onRequestPermissionsResult: longitude" + mCurrentLocation.getLongitude());
                    Log.d(TAG, "onConnected==> handleNewLocation");
                    handleNewLocation(mCurrentLocation);

                }
            }
            Log.d(TAG, "onConnected: ");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for high-accuracy fixes every 1000 ms and accepts them no faster than every 1000 ms.
     * Updates are removed again in setNearByData, setNearByDatawhenNoData and onPause.
     */
    public void createLocationRequest() {
        try {
            mLocationRequest = new LocationRequest();
            // With the interval and the fastest interval both at 1000 ms, updates come at most
            // once a second even if other apps ask for faster ones.
            mLocationRequest.setInterval(1000);
            mLocationRequest.setFastestInterval(1000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * If Play services offers a resolution, it is started with request code 9000. Otherwise the
     * error code is only logged.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // onActivityResult in this class only acts on REQUEST_CHECK_SETTINGS, so a result for code
        // 9000 is not handled here.
        if (connectionResult.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(getActivity(), 9000);

            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG, "Location services connection failed with code " + connectionResult.getErrorCode());
        }
    }

    /**
     * Keeps the newest fix and removes the old user marker before redrawing. Both marker builders
     * remove location updates once they have drawn, so this normally fires only until the first
     * nearby response has been drawn.
     */
    @Override
    public void onLocationChanged(Location location) {
        mLastLocation = location;
        // The marker is null before the first draw, and remove is only called on a marker that
        // exists.
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker.remove();
        }
        Log.d(TAG, "onLocationChanged: ");
        handleNewLocation(location);

    }

    /**
     * Turns a fix into a screen update. It reverse-geocodes the city name for the action bar
     * title, stores the coordinates and requests nearby points with a camera fit. The host
     * activity must be a NavigationDrawerActivity, because the title is set through a cast.
     */
    private void handleNewLocation(Location location) {
        Log.d(TAG, location.toString());
        // getCityName returns "" when geocoding fails, so the title becomes blank instead of
        // failing.
        String cityName = getCityName(location.getLatitude(), location.getLongitude());
        ((NavigationDrawerActivity) getActivity()).setActionBarTitle(cityName);
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        Log.d(TAG, "handleNewLocation: " + latitude);
        Log.d(TAG, "handleNewLocation: " + longitude);
        // Without a connection the coordinates are still stored, so a later refresh tap can use
        // them.
        if (Utils.isInternetAvailable(mContext)) {
            getNearByPoint(latitude, longitude, true);
        } else {
            Utils.displayInternetConnectionMessage(mContext);
        }

    }

    /**
     * Redraws the map for a successful nearby response. It clears everything, adds the user
     * marker, then adds one marker per point of interest tagged with a HomeTourPoint. If
     * isCurrentLocation is true, it fits the camera to all of them. The caller draws tour
     * polylines after this call, so they are not removed by the clear.
     */
    public void setNearByData(boolean isCurrentLocation) {
        // clear() removes every marker and polyline, including routes from the previous response,
        // so nothing from earlier results remains.
        mGoogleMap.clear();
        ArrayList<LatLng> points = new ArrayList<LatLng>();
        llNoPOIAvailable.setVisibility(View.GONE);
        LatLng endPoint = new LatLng(latitude, longitude);
        MarkerOptions markerOptions1 = new MarkerOptions();
        markerOptions1.position(endPoint);
        markerOptions1.title("Current Position");
        markerOptions1.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_marker_user));
        // The user marker is left untagged. The marker click listener below hides info windows for
        // untagged markers.
        mCurrLocationMarker = mGoogleMap.addMarker(markerOptions1);
        markers = new HashMap<Marker, String>();
        // The loop runs over arrPoIData. Zero points of interest leave only the user marker.
        for (int i = 0; i < arrPoIData.size(); i++) {
            objHomeTourPoint = new HomeTourPoint();
            // Coordinates arrive as strings and are parsed here. A value that is not a number
            // throws NumberFormatException, which the response listener's catch absorbs, and the
            // markers already added stay on the map.
            LatLng point = new LatLng(Double.parseDouble(arrPoIData.get(i).getLocation_latitude()), Double.parseDouble(arrPoIData.get(i).getLocation_longitude()));
            points.add(point);
            objHomeTourPoint.setId(arrPoIData.get(i).getLocation_id());
            objHomeTourPoint.setThumbUrl(arrPoIData.get(i).getThumb_url());
            objHomeTourPoint.setDesc(arrPoIData.get(i).getDescription());
            objHomeTourPoint.setMusicUrl(arrPoIData.get(i).getAudio_url());
            objHomeTourPoint.setName(arrPoIData.get(i).getLocation_name());
            objHomeTourPoint.setLatLng(point);
            // isPOI true sends taps on this marker's info window to getPOIData. showInfoWindow
            // true lets the marker click listener open the window.
            objHomeTourPoint.setPOI(true);
            objHomeTourPoint.setShowInfoWindow(true);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(point);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker1));
            Marker m = mGoogleMap.addMarker(markerOptions);
            // The tag is the only link from a marker back to its data. The click listeners and
            // CustomInfoWindowAdapter all read it.
            m.setTag(objHomeTourPoint);
        }
        // Only location-driven requests refit the camera. Camera-idle requests pass false, because
        // an animated refit would end in another camera-idle event and trigger yet another
        // request. Example: three points of interest plus the user give four points, so resize
        // fits bounds. With no points of interest the single user point is shown at zoom 16.
        if(isCurrentLocation) {
            points.add(endPoint);
            resize(points);
        }
        // After the first successful draw, continuous updates are no longer needed. Later reloads
        // come from the refresh button, camera movement or onResume.
        if (mGoogleApiClient != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }


        //Marker click listener
        mGoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                try {
                    // The tag decides the action. A point of interest loads its media and opens
                    // the popup. A tour start marker opens TourDetails with its tour id, but only
                    // if the id is not empty. Any exception is logged.
                    HomeTourPoint objPoint = (HomeTourPoint)marker.getTag();
                    String point_id = objPoint.getId();
                    String musicUrl = objPoint.getMusicUrl();
                    String title = objPoint.getName();
                    String description = objPoint.getDesc();
                    Log.d(TAG, "onInfoWindowClick: pointID==>"+point_id);
                    Log.d(TAG, "onInfoWindowClick: musicUrl==>"+musicUrl);
                    boolean isPOI = objPoint.isPOI();
                    Log.d(TAG, "onInfoWindowClick: isPOI==>"+isPOI);
                    // On HONEYCOMB and above the task goes to the thread-pool executor, so it does
                    // not wait behind other AsyncTasks, which run one at a time on the default
                    // serial executor.
                    if (isPOI) {
                        //get point of interest
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                            new getPOIData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{point_id, title, description, musicUrl});
                        else
                            new getPOIData().execute(new String[]{point_id, title, description, musicUrl});
                    } else {
                        // Tour markers store their tour id through setTourId in setPolylines, and
                        // points of interest never do, so only tour markers reach this branch with
                        // an id set.
                        String tour_id = objPoint.getTourId();
                        Log.d(TAG, "onInfoWindowClick: tourID==>"+tour_id);
                        if (tour_id.length() != 0) {
                            Intent intent = new Intent(mContext, TourDetails.class);
                            intent.putExtra("tour_id", tour_id);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The window opens only for markers whose tag has showInfoWindow set. That applies to
        // points of interest and tour start markers. Untagged markers and tour end markers have
        // their window hidden.
        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                    // The user marker has no tag, so objPoint is null and the else branch hides
                    // the window.
                    HomeTourPoint objPoint = (HomeTourPoint)marker.getTag();
                    if(objPoint!=null){
                        Log.d(TAG, "onMarkerClick: isShowInfoWindow==>"+objPoint.isShowInfoWindow());
                        if(objPoint.isShowInfoWindow())
                            marker.showInfoWindow();
                        else
                            marker.hideInfoWindow();
                    }else{
                        marker.hideInfoWindow();
                    }

                // Returning true consumes the click, so the map's default handling, which moves
                // the camera to the marker and opens its info window, does not run.
                return true;
            }
        });
        //Marker click listener end

    }
    /**
     * Draws the map when the server reports no success. It shows only the user position, fits or
     * zooms to it when isCurrentLocation is true, and shows the "no POI" banner the first time in
     * the process.
     */
    public void setNearByDatawhenNoData(boolean isCurrentLocation) {
        // Clearing removes markers and routes from an earlier successful response, so stale points
        // do not stay visible around a location that has none.
        mGoogleMap.clear();
        objHomeTourPoint = new HomeTourPoint();
        ArrayList<LatLng> points = new ArrayList<LatLng>();
        /*
        For showing your current location
         */
        LatLng endPoint = new LatLng(latitude, longitude);
        // The same options are added twice below. The first marker is kept in mCurrLocationMarker
        // without a tag, and the second carries a HomeTourPoint flagged as neither a POI nor
        // showing a window.
        MarkerOptions markerOptions1 = new MarkerOptions();
        markerOptions1.position(endPoint);
        markerOptions1.title("Current Position");
        markerOptions1.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_marker_user));
        mCurrLocationMarker = mGoogleMap.addMarker(markerOptions1);
        // Flagged as not a POI with no info window, so the tag-driven listeners in setNearByData
        // leave this marker's window closed.
        objHomeTourPoint.setPOI(false);
        objHomeTourPoint.setShowInfoWindow(false);
        Marker m = mGoogleMap.addMarker(markerOptions1);
        m.setTag(objHomeTourPoint);
        markers = new HashMap<Marker, String>();
        // As in setNearByData, a single point makes resize zoom to level 16 on the user instead of
        // fitting bounds.
        if(isCurrentLocation) {
            points.add(endPoint);
            resize(points);
        }
        // Stops continuous updates after the first draw, the same as on the success path.
        if (mGoogleApiClient != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        // Reads the marker's snippet as four '='-separated fields: point id, title, description
        // and music URL. A marker with no snippet or fewer fields throws, and the catch logs it.
        mGoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                try {

                    String data = marker.getSnippet();
                    String[] separated = data.split("=");
                    String point_id = separated[0];
                    String title = separated[1];
                    String description = separated[2];
                    String musicUrl = separated[3];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // This listener decides by title instead of by tag. "Current Position" and "End Point"
        // keep their window closed, compared case-insensitively. Any other marker shows it. A
        // marker with no title throws inside the try, and the click is still consumed.
        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                try {
                    if (marker.getTitle().equalsIgnoreCase("Current Position")) {
                        marker.hideInfoWindow();
                    } else if (marker.getTitle().equalsIgnoreCase("End Point")) {
                        marker.hideInfoWindow();
                    } else {

                        marker.showInfoWindow();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;

            }
        });

        // Utils.isNoCityPopupshowed is static. Once set here, later empty responses in the same
        // process leave the banner hidden. The progress dialog is hidden again before the banner
        // appears.
        if (Utils.isNoCityPopupshowed == false) {
            Log.d(TAG, "setNearByDatawhenNoData: visible first time");
            Utils.isNoCityPopupshowed = true;
            fun.hideProgressDialog();
            llNoPOIAvailable.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Sets up the map when it is ready. It shows a fixed starting view at zoom 4.3 until a
     * location arrives, builds a new location client when permission allows, installs the custom
     * info window and starts listening for camera-idle events.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        /*
        Default Map view
         */
        mGoogleMap = googleMap;
        // Normal map type, the same as the one set by the GPS dialog's callback.
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(20.5937, 78.9629), 4.3f));
        // The built-in my-location layer is kept off because the fragment draws its own user
        // marker with its own icon.
        if (Build.VERSION.SDK_INT >= 23) {

            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                buildGoogleApiClient();
                mGoogleMap.setMyLocationEnabled(false);
            }
        } else {
            buildGoogleApiClient();
            mGoogleMap.setMyLocationEnabled(false);
        }


        // Every marker's info window is drawn by this adapter, which reads the marker's
        // HomeTourPoint tag.
        mGoogleMap.setInfoWindowAdapter(new HomeFragment.CustomInfoWindowAdapter(mContext));
        // Every pan or zoom that ends triggers onCameraIdle, which loads points around the new map
        // centre.
        mGoogleMap.setOnCameraIdleListener(this);
    }


    /**
     * The marker whose info window was drawn last, set by CustomInfoWindowAdapter.getInfoWindow.
     */
    private Marker marker;


    /**
     * Returns false when fine location is not granted yet, after showing an explanation dialog
     * whose continue button requests the permission with MY_PERMISSIONS_REQUEST_LOCATION. Returns
     * true when it is granted, and in that case also shows the GPS alert if the GPS provider is
     * off.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Asking user if explanation is needed
            permissionDialog = new PermissionDialog(mContext, PermissionDialog.PERMISSION_LOCATION, getString(R.string.message_permission_location_city),
                    new PermissionDialog.IdentifyClick() {
                        @Override
                        public void continueClick(int from) {
                            requestPermissions(
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    MY_PERMISSIONS_REQUEST_LOCATION);
                        }
                    });
            // The system permission prompt appears only after the user presses continue in this
            // dialog. The method returns false right away and does not wait for either.
            permissionDialog.showDialog();

            return false;
        } else {
            // Both branches return true. The GPS alert is only a prompt and does not change the
            // result.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                showGPSDisabledAlertToUser();
                return true;
            }

            return true;
        }
    }


    @Override
    public LoaderManager getLoaderManager() {
        return super.getLoaderManager();
    }

    /**
     * Reverse-geocodes one address and returns its locality. For example, an address whose
     * locality is a city name returns that name. Any exception returns "", including a geocoder
     * failure or an empty address list that makes get(0) throw.
     */
    public String getCityName(double latitude, double longitude) {


        String cityName = "";
        Geocoder gcd = null;
        try {
            // If the Geocoder cannot be constructed, gcd stays null and the next try block falls
            // into its catch, returning "".
            gcd = new Geocoder(mContext, Locale.getDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<Address> addresses = null;
        try {
            // Only the first match is requested, with a maximum of 1. State and country are read
            // but only logged.
            addresses = gcd.getFromLocation(latitude, longitude, 1);
            String stateName = addresses.get(0).getAdminArea();
            String locality = addresses.get(0).getLocality();
            String countryName = addresses.get(0).getCountryName();
            System.out.println(" StateName " + stateName);
            System.out.println(" CityName " + locality);
            System.out.println(" CountryName " + countryName);
            // Android's Address.getLocality can return null, and then null is returned as the city
            // name.
            cityName = locality;
            return cityName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // home_menu supplies the item at index 0 that onPrepareOptionsMenu swaps between the grid
        // and place icons.
        inflater.inflate(R.menu.home_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toggle item only invalidates the menu. The actual switch happens in
            // onPrepareOptionsMenu, which flips isGridSelected each time it runs.
            case R.id.ic_map_grid:
                getActivity().invalidateOptionsMenu();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    /**
     * Toggles between the map and the city list on every preparation. Each invalidateOptionsMenu
     * call therefore switches the view, and the icon at index 0 always shows the view the user
     * would switch to next.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // City list branch: it shows the place icon for switching back, sets the all-tours title
        // and loads cities. tvInfo shows only when there is no connection.
        if (isGridSelected) {
            menu.getItem(0).setIcon(R.drawable.ic_place_black_24dp);
            isGridSelected = false;
            ((NavigationDrawerActivity) getActivity()).setActionBarTitle(getString(R.string.fragment_alltours));

            //all cities api call
            if (Utils.isInternetAvailable(mContext)) {
                // The list is fetched again every time the city view is entered. Its adapter is
                // replaced when the response arrives.
                getCitylist();
                binding.tvInfo.setVisibility(View.GONE);
            } else {
                Utils.displayInternetConnectionMessage(mContext);
                binding.tvInfo.setVisibility(View.VISIBLE);
            }
            // Only visibility changes. The map fragment and its markers stay alive behind the city
            // list.
            binding.relativeMap.setVisibility(View.GONE);
            binding.rlCity.setVisibility(View.VISIBLE);
        } else {
            // Map branch: it shows the grid icon and sets the title from the stored coordinates.
            // Before any location is stored these are 0.0, 0.0, and geocoding them usually yields
            // no locality.
            menu.getItem(0).setIcon(R.mipmap.ic_grid);
            isGridSelected = true;
            // getCityName may return "" or null, and either becomes the title as it is.
            String cityName = getCityName(latitude, longitude);
            ((NavigationDrawerActivity) getActivity()).setActionBarTitle(cityName);
            binding.relativeMap.setVisibility(View.VISIBLE);
            binding.rlCity.setVisibility(View.GONE);
        }
        super.onPrepareOptionsMenu(menu);
    }

    //get list of cities
    public void getCitylist() {
        // The progress dialog is hidden by either listener of the request built below.
        try {
            fun.showProgressDialog();
            makeStringRequestWithHeader("https://www.tours.example/multitenant/api/web/v5/user/citylist", 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    callCityAPI (get List of cities)
     */
    public void makeStringRequestWithHeader(String getUrl, int method) {
        Log.d("TAG", "url" + getUrl.toString());
        // Posts to the given URL with the login headers and no body. The method argument does not
        // choose the HTTP verb, so every request in this class is a POST. A successful
        // CityResponse replaces the city list adapter, and other replies show the server's
        // message.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        fun.hideProgressDialog();// dismiss the progress dialog
                        Log.e("Tag", "response " + response);
                        // An empty body is ignored and the list keeps its previous adapter.
                        if (!response.isEmpty()) {
                            try {
                                Gson gson = new Gson();
                                CityResponse getCityData = gson.fromJson(response, CityResponse.class);
                                // Parsed with Gson into CityResponse. A status other than
                                // "success", compared case-insensitively, shows the returned
                                // message. A body that is not valid JSON throws and is logged.
                                if (getCityData.getStatus().equalsIgnoreCase("success")) {

                                    //Bind data to adapter
                                    rcAdapter = new RecyclerViewAdapter(mContext,
                                            getCityData.getData(), false);
                                    recyclePOIList.setAdapter(rcAdapter);

                                } else {
                                    Utils.displayMessage(mContext, getCityData.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("TAG", "Error: " + error.getMessage());
                fun.hideProgressDialog();
                // Errors are only logged, by type. In Volley NoConnectionError is a subclass of
                // NetworkError, so it is caught by this first branch before the NetworkError
                // branch. The same ladder appears in every request builder in this class.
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
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("user_id", DataManager.instance(mContext).getUserId());
                headers.put("token", DataManager.instance(mContext).getToken());
                // Fixed tenant value sent unchanged with every request.
                headers.put("tenant_id", "58");
                Log.d("RequestWithHeader", "@@@HEADER" + headers.keySet());
                return headers;
            }
        };
        // Responses are not cached, so every call reaches the server.
        stringRequest.setShouldCache(false);
        // DefaultRetryPolicy takes a timeout, a retry count and a backoff multiplier. A 40-second
        // timeout with 0 retries means one attempt, so a timeout goes straight to the error
        // listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                40000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Every request of this fragment goes through the one queue made in onCreate.
        requestQueue.add(stringRequest);

    }

    /*
    callNearByAPI (get nearby point of interest and route of near by tours
     */
    public void getNearByPoint(double latitude, double longitude, boolean isCurrentLocation) {
        // Drops the call while a request is running. Example: the refresh button is pressed while
        // a camera-idle request is still running. The press does nothing, and the map is redrawn
        // from the running request's reply.
        if(!isWebServiceCalledCurrently) {
            fun.showProgressDialog();
            isWebServiceCalledCurrently = true;
            params = new HashMap<>();
            // String.valueOf renders the double in full, for example 12.9716 becomes "12.9716".
            // trim() leaves such numeric strings unchanged.
            params.put("latitude", String.valueOf(latitude).trim());
            params.put("longitude", String.valueOf(longitude).trim());
            // An empty language id from DataManager is sent as an empty value, not left out.
            params.put("language_id", selectedLanguageID.trim());
            Log.d(TAG, "getNearByPoint: " + latitude + "long " + longitude + " ID " + selectedLanguageID);
            // The method argument 102 is only passed along. isCurrentLocation goes to the response
            // listener to decide whether the camera is fitted.
            makeStringRequestWithHeader("https://www.tours.example/multitenant/api/web/v5/tourlocation/nearbypoint", params, 102, isCurrentLocation);
        }

    }

    //get Near by points
    public void makeStringRequestWithHeader(String getUrl, final HashMap<String, String> params, int method, final boolean isCurrentLocation) {
        // Sends the nearby-points POST with login headers and the coordinates as the form body. On
        // success it replaces the point and tour lists and redraws the map. On a non-success
        // status it draws the no-data layout.
        Log.d(TAG, "url  " + getUrl.toString());
        // The final parameter shadows the field, and getParams below returns the parameter.
        // Assigning it here also keeps the field equal to the body being sent.
        this.params = params;
        // The request is built for whatever coordinates the caller passed: device coordinates from
        // handleNewLocation or the refresh button, or the camera target from onCameraIdle.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        fun.hideProgressDialog();
                        // Cleared first, so later getNearByPoint calls are accepted even if
                        // parsing or drawing below throws.
                        isWebServiceCalledCurrently = false;
                        Log.e(TAG, "response " + response);
                        // An empty body leaves the map as it was.
                        if (!response.isEmpty()) {
                            try {
                                JSONObject jsonRootObject = null;

                                jsonRootObject = new JSONObject(response);
                                // getString throws if "status" is missing, and the catch below
                                // logs it and hides the progress dialog.
                                if (jsonRootObject.getString("status").equalsIgnoreCase("success")) {
                                    JSONObject jsonObj = jsonRootObject.getJSONObject("data");
                                    String data = jsonObj.toString();
                                    Gson gson = new Gson();
                                    // Only the "data" object goes to Gson. If getPOI or getTour
                                    // yields null because the field was missing, the code below
                                    // throws and the catch absorbs it.
                                    NearByData getNearbydata = gson.fromJson(data, NearByData.class);
                                    // The old list is emptied and then replaced by the parsed one.
                                    // getPOIData looks up media in the copy it took of the list
                                    // that was current when the marker was tapped.
                                    arrPoIData.clear();
                                    arrPoIData = getNearbydata.getPOI();
                                    arrNearByTourses = getNearbydata.getTour();
                                    // Points of interest are drawn first because setNearByData
                                    // clears the map. Routes drawn afterwards in the loop are
                                    // kept.
                                    setNearByData(isCurrentLocation);
                                    // One setPolylines call per tour adds that tour's start and
                                    // end markers and its route segments on top of the points of
                                    // interest.
                                    for (int i = 0; i < arrNearByTourses.size(); i++) {
                                        String tour_id = arrNearByTourses.get(i).getTour_id();
                                        setPolylines(arrNearByTourses.get(i).getPoints(), tour_id);
                                    }


                                } else {

                                    fun.hideProgressDialog();
                                    // A reply without "success" still redraws the map around the
                                    // user and may show the one-time "no POI" banner.
                                    setNearByDatawhenNoData(isCurrentLocation);
                                }

                            } catch (Exception e) {
                                // Hides the progress dialog if parsing or drawing throws. The
                                // guard was already cleared above.
                                fun.hideProgressDialog();
                                e.printStackTrace();
                            }

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The guard is cleared on error too. Without this, a failed request would block
                // every later nearby request.
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                fun.hideProgressDialog();
                isWebServiceCalledCurrently = false;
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
            // Headers use trimmed values. Unlike the city request, this assumes getUserId and
            // getToken are not null, because trim is called on them.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("user_id", DataManager.instance(mContext).getUserId().trim());
                headers.put("token", DataManager.instance(mContext).getToken().trim());
                headers.put("tenant_id", "58".trim());
                Log.d("RequestWithHeader", "@@@HEADER" + headers.keySet());
                return headers;
            }

            // Volley form-encodes this map as the POST body. It holds latitude, longitude and
            // language_id.
            @Override
            protected Map<String, String> getParams() {
                Log.d("RequestWithHeader", "@@@BODY" + String.valueOf(params));
                return params;
            }
        };
        // Same single-attempt, 40-second, uncached settings as the city request.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                40000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Highlights the indicator dot for the page just selected. Every dot is reset first, so
     * exactly one is highlighted. Example: with three slides and position 1, dots 0 and 2 are
     * unselected and dot 1 is selected.
     */
    @Override
    public void onPageSelected(int position) {
        // dotsCount matches dots.length because both are set together in setUiPageViewController.
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.unselecteditem_dot));
        }

        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Finds the media list of the tapped point of interest off the main thread and then opens its
     * popup. The four string arguments must be the location id, title, description and audio URL,
     * in that order, as passed by the info window click listener.
     */
    private class getPOIData extends AsyncTask<String, String, Void> {
        String locationID, title, Desc, musicurl;
        /**
         * A copy of arrPoIData taken on the main thread when the marker was tapped, which a
         * response arriving meanwhile neither clears nor replaces.
         */
        ArrayList<POIData> arrPoIData;

        /**
         * onPreExecute and onPostExecute run on the main thread, so the progress dialog can be
         * shown and hidden there.
         */
        @Override
        protected void onPreExecute() {
            fun.showProgressDialog();
            arrPoIData = new ArrayList<POIData>(HomeFragment.this.arrPoIData);
        }

        /**
         * Scans the copy of arrPoIData for a case-insensitive id match. The last match wins. If
         * nothing matches, arrPOIMedia keeps the list from the previously opened point.
         */
        @Override
        protected Void doInBackground(String... params) {
            locationID = params[0];
            title = params[1];
            Desc = params[2];
            musicurl = params[3];
            // This reads the task's own copy of the points, so the response listener clearing or
            // replacing the fragment's list on the main thread does not change it.
            for (int i = 0; i < arrPoIData.size(); i++) {
                if (locationID.equalsIgnoreCase(arrPoIData.get(i).getLocation_id())) {
                    arrPOIMedia = arrPoIData.get(i).getMedia();
                }
            }
            // Throws if arrPOIMedia has never been set, for example when the first tapped id
            // matches nothing. AsyncTask does not catch such exceptions.
            Log.d(TAG, "onInfoWindowClick: arrPOIMedia size==>"+arrPOIMedia.size());
            return null;
        }

        /**
         * Runs on the main thread after the search, so the popup is built with whatever
         * arrPOIMedia the search left.
         */
        @Override
        protected void onPostExecute(Void result) {
            fun.hideProgressDialog();
            customPOIPopup(title, Desc, musicurl);
            Log.d(TAG, "onPostExecute: backtask 11 s");
        }
    }

    //SOUND PLAY CODE
    public void customPOIPopup(String title, String desc, String musicUrl) {
        // Builds and shows a full-screen popup for one point of interest. It has an image slider
        // when media exist, the title and description, and an audio player when musicUrl is not
        // empty. Playback is prepared by the PrepareAudioTask and the seek bar is polled every 100
        // ms.
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cutom_popup_poi);
        // The dialog fills the screen with a transparent background and no dim behind it, so the
        // layout's own background decides what the user sees.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing FLAG_DIM_BEHIND keeps the map behind the popup at full brightness.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        intro_imagesDetails = dialog.findViewById(R.id.viewPagerPOI);
        pager_indicator = dialog.findViewById(R.id.viewPagerCountDots);
        ImageView imgTourExtra = dialog.findViewById(R.id.imgTourExtra);
        // The placeholder image shows only when the point has no media. It is hidden, but keeps
        // its space, when slides exist.
        if (arrPOIMedia.size() == 0) {
            imgTourExtra.setVisibility(View.VISIBLE);
        } else {
            imgTourExtra.setVisibility(View.INVISIBLE);
        }
        // The slider is built only when there is at least one media item. setUiPageViewController
        // relies on this because it highlights dots[0].
        if (arrPOIMedia.size() > 0) {
            Log.d(TAG, "customPOIPopup: arrPOIMedia size==>"+arrPOIMedia.size());
            Log.d(TAG, "customPOIPopup: arrPOIMedia images==>"+arrPOIMedia.get(0).getMedia_url());
            initTopImageSlider(title);
        }
        TextView txt_POIName = dialog.findViewById(R.id.txtlblPOIName);
        TextView txt_POIDetail = dialog.findViewById(R.id.txtlblPOIDetail);
        TextView txt_POIDetail_value = dialog.findViewById(R.id.txtlblPOIDetailval);

        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        LinearLayout linear_music = dialog.findViewById(R.id.linear_music);
        final ProgressView progressLoader = dialog.findViewById(R.id.ProgressView);
        final ImageButton btnPlay = dialog.findViewById(R.id.btnPlay);
        ImageButton btnForward = dialog.findViewById(R.id.btnForward);
        ImageButton btnBackward = dialog.findViewById(R.id.btnBackward);
        ImageButton btnNext = dialog.findViewById(R.id.btnNext);
        ImageButton btnPrevious = dialog.findViewById(R.id.btnPrevious);
        songCurrentDurationLabel = dialog.findViewById(R.id.songCurrentDurationLabel);
        songTotalDurationLabel = dialog.findViewById(R.id.songTotalDurationLabel);
        songProgressBar = dialog.findViewById(R.id.progressbar);
        // Next and previous are hidden because the popup plays a single track.
        btnNext.setVisibility(View.INVISIBLE);
        btnPrevious.setVisibility(View.INVISIBLE);
        txt_POIName.setText(title);
        txt_POIDetail_value.setText(desc);
        txt_POIName.setTypeface(SplashActivity.Lato_Bold);
        txt_POIDetail.setTypeface(SplashActivity.Lato_Bold);
        txt_POIDetail_value.setTypeface(SplashActivity.Lato_Regular);

        // An empty musicUrl hides the whole audio section, so no player or polling is started.
        if (musicUrl.length() == 0) {
            linear_music.setVisibility(View.GONE);
        } else {
            linear_music.setVisibility(View.VISIBLE);
            // The fragment handles seek bar drags through onStartTrackingTouch and
            // onStopTrackingTouch.
            songProgressBar.setOnSeekBarChangeListener(this);
            Log.d(TAG, "customPOIPopup: musicurl===>"+musicUrl);
            try {
                // mp is null if a previous popup was closed, so a new player is created before
                // the task uses it.
                if (mp == null)
                    mp = new MediaPlayer();
                // As with getPOIData, the thread-pool executor keeps the preparation from waiting
                // behind other AsyncTasks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    new PrepareAudioTask(btnPlay, progressLoader).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, musicUrl);
                else
                    new PrepareAudioTask(btnPlay, progressLoader).execute(musicUrl);

                // The pause icon is set straight away because playback starts automatically once
                // onPrepared runs. PrepareAudioTask hides the button until then.
                btnPlay.setImageResource(R.mipmap.ic_pause);
                songProgressBar.setProgress(0);
                // The bar runs from 0 to 100. mUpdateTimeTask sets its value and
                // onStopTrackingTouch reads it back.
                songProgressBar.setMax(100);
                // Polling starts before preparation ends. Reads made during preparation that throw
                // are caught in mUpdateTimeTask.
                updateProgressBar();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // Closing stops playback, releases the player and sets mp to null. That is why
        // customPOIPopup creates a new player and mUpdateTimeTask checks for null. If any call
        // throws, the catch still dismisses the dialog.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The dialog is dismissed first, so it closes even if a player call below
                    // throws.
                    dialog.dismiss();
                    mp.pause();
                    mp.stop();
                    mp.release();
                    // Setting mp to null makes any mUpdateTimeTask tick that is already queued
                    // stop without rescheduling.
                    mp = null;
                    mHandler.removeCallbacks(mUpdateTimeTask);
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        });
        // The back key cancels the dialog, which then closes as the close icon closes it.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                imgClose.performClick();
            }
        });

        // Toggles play and pause on the shared player and keeps the icon in step with the state.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPlaying is read before the null checks below, so those checks only guard the
                // pause and start calls themselves.
                if (mp.isPlaying()) {
                    if (mp != null) {
                        mp.pause();
                        // Changing button image to play button
                        btnPlay.setImageResource(R.mipmap.ic_play);
                    }
                } else {
                    // Resume song
                    if (mp != null) {
                        mp.start();
                        // Changing button image to pause button
                        btnPlay.setImageResource(R.mipmap.ic_pause);
                    }
                }

            }
        });
        // Moves playback forward by seekForwardTime and stops at the end of the track. Example: at
        // 58000 ms in a 60000 ms track, 58000 + 5000 = 63000 is past the end, so the player seeks
        // to 60000.
        btnForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read once, so the comparison and the seek use the same value.
                int currentPosition = mp.getCurrentPosition();

                // check if seekForward time is lesser than song duration
                if (currentPosition + seekForwardTime <= mp.getDuration()) {
                    // forward song
                    mp.seekTo(currentPosition + seekForwardTime);
                } else {
                    // forward to end position
                    mp.seekTo(mp.getDuration());
                }
            }
        });

        btnBackward.setOnClickListener(new View.OnClickListener() {
            // Moves playback back by seekBackwardTime and stops at the start. Example: at 3000 ms,
            // 3000 - 5000 = -2000 is below 0, so the player seeks to 0. At 12000 ms it seeks to
            // 7000.
            @Override
            public void onClick(View v) {
                // get current song position
                int currentPosition = mp.getCurrentPosition();
                // check if seekBackward time is greater than 0 sec
                if (currentPosition - seekBackwardTime >= 0) {
                    // backward song
                    mp.seekTo(currentPosition - seekBackwardTime);
                } else {
                    // backward to starting position
                    mp.seekTo(0);
                }
            }
        });

        // show() comes last, so the dialog appears with every listener already in place.
        dialog.show();


    }

    /**
     * Polls the player every 100 ms and moves the seek bar to match. It reposts itself only after
     * a successful update, so polling stops when mp is null or when a call throws.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            try {
                // Closing the popup sets mp to null, and this check then ends the polling loop.
                if (mp != null) {
                    long totalDuration = mp.getDuration();
                    long currentDuration = mp.getCurrentPosition();

                    // Updating progress bar
                    int progress = (int) (Utils.getProgressPercentage(currentDuration, totalDuration));
                    // Utils.getProgressPercentage turns the position and duration into a value for
                    // this bar, whose maximum customPOIPopup sets to 100.
                    songProgressBar.setProgress(progress);

                    // Running this thread after 100 milliseconds
                    mHandler.postDelayed(this, 100);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Progress changes are not handled here. Seeking happens when the drag ends.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * Pauses polling while the user drags, so the 100 ms updates do not pull the thumb back under
     * their finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // removeCallbacks drops the queued mUpdateTimeTask. The loop stays stopped until
        // updateProgressBar posts it again.
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /**
     * Seeks to the dragged position and restarts polling.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask);
        int totalDuration = mp.getDuration();
        // Utils.progressToTimer turns the bar value, on the 0 to 100 scale, and the track duration
        // into the position passed to seekTo.
        int currentPosition = Utils.progressToTimer(seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        mp.seekTo(currentPosition);

        // update timer progress again
        updateProgressBar();

    }

    /**
     * Loads an audio URL into the shared player without blocking the main thread. It hides the
     * play button behind a loader until preparation finishes, then starts playback. It works on the
     * player its popup was opened with, which it keeps in its own mp.
     */
    private class PrepareAudioTask extends AsyncTask<String, String, Void> {

        ImageButton btnPlay;
        ProgressView progressLoader;
        String musicurl;
        /**
         * The fragment's player when the task is made. Closing the popup releases that player and
         * sets the fragment's mp to null, which can happen before this task ends.
         */
        MediaPlayer mp = HomeFragment.this.mp;

        /**
         * Runs on the main thread before doInBackground, so the view changes are allowed here.
         */
        @Override
        protected void onPreExecute() {
            btnPlay.setVisibility(View.GONE);
            progressLoader.setVisibility(View.VISIBLE);
        }

        /**
         * The button and loader come from the popup that started this task, so a later popup's
         * views are not affected.
         */
        public PrepareAudioTask(ImageButton btnPlay, ProgressView progressLoader) {
            this.btnPlay = btnPlay;
            this.progressLoader = progressLoader;
        }

        /**
         * Resets the player, sets its source and stream type, and starts asynchronous preparation.
         * The exceptions these calls declare or throw are caught and logged, and the loader then
         * stays visible.
         */
        @Override
        protected Void doInBackground(String... params) {

            try {
                musicurl = params[0];
                // reset() returns a player reused from an earlier popup to the idle state, which
                // setDataSource requires.
                mp.reset();
                // setDataSource can throw IOException for a URL it cannot open. The catch below
                // logs it and preparation is skipped.
                mp.setDataSource(musicurl);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

                // MediaPlayer delivers this callback on the looper of the thread that created mp,
                // which is the main thread here, so the views can be updated inside it.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {

                        progressLoader.setVisibility(View.GONE);
                        btnPlay.setImageResource(R.mipmap.ic_pause);
                        btnPlay.setVisibility(View.VISIBLE);
                        // The popup may have been closed while preparation ran, which set the
                        // fragment's mp to null. Then the player is not started.
                        if (mp == HomeFragment.this.mp) {
                            mp.start();
                        }

                    }
                });

                // prepareAsync returns at once. The network loading continues inside MediaPlayer
                // and ends in onPrepared.
                if (mp != null) {
                    mp.prepareAsync();
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;

        }

        /**
         * Runs on the main thread once doInBackground returns. This is usually before onPrepared.
         */
        @Override
        protected void onPostExecute(Void result) {

            pd.dismiss();
            // Restores the play icon when the track ends, so the next press of btnPlay restarts it
            // through mp.start().
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    btnPlay.setImageResource(R.mipmap.ic_play);
                }
            });

        }

    }

    /**
     * Schedules the first progress tick 100 ms from now. Each tick then reposts itself.
     */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    //custompopup
    public void initTopImageSlider(String title) {
        // The adapter receives this fragment as its pausePlayer, so it can call stopPlayer to
        // pause the audio.
        mAdapter = new POIViewPagerAdapter(mContext, arrPOIMedia, title,this);
        intro_imagesDetails.setAdapter(mAdapter);
        intro_imagesDetails.setCurrentItem(0);
        // Page changes go to onPageSelected, which moves the highlighted dot.
        intro_imagesDetails.setOnPageChangeListener(this);
        setUiPageViewController();

    }

    /**
     * Builds one indicator dot per slide, with 4 px of horizontal margin each, in the current
     * popup's indicator layout, and highlights the first. Each popup inflates a new layout, so
     * dots from an earlier popup do not add up here.
     */
    private void setUiPageViewController() {
        // dots and dotsCount are replaced together, and onPageSelected depends on their lengths
        // matching.
        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(mContext);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.unselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            pager_indicator.addView(dots[i], params);
        }
        // Needs at least one slide. customPOIPopup only reaches this when arrPOIMedia is not
        // empty.
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));

    }

    /**
     * Draws one tour. The first point gets a start marker with the tour's id, name and an info
     * window. The last point gets an end marker with no info window. Each point with an encoded
     * route string has that segment decoded and drawn as a 5 px line in a random opaque colour. An
     * empty list draws nothing.
     */
    public void setPolylines(ArrayList<TourPoint> polylines, String tour_id) {
        // A tour with a single point takes only the i == 0 branch, so it gets a start marker and
        // no end marker.
        if (polylines.size() > 0) {
            // polyPoint is declared outside the loop, so it keeps its value between iterations.
            String polyPoint = "";
             arrHomeTourPoints = new ArrayList<>();
            for (int i = 0; i < polylines.size(); i++) {
                objHomeTourPoint = new HomeTourPoint();
                // The start marker carries the tour id, which the info window click listener uses
                // to open TourDetails.
                if (i == 0) {
                    LatLng startPoint = new LatLng(Double.parseDouble(polylines.get(i).getPoint_latitude()), Double.parseDouble(polylines.get(i).getPoint_longitude()));
                    polyPoint = polylines.get(i).getOverview_polyline();
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.title(polylines.get(i).getPoint_id());
                    markerOptions.position(startPoint);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_tour_start));
                    objHomeTourPoint.setThumbUrl(polylines.get(0).getThumb_url());
                    objHomeTourPoint.setDesc(polylines.get(0).getPoint_description());
                    objHomeTourPoint.setTourId(tour_id);
                    objHomeTourPoint.setTourName(polylines.get(0).getPoint_name());
                    objHomeTourPoint.setPOI(false);
                    // Only start markers show an info window, so the window shows the tour name
                    // and first point's description taken from index 0.
                    objHomeTourPoint.setShowInfoWindow(true);
                    Marker m = mGoogleMap.addMarker(markerOptions);
                    m.setTag(objHomeTourPoint);

                } else if (i == polylines.size() - 1) {
                    // The end marker's title is its point id. The marker click listener in
                    // setNearByDatawhenNoData compares titles, and the one in setNearByData reads
                    // the tag.
                    LatLng stopPoint = new LatLng(Double.parseDouble(polylines.get(i).getPoint_latitude()), Double.parseDouble(polylines.get(i).getPoint_longitude()));
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.title(polylines.get(i).getPoint_id());
                    markerOptions.position(stopPoint);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_tour_end));
                    objHomeTourPoint.setThumbUrl(polylines.get(i).getThumb_url());
                    objHomeTourPoint.setDesc(polylines.get(i).getPoint_description());
                    objHomeTourPoint.setTourId(tour_id);
                    objHomeTourPoint.setTourName(polylines.get(i).getPoint_name());
                    objHomeTourPoint.setPOI(false);
                    // End markers never open an info window under the tag-driven click listener.
                    objHomeTourPoint.setShowInfoWindow(false);
                    Marker m = mGoogleMap.addMarker(markerOptions);
                    m.setTag(objHomeTourPoint);

                } else {
                    new LatLng(Double.parseDouble(polylines.get(i).getPoint_latitude()), Double.parseDouble(polylines.get(i).getPoint_longitude()));
                    polyPoint = polylines.get(i).getOverview_polyline();
                    objHomeTourPoint.setShowInfoWindow(false);
                }
                // routePoints stays null when the segment string is empty or fails to decode, and
                // then no line is added for this iteration.
                ArrayList<LatLng> routePoints = null;
                // Utils.decodePoly is only called on a non-empty string. Any exception it throws
                // is logged and the segment is skipped.
                if (polyPoint.length() > 0) {
                    try {
                        routePoints = Utils.decodePoly(polyPoint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Each segment gets its own random colour. nextInt(255) gives 0 to 254 per channel
                // with alpha fixed at 255, for example argb(255, 12, 200, 97), so even the
                // segments of one tour can differ in colour.
                Random rnd = new Random();
                int color = Color.argb(255, rnd.nextInt(255), rnd
                        .nextInt(255), rnd.nextInt(255));
                // lineOptions is a field, but a new PolylineOptions is built for every segment, so
                // each addPolyline call gets its own points.
                if (routePoints != null) {
                    lineOptions = new PolylineOptions();
                    // Adding all the points in the route to LineOptions
                    lineOptions.addAll(routePoints);
                    lineOptions.width(5);
                    lineOptions.color(color);
                    mGoogleMap.addPolyline(lineOptions);
                }
            }
        }
    }

    /*
    Suggest city popup
     */
    public void showNOPOIDialog(final Context context) {
        // The buttons get null listeners here and real ones in onShow. An AlertDialog closes
        // itself after a listener set through the builder runs, while replacing the Button's own
        // click listener keeps it open, so blank input can be rejected without closing the dialog.
        noPOIAlertDialog = new AlertDialog.Builder(context)
                .setPositiveButton("Submit", null)
                .setNegativeButton("Cancel", null)
                .create();

        // A plain EditText built in code is the dialog's only content.
        final EditText edtCity = new EditText(getActivity());
        noPOIAlertDialog.setView(edtCity);
        noPOIAlertDialog.setTitle("Suggest a city");
        // getButton only returns the buttons once the dialog has been shown, so the listeners are
        // attached in onShow.
        noPOIAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Submit validates the input, closes the dialog and sends the trimmed name when
                // there is a connection.
                Button positiveButton = noPOIAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty text shows "Enter a city". Text made only of spaces, for example "
                        // ", trims to length 0 and shows "City name can not be blank". Only after
                        // both checks does the dialog close.
                        if (edtCity.getText().toString().isEmpty()) {
                            Toast.makeText(context, "Enter a city", Toast.LENGTH_SHORT).show();
                        } else if (edtCity.getText().toString().trim().length() == 0) {
                            Toast.makeText(context, "City name can not be blank", Toast.LENGTH_SHORT).show();
                        } else {
                            // Dismiss once everything is OK.
                            noPOIAlertDialog.dismiss();
                            // The dialog is already closed here, so without a connection the
                            // suggestion is lost after the message.
                            if (Utils.isInternetAvailable(mContext)) {
                                suggestedCity(edtCity.getText().toString().trim());
                            } else {
                                Utils.displayInternetConnectionMessage(mContext);
                            }

                        }
                    }
                });
                // Cancel just closes the dialog.
                Button negativeButton = noPOIAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d(TAG, "Invitation declined");
                        noPOIAlertDialog.dismiss();
                    }
                });
            }
        });
        // Shown before Utils.setDialogThemeColor receives it, so the dialog's buttons already
        // exist when that helper runs.
        noPOIAlertDialog.show();
        Utils.setDialogThemeColor(noPOIAlertDialog);

    }


    /**
     * Sends the trimmed city name as city_name. The progress dialog is hidden by either listener
     * of the request.
     */
    public void suggestedCity(String city) {
        try {
            fun.showProgressDialog();
            params = new HashMap<String, String>();
            // This replaces the shared params field, and the request builder below assigns the
            // same map to it again.
            params.put("city_name", city);
            makeStringRequestforSuggestWithHeader("https://www.tours.example/multitenant/api/web/v5/tourlocation/suggestcity", params, 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the suggestion with login headers and a city_name body. The server's message is shown
     * on success and on failure alike, so the user always sees what the server said.
     */
    public void makeStringRequestforSuggestWithHeader(String getUrl, final HashMap<String, String> params, int method) {
        Log.d(TAG, "url" + getUrl.toString());
        // As in the nearby builder, the final parameter is what getParams sends, and the field is
        // kept equal to it.
        this.params = params;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        fun.hideProgressDialog();// dismiss the progress dialog
                        Log.e("TAG", "response " + response);
                        if (!response.isEmpty()) {
                            try {

                                JSONObject jsonRootObject = null;
                                jsonRootObject = new JSONObject(response);
                                // Both branches show the "message" field. A reply without it
                                // throws, and the catch only logs it.
                                if (jsonRootObject.getString("status").equalsIgnoreCase("success")) {
                                    Utils.displayMessage(mContext, jsonRootObject.getString("message").toString());
                                } else {
                                    Utils.displayMessage(mContext, jsonRootObject.getString("message").toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, "Error: " + error.getMessage());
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
            // Same header set as the other requests, sent without trimming.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("user_id", DataManager.instance(mContext).getUserId());
                headers.put("token", DataManager.instance(mContext).getToken());
                headers.put("tenant_id", "58");
                Log.d("RequestWithHeader", "@@@HEADER" + headers.keySet());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Log.d("RequestWithHeader", "@@@BODY" + String.valueOf(params));
                return params;
            }
        };
        // Same single-attempt, 40-second, uncached request settings as the other builders.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                40000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }


    /**
     * Moves the camera to show every given point. With two or more points it fits their bounds
     * with a 20 px margin. With exactly one point it zooms to level 16 on it. With none it leaves
     * the camera alone.
     */
    public void resize(ArrayList<LatLng> points) {
        // Each include() widens the bounds. For example, points at latitudes 10 and 12 give bounds
        // spanning 10 to 12.
        LatLngBounds.Builder bld = new LatLngBounds.Builder();
        for (int i = 0; i < points.size(); i++) {
            LatLng ll = points.get(i);
            bld.include(ll);
        }
        final CameraUpdate cu;
        // newLatLngBounds with a padding needs the map view to have its size. The animation is
        // therefore run from the map-loaded callback, not straight away.
        if (points.size() > 1) {
            cu = CameraUpdateFactory.newLatLngBounds(bld.build(), 20);
            // Setting this callback replaces any earlier one, so only the most recent fit is
            // applied.
            mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    mGoogleMap.animateCamera(cu);
                }
            });
        } else if (points.size() == 1) {
            // A single point has no area to fit, so a fixed zoom level is used and the camera
            // animates at once.
            cu = CameraUpdateFactory.newLatLngZoom(points.get(0), 16);
            mGoogleMap.animateCamera(cu);
        }
    }

    /**
     * Handles a location-settings check. Success and the unfixable case are only logged.
     * RESOLUTION_REQUIRED starts the system dialog with REQUEST_CHECK_SETTINGS.
     */
    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        // Status codes other than the three below are ignored.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                // All location settings are satisfied.
                Log.i(TAG, "All location settings are satisfied.");
                Log.d(TAG, "onResult: Success called");

                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied. But could be fixed by showing the user
                // a dialog.
                Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to" +
                        "upgrade location settings ");
                Log.d(TAG, "onResult: RESOLUTION_REQUIRED called");
                // startResolutionForResult is called on the host activity, and the request code
                // matches the case in onActivityResult.
                try {
                    // Show the dialog by calling startResolutionForResult(), and check the result
                    // in onActivityResult().
                    status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    Log.i(TAG, "PendingIntent unable to execute request.");
                }
                break;
            // Nothing is shown to the user in this case.
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog " +
                        "not created.");
                Log.d(TAG, "onResult: SETTINGS_CHANGE_UNAVAILABLE called");
                break;
        }
    }



    /**
     * Handles only REQUEST_CHECK_SETTINGS, and only logs. A cancelled result additionally checks
     * whether location and GPS are usable.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Check for the integer request code originally supplied to startResolutionForResult().
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                // The settings states are read from the result intent before checking the result
                // code.
                LocationSettingsStates states = LocationSettingsStates.fromIntent(data);
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.d(TAG, "onActivityResult: Result OK called");
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.d(TAG, "onActivityResult: Result cancel");
                        // Both must be unusable for the log line. Neither case changes the map.
                        if (!states.isLocationUsable() && !states.isGpsUsable()){
                            Log.d("", "Please enable GPS and try again.");
                        }


                        break;
                }
                break;
        }
    }

    /*
    get list of cities without headers
     */
    public void makeStringgetCitygetRequestWithoutHeader(String getUrl, int method) {
        // Same POST, parsing and adapter update as the city request with headers, but without the
        // login headers or a body.
        Log.d("TAG", "url" + getUrl.toString());
        // No getHeaders override, so the server receives only Volley's default headers.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        fun.hideProgressDialog();// dismiss the progress dialog
                        Log.e("Tag", "response " + response);
                        if (!response.isEmpty()) {
                            try {
                                Gson gson = new Gson();
                                CityResponse getCityData = gson.fromJson(response, CityResponse.class);
                                if (getCityData.getStatus().equalsIgnoreCase("success")) {

                                    //Bind data to adapter
                                    rcAdapter = new RecyclerViewAdapter(mContext,
                                            getCityData.getData(), false);
                                    recyclePOIList.setAdapter(rcAdapter);

                                } else {
                                    Utils.displayMessage(mContext, getCityData.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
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
        });
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                40000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    /*
    get near by points without headers
     */
    public void makeStringRequestWithoutHeader(String getUrl, final HashMap<String, String> params, int method, final boolean isCurrentLocation) {
        // Same flow as the nearby request with headers: it clears the guard, replaces the lists,
        // redraws or falls back to the no-data layout. It sends only the form body, with no login
        // headers.
        Log.d(TAG, "url" + getUrl.toString());
        this.params = params;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        fun.hideProgressDialog();
                        isWebServiceCalledCurrently = false;
                        Log.e(TAG, "response " + response);
                        if (!response.isEmpty()) {
                            try {
                                JSONObject jsonRootObject = null;

                                jsonRootObject = new JSONObject(response);
                                if (jsonRootObject.getString("status").equalsIgnoreCase("success")) {
                                    JSONObject jsonObj = jsonRootObject.getJSONObject("data");
                                    String data = jsonObj.toString();
                                    Gson gson = new Gson();
                                    NearByData getNearbydata = gson.fromJson(data, NearByData.class);
                                    arrPoIData.clear();
                                    arrPoIData = getNearbydata.getPOI();
                                    arrNearByTourses = getNearbydata.getTour();
                                    setNearByData(isCurrentLocation);
                                    for (int i = 0; i < arrNearByTourses.size(); i++) {
                                        String tour_id = arrNearByTourses.get(i).getTour_id();
                                        setPolylines(arrNearByTourses.get(i).getPoints(), tour_id);
                                    }


                                } else {

                                    fun.hideProgressDialog();
                                    setNearByDatawhenNoData(isCurrentLocation);
                                }

                            } catch (Exception e) {
                                fun.hideProgressDialog();
                                e.printStackTrace();
                            }

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                fun.hideProgressDialog();
                isWebServiceCalledCurrently = false;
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
            // The body is the map passed in. getParams is only used for the form-encoded POST
            // body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                40000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    /**
     * Called through the pausePlayer interface, for example by POIViewPagerAdapter, which receives
     * this fragment. It pauses the audio if it is playing, and any exception from the player is
     * caught and logged.
     */
    @Override
    public void stopPlayer() {
        try {
            // isPlaying is evaluated first, so when mp is null the exception is thrown there and
            // absorbed by the catch.
            if(mp.isPlaying() && mp !=null)
            {
                mp.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Draws every marker's info window from one layout inflated once and reused. The map renders
     * the returned view as a still image, so an image that loads later only appears after the
     * window is hidden and shown again.
     */
    private class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        Context mContext;
        /**
         * A single view shared by all markers, so each call to getInfoWindow overwrites the texts
         * and image of the previous marker.
         */
        private View view;


        /**
         * Inflated with the fragment's activity at construction time, so the adapter must be built
         * after the fragment is attached, as it is in onMapReady.
         */
        public CustomInfoWindowAdapter(Context context) {
            view = getActivity().getLayoutInflater().inflate(R.layout.custom_info_window,
                    null);
            mContext = context;
        }

        /**
         * The map does not use this method to draw windows, because getInfoWindow always returns a
         * view and then getInfoContents is not called. It is called from the Glide listener to
         * refresh an open window by hiding and showing it again, which makes the map redraw the
         * window.
         */
        @Override
        public View getInfoContents(final Marker marker) {

            // Only a window that is currently open is refreshed, so a marker the user has since
            // closed stays closed.
            if (marker != null
                    && marker.isInfoWindowShown()) {
                Log.d(TAG, "getInfoContents: if condition");
                marker.hideInfoWindow();
                marker.showInfoWindow();
            }
            return null;

        }

        /**
         * Fills the shared view from the marker's HomeTourPoint tag and starts loading the
         * thumbnail. Any exception, including one from a marker with no tag, is logged and the
         * view is still returned.
         */
        @Override
        public View getInfoWindow(final Marker marker) {
            // Keeps the marker whose window was drawn last, in the fragment's marker field.
            HomeFragment.this.marker = marker;
            // The tag is set by setNearByData, setNearByDatawhenNoData or setPolylines, and it
            // decides which name field is shown.
            HomeTourPoint objPoint = (HomeTourPoint)marker.getTag();
            try {
                SelectableRoundedImageView imgLocation = ((SelectableRoundedImageView) view
                        .findViewById(R.id.imgLocation));
                TextView locationName = ((TextView) view
                        .findViewById(R.id.txtlblLocationName));
               TextView txtCityName = view.findViewById(R.id.txtlblLoactionCity);
                // Points of interest show their own name. Tour markers show the tour name, which
                // setPolylines sets from the first or last point's name.
                if(objPoint.isPOI())
                    locationName.setText(objPoint.getName());
                else
                    locationName.setText(objPoint.getTourName());
                txtCityName.setText(objPoint.getDesc());
                // An empty URL shows the placeholder icon. A URL containing ".mp3" skips the image
                // step entirely.
                final String imageUrl = objPoint.getThumbUrl();
                if (!imageUrl.contains(".mp3")) {
                    Log.d("Url", "Thumb image ==> " + imageUrl);
                    // Glide loads the image as a bitmap and centre-crops it, with ic_no_poi as the
                    // error image. Its listener refreshes the open window when loading ends,
                    // whether it succeeded or failed, unless the image came from the memory cache.
                    if (imageUrl.length() > 0) {
                        Glide.with(mContext)
                                .load(imageUrl)
                                .asBitmap()
                                .listener(new com.bumptech.glide.request.RequestListener<String, Bitmap>() {
                                    // Returning false from either callback lets Glide carry on
                                    // with its normal handling, either setting the bitmap or the
                                    // error image on the view, after the refresh has been
                                    // requested.
                                    @Override
                                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                        // Refresh the info window when loading of the image fails.
                                        {
                                            CustomInfoWindowAdapter.this.getInfoContents(marker);
                                        }
                                        // false means the failure is not consumed, so Glide still
                                        // shows the error image.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        // Refresh the info window when loading of the image is finished.
                                        // An image from the memory cache arrives while the window is
                                        // being drawn and is already in it, and the refresh would load
                                        // it again and refresh again without end, so it is not refreshed.
                                        if (!isFromMemoryCache) {
                                            CustomInfoWindowAdapter.this.getInfoContents(marker);
                                        }
                                        return false;
                                    }

                                })
                                .centerCrop()
                                .error(R.mipmap.ic_no_poi)
                                .into(imgLocation);
                    } else {
                        // The placeholder is fitted, not cropped, so the whole icon stays visible
                        // in the round image view.
                        imgLocation.setImageResource(R.mipmap.ic_no_poi);
                        imgLocation.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

    }
    /**
     * Loads points around the map centre whenever the camera stops. isCurrentLocation is false, so
     * the camera is not moved again, which would trigger another idle event. The request is
     * dropped if one is already running.
     */
    @Override
    public void onCameraIdle() {
        Log.d(TAG, "onCameraIdle: The camera has stopped moving.");
        // The target of the camera position is the point at the centre of the screen, and it is
        // used as the query position.
        CameraPosition cameraPosition = mGoogleMap.getCameraPosition();
        LatLng latLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        Log.d(TAG, "onCameraChange: "+cameraPosition.target.latitude);
        Log.d(TAG, "onCameraChange: "+cameraPosition.target.longitude);
        // Without a connection, a message is shown after every pan or zoom.
        if (Utils.isInternetAvailable(mContext)) {
            getNearByPoint(latLng.latitude,latLng.longitude,false);
        } else {
            Utils.displayInternetConnectionMessage(mContext);
        }

    }
    /**
     * Only logs. Of the camera events, only the idle listener is registered with the map in this
     * class.
     */
    @Override
    public void onCameraMoveCanceled() {
        Log.d(TAG, "onCameraMoveCanceled: Camera movement canceled.");
    }

    @Override
    public void onCameraMove() {
        Log.d(TAG, "onCameraMove: The camera is moving.");
    }

    /**
     * Only logs, with one message for each start reason: a user gesture, an API animation or a
     * developer animation.
     */
    @Override
    public void onCameraMoveStarted(int i) {

        if(i == REASON_GESTURE){
            Log.d(TAG, "onCameraMoveStarted: The user gestured on the map. ");
        }else if(i == REASON_API_ANIMATION){
            Log.d(TAG, "onCameraMoveStarted: The user tapped something on the map.");
        }else if(i == REASON_DEVELOPER_ANIMATION){
            Log.d(TAG, "onCameraMoveStarted: The app moved the camera.");
        }

    }

    /**
     * Only logs the new camera target.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Log.d(TAG, "onCameraChange: "+cameraPosition.target.latitude);
        Log.d(TAG, "onCameraChange: "+cameraPosition.target.longitude);
    }
}
