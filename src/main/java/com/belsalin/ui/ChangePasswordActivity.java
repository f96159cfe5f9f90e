/*
 * Shows a form for the old password, the new password and the new password repeated. It sends a
 * change request once the fields pass local checks and a connection is available. The submit click
 * runs the checks, performChangepassword posts both passwords with request code 101, and
 * onTaskComplete handles the reply under that same code. A successful reply refreshes the stored
 * user id, name, email and phone through DataManager and closes the screen. A failed reply shows
 * the server message and, when the server reports an authentication failure, offers a login prompt
 * first.
 */
package com.belsalin.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belsalin.R;
import com.belsalin.api.APITaskListener;
import com.belsalin.api.RequestListener;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener, APITaskListener {

    private static final String TAG = "ChangePasswordActivity";
    EditText edtOldpwd, edtNewpwd, edtConfirmpwd;
    Function fun;
    Button btnSubmit;
    private RequestListener listener;
    Context mContext;
    HashMap<String, String> params;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        DataBindingUtil.setContentView(this, R.layout.activity_changepwd);

        setTitle(getResources().getString(R.string.activity_title_change_pwd));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        init();
    }

    /**
     * Must run after setContentView in onCreate, since it looks up the form views. It also builds
     * the Function helper used later for the login prompt and applies the shared Lato fonts from
     * SplashActivity.
     */
    public void init() {

        mContext = this;
        Utils.setPrimaryColor(this);


        edtOldpwd = findViewById(R.id.edtoldPassword);

        edtNewpwd = findViewById(R.id.edtnewPassword);


        edtConfirmpwd = findViewById(R.id.edtconfirmPassword);

        btnSubmit = findViewById(R.id.btnSubmitpassword);

        fun = new Function(mContext);

        btnSubmit.setOnClickListener(this);

        edtOldpwd.setTypeface(SplashActivity.Lato_Regular);
        edtConfirmpwd.setTypeface(SplashActivity.Lato_Regular);
        edtNewpwd.setTypeface(SplashActivity.Lato_Regular);

        btnSubmit.setTypeface(SplashActivity.Lato_Bold);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ChangePasswordActivity.this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmitpassword:
                // The checks run in order and stop at the first failure. Each field must be
                // non-blank after trimming, and the same empty-password message is shown for any
                // of the three.
                if (edtOldpwd.getText().toString().trim().isEmpty()) {
                    Utils.displayMessage(mContext, getString(R.string.error_no_password));
                } else if (edtNewpwd.getText().toString().trim().isEmpty()) {
                    Utils.displayMessage(mContext, getString(R.string.error_no_password));
                } else if (edtConfirmpwd.getText().toString().trim().isEmpty()) {
                    Utils.displayMessage(mContext, getString(R.string.error_no_password));
                } else if (!edtNewpwd.getText().toString().equals(edtConfirmpwd.getText().toString())) {
                    Utils.displayMessage(mContext, getString(R.string.error_verify_password));
                } else {
                    if (Utils.isInternetAvailable(mContext)) {
                        performChangepassword();
                    } else {
                        Utils.displayInternetConnectionMessage(mContext);
                    }
                }
                break;

        }

    }

    public void performChangepassword() {
        try {

            listener = new RequestListener(this);

            params = new HashMap<>();
            // Both values are trimmed before sending, so spaces at either end never reach the
            // server.
            params.put("new_password", edtNewpwd.getText().toString().trim());
            params.put("old_password", edtOldpwd.getText().toString().trim());

            // Code 101 is what onTaskComplete switches on to recognise this reply.
            listener.makeStringRequestWithHeader("https://www.tourguide.example/multitenant/api/web/v5/user/changepassword",
                    params, 101);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskComplete(String response, int requestCode) {
        switch (requestCode) {
            case 101:
                try {

                    JSONObject obj = new JSONObject(response);
                    // Only a status of success, in any letter case, counts as success. The data
                    // object must then carry user_id, name, email and phone, or the catch below
                    // ends handling before finish runs.
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        Utils.displayMessage(mContext, obj.getString("message"));
                        JSONObject info = obj.getJSONObject("data");
                        DataManager.instance(mContext).setUserId(info.getString("user_id"));
                        DataManager.instance(mContext).setName(info.getString("name"));
                        DataManager.instance(mContext).setUserEmail(info.getString("email"));
                        DataManager.instance(mContext).setPhoneNumber(info.getString("phone"));
                        ChangePasswordActivity.this.finish();
                    } else {
                        // An auth_failed value of 1 adds the login prompt. The server message is
                        // still shown afterwards.
                        if (obj.optString("auth_failed").equalsIgnoreCase("1")) {
                            fun.LoginAlert(getResources().getString(R.string.app_name), "Would you like to login?");

                        }
                        Utils.displayMessage(mContext, obj.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


        }
    }


}
