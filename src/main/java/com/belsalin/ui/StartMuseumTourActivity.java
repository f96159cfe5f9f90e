/*
 * Plays the media for one tour point: a video in an embedded player, or a run of audio tracks in a
 * static shared player, with an image pager and description above it. onCreate calls init, which
 * splits the tour's media for the selected point into images, audio and video, lays out the screen
 * and starts playback through startAnim and playSong. Socket listeners keep a group session in
 * step by passing play, pause, seek and position actions between host and users. A handler-driven
 * poll writes the audio position into a TourProgress record, which is saved to internal storage
 * and read back to resume. Finishing returns an intent carrying the coordinate or point and a
 * board-open flag.
 */
package com.belsalin.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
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
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.maps.model.LatLng;
import com.belsalin.Adapter.ViewPagerAdapterDetail;
import com.belsalin.Exoplayer.DemoApplication;
import com.belsalin.Exoplayer.EventLogger;
import com.belsalin.R;
import com.belsalin.customclasses.InternalStorage;
import com.belsalin.customclasses.pausePlayer;
import com.belsalin.databinding.ActivityStartMuseumTourBinding;
import com.belsalin.model.Coordinates;
import com.belsalin.model.POIMedia;
import com.belsalin.model.TourDetailsData;
import com.belsalin.model.TourPoint;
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
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The activity is its own listener for pager pages, clicks, the seek bar, audio player events,
 * controller visibility, the pausePlayer callback and audio focus, so all of these callbacks read
 * and write the same fields below.
 */
public class StartMuseumTourActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, ExoPlayer.EventListener, PlaybackControlView.VisibilityListener, pausePlayer, AudioManager.OnAudioFocusChangeListener {
    public static String TAG = StartMuseumTourActivity.class.getSimpleName();
    /**
     * Shared by every instance. It goes to the adaptive track selection factories, and to the
     * application's data source factory when buildDataSourceFactory is called with true.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * playerNeededData installs this as the process-wide default cookie handler, so its policy
     * applies to every HTTP request made through java.net in the app.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER = new CookieManager();

    static {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent
        // them.
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public boolean isFromFabButton=false;
    ActivityStartMuseumTourBinding binding;
    /**
     * Set true when playerNeededData creates a new player, and false once playSong has prepared a
     * source on it.
     */
    private boolean playerNeedsSource;
    boolean isBack = false;
    protected View view;
    private Handler mainHandler;
    private DefaultTrackSelector trackSelector;
    private DataSource.Factory mediaDataSourceFactory;
    /**
     * Static, so the audio player outlives a single activity instance. init releases any leftover
     * instance unless key_continue_audio is set. playSong always releases and rebuilds it before
     * preparing a track, and finishTourActivity releases it only when not coming from the floating
     * button.
     */
    public static SimpleExoPlayer player;
    LinearLayout linear_musicPlayer;
    RelativeLayout relative_music_player;
    SeekBar videoProgressBar;
    ImageButton btnPlay, btnPause, btnForward, btnBackward, btnNext, btnPrevious;
    SeekBar songProgressBar;
    private TextView songTotalDurationLabel;
    private TextView songCurrentDurationLabel;
    TextView txtlblMediaDesc;
    /**
     * Audio media belonging to the current point, in tour media order; currentSongIndex indexes
     * into this list.
     */
    ArrayList<POIMedia> arrMediaWithAudio;
    /**
     * Video media for the current point. Only the first entry is played, and a non-empty list
     * switches the screen to video mode.
     */
    ArrayList<POIMedia> arrMediaWithVideo;
    Animation slide_down, slide_up;
    ImageView imgDrawer;
    TourDetailsData tourDetailsData;
    TourPoint pointDetailsData;
    Function fun;
    public TextView tvLblDescription;
    /**
     * onPageScrolled uses this to call onPageSelected(0) exactly once, so the first page's dot and
     * description are set.
     */
    Boolean first = true;
    private ViewPager intro_imagesDetails;
    private ViewPagerAdapterDetail mAdapter;
    /**
     * Tracks whether the player drawer is up, so the drawer button knows which animation to run;
     * each slide method sets it at the start of its animation.
     */
    boolean isSlideup = false;
    private int dotsCount;
    private ImageView[] dots;
    private LayoutInflater mInflater;
    private LinearLayout mGallery;
    FloatingActionButton fbTourResumePointsNumber;
    boolean isTourStarted = false;
    private LinearLayout pager_indicator;
    int width, height, padding;
    ProgressView progressLoader;
    Coordinates coordinates;
    /**
     * An empty navigation point. playSong compares its id with each track's point id.
     */
    TournavigationPoint selectedTourNavigationPoint = new TournavigationPoint();
    int indexForNextPoint = 0;
    /**
     * Progress record for this tour. updateProgress fills it, and onPause and finishTourActivity
     * write it to storage under the tour id. It is replaced by whatever checkTourProgressAvailable
     * reads, which may be null.
     */
    TourProgress objTourProgress = new TourProgress();
    private Vibrator mVibrator;
    /**
     * Set only by checkTourProgressAvailable when a saved record exists for this point of the
     * tour; startAnim reads it to decide where to resume.
     */
    boolean isTourProgressDataAvailable = false;
    Handler seekHandler;
    AlertDialog dialog = null;
    /**
     * Set when the last audio track ends. It lets a back press finish at once instead of asking
     * first, and it makes the floating button report "done" instead of "playing".
     */
    boolean isTourCompleted = false;
    ImageView ivToggle;
    /**
     * Registered in initReceiver and unregistered in onDestroy; the null check there covers the
     * case where registration never happened.
     */
    BroadcastReceiver brFinish;
    /**
     * Reused by releasePlayer to check whether the current window is seekable before saving the
     * position.
     */
    private Timeline.Window window;
    private EventLogger eventLogger;
    /**
     * Runs updateProgressAction. It is recreated on every playerNeededData call, and
     * finishTourActivity and onDestroy remove the pending poll from it.
     */
    private Handler handler;
    private int seekForwardTime = 5000; // 5 seconds
    private int seekBackwardTime = 5000; // 5 seconds
    /**
     * Writes into formatBuilder. stringForTime clears the builder before each call, so the
     * returned string holds only the newest value.
     */
    private Formatter formatter;
    private StringBuilder formatBuilder;
    private int currentSongIndex = 0;
    private boolean isShuffle = false;
    private boolean isRepeat = false;
    Context mContext;
    /**
     * While true, updateProgress leaves the time label and the progress bar position alone so they
     * do not jump under the user's finger.
     */
    private boolean dragging;
    /**
     * Polling step: updateProgress reschedules this runnable on handler for as long as the player
     * is neither idle nor ended.
     */
    Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    /**
     * Set by playSong and consumed at the first STATE_READY after it. Only that first ready state
     * decides whether the new track starts by itself.
     */
    private boolean isAutoPlay = true;
    public SimpleExoPlayer videoExoplayer;
    String roomId = "", pointName = "";
    /**
     * Latest audio position in milliseconds, copied by updateProgress. makeJsonForActions sends it
     * as a string in every player action message.
     */
    long currentPositionForSocket = 0;
    /**
     * Makes sure the host sends ACTION_SEND_POSITION at most once per activity instance.
     */
    boolean positionSocketFire = false;
    boolean isVideo = false;
    String currentVideoUrl = "";
    /**
     * Saved by releasePlayer. playerNeededData restores it only when isTimelineStatic is true, and
     * C.TIME_UNSET there means seek to the window's default position.
     */
    private long playerPosition;
    private int playerWindow;

