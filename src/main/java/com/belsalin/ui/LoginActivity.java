/*
 * Lets a user sign in with a phone number. The login button joins the picker's calling code to the
 * typed number and posts it, with device details, to the login endpoint. The reply comes back
 * through onTaskComplete under request code 101. On success the whole user session is stored in
 * DataManager and the screen closes. Other controls open registration, carrying over the typed
 * number and code, or password recovery. A receiver that lives from onCreate to onDestroy closes
 * the screen when a broadcast with the close action arrives.
 */
package com.belsalin.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.belsalin.R;
import com.belsalin.api.APITaskListener;
import com.belsalin.api.RequestListener;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, APITaskListener {

    private static final String TAG = "LoginActivity";
    /**
     * Action string the close receiver listens for. It is public and non-final, so any sender
     * using this action while the activity exists triggers onBackPressed here.
     */
    public static String ACTION_CLOSE_ACTIVITY = "close";
    /**
     * A new one is made for each login attempt in performLogin. Because this activity is passed in
     * as the listener, replies arrive in onTaskComplete.
     */
    private RequestListener listener;
    HashMap<String, String> params;
    EditText etPhone;
    Button btnLogin, btnRegister;
    TextView txtlblForgotpwd, txtClickhere;
    LinearLayout mainLayout;
    Context mContext;
    Function fun;
    CountryCodePicker ccp;
    BroadcastReceiver brClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        DataBindingUtil.setContentView(this, R.layout.activity_login);
        setTitle(getResources().getString(R.string.activity_title_login));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        init();
        // Registered here and unregistered in onDestroy, so the receiver lasts exactly as long as
        // this instance.
        registerBroadcast();
    }

    public void init() {
        mContext = this;
        Utils.setPrimaryColor(this);
        mainLayout = findViewById(R.id.mainLayout);
        etPhone = findViewById(R.id.etPhone);
        btnLogin = findViewById(R.id.btnLogin);
        btnRegister = findViewById(R.id.btnRegister);
        txtClickhere = findViewById(R.id.txtlblClickhere);
        // Only txtClickhere opens password recovery; the forgot-password label gets a typeface but
        // no click handler.
        txtlblForgotpwd = findViewById(R.id.txtlblForgotpwd);


        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        txtClickhere.setOnClickListener(this);

        fun = new Function(mContext);

        etPhone.setTypeface(SplashActivity.Lato_Regular);
        btnLogin.setTypeface(SplashActivity.Lato_Bold);
        btnRegister.setTypeface(SplashActivity.Lato_Bold);
        txtlblForgotpwd.setTypeface(SplashActivity.Lato_Bold);
        txtClickhere.setTypeface(SplashActivity.Lato_Bold);
        ccp = findViewById(R.id.ccp);
        // Preselects the country whose calling code is 91. The picker's selected code later
        // prefixes the login number and is passed to registration.
        ccp.setCountryForPhoneCode(91);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate just closes this screen rather than navigating to a
            // parent.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {

        Intent i;
        switch (v.getId()) {
            case R.id.btnLogin:
                // Only emptiness after trimming is checked; format and length are left to the
                // server.
                if (etPhone.getText().toString().trim().isEmpty()) {
                    Utils.displayMessage(mContext, getString(R.string.error_no_phone_number));
                } else {
                    if (Utils.isInternetAvailable(mContext)) {
                        performLogin();
                    } else {
                        Utils.displayInternetConnectionMessage(mContext);
                    }
                }
                break;
            case R.id.btnRegister:
                i = new Intent(mContext, RegisterActivity.class);
                i.putExtra("key_object_1", etPhone.getText().toString().trim());
                // The calling code goes as an int, e.g. picker text "91" becomes 91. The phone
                // extra may be an empty string when nothing was typed.
                i.putExtra("key_object_2", Integer.parseInt(ccp.getSelectedCountryCode()));
                startActivity(i);
                break;

            case R.id.txtlblClickhere:
                startActivity(new Intent(mContext, ForgotPasswordActivity.class));
                break;
        }
    }

    public void performLogin() {
        try {
            listener = new RequestListener(this);
            params = new HashMap<>();
            // The number is the code with its plus sign followed by the trimmed input, e.g. "+91"
            // and "12345" give "+9112345".
            params.put("phone", ccp.getSelectedCountryCodeWithPlus() + etPhone.getText().toString().trim());
            params.put("device", "android");
            params.put("device_token", DataManager.instance(mContext).getFCMToken());
            params.put("device_id", Utils.getDevieId(mContext));

            // Request code 101 tags this call so onTaskComplete can recognise its reply. Any
            // exception while building or sending is only printed, and the user sees no message.
            listener.makeStringRequestWithHeader("https://api.tourguide.example/multitenant/api/web/v5/login/makelogin",
                    params, 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskComplete(String response, int request_code) {
        JSONObject mainObj;
        JSONObject dataObj;
        // Replies with any other request code are ignored.
        if (request_code == 101) {
            try {
                mainObj = new JSONObject(response);
                // Status is compared case-insensitively. Any other value shows the server's
                // message and keeps the screen open.
                if (mainObj.getString("status").equalsIgnoreCase("success")) {
                    // Every field is read with getString, which throws if a key is missing. The
                    // catch shows the server error message; values already stored before that key
                    // stay in DataManager and the screen stays open.
                    dataObj = mainObj.getJSONObject("data");
                    DataManager.instance(mContext).setUserId(dataObj.getString("user_id"));
                    DataManager.instance(mContext).setName(dataObj.getString("name"));
                    DataManager.instance(mContext).setUserEmail(dataObj.getString("email"));
                    DataManager.instance(mContext).setToken(dataObj.getString("token"));
                    DataManager.instance(mContext).setPhoneNumber(dataObj.getString("phone"));
                    DataManager.instance(mContext).setUserPhoto(dataObj.getString("photo"));
                    DataManager.instance(mContext).setRegisterSuccess(true);
                    DataManager.instance(mContext).setLanguageID(dataObj.getString("language_id"));
                    DataManager.instance(mContext).setLanguageName(dataObj.getString("language_name"));
                    DataManager.instance(mContext).setLanguageNativeName(dataObj.getString("language_nativename"));
                    DataManager.instance(mContext).setLanguageCode(dataObj.getString("language_code"));
                    Utils.displayMessage(mContext, mainObj.getString("message"));
                    // Stores the picker's country name code, not the numeric calling code used in
                    // the phone string.
                    DataManager.instance(mContext).setCountryCode(ccp.getSelectedCountryNameCode());
                    // "MNV": phone number not verified yet; the OTP screen verifies it
                    if (dataObj.getString("status").equals("MNV")) {
                        DataManager.instance(mContext).setPhoneVerifiedStatus(false);
                        startActivity(new Intent(mContext, OTPActivity.class));
                    } else {
                        DataManager.instance(mContext).setPhoneVerifiedStatus(true);
                    }
                    // Deletes the directory at Utils.mainfolder after the new session is stored
                    // and just before the screen finishes.
                    Utils.deleteDirectory(Utils.mainfolder);
                    finish();
                } else {
                    Utils.displayMessage(mContext, mainObj.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.displayMessage(mContext, getString(R.string.error_server));
            }
        }
    }

    public void registerBroadcast() {
        brClose = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(ACTION_CLOSE_ACTIVITY)) {
                    // Closing goes through the normal back path, so any back handling in a
                    // superclass still runs.
                    onBackPressed();
                }
            }
        };
        registerReceiver(brClose, new IntentFilter(ACTION_CLOSE_ACTIVITY));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only when a receiver was created keeps this safe if onCreate stopped
        // before registerBroadcast.
        if (brClose != null) {
            unregisterReceiver(brClose);
        }
    }
}
