/*
 * Edits the signed-in user's name and e-mail. The form is filled from the "user_data" extra
 * that ViewProfileActivity passes (or from DataManager when that is null). Save checks the fields
 * and posts name, email and the stored language id under request code 101; a successful reply
 * stores the new values in DataManager and closes the screen, so the profile screen reloads.
 */
package com.belsalin.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;

import com.belsalin.R;
import com.belsalin.api.APITaskListener;
import com.belsalin.api.RequestListener;
import com.belsalin.databinding.ActivityEditProfileBinding;
import com.belsalin.model.UserData;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as both the save button's click listener and the APITaskListener, so the RequestListener
 * built in performEditProfile delivers its reply to onTaskComplete on this same object.
 */
public class EditProfileActivity extends BaseActivity implements View.OnClickListener, APITaskListener {

    private static final String TAG = "EditProfileActivity";
    ActivityEditProfileBinding binding;
    Context mContext;
    Function fun;
    private RequestListener listener;
    HashMap<String, String> params;
    /**
     * Set from the form on each save click and read again in onTaskComplete, so DataManager stores
     * exactly the values that were sent, even if the fields change while the request is pending.
     */
    String name, email;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        setTitle(getResources().getString(R.string.menu_title_edit_profile));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        init();
    }

    public void init() {
        mContext = this;
        Utils.setPrimaryColor(this);
        fun = new Function(mContext);
        UserData userData = (UserData) getIntent().getSerializableExtra("user_data");
        if (userData != null) {
            binding.edtprofileUsername.setText(userData.getName());
            binding.edtprofileUseremail.setText(userData.getEmail());
        } else {
            binding.edtprofileUsername.setText(DataManager.instance(mContext).getName());
            binding.edtprofileUseremail.setText(DataManager.instance(mContext).getUserEmail());
        }
        binding.btnSaveProfile.setOnClickListener(this);
        binding.edtprofileUsername.setTypeface(SplashActivity.Lato_Regular);
        binding.edtprofileUseremail.setTypeface(SplashActivity.Lato_Regular);
        binding.btnSaveProfile.setTypeface(SplashActivity.Lato_Bold);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow only closes the screen; nothing on the form is saved.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSaveProfile) {
            name = binding.edtprofileUsername.getText().toString().trim();
            email = binding.edtprofileUseremail.getText().toString().replace(" ", "");
            // The checks run in this order and stop at the first failure: empty name, empty
            // e-mail, malformed e-mail, then connectivity. A request is made only when all of them
            // pass.
            if (name.isEmpty()) {
                Utils.displayMessage(mContext, getString(R.string.error_no_name));
            } else if (email.isEmpty()) {
                Utils.displayMessage(mContext, getString(R.string.error_no_email));
            } else if (!Utils.emailValidator(email)) {
                Utils.displayMessage(mContext, getString(R.string.error_no_validemail));
            } else if (Utils.isInternetAvailable(mContext)) {
                performEditProfile();
            } else {
                Utils.displayInternetConnectionMessage(mContext);
            }
        }
    }

    public void performEditProfile() {
        try {
            // A new RequestListener is built for each save, and its reply comes back through
            // onTaskComplete with the request code passed below.
            listener = new RequestListener(this);
            params = new HashMap<>();
            params.put("name", name);
            params.put("email", email);
            // The language id is not on the form; it is taken from DataManager so that the saved
            // profile keeps the current language.
            params.put("language_id", DataManager.instance(mContext).getLanguageID());
            listener.makeStringRequestWithHeader("https://www.travelapp.example/multitenant/api/web/v5/user/editprofile",
                    params, 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskComplete(String response, int requestCode) {
        if (requestCode == 101) {
            try {
                JSONObject obj = new JSONObject(response);
                // getString throws if the reply has no status. That lands in the catch below and
                // leaves the screen open without any message.
                if (obj.getString("status").equalsIgnoreCase("success")) {
                    DataManager.instance(mContext).setName(name);
                    DataManager.instance(mContext).setUserEmail(email);
                    Utils.displayMessage(mContext, obj.optString("message"));
                    finish();
                } else {
                    // When auth_failed equals "1", a login prompt is also offered through
                    // Function.LoginAlert. The server message is shown in every failure case.
                    if (obj.optString("auth_failed").equalsIgnoreCase("1")) {
                        fun.LoginAlert(getResources().getString(R.string.app_name), "Would you like to login?");
                    }
                    Utils.displayMessage(mContext, obj.optString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
