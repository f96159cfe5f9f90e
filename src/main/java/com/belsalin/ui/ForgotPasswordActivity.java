/*
 * Password recovery, opened from the login screen. The user types the e-mail address of the
 * account; submit posts it to the forgot-password endpoint under request code 101 and shows
 * the server's message. A successful reply closes the screen.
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
import com.belsalin.databinding.ActivityForgotpwdBinding;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as its own click listener and APITaskListener, so the reply to the request made in
 * performForgotPassword comes back to onTaskComplete here.
 */
public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener, APITaskListener {

    private static final String TAG = "ForgotPasswordActivity";
    ActivityForgotpwdBinding binding;
    Context mContext;
    private RequestListener listener;
    HashMap<String, String> params;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgotpwd);
        setTitle(getResources().getString(R.string.activity_title_forgot_pwd));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        init();
    }

    public void init() {
        mContext = this;
        Utils.setPrimaryColor(this);
        binding.btnForgotSubmit.setOnClickListener(this);
        binding.edtForgotEmail.setTypeface(SplashActivity.Lato_Regular);
        binding.btnForgotSubmit.setTypeface(SplashActivity.Lato_Bold);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow only closes the screen, and nothing is sent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnForgotSubmit) {
            // Only a blank field is rejected. Unlike the profile editor, there is no e-mail format
            // check, so any non-blank text is sent.
            if (binding.edtForgotEmail.getText().toString().trim().isEmpty()) {
                Utils.displayMessage(mContext, getString(R.string.error_no_email));
            } else if (Utils.isInternetAvailable(mContext)) {
                performForgotPassword();
            } else {
                Utils.displayInternetConnectionMessage(mContext);
            }
        }
    }

    public void performForgotPassword() {
        try {
            listener = new RequestListener(this);
            params = new HashMap<>();
            // The field is read and trimmed again here instead of being passed in, so the address
            // sent is the text at the moment of sending.
            params.put("email", binding.edtForgotEmail.getText().toString().trim());
            listener.makeStringRequestWithHeader("https://api.tourguide.example/multitenant/api/web/v5/login/forgotpassword",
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
                // The message is shown before the status check, so the user sees it on both
                // success and failure. A reply without a status makes getString throw, and that is
                // only printed after the message has already been shown.
                Utils.displayMessage(mContext, obj.optString("message"));
                if (obj.getString("status").equalsIgnoreCase("success")) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
