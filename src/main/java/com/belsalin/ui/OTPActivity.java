/*
 * Verifies the user's phone number with a one-time code. onCreate inflates the layout, init wires
 * the code field, the verify button and a broadcast receiver that fills the code in, and resendOTP
 * then asks the server to generate a code for the stored phone number. Both server calls go
 * through RequestListener with this activity as the APITaskListener, tagged 101 for generation and
 * 102 for verification, and onTaskComplete branches on that tag. A successful verification stores
 * the returned profile and token, marks the phone verified and registration done, and closes the
 * screen.
 */
package com.belsalin.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.belsalin.R;
import com.belsalin.api.APITaskListener;
import com.belsalin.api.RequestListener;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Handles its own verify-button clicks and receives the server replies for both requests.
 */
public class OTPActivity extends BaseActivity implements View.OnClickListener,
        APITaskListener {

    Context mContext;
    LinearLayout mainLayout;
    EditText edtOtp;
    Button btnVerify, btnResendOTP;
    /**
     * Rebuilt for each request and holds the form fields that request sends.
     */
    HashMap<String, String> params;
    Function fun;
    private static final String TAG = "OTPActivity";
    private RequestListener listener;

    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Built in onCreate so it already exists when onStart connects it.
     */
    private GoogleApiClient client;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(OTPActivity.this);
        // The returned binding is not kept; views are looked up by id in init instead.
        DataBindingUtil.setContentView(this, R.layout.activity_otp);
        setTitle(getResources().getString(R.string.activity_title_verify_otp));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        init();
        client = new GoogleApiClient.Builder(OTPActivity.this).addApi(AppIndex.API).build();
        // A code is requested every time onCreate runs, so recreating the activity asks for a new
        // one.
        resendOTP();
    }

    public void init() {
        // mContext is set first because Function and every DataManager call below use it.
        mContext = this;
        Utils.setPrimaryColor(this);
        mainLayout = findViewById(R.id.mainLayout);
        edtOtp = findViewById(R.id.edtotp);
        btnVerify = findViewById(R.id.btnVerify);
        btnVerify.setOnClickListener(this);
        edtOtp.setTypeface(SplashActivity.Lato_Regular);
        btnVerify.setTypeface(SplashActivity.Lato_Bold);
        fun = new Function(mContext);

        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts sent with this exact custom action string reach the receiver; it is
        // registered below and unregistered in onDestroy.
        intentFilter.addAction("ACTION_SMS_RECEIVED");

        // Fills in the OTP delivered through the SMS broadcast
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.hasExtra("OTP")) {
                    edtOtp.setText(intent.getStringExtra("OTP"));
                    // Moves the cursor to the end of the code that was just filled in.
                    edtOtp.setSelection(edtOtp.getText().length());
                }
            }
        };

        registerReceiver(mBroadcastReceiver, intentFilter);
        // Prefills any stored code; the generation reply overwrites it later.
        edtOtp.setText(DataManager.instance(mContext).getOTP());
    }

    public void performOTP() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnVerify:
                // Input made only of spaces counts as empty because of the trim.
                if (edtOtp.getText().toString().trim().isEmpty()) {
                    Utils.displayMessage(mContext, getString(R.string.error_no_otp));

                } else if (Utils.isInternetAvailable(mContext)) {
                    performVerification();
                } else {
                    Utils.displayInternetConnectionMessage(mContext);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Describes this screen as a completed view action for the app-indexing API; onStart begins it
     * and onStop ends it.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("OTP Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        // The action is ended while the client is still connected, the reverse of the order used
        // in onStart.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    @Override
    protected void onDestroy() {
        // fun is always set by init, which onCreate runs before the activity can be destroyed.
        fun.hideProgressDialog();
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    private void resendOTP() {
        try {
            listener = new RequestListener(this);
            params = new HashMap<String, String>();
            params.put("phone", DataManager.instance(mContext).getPhoneNumber());
            // Only the phone number is sent; the reply comes back to onTaskComplete with type 101.
            listener.makeStringRequestWithHeader("https://www.tours-app.example/multitenant/api/web/v5/login/generateotp",
                    params, 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void performVerification() {
        try {
            listener = new RequestListener(this);
            params = new HashMap<String, String>();
            // The trimmed code and the phone number go to the verify endpoint, and the reply comes
            // back with type 102.
            params.put("otp", edtOtp.getText().toString().trim());
            params.put("phone", DataManager.instance(mContext).getPhoneNumber());
            listener.makeStringRequestWithHeader("https://www.tours-app.example/multitenant/api/web/v5/login/verifyotp",
                    params, 102);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskComplete(String response, int type) {
        if (type == 101) {
            try {
                JSONObject jObjResponse = new JSONObject(response);
                // status is compared ignoring case, so "SUCCESS" also counts.
                if (jObjResponse.getString("status").equalsIgnoreCase("success")) {
                    Utils.displayMessage(mContext, jObjResponse.getString("message"));
                    // Each getString throws if its key is missing and the catch only prints; if
                    // "otp" is absent, for example, user id, name and email are already stored but
                    // the OTP and phone are not.
                    JSONObject jsonObject=jObjResponse.getJSONObject("data");
                    DataManager.instance(mContext).setUserId(jsonObject.getString("user_id"));
                    DataManager.instance(mContext).setName(jsonObject.getString("name"));
                    DataManager.instance(mContext).setUserEmail(jsonObject.getString("email"));
                    DataManager.instance(mContext).setOTP(jsonObject.getString("otp"));
                    DataManager.instance(mContext).setPhoneNumber(jsonObject.getString("phone"));
                    // The generated code is placed in the field so the user only has to press
                    // verify.
                    edtOtp.setText(DataManager.instance(mContext).getOTP());
                } else {
                    Utils.displayMessage(mContext, jObjResponse.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (type == 102) {
            try {
                JSONObject jObjResponse = new JSONObject(response);
                if (jObjResponse.getString("status").equalsIgnoreCase("success")) {
                    // The verified flag is set before any data field is read, so it stays true
                    // even if a later getString throws.
                    DataManager.instance(mContext).setPhoneVerifiedStatus(true);
                    Utils.displayMessage(mContext, jObjResponse.getString("message"));
                    JSONObject jsonObject=jObjResponse.getJSONObject("data");
                    DataManager.instance(mContext).setName(jsonObject.getString("name"));
                    DataManager.instance(mContext).setUserId(jsonObject.getString("user_id"));

                    DataManager.instance(mContext).setToken(jsonObject.getString("token"));
                    DataManager.instance(mContext).setOTP(jsonObject.getString("otp"));
                    DataManager.instance(mContext).setPhoneNumber(jsonObject.getString("phone"));
                    DataManager.instance(mContext).setUserEmail(jsonObject.getString("email"));
                    DataManager.instance(mContext).setRegisterSuccess(true);
                    // The screen closes only after every field was read and stored without an
                    // exception.
                    finish();

                } else {
                    // The server's failure message is shown and the screen stays open so the user
                    // can try again.
                    Utils.displayMessage(mContext, jObjResponse.getString("message"));
                }



            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
