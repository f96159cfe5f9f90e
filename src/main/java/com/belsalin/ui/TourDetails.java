/*
 * Shows one tour's details screen and runs everything a user can do from it: load the tour, buy it
 * through the PayU SDK or with a promo or ticket code, download its media zip for offline use, and
 * host or join a synced tour over a shared socket. Every HTTP call goes through RequestListener
 * with an integer request code, and onTaskComplete dispatches on that code (101 details, 102
 * purchase, 103 and 106 login checks, 104 analytics, 105 and 108 code checks, 107 device check).
 * setTourData is the hub: it parses a details response, fills the views, sets the purchase state
 * read by the menu and the buy button, caches paid responses as JSON, and rechecks download state.
 * onResume must set Tour_ID, from a deep link, an extra or a notification payload, before
 * getTourDetails runs. A finished download arrives by broadcast and is matched against the id
 * stored in DataManager, and BackTask unpacks it off the main thread.
 */
package com.belsalin.ui;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.belsalin.Adapter.ViewPagerAdapterDetail;
import com.belsalin.Exoplayer.DemoApplication;
import com.belsalin.R;
import com.belsalin.api.APITaskListener;
import com.belsalin.api.RequestListener;
import com.belsalin.customclasses.CircleTransform;
import com.belsalin.customclasses.InternalStorage;
import com.belsalin.customclasses.PermissionDialog;
import com.belsalin.customclasses.SalarJungTicketDialog;
import com.belsalin.customclasses.TourCompletionDialog;
import com.belsalin.customclasses.pausePlayer;
import com.belsalin.databinding.ActivityTourDetailBinding;
import com.belsalin.interfaces.DialogClick;
import com.belsalin.model.POIMedia;
import com.belsalin.model.Packages;
import com.belsalin.model.Place;
import com.belsalin.model.TourDetailResponse;
import com.belsalin.model.TourDetailsData;
import com.belsalin.model.TourPoint;
import com.belsalin.socket.Constants;
import com.belsalin.socket.SocketEventKeys;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.StorageHelper;
import com.belsalin.utils.ThemeChanger;
import com.belsalin.utils.Utils;
import com.payu.india.CallBackHandler.OnetapCallback;
import com.payu.india.Extras.PayUChecksum;
import com.payu.india.Interfaces.OneClickPaymentListener;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.india.Model.PostData;
import com.payu.india.Payu.Payu;
import com.payu.payuui.Activity.PayUBaseActivity;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class TourDetails extends BaseActivity implements ViewPager.OnPageChangeListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener, APITaskListener, View.OnClickListener, OneClickPaymentListener, pausePlayer {

    /**
     * Request code for the fine-location permission. onRequestPermissionsResult matches it to
     * start location tracking, or to show a rationale or a settings prompt after a denial.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;
    /**
     * Request code that onActivityResult routes to contactPicked, which only logs the picked name
     * and number.
     */
    private static final int RESULT_PICK_CONTACT = 80;
    public static String TAG = TourDetails.class.getSimpleName();
    /**
     * Room to join. getTourIdFromSync fills it from a join link and parseNotificationData from a
     * notification payload, and gotoJoinViaDeeplink passes it to JoinTourActivity.
     */
    public String deepLinkRoomId = "";
    Button txtlblbtnTour;
    Context mContext;
    LocationManager locationManager;
    TextView txtlblValidation;
    private RequestListener listener;
    Location mLastLocation;
    TextView txtlblTourDistance;
    TextView txtlblTourName, txtlblTourTimeInfo, txtlblTourDistanceInfo, txtlblTourTime, txtlbltourdetailValidity, txtlbltourdetailValidityInfo, txtlbltourdetailSharing, txtlbltourdetailSharingInfo, txtlblTourDesc, txtlblTourDescVal, txtlblTourTips, txtlblTourTipsVal;
    LinearLayout layoutDistance, layoutMap;
    View seperatorDistance, seperatorMap;
    private ViewPager intro_imagesDetails;
    private ViewPagerAdapterDetail mAdapter;
    private LinearLayout pager_indicator;
    private LinearLayout mGallery;
    private LayoutInflater mInflater;
    private int[] mImgIds;
    private Packages objPackage;
    Function fun;
    SupportMapFragment mapFrag;
    LocationRequest mLocationRequest;
    GoogleApiClient mGoogleApiClient;
    GoogleMap mGoogleMap;
    Marker mCurrLocationMarker;
    /**
     * Points of the loaded tour. setTourPoint reads them to place map markers, so setTourData must
     * assign them before drawing.
     */
    ArrayList<TourPoint> arrTourPoints;
    /**
     * One indicator dot per slider page. setUiPageViewController rebuilds the array and
     * onPageSelected indexes it by page position, so its length must match the adapter's count.
     */
    private ImageView[] dots;
    private int dotsCount;
    LinearLayout mainLayout;
    /**
     * Parameters of the request being built. Each request builder replaces this shared field with
     * a fresh map before calling RequestListener.
     */
    HashMap<String, String> params;
    /**
     * Latest fused location fix. Both stay 0.0 until the first update and are sent as strings when
     * creating or joining a sync room.
     */
    double latitude, longitude;
    /**
     * Parsed tour data, where only element 0 is indexed in this class. It is null until the first
     * successful setTourData, so handlers that index it, such as the share item or the buy and
     * download buttons, depend on a response having arrived.
     */
    ArrayList<TourDetailsData> arrTourDetailsData;
    /**
     * Current tour id. onResume sets it from the intent, and each successful details response then
     * replaces it with the server's id.
     */
    String Tour_ID;
    String Payment_Status = "success";
    String Transcation_ID = "2bbcdreqwqsa1";
    Button btnDownload;
    ImageView imgTourExtra;
    TextView btnHavePromoCode, imgRemovePromoCode;
    EditText edtPromoCode;
    TextView txtApplyPromoCode, txtEnterPromoCode, txtApplyCode;
    AlertDialog alertDialog;
    /**
     * Media-last-updated value from the response. It names both the downloaded zip (with ".zip"
     * added) and the folder the zip is extracted into, so a changed value on the server shows up
     * as an available update.
     */
    String zipFileName = "";
    LinearLayout llValidity_Sharelimit;
    LinearLayout linearCategoryView;
    protected View view;
    BroadcastReceiver downloadReceiver;
    BroadcastReceiver finishByHostReceiver;
    DownloadManager mgr;
    private long downloadId;
    /**
     * Result of the last payment. These are filled from the PayU response, or set to an empty id,
     * "success" and "0" for free and ticket purchases, then sent by BuyTour and logged once
     * request 102 returns.
     */
    String txnid = "";
    String amount = "";
    String status = "";
    /**
     * Price charged at purchase. setTourData sets it to the list price and a promo reply sets the
     * discounted amount; verifyCheckLogin compares it with "0" to skip payment.
     */
    String Final_Price = "";
    AppEventsLogger appEventsLogger;
    /**
     * Code sent as pmc_code by BuyTour. It is taken from the server's reply to a promo or ticket
     * check.
     */
    String promoCode = "";
    String tourName = "";
    /**
     * Static sync role shared across screens: host after a room is created, user when joining, and
     * empty otherwise. disconnectSocket emits a room close only while it is host.
     */
    public static String UserType = "";
    /**
     * Set by the connection listeners below. The menu and deep-link join paths check
     * mSocket.connected() directly instead.
     */
    boolean isSocketConnect = false;
    /**
     * Room id from the last ROOM_CREATED reply. makeJsonForCloseRoom sends it when the host
     * leaves.
     */
    String currentRoomId = "";

    /**
     * Ticket-code dialog shown when the device check fails. It is dismissed once the resulting
     * purchase reply (102) arrives.
     */
    SalarJungTicketDialog salarJungTicketDialog;
    /**
     * Set when the screen was opened to join a room. setTourData reads and clears it one second
     * after a load, then calls gotoJoinViaDeeplink.
     */
    boolean isFromDeeplinkOrNotificationTourDetail = false;
    /**
     * Point id from the sixth path segment of a QR link. It is passed to TourResumeOptionsNumber
     * along with the tour data.
     */
    String qrPointId = "";
    /**
     * Reply code used by checkPromoCode. With 105 (the promo dialog) a valid code updates the
     * price; with 108 (a ticket code) a valid code buys the tour outright.
     */
    int promocodeApiCode = 105;

    /**
     * Toolbar menu item and purchase variable
     */
    boolean isShared = false;
    /**
     * These flags drive onPrepareOptionsMenu: share shows only when purchased and below the share
     * limit, and sync only when purchased. gotoJoinViaDeeplink also refuses a tour that is not
     * purchased.
     */
    boolean isPurchased = false;
    boolean isLimitReached = false;

    /**
     * The socket listeners are called by the socket client rather than on the main thread, so
     * these only update the flag. The room reply below hops to the UI thread.
     */
    Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            Log.e(TAG, "onConnect===>");
            isSocketConnect = true;

        }

    };
    Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            Log.e(TAG, "onDisconnect");
            isSocketConnect = false;

        }

    };
    Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            Log.e(TAG, "onConnectError");
            isSocketConnect = false;

        }

    };
    Emitter.Listener onConnectTimeOut = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            Log.e(TAG, "onConnectTimeOut");
            isSocketConnect = false;

        }

    };


    Emitter.Listener onReconnectEvent = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
        }

    };

    Emitter.Listener onReconnectErrorEvent = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            isSocketConnect = false;
        }

    };
    /**
     * Reply to the MAKE_NEW_ROOM event emitted from openSyncTourOptionDialog. It switches to the
     * UI thread because it starts an activity or shows a message.
     */
    Emitter.Listener onRoomCreated = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The host role is set before the status is checked, so a failed reply
                        // still leaves this device as host. disconnectSocket then emits a room
                        // close for currentRoomId.
                        UserType = Constants.USER_ROLE_HOST;
                        JSONObject json = (JSONObject) args[0];
                        Log.e(TAG, "json---> " + json);

                        // The room id is stored before the status check. A missing key makes
                        // getString throw JSONException, which the catch below logs.
                        currentRoomId = json.getString(Constants.ROOM_ID);
                        if (json.getString(Constants.STATUS).equals(Constants.SUCCESS)) {

                            Intent intent = new Intent(mContext, UserListActivity.class);
                            intent.putExtra(Constants.ROOM_ID, currentRoomId);
                            // The whole list goes through putExtra's Serializable overload, so
                            // every TourDetailsData element must serialize.
                            intent.putExtra("tour_data", arrTourDetailsData);
                            startActivity(intent);
                        } else {

                            Utils.displayMessage(mContext, getString(R.string.lbl_can_connect));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    private PayUChecksum checksum;
    private PaymentParams mPaymentParams;
    private PayuConfig payuConfig;
    private String merchantKey, userCredentials;
    private Spinner environmentSpinner;
    /**
     * Answers the foreign-number prompt shown by verifyCheckLogin. Yes opens phone verification,
     * whose OK result (555) then starts payment; No pays straight away with the stored email and
     * name.
     */
    DialogClick dialogClick = new DialogClick() {
        @Override
        public void positiveClick() {

            Intent intent = new Intent(TourDetails.this, PaymentOtpActivity.class);
            intent.putExtra("key_object_1", false);
            startActivityForResult(intent, 555);
            Log.e(TAG, "Positive Click");
        }

        @Override
        public void negativeClick() {
            setPayUData(arrTourDetailsData.get(0).getTour_name(), Final_Price, DataManager.instance(mContext).getUserEmail(), DataManager.instance(mContext).getName());
            Log.e(TAG, "Negative Click");
        }
    };
    private Socket mSocket;
    private ActivityTourDetailBinding tourDetailBinding;
    private Boolean firstTime = false;

    /**
     * Turns an expiry timestamp into text such as "1 year, 1 month, 10 days". The input is parsed
     * as "yyyy-MM-dd HH:mm:ss" when it contains a space, else as "yyyy-MM-dd", in the default
     * zone, and compared with the current time shifted by cvtToGmt. A past date yields negative
     * parts, none of which print, so the result is empty; unparseable text also returns "".
     */
    public static String getDaysDifference(String expy_date) {

        try {
            SimpleDateFormat simpleDateFormat;

            if (expy_date.contains(" ")) {

                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            } else {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            }

            Date d = simpleDateFormat.parse(expy_date);

            // The current time is shifted back by the zone offset while the expiry was read as
            // local time, so the difference grows by that offset. In UTC+5:30 that adds 5.5 hours,
            // which can push a partial day into the count.
            Date todayDate = cvtToGmt(new Date());
            Calendar startCal, endCal;
            startCal = Calendar.getInstance();
            startCal.setTime(d);

            endCal = Calendar.getInstance();
            endCal.setTime(todayDate);

            // long milliseconds
            long diff = startCal.getTimeInMillis()
                    - endCal.getTimeInMillis();
            // in days
            int days = (int) (diff / (1000 * 60 * 60 * 24));

            // The day count above truncates toward zero, so 47 hours count as 1 day. Months are
            // then cut using the current month's length (28 to 31) rather than calendar months.
            // For example, 400 days in a 30-day month give 13 months and 10 days, then 1 year and
            // 1 month.
            int MaxDaysPerMonth = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);

            int month = days / MaxDaysPerMonth;
            int leftDays = days % MaxDaysPerMonth;

            int year = month / 12;
            int leftMonth = month % 12;

            StringBuilder sb = new StringBuilder();

            // Each part prints only when positive, and ", " goes in only after an earlier printed
            // part. So 0 years, 0 months and 2 days prints just "2 days".
            if (year > 0) {
                if (year > 1) {
                    sb.append(year + " years");
                } else {
                    sb.append(year + " year");
                }
            }

            if (leftMonth > 0) {

                if (year > 0) {
                    sb.append(", ");
                }

                if (leftMonth > 1) {
                    sb.append(leftMonth + " months");
                } else {
                    sb.append(leftMonth + " month");
                }

            }

            if (leftDays > 0) {

                if (leftMonth > 0 || year > 0) {
                    sb.append(", ");
                }

                if (leftDays > 1) {
                    sb.append(leftDays + " days");
                } else {
                    sb.append(leftDays + " day");
                }

            }

            String calculatedDate = sb.toString();

            Log.d(TAG, "getDaysDifference: Difference==>" + calculatedDate);

            return calculatedDate;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }

    /**
     * Shifts a local instant back by the zone's raw offset, and also by the DST saving when the
     * shifted time falls in daylight time. In UTC+5:30 without DST, the epoch value drops by
     * 19,800,000 ms, so 12:00 reads as 06:30 in the same zone. The second inDaylightTime check
     * keeps the extra shift from crossing back into standard time near a transition.
     */
    public static Date cvtToGmt(Date date) {
        TimeZone tz = TimeZone.getDefault();
        Date ret = new Date(date.getTime() - tz.getRawOffset());

        // if we are now in DST, back off by the delta.  Note that we are checking the GMT date, this is the KEY.
        if (tz.inDaylightTime(ret)) {
            Date dstDate = new Date(ret.getTime() - tz.getDSTSavings());

            // check to make sure we have not crossed back into standard time
            // this happens when we are on the cusp of DST (7pm the day before the change for PDT)
            if (tz.inDaylightTime(dstDate)) {
                ret = dstDate;
            }
        }
        return ret;
    }

    /**
     * Order matters here. The layout must be bound before init looks up views, and the receivers
     * are registered before any download can report completion. The socket must be initialised
     * before connectSocket attaches listeners and before processOfJoinViaDeeplinking can start the
     * join login check.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        Fabric.with(this, new Crashlytics());
        // A stored color of 0 means no theme color has been chosen. The default primary color is
        // saved and the background is applied again with it.
        if (ThemeChanger.getInstance().getColor() == 0) {
            ThemeChanger.getInstance().setColor(getResources().getColor(R.color.default_primary_color));
            Utils.setThemeBackgroundColor(this);
        }
        tourDetailBinding = DataBindingUtil.setContentView(this, R.layout.activity_tour_detail);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        appEventsLogger = AppEventsLogger.newLogger(this);
        // Relaxes the thread policy for the main thread, so disk reads and network calls made from
        // it, such as the offline JSON read, are not flagged by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        MapsInitializer.initialize(getApplicationContext());
        setTitle(getResources().getString(R.string.activity_title_tour_details));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        init();

        setFinishByHostReceiver();
        try {
            // One receiver handles two broadcasts: download-complete, which rechecks status
            // through AsyncTaskRunner, and finish-by-host. It is registered once per action, and
            // the single unregisterReceiver in onDestroy removes both filters.
            downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    Log.d(TAG, "onReceive: Action==>" + action);
                    if (action.equalsIgnoreCase(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {

                        // Any completed download fires this, not only this tour's. AsyncTaskRunner
                        // looks up the id saved in DataManager and compares the stored tour id
                        // before changing the button.
                        new AsyncTaskRunner().execute();

                    } else if (action.equalsIgnoreCase("ACTION_FINISH_BY_HOST")) {
                        finish();
                    }
                }
            };

            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            registerReceiver(downloadReceiver, new IntentFilter("ACTION_FINISH_BY_HOST"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        initSocket();
        connectSocket();
        processOfJoinViaDeeplinking();
        initPermissionDialog();
    }

    /**
     * Binds views, fonts and click listeners, registers this activity with the PayU SDK, and on
     * first run clears the app folder. mContext is assigned first because every later helper call
     * here uses it.
     */
    public void init() {
        mContext = this;

        Utils.setPrimaryColor(this);

        // Binding variables for the layout's background shape: a rectangle, with 2 dp converted to
        // pixels for the current screen.
        tourDetailBinding.setShape("RECTANGLE");
        tourDetailBinding.setPixel(Utils.convertDptoPixel(TourDetails.this, 2.0F));

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        intro_imagesDetails = findViewById(R.id.viewpagerToursDetails);
        pager_indicator = findViewById(R.id.viewPagerCountDots);
        layoutDistance = findViewById(R.id.layout_distance);
        seperatorDistance = findViewById(R.id.seperator_distance);
        layoutMap = findViewById(R.id.ll_map);
        seperatorMap = findViewById(R.id.seperator_map);

        mgr = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        mGallery = findViewById(R.id.id_gallery);
        mInflater = LayoutInflater.from(mContext);
        fun = new Function(TourDetails.this);
        mapFrag = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // The map loads asynchronously; onMapReady receives it later on the main thread.
        mapFrag.getMapAsync(this);
        mainLayout = findViewById(R.id.mainLayout);
        txtlblTourName = findViewById(R.id.txtlbltourdetailName);
        listener = new RequestListener(this);
        txtlblTourTimeInfo = findViewById(R.id.txtlbltourdetailTime);
        txtlblTourTime = findViewById(R.id.txtlbltourdetailTimeval);
        txtlblTourDistanceInfo = findViewById(R.id.txtlbltourdetailDistance);
        txtlblTourDistance = findViewById(R.id.txtlbltourdetailDistanceval);
        txtlbltourdetailValidityInfo = findViewById(R.id.txtlbltourdetailValidity);
        txtlbltourdetailValidity = findViewById(R.id.txtlbltourdetailValidityval);
        txtlbltourdetailSharingInfo = findViewById(R.id.txtlbltourdetailSharing);
        txtlbltourdetailSharing = findViewById(R.id.txtlbltourdetailSharingval);
        // The inline share section is always hidden here; sharing is reached through the toolbar
        // menu instead.
        LinearLayout share_section_layout = findViewById(R.id.share_section);
        View share_section_divider = findViewById(R.id.share_section_divider);
        share_section_layout.setVisibility(View.GONE);
        share_section_divider.setVisibility(View.GONE);
        txtlblbtnTour = findViewById(R.id.btnBuyTour);
        txtlblTourDesc = findViewById(R.id.txtlbltourdetailDesc);
        txtlblTourDescVal = findViewById(R.id.txtlbltourdetailDescval);
        txtlblTourTips = findViewById(R.id.txtlbltourdetailTips);
        txtlblTourTipsVal = findViewById(R.id.txtlbltourdetailTipsval);
        llValidity_Sharelimit = findViewById(R.id.llValidity_Sharelimit);
        btnDownload = findViewById(R.id.btnDownload);
        imgTourExtra = findViewById(R.id.imgTourExtra);
        linearCategoryView = findViewById(R.id.linearCategoryView);
        btnHavePromoCode = findViewById(R.id.imgHavePromoCode);
        imgRemovePromoCode = findViewById(R.id.imgRemovePromoCode);


        btnDownload.setOnClickListener(this);
        txtlblbtnTour.setOnClickListener(this);
        btnHavePromoCode.setOnClickListener(this);
        imgRemovePromoCode.setOnClickListener(this);

        txtlblTourName.setTypeface(SplashActivity.Lato_Regular);
        txtlblTourTime.setTypeface(SplashActivity.Lato_Regular);
        txtlblTourDistance.setTypeface(SplashActivity.Lato_Regular);
        txtlblTourDescVal.setTypeface(SplashActivity.Lato_Regular);
        txtlblTourDistanceInfo.setTypeface(SplashActivity.Lato_Regular);
        txtlblTourTimeInfo.setTypeface(SplashActivity.Lato_Regular);
        txtlbltourdetailValidityInfo.setTypeface(SplashActivity.Lato_Regular);
        txtlbltourdetailValidity.setTypeface(SplashActivity.Lato_Regular);
        txtlbltourdetailSharingInfo.setTypeface(SplashActivity.Lato_Regular);
        txtlbltourdetailSharing.setTypeface(SplashActivity.Lato_Regular);
        txtlblTourTipsVal.setTypeface(SplashActivity.Lato_Regular);
        txtlblTourTips.setTypeface(SplashActivity.Lato_Bold);
        txtlblTourDesc.setTypeface(SplashActivity.Lato_Bold);
        txtlblbtnTour.setTypeface(SplashActivity.Lato_Semibold);
        btnDownload.setTypeface(SplashActivity.Lato_Bold);

        //PAYU Integration

        OnetapCallback.setOneTapCallback(this);
        // From here on the SDK holds this activity for one-tap callbacks. The
        // OneClickPaymentListener methods below are stubs.
        Payu.setInstance(this);

        // First-run flag from preferences. With write access already granted, the app folder is
        // deleted, and the flag is cleared only if the delete succeeds, so a failed delete is
        // retried on the next launch. Without access, the handler for request code 4, which this
        // class uses for write access, performs the delete.
        firstTime = DataManager.instance(mContext).isFirstTime();

        if (firstTime) {

            if (Utils.hasWriteStoragePermissionGranted(mContext)) {
                if (Utils.deleteDirectory(Utils.mainfolder)) {
                    Log.d(TAG, "init: If app folder deleted");
                    DataManager.instance(mContext).setIsFirstTime(false);
                } else {
                    Log.d(TAG, "init: else app folder not deleted");
                    DataManager.instance(mContext).setIsFirstTime(true);
                }
            } else {
                Utils.requestWriteStoragePermission(this);
            }


        }

        Log.d(TAG, "init: userd ID==> " + DataManager.instance(mContext).getUserId());

    }

    @Override
    public void supportFinishAfterTransition() {
        super.supportFinishAfterTransition();

    }

    /**
     * get the details of the tour according to the tour id
     */
    public void getTourDetails() {
        // Tour_ID is refreshed from the intent only when both the key_object_1 and tour_id extras
        // are present; otherwise the value onResume set is sent. The reply comes back as code 101,
        // which runs setTourData and then askLocationPermission.
        try {
            if (getIntent().hasExtra("key_object_1") && getIntent().hasExtra("tour_id")) {
                Tour_ID = getIntent().getStringExtra("tour_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            params = new HashMap<>();
            params.put("tour_id", Tour_ID);

            listener.makeStringRequestWithHeader("https://www.tourguide.example/multitenant/api/web/v7/user/tourlist", params, 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no media, the placeholder image shows in place of the pager. Otherwise each call builds
     * a new adapter, resets the pager to page 0 and rebuilds the dots. The adapter also gets the
     * tour id and zip folder name so it can look up offline files.
     */
    public void initTopImageSlider(ArrayList<POIMedia> images, String TOUR_NAME, String TOUR_ID, String mediaMsUpdated) {
        try {
            if (images.size() == 0) {
                imgTourExtra.setVisibility(View.VISIBLE);
            } else {
                imgTourExtra.setVisibility(View.INVISIBLE);
                mAdapter = new ViewPagerAdapterDetail(mContext, images, TOUR_NAME, TOUR_ID, mediaMsUpdated, this);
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
     * Rebuilds the horizontal strip of places on every call. For each place it prefers a file
     * inside this tour's extracted zip folder and falls back to the place's remote URL. The image
     * is loaded as a circle, with the home icon shown on error.
     */
    public void initTourplaces(ArrayList<Place> arr) {
        if (arr.size() == 0) {
            linearCategoryView.setVisibility(View.GONE);
        } else {
            linearCategoryView.setVisibility(View.VISIBLE);
        }
        mGallery.removeAllViews();

        for (int i = 0; i < arr.size(); i++) {
            View v = mInflater.inflate(R.layout.tour_template_item, mGallery, false);

            ImageView focus_image = v.findViewById(R.id.imgTourIcon);

            TextView txtPlaceName = v.findViewById(R.id.txtlblTourIconName);

            txtPlaceName.setText(arr.get(i).getPlace_name());

            Glide.clear(focus_image);

            // Extracted media lives under zipFolder/<tour id>/<zipFileName>. When setTourData
            // calls this, Tour_ID still holds the earlier value, because the response's id is
            // copied afterwards.
            File inputFolder = new File(Utils.zipFolder, Tour_ID);

            String url = "";

            if (zipFileName != null && inputFolder.exists()) {
                url = Utils.getoffLinePathFromMediaName(new File(inputFolder, zipFileName), arr.get(i).getMedia_name());
            }

            // An empty path means Utils found no offline copy, so the network URL is used.
            if (url.length() == 0) {
                url = arr.get(i).getMedia_url();
            }

            Picasso.with(mContext)
                    .load(url)
                    .transform(new CircleTransform())
                    .error(R.mipmap.ic_home)
                    .into(focus_image);


            mGallery.addView(v);
            Log.d("url", "@@@" + url);
        }

    }

    /**
     * Creates one unselected dot per adapter page and highlights the first. dots[0] is accessed
     * unconditionally, and the only caller, initTopImageSlider, calls this only when there is at
     * least one media item.
     */
    private void setUiPageViewController() {
        mAdapter.notifyDataSetChanged();
        dotsCount = mAdapter.getCount();

        dots = new ImageView[dotsCount];
        pager_indicator.removeAllViews();

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.unselecteditem_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Margins are raw pixels, 4 on each side, not dp.
            params.setMargins(4, 0, 4, 0);

            pager_indicator.addView(dots[i], params);
        }

        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
        dots[0].invalidate();

    }

    /**
     * Home goes back and clears the saved tour type. Share opens ShareTourActivity with the tour's
     * shared contacts; that needs arrTourDetailsData, and the item only becomes visible after a
     * purchased response sets it. Sync opens the host-or-join chooser.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                // The preference is cleared even when onBackPressed only shows the completion
                // dialog and stays on this screen.
                DataManager.clearPrefWithKey(this, "PREF_TOUR_TYPE");
                return true;
            case R.id.ic_shareTour:

                Log.d(TAG, "onOptionsItemSelected: sharedCOntacts==> " + arrTourDetailsData.get(0).getShared_contact().size());

                Intent intent = new Intent(mContext, ShareTourActivity.class);
                intent.putExtra("tour_id", Tour_ID);
                intent.putExtra("tour_name", arrTourDetailsData.get(0).getTour_name());
                intent.putExtra("sharedConatcts", arrTourDetailsData.get(0).getShared_contact());
                startActivity(intent);
                return true;
            case R.id.ic_syncTour:
                openSyncTourOptionDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaving a tour that has saved progress shows TourCompletionDialog once per tour. The id is
     * recorded with Utils.setTourIdIntoArray, so the next back press leaves normally. A screen
     * opened from a link goes to NavigationDrawerActivity instead of returning to its launcher.
     */
    @Override
    public void onBackPressed() {

        if (arrTourDetailsData != null && isTourProgressAvailable() && !Utils.isTourIdAvailable(mContext, arrTourDetailsData.get(0).getTour_id())) {
            TourCompletionDialog dialog = new TourCompletionDialog(mContext, arrTourDetailsData.get(0));
            dialog.show();
            dialog.setCancelable(true);
            Utils.setTourIdIntoArray(mContext, arrTourDetailsData.get(0).getTour_id());
        } else {
            if (getIntent().getData() != null) {
                Intent intent = new Intent(TourDetails.this, NavigationDrawerActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Resets every dot, highlights the selected page, and tells the adapter to pause its audio.
     */
    @Override
    public void onPageSelected(int i) {

        for (int k = 0; k < dotsCount; k++) {
            dots[k].setImageDrawable(getResources().getDrawable(R.drawable.unselecteditem_dot));
        }

        dots[i].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
        mAdapter.pauseAudio();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        return super.onCreateThumbnail(outBitmap, canvas);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    /**
     * Once the client connects, this requests fused location updates every second at balanced
     * power; they arrive in onLocationChanged. Without fine-location permission nothing is
     * requested, and latitude and longitude keep their last values.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        if (ContextCompat.checkSelfPermission(mContext,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        mLastLocation = location;
        handleNewLocation(location);
    }

    /**
     * Only caches the coordinates. They are read later when creating or joining a sync room.
     */
    private void handleNewLocation(Location location) {
        Log.d(TAG, location.toString());
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        Log.d(TAG, "handleNewLocation: " + latitude);
        Log.d(TAG, "handleNewLocation: " + longitude);

    }

    /**
     * Adds one marker per tour point, then frames the camera on them. Coordinates arrive as
     * strings; a malformed one throws NumberFormatException, which ends the loop and skips the
     * camera move. mGoogleMap must already be set, or the first addMarker throws and is caught.
     */
    public void setTourPoint() {
        try {
            ArrayList<LatLng> arrTourLatLng = new ArrayList<>();
            Log.d(TAG, "setTourPoint: " + arrTourPoints.size());
            for (int i = 0; i < arrTourPoints.size(); i++) {
                LatLng latLng = new LatLng(Double.parseDouble(arrTourPoints.get(i).getPoint_latitude()), Double.parseDouble(arrTourPoints.get(i).getPoint_longitude()));
                arrTourLatLng.add(latLng);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.title(arrTourPoints.get(i).getPoint_name());
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_tour_point));
                mGoogleMap.addMarker(markerOptions);
            }

            resize(arrTourLatLng);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Keeps the map and builds the location client when allowed; below Android M the permission is
     * granted at install, so the client is always built. When offline, it loads the JSON cached by
     * createTourJsonFile so the screen can be filled without a network.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        Log.d(TAG, "onMapReady: Called");
        //Initialize Google Play Services
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext,
                    android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                buildGoogleApiClient();
            }
        } else {
            buildGoogleApiClient();
        }

        if (!Utils.isInternetAvailable(mContext)) {
            Utils.displayInternetConnectionMessage(TourDetails.this);
            if (Utils.hasReadStoragePermissionGranted(mContext)) {
                File inputFolder = new File(Utils.zipFolder, Tour_ID);
                if (inputFolder.exists()) {
                    File outputFolder = new File(inputFolder, zipFileName);
                    setTourData(readOffline(Tour_ID), false);
                } else {
                    Utils.displayMessage(mContext, "Please download offline tour and try again.");
                }
            } else {
                // The read-permission result is handled under request code 3, which loads the
                // cached JSON once access is granted.
                Utils.requestReadStoragePermission(TourDetails.this);
            }

        }
    }

    /**
     * Offers the system location settings. After opening them, the map is requested again and its
     * callback builds a new location client, so each press creates another GoogleApiClient.
     */
    private void showGPSDisabledAlertToUser() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setMessage(getString(R.string.msg_gps)).setCancelable(
                false).setPositiveButton("Settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            final DialogInterface dialog, final int id) {
                        final Intent callGPSSettingIntent = new Intent(
                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(callGPSSettingIntent);
                        mapFrag.getMapAsync(new OnMapReadyCallback() {
                                                @Override
                                                public void onMapReady(GoogleMap googleMap) {
                                                    mGoogleMap = googleMap;
                                                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                                                    //Initialize Google Play Services
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                        if (ContextCompat.checkSelfPermission(mContext,
                                                                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                                            buildGoogleApiClient();
                                                        }
                                                    } else {
                                                        buildGoogleApiClient();
                                                    }
                                                }
                                            }
                        );
                    }
                }
        );
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
        Utils.setDialogThemeColor(alert);
    }

    /**
     * Pauses slider audio when the screen leaves the foreground. mAdapter stays null until some
     * media has been shown.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mAdapter != null) {
            mAdapter.pauseAudio();
        }

    }

    /**
     * Each call replaces mGoogleApiClient with a new client and connects it. The outcome comes
     * back through onConnected or onConnectionFailed.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * Location is asked for only on Regular tours, using the type setTourData stored. Both sides
     * are lowercased and compared ignoring case, so "REGULAR" also matches. Below Android M only
     * the GPS provider check runs.
     */
    public void askLocationPermission() {

        if ("Regular".toLowerCase().equalsIgnoreCase(DataManager.instance(mContext).getTourType().toLowerCase())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkLocationPermission();
            } else {
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showGPSDisabledAlertToUser();
                }
            }
        }

    }

    PermissionDialog permissionDialog;

    /**
     * Returns true when fine location is granted, after prompting to switch GPS on if it is off.
     * Otherwise it shows the app's explanation dialog, whose continue button fires the system
     * request with MY_PERMISSIONS_REQUEST_LOCATION, and returns false.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            permissionDialog = new PermissionDialog(mContext, PermissionDialog.PERMISSION_LOCATION, getString(R.string.message_permission_location), new PermissionDialog.IdentifyClick() {
                @Override
                public void continueClick(int code) {
                    ActivityCompat.requestPermissions(TourDetails.this,
                            new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                            MY_PERMISSIONS_REQUEST_LOCATION);
                }
            });
            permissionDialog.showDialog();

            return false;
        } else {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showGPSDisabledAlertToUser();
            }
            return true;
        }
    }

    /**
     * Three request codes: 3 for reading storage (load the offline JSON),
     * MY_PERMISSIONS_REQUEST_LOCATION for location (start tracking), and 4 for writing storage
     * (first-run cleanup or the pending download). On a denial, each either asks again after an
     * explanation or, when the system will no longer prompt, points the user to the app's settings
     * page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                    setTourData(readOffline(Tour_ID), false);

                } else {
                    // shouldShowRequestPermissionRationale returns false after a permanent denial.
                    // That is why the other branch opens the app settings instead of asking again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Utils.READ_EXTERNAL_STORAGE_PERMISSION)) {

                        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage(getResources().getString(R.string.enable_read_storage_permission));
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(TourDetails.this,
                                        Utils.READ_EXTERNAL_STORAGE_PERMISSION_ARRAY, 3);
                                dialog.dismiss();
                            }
                        });
                        final AlertDialog alertDialog = builder.show();

                    } else {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage(getResources().getString(R.string.settings_read_storage_permission));
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                mContext.startActivity(intent);
                            }
                        });
                        final AlertDialog alertDialog = builder.show();
                    }
                }
                return;

            }

            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(mContext,
                            android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            showGPSDisabledAlertToUser();
                        }

                        // A client already built by onMapReady is kept; one is built here only
                        // when none exists.
                        if (mGoogleApiClient == null) {
                            buildGoogleApiClient();
                        }

                    }

                } else {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Utils.ACCESS_FINE_LOCATION)) {

                        final String[] PERMISSION_ACCESS_FINE_LOCATION = {
                                android.Manifest.permission.ACCESS_FINE_LOCATION};

                        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage(getResources().getString(R.string.enable_location_permission));
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(TourDetails.this, PERMISSION_ACCESS_FINE_LOCATION,
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                                dialog.dismiss();
                            }
                        });
                        final AlertDialog alertDialog = builder.show();
                    } else {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage(getResources().getString(R.string.enable_location_permission));
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                mContext.startActivity(intent);
                            }
                        });
                        final AlertDialog alertDialog = builder.show();

                    }
                }
                return;

            }

            case 4:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The firstTime field decides what this grant serves: first-run cleanup of the
                    // app folder, or the download asked for from the download button.
                    if (firstTime) {
                        Log.d(TAG, "onRequestPermissionsResult: firstTime==>");
                        Utils.deleteDirectory(Utils.mainfolder);
                        DataManager.instance(mContext).setIsFirstTime(false);
                    } else {

                        DataManager.instance(mContext).setIsFirstTime(false);
                        // The free space reported by StorageHelper must exceed twice zip_size. For
                        // example, a zip_size of 50000000 needs more than 100000000 free. zip_size
                        // must be numeric text, or parseLong throws.
                        if ((Long.parseLong(arrTourDetailsData.get(0).getZip_size()) * 2) < StorageHelper.getFreeSpace()) {
                            Log.d(TAG, "onClick: free space available");

                            downloadFile(arrTourDetailsData.get(0).getZip_url(), zipFileName + ".zip", arrTourDetailsData.get(0).getTour_name());
                            btnDownload.setEnabled(false);
                            btnDownload.setText("Downloading...");

                        } else {
                            Log.d(TAG, "onClick: free space  not available");
                            Utils.showmessage(this, "Disk Space full", "Disk space in not available for the download, please make some space to start download");
                        }
                    }

                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Utils.WRITE_EXTERNAL_STORAGE_PERMISSION)) {
                        Snackbar.make(mainLayout, getResources().getString(R.string.enable_write_storage_permission), Snackbar.LENGTH_INDEFINITE)
                                .setAction("OK", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ActivityCompat.requestPermissions(TourDetails.this,
                                                Utils.WRITE_EXTERNAL_STORAGE_PERMISSION_ARRAY, 4);
                                    }
                                }).show();


                    } else {
                        Snackbar.make(mainLayout, getResources().getString(R.string.settings_write_storage_permission), Snackbar.LENGTH_INDEFINITE)
                                .setAction("OK", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setAction(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        mContext.startActivity(intent);
                                    }
                                }).show();

                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Single callback for every RequestListener request. The request code picks the handler, each
     * block below stands alone, and codes not listed are ignored.
     */
    @Override
    public void onTaskComplete(String response, int requestCode) {

        if (requestCode == 101) {
            imgRemovePromoCode.setVisibility(View.GONE);
            Log.d(TAG, "onTaskComplete: response" + response);
            boolean isPurchase = false;
            // isFromPurchase is read once and removed from the intent, so later reloads through
            // this code pass false.
            if (getIntent().hasExtra("isFromPurchase")) {
                isPurchase = getIntent().getBooleanExtra("isFromPurchase", false);
                getIntent().removeExtra("isFromPurchase");
            }

            setTourData(response, isPurchase);
            // Location is requested only after details arrive, because askLocationPermission reads
            // the tour type that setTourData has just stored.
            askLocationPermission();
        }
        if (requestCode == 102) {
            imgRemovePromoCode.setVisibility(View.GONE);
            // The purchase reply is parsed as a tour-details response, so the screen is redrawn
            // from it.
            setTourData(response, true);
            Bundle params = new Bundle();
            params.putString("status", status);
            params.putString("txnid", txnid);
            // amount must be decimal text here, because BigDecimal parses it. The free and ticket
            // paths set it to "0"; the PayU path copies it from the payment response.
            appEventsLogger.logPurchase(new BigDecimal(amount), Currency.getInstance("INR"), params);

            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_revenue", amount);
            eventValue.put("af_currency", "INR");
            // The same amount goes to AppsFlyer as revenue in INR.
            AppsFlyerLib.getInstance().trackEvent(this, "af_purchase",
                    eventValue);

            // A ticket purchase started from the device-check failure closes its ticket dialog
            // here.
            if (salarJungTicketDialog != null) {
                salarJungTicketDialog.dismissDialog();
            }
        }
        if (requestCode == 103) {
            verifyCheckLogin(response);
        }

        if (requestCode == 104) {
            Log.d(TAG, "onTaskComplete: Tour analytics called");
            parseAnalyticId(response);
        }

        // On success, the discounted final_amount becomes both Final_Price and amount, the dialog
        // closes, and the remove-code control appears. For a total of 499 and a final amount of
        // 399, the button reads "Buy at ₹399 (499)". On failure, the server's message shows inside
        // the dialog, which stays open.
        if (requestCode == 105) {
            Log.d(TAG, "onTaskComplete: Promo code called");
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").toString().equalsIgnoreCase("success")) {
                    JSONObject object = jsonObject.getJSONObject("data");
                    String original_amount = object.getString("total_amount");
                    String Final_price = object.getString("final_amount");
                    promoCode = object.getString("pmc_code");
                    Final_Price = Final_price;
                    amount = Final_Price;
                    String str = "Buy at ₹" + Final_price + " (" + original_amount + ")";
                    txtlblbtnTour.setText(str);
                    // alertDialog and txtlblValidation belong to the promo dialog, so this branch
                    // relies on showpromoCode having run. Ticket replies use code 108 and do not
                    // touch them.
                    alertDialog.dismiss();
                    btnHavePromoCode.setVisibility(View.GONE);
                    imgRemovePromoCode.setVisibility(View.VISIBLE);
                } else {
                    imgRemovePromoCode.setVisibility(View.GONE);
                    btnHavePromoCode.setVisibility(View.VISIBLE);
                    txtlblValidation.setVisibility(View.VISIBLE);
                    txtlblValidation.setText(jsonObject.getString("message"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestCode == 106) {
            verifyCheckLoginForJoinTour(response);
        }
        // Device-check reply for a QR link. Success opens the number-based resume screen at the
        // scanned point. Failure asks for a ticket code, which is then checked as a promo code
        // under request 108.
        if (requestCode == 107) {

            try {
                JSONObject jsonObjectTicketResult = new JSONObject(response);
                if (jsonObjectTicketResult.getString("status").equals("success")) {

                    Intent intent = new Intent(mContext, TourResumeOptionsNumber.class);
                    intent.putExtra("tour_data", arrTourDetailsData);
                    intent.putExtra("point_id", qrPointId);
                    startActivity(intent);

                } else {
                    salarJungTicketDialog = new SalarJungTicketDialog(mContext, false, new SalarJungTicketDialog.TicketCode() {

                        @Override
                        public void getTicketCode(String ticketCode) {
                            promoCode = ticketCode;
                            promocodeApiCode = 108;
                            if (Utils.isInternetAvailable(mContext)) {
                                checkPromoCode(promoCode, Tour_ID);
                            }
                        }
                    });
                    salarJungTicketDialog.showSalarJungTicketDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        // An accepted ticket code buys the tour as free, with an empty transaction id, status
        // "success" and amount "0". The 102 reply then closes the ticket dialog.
        if (requestCode == 108) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").toString().equalsIgnoreCase("success")) {
                    JSONObject object = jsonObject.getJSONObject("data");
                    promoCode = object.getString("pmc_code");
                    try {
                        txnid = "";
                        status = "success";
                        amount = "0";
                        if (Utils.isInternetAvailable(mContext)) {
                            BuyTour(Tour_ID, status, txnid);
                        } else {
                            Utils.displayInternetConnectionMessage(mContext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.displayMessage(mContext, jsonObject.getString("message"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sends the same "Start Tour" event, carrying the tour id and name, to both the Facebook
     * app-events logger and AppsFlyer.
     */
    public void logStartTourEvent(String TourId, String TourName) {
        Bundle eventValue = new Bundle();
        eventValue.putString("TourId", TourId);
        eventValue.putString("TourName", TourName);
        appEventsLogger.logEvent("Start Tour", eventValue);

        Map<String, Object> afvalue = new HashMap<String, Object>();
        afvalue.put("TourId", TourId);
        afvalue.put("TourName", TourName);
        AppsFlyerLib.getInstance().trackEvent(this, "Start Tour",
                afvalue);
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.btnBuyTour:
                String userToken = DataManager.instance(mContext).getToken();
                if (Utils.isInternetAvailable(mContext)) {
                    // An empty token means no user is logged in: the app folder is wiped and a
                    // login prompt replaces the purchase. When offline, buyTheTour still runs, so
                    // a downloaded tour can be started.
                    if (userToken.length() == 0 || userToken.isEmpty()) {

                        Utils.deleteDirectory(Utils.mainfolder);
                        fun.LoginAlert(getResources().getString(R.string.app_name), "Would you like to login?");
                        btnHavePromoCode.setVisibility(View.GONE);
                    } else {

                        buyTheTour();
                    }
                } else {
                    buyTheTour();
                }
                break;
            case R.id.btnDownload:

                if (Utils.isInternetAvailable(mContext)) {
                    if (Utils.hasWriteStoragePermissionGranted(mContext)) {
                        // Same space rule as in the write-permission handler: free space must
                        // exceed twice zip_size before the download is queued.
                        if ((Long.parseLong(arrTourDetailsData.get(0).getZip_size()) * 2) < StorageHelper.getFreeSpace()) {
                            Log.d(TAG, "onClick: free space available");
                            downloadFile(arrTourDetailsData.get(0).getZip_url(), zipFileName + ".zip", arrTourDetailsData.get(0).getTour_name());
                            btnDownload.setEnabled(false);
                            btnDownload.setText("Downloading...");
                        } else {
                            Log.d(TAG, "onClick: free space  not available");
                            Utils.showmessage(this, "Disk Space full", "Disk space in not available for the download, please make some space to start download");
                        }

                    } else {
                        // Before asking for write access, the app's explanation dialog is shown.
                        // The system result comes back to onRequestPermissionsResult, where a
                        // grant starts this same download once first-run cleanup is done.
                        permissionDialog = new PermissionDialog(mContext, PermissionDialog.PERMISSION_STORAGE, getString(R.string.message_permission_storage), new PermissionDialog.IdentifyClick() {
                            @Override
                            public void continueClick(int code) {
                                Utils.requestWriteStoragePermission(TourDetails.this);
                            }
                        });
                        permissionDialog.showDialog();
                    }
                } else {
                    Utils.displayInternetConnectionMessage(TourDetails.this);
                }
                break;
            case R.id.imgHavePromoCode:
                showpromoCode();
                break;
            case R.id.imgRemovePromoCode:
                // Removing a code restores the list price from the loaded tour data and swaps the
                // controls back.
                Final_Price = arrTourDetailsData.get(0).getTour_price();
                String str = "Buy at ₹" + Final_Price;
                txtlblbtnTour.setText(str);
                imgRemovePromoCode.setVisibility(View.GONE);
                btnHavePromoCode.setVisibility(View.VISIBLE);
                txtlblbtnTour.invalidate();

                break;
        }
    }

    /**
     * The button label is the state marker: setTourData sets "Start Tour" for paid tours, and that
     * text is what is compared here. Starting online also records analytics (104). Starting
     * offline needs the extracted folder for the current zipFileName. Any other label goes through
     * the login check (103), which leads to payment or a free purchase.
     */
    private void buyTheTour() {
        if (txtlblbtnTour.getText().toString().equalsIgnoreCase("Start Tour")) {
            if (Utils.isInternetAvailable(mContext)) {
                tourAnalytics();
                startTheTour();
            } else {
                File inputFolder = new File(Utils.zipFolder, Tour_ID);
                // If the tour folder exists but not the current version's subfolder, nothing
                // happens and no message is shown.
                if (inputFolder.exists()) {
                    File outputFolder = new File(inputFolder, zipFileName);
                    if (outputFolder.exists()) {
                        startTheTour();
                    }
                } else {
                    Utils.displayMessage(mContext, "Please download offline tour and try again.");
                }
            }
        } else {
            if (Utils.isInternetAvailable(mContext)) {
                checkLogin(103);
            } else {


                Utils.displayInternetConnectionMessage(mContext);
            }

        }
    }

    /**
     * Clears the sync role, then opens TourResumeOptions for a stored type of "regular" and
     * TourResumeOptionsNumber for any other type, passing the loaded tour list.
     */
    private void startTheTour() {
        UserType = "";
        if ("Regular".toLowerCase().equalsIgnoreCase(DataManager.instance(mContext).getTourType().toLowerCase())) {
            Intent regularTour = new Intent(TourDetails.this, TourResumeOptions.class);
            regularTour.putExtra("tour_data", arrTourDetailsData);
            startActivity(regularTour);
        } else {
            Intent museumTour = new Intent(TourDetails.this, TourResumeOptionsNumber.class);
            museumTour.putExtra("tour_data", arrTourDetailsData);
            startActivity(museumTour);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tourdetail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * setTourData sets both flags and calls invalidateOptionsMenu so this runs again. Share needs
     * a purchase and a remaining share limit; sync needs only a purchase.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        if (isPurchased) {
            if (isLimitReached) {
                menu.findItem(R.id.ic_shareTour).setVisible(false);
                invalidateOptionsMenu();
            } else {
                menu.findItem(R.id.ic_shareTour).setVisible(true);
                invalidateOptionsMenu();
            }
        } else {
            menu.findItem(R.id.ic_shareTour).setVisible(false);
            invalidateOptionsMenu();
        }

        menu.findItem(R.id.ic_syncTour).setVisible(isPurchased);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Reads the first row of the picked contact's phone data and logs the name and number; nothing
     * else uses them. A null cursor or a missing column throws, and the catch logs it.
     */
    private void contactPicked(Intent data) {
        try {
            String phoneNo = null;
            String name = null;
            // getData() method will have the Content Uri of the selected contact
            Uri uri = data.getData();
            //Query the content uri
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            // column index of the phone number
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            // column index of the contact name
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            phoneNo = cursor.getString(phoneIndex);
            name = cursor.getString(nameIndex);
            Log.d(TAG, "contactPicked: " + name + " Phone ::> " + phoneNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With RESULT_OK, this handles a picked contact (RESULT_PICK_CONTACT) or a finished phone
     * verification (555), which starts payment. The PayU result (100) is handled below whatever
     * the result code, as long as data came back.
     */
    @Override
    protected void onActivityResult(int RsequestCode, int resultCode, Intent data) {
        // check whether the result is ok
        if (resultCode == RESULT_OK) {
            // Check for the request code, we might be using multiple startActivityforResult
            switch (RsequestCode) {
                case RESULT_PICK_CONTACT:
                    contactPicked(data);
                    break;
                case 555:
                    try {
                        setPayUData(arrTourDetailsData.get(0).getTour_name(), Final_Price, DataManager.instance(mContext).getUserEmail(), DataManager.instance(mContext).getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        } else {
            Log.e("MainActivity", "Failed to pick contact");
        }

        if (RsequestCode == 100) {
            if (data != null) {
                try {
                    // The PayU screen returns its JSON under payu_response. txnid, amount and
                    // status are kept for the purchase call and for the logging done when 102
                    // returns. The status is sent to the server as received.
                    JSONObject jsonObject = new JSONObject(data.getStringExtra("payu_response"));
                    txnid = jsonObject.getString("txnid");
                    amount = jsonObject.getString("amount");
                    status = jsonObject.getString("status");
                    if (Utils.isInternetAvailable(mContext)) {
                        BuyTour(Tour_ID, status, txnid);
                    } else {
                        Utils.displayInternetConnectionMessage(mContext);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {

                }

            } else {
                Utils.displayMessage(mContext, getResources().getString(R.string.could_not_receive_data));
            }
        }

    }

    /**
     * Records the purchase with the server (reply 102), sending payment status, transaction id,
     * promo code and device id. A null promoCode is sent as an empty string, and each call creates
     * a fresh RequestListener.
     */
    public void BuyTour(String tourId, String paymentStatus, String transactionId) {
        try {
            if (promoCode == null) {
                promoCode = "";
            }
            listener = new RequestListener(this);
            params = new HashMap<>();
            params.put("tour_id", tourId);
            params.put("payment_status", paymentStatus);
            params.put("transaction_id", transactionId);
            params.put("pmc_code", promoCode);
            params.put("device_id", Utils.getDevieId(mContext));
            Log.d(TAG, "BuyTour: params ==> " + params);
            listener.makeStringRequestWithHeader("https://www.tourguide.example/multitenant/api/web/v5/tourlocation/buytour", params, 102);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves Tour_ID on every resume and reloads details when online. Deep links are told apart
     * by path: "join" carries a tour id and a room id, "my-tour" carries a tour id and a point id,
     * and any other path carries an encoded tour id. Without a link, the tour_id extra is used,
     * else a notification payload under data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            Intent intent = getIntent();
            Uri data = intent.getData();
            if (data != null) {
                // the tour id comes from the deep link path
                String path = data.getPath();
                if (path.contains("join")) {
                    Tour_ID = getTourIdFromSync(path);
                } else if (path.contains("my-tour")) {
                    Tour_ID = getDataFromQrLink(path);
                } else {
                    Tour_ID = getTourIdFromLink(path);
                }
                Log.d(TAG, "onResume: If Tour ID==>" + Tour_ID);
            } else if (intent.hasExtra("tour_id")) {
                Tour_ID = intent.getStringExtra("tour_id");
                Log.d(TAG, "onResume: esle Tour ID==>" + Tour_ID);
            } else if (intent.hasExtra("data")) {
                parseNotificationData(intent.getStringExtra("data"));
                isFromDeeplinkOrNotificationTourDetail = true;
            }

            if (Utils.isInternetAvailable(mContext)) {
                // Honeycomb and later call getTourDetails directly; earlier versions go through
                // GetToursDetails, which adds a progress dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    getTourDetails();
                } else {
                    new GetToursDetails().execute("");
                }
            } else {
                // Offline no request is made, so only the listener's progress dialog is hidden;
                // onMapReady loads cached data instead.
                listener.hideProgressDialog();
            }
            hideMuseumRelatedView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-click card storage is not kept: this returns an empty map, and the save, delete and get
     * callbacks below do nothing.
     */
    @Override
    public HashMap<String, String> getAllOneClickHash(String userCredentials) {
        return new HashMap<String, String>();
    }

    @Override
    public void saveOneClickHash(String cardToken, String oneClickHash) {

    }

    @Override
    public void deleteOneClickHash(String cardToken, String oneClickHash) {

    }

    @Override
    public void getOneClickHash(String cardToken, String onClickHash, String referenceId) {

    }


    /**
     * Fills PayU payment parameters for the tour: the amount as given (for example "399" after a
     * promo), a transaction id taken from the current time in milliseconds, fixed udf1 to udf5
     * strings, and credentials of the form key:email. It then computes the hashes and opens the
     * PayU screen.
     */
    public void setPayUData(String tour_name, String amount, String Email, String UserName) {
        merchantKey = "YOUR_PAYU_MERCHANT_KEY";
        userCredentials = merchantKey + ":" + Email;
        mPaymentParams = new PaymentParams();
        mPaymentParams.setKey(merchantKey);
        mPaymentParams.setAmount(amount);
        mPaymentParams.setProductInfo(tour_name);
        mPaymentParams.setFirstName(UserName);
        mPaymentParams.setEmail(Email);

        mPaymentParams.setTxnId("" + System.currentTimeMillis());

        mPaymentParams.setSurl("https://www.tourguide.example/payu/success.php");
        mPaymentParams.setFurl("https://www.tourguide.example/payu/failure.php");

        /*
         * Use this to set your custom data
         */
        mPaymentParams.setUdf1("udf1");
        mPaymentParams.setUdf2("udf2");
        mPaymentParams.setUdf3("udf3");
        mPaymentParams.setUdf4("udf4");
        mPaymentParams.setUdf5("udf5");

        mPaymentParams.setUserCredentials(userCredentials);


        payuConfig = new PayuConfig();
        payuConfig.setEnvironment(0);

        //generate hash from sdk
        generateHashFromSDK(mPaymentParams, "YOUR_PAYU_MERCHANT_SALT"); //merchant salt

    }

    /**
     * Computes each hash the PayU UI needs from the salt: first the payment hash over the payment
     * fields, then command hashes keyed by command name and var1. Card-command hashes are made
     * only when credentials exist, and offer hashes only when an offer key is set. Any hash whose
     * PostData code is not 0 is left unset. The method ends by launching the SDK screen.
     */
    public void generateHashFromSDK(PaymentParams mPaymentParams, String salt) {
        PayuHashes payuHashes = new PayuHashes();
        PostData postData = new PostData();

        // payment Hash;
        checksum = null;
        checksum = new PayUChecksum();
        checksum.setAmount(mPaymentParams.getAmount());
        checksum.setKey(mPaymentParams.getKey());
        checksum.setTxnid(mPaymentParams.getTxnId());
        checksum.setEmail(mPaymentParams.getEmail());
        checksum.setSalt(salt);
        checksum.setProductinfo(mPaymentParams.getProductInfo());
        checksum.setFirstname(mPaymentParams.getFirstName());
        checksum.setUdf1(mPaymentParams.getUdf1());
        checksum.setUdf2(mPaymentParams.getUdf2());
        checksum.setUdf3(mPaymentParams.getUdf3());
        checksum.setUdf4(mPaymentParams.getUdf4());
        checksum.setUdf5(mPaymentParams.getUdf5());

        postData = checksum.getHash();

        if (postData.getCode() == 0) { // ok we got the hash
            payuHashes.setPaymentHash(postData.getResult());
        }

        // checkout compoennts hash;
        String getUserCardMobileSDKString = mPaymentParams.getUserCredentials();
        // Null credentials fall back to "default", which also switches off the stored-card hashes
        // below.
        if (mPaymentParams.getUserCredentials() == null) {
            getUserCardMobileSDKString = "default";
        } else {
            getUserCardMobileSDKString = mPaymentParams.getUserCredentials();
        }

        String merchantKey = mPaymentParams.getKey();
        String paymentRelatedDetailsForMobileSdkString = "payment_related_details_for_mobile_sdk";
        postData = calculateHash(merchantKey, paymentRelatedDetailsForMobileSdkString, getUserCardMobileSDKString, salt);
        if (postData != null && postData.getCode() == 0) { // ok we got the hash
            payuHashes.setPaymentRelatedDetailsForMobileSdkHash(postData.getResult());
        }

        String vasForMobileSdkString = "vas_for_mobile_sdk";
        postData = calculateHash(merchantKey, vasForMobileSdkString, "default", salt);
        if (postData != null && postData.getCode() == 0) { // ok we got the hash
            payuHashes.setVasForMobileSdkHash(postData.getResult());
        }

        // getIbibocodes
        String getIbiboCodesString = "get_merchant_ibibo_codes";
        postData = calculateHash(merchantKey, getIbiboCodesString, "default", salt);
        if (postData != null && postData.getCode() == 0) {
            payuHashes.setMerchantIbiboCodesHash(postData.getResult());
        }

        if (!getUserCardMobileSDKString.contentEquals("default")) {
            //get user card
            String userCardString = "get_user_cards";
            postData = calculateHash(merchantKey, userCardString, getUserCardMobileSDKString, salt); // Assign post data first then check for success
            if (postData != null && postData.getCode() == 0) {
                payuHashes.setStoredCardsHash(postData.getResult());
            }

            // save user card
            String saveUserCardString = "save_user_card";
            postData = calculateHash(merchantKey, saveUserCardString, getUserCardMobileSDKString, salt);
            if (postData != null && postData.getCode() == 0) {
                payuHashes.setSaveCardHash(postData.getResult());
            }

            // delete user card
            String deleteUserCardString = "delete_user_card";
            postData = calculateHash(merchantKey, deleteUserCardString, getUserCardMobileSDKString, salt);
            if (postData != null && postData.getCode() == 0) {
                payuHashes.setDeleteCardHash(postData.getResult());
            }

            // edit user card
            String editUserCardString = "edit_user_card";
            postData = calculateHash(merchantKey, editUserCardString, getUserCardMobileSDKString, salt);
            if (postData != null && postData.getCode() == 0) {
                payuHashes.setEditCardHash(postData.getResult());
            }

        }

        // lookup api Hash
        if (mPaymentParams.getOfferKey() != null) {
            String lookupApiHashString = "offer_key";
            postData = calculateHash(merchantKey, lookupApiHashString, mPaymentParams.getOfferKey(), salt);
            if (postData.getCode() == 0) {
                payuHashes.setCheckOfferStatusHash(postData.getResult());
            }

        }

        // check offer status Hash
        if (mPaymentParams.getOfferKey() != null) {
            String checkOfferStatusHashString = "check_offer_status";
            postData = calculateHash(merchantKey, checkOfferStatusHashString, mPaymentParams.getOfferKey(), salt);
            if (postData != null && postData.getCode() == 0) {
                payuHashes.setCheckOfferStatusHash(postData.getResult());
            }

        }
        launchSdkUI(payuHashes);

    }

    /**
     * Builds the checksum for one API command from the key, the command name, its var1 and the
     * salt. Each call replaces the shared checksum field.
     */
    private PostData calculateHash(String key, String command, String var1, String salt) {
        checksum = null;
        checksum = new PayUChecksum();
        checksum.setKey(key);
        checksum.setCommand(command);
        checksum.setVar1(var1);
        checksum.setSalt(salt);
        return checksum.getHash();

    }

    /**
     * Opens PayU's payment screen with the config, params and hashes. Its result returns to
     * onActivityResult under request code 100.
     */
    public void launchSdkUI(PayuHashes payuHashes) {

        Intent intent = new Intent(TourDetails.this, PayUBaseActivity.class);
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("payment_params", mPaymentParams);
        intent.putExtra("payu_hashes", payuHashes);

        startActivityForResult(intent, 100);

    }

    /**
     * Queries DownloadManager for the id that downloadFile saved in DataManager, not the in-memory
     * downloadId field. It returns "status-reason", or "" when no row matches. The cursor is
     * closed on both paths.
     */
    private String checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(DataManager.instance(mContext).getDownloadID());
        Cursor c = mgr.query(query);

        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
            c.close();
            return String.valueOf(status) + "-" + String.valueOf(reason);
        }
        c.close();

        return "";

    }

    /**
     * Fallback used before Honeycomb: it shows the progress dialog, issues the details request
     * from the worker thread, then hides the dialog. The response itself still arrives in
     * onTaskComplete.
     */
    public class GetToursDetails extends AsyncTask<String, String, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Log.d(TAG, "onPreExecute: getTour_description");
            fun.showProgressDialog();
        }

        @Override
        protected Void doInBackground(String... params) {
            getTourDetails();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.d(TAG, "onPostExecute: done" + result);

            fun.hideProgressDialog();
        }

    }

    /**
     * Fits the camera to the tour points. Several points use their bounding box with 20 px
     * padding, animated only once the map has loaded, because a bounds update needs the map's
     * size. A single point zooms to level 16, and an empty list leaves the camera alone.
     */
    public void resize(ArrayList<LatLng> arr) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        //the include method will calculate the min and max bound.
        for (int i = 0; i < arr.size(); i++) {
            builder.include(arr.get(i));
        }
        if (arr.size() > 1) {
            LatLngBounds bounds = builder.build();
            final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 20);
            mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    mGoogleMap.animateCamera(cu);
                }
            });
        } else {
            if (arr.size() == 1) {
                LatLng cameraLagLng = arr.get(0);
                CameraUpdate cu = CameraUpdateFactory
                        .newLatLngZoom(cameraLagLng, 16);
                mGoogleMap.animateCamera(cu);

            }

        }

    }

    /**
     * Flags every intro-audio item as intro audio, then returns audio first followed by images and
     * videos. For example, 1 audio and 3 images give 4 items with the audio at index 0. The flag
     * is set on the same objects the caller passed in.
     */
    public ArrayList<POIMedia> setTourMedia(ArrayList<POIMedia> tourAudio, ArrayList<POIMedia> tourImagesVideo) {
        ArrayList<POIMedia> arrFinalMedia = new ArrayList<>();
        ArrayList<POIMedia> arrArrayList = new ArrayList<>();
        arrFinalMedia.clear();

        for (int i = 0; i < tourAudio.size(); i++) {
            POIMedia media = tourAudio.get(i);
            media.setIntroTourAudio(true);
            arrArrayList.add(media);
        }
        arrFinalMedia.addAll(tourAudio);
        arrFinalMedia.addAll(tourImagesVideo);
        return arrFinalMedia;
    }

    /**
     * Asks whether to play the introduction. Yes opens FullscreenVideoPlayer with the media URL
     * and point name; No only closes the dialog.
     */
    public void showIntroductionAudioPopup(Context context, String tourName, String tourIntro, final String media_url, final String pointName) {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(context);

        builder.setTitle(tourName);

        builder.setMessage(tourIntro);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent fullscreen = new Intent(mContext, FullscreenVideoPlayer.class);
                fullscreen.putExtra("video_url", media_url);
                fullscreen.putExtra("point_name", pointName);
                startActivity(fullscreen);

            }
        });


        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        });


        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();

        Utils.setDialogThemeColor(alertDialog);
    }

    /**
     * Values of 1 km or more keep the server text with " km" added, so "2.3" becomes "2.3 km".
     * Smaller values are converted and rounded to metres, so "0.45" becomes "450 m". Text that is
     * not a number throws NumberFormatException.
     */
    public String getkmToMeter(String distanceKm) {
        String final_km_Mt;
        if (Float.parseFloat(distanceKm) >= 1) {
            final_km_Mt = distanceKm + " km";
        } else {
            double convertdistance = Float.parseFloat(distanceKm);
            final_km_Mt = Math.round((float) (convertdistance * 1000.0)) + " m"; // mt
        }
        return final_km_Mt;
    }


    /**
     * Writes a paid tour's response to disk whatever Utils.checkMainFolder returns.
     */
    public void offline(String response, String ID) {
        if (Utils.checkMainFolder(Utils.mainfolder)) {
            createTourJsonFile(response, ID);
        } else {
            createTourJsonFile(response, ID);
        }
    }

    /**
     * Saves the response as <mainfolder>/<id>.json and replaces any earlier content, so
     * readOffline returns the latest paid details. Failures, such as a missing folder, are logged
     * and ignored.
     */
    public void createTourJsonFile(String json, String ID) {
        try {
            String filename = ID + ".json";
            File file = new File(Utils.mainfolder, filename);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(json.getBytes());
            stream.flush();
            stream.close();

            Log.d(TAG, "offline: File write succcess");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached JSON for the id, or "" when the file is absent or unreadable. The read
     * happens only when Utils.checkMainFolder returns false. An empty result makes setTourData's
     * parse fail, so the catch logs it and the views stay as they were.
     */
    public String readOffline(String ID) {

        String json = "";
        if (!Utils.checkMainFolder(Utils.mainfolder)) {
            String filename = ID + ".json";
            try {
                File file = new File(Utils.mainfolder, filename);
                if (file.exists()) {
                    json = Utils.readFromFile(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Parses a details response with Gson and updates everything that depends on it: media slider,
     * places, markers for Regular tours, text fields, share limit, stored tour type, and the paid
     * or unpaid controls. Paid tours also cache the response, show validity, and set the download
     * button from the extracted folder name. Afterwards it handles a QR link and schedules any
     * pending join.
     */
    public void setTourData(String response, boolean isPurchase) {
        try {
            Log.d(TAG, "onTaskComplete: Tour Details ==>" + response);
            Gson gson = new Gson();
            TourDetailResponse tourDetailResponse = gson.fromJson(response, TourDetailResponse.class);

            // A status other than success with auth_failed "1" shows a login prompt, opens
            // LoginActivity, and then shows the server message.
            if (tourDetailResponse.getStatus().equalsIgnoreCase("success")) {
                arrTourDetailsData = new ArrayList<>();
                arrTourDetailsData.clear();
                arrTourDetailsData = tourDetailResponse.getData();
                // zipFileName must be set before the slider and places are built, because both
                // look up offline media with it.
                zipFileName = arrTourDetailsData.get(0).getMedia_last_updated_ms();
                initTopImageSlider(setTourMedia(arrTourDetailsData.get(0).getIntro_audio(), arrTourDetailsData.get(0).getMedia_images()),
                        arrTourDetailsData.get(0).getTour_name(), Tour_ID, zipFileName);
                initTourplaces(arrTourDetailsData.get(0).getTour_icons());


                arrTourPoints = arrTourDetailsData.get(0).getTour_point();

                // Tour_ID takes the server's id only after those lookups, which therefore used the
                // earlier value.
                Tour_ID = arrTourDetailsData.get(0).getTour_id();
                tourName = arrTourDetailsData.get(0).getTour_name();
                // Markers are placed only for Regular tours; hideMuseumRelatedView hides the map
                // for museum tours.
                if ("Regular".toLowerCase().equalsIgnoreCase(arrTourDetailsData.get(0).getTour_type())) {
                    setTourPoint();
                }
                txtlblTourName.setText(arrTourDetailsData.get(0).getTour_name());
                txtlblTourTime.setText(Utils.getTime(arrTourDetailsData.get(0).getTour_total_time()));
                txtlblTourDescVal.setText(arrTourDetailsData.get(0).getTour_description());
                txtlblTourTipsVal.setText(arrTourDetailsData.get(0).getTour_tips());
                String final_km_Mt = getkmToMeter(arrTourDetailsData.get(0).getTour_total_distance());
                txtlblTourDistance.setText(final_km_Mt);

                txtlbltourdetailSharing.setText(arrTourDetailsData.get(0).getMax_available_share_limit()
                        + " available");
                DataManager.instance(mContext).setMaxShareLimit(arrTourDetailsData.get(0).getMax_available_share_limit());
                DataManager.instance(mContext).setTourType(arrTourDetailsData.get(0).getTour_type());
                hideMuseumRelatedView();

                // A share limit of 0 hides the share menu item. The value must be integer text, or
                // parseInt throws and the catch skips the rest of the update.
                if (Integer.parseInt(arrTourDetailsData.get(0).getMax_available_share_limit()) == 0) {
                    isLimitReached = true;
                    invalidateOptionsMenu();
                    txtlbltourdetailSharing.setText("Limit reached");
                } else {
                    isLimitReached = false;
                    invalidateOptionsMenu();
                }

                Log.d(TAG, "setTourData: getIs_paid==>" + arrTourDetailsData.get(0).getIs_paid());
                // is_paid "1" puts the screen in its paid state. The "Start Tour" label set here
                // is what buyTheTour checks.
                if (arrTourDetailsData.get(0).getIs_paid().equalsIgnoreCase("1")) {
                    txtlblbtnTour.setText("Start Tour");
                    btnHavePromoCode.setVisibility(View.GONE);
                    isPurchased = true;
                    invalidateOptionsMenu();
                    llValidity_Sharelimit.setVisibility(View.VISIBLE);
                    Log.d(TAG, "setTourData: getExpiry_date==>" + arrTourDetailsData.get(0).getExpiry_date());
                    String diff_date = getDaysDifference(arrTourDetailsData.get(0).getExpiry_date());
                    txtlbltourdetailValidity.setText(diff_date);
                    offline(response, Tour_ID);

                    Log.d(TAG, "onTaskComplete: if  is Purchsed ==>" + isPurchased);

                    File file = new File(Utils.zipFolder, Tour_ID);
                    File outputFolder = new File(file, zipFileName);
                    Utils.checkFolderIsThere(outputFolder);
                    Log.d(TAG, "setTourData: oldFilename==>" + Utils.getZipFolderName(file));
                    Log.d(TAG, "setTourData: NewFilename==>" + zipFileName);

                    // The folder name found on disk is compared with the server's zipFileName. A
                    // match hides the button, a mismatch offers an update, and no folder offers a
                    // first download; both offers show zip_size formatted by StorageHelper.
                    String fileName = Utils.getZipFolderName(file);
                    if (fileName.length() > 0) {
                        if (fileName.equalsIgnoreCase(zipFileName)) {
                            btnDownload.setVisibility(View.GONE);
                        } else {
                            btnDownload.setVisibility(View.VISIBLE);
                            btnDownload.setEnabled(true);
                            long size = Long.parseLong(arrTourDetailsData.get(0).getZip_size());
                            String sss = "Update Available" + "(" + StorageHelper.formatFileSize(size) + ")";
                            btnDownload.setText(sss);

                        }
                    } else {
                        btnDownload.setVisibility(View.VISIBLE);
                        btnDownload.setEnabled(true);
                        long size = Long.parseLong(arrTourDetailsData.get(0).getZip_size());
                        String ss = "Download" + "(" + StorageHelper.formatFileSize(size) + ")";
                        btnDownload.setText(ss);
                    }

                    // Free tours override the validity and sharing text with "Forever" and
                    // "Unlimited".
                    if (arrTourDetailsData.get(0).getIs_free().equalsIgnoreCase("1")) {
                        txtlbltourdetailValidity.setText("Forever");
                        txtlbltourdetailSharing.setText("Unlimited");
                    }

                    for (int i = 0; i < arrTourDetailsData.get(0).getPoints().size(); i++) {
                        TourPoint point = arrTourDetailsData.get(0).getPoints().get(i);
                        Log.d(TAG, "setTourData:  point===>" + point.getPoint_id() + "radius == >" + point.getRadius());
                    }

                } else {
                    Final_Price = arrTourDetailsData.get(0).getTour_price();
                    String str = "Buy at ₹" + Final_Price;
                    txtlblbtnTour.setText(str);
                    btnHavePromoCode.setVisibility(View.VISIBLE);
                    isPurchased = false;
                    invalidateOptionsMenu();
                    llValidity_Sharelimit.setVisibility(View.GONE);
                    Log.d(TAG, "onTaskComplete: else  is Purchsed ==>" + isPurchased);
                    btnDownload.setVisibility(View.GONE);
                    // A price of "0" shows the login label. Pressing it leads to the login check,
                    // which sees Final_Price "0" and completes a free purchase.
                    if (arrTourDetailsData.get(0).getTour_price().equalsIgnoreCase("0")) {
                        txtlblbtnTour.setText(R.string.login_to_explore);
                        btnHavePromoCode.setVisibility(View.GONE);
                    }
                }


                Log.d(TAG, "setTourData: zipFileName=>" + zipFileName);
                // AsyncTaskRunner rechecks the last saved download, so the button reflects one
                // that is still running or has just finished.
                if (zipFileName != null) {
                    new AsyncTaskRunner().execute();
                }


            } else {
                if (tourDetailResponse.getAuth_failed().equalsIgnoreCase("1")) {
                    fun.LoginAlert(getResources().getString(R.string.app_name), "Would you like to login?");
                    btnHavePromoCode.setVisibility(View.GONE);
                    Intent intent = new Intent(TourDetails.this, LoginActivity.class);
                    startActivity(intent);
                }
                Utils.displayMessage(mContext, tourDetailResponse.getMessage());


            }
        } catch (Exception e) {
            Log.d(TAG, "setTourData: Exception" + e);
            e.printStackTrace();
        }


        // A QR link (my-tour) is handled once. Logged-out users get a login prompt and the screen
        // closes. Logged-in users go straight to the scanned point, except that the three tour ids
        // listed go through the device check (107) first. Clearing the intent data stops later
        // loads from repeating this.
        if (getIntent().getData() != null) {

            String userToken = DataManager.instance(mContext).getToken();

            if (getIntent().getData().getPath().contains("my-tour")) {
                if (userToken.length() == 0 || userToken.isEmpty()) {
                    Utils.deleteDirectory(Utils.mainfolder);
                    fun.LoginAlert(getResources().getString(R.string.app_name), "Would you like to login?");
                    finish();
                } else {
                    if (!Tour_ID.equals("997") && !Tour_ID.equals("1033") && !Tour_ID.equals("1044")) {
                        Intent intent = new Intent(mContext, TourResumeOptionsNumber.class);
                        intent.putExtra("tour_data", arrTourDetailsData);
                        intent.putExtra("point_id", qrPointId);
                        startActivity(intent);
                    } else {
                        checkDevice(Tour_ID);
                    }

                }

                getIntent().setData(null);
            }
        }

        // The join runs one second later, and gotoJoinViaDeeplink then needs the socket connected.
        // The flag and the data extra are cleared so the join happens only once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFromDeeplinkOrNotificationTourDetail) {
                    isFromDeeplinkOrNotificationTourDetail = false;
                    gotoJoinViaDeeplink();

                    if (getIntent().hasExtra("data")) {
                        getIntent().removeExtra("data");
                    }
                }
            }
        }, 1000);

    }

    /**
     * Queues the zip with DownloadManager over Wi-Fi or mobile data, not while roaming, to the
     * file Utils.getFilePath resolves, with a completion notification. The returned id and this
     * tour's id go into DataManager, so the completion check can tell this download and tour apart
     * from others.
     */
    public void downloadFile(String url, String file_name, String tourname) {

        Uri uri = Uri.fromFile(Utils.getFilePath(file_name, mContext));
        Log.d(TAG, "downloadFile: fromFile==>" + uri);
        Log.d(TAG, "downloadFile: zipfile==>" + url);
        Uri tempUri = Uri.parse(url);

        DownloadManager.Request request = new DownloadManager.Request(tempUri);
        request
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle(tourname)
                .setDestinationUri(uri);

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadId = mgr.enqueue(request);

        DataManager.instance(mContext).setDownloadID(downloadId);
        DataManager.instance(mContext).setTourID(Tour_ID);
        Log.d(TAG, "downloadFile: enqueue==>" + downloadId);
    }

    /**
     * Extracts path+zipname, streaming each entry through a 4 KB buffer. Returns true after the
     * last entry, or false on any IOException after closing whatever streams are open.
     */
    private boolean unpackZip(String path, String zipname, File folder) {
        InputStream is;
        ZipInputStream zis = null;
        FileOutputStream fout = null;
        try {
            String filename;
            is = new FileInputStream(path + zipname);
            zis = new ZipInputStream(
                    new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024 * 4];
            int count;

            while ((ze = zis.getNextEntry()) != null) {
                filename = ze.getName();

                // Need to create directories if not exists, or
                // it will generate an Exception...
                if (ze.isDirectory()) {
                    // Directory entries are resolved and checked against path, not against folder.
                    File fmd = new File(path + filename);
                    if (!isInsideFolder(new File(path), fmd)) {
                        zis.closeEntry();
                        continue;
                    }
                    fmd.mkdirs();
                    continue;
                }

                // File entries go into folder. isInsideFolder skips any name that would resolve
                // outside it, such as one containing "../".
                File checkfile = new File(folder, filename);
                if (!isInsideFolder(folder, checkfile)) {
                    zis.closeEntry();
                    continue;
                }
                if (!checkfile.exists()) {
                    checkfile.createNewFile();
                }

                // Each entry is copied completely before the next. fout is declared at method
                // level so the catch can close a half-written file.
                fout = new FileOutputStream(checkfile);

                while ((count = zis.read(buffer)) != -1) {
                    fout.write(buffer, 0, count);
                }

                fout.close();
                zis.closeEntry();
            }

            zis.close();
            return true;


        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (fout != null) {
                    fout.close();
                }
                if (zis != null) {
                    zis.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first. For example, base
     * /a/b and target /a/b/../c resolve to /a/b and /a/c, which fails. Requiring the separator
     * after the base keeps /a/bc from passing as inside /a/b.
     */
    private static boolean isInsideFolder(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    /**
     * Unpacks the downloaded zip into zipFolder/<tour id>/<zipFileName>. When the folder check
     * returns false and the folder already exists, extraction is skipped.
     */
    public void extractZip() {
        String path = this.getExternalFilesDir(null).getAbsolutePath() + "/.salarjung/";
        File tourFolder = new File(Utils.zipFolder, Tour_ID);
        Utils.checkMainFolder(tourFolder);
        File folder = new File(tourFolder, zipFileName);
        if (Utils.checkMainFolder(folder)) {
            boolean b = unpackZip(path, zipFileName + ".zip", folder);
            Log.d(TAG, "onReceive: if unZip==>" + b);
        } else {
            if (!folder.exists()) {
                //if no folder is there

                boolean b = unpackZip(path, zipFileName + ".zip", folder);
                Log.d(TAG, "onReceive: else unZip==>" + b);
            } else {

                Log.d(TAG, "extractZip: folder is there");
            }
        }

    }


    /**
     * Reads the saved download's status on a worker thread, then updates the download button on
     * the main thread. Only running and successful downloads change anything; pending, paused and
     * failed ones leave the screen as it is.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return checkDownloadStatus();
        }

        @Override
        protected void onPostExecute(String result) {
            // An empty result means DownloadManager has no row for the saved id.
            if (result.length() > 0) {
                String[] arrStatus = result.split("-");
                int status = Integer.parseInt(arrStatus[0]);
                int reason = Integer.parseInt(arrStatus[1]);

                switch (status) {
                    case DownloadManager.STATUS_FAILED:
                        switch (reason) {
                            case DownloadManager.ERROR_CANNOT_RESUME:
                                break;
                            case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                                break;

                            case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                                break;

                            case DownloadManager.ERROR_FILE_ERROR:
                                break;
                            case DownloadManager.ERROR_HTTP_DATA_ERROR:
                                break;

                            case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                                break;

                            case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                                break;
                            case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                                break;
                        }

                        break;
                    case DownloadManager.STATUS_PAUSED:
                        switch (reason) {
                            case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                                break;
                            case DownloadManager.PAUSED_UNKNOWN:
                                break;
                            case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                                break;
                            case DownloadManager.PAUSED_WAITING_TO_RETRY:
                                break;
                        }

                        break;
                    case DownloadManager.STATUS_PENDING:

                        break;
                    case DownloadManager.STATUS_RUNNING:

                        try {
                            // A running download hides the download button.
                            btnDownload.setVisibility(View.GONE);
                            if (DataManager.instance(mContext).getTourID().equalsIgnoreCase(Tour_ID)) {
                                btnDownload.setEnabled(false);
                                btnDownload.setText("Downloading...");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                    case DownloadManager.STATUS_SUCCESSFUL:

                        Log.d(TAG, "CheckDwnloadStatus: File Downloaded");

                        try {
                            Log.d(TAG, "onPostExecute: tour_ID===>" + DataManager.instance(mContext).getTourID());
                            Log.d(TAG, "onPostExecute: globaltour_ID===>" + Tour_ID);
                            // A different stored tour id means the finished download belongs to
                            // another tour, so this tour's button returns to its Download state.
                            if (DataManager.instance(mContext).getTourID().equalsIgnoreCase(Tour_ID)) {
                                File file = new File(Utils.zipFolder, Tour_ID);
                                String fileName = Utils.getZipFolderName(file);
                                if (fileName.length() > 0) {
                                    if (fileName.equalsIgnoreCase(zipFileName)) {
                                        btnDownload.setVisibility(View.GONE);
                                        btnDownload.setEnabled(false);
                                    } else {
                                        btnDownload.setVisibility(View.VISIBLE);
                                        btnDownload.setEnabled(true);
                                        long size = Long.parseLong(arrTourDetailsData.get(0).getZip_size());
                                        String sss = "Update Available" + "(" + StorageHelper.formatFileSize(size) + ")";
                                        btnDownload.setText(sss);
                                    }
                                }
                            } else {
                                btnDownload.setVisibility(View.VISIBLE);
                                btnDownload.setEnabled(true);
                                long size = Long.parseLong(arrTourDetailsData.get(0).getZip_size());
                                String ss = "Download" + "(" + StorageHelper.formatFileSize(size) + ")";
                                btnDownload.setText(ss);
                            }
                            // Extraction starts whichever tour the download belonged to, and
                            // BackTask looks for the zip named by this screen's zipFileName.
                            BackTask myTask = new BackTask();
                            myTask.execute();
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                        break;

                }

            } else {
                Log.d(TAG, "onPostExecute: else");
            }


        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }
    }

    /**
     * Extracts the current zip in the background, then on the main thread deletes it and hides the
     * download button. Both steps look for zipFolder/<zipFileName>.zip and do nothing when it is
     * absent.
     */
    private class BackTask extends AsyncTask<String, String, Void> {

        @Override
        protected void onPreExecute() {
            Log.d(TAG, "onPreExecute: BackTask");
        }

        @Override
        protected Void doInBackground(String... arg0) {
            try {

                File zip_file = new File(Utils.zipFolder, zipFileName + ".zip");
                if (zip_file.exists()) {
                    extractZip();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                Log.d(TAG, "onPostExecute: Extract competed==>");

                File zip_file = new File(Utils.zipFolder, zipFileName + ".zip");
                Log.d(TAG, "onPostExecute: backtask");
                if (zip_file.exists()) {
                    Utils.deleteDirectory(zip_file);
                    btnDownload.setVisibility(View.GONE);
                    Log.d(TAG, "onPostExecute: zip is deleted==>");

                }
                Log.d(TAG, "onPostExecute: backtask 11 s");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds the promo dialog and keeps its views in fields, so the 105 reply can close it or show
     * an error in it. Apply resets the request code to 105, so a code entered here never takes the
     * ticket path. An empty field shows a prompt, and an offline tap does nothing.
     */
    public void showpromoCode() {

        View promocodeLayout = LayoutInflater.from(mContext).inflate(
                R.layout.promocode_dialog, null);


        edtPromoCode = promocodeLayout.findViewById(R.id.edtPromoCode);
        txtApplyPromoCode = promocodeLayout.findViewById(R.id.txtlblApplyPromoCode);
        txtEnterPromoCode = promocodeLayout.findViewById(R.id.txtlblEnterPromoCode);
        txtApplyCode = promocodeLayout.findViewById(R.id.txtlblApply);
        txtlblValidation = promocodeLayout.findViewById(R.id.txtlblValidation);

        txtApplyPromoCode.setTypeface(SplashActivity.Lato_Bold);
        txtApplyCode.setTypeface(SplashActivity.Lato_Bold);
        txtEnterPromoCode.setTypeface(SplashActivity.Lato_Regular);
        txtlblValidation.setTypeface(SplashActivity.Lato_Regular);
        edtPromoCode.setTypeface(SplashActivity.Lato_Regular);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                mContext);
        alertDialogBuilder.setView(promocodeLayout);
        alertDialog = alertDialogBuilder.create();

        txtApplyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                promocodeApiCode = 105;
                if (Utils.isInternetAvailable(mContext)) {

                    if (edtPromoCode.getText().toString().length() > 0) {

                        checkPromoCode(edtPromoCode.getText().toString(), Tour_ID);
                    } else {
                        Utils.displayMessage(mContext, "Please enter promocode");
                    }
                }

            }
        });
        alertDialog.show();

        Utils.setDialogThemeColor(alertDialog);
    }

    /**
     * Asks the server whether the stored session is valid, sending no parameters. The code picks
     * the follow-up: 103 continues to purchase and 106 to joining.
     */
    public void checkLogin(int checkLoginCode) {
        try {

            params = new HashMap<>();
            listener.makeStringRequestWithHeader("https://www.tourguide.example/multitenant/api/web/v5/user/checklogin", params, checkLoginCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a valid session, this flags the pending join and reloads the details, whose handler joins
     * one second later. auth_failed "1" shows the message and opens LoginActivity; other failures
     * stay silent.
     */
    public void verifyCheckLoginForJoinTour(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                isFromDeeplinkOrNotificationTourDetail = true;
                getTourDetails();
            } else {
                if (jsonObject.getString("auth_failed").equalsIgnoreCase("1")) {
                    Utils.displayMessage(mContext, jsonObject.getString("message"));
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a valid login check, a final price of "0" buys the tour for free. Otherwise payment
     * needs a verified phone: unverified users in country IN verify first (result 555), others are
     * asked about their number through dialogClick, and verified users go straight to PayU.
     */
    public void verifyCheckLogin(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                // A null price becomes "", which does not equal "0" and so leads to payment.
                if (Final_Price == null) {
                    Final_Price = "";
                }
                if (Final_Price.equalsIgnoreCase("0")) {

                    try {
                        txnid = "";
                        status = "success";
                        amount = "0";

                        if (Utils.isInternetAvailable(mContext)) {
                            BuyTour(Tour_ID, status, txnid);
                        } else {
                            Utils.displayInternetConnectionMessage(mContext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    if (!DataManager.instance(mContext).getPhoneVerifiedStatus()) {
                        if (DataManager.instance(mContext).getCountryCode().equals("IN")) {
                            Intent intent = new Intent(this, PaymentOtpActivity.class);
                            intent.putExtra("key_object_1", true);
                            startActivityForResult(intent, 555);
                        } else {
                            Utils.showPhoneChangeAlert(this, getString(R.string.alert_foreign_number), getString(R.string.lbl_yes), getString(R.string.lbl_no), dialogClick);
                        }
                    } else {
                        setPayUData(arrTourDetailsData.get(0).getTour_name(), Final_Price, DataManager.instance(mContext).getUserEmail(), DataManager.instance(mContext).getName());
                    }
                }
            } else {
                if (jsonObject.getString("auth_failed").equalsIgnoreCase("1")) {
                    Utils.displayMessage(mContext, jsonObject.getString("message"));
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initPermissionDialog() {}

    /**
     * As host, this first emits a room close for currentRoomId. It then detaches every listener
     * connectSocket attached, closes the socket, asks DemoApplication to disconnect, close and
     * clear its socket, and resets the role. Failures are logged.
     */
    public void disconnectSocket() {
        try {
            if (UserType.equals(Constants.USER_ROLE_HOST)) {
                mSocket.emit(SocketEventKeys.ROOM_CLOSE, makeJsonForCloseRoom());
            }
            mSocket.off(Socket.EVENT_CONNECT, onConnect);
            mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
            mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
            mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeOut);
            mSocket.off(Socket.EVENT_RECONNECT, onReconnectEvent);
            mSocket.off(Socket.EVENT_RECONNECT_ERROR, onReconnectErrorEvent);
            mSocket.off(SocketEventKeys.ROOM_CREATED, onRoomCreated);
            mSocket.disconnect();
            mSocket.close();
            mSocket = null;
            DemoApplication application = (DemoApplication) getApplication();
            application.socketDisConnect();
            application.socketClose();
            application.clearSocket();
            UserType = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopPlayer() {

    }

    /**
     * The single unregisterReceiver removes both of downloadReceiver's filters. The socket is torn
     * down after super.onDestroy, and the finish-by-host receiver is unregistered only if it was
     * created.
     */
    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(downloadReceiver);

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        disconnectSocket();
        if (finishByHostReceiver != null) {
            unregisterReceiver(finishByHostReceiver);
        }
    }


    /**
     * Reports a tour start. The reply (104) goes to parseAnalyticId, which stores the returned
     * analytics id.
     */
    public void tourAnalytics() {

        try {
            params = new HashMap<>();
            params.put("tour_id", Tour_ID);
            params.put("device", "android");

            listener.makeStringRequestWithHeader("https://www.tourguide.example/multitenant/api/web/v5/user/touranalytics", params, 104);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks a code for a tour on the Android platform. The reply code comes from
     * promocodeApiCode, so callers set it first: 105 from the promo dialog, 108 from the ticket
     * dialog.
     */
    public void checkPromoCode(String promoCode, String TourId) {

        try {
            listener = new RequestListener(mContext);
            params = new HashMap<>();
            params.put("tour_id", TourId);
            params.put("pmc_code", promoCode);
            params.put("pmcgn_platform", "Android");
            listener.makeStringRequestWithHeader("https://www.tourguide.example/multitenant/api/web/v5/promo/check", params, promocodeApiCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers hosting or joining a synced tour. Hosting emits a create-room request, whose reply
     * arrives in onRoomCreated. Joining sets the user role and opens JoinTourActivity with the
     * tour and the current coordinates. Both need a connected socket.
     */
    public void openSyncTourOptionDialog() {

        String[] items = {getString(R.string.lbl_host_tour), getString(R.string.lbl_join_tour)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.lbl_sync_tour));
        builder.setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });

        builder.setItems(items, new DialogInterface.OnClickListener()

        {
            public void onClick(DialogInterface dialog, int item) {
                if (mSocket.connected()) {
                    if (item == 0) {

                        mSocket.emit(SocketEventKeys.MAKE_NEW_ROOM, makeJsonForCreateRoom());

                    } else if (item == 1) {

                        UserType = Constants.USER_ROLE_USER;

                        Intent intent = new Intent(TourDetails.this, JoinTourActivity.class);
                        intent.putExtra("tour_id", Tour_ID);
                        intent.putExtra("latitude", String.valueOf(latitude));
                        intent.putExtra("longitude", String.valueOf(longitude));

                        intent.putExtra("tour_data", arrTourDetailsData.get(0));
                        startActivity(intent);
                    }
                } else {
                    Utils.displayMessage(mContext, getString(R.string.message_socket_connect_failed));
                }
            }

        });
              builder.show();


    }

    /**
     * Asks DemoApplication to set up its shared socket, then keeps a reference to it.
     * connectSocket must run after this.
     */
    public void initSocket() {

        ((DemoApplication) getApplication()).initSocket();
        DemoApplication application = (DemoApplication) getApplication();
        mSocket = application.getSocket();

    }

    /**
     * Attaches the listeners that disconnectSocket later removes, then connects.
     */
    public void connectSocket() {
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeOut);
        mSocket.on(Socket.EVENT_RECONNECT, onReconnectEvent);
        mSocket.on(Socket.EVENT_RECONNECT_ERROR, onReconnectErrorEvent);
        mSocket.on(SocketEventKeys.ROOM_CREATED, onRoomCreated);
        mSocket.connect();

    }

    /**
     * Builds the room request from the host's last known coordinates (0.0 before any fix), tour id
     * and name, user id and name, the host role and a fixed tenant id. On a JSON error an empty
     * object is returned.
     */
    public JSONObject makeJsonForCreateRoom() {
        try {
            JSONObject jsonCreateRoom = new JSONObject();
            jsonCreateRoom.put(Constants.LAT, String.valueOf(latitude));
            jsonCreateRoom.put(Constants.LNG, String.valueOf(longitude));
            jsonCreateRoom.put(Constants.TOUR_ID, Tour_ID);
            jsonCreateRoom.put(Constants.USER_ID, DataManager.instance(mContext).getUserId());
            jsonCreateRoom.put(Constants.TOUR_NAME, tourName);
            jsonCreateRoom.put(Constants.USER_ROLE, Constants.USER_ROLE_HOST);
            jsonCreateRoom.put(Constants.CREATED_BY, DataManager.instance(mContext).getName());
            jsonCreateRoom.put(Constants.TENANT_ID, "58");
            return jsonCreateRoom;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Close request carrying only the room id; it is empty if no room was created.
     */
    public JSONObject makeJsonForCloseRoom() {
        try {
            JSONObject jsonCloseRoom = new JSONObject();
            jsonCloseRoom.put(Constants.ROOM_ID, currentRoomId);

            return jsonCloseRoom;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Closes this screen when ACTION_FINISH_BY_HOST is broadcast. downloadReceiver also listens
     * for that action, so either one can finish it.
     */
    public void setFinishByHostReceiver() {
        try {
            finishByHostReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action.equals("ACTION_FINISH_BY_HOST")) {
                        finish();
                    }

                }
            };
            registerReceiver(finishByHostReceiver, new IntentFilter("ACTION_FINISH_BY_HOST"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A path such as "/a/B" splits into ["", "a", "B"], so index 2 is the second segment. That
     * segment is decoded, and the third '&' field of the result is the tour id. Any missing part
     * is caught and "" is returned.
     */
    public String getTourIdFromLink(String link) {

        String tour_id = "";
        try {
            String Id = link.split("/")[2];
            String IdDecode = Utils.decodeBase64(Id);
            tour_id = IdDecode.split("&")[2];
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e(TAG, "final tour id---> " + tour_id);
        return tour_id;
    }

    /**
     * Takes the third path segment and decodes it; field 1 is the tour id and field 2 the room id.
     * A missing room field keeps the tour id, and an undecodable segment returns "".
     */
    public String getTourIdFromSync(String link) {

        String tour_id = "";
        try {
            String Id = link.split("/")[3];
            String IdDecode = Utils.decodeBase64(Id);
            tour_id = IdDecode.split("&")[1];
            deepLinkRoomId = IdDecode.split("&")[2];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tour_id;
    }

    /**
     * Called once from onCreate. For a join link it starts the login check (106), which leads to
     * loading the details and then joining.
     */
    public void processOfJoinViaDeeplinking() {
        try {
            Intent intent = getIntent();
            Uri data = intent.getData();
            if (data != null) {
                String path = data.getPath();
                if (path != null) {
                    if (path.contains("join")) {
                        if (Utils.isInternetAvailable(mContext)) {
                            checkLogin(106);
                        } else {
                            Utils.displayInternetConnectionMessage(mContext);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins only a purchased tour with a connected socket. It passes the tour, its name, the
     * current coordinates, and the room id from the link or notification to JoinTourActivity.
     */
    public void gotoJoinViaDeeplink() {
        if (isPurchased) {
            Log.e(TAG, "mSocket.connected()===>");
            if (mSocket.connected()) {
                UserType = Constants.USER_ROLE_USER;
                Intent intent = new Intent(TourDetails.this, JoinTourActivity.class);
                intent.putExtra("tour_id", Tour_ID);
                intent.putExtra("latitude", String.valueOf(latitude));
                intent.putExtra("longitude", String.valueOf(longitude));

                intent.putExtra("tour_data", arrTourDetailsData.get(0));
                intent.putExtra("tour_name", arrTourDetailsData.get(0).getTour_name());
                intent.putExtra(Constants.ROOM_ID, deepLinkRoomId);
                startActivity(intent);
            } else {
                Utils.displayMessage(mContext, getString(R.string.message_socket_connect_failed));
            }
        } else {
            Utils.displayMessage(mContext, getString(R.string.message_tour_not_purchased));
        }
    }

    /**
     * The payload JSON must hold the room id and tour_id. If the room key is missing, neither
     * field is set.
     */
    public void parseNotificationData(String data) {
        try {

            JSONObject jsonObject = new JSONObject(data);
            deepLinkRoomId = jsonObject.getString(Constants.ROOM_ID);
            Tour_ID = jsonObject.getString("tour_id");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Museum tours hide the distance row and the map along with their separators; every other type
     * shows them. The type comes from DataManager, so onResume's call uses the previous load's
     * type until setTourData stores the new one.
     */
    private void hideMuseumRelatedView() {
        if ("Museum".toLowerCase().equalsIgnoreCase(DataManager.instance(mContext).getTourType().toLowerCase())) {
            layoutDistance.setVisibility(View.GONE);
            seperatorDistance.setVisibility(View.GONE);
            layoutMap.setVisibility(View.GONE);
            seperatorMap.setVisibility(View.GONE);
        } else {
            layoutDistance.setVisibility(View.VISIBLE);
            seperatorDistance.setVisibility(View.VISIBLE);
            layoutMap.setVisibility(View.VISIBLE);
            seperatorMap.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the object stored in internal storage under the tour id followed by "hoi". I/O and
     * class-loading errors count as no progress.
     */
    public boolean isTourProgressAvailable() {
        boolean isInProgress = false;
        try {
            isInProgress = (Boolean) InternalStorage.readObject(mContext, arrTourDetailsData.get(0).getTour_id() + "hoi");


        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return isInProgress;
    }

    /**
     * Stores the anlytics_id from the data object of the reply; a malformed reply is logged and
     * nothing is stored.
     */
    public void parseAnalyticId(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            String analyticsId = dataObject.getString("anlytics_id");

            DataManager.instance(this).setAnalyticId(analyticsId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the tour id from the fifth path segment and the point id from the sixth;
     * "/a/b/c/d/T/P" gives T and P. A shorter path throws, and onResume's catch handles it.
     */
    public String getDataFromQrLink(String link) {

        String tour_id = "";
        if (link != null) {
            tour_id = link.split("/")[5];
            qrPointId = link.split("/")[6];
        }
        return tour_id;
    }

    /**
     * Sends the tour, user and device ids to the device-check endpoint. The reply (107) decides
     * between opening the tour and asking for a ticket code.
     */
    public void checkDevice(String tour_id) {

        try {
            listener = new RequestListener(TourDetails.this);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("tour_id", tour_id);
            hashMap.put("user_id", DataManager.instance(mContext).getUserId());
            hashMap.put("device_id", Utils.getDevieId(mContext));
            hashMap.put("device", "android");

            listener.makeStringRequestWithHeader("https://www.tourguide.example/multitenant/api/web/v7/tourlocation/check-device", hashMap, 107);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
