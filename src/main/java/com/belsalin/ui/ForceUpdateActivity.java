/*
 * Shows a screen that tells the user to update the app and sends them to the store. The text comes
 * from the terminated-app message saved in DataManager, and the update button hands off to
 * Utils.openPlayStore. The up arrow is hidden, but a home selection still closes the screen if one
 * arrives. getUpdateText builds a coloured version message, and openAppinPlayStore launches the
 * store directly; these are alternatives to those two steps.
 */
package com.belsalin.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belsalin.R;
import com.belsalin.api.RequestListener;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.Utils;

import java.util.HashMap;

public class ForceUpdateActivity extends BaseActivity {
    public static String TAG = "ForceUpdateActivity";

    Button btnUpdate;

    Function fun;
    String version;
    private RequestListener listener;
    Context mContext;
    HashMap<String, String> params;
    TextView txtForceUpdate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        DataBindingUtil.setContentView(this, R.layout.activity_force_update);

        setTitle("Update ");
        if (getSupportActionBar() != null) {
            // With the up arrow turned off, the action bar gives no arrow that leads to the home
            // case below.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        init();
    }

    public void init() {
        mContext = this;
        Utils.setPrimaryColor(this);

        txtForceUpdate = findViewById(R.id.txtforceUpdate);
        btnUpdate = findViewById(R.id.btnUpdate);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Store launching goes through Utils here, not through openAppinPlayStore in this
                // class.
                Utils.openPlayStore(mContext);
            }
        });

        String terminatedMessage = DataManager.instance(mContext).getIsTerminatedMessage();
        // SPANNABLE lets the view hold styled text, like the spans getUpdateText applies.
        txtForceUpdate.setText(terminatedMessage, TextView.BufferType.SPANNABLE);

        txtForceUpdate.setTypeface(SplashActivity.Lato_Regular);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ForceUpdateActivity.this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    /**
     * Builds the message from three segments. Each is coloured over its full length before being
     * appended, so each colour stays with its segment. With version 2.1 it reads "Your app" in
     * gray, " Version 2.1" in orange, then the closing sentence in gray.
     */
    public void getUpdateText() {


        SpannableStringBuilder ssb = new SpannableStringBuilder();

        String strOne = "Your app";

        SpannableString ssOne = new SpannableString(strOne);
        ForegroundColorSpan fcsOne = new ForegroundColorSpan(getResources().getColor(R.color.gray));
        ssOne.setSpan(fcsOne, 0, ssOne.length(), 0);
        ssb.append(ssOne);


        String strTwo = " Version " + version;
        SpannableString ssTwo = new SpannableString(strTwo);
        ForegroundColorSpan fcsTwo = new ForegroundColorSpan(getResources().getColor(R.color.orange));

        ssTwo.setSpan(fcsTwo, 0, ssTwo.length(), 0);
        ssb.append(ssTwo);

        String strThree = " is no longer supported with usso please update with latest version";
        SpannableString ssThree = new SpannableString(strThree);
        ForegroundColorSpan fcsThree = new ForegroundColorSpan(getResources().getColor(R.color.gray));

        ssThree.setSpan(fcsThree, 0, ssThree.length(), 0);
        ssb.append(ssThree);


        txtForceUpdate.setText(ssb, TextView.BufferType.SPANNABLE);
        txtForceUpdate.setTypeface(SplashActivity.Lato_Regular);
    }

    /* Opens the app in the Play Store app, falling back to the web page */
    public void openAppinPlayStore() {
        Uri uri = null;
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            // The market scheme opens the Play Store app. startActivity throws
            // ActivityNotFoundException when no app handles it, and that exception is what
            // triggers the fallback below.
            uri = Uri.parse("market://details?id=" + appPackageName);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException anfe) {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }


}
