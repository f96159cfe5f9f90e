/*
 * Runs a guided audio tour on one screen: a swipeable gallery of the tour's non-audio media, a map
 * with the tour points and their routes, and an ExoPlayer that plays each point's audio and route
 * audio in playlist order. When the map is ready, GetPrepareTours builds the navigation points and
 * the flat playlist off the main thread. Location fixes then flow through setCurrentLocation into
 * decideTour/checkDistance, which either start the tour through startAnim → playSong or draw a
 * route to the start point. Once playback runs, player callbacks drive the updateProgress polling
 * loop, which records resume progress, grows the walked polyline and opens timed image overlays.
 * In group sessions, player actions are mirrored to and from a socket room.
 */
package com.belsalin.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.belsalin.Adapter.AudioImagePagerAdapter;
import com.belsalin.Adapter.ViewPagerAdapterDetail;
import com.belsalin.Exoplayer.DemoApplication;
import com.belsalin.Exoplayer.EventLogger;
import com.belsalin.R;
import com.belsalin.api.APITaskListener;
import com.belsalin.api.RequestListener;
import com.belsalin.customclasses.GPSTracker;
import com.belsalin.customclasses.GetDataFromUrl;
import com.belsalin.customclasses.GetDirections;
import com.belsalin.customclasses.InternalStorage;
import com.belsalin.customclasses.Listener;
import com.belsalin.customclasses.TourCompletionDialog;
import com.belsalin.customclasses.pausePlayer;
import com.belsalin.databinding.ActivityStarttourBinding;
import com.belsalin.model.Audio;
import com.belsalin.model.Audio_image;
import com.belsalin.model.HoiRouteAudioImages;
import com.belsalin.model.POIMedia;
import com.belsalin.model.SyncProgressModel;
import com.belsalin.model.TourDetailsData;
import com.belsalin.model.TourPoint;
import com.belsalin.model.TourPolylinesWithTImeAndDuration;
import com.belsalin.model.TourProgress;
import com.belsalin.model.TournavigationPoint;
import com.belsalin.socket.Constants;
import com.belsalin.socket.SocketEventKeys;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.ThemeChanger;
import com.belsalin.utils.Utils;
import com.rey.material.widget.ProgressView;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

/**
 * One activity instance acts as the map callback, the fused-location client callbacks and
 * listener, the route-fetch listener, the gallery page listener, the click and seek bar listener,
 * the player event listener, the audio focus listener and the API task listener, so every callback
 * reads and writes the same fields.
 */
