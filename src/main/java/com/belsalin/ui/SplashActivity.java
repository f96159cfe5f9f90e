/*
 * Runs the launch screen: on create it loads shared typefaces and fetches tenant branding over
 * Volley, or applies the stored theme color when offline. It also logs an app-activate event and
 * signing key hashes, and stores the Firebase instance ID token. Two seconds after each resume it
 * checks the app version. Online this goes through RequestListener with key 101. Offline it compares
 * against the terminated version saved earlier in DataManager. The result routes to a force-update
 * screen, a deprecation dialog, or proceedToApp, which picks the tutorial, a notification target
 * or the main drawer and then finishes this activity.
 */
package com.belsalin.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.belsalin.R;
import com.belsalin.api.APITaskListener;
import com.belsalin.api.RequestListener;
import com.belsalin.databinding.ActivitySplashBinding;
import com.belsalin.model.TenantResponse;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.ThemeChanger;
import com.belsalin.utils.Utils;

import io.fabric.sdk.android.Fabric;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements APITaskListener {
    /**
     * These typefaces are static and only loaded in init, and other screens read them, such as the
     * tutorial's button. Those screens therefore rely on this activity having run first in the
     * same process.
     */
    public static Typeface Lato_Regular;
    public static Typeface Lato_Semibold;
    public static Typeface Lato_Bold;
    public static Typeface Aller_Bold;
    Context mContext;
    Function fun;

    ActivitySplashBinding binding;
    private RequestListener listener;
    HashMap<String, String> params;
    SharedPreferences prefs;
    boolean keepmeLogIn;
    /**
     * version holds this install's versionName, filled by checkDeviceVersion. terminatedVersion
     * holds the version the server last reported as terminated, saved in onTaskComplete and read
     * back in init.
     */
    String version, terminatedVersion;
    AppEventsLogger appEventsLogger;
    LinearLayout llPoweredBy;
    Handler versionCheckHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        // requestWindowFeature must come before the content view is set, and the binding call
        // below sets it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setThemeBackgroundColor(SplashActivity.this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);


        init();
        // Registration completes asynchronously and its token is stored for login and register to
        // send, so nothing in the startup flow waits on it.
        registerFirebaseToken();
    }


    public void init() {
        mContext = SplashActivity.this;
        Utils.setPrimaryColor(this);
        fun = new Function(mContext);


        Lato_Regular = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        Lato_Semibold = Typeface.createFromAsset(getAssets(), "fonts/LatoSemibold.ttf");
        Lato_Bold = Typeface.createFromAsset(getAssets(), "fonts/Lato-Bold.ttf");
        Aller_Bold = Typeface.createFromAsset(getAssets(), "fonts/Aller-Bold.ttf");

        llPoweredBy = findViewById(R.id.llPoweredBy);
        // Online, the theme changes later when the branding reply arrives. Offline, the last
        // stored color is applied right away and a connection message is shown.
        if (Utils.isInternetAvailable(mContext)) {
            getBranding();
        } else {
            try {
                // The stored color is the decimal text of a packed ARGB int, written here or by
                // the branding reply, so Integer.parseInt below turns it back into a color. A null
                // or empty value first gets the fixed fallback.
                if (DataManager.instance(SplashActivity.this).getThemeColor() == null ||
                        DataManager.instance(SplashActivity.this).getThemeColor().isEmpty()) {
                    DataManager.instance(SplashActivity.this).setThemeColor(String.valueOf(Color.parseColor("#008585")));
                }
                ThemeChanger.getInstance().setColor(Integer.parseInt(DataManager.instance(SplashActivity.this).getThemeColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Utils.displayInternetConnectionMessage(mContext);
        }
        // Both version values must be set before onResume's delayed checkVersion compares them,
        // which holds because onCreate runs before onResume.
        checkDeviceVersion();
        terminatedVersion = DataManager.instance(mContext).getPREF_APPVERSION();

        appEventsLogger = AppEventsLogger.newLogger(this);
        appEventsLogger.logEvent("fb_mobile_activate_app");

        Intent appLinkIntent = getIntent();
        String appLinkAction = appLinkIntent.getAction();
        Uri appLinkData = appLinkIntent.getData();
        // The deferred app-link result is only logged. It plays no part in where proceedToApp
        // navigates.
        AppLinkData.fetchDeferredAppLinkData(this,
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                        Log.d("myTAG", "onDeferredAppLinkDataFetched() returned: " + (appLinkData == null ? "null" : appLinkData.toString()));
                    }
                });


        // Logs a Base64 SHA digest of each signing certificate of the package. A lookup or digest
        // failure is ignored because nothing else reads these values.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.belsalin",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {
        }
        llPoweredBy.setVisibility(View.VISIBLE);
        binding.mainLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.default_primary_color));
    }

    /**
     * The request uses key 102 only as a parameter. Its reply is handled by the inline listeners
     * below, never by onTaskComplete.
     */
    private void getBranding() {
        makeStringRequestWithOnlyHeader("https://www.tourguide.example/multitenant/api/web/v5/login/getbranding", 102);
    }


    /**
     * Sends a POST with a header and no body. Success and failure are both handled inside this
     * request rather than through APITaskListener.
     */
    private void makeStringRequestWithOnlyHeader(String url, final int apikey) {
        Log.d("SPLASHTAG","url"+url);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                fun.hideProgressDialog();
                Log.e("SPLASH", "response "+response);

                // An empty body does nothing. A non-success status shows the server's message. A
                // parse error or a missing field is caught and leaves the theme unchanged.
                if (!response.isEmpty()) {
                    try {
                        TenantResponse tenantResponse = new Gson().fromJson(response, TenantResponse.class);
                        if (tenantResponse.getStatus().equalsIgnoreCase("success")) {
                            Log.d("SUCCESS", "@@@" + tenantResponse.getData());

                            // The brand color is applied at once and also stored as decimal ARGB
                            // text, the form init's offline path parses back on a later launch.
                            ThemeChanger.getInstance().setColor(Color.parseColor(tenantResponse.getData().getBrand_color()));
                            DataManager.instance(SplashActivity.this).setThemeColor(String.valueOf(Color.parseColor(tenantResponse.getData().getBrand_color())));
                            // About and FAQ page content are kept in static Utils fields for use
                            // outside this screen.
                            Utils.About_us = tenantResponse.getData().getPages().getAbout_us().toString();
                            Utils.FAQ = tenantResponse.getData().getPages().getFaq().toString();

                        } else {

                            Utils.displayMessage(mContext, tenantResponse.getMessage());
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

                // Errors are only logged by type. Navigation does not wait on branding, because
                // checkVersion drives it from onResume.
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
                Map<String, String> params = new HashMap<>();

                // Every branding request carries this fixed tenant_id header value.
                params.put("tenant_id", "58");

                Log.d("SPLASH", "HEADER "+params);

                return params;
            }
        };

        // A 40-second timeout with zero retries means one slow reply fails after 40 s. The 1.0
        // backoff multiplier has no effect when there are no retries.
        int socketTimeout = 40000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        // Caching is off, so each launch asks the server for branding again.
        strReq.setShouldCache(false);
        strReq.setRetryPolicy(policy);

        // A new request queue is created on every call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(SplashActivity.this);
        requestQueue.add(strReq);
    }



    public void proceedToApp() {
        Intent intent = null;
        // First-time users get the tutorial with isFromSplash "1" and isFromHelp "0". That
        // tutorial shows the before-login images, and its Get Started button clears the first-time
        // flag, so later launches skip it.
        if (DataManager.instance(mContext).isFirstTimeUser()) {
            intent = new Intent(mContext, TutorialBeforeLogin.class);
            intent.putExtra("isFromSplash", "1");
            intent.putExtra("isFromHelp", "0");

        } else {
            // The key_object_1 extra marks a launch from a notification, and notification_type
            // then picks the target. "tour" and "Invite" open TourDetails with tour_id or data
            // respectively, and "package" opens the drawer. A plain launch opens the drawer.
            if (getIntent().hasExtra("key_object_1")) {
                String strNotifyType = getIntent().getExtras().getString("notification_type");
                if (strNotifyType.equals("tour")) {
                    String strTourID = getIntent().getExtras().getString("tour_id");
                    intent = new Intent(SplashActivity.this, TourDetails.class);
                    intent.putExtra("key_object_1", "from_notification");
                    intent.putExtra("tour_id", strTourID);
                } else if (strNotifyType.equals("package")) {
                    intent = new Intent(SplashActivity.this, NavigationDrawerActivity.class);
                    intent.putExtra("notification_type", strNotifyType);
                    intent.putExtra("key_object_1", "from_notification");
                } else if (strNotifyType.equalsIgnoreCase("Invite")) {
                    String strLink = getIntent().getExtras().getString("data");
                    intent = new Intent(SplashActivity.this, TourDetails.class);
                    intent.putExtra("key_object_1", "from_notification");
                    intent.putExtra("data", strLink);
                }
            } else {

                intent = new Intent(mContext, NavigationDrawerActivity.class);
            }
        }
        startActivity(intent);
        // Finishing removes the splash, so Back from the next screen does not return here.
        finish();
    }


    /**
     * Reads the installed package's versionName. If the lookup fails, version keeps its previous
     * value.
     */
    public void checkDeviceVersion() {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Online, the decision moves to onTaskComplete. Offline, a stored terminated version equal to
     * the installed one forces the update screen, while any other value, or none stored, proceeds.
     * For example, stored "2.1" with installed "2.1" opens ForceUpdateActivity, and installed
     * "2.2" proceeds.
     */
    private void checkVersion() {
        if (Utils.isInternetAvailable(mContext)) {
            getUserVersionFromAPI();
        } else {
            Log.d("TAG", "checkVersion: currentVersion" + version);
            Log.d("TAG", "checkVersion: terminatedVersion" + terminatedVersion);
            if (terminatedVersion.length() > 0) {

                if (version.equals(terminatedVersion)) {
                    Intent intent = new Intent(mContext, ForceUpdateActivity.class);
                    // CLEAR_TOP with NEW_TASK plus finish leaves the update screen without the
                    // splash beneath it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    proceedToApp();
                }
            } else {
                proceedToApp();
            }
        }
    }

    /**
     * Posts the installed version and device type under key 101, the key onTaskComplete checks
     * for. Exceptions while building the request are only printed.
     */
    public void getUserVersionFromAPI() {
        try {
            listener = new RequestListener(this);
            params = new HashMap<>();

            params.put("appversion", version);
            params.put("device_type", "Android");
            listener.makeStringRequestWithHeader("https://www.tourguide.example/multitenant/api/web/v5/user/appversioncheck", params, 101);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTaskComplete(String response, int apikey) {

        // Only key 101, the version check, is handled here.
        if (apikey == 101) {
            try {
                Log.d("TAG", "onTaskComplete: response==>" + response);
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                String message = jsonObject.getString("message");
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                String is_terminated = jsonObjectData.getString("is_terminated");
                String is_deprecated = jsonObjectData.getString("is_deprecated");
                String is_terminatedMessage = jsonObjectData.getString("message");
                String appversion = jsonObjectData.getString("appversion");
                // The server's message is stored in DataManager before branching, whatever the
                // outcome.
                DataManager.instance(mContext).setIsTerminatedMessage(is_terminatedMessage);

                // The terminated flag is checked before deprecated, so with both set to "1" the
                // update is forced. Storing the reported appversion lets checkVersion's offline
                // path force the update on later launches too. Only a reply with neither flag
                // reaches proceedToApp directly.
                if (is_terminated.equalsIgnoreCase("1")) {
                    DataManager.instance(mContext).setPREF_APPVERSION(appversion);

                    Intent intent = new Intent(mContext, ForceUpdateActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else if (is_deprecated.equalsIgnoreCase("1")) {
                    versionDeprecatedDialog(is_terminatedMessage);
                } else {
                    proceedToApp();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The check runs two seconds after every resume; onPause cancels one not yet run, so
        // returning to this screen schedules it once again.
        versionCheckHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkVersion();
            }
        }, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        versionCheckHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The dialog cannot be dismissed without a choice. Update opens the store and leaves this
     * screen in place. Later continues through proceedToApp.
     */
    private void versionDeprecatedDialog(String message) {


        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        dialog.dismiss();
                        Utils.openPlayStore(mContext);

                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        dialog.dismiss();
                        proceedToApp();

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        // The theme color is applied after show, once the dialog's buttons exist.
        Utils.setDialogThemeColor(alert);

    }


    public void registerFirebaseToken() {
        // A failed task is logged with its exception and a successful one stores the token, so
        // startup does not depend on either.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "getInstanceId failed", task.getException());
                            return;
                        }

                        DataManager.instance(mContext).setFCMToken(task.getResult().getToken());
                        // The token itself is not written to the log
                        Log.w("TAG", "token generated");
                    }
                });
    }
}
