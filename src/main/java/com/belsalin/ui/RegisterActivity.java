/*
 * Collects a name, e-mail, phone with country code, password and language, and posts them as a
 * registration. onCreate reads optional prefill extras, then init wires the views, a finish
 * receiver and an e-mail space filter, and requests the language list. setData then prefills the
 * phone and country. Both server calls go through RequestListener, tagged 101 for registration and
 * 102 for languages, and onTaskComplete routes on that tag. A successful registration copies the
 * returned profile into DataManager and calls closeScreen, which broadcasts a close action before
 * finishing.
 */
package com.belsalin.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.belsalin.Adapter.LanguageAdapter;
import com.belsalin.R;
import com.belsalin.api.APITaskListener;
import com.belsalin.api.RequestListener;
import com.belsalin.customclasses.LanguagePickerDialog;
import com.belsalin.customclasses.getLanguageListner;
import com.belsalin.model.LanguageResponse;
import com.belsalin.model.Languages;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, APITaskListener, getLanguageListner {

    private static final String TAG = "RegisterActivity";
    Context mContext;

    CountryCodePicker ccp;
    LinearLayout mainLayout, llLanguage;
    EditText edtUsername, edtUserpwd, edtEmail, edtVerifypwd, edtPhone;
    Button btnRegister;

    private RequestListener listener;
    HashMap<String, String> params;

    Function fun;

    ArrayList<Languages> arrLanguages;
    LanguageAdapter adapter;

    /**
     * selectedLanguageID starts as "1" and changes only when the picker reports a choice. A
     * registration sent without picking uses "1" while the label reads "English".
     */
    String SearchLanguage, selectedLanguageID = "1";
    private BroadcastReceiver mBroadcastReceiver;
    String userEmailID, userPass;

    String mobileNumber = "";
    /**
     * Starts at 91; when extras are present, key_object_2 replaces it, and getInt gives 0 if that
     * key is absent.
     */
    int countryCode = 91;
    TextView txtlblChooseLanguage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        DataBindingUtil.setContentView(this, R.layout.activity_register);
        setTitle(getResources().getString(R.string.activity_title_register));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Extras are optional. Without a bundle the fields keep their defaults; an absent string
        // key gives null.
        Bundle mExtras = getIntent().getExtras();
        if (mExtras != null) {
            userEmailID = mExtras.getString("userEmailID");
            userPass = mExtras.getString("userPass");
            mobileNumber = mExtras.getString("key_object_1");
            countryCode = mExtras.getInt("key_object_2");
        }
        // init must come first because setData writes into views init looks up. setData also
        // overrides the +91 that init puts on the picker.
        init();
        setData();
    }

    public void setData(){
        edtPhone.setText(mobileNumber);
        ccp.setCountryForPhoneCode(countryCode);
    }

    public void init() {
        mContext = this;
        Utils.setPrimaryColor(this);

        mainLayout = findViewById(R.id.mainLayout);
        edtUsername = findViewById(R.id.edtUsername);
        edtUserpwd = findViewById(R.id.edtPassword);
        edtEmail = findViewById(R.id.edtUseremail);
        edtVerifypwd = findViewById(R.id.edtverifyPassword);
        edtPhone = findViewById(R.id.edtUsermobile);
        btnRegister = findViewById(R.id.btnRegister);
        llLanguage = findViewById(R.id.llLanguage);
        txtlblChooseLanguage = findViewById(R.id.txtlblChooseLanguage);
        btnRegister.setOnClickListener(this);
        arrLanguages = new ArrayList<>();

        fun = new Function(mContext);

        edtUsername.setTypeface(SplashActivity.Lato_Regular);
        edtUserpwd.setTypeface(SplashActivity.Lato_Regular);
        edtEmail.setTypeface(SplashActivity.Lato_Regular);
        edtPhone.setTypeface(SplashActivity.Lato_Regular);
        edtVerifypwd.setTypeface(SplashActivity.Lato_Regular);
        txtlblChooseLanguage.setTypeface(SplashActivity.Lato_Regular);

        llLanguage.setOnClickListener(this);
        btnRegister.setTypeface(SplashActivity.Lato_Bold);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_FINISH_REGISTER");

        // Any ACTION_FINISH_REGISTER broadcast closes this screen; the receiver is removed in
        // onDestroy.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        registerReceiver(mBroadcastReceiver, intentFilter);
        ccp = findViewById(R.id.ccp);
        ccp.setCountryForPhoneCode(91);

        // Strip spaces typed into the e-mail field
        edtEmail.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String result = s.toString().replaceAll(" ", "");
                if (!s.toString().equals(result)) {
                    edtEmail.setText(result);
                    edtEmail.setSelection(result.length());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Languages are fetched once at start. Without a connection the list stays the empty one
        // made above, and the picker receives that.
        if (Utils.isInternetAvailable(mContext)) {
            getLanguages();
        } else {
            Utils.displayInternetConnectionMessage(mContext);
        }

        txtlblChooseLanguage.setText("English");

        // Prefill runs after the watcher is attached, so a prefilled e-mail also loses its spaces.
        edtEmail.setText(userEmailID);
        edtUserpwd.setText(userPass);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRegister:
                // Checks run in order and stop at the first failure, so each tap shows one
                // message; the connectivity check comes last.
                if (edtUsername.getText().toString().trim().isEmpty()) {
                    Utils.displayMessage(mContext, getString(R.string.error_no_name));
                } else if (edtEmail.getText().toString().trim().isEmpty()) {
                    Utils.displayMessage(mContext, getString(R.string.error_no_email));
                } else if (!Utils.emailValidator(edtEmail.getText().toString())) {
                    Utils.displayMessage(mContext, getString(R.string.error_no_validemail));
                } else if (edtPhone.getText().toString().trim().isEmpty()) {
                    Utils.displayMessage(mContext, getString(R.string.error_no_phone_number));
                } else if (edtUserpwd.getText().toString().trim().isEmpty()) {
                    Utils.displayMessage(mContext, getString(R.string.error_no_password));
                } else if (edtVerifypwd.getText().toString().trim().isEmpty()) {
                    Utils.displayMessage(mContext, getString(R.string.error_no_password));
                } else if (!edtUserpwd.getText().toString().equals(edtVerifypwd.getText().toString())) {
                    Utils.displayMessage(mContext, getString(R.string.error_verify_password));
                } else {
                    if (Utils.isInternetAvailable(mContext)) {
                        performRegister();
                    } else {
                        Utils.displayInternetConnectionMessage(mContext);
                    }
                }
                break;

            case R.id.llLanguage:
                // The dialog gets the list held at that moment, which is empty until the language
                // reply arrives. A pick comes back through onchangeLanguageListner.
                LanguagePickerDialog dialog = new LanguagePickerDialog(mContext, R.style.DialogSlideAnim, this, arrLanguages);
                dialog.show();
                break;
        }
    }

    public void performRegister() {
        {
            listener = new RequestListener(this);
            params = new HashMap<>();
            params.put("name", edtUsername.getText().toString().trim());
            // The picker code and the typed digits are joined, for example +91 and "9876543210"
            // give "+919876543210".
            params.put("phone", ccp.getSelectedCountryCodeWithPlus() + edtPhone.getText().toString().trim());
            params.put("password", edtUserpwd.getText().toString().trim());
            params.put("device", "android");
            params.put("device_id", Utils.getDevieId(mContext));
            params.put("device_token", DataManager.instance(mContext).getFCMToken());
            params.put("email", edtEmail.getText().toString().trim());
            params.put("language_id", selectedLanguageID);
            // Request code 101 makes onTaskComplete treat the reply as a registration result.
            listener.makeStringRequestWithHeader("https://api.tourguide.example/multitenant/api/web/v5/user/register",
                    params, 101);
        }
    }

    public void getLanguages() {
        listener = new RequestListener(this);
        params = new HashMap<>();
        // An empty parameter map is posted, and the reply comes back tagged 102.
        listener.makeStringRequestWithHeader("https://api.tourguide.example/multitenant/api/web/v5/user/language",
                params, 102);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any progress dialog held by fun before the receiver is removed and the
        // activity goes.
        fun.hideProgressDialog();
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onTaskComplete(String response, int requestCode) {
        // Each data field is read with getString, so a missing key throws partway through. The
        // catch shows the server error message, the fields set before that point stay stored, and
        // the screen stays open.
        if (requestCode == 101) {
            try {
                fun.hideProgressDialog();
                JSONObject json = new JSONObject(response);
                if (json.getString("status").equalsIgnoreCase("success")) {
                    JSONObject data = json.getJSONObject("data");

                    DataManager.instance(mContext).setUserId(data.getString("user_id"));
                    DataManager.instance(mContext).setName(data.getString("name"));
                    DataManager.instance(mContext).setUserEmail(data.getString("email"));
                    DataManager.instance(mContext).setPhoneNumber(data.getString("phone"));
                    DataManager.instance(mContext).setToken(data.getString("token"));
                    DataManager.instance(mContext).setUserPhoto(data.getString("photo"));
                    DataManager.instance(mContext).setRegisterSuccess(true);

                    DataManager.instance(mContext).setLanguageID(data.getString("language_id"));
                    DataManager.instance(mContext).setLanguageName(data.getString("language_name"));
                    DataManager.instance(mContext).setLanguageNativeName(data.getString("language_nativename"));
                    DataManager.instance(mContext).setLanguageCode(data.getString("language_code"));


                    Utils.displayMessage(mContext, json.getString("message"));
                    // The country stored is the picker's name code at reply time, not a value from
                    // the server.
                    DataManager.instance(mContext).setCountryCode(ccp.getSelectedCountryNameCode());
                    // "MNV" stores the phone as unverified and opens the OTP screen; any other
                    // status stores it as verified.
                    if (data.getString("status").equals("MNV")) {
                        DataManager.instance(mContext).setPhoneVerifiedStatus(false);
                        startActivity(new Intent(mContext, OTPActivity.class));
                    } else {
                        DataManager.instance(mContext).setPhoneVerifiedStatus(true);
                    }
                    closeScreen();
                } else {
                    Utils.displayMessage(mContext, json.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.displayMessage(mContext, getString(R.string.error_server));
            }
        }
        if (requestCode == 102) {
            try {
                fun.hideProgressDialog();
                Log.d(TAG, "onTaskComplete: language==>"+response);
                // Gson maps the reply into LanguageResponse. On success its data replaces the list
                // the picker will receive.
                LanguageResponse languages = new Gson().fromJson(response, LanguageResponse.class);
                if (languages.getStatus().equalsIgnoreCase("success")) {
                    arrLanguages = languages.getData();
                } else {
                    String errorMessage = languages.getMessage();
                    Utils.displayMessage(mContext, errorMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onchangeLanguageListner(String id, String name, String nativeName, String displayName) {

        // Only the id is kept for the request; the display name goes to the label.
        selectedLanguageID = id;
        txtlblChooseLanguage.setText(displayName);

    }

    public void openToursPopup() {
        // Not cancelable, so Close is the only way out, and it always leads to closeScreen.
        new AlertDialog.Builder(this)
                .setTitle("TRY OUR FREE TOURS")
                .setCancelable(false)
                .setMessage("in Delhi and Mumbai\n\nLodhi Colony- Art , History and a Garden\nLodhi Art District\nGateway to Regal - Not just a Trailer\n\n\n( Go to Menu-My Tours )")
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        closeScreen();
                    }
                })
                .show();
    }

    public void closeScreen() {
        // Broadcasts LoginActivity.ACTION_CLOSE_ACTIVITY so receivers of that action can close as
        // well, then finishes this activity.
        Intent intent = new Intent(LoginActivity.ACTION_CLOSE_ACTIVITY);
        sendBroadcast(intent);
        finish();
    }
}