public class StartTourActivity extends BaseActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, Listener,
        ViewPager.OnPageChangeListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, ExoPlayer.EventListener, PlaybackControlView.VisibilityListener, pausePlayer, AudioManager.OnAudioFocusChangeListener, APITaskListener {
    /**
     * Request code passed to ActivityCompat.requestPermissions in checkLocationPermission and
     * matched again in onRequestPermissionsResult; the two must stay equal or the grant is never
     * handled.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    static final int REQUEST_LOCATION = 199;
    public static String TAG = StartTourActivity.class.getSimpleName();
    /**
     * A single static meter shared by the adaptive track selection factory and the metered data
     * source factory, so bandwidth estimates carry over between tracks and player instances.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Installed as the process-wide default CookieHandler by playerNeededData; the static block
     * sets ACCEPT_ORIGINAL_SERVER, which accepts only cookies whose domain matches the server that
     * sent them.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Screen pixel size, read once in init; only width feeds into padding.
     */
    int height;
    int width;
    /**
     * From the intent; when true, being outside the start radius starts the tour at once instead
     * of drawing directions, and playerPlay never asks before resuming held audio.
     */
    boolean isVirtualTour;
    /*Media player var*/
    ImageButton btnForward, btnBackward, btnPlay, btnPause, btnNext, btnPrevious;
    TextView txtlblMediaDesc, txtlblNomediaAvailable, txtlblBrowseButton;
    private TextView songCurrentDurationLabel, songTotalDurationLabel;
    SeekBar songProgressBar;
    LinearLayout linear_musicPlayer, linear_noMediaAvailable;
    RelativeLayout relative_music_player;
    ImageView imgDrawer, imgTourExtra;
    Animation slide_up, slide_down;
    ActivityStarttourBinding binding;

    /*Exo player media  Variables*/
    private DataSource.Factory mediaDataSourceFactory;
    /**
     * Set true when playerNeededData creates a fresh player and false once playSong has prepared a
     * source on it.
     */
    private boolean playerNeedsSource;
    private SimpleExoPlayerView simpleExoPlayerView;
    private EventLogger eventLogger;
    private DefaultTrackSelector trackSelector;
    /**
     * Saved by releasePlayer and applied by playerNeededData only when isTimelineStatic is true;
     * C.TIME_UNSET means seek to the window's default position instead.
     */
    private long playerPosition;
    private Handler mainHandler;
    private Handler handler;
    /**
     * Passed negated to player.prepare as both resetPosition and resetState, so while it is false
     * every prepare starts from a clean position before playSong seeks.
     */
    private boolean isTimelineStatic;
    private int playerWindow;
    private Timeline.Window window;
    private StringBuilder formatBuilder;
    private Formatter formatter;
    /**
     * While true, updateProgress leaves the current-time label and the seek bar's primary progress
     * untouched.
     */
    private boolean dragging;
    public SimpleExoPlayer player;

    /*Tour and map variables*/
    List<MarkerOptions> arrMarkerOptions;
    /**
     * arrPlaylistTourPointAudio is the flat playlist that currentSongIndex indexes: for each tour
     * point in order, its point audios in media order followed by its route audio if it has one.
     * arrTourNavigationPoints holds one entry per tour point in tour order.
     */
    ArrayList<String> arrMedia;
    ArrayList<Audio> arrPlaylistTourPointAudio;
    ArrayList<POIMedia> arrPoiMedias;
    ArrayList<TournavigationPoint> arrTourNavigationPoints;
    List<LatLng> arrTourPoint;
    List<LatLng> arrTourLatLngs;
    ConstraintLayout clAudioImages;
    /**
     * Gallery indicator dots; the array length always equals dotsCount, which onPageSelected
     * relies on when it resets every dot.
     */
    private ImageView[] dots;
    private int dotsCount;
    ImageView[] dotsImagePager;
    Function fun;
    GPSTracker gps;
    private ViewPager intro_imagesDetails;
    /**
     * Set by initTopImageSlider from whether the filtered media list is empty; only logged.
     */
    boolean isGalleryAvailable;
    /**
     * True while the user is outside the selected point's radius; onPlayerStateChanged then keeps
     * a freshly prepared track paused, and every location fix re-measures through
     * decidepointAudioPlayOrNot until the user is in range.
     */
    boolean isNextAudioPause;
    private LinearLayoutManager lLayout;
    /**
     * Last coordinates, written by handleNewLocation and by GPSTracker after a permission grant;
     * decideTour falls back to them when mLastLocation is null.
     */
    double latitude;
    double longitude;
    LinearLayout linear_substartTour;
    private RequestListener listener;
    LocationManager locationManager;
    private ViewPagerAdapterDetail mAdapter;
    Context mContext;
    Marker mCurrLocationMarker;
    private LinearLayout mGallery;
    GoogleApiClient mGoogleApiClient;
    GoogleMap mGoogleMap;
    private int[] mImgIds;
    private LayoutInflater mInflater;
    Location mLastLocation;
    LocationRequest mLocationRequest;
    private Vibrator mVibrator;
    SupportMapFragment mapFrag;
    /**
     * Camera padding in pixels for bounds fits in resize, set to a tenth of screen width.
     */
    int padding;
    private LinearLayout pager_indicator;
    ProgressView progressLoader;
    RelativeLayout relative_map;
    TourDetailsData tourDetailsData;
    TourProgress tourProgressFromSync;
    protected View view;
    /**
     * isGridSelected and isBack together record which of the two panes is showing (map or media)
     * and whether the home button should switch panes instead of asking to leave.
     */
    boolean isGridSelected = false;
    boolean isBack = false;
    LatLng origin = null;
    LatLng dest = null;
    LatLng medPoints = null;
    /**
     * Makes onPageScrolled fire onPageSelected(0) exactly once, the first time the pager reports
     * rest at offset zero.
     */
    Boolean first = true;
    PolylineOptions lineOptions = null;
    PolylineOptions polylines = null;
    /**
     * Drawer state used by the imgDrawer click to choose between slideUpAnimation and
     * slideDownAnimation.
     */
    boolean isSlideup = false;
    TournavigationPoint objTournavigationPoint = new TournavigationPoint();
    /**
     * True until startAnim runs; while true every location fix calls decideTour, after that the
     * start decision is never made again.
     */
    boolean isDistanceCalculationNeeded = true;
    /**
     * Keeps the far-from-start handling in checkDistance to a single run, so the navigation marker
     * and directions request are not repeated on every fix.
     */
    boolean isNotifiedUserFarFromTourStartPoint = false;
    /**
     * Set once the start marker is drawn, so later fixes inside the radius leave the map, the user
     * marker and the camera as they are; cleared when the route to the start is drawn instead.
     */
    boolean isStartTourMarkerShown = false;
    /**
     * Set by GetPrepareTours once the points and playlist exist; checkDistance decides nothing
     * before that.
     */
    boolean isTourPrepared = false;
    boolean isTourStarted = false;
    /**
     * The point that owns the playing audio. It starts as an empty object, so code reading it
     * before playSong picks a real point gets that object's default values rather than a null
     * reference.
     */
    TournavigationPoint selectedTourNavigationPoint = new TournavigationPoint();
    /**
     * Icon descriptors are built once per activity; playSong, next, prev and the end-of-tour
     * branch swap them to show which point is active.
     */
    BitmapDescriptor firstMarker = BitmapDescriptorFactory.fromResource(R.mipmap.ic_tour_start);
    BitmapDescriptor middleMarker = BitmapDescriptorFactory.fromResource(R.mipmap.ic_tour_point);
    BitmapDescriptor lastMarker = BitmapDescriptorFactory.fromResource(R.mipmap.ic_tour_end);
    BitmapDescriptor mediaMarker = BitmapDescriptorFactory.fromResource(R.mipmap.ic_media_marker);
    /**
     * zipFileName is not read anywhere in this class. pointName holds the "#n name" title of the
     * active point; playSong sets it and the map pane shows it.
     */
    String zipFileName = "";
    String pointName = "";
    /**
     * True when the tour was started automatically by location (startAnim(false)); in that mode
     * finishing a route audio checks whether the user is within range of the next point before its
     * audio may play.
     */
    boolean checkPointAudioPlay_Pause = false;
    int indexForNextPoint = 0;
    /**
     * The resume record. updateProgress refills it on every tick, and onPause and the leave dialog
     * serialize it under the tour id so checkTourProgressAvailable can read it next time.
     */
    TourProgress objTourProgress = new TourProgress();
    /**
     * Limits paintingPolylineForTourResume to its first call, which is the first progress tick
     * after the player starts.
     */
    boolean isFirstPaintingPolyline = false;
    /**
     * True only when stored progress exists, has a point id and belongs to this tour. When set,
     * radius lookup, the start target, the navigation start and the start marker all use the
     * stored position instead of the first tour point.
     */
    boolean isTourProgressDataAvailable = false;
    double progress = 0.0;
    boolean isTourResumeDialogShown = false;
    /**
     * Holds the resume dialog so showAlertOnlyIfTourDataIsAvailable returns early while one is
     * already showing.
     */
    AlertDialog dialog = null;
    /**
     * Set when the last playlist track ends; after that both the back key and the home button
     * finish the activity with a result instead of asking for confirmation.
     */
    boolean isTourCompleted = false;
    /**
     * True while the audio image overlay is open, so updateProgress does not reopen it on each
     * tick within the same start second.
     */
    boolean isImagePopupSeen = false;
    /**
     * Socket room id from the intent; sent with every player action and passed on when the screen
     * restarts itself in onTourStarted.
     */
    String roomId = "";
    /**
     * One-shot guard for the host's position broadcast at second 5 of a track; next and prev clear
     * it so each new track can send once.
     */
    boolean positionSocketFire = false;
    /**
     * Latest player position in milliseconds, refreshed by every updateProgress tick and sent as
     * the position field of outgoing player actions.
     */
    long currentPositionForSocket = 0L;


    /**
     * The theme color is applied before setContentView inflates the layout, and the screen is kept
     * on for the whole tour. init must run before initSocket because the socket listeners read
     * tourDetailsData and roomId.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        Fabric.with(this, new Crashlytics());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_starttour);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        init();
        initSocket();
    }


    /**
     * Binds every view, wires listeners and reads the tour from the intent. The map and the
     * location client are started here, but the playlist only exists after onMapReady's background
     * task finishes, so nothing here may touch arrPlaylistTourPointAudio.
     */
    public void init() {
        mContext = this;
        listener = new RequestListener(this);
        listener.hideProgressDialog();
        Utils.setPrimaryColor(this);
        try {
            width = getResources().getDisplayMetrics().widthPixels;
            height = getResources().getDisplayMetrics().heightPixels;
            // For example, a 1080 px wide screen gives 108 px of padding around bounds fits.
            padding = (int) (width * 0.1);
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // From API 23 location is a runtime permission and its result arrives later in
            // onRequestPermissionsResult; on older releases the permission comes with the install,
            // so only the GPS provider state is checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkLocationPermission();
            } else {
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showGPSDisabledAlertToUser();
                }
            }
            relative_map = findViewById(R.id.relative_map);
            mapFrag = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
            // Map setup continues asynchronously in onMapReady, which also starts the tour
            // preparation task.
            mapFrag.getMapAsync(this);

            linear_substartTour = findViewById(R.id.linear_substartTour);
            fun = new Function(mContext);
            intro_imagesDetails = findViewById(R.id.viewpagerToursDetails);
            pager_indicator = findViewById(R.id.viewPagerCountDots);
            progressLoader = findViewById(R.id.ProgressView);
            mGallery = findViewById(R.id.id_gallery);
            txtlblMediaDesc = findViewById(R.id.txtlblMediaDesc);

			/*Audio player media*/
            btnPlay = findViewById(R.id.audio_player_play);
            btnPause = findViewById(R.id.audio_player_pause);
            btnForward = findViewById(R.id.btnForward);
            btnBackward = findViewById(R.id.btnBackward);
            btnNext = findViewById(R.id.btnNext);
            btnPrevious = findViewById(R.id.btnPrevious);
            songProgressBar = findViewById(R.id.songProgressBar);
            songCurrentDurationLabel = findViewById(R.id.songCurrentDurationLabel);
            songTotalDurationLabel = findViewById(R.id.songTotalDurationLabel);
            imgDrawer = findViewById(R.id.imgDrawer);
            linear_musicPlayer = findViewById(R.id.linear_musicplayer);
            relative_music_player = findViewById(R.id.relative_music_player);
            linear_noMediaAvailable = findViewById(R.id.linear_noMediaAvailable);
            txtlblNomediaAvailable = findViewById(R.id.txtlblNomediaAvailable);
            txtlblBrowseButton = findViewById(R.id.txtlblBrowseButton);
            imgTourExtra = findViewById(R.id.imgTourExtra);

            btnPause.setOnClickListener(this);
            btnPlay.setOnClickListener(this);
            btnForward.setOnClickListener(this);
            btnBackward.setOnClickListener(this);
            btnNext.setOnClickListener(this);
            btnPrevious.setOnClickListener(this);
            imgDrawer.setOnClickListener(this);
            txtlblBrowseButton.setOnClickListener(this);

            txtlblBrowseButton.setTypeface(SplashActivity.Lato_Regular);
            txtlblNomediaAvailable.setTypeface(SplashActivity.Lato_Regular);

            // Animation
            slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_down);
            slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_up);

            /*SeekBar setup*/
            songProgressBar.setOnSeekBarChangeListener(this);
            songProgressBar.getProgressDrawable().setColorFilter(ThemeChanger.getInstance().getColor(),
                    PorterDuff.Mode.MULTIPLY);

            mInflater = LayoutInflater.from(mContext);
            // Everything after this needs tour_data in the intent. Any exception in this block is
            // caught at the end and skips the remaining steps, leaving later fields at their
            // defaults.
            tourDetailsData = (TourDetailsData) getIntent().getSerializableExtra("tour_data");
            isVirtualTour = getIntent().getBooleanExtra("isVirtualTour", false);
            setTitle(tourDetailsData.getTour_name());
            txtlblMediaDesc.setTypeface(SplashActivity.Lato_Regular);
            // The gallery shows only non-audio media; audio becomes playlist entries in
            // prepareTours instead.
            initTopImageSlider(getTourMediaWithoutAudio(tourDetailsData), tourDetailsData.getTour_name(), tourDetailsData.getTour_id(), tourDetailsData.getMedia_last_updated_ms());
            buildGoogleApiClient();
            // Creates the player before any playlist exists; playSong supplies its first source
            // later.
            playerNeededData();
            mVibrator = (Vibrator) this
                    .getSystemService(Context.VIBRATOR_SERVICE);

            if (getIntent().hasExtra(Constants.ROOM_ID)) {
                roomId = getIntent().getStringExtra(Constants.ROOM_ID);
            }
            if (getIntent().hasExtra("tour_progress")) {
                tourProgressFromSync = (TourProgress) getIntent().getSerializableExtra("tour_progress");
            }
            // An empty user type means a solo session, so progress is read from local storage. In
            // a group session the progress comes from the intent instead and may be null when none
            // was sent.
            if (TourDetails.UserType.isEmpty()) {
                objTourProgress = checkTourProgressAvailable();
            } else {
                objTourProgress = tourProgressFromSync;
            }
            clAudioImages = findViewById(R.id.clAudioImage);
            // The player footer background is hidden for the plain user role and shown for
            // everyone else.
            if (TourDetails.UserType.equals(Constants.USER_ROLE_USER)) {
                binding.playerFooterBg.setVisibility(View.GONE);
            } else {
                binding.playerFooterBg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Reads the serialized TourProgress stored under the tour id and returns it even when it does
     * not match. isTourProgressDataAvailable is set only when it has a point id and its tour id
     * equals this tour's ignoring case. A read failure is logged and null is returned.
     */
    public TourProgress checkTourProgressAvailable() {
        TourProgress objTourProgressTMP = null;
        try {
            Log.d(TAG, "tourID==>" + tourDetailsData.getTour_id());
            objTourProgressTMP = (TourProgress) InternalStorage.readObject(mContext, tourDetailsData.getTour_id());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (objTourProgressTMP != null) {
            if (objTourProgressTMP.getPointID() != null && objTourProgressTMP.getTourID().equalsIgnoreCase(tourDetailsData.getTour_id())) {
                isTourProgressDataAvailable = true;
            }
        }
        return objTourProgressTMP;
    }


    /**
     * Runs on the UI thread after GetPrepareTours has filled both lists. Each loop keeps the first
     * entry whose id matches the stored id ignoring case, and leaves the variable null when
     * nothing matches.
     */
    public void createTourResumePoint(TourProgress tourProgress) {

        Audio objAudio = null;
        for (int i = 0; i < arrPlaylistTourPointAudio.size(); i++) {
            Audio audio = arrPlaylistTourPointAudio.get(i);
            if (audio.getAudioId().equalsIgnoreCase(tourProgress.getAudioID())) {
                objAudio = audio;
                break;
            }
        }
        TournavigationPoint objTournavigationPoint = null;
        for (int i = 0; i < arrTourNavigationPoints.size(); i++) {
            TournavigationPoint point = arrTourNavigationPoints.get(i);
            if (point.getId().equalsIgnoreCase(tourProgress.getPointID())) {
                objTournavigationPoint = point;
                break;
            }
        }
        if (objAudio != null && objAudio.isRouteAudio() && objTournavigationPoint != null) {
            ArrayList<LatLng> mPolyLine = objTournavigationPoint.getArrLatLngPolylines();
            if (mPolyLine != null) {
                Double endPositionInt = mPolyLine.size() * tourProgress.getProgress();
            }
        }
    }

    /**
     * Returns a new list on every call, keeping the original order, so index i here is the same as
     * gallery page i whenever the gallery was built from this list, as init and the browse button
     * build it. Matching "audio" ignores case.
     */
    public ArrayList<POIMedia> getTourMediaWithoutAudio(TourDetailsData objTourDetailsData) {
        ArrayList<POIMedia> arrMediaWithoutAudio = new ArrayList<POIMedia>();
        ArrayList<POIMedia> arrMedia = objTourDetailsData.getTour_media();
        for (int i = 0; i < arrMedia.size(); i++) {
            POIMedia objPOIMedia = arrMedia.get(i);
            if (!(objPOIMedia.getMedia_type().equalsIgnoreCase("audio"))) {
                arrMediaWithoutAudio.add(objPOIMedia);
            }
        }
        return arrMediaWithoutAudio;
    }


    /**
     * onPause disconnects the client, so it is reconnected here; onConnected then restarts
     * location updates.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            mGoogleApiClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-cancelable prompt. Settings opens the system location settings and registers a fresh
     * map callback that rebuilds the location client once permission is held, so updates resume
     * after the user returns. Cancel only closes the prompt.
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
                                mapFrag.getMapAsync(new OnMapReadyCallback() {
                                    @Override
                                    public void onMapReady(GoogleMap googleMap) {

                                        mGoogleMap = googleMap;
                                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            int hasLocationPermission = ContextCompat.checkSelfPermission(mContext,
                                                    Manifest.permission.ACCESS_FINE_LOCATION);
                                            if (hasLocationPermission == PackageManager.PERMISSION_GRANTED) {
                                                buildGoogleApiClient();
                                            }
                                        } else {
                                            buildGoogleApiClient();
                                        }

                                    }
                                });
                            }
                        });
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
        Utils.setDialogThemeColor(alert);
    }

    /**
     * Progress is written on every pause so leaving the app keeps the resume point. Location
     * updates are removed before disconnecting because the request is tied to this client.
     */
    @Override
    public void onPause() {
        super.onPause();

        Log.d(TAG, "onPause: ");
        try {
            Log.d(TAG, "tourID==>" + tourDetailsData.getTour_id());
            InternalStorage.writeObject(mContext, tourDetailsData.getTour_id(), objTourProgress);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // stop location updates
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Each call builds and connects a new client and replaces the field, after disconnecting the
     * one it replaces; connection results arrive in onConnected or onConnectionFailed.
     */
    protected synchronized void buildGoogleApiClient() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            mGoogleApiClient.disconnect();
        }
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * The menu is kept in a field because the home button and marker clicks later change the icon
     * of its first item directly.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        this.menu = menu;
        inflater.inflate(R.menu.start_tour_menu, menu);
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Home either switches panes (when isBack is true) or leaves the tour. The grid/map item does
     * not switch panes itself; invalidateOptionsMenu makes the framework call
     * onPrepareOptionsMenu, which does the flip.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (isBack) {
                    isBack = false;
                    // Showing media here: switch back to the map; otherwise switch from the map to
                    // media. isBack is true afterwards only in the media-to-map case, so a second
                    // home press while on the map asks to leave.
                    if (isGridSelected) {
                        isGridSelected = false;
                        relative_map.setVisibility(View.GONE);
                        linear_substartTour.setVisibility(View.VISIBLE);
                        menu.getItem(0).setIcon(R.drawable.ic_place_black_24dp);
                        isGridSelected = false;
                        relative_map.setVisibility(View.GONE);
                        linear_substartTour.setVisibility(View.VISIBLE);
                        isBack = true;
                        setTitle(tourDetailsData.getTour_name());


                    } else {
                        isGridSelected = true;
                        linear_substartTour.setVisibility(View.GONE);
                        relative_map.setVisibility(View.VISIBLE);
                        menu.getItem(0).setIcon(R.mipmap.ic_grid_gallery);
                        setTitle(pointName);

                    }
                } else {
                    // Before completion, leaving goes through a confirmation dialog that also
                    // saves progress.
                    if (isTourCompleted) {
                        finishWithResult();
                    } else {
                        showAlertWhenBackButtonPressed(mContext, getString(R.string.app_name), getString(R.string.back_message));
                    }
                }
                break;

            case R.id.ic_map_grid:
                invalidateOptionsMenu();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Every call flips between the map and media panes. The first call, when the menu is created,
     * finds isGridSelected false and shows the map, so the screen opens on the map. GetMarkerPopups
     * sets isGridSelected true before invalidating so that the flip lands on the media pane.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Log.d(TAG, "onPrepareOptionsMenu: isGalleryAvailable==> " + isGalleryAvailable);
        if (isGridSelected) {
            menu.getItem(0).setIcon(R.drawable.ic_place_black_24dp);
            isGridSelected = false;
            relative_map.setVisibility(View.GONE);
            linear_substartTour.setVisibility(View.VISIBLE);
            setTitle(tourDetailsData.getTour_name());
            isBack = true;
        } else {
            menu.getItem(0).setIcon(R.mipmap.ic_grid_gallery);
            isGridSelected = true;
            linear_substartTour.setVisibility(View.GONE);
            linear_noMediaAvailable.setVisibility(View.GONE);
            relative_map.setVisibility(View.VISIBLE);
            setTitle(pointName);
            isBack = false;
        }
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Updates are requested only when fine location is held. If the provider has no last location,
     * getLastLocation returns null and the log call throws; the catch then skips
     * handleNewLocation, and the first fix arrives through onLocationChanged.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {

            if (mLocationRequest == null) {
                createLocationRequest();
            }
            int hasLocationPermission = ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION);

            if (hasLocationPermission == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                Log.d(TAG, "onRequestPermissionsResult: latitude" + location.getLatitude());
                Log.d(TAG, "onRequestPermissionsResult: longitude" + location.getLongitude());
                handleNewLocation(location);
            }
            Log.d(TAG, "onConnected: ");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * When Play services offer a resolution, it is started with request code 9000; otherwise the
     * error code is only logged.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, 9000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG, "Location services connection failed with code " + connectionResult.getErrorCode());
        }
    }

    /**
     * mLastLocation is what decideTour and decidepointAudioPlayOrNot measure from, so it is stored
     * before handling the fix.
     */
    @Override
    public void onLocationChanged(Location location) {
        mLastLocation = location;
        handleNewLocation(location);
    }

    /**
     * The camera starts at a fixed coordinate and zoom 4.3 until markers exist. On HONEYCOMB and
     * later the preparation task runs on the thread pool so it does not queue behind other
     * AsyncTasks on the serial executor.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        LatLng india = new LatLng(20.5937, 78.9629);
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(india, 4.3f));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasLocationPermission = ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (hasLocationPermission == PackageManager.PERMISSION_GRANTED) {
                buildGoogleApiClient();
            }
        } else {
            buildGoogleApiClient();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new GetPrepareTours().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        } else {
            new GetPrepareTours().execute("");
        }
    }

    /**
     * Asks for a high-accuracy fix every 1000 ms, and at most once a second, so setCurrentLocation
     * and the range checks run about once per second.
     */
    public void createLocationRequest() {
        try {
            mLocationRequest = new LocationRequest();
            mLocationRequest.setInterval(1000);
            mLocationRequest.setFastestInterval(1000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the fix into the coordinate fields and redraws the user marker; all further decisions
     * happen in setCurrentLocation.
     */
    private void handleNewLocation(Location location) {
        Log.d(TAG, location.toString());
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        Log.d(TAG, "handleNewLocation: " + latitude);
        Log.d(TAG, "handleNewLocation: " + longitude);
        setCurrentLocation();
    }

    /**
     * Returns false after asking for permission, with the answer arriving in
     * onRequestPermissionsResult. Returns true when already granted, after warning if GPS is off.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
            return false;
        } else {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showGPSDisabledAlertToUser();
            }
        }
        return true;
    }

    /**
     * On a grant, GPS state is checked, a client is built if none exists, and GPSTracker supplies
     * one immediate coordinate pair so the fields hold a value before fused updates begin. A
     * denial only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION:
                Log.d(TAG, "onRequestPermissionsResult: main case");
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "onRequestPermissionsResult: Main if");
                    int hasLocationPermission2 = ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.ACCESS_FINE_LOCATION);

                    if (hasLocationPermission2 == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "onRequestPermissionsResult: sub if");
                        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            showGPSDisabledAlertToUser();
                        }
                        if (mGoogleApiClient == null) {
                            buildGoogleApiClient();
                        }

                        gps = new GPSTracker(mContext, this);
                        if (gps.canGetLocation()) {
                            latitude = gps.getLatitude();
                            longitude = gps.getLongitude();
                        } else {
                            gps.showSettingsAlert();
                        }
                    }

                } else {
                    Toast.makeText(mContext, "permission denied", Toast.LENGTH_LONG)
                            .show();
                }

        }
    }


    /**
     * Called through the route listener when the directions request started by drawpathToTour
     * succeeds. An empty point list draws nothing. The options are stored in lineOptions, which
     * addPolyline draws.
     */
    @Override
    public void onSuccessfullRouteFetch(final TourPolylinesWithTImeAndDuration route) {
        arrTourPoint = new ArrayList<>();
        arrTourPoint = route.getList();
        if (arrTourPoint.size() > 0) {
            try {
                lineOptions = new PolylineOptions();
                lineOptions.addAll(arrTourPoint);
                lineOptions.width(5);
                lineOptions.color(getResources().getColor(R.color.colorPrimary));
                addPolyline(lineOptions, route.getDistance(), route.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFail() {
        Log.e(TAG, "Fail to draw path");
    }

    /**
     * Starts the tour. It stops further start decisions, redraws every marker and route, and takes
     * audio focus. It then picks the first track: a solo resume continues at the stored track and
     * position, a group session uses the received track from position 0, and otherwise playback
     * starts at track 0. isTourStarted is then persisted under the tour id plus "hoi". Without a
     * map only a toast appears.
     */
    private void startAnim(boolean isTourStartedManually) {
        if (mGoogleMap != null) {
            isTourStarted = true;
            isDistanceCalculationNeeded = false;
            addAllTourPointsAndPolyline();
            stopOtherPlayerMusic();
            if (isTourStartedManually) {
                checkPointAudioPlay_Pause = false;
            } else {
                //start through point detect distance
                checkPointAudioPlay_Pause = true;
            }
            // The manual/automatic choice above only sets checkPointAudioPlay_Pause; it does not
            // change which track is played.
            if (TourDetails.UserType.isEmpty()) {
                if (isTourProgressDataAvailable) {
                    playSong(objTourProgress.getSongIndex(), objTourProgress.getCurrentSongduration());
                } else {
                    playSong(0, 0);
                }
            } else {
                if (objTourProgress != null) {
                    playSong(objTourProgress.getSongIndex(), 0);
                } else {
                    playSong(0, 0);
                }
            }
            try {
                // A separate storage key from the progress record, so starting the tour never
                // overwrites the stored progress.
                InternalStorage.writeObject(mContext, tourDetailsData.getTour_id() + "hoi", isTourStarted);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(getApplicationContext(), "Map not ready", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Runs on every fix. It replaces the user marker, makes the start decision while it is still
     * pending, and re-measures distance to the selected point while its audio is held. The marker
     * click listener is registered again each time, replacing the previous one.
     */
    public void setCurrentLocation() {
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title("Current Position");
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_marker_user));
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker.remove();
        }
        mCurrLocationMarker = mGoogleMap.addMarker(markerOptions);

        if (isDistanceCalculationNeeded) {
            decideTour();
        }
        Log.d(TAG, "setCurrentLocation: isNextAudioPause==>" + isNextAudioPause);
        if (isNextAudioPause) {
            Log.d(TAG, "setCurrentLocation: if  isDistanceCalculationNeeded ==> " + checkPointAudioPlay_Pause);
            decidepointAudioPlayOrNot(true, selectedTourNavigationPoint.getLatlng());
        } else {
            Log.d(TAG, "setCurrentLocation:  else   isDistanceCalculationNeeded ==> " + checkPointAudioPlay_Pause);
            Log.d(TAG, "setCurrentLocation:  else   selectedTourNavigationPoint.getLatlng() ==> " + selectedTourNavigationPoint.getLatlng());
        }

        // Only the start marker carries a HashMap tag with "isTourInitiator", and a tap on it
        // starts the tour. Any other marker's tag is null or a TournavigationPoint (set in
        // playSong), so the cast or get throws; the catch block is therefore the normal path for
        // point markers, switching panes and jumping the gallery to that point's media.
        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                try { // click on Marker to start tour
                    Boolean isTourInitiatorTouch = (Boolean) ((HashMap) marker.getTag()).get("isTourInitiator");
                    if (isTourInitiatorTouch) {
                        startAnim(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    marker.hideInfoWindow();
                    if (isGridSelected) {
                        menu.getItem(0).setIcon(R.drawable.ic_place_black_24dp);
                        isGridSelected = false;
                        relative_map.setVisibility(View.GONE);
                        linear_substartTour.setVisibility(View.VISIBLE);
                        setTitle(tourDetailsData.getTour_name());
                        isBack = true;
                    } else {
                        menu.getItem(0).setIcon(R.mipmap.ic_grid_gallery);
                        isGridSelected = true;
                        linear_substartTour.setVisibility(View.GONE);
                        linear_noMediaAvailable.setVisibility(View.GONE);
                        relative_map.setVisibility(View.VISIBLE);
                        isBack = false;
                        setTitle(pointName);
                    }

                    ArrayList<POIMedia> arrMediaWithoutAudio = getTourMediaWithoutAudio(tourDetailsData);
                    // A null tag leaves the gallery page unchanged after the pane switch.
                    TournavigationPoint objTournavigationPoint = (TournavigationPoint) marker.getTag();
                    if (objTournavigationPoint != null) {
                        String intPointId = objTournavigationPoint.getId();
                        int i = 0;
                        // Jumps to the first non-audio media whose point id equals the marker's
                        // point id exactly (case matters here). Returning true in every path stops
                        // the map from doing its default marker handling.
                        for (i = 0; i < arrMediaWithoutAudio.size(); i++) {
                            if (intPointId.equals(arrMediaWithoutAudio.get(i).getPoint_id())) {
                                intro_imagesDetails.setCurrentItem(i);
                                return true;
                            }

                        }
                    }

                }
                return true;
            }
        });
    }


    /************
     * Adapter View Pager
     *****************/


    public void initTopImageSlider(ArrayList<POIMedia> arrMedia, String tourName, String tourId, String updatedDate) {
        // An empty list keeps whatever adapter was set before and only shows the placeholder
        // image. A non-empty list replaces the adapter, returns to page 0 and rebuilds the dots.
        try {
            if (arrMedia.size() == 0) {
                isGalleryAvailable = false;
            } else {
                isGalleryAvailable = true;
            }
            if (arrMedia.size() == 0) {
                imgTourExtra.setVisibility(View.VISIBLE);
            } else {
                imgTourExtra.setVisibility(View.INVISIBLE);
                mAdapter = new ViewPagerAdapterDetail(mContext, arrMedia, tourName, tourId, updatedDate, this);
                intro_imagesDetails.setAdapter(mAdapter);
                intro_imagesDetails.setCurrentItem(0);
                intro_imagesDetails.setOnPageChangeListener(this);
                setUiPageViewController();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds one dot per page with 4 px side margins and highlights the first. It is only called
     * with a non-empty adapter, so dots[0] exists.
     */
    private void setUiPageViewController() {

        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];
        pager_indicator.removeAllViews();
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.unselecteditem_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(4, 0, 4, 0);

            pager_indicator.addView(dots[i], params);


        }

        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
        dots[0].invalidate();

    }


    /**
     * Runs only until the first time the pager reports rest at offset 0. It then selects page 0 by
     * hand so the first page's dot and description are set without waiting for a swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        if (first) {
            if ((positionOffset == 0 && positionOffsetPixels == 0)) {
                onPageSelected(0);
                first = false;
            }
        }

    }

    /**
     * Resets all dots, highlights the selected one and shows the matching description; position
     * must be below dotsCount.
     */
    @Override
    public void onPageSelected(int position) {
        Log.d(TAG, "onPageSelected: dots count==>" + dotsCount);
        Log.d(TAG, "onPageSelected: position == >" + position);
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.unselecteditem_dot));
        }

        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
        update_Desc(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d(TAG, "onPageScrollStateChanged: " + state);
    }


    /**
     * Maps a gallery index to text. Media tied to a point shows that point's description, matched
     * ignoring case. For example, page 2 with point_id "P7" shows the description of tour point
     * "p7"; if no point matches, the previous text stays. Media with no point id is tour-wide and
     * shows the tour description, posted to run after the current callback.
     */
    public void update_Desc(int index) {
        ArrayList<POIMedia> arrMediaWithoutAudio = getTourMediaWithoutAudio(tourDetailsData);
        if (arrMediaWithoutAudio.size() > 0) {
            POIMedia objPOIMedia = arrMediaWithoutAudio.get(index);
            Log.d(TAG, "update_Desc: pointID==>" + objPOIMedia.getPoint_id());
            if (objPOIMedia.getPoint_id() != null) {
                ArrayList<TourPoint> arrTourPoints = tourDetailsData.getTour_point();
                Log.d(TAG, "update_Desc: arrTourPoints ==>" + arrTourPoints.size());
                for (int i = 0; i < arrTourPoints.size(); i++) {
                    TourPoint objTourPoint = arrTourPoints.get(i);
                    Log.d(TAG, "update_Desc: loop pointID==>" + objTourPoint.getPoint_id());
                    if (objPOIMedia.getPoint_id().equalsIgnoreCase(objTourPoint.getPoint_id())) {
                        txtlblMediaDesc.setText(objTourPoint.getPoint_description());
                        Log.d(TAG, "update_Desc: objTourPoint ==>" + objTourPoint.getPoint_description());
                        txtlblMediaDesc.invalidate();
                        break;
                    }

                }
            } else {
                final String desc = tourDetailsData.getTour_description();
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        txtlblMediaDesc.setText(desc);
                        txtlblMediaDesc.invalidate();
                    }
                });

            }
        }

    }

    /**
     * Measures from the last fix to latLng and compares the distance with a radius in metres. The
     * radius comes from the selected point, else from the stored progress point on resume, else
     * from the first tour point. For example, with radius "50" a distance of 42.3 m clears the
     * hold and plays, and 63 m pauses and holds. The parameter hides the field of the same name,
     * and callers always pass true. No fix means no change; a bad radius string is caught and also
     * changes nothing.
     */
    public void decidepointAudioPlayOrNot(boolean isDistanceCalculationNeeded, LatLng latLng) {
        try {
            if (mLastLocation != null) {
                Location priviousLocation = new Location(mLastLocation);
                Location targetLocation = new Location("");//provider name is unecessary
                targetLocation.setLatitude(latLng.latitude);
                targetLocation.setLongitude(latLng.longitude);
                float distanceInMeters = priviousLocation.distanceTo(targetLocation);
                int radius = 0;
                if (selectedTourNavigationPoint != null && selectedTourNavigationPoint.getRadius() != null) {
                    radius = Integer.parseInt(selectedTourNavigationPoint.getRadius());
                } else {
                    if (isTourProgressDataAvailable) {//tour resume
                        for (int r = 0; r < tourDetailsData.getPoints().size(); r++) {
                            TourPoint point = tourDetailsData.getPoints().get(r);
                            if (point.getPoint_id().equalsIgnoreCase(objTourProgress.getPointID())) {
                                radius = Integer.parseInt(point.getRadius());
                                break;
                            }
                        }
                    } else {
                        radius = Integer.parseInt(tourDetailsData.getPoints().get(0).getRadius());
                    }

                }

                if (isDistanceCalculationNeeded) {
                    if (distanceInMeters <= radius) {
                        isNextAudioPause = false;
                        player.setPlayWhenReady(true);

                    } else {
                        player.setPlayWhenReady(false);
                        isNextAudioPause = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Prefers the last fix. Before any fix it builds a Location from the coordinate fields and
     * stores it as mLastLocation, so later distance checks use that same point until
     * onLocationChanged replaces it.
     */
    public void decideTour() { // calculate distance to decide tour start or navigate me
        try {

            Location location;
            if (mLastLocation != null) {
                location = new Location(mLastLocation);
                checkDistance(location);
            } else {
                location = new Location("");
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                mLastLocation = location;
                checkDistance(mLastLocation);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides how the tour begins. Inside the radius, a resume tour or a "driving" walk starts
     * automatically, and other walks get a tappable start marker, drawn once. Outside it, a resume
     * tour still starts, and otherwise the navigation view is shown once. For example, with radius
     * "100", a walker 80 m from the first point who is not resuming gets the start marker. Before
     * GetPrepareTours has built the point list nothing is decided, and the next fix tries again;
     * other exceptions are swallowed.
     */
    public void checkDistance(Location location) {
        if (!isTourPrepared) {
            return;
        }
        try {
            int radius = 0;
            if (selectedTourNavigationPoint != null && selectedTourNavigationPoint.getRadius() != null) {
                radius = Integer.parseInt(selectedTourNavigationPoint.getRadius());
            } else {
                if (isTourProgressDataAvailable) {//tour resume
                    for (int r = 0; r < tourDetailsData.getPoints().size(); r++) {
                        TourPoint point = tourDetailsData.getPoints().get(r);
                        if (point.getPoint_id().equalsIgnoreCase(objTourProgress.getPointID())) {
                            radius = Integer.parseInt(point.getRadius());
                            break;
                        }
                    }
                } else {
                    radius = Integer.parseInt(tourDetailsData.getPoints().get(0).getRadius());
                }

            }
            LatLng objLatLng;
            // The distance target is the stored progress position on resume, else the first tour
            // point.
            if (isTourProgressDataAvailable) {//tour resume
                objLatLng = new LatLng(objTourProgress.getlatitude(), objTourProgress.getlongitude());
            } else {
                objLatLng = arrTourNavigationPoints.get(0).getLatlng();
            }

            double tourStartLat = objLatLng.latitude;
            double tourStartLng = objLatLng.longitude;

            Location targetLocation = new Location("");//provider name is unecessary
            targetLocation.setLatitude(tourStartLat);
            targetLocation.setLongitude(tourStartLng);
            float distanceInMeters = location.distanceTo(targetLocation);

            if (distanceInMeters <= radius) {
                // start auto tour
                if (tourDetailsData.isResumeTour() || tourDetailsData.getType_of_walk().equalsIgnoreCase("driving")) {
                    startAnim(false);
                } else if (!isStartTourMarkerShown) {
                    isStartTourMarkerShown = true;
                    addStartTourMarker();
                }
            } else {
                if (tourDetailsData.isResumeTour()) {
                    startAnim(false);
                } else if (!isNotifiedUserFarFromTourStartPoint) {
                    isNotifiedUserFarFromTourStartPoint = true;
                    showLocationAlertPopupNear(mContext, getString(R.string.app_name), getString(R.string.range_message));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Resume prompt; a dialog already on screen makes this return. Both buttons mark the prompt as
     * seen and continue the start decision if the tour has not started. "Start from beginning"
     * clears the resume flag and overwrites the stored record with an empty TourProgress. The
     * local variable there hides the field, so the in-memory record is untouched.
     */
    public void showAlertOnlyIfTourDataIsAvailable(Context context, String title, String message) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("Start from beginning", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isTourProgressDataAvailable = false;
                isTourResumeDialogShown = true;
                try {
                    TourProgress objTourProgress = new TourProgress();
                    InternalStorage.writeObject(mContext, tourDetailsData.getTour_id(), objTourProgress);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (isDistanceCalculationNeeded) {
                    decideTour();
                }
            }
        });
        alertDialog.setNegativeButton("Start from where you stopped last", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isTourResumeDialogShown = true;
                if (isDistanceCalculationNeeded) {
                    decideTour();
                }
            }
        });

        dialog = alertDialog.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Utils.setDialogThemeColor(dialog);

    }


    /**
     * Shown when play is pressed while the selected point's audio is held for range. Ok restores
     * the paused button state, undoing what playerPlay set; the other button clears the hold and
     * plays.
     */
    public void showAlertOnlyIfPlayerIsPause(Context context, String title, String message) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                btnPlay.setVisibility(View.VISIBLE);
                btnPause.setVisibility(View.GONE);
            }
        });
        alertDialog.setNegativeButton("Start audio anyway", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isNextAudioPause = false;
                player.setPlayWhenReady(true);
            }
        });

        AlertDialog alert = alertDialog.create();
        alert.setCancelable(false);
        alert.show();
        Utils.setDialogThemeColor(alert);

    }


    /**
     * Title and message are not shown. A virtual tour starts manually, so
     * checkPointAudioPlay_Pause stays false and later points are not range-checked. Otherwise the
     * first point's marker and a route from the user to the start are drawn instead.
     */
    public void showLocationAlertPopupNear(Context context, String title, String message) {
        if (isVirtualTour) {
            boolean isTourStartedManually = true;
            startAnim(isTourStartedManually);
        } else {
            addTourStartPoint();
            addNavigateMePolyline();
            isNotifiedUserFarFromTourStartPoint = true;
            isStartTourMarkerShown = false;
        }
    }


    /**
     * The travel mode comes from the tour's type of walk. GetDirections reports back to
     * onSuccessfullRouteFetch or onFail on this activity.
     */
    public void drawpathToTour(LatLng start, LatLng end) {
        String directionUrl = GetDataFromUrl.getDirectionsUrlwithoutWaypoints(start, end, tourDetailsData.getType_of_walk());
        GetDirections directions = new GetDirections(this);
        directions.startGettingDirections(directionUrl);
    }


    /**
     * While the selected point's audio is held outside virtual mode and the player is not set to
     * play, the user is asked first. The buttons switch to the playing state in every case; the
     * dialog's Ok switches them back.
     */
    public void playerPlay() {
        Log.d(TAG, "onClick: btnPlay click");
        if (isNextAudioPause && !isVirtualTour) {
            if (!player.getPlayWhenReady()) {
                showAlertOnlyIfPlayerIsPause(mContext, getString(R.string.app_name), getString(R.string.touraudio_pausemessage));
            } else {
                player.setPlayWhenReady(true);
            }
        } else {
            player.setPlayWhenReady(true);
        }
        btnPlay.setVisibility(View.GONE);
        btnPause.setVisibility(View.VISIBLE);

    }

    /**
     * Pauses by clearing playWhenReady, which keeps the player, its source and its position.
     */
    public void playerPause() {
        Log.d(TAG, "onClick: btnPause click");
        player.setPlayWhenReady(false);
        btnPlay.setVisibility(View.VISIBLE);
        btnPause.setVisibility(View.GONE);
    }

    /**
     * In a group session (non-empty user type) each transport button also emits PLAYER_ACTION with
     * the room id and currentPositionForSocket. That value is the position from the last
     * updateProgress tick, not the position after a local seek. If the socket is down a message is
     * shown, but the local action still runs.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.audio_player_pause:
                if (!TourDetails.UserType.isEmpty()) {
                    if (mSocket.connected()) {
                        mSocket.emit(SocketEventKeys.PLAYER_ACTION, makeJsonForActions(roomId, SocketEventKeys.ACTION_PAUSE));
                    } else {
                        Utils.displayMessage(mContext, getString(R.string.message_socket_connect_failed));
                    }
                }
                playerPause();
                break;

            case R.id.audio_player_play:
                if (!TourDetails.UserType.isEmpty()) {
                    if (mSocket.connected()) {
                        mSocket.emit(SocketEventKeys.PLAYER_ACTION, makeJsonForActions(roomId, SocketEventKeys.ACTION_PLAY));
                    } else {
                        Utils.displayMessage(mContext, getString(R.string.message_socket_connect_failed));
                    }
                }
                playerPlay();
                break;

            case R.id.btnForward:
                Log.d(TAG, "onClick: forawd click");
                fastForward();
                if (!TourDetails.UserType.isEmpty()) {
                    if (mSocket.connected()) {
                        mSocket.emit(SocketEventKeys.PLAYER_ACTION, makeJsonForActions(roomId, SocketEventKeys.ACTION_FORWARD));
                    } else {
                        Utils.displayMessage(mContext, getString(R.string.message_socket_connect_failed));
                    }
                }

                break;

            case R.id.btnBackward:
                Log.d(TAG, "onClick: backward");
                rewind();
                if (!TourDetails.UserType.isEmpty()) {
                    if (mSocket.connected()) {
                        mSocket.emit(SocketEventKeys.PLAYER_ACTION, makeJsonForActions(roomId, SocketEventKeys.ACTION_REWIND));
                    } else {
                        Utils.displayMessage(mContext, getString(R.string.message_socket_connect_failed));
                    }
                }

                break;

            case R.id.btnNext:
                Log.d(TAG, "onClick: next");
                if (!TourDetails.UserType.isEmpty()) {
                    if (mSocket.connected()) {
                        mSocket.emit(SocketEventKeys.PLAYER_ACTION, makeJsonForActions(roomId, SocketEventKeys.ACTION_NEXT));
                    } else {
                        Utils.displayMessage(mContext, getString(R.string.message_socket_connect_failed));
                    }
                }
                next();
                break;

            case R.id.btnPrevious:
                Log.d(TAG, "onClick: prev");
                if (!TourDetails.UserType.isEmpty()) {
                    if (mSocket.connected()) {
                        mSocket.emit(SocketEventKeys.PLAYER_ACTION, makeJsonForActions(roomId, SocketEventKeys.ACTION_PREVIOUS));
                    } else {
                        Utils.displayMessage(mContext, getString(R.string.message_socket_connect_failed));
                    }
                }
                prev();
                break;

            // Toggles the player drawer with the slide animations, using isSlideup to choose the
            // direction.
            case R.id.imgDrawer:
                if (isSlideup == false) {
                    slideUpAnimation();
                } else {
                    slideDownAnimation();
                }
                break;

            // Hides the no-media panel and rebuilds the gallery from all non-audio tour media.
            case R.id.txtlblBrowseButton:
                linear_noMediaAvailable.setVisibility(View.GONE);
                linear_substartTour.setVisibility(View.VISIBLE);
                initTopImageSlider(getTourMediaWithoutAudio(tourDetailsData), tourDetailsData.getTour_name(), tourDetailsData.getTour_id(), tourDetailsData.getMedia_last_updated_ms());
                break;

            default:
                break;

        }

    }


    /*Audio player Methods */
    public void next() {
        // Clearing the flag lets the new track send its position once. When the current track is
        // route audio, automatic tours first check range for the following point, and the route's
        // foreground line is filled to the full background line to mark it walked. For example,
        // with playlist [A, A-route, B] at index 1, the route line fills and track 2 starts.
        // Nothing plays past the last track.
        positionSocketFire = false;
        dismissAudioImageDialog();
        Log.d(TAG, "next: currentIndex==" + currentSongIndex);
        int nextIndex = currentSongIndex + 1;
        TournavigationPoint leftPoint = selectedTourNavigationPoint;
        if (arrPlaylistTourPointAudio.get(currentSongIndex).isRouteAudio()) {
            Log.e(TAG, "next new point changed---> " + arrPlaylistTourPointAudio.get(currentSongIndex).getPointId());
            if (checkPointAudioPlay_Pause) {
                nextPointAudioPlay_Pause(selectedTourNavigationPoint); // play next audio Id point audio is in range on next point
            }
            if (selectedTourNavigationPoint.getBackgroundPolyline() != null) {
                selectedTourNavigationPoint.forgroundPolyline.setPoints(selectedTourNavigationPoint.getBackgroundPolyline().getPoints());
            }
        }
        if (currentSongIndex < arrPlaylistTourPointAudio.size() - 1) {
            indexForNextPoint = currentSongIndex;
            playSong(nextIndex, 0);
        }
        try {
            // A point the track has moved away from shows as passed; the new point keeps the
            // media icon playSong gave it.
            if (leftPoint != selectedTourNavigationPoint) {
                leftPoint.getMarker().setIcon(firstMarker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the current point's position and range-checks the one after it, if there is one. With
     * 5 points, for example, this runs for current indices 0 to 3.
     */
    public void nextPointAudioPlay_Pause(TournavigationPoint objTournavigationPoint) {
        int pointIndex = arrTourNavigationPoints.indexOf(objTournavigationPoint);
        int nextIndex = pointIndex + 1;
        if (nextIndex < arrTourNavigationPoints.size()) {
            decidepointAudioPlayOrNot(true, arrTourNavigationPoints.get(nextIndex).getLatlng());
        }

    }


    /**
     * Leaving a route audio backward collapses its foreground line to the point itself, undoing
     * the walked display, and a point left backward gets the end icon again. The first track does
     * not go back further.
     */
    public void prev() {
        positionSocketFire = false;
        dismissAudioImageDialog();
        int nextIndex = currentSongIndex - 1;
        TournavigationPoint leftPoint = selectedTourNavigationPoint;
        if (arrPlaylistTourPointAudio.get(currentSongIndex).isRouteAudio()) {
            Log.e(TAG, "next new point changed---> " + arrPlaylistTourPointAudio.get(currentSongIndex).getPointId());
            List<LatLng> list = new ArrayList<>();
            list.add(selectedTourNavigationPoint.getLatlng());
            if (selectedTourNavigationPoint.forgroundPolyline != null)
                selectedTourNavigationPoint.forgroundPolyline.setPoints(list);
        }
        if (currentSongIndex > 0) {
            playSong(nextIndex, 0);
        }
        if (leftPoint != selectedTourNavigationPoint) {
            leftPoint.getMarker().setIcon(lastMarker);
        }
    }

    /**
     * Progress is not used. On the first tick only, every point before the selected one gets its
     * foreground line filled, so a resumed tour shows earlier segments as walked. The loop stops
     * at the selected point by id.
     */
    public void paintingPolylineForTourResume(double progress) {
        if (!isFirstPaintingPolyline) {
            isFirstPaintingPolyline = true;
            for (int i = 0; i < arrTourNavigationPoints.size(); i++) {
                TournavigationPoint objTournavigationPoint = arrTourNavigationPoints.get(i);
                if (objTournavigationPoint.getId().equalsIgnoreCase(selectedTourNavigationPoint.getId())) {
                    break;
                }

                if (objTournavigationPoint.getBackgroundPolyline() != null)
                    objTournavigationPoint.getForgroundPolyline().setPoints(objTournavigationPoint.getBackgroundPolyline().getPoints());
            }
        }

    }


    /**
     * Grows the walked line to match the fraction played and records the matching map position for
     * resume. For example, with 200 interpolated points and progress 0.37, 74 points are shown and
     * point 74 is stored. At progress 1.0 the stored index is clamped to 199 and all 200 are
     * shown.
     */
    public void updatePolyLine(double progress) {
        if (selectedTourNavigationPoint.getArrPolylinePoints() != null && selectedTourNavigationPoint.getArrPolylinePoints().size() > 0) {
            Double listPoint = selectedTourNavigationPoint.getArrPolylinePoints().size() * progress;
            List<LatLng> updatedPolyline = new ArrayList<>();
            int pointIndex = listPoint.intValue() == selectedTourNavigationPoint.getArrPolylinePoints().size()
                    ? listPoint.intValue() - 1 : listPoint.intValue();
            LatLng latLng = selectedTourNavigationPoint.getArrPolylinePoints().get(pointIndex);
            objTourProgress.setlatitude(latLng.latitude);
            objTourProgress.setlongitude(latLng.longitude);
            updatedPolyline = selectedTourNavigationPoint.getArrPolylinePoints().subList(0, listPoint.intValue());

            if (selectedTourNavigationPoint.forgroundPolyline != null)
                selectedTourNavigationPoint.forgroundPolyline.setPoints(updatedPolyline);
        }


    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop: ");
        super.onStop();
    }

    /**
     * Releases the player and the audio focus, and removes exactly the three socket listeners added
     * in initSocket. The socket belongs to the application and outlives this screen, so a closed
     * screen would otherwise keep receiving events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        Runtime.getRuntime().gc();
        if (player != null) {
            player.stop();
            player.release();
        }
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(this);
        mSocket.off(SocketEventKeys.ROOM_CLOSE_BY_HOST_TO_ALL_USERS, roomCloseByHost);
        mSocket.off(SocketEventKeys.START_TOUR_IN_USER, onTourStarted);
        mSocket.off(SocketEventKeys.PLAYER_ACTION, onAction);
    }

    /**
     * currentSongIndex is updated first because the progress loop and button handlers read it
     * while the new track prepares.
     */
    public void playSong(int songIndex, long positionMs) {
        currentSongIndex = songIndex;
        try {
            String newPointId = arrPlaylistTourPointAudio.get(songIndex).getPointId();
            // Only when the track belongs to a different point: the old marker is reset, the
            // owning point is selected, and its marker gets the media icon. The marker is tagged
            // with the point, which the marker click listener reads. The phone vibrates for one
            // second, the title becomes "#n name" (for example "#3 Fort" for the third point), and
            // an analytics request is sent.
            if (newPointId != null && !arrPlaylistTourPointAudio.get(songIndex).getPointId().equalsIgnoreCase(selectedTourNavigationPoint.getId())) {
                if (selectedTourNavigationPoint.getMarker() != null)
                    selectedTourNavigationPoint.getMarker().setIcon(firstMarker);
                TournavigationPoint objTournavigationPoint;
                for (int tourIndex = 0; tourIndex < arrTourNavigationPoints.size(); tourIndex++) {
                    objTournavigationPoint = arrTourNavigationPoints.get(tourIndex);
                    if (objTournavigationPoint.getId().equalsIgnoreCase(arrPlaylistTourPointAudio.get(songIndex).getPointId())) {
                        selectedTourNavigationPoint = objTournavigationPoint; // selecting the point that owns this audio
                        selectedTourNavigationPoint.getMarker().setTitle("Tour Start");
                        selectedTourNavigationPoint.getMarker().setIcon(mediaMarker);
                        selectedTourNavigationPoint.getMarker().setTag(selectedTourNavigationPoint);
                        ArrayList<LatLng> list = new ArrayList<>();
                        list.add(selectedTourNavigationPoint.getLatlng());
                        resize(list);
                        break;
                    }
                }
                mVibrator.vibrate(1000);
                String pointID = arrPlaylistTourPointAudio.get(songIndex).getPointId();
                pointName = "#" + (arrTourNavigationPoints.indexOf(selectedTourNavigationPoint) + 1) + " " + arrPlaylistTourPointAudio.get(songIndex).getPointName();
                setTitle(pointName);
                tourPointAnalytics(pointID, tourDetailsData.getTour_id());
            }

            try {
                String currentSongPath = arrPlaylistTourPointAudio.get(songIndex).getAudioUrl();  // offline path, or the media url when not downloaded
                Log.d(TAG, "playSong: songpath==>" + currentSongPath);
                // releasePlayer nulls the player when a track ends, so the next track rebuilds it
                // here.
                if (player == null) {
                    playerNeededData();
                }

                MediaSource[] mediaSources = new MediaSource[1];
                mediaSources[0] = buildMediaSource(Uri.parse(currentSongPath), "");
                // The array always holds one source, so the single source is used directly and
                // ConcatenatingMediaSource is never built.
                MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0]
                        : new ConcatenatingMediaSource(mediaSources);
                player.prepare(mediaSource, !isTimelineStatic, !isTimelineStatic);
                playerNeedsSource = false;
                // positionMs is non-zero only when resuming stored progress; the seek bar is set
                // from it right away instead of waiting for the first tick.
                player.seekTo(positionMs);
                songProgressBar.setProgress(progressBarValue(positionMs));
                songProgressBar.setSecondaryProgress(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // isAutoPlay makes the next STATE_READY apply the range hold once; Previous and Next
            // are dimmed at the ends of the playlist.
            isAutoPlay = true;
            imgDrawer.setVisibility(View.VISIBLE);
            songProgressBar.setMax(100);
            btnPrevious.setEnabled(true);
            btnNext.setEnabled(true);
            btnPrevious.setAlpha(1);
            btnNext.setAlpha(1);
            if (songIndex == 0) {
                btnPrevious.setEnabled(false);
                btnPrevious.setAlpha(0.5f);
            }

            if (songIndex == arrPlaylistTourPointAudio.size() - 1) {
                btnNext.setEnabled(false);
                btnNext.setAlpha(0.5f);
            }
            slideUpAnimation();
            ArrayList<LatLng> list = new ArrayList<>();
            // Frames the active point and the two after it, or the last three points near the end.
            // With 6 points, for example, index 1 frames points 1 to 3 and index 4 frames points
            // 5, 4 and 3. Tours of two points or fewer frame the first two.
            if (arrTourNavigationPoints.size() > 2) {
                int index = 0;
                if (arrTourNavigationPoints.indexOf(selectedTourNavigationPoint) > -1) {
                    index = arrTourNavigationPoints.indexOf(selectedTourNavigationPoint);
                }
                if (index < arrTourNavigationPoints.size() - 3) {
                    LatLng latLngOne = arrTourNavigationPoints.get(index).latlng;
                    LatLng latLngTwo = arrTourNavigationPoints.get(index + 1).latlng;
                    LatLng latLngThree = arrTourNavigationPoints.get(index + 2).latlng;
                    list.add(latLngOne);
                    list.add(latLngTwo);
                    list.add(latLngThree);
                    resize(list);
                } else {
                    index = arrTourNavigationPoints.size() - 1;
                    LatLng latLngOne = arrTourNavigationPoints.get(index).latlng;
                    LatLng latLngTwo = arrTourNavigationPoints.get(index - 1).latlng;
                    LatLng latLngThree = arrTourNavigationPoints.get(index - 2).latlng;
                    list.add(latLngOne);
                    list.add(latLngTwo);
                    list.add(latLngThree);
                    resize(list);
                }

            } else {
                LatLng latLngOne = arrTourNavigationPoints.get(0).latlng;
                LatLng latLngTwo = arrTourNavigationPoints.get(1).latlng;
                list.add(latLngOne);
                list.add(latLngTwo);
                resize(list);
            }

        } catch (Exception e) {
            Log.d(TAG, "playSong: error");
            e.printStackTrace();
        }

    }


    /*On Audio play prepare Tour with its Points and Polylines */

    public void prepareTours(ArrayList<TourPoint> tour_point, ArrayList<POIMedia> arrTourMedia, String tour_media_last_updated_ms, File zipFile) {
        // Runs on the GetPrepareTours worker thread and rebuilds both lists from scratch. Each
        // tour point becomes a TournavigationPoint holding marker options titled with the point
        // id, a first/middle/last tag, the decoded route and an evenly spaced copy of it. Its
        // audios then go into the playlist: point audios first, then the route audio.
        if (tour_point.size() > 0) {
            arrTourNavigationPoints = new ArrayList<>();
            arrPlaylistTourPointAudio = new ArrayList<>();
            arrMarkerOptions = new ArrayList<>();
            arrTourLatLngs = new ArrayList<>();
            String overviewPolyLine = "";

            for (int i = 0; i < tour_point.size(); i++) {
                objTournavigationPoint = new TournavigationPoint();
                LatLng latLng = null;
                if (i == 0) {
                    latLng = (new LatLng(Double.parseDouble(tour_point.get(i).getPoint_latitude()), Double.parseDouble(tour_point.get(i).getPoint_longitude())));
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.title(tour_point.get(i).getPoint_id());
                    markerOptions.position(latLng);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_tour_end));
                    objTournavigationPoint.setPositionOnTour("first");
                    objTournavigationPoint.setMarkeroption(markerOptions);
                } else if (i == tour_point.size() - 1) {
                    latLng = (new LatLng(Double.parseDouble(tour_point.get(i).getPoint_latitude()), Double.parseDouble(tour_point.get(i).getPoint_longitude())));
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.title(tour_point.get(i).getPoint_id());
                    markerOptions.position(latLng);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_tour_end));
                    objTournavigationPoint.setPositionOnTour("last");
                    objTournavigationPoint.setMarkeroption(markerOptions);
                } else {
                    latLng = (new LatLng(Double.parseDouble(tour_point.get(i).getPoint_latitude()), Double.parseDouble(tour_point.get(i).getPoint_longitude())));
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.title(tour_point.get(i).getPoint_id());
                    markerOptions.position(latLng);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_tour_end));
                    objTournavigationPoint.setPositionOnTour("middle");
                    objTournavigationPoint.setMarkeroption(markerOptions);
                }

                overviewPolyLine = "";
                if (tour_point.get(i).getOverview_polyline() != null && tour_point.get(i).getOverview_polyline().length() > 0) {
                    overviewPolyLine = tour_point.get(i).getOverview_polyline();
                }

                ArrayList<LatLng> mPolyline = null;
                // A null or empty polyline string leaves mPolyline null, and the point then has no
                // route lists.
                if (overviewPolyLine.length() > 0) {
                    try {
                        mPolyline = Utils.decodePoly(overviewPolyLine);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (mPolyline != null) {
                    // Resamples the route at fixed steps of 0.03 in whole-route fraction units,
                    // each segment covering its own slab. For example, with segments of 30 m and
                    // 70 m, the slabs are [0, 0.3] and [0.3, 1.0]. The first segment gets about 11
                    // samples and the second about 24, and per 0.51 becomes fraction (0.51 − 0.3)
                    // / 0.7 = 0.3 along the second segment. updatePolyLine indexes these samples
                    // by progress.
                    ArrayList<HashMap<String, Object>> slabArry = calculateSlabValues(mPolyline);
                    Log.d(TAG, "prepareTours: slabArry==>" + slabArry.size());
                    double slabstart = 0;
                    double slabEnd = 0;
                    double slabDiff = 0;
                    double multiplyFactor = 0.03;
                    LatLng startLatLng, endLatLng;
                    ArrayList<LatLng> tmpLatLng = new ArrayList<LatLng>();
                    for (int sl = 0; sl < slabArry.size(); sl++) {
                        HashMap<String, Object> obj = slabArry.get(sl);
                        slabstart = (double) obj.get("slabStart");
                        slabDiff = (double) obj.get("slabDiff");
                        slabEnd = (double) obj.get("slabEnd");
                        startLatLng = (LatLng) obj.get("startLatLng");
                        endLatLng = (LatLng) obj.get("endLatLng");

                        Log.d(TAG, "prepareTours: slabstart==>" + slabstart);
                        Log.d(TAG, "prepareTours: slabEnd==>" + slabEnd);
                        Log.d(TAG, "prepareTours: slabDiff==>" + slabDiff);
                        for (Double per = slabstart; per <= slabEnd; per = per + multiplyFactor) {
                            Double fraction = (per - slabstart) / (slabDiff);
                            LatLng ll = interpolate(startLatLng, endLatLng, fraction);
                            tmpLatLng.add(ll);
                        }
                    }
                    Log.d(TAG, "prepareTours: arrPolylinePoints==>" + tmpLatLng.size());
                    if (tmpLatLng.size() > 0) {
                        objTournavigationPoint.setArrPolylinePoints(tmpLatLng);
                    } else {
                        objTournavigationPoint.setArrPolylinePoints(tmpLatLng);
                    }
                    // The raw decoded vertices are drawn as the route lines by setPolylines; the
                    // resampled list above only drives progress display.
                    objTournavigationPoint.setArrLatLngPolylines(mPolyline);
                }
                objTournavigationPoint.setId(tour_point.get(i).getPoint_id());
                objTournavigationPoint.setPointName(tour_point.get(i).getPoint_name());
                objTournavigationPoint.setTourName(tour_point.get(i).getPoint_name());
                objTournavigationPoint.setTourDesc(tour_point.get(i).getPoint_description());
                objTournavigationPoint.setTourThumgImage(tour_point.get(i).getThumb_url());
                objTournavigationPoint.setRadius(tour_point.get(i).getRadius());
                objTournavigationPoint.setRoute_audio_modal(tour_point.get(i).getRoute_audio_modal());
                objTournavigationPoint.setLatlng(latLng);
                arrTourNavigationPoints.add(objTournavigationPoint);

                // Point audio prefers a file named after the media inside the tour folder for
                // media_last_updated_ms, and falls back to the remote URL when no such file is
                // found. ExoPlayer accepts either as a Uri.
                for (int j = 0; j < arrTourMedia.size(); j++) {
                    POIMedia objPOIMedia = arrTourMedia.get(j);
                    Audio objAudio;
                    if (objPOIMedia.getPoint_id() != null) {
                        if (objPOIMedia.getPoint_id().equalsIgnoreCase(objTournavigationPoint.getId())) {
                            if (objPOIMedia.getMedia_type().equalsIgnoreCase("audio")) {
                                objAudio = new Audio();
                                objAudio.setPointId(objPOIMedia.getPoint_id());
                                String offlineAudioPath = Utils.getoffLinePathFromMediaName(new File(zipFile, tour_media_last_updated_ms), objPOIMedia.getMedia_name());
                                if (offlineAudioPath.length() == 0) {
                                    offlineAudioPath = objPOIMedia.getMedia_url();
                                }
                                objAudio.setAudioUrl(offlineAudioPath);
                                objAudio.setPointName(objTournavigationPoint.getPointName());
                                objAudio.setAudioName(objPOIMedia.getMedia_name());
                                objAudio.setAudioId(objPOIMedia.getMedia_id());
                                objAudio.setAudiImages(objPOIMedia.getAudiImages());
                                arrPlaylistTourPointAudio.add(objAudio);
                            }
                        }
                    }
                }


                // Setting Route audio
                POIMedia objPOIMedia = objTournavigationPoint.getRoute_audio_modal();
                if (objPOIMedia != null && objPOIMedia.getMedia_url() != null) {
                    Audio objAudio = new Audio();
                    objAudio.setPointId(objTournavigationPoint.getId());
                    String offlineRouteAudioPath = Utils.getoffLinePathFromMediaName(new File(zipFile, tour_media_last_updated_ms), objPOIMedia.getMedia_name());
                    if (offlineRouteAudioPath.length() == 0) {
                        offlineRouteAudioPath = objPOIMedia.getMedia_url();
                    }
                    objAudio.setAudioUrl(offlineRouteAudioPath);
                    objAudio.setPointName(objTournavigationPoint.getPointName());
                    objAudio.setAudioName(objPOIMedia.getMedia_name());
                    objAudio.setRouteAudio(true);
                    objAudio.setAudioId(objPOIMedia.getMedia_id());
                    objAudio.setAudiImages(tour_point.get(i).getAudiImages());
                    objAudio.setAudiImages(tour_point.get(i).getAudiImages());
                    arrPlaylistTourPointAudio.add(objAudio);
                }

            }

        }
    }


    /**
     * The marker from the first point's options is added but not stored on the point.
     */
    public void addTourStartPoint() {
        mGoogleMap.addMarker(arrTourNavigationPoints.get(0).getMarkeroption());
    }

    /**
     * Draws a marker at the user, frames the user and the start (the stored resume position or the
     * first point), and requests directions between them.
     */
    public void addNavigateMePolyline() {

        try {
            Log.d(TAG, "addNavigateMePolyline: prefClear==>" + DataManager.instance(mContext).isPrefClear());
            LatLng tourStartPoint = null;
            if (isTourProgressDataAvailable) {
                tourStartPoint = new LatLng(objTourProgress.getlatitude(), objTourProgress.getlongitude());
            } else {
                tourStartPoint = arrTourNavigationPoints.get(0).getLatlng();
            }
            LatLng myPosition = new LatLng(latitude, longitude);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(myPosition);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_tour_point));
            mGoogleMap.addMarker(markerOptions);

            ArrayList<LatLng> list = new ArrayList<>();
            list.add(myPosition);
            list.add(tourStartPoint);
            resize(list);

            drawpathToTour(myPosition, tourStartPoint);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Draws lineOptions, which onSuccessfullRouteFetch has just filled with the same route, then
     * shows the route's distance and time.
     */
    public void addPolyline(PolylineOptions polylineOptions, String distance, String duration) {
        try {
            mGoogleMap.addPolyline(lineOptions);
            showDistanceAndTime(mContext, getString(R.string.app_name), distance, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each Marker handle is stored on its point; playSong, next, prev and the end-of-tour branch
     * change icons and tags through these handles. The camera then fits all points.
     */
    public void setMarkers() {
        try {
            ArrayList<LatLng> list = new ArrayList<>();
            for (int i = 0; i < arrTourNavigationPoints.size(); i++) {
                list.add(arrTourNavigationPoints.get(i).getLatlng());
            }

            for (int i = 0; i < arrTourNavigationPoints.size(); i++) {
                Marker objMarker = mGoogleMap.addMarker(arrTourNavigationPoints.get(i).getMarkeroption());
                arrTourNavigationPoints.get(i).setMarker(objMarker);
            }
            resize(list);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Two lines per point that has a route: the full route underneath, and a wider orange line that
     * starts as only the first vertex and is grown by updatePolyLine or filled by next and
     * paintingPolylineForTourResume. A point without a route gets none.
     */
    public void setPolylines() {
        try {
            int tourPointsize = arrTourNavigationPoints.size();
            for (int i = 0; i < tourPointsize; i++) {
                ArrayList<LatLng> list = arrTourNavigationPoints.get(i).getArrLatLngPolylines();
                if (list == null) {
                    continue;
                }
                PolylineOptions plBg = new PolylineOptions();
                plBg.addAll(list);

                PolylineOptions plFg = new PolylineOptions();
                plFg.addAll(list);

                Polyline objPolylineBackground = mGoogleMap.addPolyline(plBg.color(getResources().getColor(R.color.colorPrimary)).width(10).geodesic(true));
                arrTourNavigationPoints.get(i).setBackgroundPolyline(objPolylineBackground);

                Polyline polylineForground = mGoogleMap.addPolyline(plFg.color(getResources().getColor(R.color.orange)).width(15).geodesic(true));
                List<LatLng> forgroundPolylinePoint = new ArrayList<>();
                forgroundPolylinePoint.add(list.get(0));
                polylineForground.setPoints(forgroundPolylinePoint);
                arrTourNavigationPoints.get(i).setForgroundPolyline(polylineForground);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * A bounds update needs the map to have a size, so it is applied from the map-loaded callback,
     * and each call replaces the previous callback. A single point zooms straight to level 16, and
     * an empty list does nothing.
     */
    public void resize(ArrayList<LatLng> list) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < list.size(); i++) {
            LatLng position = list.get(i);
            builder.include(position);
        }

        if (list.size() > 1) {
            final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
            mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    mGoogleMap.animateCamera(cu);
                }
            });
        } else if (list.size() == 1) {
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(list.get(0), 16);
            mGoogleMap.animateCamera(cu);
        }


    }


    /**
     * clear also removes the start marker and any navigation line, so only tour markers and routes
     * remain once the tour starts.
     */
    public void addAllTourPointsAndPolyline() {
        try {
            mGoogleMap.clear();
            setMarkers();
            setPolylines();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Maps each segment to its share of the total route length as a [slabStart, slabEnd] interval.
     * For example, with three points spaced 30 m and 70 m apart, the total is 100: segment 0 gets
     * [0, 0.3] with diff 0.3, segment 1 gets [0.3, 1.0] with diff 0.7, and the last index adds
     * nothing.
     */
    public ArrayList<HashMap<String, Object>> calculateSlabValues(ArrayList<LatLng> latLngs) {
        int size = latLngs.size();
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        double totalDistance = 0;
        for (int i = 0; i < size; i++) {
            if (i < size - 1) {
                totalDistance = totalDistance + distance(latLngs.get(i), latLngs.get(i + 1));
            }
        }
        double distance = 0;
        double totalPercentage = 0;
        for (int j = 0; j < size; j++) {
            double diff = 0;
            HashMap<String, Object> valueObj = new HashMap<>();
            double slabStart = 0;
            double slabEnd = 0;
            LatLng startLatLng = null;
            LatLng endLatLng = null;
            if (j == 0) {
                if (size > 1) {
                    distance = distance + distance(latLngs.get(0), latLngs.get(1));
                    totalPercentage = distance / totalDistance;
                    slabStart = slabEnd;
                    slabEnd = totalPercentage;
                    diff = slabEnd - slabStart;
                    startLatLng = latLngs.get(0);
                    endLatLng = latLngs.get(1);
                } else {
                    distance = distance + distance(latLngs.get(0), latLngs.get(0));
                    totalPercentage = distance / totalDistance;
                    slabStart = slabEnd;
                    slabEnd = totalPercentage;
                    diff = slabEnd - slabStart;
                    startLatLng = latLngs.get(0);
                    endLatLng = latLngs.get(0);
                }


            } else if (j == size - 1) {
                break;
            } else {
                slabStart = totalPercentage;
                distance = distance + distance(latLngs.get(j), latLngs.get(j + 1));
                totalPercentage = distance / totalDistance;
                slabEnd = totalPercentage;
                diff = slabEnd - slabStart;
                startLatLng = latLngs.get(j);
                endLatLng = latLngs.get(j + 1);
            }
            valueObj.put("slabStart", slabStart);
            valueObj.put("slabEnd", slabEnd);
            valueObj.put("slabDiff", diff);
            valueObj.put("startLatLng", startLatLng);
            valueObj.put("endLatLng", endLatLng);

            list.add(valueObj);
        }

        return list;

    }

    /**
     * Metres from Location.distanceTo, widened to double; any exception yields 0.
     */
    public double distance(LatLng StartP, LatLng EndP) {
        try {
            Location l1 = new Location("");
            l1.setLatitude(StartP.latitude);
            l1.setLongitude(StartP.longitude);
            Location l2 = new Location("");
            l2.setLatitude(EndP.latitude);
            l2.setLongitude(EndP.longitude);

            return l1.distanceTo(l2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

    // spherical linear interpolation between two points
    public static LatLng interpolate(LatLng a, LatLng b, double fraction) {
        // Spherical linear interpolation on the unit sphere. Both ends become 3-D vectors with
        // weights sin((1−f)θ)/sinθ and sin(fθ)/sinθ, and the sum is converted back to latitude and
        // longitude. Fraction 0 returns a and 1 returns b. Nearly identical endpoints (sin θ below
        // 1e-6) return a to avoid dividing by almost zero.
        double aLat = toRadians(a.latitude);
        double aLng = toRadians(a.longitude);
        double bLat = toRadians(b.latitude);
        double bLng = toRadians(b.longitude);
        double cosLat = cos(aLat), cosBLat = cos(bLat);
        double angle = computeAngleBetween(a, b), sinAngle = sin(angle);
        if (sinAngle < 1E-6) {
            return a;
        }
        double w1 = sin((1 - fraction) * angle) / sinAngle;
        double w2 = sin(fraction * angle) / sinAngle;
        double x = w1 * cosLat * cos(aLng) + w2 * cosBLat * cos(bLng);
        double y = w1 * cosLat * sin(aLng) + w2 * cosBLat * sin(bLng);
        double z = w1 * sin(aLat) + w2 * sin(bLat);
        double newLng = atan2(y, x), newLat = atan2(z, sqrt(x * x + y * y));
        return new LatLng(toDegrees(newLat), toDegrees(newLng));
    }

    /**
     * The central angle between two coordinates in radians, found with the haversine chain below.
     */
    static double computeAngleBetween(LatLng from, LatLng to) {
        return distanceRadians(toRadians(from.latitude), toRadians(from.longitude),
                toRadians(to.latitude), toRadians(to.longitude));
    }

    private static double distanceRadians(double lat1, double lng1, double lat2, double lng2) {
        return arcHav(havDistance(lat1, lat2, lng1 - lng2));
    }

    /**
     * Inverse haversine: turns a haversine value back into an angle, 2·asin(√x).
     */
    static double arcHav(double x) {
        return 2 * asin(sqrt(x));
    }

    /**
     * The haversine of the central angle: hav(Δlat) + hav(Δlng)·cos(lat1)·cos(lat2).
     */
    static double havDistance(double lat1, double lat2, double dLng) {
        return hav(lat1 - lat2) + hav(dLng) * cos(lat1) * cos(lat2);
    }

    /**
     * hav(x) = sin²(x/2), for example hav(π) = 1.
     */
    static double hav(double x) {
        double sinHalf = sin(x * 0.5);
        return sinHalf * sinHalf;
    }


    /**
     * Handlers, the time formatter and the data source factory are recreated on every call, but a
     * player is built only when none exists. extensionRendererMode is 1 or 0 depending on the
     * application setting. This activity and the event logger both listen to the player. Because
     * handler is replaced, updateProgress always cancels and posts on the current handler.
     */
    public void playerNeededData() {
        mediaDataSourceFactory = buildDataSourceFactory(true);
        mainHandler = new Handler();
        handler = new Handler();
        window = new Timeline.Window();
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        if (player == null) {
            int extensionRendererMode = ((DemoApplication) this.getApplication()).useExtensionRenderers() ? 1 : 0;
            AdaptiveVideoTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveVideoTrackSelection.Factory(BANDWIDTH_METER);
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            DefaultLoadControl loadControl = new DefaultLoadControl();
            eventLogger = new EventLogger();
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl, null, extensionRendererMode);
            player.addListener(this);

            player.addListener(eventLogger);
            player.setAudioDebugListener(eventLogger);
            player.setVideoDebugListener(eventLogger);
            player.setId3Output(eventLogger);
            player.setMetadataOutput(eventLogger);

            if (isTimelineStatic) {
                if (playerPosition == C.TIME_UNSET) {
                    player.seekToDefaultPosition(playerWindow);
                } else {
                    player.seekTo(playerWindow, playerPosition);
                }
            }

            playerNeedsSource = true;

        }

    }


    // ExoPlayer.EventListener implementation

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Do nothing.
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // Do nothing.
    }

    @Override
    public void onTracksChanged(TrackGroupArray ignored, TrackSelectionArray trackSelections) {
        // Do nothing.
    }


    /**
     * Duration becomes known through timeline changes, so labels and the seek bar are refreshed
     * here.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        updateProgress();
    }


    /**
     * Buffering shows the loader. The first READY after playSong applies the range hold once.
     * ENDED either advances or ends the tour. updateProgress runs before this branch and, on
     * ENDED, releases the player, so playSong here rebuilds it through playerNeededData. When
     * updateProgress's range check pauses the ended player, the player reports ENDED again from
     * within it; that nested call advances, and this one then finds the player rebuilt.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.i(TAG, "onPlayerStateChanged: " + playbackState + " " + playWhenReady);
        updatePlayPauseButton();
        updateProgress();

        if (playbackState == ExoPlayer.STATE_BUFFERING) {
            progressLoader.setVisibility(View.VISIBLE);

        } else if (playbackState == ExoPlayer.STATE_READY) {
            Log.d(TAG, "onPlayerStateChanged: Ready==>");
            progressLoader.setVisibility(View.GONE);
            if (isAutoPlay) {
                if (isNextAudioPause) {
                    player.setPlayWhenReady(false);
                } else {
                    player.setPlayWhenReady(true);
                }
                isAutoPlay = false;
            }
            updatePlayPauseButton();

        } else if (playbackState == ExoPlayer.STATE_ENDED && player == null) {
            Log.d(TAG, "onPlayerStateChanged: Ended==>");
            Log.d(TAG, "onPlayerStateChanged: currentSongIndex Before ==> " + currentSongIndex);
            // When the last track ends, the tour is finished: the map frames all points and the
            // drawer is disabled. The stored progress is replaced with an empty record, whose null
            // point id makes the next visit start fresh. The tour is marked complete and the
            // completion dialog opens after 2 seconds.
            if (currentSongIndex < arrPlaylistTourPointAudio.size() - 1)//check if it the final song
            {
                playSong(currentSongIndex + 1, 0);
                Log.d(TAG, "onPlayerStateChanged: currentSongIndex after ==> " + currentSongIndex);
            } else {
                slideDownAnimation();

                selectedTourNavigationPoint.marker.setIcon(firstMarker);
                selectedTourNavigationPoint = arrTourNavigationPoints.get(arrTourNavigationPoints.size() - 1);
                selectedTourNavigationPoint.marker.setIcon(firstMarker);
                setTitle(tourDetailsData.getTour_name());

                ArrayList<LatLng> list = new ArrayList<>();
                for (int i = 0; i < arrTourNavigationPoints.size(); i++) {
                    TournavigationPoint objTournavigationPoint = arrTourNavigationPoints.get(i);
                    if (objTournavigationPoint.getLatlng() != null) {
                        list.add(objTournavigationPoint.getLatlng());
                    }
                }

                resize(list);
                progressLoader.setVisibility(View.GONE);
                imgDrawer.setEnabled(false);
                try {
                    objTourProgress = new TourProgress();
                    InternalStorage.writeObject(mContext, tourDetailsData.getTour_id(), objTourProgress);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                isTourCompleted = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new TourCompletionDialog(mContext, tourDetailsData).show();
                    }
                }, 2000);


            }

        }
    }

    /**
     * Seeks cause discontinuities, so the display is refreshed at once instead of waiting for the
     * next poll.
     */
    @Override
    public void onPositionDiscontinuity() {
        Log.i(TAG, "onPositionDiscontinuity: ");
        updateProgress();
    }



    // Internal methods

    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // The content type comes from the override extension or the last path segment. A plain
        // audio file or local path falls to TYPE_OTHER and uses the extractor source. Smooth
        // Streaming and DASH load manifests through the unmetered factory, and an unknown type
        // throws, which playSong catches.
        int type = Util.inferContentType(!TextUtils.isEmpty(overrideExtension) ? "." + overrideExtension
                : uri.getLastPathSegment());
        switch (type) {
            case C.TYPE_SS:
                return new SsMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory), mainHandler, null);
            case C.TYPE_DASH:
                return new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory), mainHandler, null);
            case C.TYPE_HLS:
                return new HlsMediaSource(uri, mediaDataSourceFactory, mainHandler, null);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource(uri, mediaDataSourceFactory, new DefaultExtractorsFactory(),
                        mainHandler, null);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }


    /**
     * Saves the window and, if the window is seekable, the position for playerNeededData, then
     * releases and nulls the player so the next playSong creates a new one.
     */
    private void releasePlayer() {
        if (player != null) {
            playerWindow = player.getCurrentWindowIndex();
            playerPosition = C.TIME_UNSET;
            Timeline timeline = player.getCurrentTimeline();
            if (!timeline.isEmpty() && timeline.getWindow(playerWindow, window).isSeekable) {
                playerPosition = player.getCurrentPosition();
            }
            player.release();
            player = null;
        }
    }

    /**
     * The metered variant feeds BANDWIDTH_METER so adaptive selection learns from real transfers;
     * passing false gives an unmetered factory.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return ((DemoApplication) getApplication())
                .buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    /**
     * Pause is shown while the player is set to play, and Play otherwise.
     */
    private void updatePlayPauseButton() {
        Log.i(TAG, "updatePlayPauseButton: " + player.getPlayWhenReady());
        boolean playing = player != null && player.getPlayWhenReady();
        if (playing) {
            btnPause.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.GONE);
        } else {
            btnPause.setVisibility(View.GONE);
            btnPlay.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The polling loop for playback. Each call refreshes the time labels and seek bar, grows the
     * walked line, fills the resume record, opens or closes timed image overlays, and posts itself
     * again. While duration is unknown the ratio is negative and the method returns early, so it
     * relies on the next player event to restart polling.
     */
    private void updateProgress() {

        long duration = player == null ? 0 : player.getDuration();
        long position = player == null ? 0 : player.getCurrentPosition();
        double progr = player.getCurrentPosition() / (double) player.getDuration();
        currentPositionForSocket = player.getCurrentPosition();
        if (progr < 0) {
            return;
        }

        if (songTotalDurationLabel != null) songTotalDurationLabel.setText(stringForTime(duration));
        if (songCurrentDurationLabel != null && !dragging) {
            songCurrentDurationLabel.setText(stringForTime(position));
        }
        if (songProgressBar != null) {
            if (!dragging) {
                songProgressBar.setProgress(progressBarValue(position));
            }


            long bufferedPosition = player != null ? player.getBufferedPosition() : 0;
            songProgressBar.setSecondaryProgress(progressBarValue(bufferedPosition));

            if (objTourProgress == null) {
                objTourProgress = new TourProgress();
            }

            progress = progr;
            paintingPolylineForTourResume(progr);
            // Keeps the index inside the playlist if it has moved one past the end.
            if (arrPlaylistTourPointAudio.size() == currentSongIndex) {
                currentSongIndex = currentSongIndex - 1;
            }


            // Route audio moves the stored position along the route as it plays, and at 100% in
            // automatic mode checks range for the next point. Point audio stores the point's own
            // coordinate.
            if (arrPlaylistTourPointAudio.get(currentSongIndex).isRouteAudio()) {   //if Route Audio
                updatePolyLine(progr);
                if (progr >= 1 && checkPointAudioPlay_Pause) {
                    nextPointAudioPlay_Pause(selectedTourNavigationPoint); // play next audio Id point audio is in range on next point
                }
            } else {
                objTourProgress.setlatitude(selectedTourNavigationPoint.getLatlng().latitude);
                objTourProgress.setlongitude(selectedTourNavigationPoint.getLatlng().longitude);
            }

            // Check for audio images popup
            String currentSecond = getTotalSecond(position);
            ArrayList<Audio_image> audioImages = arrPlaylistTourPointAudio.get(currentSongIndex).getAudiImages();
            if (audioImages != null && audioImages.size() > 0) {
                for (int i = 0; i < audioImages.size(); i++) {
                    String startTime = audioImages.get(i).getStart_time();
                    String endTime = audioImages.get(i).getEnd_time();
                    final ArrayList<HoiRouteAudioImages> hoiAudioImages = audioImages.get(i).getHoiRouteAudioImages();
                    if (startTime.equals(currentSecond) && !isImagePopupSeen) {
                        Log.e(TAG, "Open Popup-----> ");
                        Log.e(TAG, "startTime-----> " + startTime + " totalSecond " + currentSecond);
                        openAudioImagePopup(hoiAudioImages);
                        break;
                    } else {
                        try {
                            float float_endTime = Float.parseFloat(endTime);
                            float float_currentSecond = Float.parseFloat(currentSecond);
                            if (float_endTime == float_currentSecond) {
                                dismissAudioImageDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Everything checkTourProgressAvailable and startAnim need to resume: the audio,
            // point, track index and position in milliseconds, and the tour id the record belongs
            // to.
            objTourProgress.setAudioID(arrPlaylistTourPointAudio.get(currentSongIndex).getAudioId());
            objTourProgress.setPointID(selectedTourNavigationPoint.getId());
            objTourProgress.setStartPointID(arrTourNavigationPoints.get(0).getId());
            objTourProgress.setProgress(progr);
            objTourProgress.setTourID(tourDetailsData.getTour_id());
            objTourProgress.setSongIndex(currentSongIndex);  // All audio index
            objTourProgress.setLastTourUpdatedDate(tourDetailsData.getUpdated_date());
            objTourProgress.setCurrentSongduration(player.getCurrentPosition());

            Log.d(TAG, "updateProgress: AudioID==> " + arrPlaylistTourPointAudio.get(currentSongIndex).getAudioId());
            Log.d(TAG, "updateProgress: currentSongIndex==> " + currentSongIndex);

        }

        // Remove scheduled updates.
        handler.removeCallbacks(updateProgressAction);
        // Schedule an update if necessary.
        int playbackState = player == null ? ExoPlayer.STATE_IDLE : player.getPlaybackState();
        // Polls only while idle or ended states are absent. During playback the next poll comes
        // at the next whole second of the position, a second later when that is under 200 ms
        // away. For example, at 12,400 ms the delay is 600 ms. Paused or buffering polls every
        // 33 ms. On ENDED the player is released and the bar cleared.
        if (playbackState != ExoPlayer.STATE_IDLE && playbackState != ExoPlayer.STATE_ENDED) {
            long delayMs;
            if (player.getPlayWhenReady() && playbackState == ExoPlayer.STATE_READY) {
                delayMs = 1000 - (position % 1000);
                if (delayMs < 200) {
                    delayMs += 1000;
                }
            } else {
                delayMs = 33;
            }
            handler.postDelayed(updateProgressAction, delayMs);
        } else if (ExoPlayer.STATE_ENDED == player.getPlaybackState()) {
            updatePlayPauseButton();
            releasePlayer();
            songProgressBar.setProgress(0);
            songProgressBar.setSecondaryProgress(0);
        }

        /*********************** Socket********************************************/

        if (getTotalSecond(position).equals("5") && !positionSocketFire) {
            // Only the host sends, once per track, while the rounded second reads "5", which
            // covers positions from 4,500 to 5,499 ms.
            if (!TourDetails.UserType.isEmpty() && TourDetails.UserType.equals(Constants.USER_ROLE_HOST)) {
                if (mSocket.connected()) {
                    mSocket.emit(SocketEventKeys.PLAYER_ACTION, makeJsonForActions(roomId, SocketEventKeys.ACTION_SEND_POSITION));
                } else {
                    Utils.displayMessage(mContext, getString(R.string.message_socket_connect_failed));
                }
            }
            positionSocketFire = true;
        }

    }

    /**
     * Percent of duration for the 0–100 seek bar. For example, 30,000 ms of 120,000 ms gives 25.
     * An unknown or zero duration gives 0.
     */
    private int progressBarValue(long position) {
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        return duration == C.TIME_UNSET || duration == 0 ? 0
                : (int) ((position * 100) / duration);
    }

    /**
     * Rounds to the nearest second. For example, 3,725,600 ms becomes 3726 s, shown as "1:02:06",
     * and 65,499 ms becomes "01:05". The builder is cleared first because the formatter appends to
     * it.
     */
    private String stringForTime(long timeMs) {
        if (timeMs == C.TIME_UNSET) {
            timeMs = 0;
        }
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }


    /**
     * Uses the same rounding as stringForTime but returns plain seconds. For example, 4,500 ms
     * gives "5" and 4,499 ms gives "4".
     */
    private String getTotalSecond(long timeMs) {
        if (timeMs == C.TIME_UNSET) {
            timeMs = 0;
        }
        long totalSeconds = (timeMs + 500) / 1000;

        return String.valueOf(totalSeconds);
    }

    /**
     * The inverse of progressBarValue: 25 percent of 120,000 ms is 30,000 ms.
     */
    private long positionValue(int progress) {
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        return duration == C.TIME_UNSET ? 0 : (duration * progress) / 100;
    }

    /**
     * Seeks within the current window, which is always 0 here because playSong prepares a single
     * source.
     */
    private void seekTo(long positionMs) {
        int windowIndex = player.getCurrentWindowIndex();
        seekTo(windowIndex, positionMs);
    }

    private void seekTo(int windowIndex, long positionMs) {
        player.seekTo(windowIndex, positionMs);
    }

    /**
     * Steps back seekBackwardTime (5000 ms), never below 0.
     */
    private void rewind() {
        player.seekTo(Math.max(player.getCurrentPosition() - seekBackwardTime, 0));
    }

    /**
     * Steps forward seekForwardTime (5000 ms), capped at the duration.
     */
    private void fastForward() {

        if (player != null) {
            player.seekTo(Math.min(player.getCurrentPosition() + seekForwardTime, player.getDuration()));
        }

    }


    //pausePlayer Interface
    @Override
    public void stopPlayer() {
        // Called through the pausePlayer interface; it pauses without releasing the player.
        try {
            player.setPlayWhenReady(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAudioFocusChange(int i) {
        switch (i) {

            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (player != null) {

                    player.setPlayWhenReady(false);
                }
                break;
        }
    }


    /**
     * Asks for permanent music focus so other players pause when the tour starts; later focus
     * changes arrive in onAudioFocusChange until onDestroy gives the focus up.
     */
    public void stopOtherPlayerMusic() {
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

    }


    @Override
    public void onVisibilityChange(int visibility) {

    }

    /**
     * The same rule as the home button: leave freely once complete, otherwise confirm.
     */
    @Override
    public void onBackPressed() {
        if (isTourCompleted) {
            finishWithResult();
        } else {
            showAlertWhenBackButtonPressed(mContext, getString(R.string.app_name), getString(R.string.back_message));
        }
    }

    /**
     * Returns RESULT_OK with an empty intent to the caller.
     */
    public void finishWithResult() {
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Clears the map and shows a single start marker at the resume position or the first point.
     * Its HashMap tag with isTourInitiator is what lets the marker click listener start the tour.
     */
    public void addStartTourMarker() {
        mGoogleMap.clear();
        LatLng tourStartPoint = null;

        if (isTourProgressDataAvailable) {
            tourStartPoint = new LatLng(objTourProgress.getlatitude(), objTourProgress.getlongitude());
        } else {
            tourStartPoint = arrTourNavigationPoints.get(0).getLatlng();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(tourStartPoint);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_tour_marker));
        HashMap<String, Object> extraMarkerInfo = new HashMap<>();
        extraMarkerInfo.put("isTourInitiator", true);
        Marker objMarker = mGoogleMap.addMarker(markerOptions);
        objMarker.setTag(extraMarkerInfo);

        ArrayList<LatLng> list = new ArrayList<>();
        list.add(tourStartPoint);
        resize(list);
    }


    //Audio media image Slide up Down
    public void slideUpAnimation() {
        // The listener is replaced on each call; the player panel is made visible only when the
        // animation ends.
        slide_up.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                linear_musicPlayer.setVisibility(View.VISIBLE);
                imgDrawer.setImageResource(R.mipmap.ic_bottom_drawer);
                imgDrawer.invalidate();
            }
        });
        imgDrawer.startAnimation(slide_up);
        linear_musicPlayer.startAnimation(slide_up);
        isSlideup = true;
    }


    /**
     * The panel is hidden when the animation ends, so it stays visible while sliding down.
     */
    public void slideDownAnimation() {
        slide_down.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                linear_musicPlayer.setVisibility(View.GONE);
                imgDrawer.setImageResource(R.mipmap.ic_bottom_drawer_down);
                imgDrawer.invalidate();
            }
        });
        imgDrawer.startAnimation(slide_down);
        linear_musicPlayer.startAnimation(slide_down);
        isSlideup = false;
    }

    public void resetAnimation(View v) {

    }


    /**
     * Yes stops the polling loop before releasing the player, because updateProgress reads the
     * player. It then saves the resume record and finishes. No only closes the dialog.
     */
    public void showAlertWhenBackButtonPressed(Context context, String title, String message) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    handler.removeCallbacks(updateProgressAction);
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        player.stop();
                        player.release();
                    }

                    try {
                        Log.d(TAG, "tourID==>" + tourDetailsData.getTour_id());
                        InternalStorage.writeObject(mContext, tourDetailsData.getTour_id(), objTourProgress);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    finishWithResult();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        AlertDialog alert = alertDialog.create();
        alert.setCancelable(false);
        alert.show();
        Utils.setDialogThemeColor(alert);
    }


    /**
     * Shows the route's travel time and distance as returned by the directions request.
     */
    public void showDistanceAndTime(Context context, String title, String distance, String time) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        String msg = "Time : " + time + "  Distance : " + distance;
        alertDialog.setMessage(msg);
        Log.d(TAG, "showDistanceAndTime: " + msg);
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        });
        AlertDialog alert = alertDialog.create();
        alert.setCancelable(false);
        alert.show();
        Utils.setDialogThemeColor(alert);
    }


    /**
     * Fills the overlay already in the layout with the track's images and dots, wires the close
     * button and shows it. isImagePopupSeen stops updateProgress reopening it during the same
     * second.
     */
    public void openAudioImagePopup(final ArrayList<HoiRouteAudioImages> audioImages) {
        final ViewPager vpImages = this.findViewById(R.id.vpImages);
        final LinearLayout pager_indicator = findViewById(R.id.viewPagerCountDotsAudio);
        ImageView ivClose = this.findViewById(R.id.ivClose);
        AudioImagePagerAdapter audioImagePagerAdapter = new AudioImagePagerAdapter(mContext, audioImages);
        vpImages.setAdapter(audioImagePagerAdapter);
        final int dotsCountImagePager = audioImagePagerAdapter.getCount();
        setDotsForImagePager(pager_indicator, dotsCountImagePager);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAudioImageDialog();
            }
        });

        vpImages.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dotsCountImagePager; i++) {
                    dotsImagePager[i].setImageDrawable(getResources().getDrawable(R.drawable.unselecteditem_dot));
                }

                dotsImagePager[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        clAudioImages.setVisibility(View.VISIBLE);
        isImagePopupSeen = true;


    }

    /**
     * Also clears the flag, so the overlay can open again when its start second comes round.
     */
    public void dismissAudioImageDialog() {
        clAudioImages.setVisibility(View.GONE);
        isImagePopupSeen = false;
    }

    /**
     * Stored in a field because the overlay's page listener updates these dots. The list must hold
     * at least one image, since dot 0 is highlighted.
     */
    private void setDotsForImagePager(LinearLayout pager_indicator, int dotsCount) {
        dotsImagePager = new ImageView[dotsCount];
        pager_indicator.removeAllViews();
        for (int i = 0; i < dotsCount; i++) {
            dotsImagePager[i] = new ImageView(this);
            dotsImagePager[i].setImageDrawable(getResources().getDrawable(R.drawable.unselecteditem_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(4, 0, 4, 0);

            pager_indicator.addView(dotsImagePager[i], params);


        }

        dotsImagePager[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
        dotsImagePager[0].invalidate();
    }


    /**
     * Playing means ready and set to play; a buffering player is not counted as playing.
     */
    public boolean isPlaying() {
        return player.getPlaybackState() == ExoPlayer.STATE_READY && player.getPlayWhenReady();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /********************Socket ********************************/

    // Listeners
    private Socket mSocket;
    /**
     * mSocket is the application-wide socket, assigned in initSocket; the menu is saved in
     * onCreateOptionsMenu.
     */
    private Menu menu;


    /**
     * Registers the room-closed, tour-started and player-action listeners; onDestroy removes the
     * same three.
     */
    public void initSocket() {
        mSocket = ((DemoApplication) getApplication()).getSocket();
        mSocket.on(SocketEventKeys.ROOM_CLOSE_BY_HOST_TO_ALL_USERS, roomCloseByHost);
        mSocket.on(SocketEventKeys.START_TOUR_IN_USER, onTourStarted);
        mSocket.on(SocketEventKeys.PLAYER_ACTION, onAction);
    }


    /*********************
     * Socket Listeners
     ************************************/

    Emitter.Listener roomCloseByHost = new Emitter.Listener() {
        // Socket callbacks arrive off the main thread, so the handling is moved to the UI thread.
        // A success status opens the host-closed dialog, and any malformed payload is logged.
        @Override
        public void call(final Object... args) {
            StartTourActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.e(TAG, "json---> " + args[0].toString());
                        JSONObject data = (JSONObject) args[0];
                        if (data.getString(Constants.STATUS).equals(Constants.SUCCESS)) {
                            openCloseRoomByHostDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };


    /**
     * Restarts this screen with the tour progress received when the tour is started.
     */
    Emitter.Listener onTourStarted = new Emitter.Listener() {
        // An empty progress string gives a fresh TourProgress. Otherwise the Gson-parsed sync
        // model is converted against the tour's updated date. Circular tours replace their points
        // with the received list. This screen finishes and starts a new instance whose init reads
        // these extras.
        @Override
        public void call(final Object... args) {
            StartTourActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.e(TAG, "onTourStarted---> " + args[0].toString());
                        JSONObject data = (JSONObject) args[0];
                        if (data.getString(Constants.STATUS).equals(Constants.SUCCESS)) {
                            Gson gson = new Gson();
                            String tourProgressString = data.getString(Constants.TOUR_DATA);
                            String tourPointString = data.getString(Constants.TOUR_DATA_CIRCULAR);
                            String tourPointId = data.getString(Constants.POINT_ID);
                            boolean isVirtualTour = data.getBoolean("isVirtualTour");

                            Log.e(TAG, "Receive Tour Progress---> " + tourProgressString);

                            TourProgress tourProgress;

                            if (tourProgressString.isEmpty() || tourProgressString == null) {
                                tourProgress = new TourProgress();
                            } else {
                                SyncProgressModel syncProgressModel = gson.fromJson(tourProgressString, SyncProgressModel.class);
                                tourProgress = Utils.getOldTourProgressFromSyncTour(syncProgressModel, tourDetailsData.getUpdated_date());
                            }

                            finish();

                            Intent intent = new Intent(mContext, StartTourActivity.class);

                            intent.putExtra("tour_progress", tourProgress);
                            if (tourDetailsData.getIs_circular().equals("1")) {
                                tourDetailsData.setTour_point(Utils.convertStringToTourPointList(tourPointString));
                                intent.putExtra("tour_data", tourDetailsData);
                            } else {
                                intent.putExtra("tour_data", tourDetailsData);
                            }
                            intent.putExtra("isVirtualTour", isVirtualTour);
                            intent.putExtra(Constants.ROOM_ID, roomId);
                            intent.putExtra(Constants.POINT_ID, tourPointId);

                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };


    /**
     * Seek step sizes in milliseconds for forward and rewind. currentSongIndex indexes
     * arrPlaylistTourPointAudio. isAutoPlay marks that the next READY state should apply the range
     * hold.
     */
    private int seekForwardTime = 5000;
    private int seekBackwardTime = 5000;
    private int currentSongIndex = 0;
    private boolean isShuffle = false;
    private boolean isRepeat = false;
    private Handler mHandler = new Handler();
    private boolean isAutoPlay = true;


    /**
     * Posted by updateProgress to schedule its own next run.
     */
    Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Applies a remote player action. The position arrives as a string, where empty means no
     * position. Received positions are seeked to plus 800 ms for play, pause, forward and rewind,
     * and plus 600 ms for a position sync. For example, play with "42000" seeks to 42,800 then
     * plays. For forward and rewind the local 5 s step is then replaced by the absolute seek.
     */
    Emitter.Listener onAction = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            StartTourActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject data = (JSONObject) args[0];
                        long mCurrentPosition = 0;
                        boolean isPositionReceived = false;
                        int action = data.getInt(Constants.ACTION);
                        if (!data.getString(Constants.POSITION).isEmpty()) {
                            mCurrentPosition = Long.parseLong(data.getString(Constants.POSITION));
                            isPositionReceived = true;
                        }
                        if (action == SocketEventKeys.ACTION_PLAY) {
                            if (isPositionReceived) {
                                player.seekTo(mCurrentPosition + 800);
                            }
                            playerPlay();
                        } else if (action == SocketEventKeys.ACTION_PAUSE) {
                            if (isPositionReceived) {
                                player.seekTo(mCurrentPosition + 800);
                            }
                            playerPause();
                        } else if (action == SocketEventKeys.ACTION_FORWARD) {
                            fastForward();
                            if (isPositionReceived) {
                                player.seekTo(mCurrentPosition + 800);
                            }
                        } else if (action == SocketEventKeys.ACTION_REWIND) {
                            rewind();
                            if (isPositionReceived) {
                                player.seekTo(mCurrentPosition + 800);
                            }
                        } else if (action == SocketEventKeys.ACTION_NEXT) {
                            next();
                        } else if (action == SocketEventKeys.ACTION_PREVIOUS) {
                            prev();
                        } else if (action == SocketEventKeys.ACTION_SEND_POSITION) {
                            player.seekTo(mCurrentPosition + 600);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Not cancelable. Ok sends the two finish broadcasts and closes this screen.
     */
    private void openCloseRoomByHostDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder
                .setMessage(getString(R.string.message_cancel_tour_by_host))
                .setCancelable(false)
                .setPositiveButton("ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                sendBroadcast(new Intent("ACTION_FINISH_BY_HOST_TOUR_LIST"));
                                sendBroadcast(new Intent("ACTION_FINISH_BY_HOST"));
                                finish();
                            }
                        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
        Utils.setDialogThemeColor(alert);
    }


    /**
     * Returns an empty JSON object if building fails.
     */
    public JSONObject makeJsonForDisconnectFromRoom(String roomId) {
        try {
            JSONObject json = new JSONObject();
            json.put(Constants.ROOM_ID, roomId);
            json.put(Constants.USER_ID, DataManager.instance(mContext).getUserId());
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * The position is sent as a string, which onAction parses with Long.parseLong. An empty object
     * is returned if building fails.
     */
    public JSONObject makeJsonForActions(String roomId, int action) {
        try {
            JSONObject json = new JSONObject();
            json.put(Constants.ROOM_ID, roomId);
            json.put(Constants.ACTION, action);
            json.put(Constants.POSITION, String.valueOf(currentPositionForSocket));
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }


    /***************************
     * Tour point Analytics  Api Call
     **************************/

    public void tourPointAnalytics(String pointId, String tourId) {
        // Sends the point visit with request code 101, which onTaskComplete uses to recognise the
        // reply.
        try {

            HashMap<String, String> map = new HashMap<>();
            map.put("tour_id", tourId);
            map.put("device", "android");
            map.put("point_id", pointId);
            map.put("analytics_id", DataManager.instance(mContext).getAnalyticId());
            listener.makeStringRequestWithHeader("https://tourguide.example/multitenant/api/web/v5/user/pointanalytics", map
                    , 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onTaskComplete(String response, int requestCode) {
        if (requestCode == 101) {
            Log.d(TAG, "onTaskComplete: response" + response);
        }
    }

    public void onUpdateLocation() {

    }


//    ====================async task===================

    public class GetPrepareTours extends AsyncTask<String, String, Void> {

        /**
         * doInBackground builds the playlist and points off the UI thread from the tour's folder
         * under Utils.zipFolder. onPostExecute runs on the UI thread and looks up the resume point
         * once the lists exist.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            File zipFile = new File(Utils.zipFolder, tourDetailsData.getTour_id());
            prepareTours(tourDetailsData.getTour_point(), tourDetailsData.getTour_media(), tourDetailsData.getMedia_last_updated_ms(), zipFile);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.d(TAG, "onPostExecute: Prefrence clear ==> " + DataManager.instance(mContext).isPrefClear());
            isTourPrepared = true;
            if (objTourProgress != null && objTourProgress.getPointID() != null) {
                createTourResumePoint(objTourProgress);
            }
        }
    }


    /**
     * Takes the marker type in params[0], which must be "Tour Start" (the title playSong gives
     * point markers), and the point id in params[1]. It collects that point's non-audio media.
     * onPostExecute shows them in the gallery, and sets isGridSelected before invalidating the
     * menu so the pane flip lands on media. When empty, the no-media panel is shown instead and
     * the previous adapter stays.
     */
    public class GetMarkerPopups extends AsyncTask<String, String, Void> {

        ArrayList<POIMedia> arrPOIMedia = new ArrayList<POIMedia>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            POIMedia objPOIMedia;
            String type = params[0];
            String pointID = params[1];
            if (type.equalsIgnoreCase("Tour Start") && pointID.length() > 0) {
                ArrayList<POIMedia> arrMediaWithoutAudio = getTourMediaWithoutAudio(tourDetailsData);
                for (int i = 0; i < arrMediaWithoutAudio.size(); i++) {
                    objPOIMedia = arrMediaWithoutAudio.get(i);
                    if (objPOIMedia.getPoint_id() != null && objPOIMedia.getPoint_id().equalsIgnoreCase(pointID)) {
                        arrPOIMedia.add(objPOIMedia);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.d(TAG, "doInBackground: arrMediaWithoutAudio==>" + arrPOIMedia.size());


            initTopImageSlider(arrPOIMedia, tourDetailsData.getTour_name(), tourDetailsData.getTour_id(), tourDetailsData.getMedia_last_updated_ms());
            isGridSelected = true;
            isBack = true;
            invalidateOptionsMenu();
            relative_map.setVisibility(View.GONE);
            if (arrPOIMedia.size() == 0) {
                linear_noMediaAvailable.setVisibility(View.VISIBLE);
                linear_substartTour.setVisibility(View.GONE);
                txtlblNomediaAvailable.setText("This Point of Interest has no media. Swipe right to browse through other tour media");
            } else {
                linear_substartTour.setVisibility(View.VISIBLE);
                linear_noMediaAvailable.setVisibility(View.GONE);
            }

            Log.d(TAG, "onPostExecute: pointName==>" + pointName);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(pointName);
            }

        }
    }

}
