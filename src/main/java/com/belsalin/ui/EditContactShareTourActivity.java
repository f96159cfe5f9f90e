/*
 * Lets the user review and edit a list of phone numbers passed in the intent, then shares a
 * purchased tour with all of them in one request. The adapter reports edits through
 * onChangePhoneNumber, which writes them back into the same numbers list it displays. The Done
 * menu item turns the list into one string and calls shareTour. shareTour checks every number with
 * libphonenumber and sends the request only when none is invalid. A success reply under code 101
 * logs a share event to the Facebook and AppsFlyer SDKs and closes the screen.
 */
package com.belsalin.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.belsalin.Adapter.EditContactListAdapter;
import com.belsalin.R;
import com.belsalin.api.APITaskListener;
import com.belsalin.api.RequestListener;
import com.belsalin.customclasses.EditContactNumber;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.Function;
import com.belsalin.utils.Utils;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EditContactShareTourActivity extends BaseActivity implements APITaskListener, EditContactNumber {
    public static String TAG = "EditContactShareTourActivity";

    private static final String SEPARATOR = ",";
    ArrayList<String> numbers;
    private RequestListener listener;
    Context mContext;
    Function fun;


    String phoneNumbers = "";
    String purchaseTourID = "";
    String purchaseTourName = "";
    HashMap<String, String> params;
    ListView listEditContacts;
    LinearLayout llMainView;
    LayoutInflater layoutInflater;
    PhoneNumberUtil phoneNumberUtil = null;
    boolean isValidateNumbers;


    EditContactListAdapter adapter;
    AppEventsLogger appEventsLogger;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        DataBindingUtil.setContentView(this, R.layout.activity_editcontact);


        setTitle("Share Tour");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        appEventsLogger = AppEventsLogger.newLogger(this);

        init();
    }

    public void init() {
        mContext = this;
        Utils.setPrimaryColor(this);


        fun = new Function(mContext);

        llMainView = findViewById(R.id.llMainContacts);
        listEditContacts = findViewById(R.id.listEditContacts);


        // Any failure while reading the extras or building the adapter is printed and swallowed.
        // The screen then stays open with whatever was set up before the failure.
        try {
            numbers = (ArrayList<String>) getIntent().getSerializableExtra("arrContacts");


            purchaseTourID = getIntent().getStringExtra("tour_id");
            purchaseTourName = getIntent().getStringExtra("tour_name");


            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            // The parser is created once per activity and reused by every shareTour call.
            if (phoneNumberUtil == null) {
                phoneNumberUtil = PhoneNumberUtil.createInstance(mContext);
            }

            adapter = new EditContactListAdapter(mContext, numbers, this);

            listEditContacts.setAdapter(adapter);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the same event name, TourId and TourName to both analytics SDKs. It runs only after
     * the server confirms the share.
     */
    public void logShareTourEvent(String tourID, String tourName) {
        String eventName = "Share Tour";

        Bundle eventValues = new Bundle();
        eventValues.putString("TourId", tourID);
        eventValues.putString("TourName", tourName);


        //Facebook Event
        appEventsLogger.logEvent(eventName, eventValues);


//       Apps Flyer
        Map<String, Object> eventValuesAppsFlyer = new HashMap<>();
        eventValuesAppsFlyer.put("TourId", tourID);
        eventValuesAppsFlyer.put("TourName", tourName);
        AppsFlyerLib.getInstance().trackEvent(EditContactShareTourActivity.this, eventName, eventValuesAppsFlyer);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                EditContactShareTourActivity.this.finish();
                return true;

            case (R.id.ic_Done):

                Log.d(TAG, "onOptionsItemSelected: LastSelectedPhoneNumbers==> " + numbers);
                // The numbers are joined with SEPARATOR, so the list 12345 and 67890 is sent as
                // "12345,67890". This must happen before shareTour, which sends phoneNumbers as it
                // stands.
                phoneNumbers = TextUtils.join(SEPARATOR, numbers);


                if (Utils.isInternetAvailable(mContext)) {
                    shareTour();
                } else {
                    Utils.displayInternetConnectionMessage(mContext);
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onTaskComplete(String response, int requestCode) {


        switch (requestCode) {
            case 101:
                try {

                    Log.d(TAG, "onTaskComplete: " + response);
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        logShareTourEvent(purchaseTourID, purchaseTourName);
                        Utils.displayMessage(mContext, obj.getString("message"));
                        EditContactShareTourActivity.this.finish();

                    } else {
                        Utils.displayMessage(mContext, obj.getString("message"));


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sharetour_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    public void shareTour() {
        List<String> invalidNumbers = new ArrayList<>();

        String phoneNumber = "";

        try {


            for (int j = 0; j < numbers.size(); j++) {


                // Each number is parsed with the locale from Utils as the default region, so a
                // number written without a country code takes that region's code. A parse failure
                // throws, and the catch below ends the whole share with the invalid-number message.
                Phonenumber.PhoneNumber numberProto = phoneNumberUtil.parse(numbers.get(j), Utils.getLocale(mContext));

                String phoneDetails[] = new String[2];
                phoneDetails[0] = String.valueOf(numberProto.getCountryCode());
                // The country code and the remaining part are validated separately. An invalid
                // number is reported rebuilt as the code followed by the rest, with no plus sign.
                phoneDetails[1] = Utils.removeCountrycode(phoneDetails[0], numbers.get(j));

                if (Utils.validateUsing_libphonenumber(mContext, phoneDetails[0], phoneDetails[1])) {
                    // After the loop this flag holds only the last number's result. The decision
                    // to send rests on invalidNumbers instead.
                    isValidateNumbers = true;

                } else {
                    isValidateNumbers = false;
                    phoneNumber = phoneDetails[0] + phoneDetails[1];

                    invalidNumbers.add(phoneNumber);
                }
            }


            // The request goes out only when every number validated, and it always carries an
            // empty link value.
            if (invalidNumbers.size() == 0) {

                listener = new RequestListener(this);
                params = new HashMap<>();
                params.put("phone_number", phoneNumbers);
                params.put("purchase_tour_id", purchaseTourID);
                params.put("link", "");


                listener.makeStringRequestWithHeader("https://www.tourguide.example/multitenant/api/web/v5/tourlocation/sharetours",
                        params, 101);
            } else {

                // The invalid list is appended with its own toString and no space, so the text
                // reads like "Phone numbers are not valid[9112345]".
                String invalidPhoneNumber = "Phone numbers are not valid" + invalidNumbers;
                Utils.displayMessage(mContext, invalidPhoneNumber);
            }


        } catch (Exception e) {
            e.printStackTrace();
            Utils.displayMessage(mContext, "Phone numbers are not valid");
        }
    }


    @Override
    public void onChangePhoneNumber(int pos, String coId, String code, String number) {
        Log.d(TAG, "onChangePhoneNumber: pos --> " + pos);
        Log.d(TAG, "onChangePhoneNumber: code --> " + code);
        Log.d(TAG, "onChangePhoneNumber: phone --> " + number);
        for (int i = 0; i < numbers.size(); i++) {
            if (i == pos) {
                numbers.set(i, code + number);
            }
        }

        adapter.notifyDataSetChanged();

    }
}