    /**
     * The socket is owned by the application and shared across screens. This activity only adds
     * its three listeners in initSocket and removes the same listener objects in onDestroy.
     */
    private Socket mSocket;
    /**
     * Socket callbacks arrive off the main thread, so each listener moves its work onto the UI
     * thread before touching views or dialogs.
     */
    Emitter.Listener roomCloseByHost = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A missing or non-JSON first argument, or a missing STATUS key, throws
                        // here and is caught below, so the message is ignored.
                        JSONObject response = (JSONObject) args[0];
                        if (response.getString(Constants.STATUS).equals(Constants.SUCCESS)) {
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
     * Starts the tour on a user's device: it finds the tour point whose id equals POINT_ID and
     * relaunches this activity for that point in virtual tour mode, keeping the room id. If no id
     * matches, null is sent as point_data.
     */
    Emitter.Listener onTourStarted = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject response = (JSONObject) args[0];
                        if (response.getString(Constants.STATUS).equals(Constants.SUCCESS)) {
                            // The value is discarded, but getString still throws when TOUR_DATA is
                            // absent, so such a message is dropped before any relaunch.
                            response.getString(Constants.TOUR_DATA);
                            TourPoint tourPoint = null;
                            String pointID = "";
                            pointID = response.getString(Constants.POINT_ID);
                            for (int i = 0; i < tourDetailsData.getTour_point().size(); i++) {
                                if (tourDetailsData.getTour_point().get(i).getPoint_id().equals(pointID)) {
                                    tourPoint = tourDetailsData.getTour_point().get(i);
                                    break;
                                }
                            }
                            // finish only marks this instance to close, so startActivity below
                            // still runs. The new instance replaces this one rather than stacking
                            // on top of it.
                            finish();
                            Intent openMuseumTourActivity = new Intent(mContext, StartMuseumTourActivity.class);
                            openMuseumTourActivity.putExtra("tour_data", tourDetailsData);
                            openMuseumTourActivity.putExtra("point_data", tourPoint);
                            openMuseumTourActivity.putExtra("isVirtualTour", true);
                            openMuseumTourActivity.putExtra(Constants.ROOM_ID, roomId);
                            // Passing false makes the new instance's init release the static
                            // player left over from this one.
                            openMuseumTourActivity.putExtra("key_continue_audio", false);
                            startActivity(openMuseumTourActivity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    /**
     * Applies a player action from another member of the room. POSITION is a string; an empty
     * string means no position was sent.
     */
    Emitter.Listener onAction = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject response = (JSONObject) args[0];
                        int action = response.getInt(Constants.ACTION);
                        long position = 0;
                        boolean isPosition = false;
                        if (!response.getString(Constants.POSITION).isEmpty()) {
                            // A non-numeric POSITION throws NumberFormatException, which is caught
                            // below, so the whole action is skipped, not only the seek.
                            position = Long.parseLong(response.getString(Constants.POSITION));
                            isPosition = true;
                        }
                        if (action == SocketEventKeys.ACTION_PLAY) {
                            if (isPosition) {
                                // Seeks to the received position plus 600 ms, for example "12000"
                                // gives seekTo(12600), and then starts playing.
                                player.seekTo(position + 600);
                            }
                            playerPlay();
                        } else if (action == SocketEventKeys.ACTION_PAUSE) {
                            if (isPosition) {
                                player.seekTo(position + 600);
                            }
                            playerPause();
                        } else if (action == SocketEventKeys.ACTION_FORWARD) {
                            // The local five-second skip runs first and the received position then
                            // overrides it. As a result the final place is the sender's polled
                            // position plus 600 ms, not this device's position plus five seconds.
                            fastForward();
                            if (isPosition) {
                                player.seekTo(position + 600);
                            }
                        } else if (action == SocketEventKeys.ACTION_REWIND) {
                            rewind();
                            if (isPosition) {
                                player.seekTo(position + 600);
                            }
                        } else if (action == SocketEventKeys.ACTION_SEND_POSITION) {
                            // No isPosition check here, so an empty POSITION gives position 0 and
                            // seeks to 600 ms.
                            player.seekTo(position + 600);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    /**
     * Defaults to false. playSong passes its negation to prepare as resetPosition and resetState,
     * and playerNeededData restores the saved window and position only when it is true.
     */
    private boolean isTimelineStatic;

    // Spherical linear interpolation between two points along the great circle.
    public static LatLng interpolate(LatLng from, LatLng to, double fraction) {
        double lat1 = Math.toRadians(from.latitude);
        double lng1 = Math.toRadians(from.longitude);
        double lat2 = Math.toRadians(to.latitude);
        double lng2 = Math.toRadians(to.longitude);
        double cosLat1 = Math.cos(lat1);
        double cosLat2 = Math.cos(lat2);
        double angle = computeAngleBetween(from, to);
        double sinAngle = Math.sin(angle);

        // When the angle's sine is almost zero, the weights would divide by about zero. This holds
        // for identical points and for exact antipodes, so from is returned unchanged.
        if (sinAngle < 1E-6) {
            return from;
        }

        double weightFrom = Math.sin((1 - fraction) * angle) / sinAngle;
        double weightTo = Math.sin(fraction * angle) / sinAngle;

        double x = weightFrom * cosLat1 * Math.cos(lng1) + weightTo * cosLat2 * Math.cos(lng2);
        double y = weightFrom * cosLat1 * Math.sin(lng1) + weightTo * cosLat2 * Math.sin(lng2);
        double z = weightFrom * Math.sin(lat1) + weightTo * Math.sin(lat2);

        double lat = Math.atan2(z, Math.sqrt(x * x + y * y));
        double lng = Math.atan2(y, x);
        return new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
    }

    /**
     * Central angle between two points in radians, found by the haversine formula; multiplying it
     * by a sphere's radius gives the arc length.
     */
    static double computeAngleBetween(LatLng from, LatLng to) {
        return distanceRadians(Math.toRadians(from.latitude), Math.toRadians(from.longitude),
                Math.toRadians(to.latitude), Math.toRadians(to.longitude));
    }

    /**
     * The longitude difference is taken as lng1 − lng2; its sign does not matter because hav is an
     * even function.
     */
    private static double distanceRadians(double lat1, double lng1, double lat2, double lng2) {
        return arcHav(havDistance(lat1, lat2, lng1 - lng2));
    }

    /**
     * Inverse haversine: if h = sin²(x/2), then x = 2·asin(√h). For example h = 1 gives π, the
     * angle between antipodal points.
     */
    static double arcHav(double x) {
        return 2 * Math.asin(Math.sqrt(x));
    }

    // Haversine of the distance between two points on the unit sphere.
    static double havDistance(double lat1, double lat2, double dLng) {
        // hav of the latitude difference plus hav of the longitude difference, scaled by the
        // cosines of both latitudes, gives the haversine of the central angle.
        return hav(lat1 - lat2) + hav(dLng) * Math.cos(lat1) * Math.cos(lat2);
    }

    /**
     * hav(x) = sin²(x/2), which ranges from 0 at x = 0 to 1 at x = π.
     */
    static double hav(double x) {
        double sinHalf = Math.sin(x * 0.5);
        return sinHalf * sinHalf;
    }

    /**
     * The order matters. The content view must exist before init looks up views and the binding;
     * init sets tourDetailsData and roomId, which the socket listeners read; and the receiver is
     * registered last.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        Fabric.with(this, new Crashlytics());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_start_museum_tour);
        // Keeps the display on for the whole tour so playback and the screen are not cut off by
        // the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        init();
        initSocket();
        initReceiver();
    }

    /**
     * Most setup sits in one try block, so any exception, such as missing intent extras, skips the
     * rest of the view setup. Room id and role-based visibility below still run.
     */
    public void init() {
        mContext = this;
        Utils.setPrimaryColor(this);
        try {
            width = getResources().getDisplayMetrics().widthPixels;
            height = getResources().getDisplayMetrics().heightPixels;
            // Ten percent of the screen width, for example 1080 px gives 108.
            padding = (int) (width * 0.10);
            fun = new Function(mContext);
            intro_imagesDetails = findViewById(R.id.viewpagerToursDetails);
            pager_indicator = findViewById(R.id.viewPagerCountDots);
            progressLoader = findViewById(R.id.ProgressView);
            fbTourResumePointsNumber = findViewById(R.id.floatingPointNumber);
            fbTourResumePointsNumber.setOnClickListener(this);
            mGallery = findViewById(R.id.id_gallery);
            txtlblMediaDesc = findViewById(R.id.txtlblMediaDesc);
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
            imgTourExtra = findViewById(R.id.imgTourExtra);
            btnPause.setOnClickListener(this);
            btnPlay.setOnClickListener(this);
            btnForward.setOnClickListener(this);
            btnBackward.setOnClickListener(this);
            btnNext.setOnClickListener(this);
            btnPrevious.setOnClickListener(this);
            imgDrawer.setOnClickListener(this);

            slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            songProgressBar.setOnSeekBarChangeListener(this);
            songProgressBar.getProgressDrawable().setColorFilter(ThemeChanger.getInstance().getColor(), PorterDuff.Mode.MULTIPLY);
            mInflater = LayoutInflater.from(mContext);
            tourDetailsData = (TourDetailsData) getIntent().getSerializableExtra("tour_data");
            // point_data is needed: a null here throws at the next line and ends the setup block.
            pointDetailsData = (TourPoint) getIntent().getSerializableExtra("point_data");

            // Title built from number and name, for example number 3 and name Hall gives "#3
            // Hall". It also holds the value of the pointName field.
            pointName = "#" + pointDetailsData.getPoint_number() + " " + pointDetailsData.getPoint_name();
            setTitle(pointName);
            txtlblMediaDesc.setTypeface(SplashActivity.Lato_Regular);
            // Each of these helpers scans all tour media and keeps only entries whose point id
            // matches this point. The image list here also includes video entries, because it
            // excludes audio only.
            ArrayList<POIMedia> imageList = getTourMediaWithoutAudio(tourDetailsData);
            arrMediaWithAudio = getTourMediaWithAudio(tourDetailsData);
            arrMediaWithVideo = getTourMediaWithVideo(tourDetailsData);
            // Any video for the point switches the screen to video mode. The video player is built
            // here, before initTopImageSlider reads isVideo to choose the layout.
            if (arrMediaWithVideo.size() > 0) {
                isVideo = true;
                initVideoExoplayer();
            } else {
                isVideo = false;
            }
            initTopImageSlider(imageList, tourDetailsData.getTour_name(), tourDetailsData.getTour_id(), tourDetailsData.getMedia_last_updated_ms());
            try {
                // These extras are optional. Missing ones leave null, false and 0, and the inner
                // try keeps a bad cast from ending the outer setup.
                coordinates = (Coordinates) getIntent().getSerializableExtra("key_coordinate");
                isContinue = getIntent().getBooleanExtra("key_continue_audio", false);
                currentPlayingPosition = getIntent().getLongExtra("key_current_position", 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unless this launch continues earlier audio, any player left in the static field by a
            // previous instance is released before a new one is built.
            if (!isContinue) {
                releasePlayer();
            }
            playerNeededData();

            mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Runs before startAnim, so a record saved for this point sets the flag that makes
            // startAnim resume it. Later writes in onPause and updateProgress use the record read
            // here.
            objTourProgress = checkTourProgressAvailable();
            // Starts playback: a vibration for video, or the first or resumed audio track.
            startAnim();

            tvLblDescription = findViewById(R.id.tvLblDescription);
            tvLblDescription.setTypeface(SplashActivity.Lato_Bold);
            tvLblDescription.setText(pointDetailsData.getPoint_name());
            binding.tvPointName.setText(pointDetailsData.getPoint_name());
            // With no images, update_Desc is never triggered by the pager, so the point
            // description is set here directly.
            if (imageList.size() == 0) {
                txtlblMediaDesc.setText(pointDetailsData.getPoint_description());
            }
            makePagerAndPlayerSquare();

        } catch (Exception e) {
            e.printStackTrace();
        }


        if (getIntent().hasExtra(Constants.ROOM_ID)) {
            roomId = getIntent().getStringExtra(Constants.ROOM_ID);
        }

        // The plain user role hides the floating point button and the player footer, so only other
        // roles get these controls.
        if (!TourDetails.UserType.isEmpty() && TourDetails.UserType.equals(Constants.USER_ROLE_USER)) {
            binding.floatingPointNumber.setVisibility(View.GONE);
            binding.playerFooterBg.setVisibility(View.GONE);
        } else {
            binding.floatingPointNumber.setVisibility(View.VISIBLE);
            binding.playerFooterBg.setVisibility(View.VISIBLE);
        }
        ivToggle = findViewById(R.id.ivToggle);
        ivToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Reads the object saved under the tour id. IO and class errors leave null. The availability
     * flag is set only for a record of this point and tour, but the object is returned either
     * way, so the caller may get null.
     */
    public TourProgress checkTourProgressAvailable() {
        TourProgress tourProgress = null;
        try {
            tourProgress = (TourProgress) InternalStorage.readObject(mContext, tourDetailsData.getTour_id());

        } catch (IOException e) {
            e.printStackTrace();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if (tourProgress != null && pointDetailsData.getPoint_id().equalsIgnoreCase(tourProgress.getPointID()) && tourProgress.getTourID().equalsIgnoreCase(tourDetailsData.getTour_id())) {
            isTourProgressDataAvailable = true;
        }

        return tourProgress;
    }

    /**
     * Keeps every media entry that is not audio (images and videos) whose point id matches the
     * current point, ignoring case. Entries with a null point id are dropped. Order is kept, and
     * update_Desc relies on the pager index equalling the index in this list.
     */
    public ArrayList<POIMedia> getTourMediaWithoutAudio(TourDetailsData tourDetails) {

        ArrayList<POIMedia> pointMedia = new ArrayList<>();

        ArrayList<POIMedia> tourMedia = tourDetails.getTour_media();

        for (int i = 0; i < tourMedia.size(); i++) {
            if (!(tourMedia.get(i).getMedia_type().equalsIgnoreCase("audio"))) {

                if (tourMedia.get(i).getPoint_id() != null && tourMedia.get(i).getPoint_id().equalsIgnoreCase(pointDetailsData.getPoint_id())) {
                    pointMedia.add(tourMedia.get(i));
                }
            }
        }
        return pointMedia;
    }

    /**
     * Same filter as above, but keeps only audio; the resulting order is the play order of the
     * tracks.
     */
    public ArrayList<POIMedia> getTourMediaWithAudio(TourDetailsData tourDetails) {

        ArrayList<POIMedia> pointMedia = new ArrayList<>();

        ArrayList<POIMedia> tourMedia = tourDetails.getTour_media();

        for (int i = 0; i < tourMedia.size(); i++) {
            if (tourMedia.get(i).getMedia_type().equalsIgnoreCase("audio")) {

                if (tourMedia.get(i).getPoint_id() != null && tourMedia.get(i).getPoint_id().equalsIgnoreCase(pointDetailsData.getPoint_id())) {
                    pointMedia.add(tourMedia.get(i));
                }
            }
        }
        return pointMedia;
    }

    /**
     * Same filter again, keeping only video; initVideoExoplayer plays only the first entry.
     */
    public ArrayList<POIMedia> getTourMediaWithVideo(TourDetailsData tourDetails) {

        ArrayList<POIMedia> pointMedia = new ArrayList<>();

        ArrayList<POIMedia> tourMedia = tourDetails.getTour_media();

        for (int i = 0; i < tourMedia.size(); i++) {
            if (tourMedia.get(i).getMedia_type().equalsIgnoreCase("video")) {

                if (tourMedia.get(i).getPoint_id() != null && tourMedia.get(i).getPoint_id().equalsIgnoreCase(pointDetailsData.getPoint_id())) {
                    pointMedia.add(tourMedia.get(i));
                }
            }
        }
        return pointMedia;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Saves progress on every pause so a later launch can resume, then pauses the video. The audio
     * player is left playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            InternalStorage.writeObject(mContext, tourDetailsData.getTour_id(), objTourProgress);
        } catch (IOException e) {
            e.printStackTrace();
        }
        pauseVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        finalBackpressed();
    }

    /**
     * After the last track has ended, it returns the result and closes at once, marking the
     * coordinate done. Otherwise it asks for confirmation first.
     */
    public void finalBackpressed() {
        if (isTourCompleted) {
            if (coordinates!=null)
                coordinates.setAudioStatus("done");
            setActivityResult(coordinates, false);
            finish();
        } else {
            showAlertWhenBackButtonPressed(mContext, getString(R.string.app_name), getString(R.string.back_message_museum));

        }
    }

    /**
     * Home acts like back, and the map item leaves for the point screen without opening the board.
     * The grid item only rebuilds the menu.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finalBackpressed();
                return true;
            case R.id.ic_map:
                redirectToPointScreen(false);
                return true;
            case R.id.ic_map_grid:
                invalidateOptionsMenu();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * For audio, it requests focus and then picks the start: the saved track and position when a
     * progress record was flagged, else the position handed over on continue for track 0, else the
     * start of track 0. The started flag is stored under the tour id plus "hoi".
     */
    private void startAnim() {
        isTourStarted = true;
        if (isVideo) {
            mVibrator.vibrate(1000);
        } else {
            stopOtherPlayerMusic();
            if (isTourProgressDataAvailable) {
                playSong(objTourProgress.getSongIndex(), objTourProgress.getCurrentSongduration());
            } else if (isContinue) {
                playSong(0, currentPlayingPosition);
            } else {
                playSong(0, 0);
            }
        }
        try {
            InternalStorage.writeObject(mContext, tourDetailsData.getTour_id() + "hoi", isTourStarted);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Video mode hides the image area and the audio player. Audio mode shows the pager when there
     * are images, and otherwise a single placeholder image. INVISIBLE keeps the placeholder's
     * layout space while the pager is shown.
     */
    public void initTopImageSlider(ArrayList<POIMedia> allMediaList, String tourName, String tourId, String updatedMS) {
        try {
            if (isVideo) {
                binding.clMain.setVisibility(View.GONE);
                binding.llExo.setVisibility(View.VISIBLE);
                binding.tvPointName.setVisibility(View.VISIBLE);
                relative_music_player.setVisibility(View.GONE);
                intro_imagesDetails.setVisibility(View.GONE);
                imgTourExtra.setVisibility(View.GONE);
                txtlblMediaDesc.setText(pointDetailsData.getPoint_description());
            } else {
                binding.clMain.setVisibility(View.VISIBLE);
                binding.llExo.setVisibility(View.GONE);
                binding.tvPointName.setVisibility(View.GONE);
                relative_music_player.setVisibility(View.VISIBLE);

                if (allMediaList.size() == 0) {
                    imgTourExtra.setVisibility(View.VISIBLE);
                    intro_imagesDetails.setVisibility(View.GONE);
                } else {
                    intro_imagesDetails.setVisibility(View.VISIBLE);
                    imgTourExtra.setVisibility(View.INVISIBLE);
                    mAdapter = new ViewPagerAdapterDetail(mContext, allMediaList, tourName, tourId, updatedMS, StartMuseumTourActivity.this);
                    intro_imagesDetails.setAdapter(mAdapter);
                    intro_imagesDetails.setCurrentItem(0);
                    // The listener is attached after the initial setCurrentItem, so page 0's
                    // description comes through onPageScrolled's first-call path.
                    intro_imagesDetails.setOnPageChangeListener(this);
                    setUiPageViewController();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds one dot per adapter page and marks the first as selected. It is called only when the
     * image list is not empty, since dots[0] needs at least one page.
     */
    private void setUiPageViewController() {
        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];
        pager_indicator.removeAllViews();
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.unselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in raw pixels, not dp, so dot spacing varies with screen density.
            params.setMargins(4, 0, 4, 0);
            pager_indicator.addView(dots[i], params);
        }

        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
        dots[0].invalidate();
    }

    /**
     * The first scroll callback at rest (offset 0) stands in for a selection of page 0, which the
     * pager does not report on its own.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (first && positionOffset == 0 && positionOffsetPixels == 0) {
            onPageSelected(0);
            first = false;
        }
    }

    /**
     * Clears every dot, then highlights the selected one. position indexes dots directly, so the
     * dot count must cover every page.
     */
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.unselecteditem_dot));
        }
        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
        update_Desc(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Rebuilds the non-audio list so that the pager position maps to the same media entry the
     * adapter shows. An entry with a point id shows that point's description; otherwise the tour
     * description is used. Text is set in a posted runnable, so it changes on the next pass of the
     * UI loop.
     */
    public void update_Desc(int position) {

        ArrayList<POIMedia> imageList = getTourMediaWithoutAudio(tourDetailsData);
        if (imageList.size() > 0) {
            POIMedia objPOIMedia = imageList.get(position);
            if (objPOIMedia.getPoint_id() != null) {
                ArrayList<TourPoint> tourData = tourDetailsData.getTour_point();
                for (int i = 0; i < tourData.size(); i++) {
                    final TourPoint objTourPoint = tourData.get(i);
                    if (objPOIMedia.getPoint_id().equalsIgnoreCase(objTourPoint.getPoint_id())) {
                        txtlblMediaDesc.post(new Runnable() {
                            public void run() {
                                txtlblMediaDesc.setText(objTourPoint.getPoint_description());
                                txtlblMediaDesc.invalidate();
                            }
                        });
                        break;
                    }
                }
            } else {
                final String desc = tourDetailsData.getTour_description();
                Handler handler2 = new Handler();
                handler2.post(new Runnable() {
                    public void run() {

                        txtlblMediaDesc.setText(desc);
                        txtlblMediaDesc.invalidate();
                    }
                });
            }

        } else {
            final String desc = tourDetailsData.getTour_description();
            Handler handler2 = new Handler();
            handler2.post(new Runnable() {
                public void run() {

                    txtlblMediaDesc.setText(desc);
                    txtlblMediaDesc.invalidate();
                }
            });
        }
    }


    /**
     * Cannot be dismissed without a choice. Ok leaves the player paused and shows the play button,
     * while the other button clears isNextAudioPause and starts playback, so later tracks also
     * start by themselves.
     */
    public void showAlertOnlyIfPlayerIsPause(Context context, String title, String message) {

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.dismiss();
                btnPlay.setVisibility(View.VISIBLE);
                btnPause.setVisibility(View.GONE);

            }
        });

        alert.setNegativeButton("Start audio anyway", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                isNextAudioPause = false;
                player.setPlayWhenReady(true);

            }
        });


        AlertDialog dialog = alert.create();
        dialog.setCancelable(false);
        dialog.show();
        Utils.setDialogThemeColor(dialog);
    }

    /**
     * When isNextAudioPause is set and the player is not already playing, the user is asked first.
     * The pause button shows in every case, and the dialog's Ok button switches it back.
     */
    public void playerPlay() {

        if (isNextAudioPause) {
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

    public void playerPause() {

        player.setPlayWhenReady(false);
        btnPlay.setVisibility(View.VISIBLE);
        btnPause.setVisibility(View.GONE);
    }

    /**
     * A non-empty user type means a group session. Play and pause are sent to the room before
     * acting locally; forward and rewind act first. A failed socket only shows a message, and the
     * local action still happens.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
            case R.id.imgDrawer:
                if (!isSlideup)
                    slideUpAnimation();
                else
                    slideDownAnimation();
                break;
            // The position sent comes from currentPositionForSocket, the last value polled by
            // updateProgress, not the position after this seek.
            case R.id.btnForward:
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
                next();
                break;
            case R.id.btnPrevious:
                prev();
                break;

            case R.id.floatingPointNumber:
                redirectToPointScreen(true);
                break;

        }
    }

    /**
     * Setting isFromFabButton makes finishTourActivity keep the static audio player alive. The
     * "playing" status is reported only while the tour is not complete.
     */
    public void redirectToPointScreen(boolean boardOpen) {
        isFromFabButton = true;
        finishTourActivity(!isTourCompleted, boardOpen);
    }

    /**
     * Advances only when a later track exists. For example, with 3 tracks, index 1 plays 2, and
     * index 2 does nothing.
     */
    public void next() {
        int index = currentSongIndex + 1;
        if (currentSongIndex < (arrMediaWithAudio.size() - 1)) {
            indexForNextPoint = currentSongIndex;
            playSong(index, 0);
        }
    }

    /**
     * Resets the navigation point's foreground polyline to just its own location, then steps back
     * one track unless already on the first.
     */
    public void prev() {
        int index = currentSongIndex - 1;
        List<LatLng> points = new ArrayList<>();
        points.add(selectedTourNavigationPoint.getLatlng());
        if (selectedTourNavigationPoint.forgroundPolyline != null) {
            selectedTourNavigationPoint.forgroundPolyline.setPoints(points);
        }
        if (currentSongIndex > 0) {
            playSong(index, 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Removes only this instance's listeners, since the socket and the static audio player are
     * shared: the audio plays on without this screen, which no longer polls it. It releases the
     * video player but not the static audio player, which finishTourActivity handles.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
        if (player != null) {
            player.removeListener(this);
        }
        if (handler != null) {
            handler.removeCallbacks(updateProgressAction);
        }
        if (mSocket != null) {
            mSocket.off(SocketEventKeys.ROOM_CLOSE_BY_HOST_TO_ALL_USERS, roomCloseByHost);
            mSocket.off(SocketEventKeys.START_TOUR_IN_USER, onTourStarted);
            mSocket.off(SocketEventKeys.PLAYER_ACTION, onAction);
        }
        releaseVideoPlayer();
        if (brFinish != null) {
            unregisterReceiver(brFinish);
        }
    }

    /**
     * Stores the index first, then builds a fresh player for that track. It uses the offline file
     * under zipFolder/tourId/mediaLastUpdatedMs when the helper finds one, and falls back to the
     * media URL when it returns an empty path. It vibrates when the track's point id differs from
     * the selected navigation point's id.
     */
    public void playSong(int songIndex, long seekTo) {
        currentSongIndex = songIndex;
        try {
            if (arrMediaWithAudio.size() > 0) {
                if (arrMediaWithAudio.get(songIndex).getPoint_id() != null && !arrMediaWithAudio.get(songIndex).getPoint_id().equalsIgnoreCase(selectedTourNavigationPoint.getId())) {
                    mVibrator.vibrate(1000);
                }
                String localStoragePath = "";
                File tourFolder = new File(Utils.zipFolder, tourDetailsData.getTour_id());
                File folder = new File(tourFolder, tourDetailsData.getMedia_last_updated_ms());
                localStoragePath = Utils.getoffLinePathFromMediaName(folder, arrMediaWithAudio.get(songIndex).getMedia_name());
                if (localStoragePath.length() == 0) {
                    localStoragePath = arrMediaWithAudio.get(songIndex).getMedia_url();
                }
                // After release the static field is null, so playerNeededData always runs here and
                // each track gets a new player instance.
                releasePlayer();
                if (player == null) {
                    playerNeededData();
                }

                MediaSource[] mediaSources = new MediaSource[1];
                MediaSource mediaSource = buildMediaSource(Uri.parse(localStoragePath), "");
                mediaSources[0] = mediaSource;
                // There is exactly one source, so no concatenating source is built.
                MediaSource mediaSourceall = mediaSources.length == 1 ? mediaSources[0] : new ConcatenatingMediaSource(mediaSources);

                // With isTimelineStatic false, prepare resets position and state. The seekTo that
                // follows then sets the requested start position.
                player.prepare(mediaSourceall, !isTimelineStatic, !isTimelineStatic);
                playerNeedsSource = false;
                player.seekTo(seekTo);
                // progressBarValue gives 0 while the new player's duration is still unset, so the
                // bar starts at 0 until polling updates it.
                songProgressBar.setProgress(progressBarValue(seekTo));
                songProgressBar.setSecondaryProgress(0);
                isAutoPlay = true;

                imgDrawer.setVisibility(View.VISIBLE);
                songProgressBar.setMax(100);
                btnPrevious.setEnabled(true);
                btnNext.setEnabled(true);
                btnPrevious.setAlpha(1.0f);
                btnNext.setAlpha(1.0f);
                // The first track disables previous and the last disables next; a single track
                // disables both.
                if (songIndex == 0) {
                    btnPrevious.setEnabled(false);
                    btnPrevious.setAlpha(0.5f);
                }
                if (songIndex == arrMediaWithAudio.size() - 1) {

                    btnNext.setEnabled(false);
                    btnNext.setAlpha(0.5f);
                }
                slideUpAnimation();
            } else {
                // With no audio for the point, all navigation and skip buttons are disabled and
                // dimmed, and no player is prepared.
                btnPrevious.setEnabled(false);
                btnPrevious.setAlpha(0.5f);
                btnNext.setEnabled(false);
                btnNext.setAlpha(0.5f);
                btnForward.setEnabled(false);
                btnForward.setAlpha(0.5f);
                btnBackward.setEnabled(false);
                btnBackward.setAlpha(0.5f);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Rebuilds the data source factory, the handlers, the timeline window and the formatter on
     * every call, but creates the player only when the static field is null.
     */
    public void playerNeededData() {

        mediaDataSourceFactory = buildDataSourceFactory(true);
        mainHandler = new Handler();
        handler = new Handler();
        window = new Timeline.Window();

        // Installs the shared cookie manager as the process-wide default, once per process unless
        // something else replaces it.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        if (player == null) {
            boolean preferExtensionDecoders = ((DemoApplication) getApplication()).useExtensionRenderers();
            AdaptiveVideoTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveVideoTrackSelection.Factory(BANDWIDTH_METER);
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            DefaultLoadControl loadControl = new DefaultLoadControl();
            eventLogger = new EventLogger();

            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl, null, preferExtensionDecoders);
            player.addListener(this);
            player.addListener(eventLogger);
            player.setAudioDebugListener(eventLogger);
            player.setVideoDebugListener(eventLogger);
            player.setId3Output(eventLogger);
            player.setMetadataOutput(eventLogger);
            // A saved window and position are restored only for a static timeline; TIME_UNSET
            // means seek to the default position.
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

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

        updateProgress();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    /**
     * Buffering shows the loader. The first READY after playSong decides autoplay from
     * isNextAudioPause. ENDED advances to the next track or completes the tour.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        updatePlayPauseButton();
        // This runs before the ENDED branch below. In the ended state, updateProgress releases the
        // player and nulls the static field, and playSong then builds a new one for the next
        // track.
        updateProgress();
        if (playbackState == ExoPlayer.STATE_BUFFERING) {
            progressLoader.setVisibility(View.VISIBLE);
        } else if (playbackState == ExoPlayer.STATE_READY) {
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
        } else if (playbackState == ExoPlayer.STATE_ENDED) {
            // For example, with 3 tracks, the end of index 1 plays index 2, and the end of index 2
            // completes the tour.
            if (currentSongIndex < arrMediaWithAudio.size() - 1) {
                playSong(currentSongIndex + 1, 0);
            } else {
                slideDownAnimation();
                progressLoader.setVisibility(View.GONE);

                imgDrawer.setEnabled(false);
                try {
                    // Overwrites the saved progress with a fresh TourProgress, so the next launch
                    // does not resume into the finished tour.
                    TourProgress emptyTourProgress = new TourProgress();
                    InternalStorage.writeObject(mContext, tourDetailsData.getTour_id(), emptyTourProgress);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                isTourCompleted = true;

                // Waits two seconds, then finishes with the status "done" and no board.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishTourActivity(false, false);
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onPositionDiscontinuity() {

        updateProgress();
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    /**
     * The content type comes from the override extension when one is given; every caller passes
     * "", so the URI's last path segment decides. Example: ".m3u8" gives HLS, ".mpd" DASH, ".ism"
     * SmoothStreaming, ".mp3" the extractor source. Manifest sources load the manifest through an
     * unmetered factory and chunks through the metered one.
     */
    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        int type = Util.inferContentType(!TextUtils.isEmpty(overrideExtension) ? "." + overrideExtension
                : uri.getLastPathSegment());
        switch (type) {
            case C.TYPE_SS:
                return new SsMediaSource(
                        uri,
                        buildDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                        mainHandler,
                        null);
            case C.TYPE_DASH:
                return new DashMediaSource(
                        uri,
                        buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                        mainHandler,
                        null);
            case C.TYPE_HLS:
                return new HlsMediaSource(
                        uri,
                        mediaDataSourceFactory,
                        mainHandler,
                        null
                );
            case C.TYPE_OTHER:
                return new ExtractorMediaSource(
                        uri,
                        mediaDataSourceFactory,
                        new DefaultExtractorsFactory(),
                        mainHandler,
                        null);
            default:
                // Any other content type value is rejected with an exception.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Saves the window index and, only when the timeline is non-empty and the window seekable, the
     * position. Otherwise the position stays TIME_UNSET, so a later restore seeks to the default
     * position.
     */
    private void releasePlayer() {
        if (player != null) {

            playerWindow = player.getCurrentWindowIndex();
            playerPosition = C.TIME_UNSET;
            try {
                Timeline timeline = player.getCurrentTimeline();
                if (!timeline.isEmpty() && timeline.getWindow(playerWindow, window).isSeekable) {
                    playerPosition = player.getCurrentPosition();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                playerPosition = C.TIME_UNSET;
            }
            player.release();
            player = null;


        }
    }

    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return ((DemoApplication) getApplication())
                .buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    private void updatePlayPauseButton() {
        // Pause shows only while a player exists and is set to play; otherwise play shows.
        boolean show = player != null && player.getPlayWhenReady();
        if (show) {
            btnPause.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.GONE);
        } else {
            btnPause.setVisibility(View.GONE);
            btnPlay.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Polled on handler. It refreshes labels and bars, copies position, ratio and track into the
     * progress record, reschedules itself, and sends the host's position once near five seconds.
     */
    private void updateProgress() {
        if (player != null) {

            long position = 0;
            long range = player == null ? 0 : player.getDuration();

            position = player == null ? 0 : player.getCurrentPosition();
            double rangeValue = player == null ? 0.0 : (double) player.getDuration();
            double positionValue = (double) player.getCurrentPosition();
            double interpolatedRatio = positionValue / rangeValue;
            currentPositionForSocket = player.getCurrentPosition();

            // An unset duration (C.TIME_UNSET, a large negative value) makes the ratio negative.
            // The method then returns before rescheduling, so polling resumes only when a player
            // event calls it again.
            if (interpolatedRatio < 0) {
                return;
            }

            if (songTotalDurationLabel != null) {
                songTotalDurationLabel.setText(stringForTime(range));
            }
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

                // Pulls an index equal to the list size back onto the last track so the lookup
                // below stays in range.
                if (arrMediaWithAudio.size() == (currentSongIndex)) {
                    currentSongIndex = currentSongIndex - 1;
                }
                objTourProgress.setAudioID(arrMediaWithAudio.get(currentSongIndex).getMedia_id());
                objTourProgress.setPointID(pointDetailsData.getPoint_id());
                objTourProgress.setProgress(interpolatedRatio);
                objTourProgress.setTourID(tourDetailsData.getTour_id());
                objTourProgress.setSongIndex(currentSongIndex);
                objTourProgress.setLastTourUpdatedDate(tourDetailsData.getUpdated_date());
                objTourProgress.setCurrentSongduration(player.getCurrentPosition());
            }
            // Removes any pending poll first, so at most one runnable is queued.
            handler.removeCallbacks(updateProgressAction);

            // Schedule an update if necessary.
            int playbackState = player == null ? ExoPlayer.STATE_IDLE : player.getPlaybackState();
            if (playbackState != ExoPlayer.STATE_IDLE && playbackState != ExoPlayer.STATE_ENDED) {
                long delayMs;
                if (player.getPlayWhenReady() && playbackState == ExoPlayer.STATE_READY) {
                    // Example: at position 10 ms, 1000 − 10 = 990, so the next poll comes in
                    // 990 ms, at the next whole second; under 200 ms a second is added.
                    delayMs = 1000 - (position % 1000);
                    if (delayMs < 200) {
                        delayMs += 1000;
                    }

                } else {
                    delayMs = 33;
                }
                handler.postDelayed(updateProgressAction, delayMs);
            } else {
                // Once playback has ended, the player is released and the bars reset.
                // onPlayerStateChanged then starts the next track or completes the tour.
                if (ExoPlayer.STATE_ENDED == player.getPlaybackState()) {
                    updatePlayPauseButton();
                    releasePlayer();
                    songProgressBar.setProgress(0);
                    songProgressBar.setSecondaryProgress(0);
                }
            }

            // The rounded second is "5" for positions from 4500 to 5499 ms. The host then sends
            // its position once, and every device records that the send has happened.
            if (getTotalSecond(position).equals("5") && !positionSocketFire) {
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
    }

    /**
     * Percent of the duration. Example: 30000 of 120000 ms gives 25. An unset or zero duration
     * gives 0.
     */
    private int progressBarValue(long position) {
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        return duration == C.TIME_UNSET || duration == 0 ? 0
                : (int) ((position * 100) / duration);
    }

    /**
     * Rounds to the nearest second. Example: 59500 ms gives 60 s and "01:00"; 3725000 ms gives
     * 3725 s and "1:02:05". The hour field appears only from one hour up.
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
     * Inverse of progressBarValue. Example: 25 percent of 120000 ms gives 30000; an unset duration
     * gives 0.
     */
    private long positionValue(int progress) {
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        return duration == C.TIME_UNSET ? 0 : (duration * progress) / 100;
    }

    private void seekTo(long positionMs) {
        seekTo(player.getCurrentWindowIndex(), positionMs);
    }

    private void seekTo(int windowIndex, long positionMs) {
        player.seekTo(windowIndex, positionMs);
    }

    /**
     * Steps back five seconds, stopping at the start. Example: from 3000 ms, max(−2000, 0) gives
     * 0.
     */
    private void rewind() {

        player.seekTo(Math.max(player.getCurrentPosition() - seekBackwardTime, 0));
    }

    /**
     * Steps ahead five seconds, stopping at the duration. Example: from 118000 ms with a 120000 ms
     * duration it lands on 120000.
     */
    private void fastForward() {
        if (player != null) {
            player.seekTo(Math.min(player.getCurrentPosition() + seekForwardTime, player.getDuration()));
        }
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

    @Override
    public void onVisibilityChange(int visibility) {

    }

    /**
     * Callback for the pausePlayer interface. It pauses the audio, and an absent player only
     * prints the exception.
     */
    @Override
    public void stopPlayer() {
        try {
            player.setPlayWhenReady(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Full and transient focus loss pause the audio. Regaining focus does not resume it, and
     * ducking is ignored.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
        }
    }

    /**
     * Requests lasting focus on the music stream, which asks other apps to stop playing. The
     * result is not checked, so playback starts even when the request is denied.
     */
    public void stopOtherPlayerMusic() {
        AudioManager manager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        manager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * isNextAudioPause keeps new tracks paused when ready and makes playerPlay ask first.
     * isContinue comes from the key_continue_audio extra.
     */
    boolean isNextAudioPause, isContinue;
    long currentPlayingPosition = 0;

    /**
     * Sets the listener again on the shared animation each time. The player is made visible only
     * when the animation ends, while isSlideup flips at once.
     */
    public void slideUpAnimation() {
        slide_up.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                linear_musicPlayer.setVisibility(View.VISIBLE);
                imgDrawer.setImageResource(R.mipmap.ic_bottom_drawer);
                imgDrawer.invalidate();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        imgDrawer.startAnimation(slide_up);
        linear_musicPlayer.startAnimation(slide_up);
        isSlideup = true;
    }

    /**
     * Hides the player only when the animation ends and switches the drawer icon to its down
     * state.
     */
    public void slideDownAnimation() {
        slide_down.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                linear_musicPlayer.setVisibility(View.GONE);
                imgDrawer.setImageResource(R.mipmap.ic_bottom_drawer_down);
                imgDrawer.invalidate();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imgDrawer.startAnimation(slide_down);
        linear_musicPlayer.startAnimation(slide_down);
        isSlideup = false;
    }

    ImageView imgTourExtra;

    /**
     * Cannot be dismissed without a choice. Yes finishes with the status "done" and no board; No
     * just closes the dialog.
     */
    public void showAlertWhenBackButtonPressed(Context context, String title, String message) {

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(title);
        alert.setMessage(message);

        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                finishTourActivity(false, false);
            }
        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = alert.create();
        dialog.setCancelable(false);
        dialog.show();
        Utils.setDialogThemeColor(dialog);

    }

    /**
     * Stops polling, then stops and releases the static audio player, except on the floating
     * button path, where the player keeps running and the flag is reset. It then saves progress,
     * sets the coordinate's audio status, sets the result and finishes. Any exception skips the
     * remaining steps, including finish.
     */
    private void finishTourActivity(boolean isPlayingAudio, boolean boolBoardOpen) {
        try {
            handler.removeCallbacks(updateProgressAction);
            if (!isFromFabButton) {
                if (player != null) {
                    player.setPlayWhenReady(false);
                    player.stop();
                    player.release();
                    player = null;
                    handler.removeCallbacks(updateProgressAction);
                }
            } else {
                isFromFabButton = false;
            }
            try {
                Log.d(TAG, "tourID==>" + tourDetailsData.getTour_id());
                InternalStorage.writeObject(mContext, tourDetailsData.getTour_id(), objTourProgress);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (coordinates != null) {
                if (isPlayingAudio) {
                    coordinates.setAudioStatus("playing");
                } else {
                    coordinates.setAudioStatus("done");
                }
            }
            setActivityResult(coordinates, boolBoardOpen);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Returns the coordinate when there is one, and otherwise the current point, together with the
     * board flag. The result code is always RESULT_OK.
     */
    public void setActivityResult(Coordinates coordinate, boolean boolBoardOpen) {
        Intent intent = new Intent();
        if (coordinate != null) {
            intent.putExtra("key_coordinate", coordinate);
        } else if (pointDetailsData != null) {
            intent.putExtra("key_tour_point", pointDetailsData);
        }
        intent.putExtra("key_board_open", boolBoardOpen);
        setResult(RESULT_OK, intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_map, menu);
        MenuItem menuItemPoint;
        menuItemPoint = menu.findItem(R.id.ic_map);
        // The role decides the map item's visibility here, but the unconditional setVisible(false)
        // below overrides it, so the item is hidden for every role.
        if (!TourDetails.UserType.isEmpty() && TourDetails.UserType.equals(Constants.USER_ROLE_USER)) {
            menuItemPoint.setVisible(false);
        } else {
            menuItemPoint.setVisible(true);
        }
        menuItemPoint.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Adds this activity's three listeners to the application's shared socket. A null socket means
     * no group sync events are received.
     */
    public void initSocket() {
        mSocket = ((DemoApplication) getApplication()).getSocket();
        if (mSocket != null) {
            mSocket.on(SocketEventKeys.ROOM_CLOSE_BY_HOST_TO_ALL_USERS, roomCloseByHost);
            mSocket.on(SocketEventKeys.START_TOUR_IN_USER, onTourStarted);
            mSocket.on(SocketEventKeys.PLAYER_ACTION, onAction);
        }
    }

    /**
     * On Ok, it broadcasts two finish actions so other screens can close, then finishes this one
     * with the status "done".
     */
    private void openCloseRoomByHostDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(getString(R.string.message_cancel_tour_by_host)).setCancelable(false).setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                sendBroadcast(new Intent("ACTION_FINISH_BY_HOST_TOUR_LIST"));
                sendBroadcast(new Intent("ACTION_FINISH_BY_HOST"));
                finishTourActivity(false, false);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        Utils.setDialogThemeColor(alert);
    }

    /**
     * Sends the position as a string, which matches onAction's getString and parseLong on the
     * receiving side. A JSON error returns an empty object.
     */
    public JSONObject makeJsonForActions(String roomID, int action) {
        try {
            JSONObject json = new JSONObject();
            json.put(Constants.ROOM_ID, roomID);
            json.put(Constants.ACTION, action);
            json.put(Constants.POSITION, String.valueOf(currentPositionForSocket));
            return json;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Message naming the room and the stored user id. A JSON error returns an empty object.
     */
    public JSONObject makeJsonForDisconnectFromRoom(String roomID) {
        try {
            JSONObject json = new JSONObject();
            json.put(Constants.ROOM_ID, roomID);
            json.put(Constants.USER_ID, DataManager.instance(mContext).getUserId());
            return json;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Only the plain user role sends the disconnect; a closed socket shows a message instead.
     */
    public void disconnectSocketUser() {
        if (!TourDetails.UserType.isEmpty() && TourDetails.UserType.equals(Constants.USER_ROLE_USER)) {
            if (mSocket.connected()) {
                mSocket.emit(SocketEventKeys.DISCONNECT_USER, makeJsonForDisconnectFromRoom(roomId));
            } else {
                Utils.displayMessage(mContext, getString(R.string.message_socket_connect_failed));
            }
        }
    }

    /**
     * Rounds to the nearest whole second, as stringForTime does. Example: 4600 ms gives 5100/1000
     * = 5 and returns "5".
     */
    private String getTotalSecond(long timeMs) {
        if (timeMs == C.TIME_UNSET) {
            timeMs = 0;
        }
        long totalSeconds = (timeMs + 500) / 1000;
        return String.valueOf(totalSeconds);
    }

    /**
     * Height is 70 percent of TourResumeOptionsNumber.deviceHeight, for example 2000 gives 1400.
     * The same params object is set on both views, so the pager and the placeholder are always the
     * same size.
     */
    public void makePagerAndPlayerSquare() {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                (TourResumeOptionsNumber.deviceHeight * 70) / 100);
        intro_imagesDetails.setLayoutParams(layoutParams);
        imgTourExtra.setLayoutParams(layoutParams);
    }

    /**
     * Builds a separate player bound to the binding's player view, and plays only the first video,
     * preferring its offline file. The video's end finishes the activity with the status "done".
     */
    public void initVideoExoplayer() {
        seekHandler = new Handler();

        videoProgressBar = findViewById(R.id.sbVideoProgress);
        videoProgressBar.getProgressDrawable().setColorFilter(ThemeChanger.getInstance().getColor(), PorterDuff.Mode.MULTIPLY);

        mediaDataSourceFactory = buildDataSourceFactory(true);
        AdaptiveVideoTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveVideoTrackSelection.Factory(BANDWIDTH_METER);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        videoExoplayer = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector, loadControl);
        binding.exoplayer.setPlayer(videoExoplayer);


        binding.exoplayer.setControllerVisibilityListener(this);


        if (arrMediaWithVideo.size() > 0) {

            String localStoragePath = "";
            File tourFolder = new File(Utils.zipFolder, tourDetailsData.getTour_id());
            File folder = new File(tourFolder, tourDetailsData.getMedia_last_updated_ms());
            localStoragePath = Utils.getoffLinePathFromMediaName(folder, arrMediaWithVideo.get(0).getMedia_name());

            Uri uri = Uri.parse(localStoragePath.length() == 0 ? arrMediaWithVideo.get(0).getMedia_url() : localStoragePath);


            MediaSource mediaSource = buildMediaSource(uri, "");

            videoExoplayer.prepare(mediaSource);
            videoExoplayer.setPlayWhenReady(true);
            videoExoplayer.addListener(new ExoPlayer.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest) {
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    if (playbackState == ExoPlayer.STATE_BUFFERING) {
                        progressLoader.setVisibility(View.VISIBLE);
                    } else if (playbackState == ExoPlayer.STATE_READY) {
                        progressLoader.setVisibility(View.GONE);
                        // Starts seek bar polling one second after the video is ready, replacing
                        // the poll of an earlier ready state.
                        seekHandler.removeCallbacks(updateProgressRunnable);
                        seekHandler.postDelayed(updateProgressRunnable, 1000);
                    } else if (playbackState == ExoPlayer.STATE_ENDED) {
                        // Rewinds and pauses before finishing, and stops the seek bar polling so
                        // it does not run on a finished screen.
                        videoExoplayer.seekTo(0);
                        videoExoplayer.setPlayWhenReady(false);
                        seekHandler.removeCallbacks(updateProgressRunnable);
                        finishTourActivity(false, false);
                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                }

                @Override
                public void onPositionDiscontinuity() {
                }
            });
        }
    }

    /**
     * Reposts itself every second until removed when the video ends or its player is released.
     */
    Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateSeekBar();
            seekHandler.postDelayed(updateProgressRunnable, 1000);
        }
    };

    /**
     * The main bar shows the played position and the secondary bar the buffered position, both as
     * a percent of the video duration.
     */
    public void updateSeekBar() {

        long position = 0;
        long bufferedPosition = videoExoplayer == null ? 0 : videoExoplayer.getBufferedPosition();
        position = videoExoplayer == null ? 0 : videoExoplayer.getCurrentPosition();
        videoProgressBar.setProgress(progressBarValueForVideo(position));
        videoProgressBar.setSecondaryProgress(progressBarValueForVideo(bufferedPosition));
    }

    /**
     * Same percent math as progressBarValue, but against the video player; an unset or zero
     * duration gives 0.
     */
    private int progressBarValueForVideo(long position) {
        long duration = videoExoplayer == null ? C.TIME_UNSET : videoExoplayer.getDuration();
        return duration == C.TIME_UNSET || duration == 0 ? 0
                : (int) ((position * 100) / duration);
    }

    /**
     * Stops the seek bar polling, releases the video player and clears the field, so pause and
     * play calls that follow do nothing.
     */
    private void releaseVideoPlayer() {
        if (videoExoplayer != null) {
            seekHandler.removeCallbacks(updateProgressRunnable);
            videoExoplayer.release();
            videoExoplayer = null;
        }
    }

    public void pauseVideoPlayer() {
        if (videoExoplayer != null) {
            videoExoplayer.setPlayWhenReady(false);
        }
    }

    public void playVideoPlayer() {
        if (videoExoplayer != null) {
            videoExoplayer.setPlayWhenReady(true);
        }

    }

    private void nextPointAudioPlay_Pause(TournavigationPoint pnt) {

    }

    /**
     * Closes this screen when another part of the app broadcasts ACTION_FINISH_MUSEUM_TOUR.
     */
    public void initReceiver() {
        brFinish = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("ACTION_FINISH_MUSEUM_TOUR")) {
                    StartMuseumTourActivity.this.finish();
                }
            }
        };

        registerReceiver(brFinish, new IntentFilter("ACTION_FINISH_MUSEUM_TOUR"));
    }

    private class MusicIntentReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (intent.getAction().equals(
                    Intent.ACTION_HEADSET_PLUG)) {
                // A missing "state" extra gives −1, which falls to the default branch.
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 0:
                        // Headset is unplugged
                        break;
                    case 1:
                        // Headset is plugged
                        break;
                    default:
                }
            }
        }
    }

}
