/*
 * Shows the signed-in user's profile as a read-only screen. Each time the screen resumes and the
 * device is online, it shows a progress dialog and sends a header-only request tagged 101. The
 * reply comes back through onTaskComplete, which parses the JSON, maps its "data" object to
 * UserData with Gson and fills the disabled fields. The last loaded UserData is kept so the edit
 * menu item can hand it to the edit screen. init must run in onCreate before onResume, because the
 * views and the Function helper it sets up are used by every later call.
 */
package com.belsalin.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belsalin.R;
import com.belsalin.api.APITaskListener;
import com.belsalin.api.RequestListener;
import com.belsalin.model.UserData;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class ViewProfileActivity extends BaseActivity implements View.OnClickListener, APITaskListener {

    private static final String TAG = ViewProfileActivity.class.getSimpleName();
    Context mContext;
    Function fun;
    /**
     * Stays null until the first successful response, so tapping edit earlier passes a null
     * "user_data" extra.
     */
    UserData objTempUserData;
    EditText edtUsername, edtEmail, edtPhone;
    Button btnChangePwd;
    ImageView imgUserPic;
    HashMap<String, String> params;
    LinearLayout llLanguage;
    TextView txtlblChooseLanguage;
    /**
     * Replaced with a new RequestListener on every profile request.
     */
    private RequestListener listener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        DataBindingUtil.setContentView(this, R.layout.activity_view_profile);
        setTitle(getResources().getString(R.string.activity_title_view_profile));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Runs after the layout is set, because findViewById needs the inflated views.
        init();
    }

    public void init() {
        mContext = this;
        Utils.setPrimaryColor(this);
        edtUsername = findViewById(R.id.edtprofileUsername);
        edtEmail = findViewById(R.id.edtprofileUseremail);
        edtPhone = findViewById(R.id.edtprofileUsermobile);
        btnChangePwd = findViewById(R.id.btnChangePwd);
        imgUserPic = findViewById(R.id.imgUserProfilePic);// Instance of Image View
        llLanguage = findViewById(R.id.llLanguage);
        txtlblChooseLanguage = findViewById(R.id.txtlblChooseLanguage);

        btnChangePwd.setOnClickListener(this);
        llLanguage.setOnClickListener(this);

        // Fonts come from static fields of SplashActivity.
        edtUsername.setTypeface(SplashActivity.Lato_Regular);
        edtEmail.setTypeface(SplashActivity.Lato_Regular);
        edtPhone.setTypeface(SplashActivity.Lato_Regular);
        btnChangePwd.setTypeface(SplashActivity.Lato_Bold);
        txtlblChooseLanguage.setTypeface(SplashActivity.Lato_Regular);

        fun = new Function(mContext);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow enabled in onCreate behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.ic_edit_profile:
                Intent intent = new Intent(mContext, EditProfileActivity.class);
                intent.putExtra("user_data", objTempUserData);
                startActivity(intent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the edit or password screens shows
        // fresh data.
        if (Utils.isInternetAvailable(mContext)) {
            // The dialog opened here is hidden in onTaskComplete, on both the success and the
            // failure path.
            fun.showProgressDialog();
            getUserProfile();
        } else {
            Utils.displayInternetConnectionMessage(mContext);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnChangePwd:
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
                break;
        }
    }


    /*get user Profile*/
    public void getUserProfile() {
        try {
            listener = new RequestListener(mContext);
            // Request code 101 must match the check in onTaskComplete, otherwise the reply is
            // ignored.
            listener.makeRequestwithOnlyHeader("https://www.travelapp.example/multitenant/api/web/v5/user/getprofile", 101);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onTaskComplete(String response, int request_code) {
        // Replies with any other request code are ignored.
        if (request_code == 101) {

            try {
                fun.hideProgressDialog();
                JSONObject obj = new JSONObject(response);
                // The status is compared ignoring case, so "Success" also counts as success.
                if (obj.getString("status").equalsIgnoreCase("success")) {
                    JSONObject data = obj.getJSONObject("data");
                    Log.d(TAG, "onTaskComplete: " + data);
                    Gson gson = new Gson();
                    UserData objUserData = gson.fromJson(data.toString(), UserData.class);
                    setUserData(objUserData);
                } else {
                    // LoginActivity opens when auth_failed is "1". The server message is shown
                    // in either case.
                    if (obj.optString("auth_failed").equalsIgnoreCase("1")) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                    String message = obj.getString("message");
                    Utils.displayMessage(mContext, message);
                }
            } catch (Exception e) {
                // Hides the dialog when the JSON is malformed or a key is missing, so it does not
                // stay on screen.
                fun.hideProgressDialog();
                e.printStackTrace();
            }
        }
    }

    public void setUserData(UserData objUserData) {
        // Kept so the edit menu item can pass this exact object on.
        objTempUserData = objUserData;

        edtUsername.setText(objUserData.getName());
        edtEmail.setText(objUserData.getEmail());
        edtPhone.setText(objUserData.getPhone());
        txtlblChooseLanguage.setText(objUserData.getLanguage_nativename());
        Log.d(TAG, "setUserData: " + objUserData.getPhoto());
        // The picture is loaded only when the photo string is not empty. The image itself comes
        // from DataManager's stored user photo, not from the response, and the avatar resource is
        // shown if loading fails.
        if (objUserData.getPhoto().length() > 0) {
            Glide.with(this)
                    .load(DataManager.instance(this).getUserPhoto()).placeholder(R.mipmap.img_loading).error(R.mipmap.img_avatar)
                    .into(imgUserPic);
        }
        // Disabling every field keeps this screen read-only; changes are made in
        // EditProfileActivity.
        edtEmail.setEnabled(false);
        edtUsername.setEnabled(false);
        edtPhone.setEnabled(false);
        txtlblChooseLanguage.setEnabled(false);

    }
}
