/*
 * Verifies a phone number with a one-time code. The screen either waits for the code or, outside
 * India, only records the server's answer. onCreate reads the launch flag and builds the screen
 * state in init. It also registers an SMS receiver whose callback writes a retrieved code into the
 * OTP field. Clicks lead to generateOTPRequest and verifyOtp, which post through RequestListener
 * with request codes 101 and 102, and onTaskComplete routes each reply by that code. The fields
 * phone, isFromIndia, isIndiaSelected and isMobileVisible carry state from the click to the reply.
 */
package com.belsalin.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.hbb20.CountryCodePicker;
import com.belsalin.R;
import com.belsalin.api.APITaskListener;
import com.belsalin.api.RequestListener;
import com.belsalin.databinding.ActivityOtpBinding;
import com.belsalin.receivers.SMSReceiver;
import com.belsalin.utils.AppSignatureHashHelper;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class PaymentOtpActivity extends BaseActivity implements View.OnClickListener, APITaskListener {

    public ActivityOtpBinding binding;
    Context context;
    public String TAG = PaymentOtpActivity.class.getSimpleName();
    private RequestListener listener;
    HashMap<String, String> params;
    AppSignatureHashHelper helper;
    /**
     * userPhone is the stored number shown on screen. phone is the number sent in the last
     * generate request, and it is saved back to DataManager only once it is verified, or, outside
     * India, after a success reply.
     */
    String userPhone = "";
    String phone = "";
    /**
     * Toggled by each tvEdit tap; generateOTPRequest reads it to decide whether the typed number
     * replaces the stored one.
     */
    Boolean isMobileVisible = false;
    /**
     * isFromIndia comes from the launch intent and fixes the layout in init. isIndiaSelected
     * follows the country picker and decides how a successful generate reply is handled.
     */
    Boolean isFromIndia = false;
    Boolean isIndiaSelected = false;
    private SMSReceiver smsReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        Utils.setPrimaryColor(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp);
        context = this;
        // loadBundle must run before init, because init branches on isFromIndia to choose which
        // controls are shown.
        loadBundle();
        init();
        // helper is first read in generateOTPRequest, which runs only from a click, so it is set
        // by then.
        helper = new AppSignatureHashHelper(context);
    }

    public void init() {
        binding.etPhone.setTypeface(SplashActivity.Lato_Regular);
        binding.bSendOtp.setTypeface(SplashActivity.Lato_Bold);
        binding.bSendOtp.setOnClickListener(this);
        binding.edtotp.setTypeface(SplashActivity.Lato_Regular);
        binding.btnVerify.setTypeface(SplashActivity.Lato_Bold);
        binding.tvResend.setTypeface(SplashActivity.Lato_Bold);
        binding.tvMobileNumber.setTypeface(SplashActivity.Lato_Bold);
        binding.tvMessage.setTypeface(SplashActivity.Lato_Regular);
        binding.tvEdit.setTypeface(SplashActivity.Lato_Bold);
        binding.tvNotReceivelbl.setTypeface(SplashActivity.Lato_Regular);

        userPhone = DataManager.instance(context).getPhoneNumber();
        binding.tvMobileNumber.setText(userPhone);
        setTitle(getResources().getString(R.string.activity_title_verify_otp));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        smsReceiver = new SMSReceiver();
        // A code extracted by the receiver only fills the OTP field; the user still taps Verify to
        // send it.
        smsReceiver.setOTPListener(new SMSReceiver.OTPReceiveListener() {
            @Override
            public void onOTPReceived(String otp) {
                Log.e(TAG, "message Received Activity---> ");
                binding.edtotp.setText(otp);
            }

            @Override
            public void onOTPTimeOut() {
                Log.e(TAG, "timeout---> ");
            }

            @Override
            public void onOTPReceivedError(String error) {
                Log.e(TAG, "error---> " + error);
            }
        });

        // Paired with the unregister in onDestroy, so the receiver is removed when the activity is
        // destroyed.
        registerReceiver(smsReceiver , new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));

        binding.btnVerify.setOnClickListener(this);
        binding.tvResend.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);
        // The flag is set by hand because the change listener is attached only afterwards in
        // countrySpinnerOnSelected, so this selection does not fire it.
        binding.ccp.setCountryForPhoneCode(91);
        isIndiaSelected = true;
        // Verify stays dimmed and unclickable, with the pre-OTP panel shown, until a generate
        // request succeeds.
        makeVerifyDisable();
        countrySpinnerOnSelected();
        // With the flag set, the stored number is used, with an Edit toggle and a locked picker.
        // Otherwise the number row is shown and any country can be picked.
        if (isFromIndia) {
            binding.tvEdit.setVisibility(View.VISIBLE);
            binding.ccp.setEnabled(false);
            binding.ccp.setCcpClickable(false);
            binding.llPhoneNumber.setVisibility(View.GONE);
        } else {
            binding.tvEdit.setVisibility(View.GONE);
            binding.ccp.setEnabled(true);
            binding.ccp.setCcpClickable(true);
            binding.llPhoneNumber.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the OTP input, Verify and bottom row and relabels the send button. For a number
     * outside India, a successful generate reply closes the screen with no code step.
     */
    public void nonIndiaUiChange() {
        isIndiaSelected = false;
        binding.bSendOtp.setText(getString(R.string.lbl_change_phone));
        binding.tvMessage.setText(getString(R.string.message_info_non_india));
        binding.tilEnterOpt.setVisibility(View.GONE);
        binding.btnVerify.setVisibility(View.GONE);
        binding.llBottom.setVisibility(View.GONE);
    }

    /**
     * Undoes nonIndiaUiChange and restores the code-entry path.
     */
    public void indiaUIChanges() {
        isIndiaSelected = true;
        binding.bSendOtp.setText(getString(R.string.lbl_send_otp));
        binding.tvMessage.setText(getString(R.string.message_change_opt_phone_second));
        binding.tilEnterOpt.setVisibility(View.VISIBLE);
        binding.btnVerify.setVisibility(View.VISIBLE);
        binding.llBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnVerify) {
            // A blank or whitespace-only code is rejected here; only the trimmed code is sent.
            if (binding.edtotp.getText().toString().trim().isEmpty()) {
                Utils.displayMessage(context, getString(R.string.error_no_otp));
            } else {
                verifyOtp(binding.edtotp.getText().toString().trim());
            }
        } else if (v.getId() == R.id.tvResend) {
            // Resend and Send share one request, and the number is rebuilt from the current UI
            // state on each call.
            generateOTPRequest();
        } else if (v.getId() == R.id.bSendOtp) {
            generateOTPRequest();
        } else if (v.getId() == R.id.tvEdit) {
            // Opening the row shows a number field and turns the label into cancel; closing it
            // makes generateOTPRequest fall back to the stored number.
            if (!isMobileVisible) {
                isMobileVisible = true;
                binding.tvEdit.setText(getString(R.string.lbl_cancel_small));
                binding.llPhoneNumber.setVisibility(View.VISIBLE);
            } else {
                isMobileVisible = false;
                binding.tvEdit.setText(getString(R.string.lbl_edit));
                binding.llPhoneNumber.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Example: with isFromIndia true and the edit row closed, the stored number is sent unchanged.
     * With the row open and "9876543210" typed under +91, phone becomes "+919876543210". An open
     * row with blank input also falls back to the stored number.
     */
    private void generateOTPRequest() {
        if (isFromIndia) {
            if (!isMobileVisible) {
                phone = userPhone;
            } else {
                if (binding.etPhone.getText().toString().trim().isEmpty()) {
                    phone = userPhone;
                } else {
                    phone = binding.ccp.getSelectedCountryCodeWithPlus() + binding.etPhone.getText().toString().trim();
                }
            }
        } else {
            // Outside the isFromIndia flow a typed number is required. Blank input puts an error
            // on the field and sends nothing.
            if (binding.etPhone.getText().toString().trim().isEmpty()) {
                binding.tilPhone.setError(getString(R.string.error_no_phone_number));
                return;
            } else {
                phone = binding.ccp.getSelectedCountryCodeWithPlus() + binding.etPhone.getText().toString().trim();
            }
        }
        try {
            listener = new RequestListener(this);
            params = new HashMap<>();
            params.put("phone", phone);
            // The first app signature hash goes with the number so the SMS can carry the hash that
            // the SMS Retriever matches to this app.
            params.put("hash", helper.getAppSignatures().get(0));
            listener.makeStringRequestWithHeader("https://api.tourguide.example/multitenant/api/web/v5/login/generateotp",
                    params, 101);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the code is posted, under request code 102; no number is sent with it.
     */
    private void verifyOtp(String otp) {
        try {
            listener = new RequestListener(this);
            params = new HashMap<>();
            params.put("otp", otp);
            listener.makeStringRequestWithHeader("https://api.tourguide.example/multitenant/api/web/v5/login/verifyotp",
                    params, 102);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskComplete(String response, int requestCode) {
        // Success is handled according to the country selected when the reply arrives, not when
        // the request was sent.
        if (requestCode == 101) {
            try {
                JSONObject json = new JSONObject(response);
                if (json.getString("status").equalsIgnoreCase("success")) {
                    // The code flow saves the number only once its code is verified; the direct
                    // finish saves it here.
                    if (isIndiaSelected) {
                        // The retriever starts only once the server reports success, so its wait
                        // begins while the SMS is on its way.
                        startSmsRetriever();
                        makeVerifyEnable();
                        Utils.displayMessage(context, json.getString("message"));
                    } else {
                        DataManager.instance(context).setPhoneNumber(phone);
                        // A data.status of "MNV" stores the phone as unverified; any other value
                        // stores it as verified. A missing data object throws into the outer
                        // catch, and the screen stays open.
                        if (json.getJSONObject("data").getString("status").equals("MNV")) {
                            DataManager.instance(context).setPhoneVerifiedStatus(false);
                        } else {
                            DataManager.instance(context).setPhoneVerifiedStatus(true);
                        }
                        // The caller gets RESULT_OK with no extras; the outcome itself lives only
                        // in DataManager.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                } else {
                    Utils.displayMessage(context, json.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 102) {
            try {
                JSONObject json = new JSONObject(response);
                if (json.getString("status").equalsIgnoreCase("success")) {
                    DataManager.instance(context).setPhoneNumber(phone);
                    // Here a missing or malformed data object is caught on its own. The screen
                    // still closes with RESULT_OK, and the stored verified status is left as it
                    // was.
                    try {
                        if (json.getJSONObject("data").getString("status").equals("MNV")) {
                            DataManager.instance(context).setPhoneVerifiedStatus(false);
                        } else {
                            DataManager.instance(context).setPhoneVerifiedStatus(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    // On a failed verify the screen stays open, so the user can fix the code or
                    // resend.
                    Utils.displayMessage(context, json.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void startSmsRetriever() {
        // The retriever waits for one matching SMS, which arrives through the SMSReceiver
        // registered in init. Start success or failure is only logged.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.e(TAG, "RETRIVE SUCCESS---> ");
                // Successfully started retriever, expect broadcast intent
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e(TAG, "RETRIVE FAIL");
                // Failed to start retriever
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Swaps the before-OTP panel for the after-OTP panel and fully enables Verify.
     */
    public void makeVerifyEnable() {
        binding.btnVerify.setClickable(true);
        binding.btnVerify.setAlpha(1.0f);
        binding.llBeforeOtp.setVisibility(View.GONE);
        binding.llAfterOtp.setVisibility(View.VISIBLE);
    }

    public void makeVerifyDisable() {
        binding.btnVerify.setClickable(false);
        binding.btnVerify.setAlpha(0.5f);
        binding.llBeforeOtp.setVisibility(View.VISIBLE);
        binding.llAfterOtp.setVisibility(View.GONE);
    }

    public void loadBundle() {
        try {
            // Defaults to false when the intent lacks the extra, which gives the typed-number
            // layout.
            isFromIndia = getIntent().getBooleanExtra("key_object_1", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void countrySpinnerOnSelected() {
        binding.ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                // Only the name code "IN" counts as India; any other selection switches to the
                // non-India layout.
                if (binding.ccp.getSelectedCountryNameCode().equals("IN")) {
                    indiaUIChanges();
                } else {
                    nonIndiaUiChange();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the unregister so it runs only when init created the receiver.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }
}
