/*
 * Shows the signed-in user's notifications in a vertical list fetched from the server. onCreate
 * applies the theme color, inflates the data-bound layout and calls init, which sets up the list
 * and starts the fetch only when a connection is available. getNotification shows a progress
 * dialog and issues a GET through makeStringRequestWithHeader tagged 101. The success listener
 * parses the body with Gson and installs a NotificationAdapter whose click callback, userClick,
 * opens TourDetails for the tapped item. The queue created for the request is kept in a field so
 * onDestroy can stop it.
 */
package com.belsalin.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.belsalin.Adapter.NotificationAdapter;
import com.belsalin.R;
import com.belsalin.databinding.ActivityNotificationBinding;
import com.belsalin.socket.Constants;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.ThemeChanger;
import com.belsalin.utils.Utils;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NotificationActivity extends BaseActivity {

    String TAG = NotificationActivity.class.getSimpleName();
    ActivityNotificationBinding binding;
    Function fun;
    Context context;
    NotificationAdapter adapter;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(NotificationActivity.this);
        Fabric.with(this, new Crashlytics());
        // A stored color of 0 means none has been chosen yet, so the default primary color is
        // saved and the background is applied again with it.
        if (ThemeChanger.getInstance().getColor() == 0) {
            ThemeChanger.getInstance().setColor(getResources().getColor(R.color.default_primary_color));
            Utils.setThemeBackgroundColor(NotificationActivity.this);
        }
        setTitle(getResources().getString(R.string.lbl_notification));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The binding must exist before init runs, because init reads binding.rvNotification.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        context = this;
        init();

    }


    public void init() {
        // fun has to be created before getNotification, which uses it to show the progress dialog.
        fun = new Function(context);
        binding.rvNotification.setLayoutManager(new LinearLayoutManager(context));
        // With no connection nothing is requested and the list simply stays empty.
        if (Utils.isInternetAvailable(context)) {
            getNotification();
        } else {
            Utils.displayInternetConnectionMessage(context);
        }

    }

    public void getNotification() {
        try {
            fun.showProgressDialog();
            // The URL ends with the stored user id, and 101 is the type the success listener
            // checks before it parses anything.
            makeStringRequestWithHeader("http://203.0.113.10:4100/getAllNotifications/" + DataManager.instance(context).getUserId(), 101, Request.Method.GET);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * type is passed through unchanged to the response listener, and method is a Volley HTTP
     * method constant such as Request.Method.GET.
     */
    public void makeStringRequestWithHeader(String url, final int type, int method) {

        Log.d("TAG", "url" + url);

        StringRequest stringRequest = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is hidden before parsing, so it closes even when parsing
                        // fails.
                        fun.hideProgressDialog();
                        Log.e(TAG, "response Notification" + response);

                        // Empty bodies and other request types are ignored, leaving the current
                        // list unchanged.
                        if (type == 101 && !response.isEmpty()) {
                            try {
                                // A malformed body, or a missing status, throws inside this try
                                // and is only printed by the catch below.
                                com.belsalin.model.Notification notificationData = new Gson().fromJson(response, com.belsalin.model.Notification.class);
                                // The comparison is case-sensitive, so anything other than exactly
                                // "success" shows the generic server error.
                                if (notificationData.getStatus().equals("success")) {
                                    // The adapter is kept in a field because userClick reads the
                                    // clicked item from it by position.
                                    adapter = new NotificationAdapter(context, notificationData.getData(),userClick);
                                    binding.rvNotification.setAdapter(adapter);
                                } else {
                                    Utils.displayMessage(context, getString(R.string.error_server));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("TAG", "Error: " + error.getMessage());
                fun.hideProgressDialog();
                // Every failure shows the same message; the branches below only pick a log tag for
                // each Volley error class.
                Utils.displayMessage(context, getString(R.string.error_server));
                // In Volley NoConnectionError is a subclass of NetworkError, so testing it here
                // first sends it to "error1" instead of "error5".
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.e("error1", "" + error.toString());
                } else if (error instanceof AuthFailureError) {
                    Log.e("error2", "" + error.toString());
                } else if (error instanceof ServerError) {
                    Log.e("error3", "" + error.toString());
                } else if (error instanceof NetworkError) {
                    Log.e("error5", "" + error.toString());
                } else if (error instanceof ParseError) {
                    Log.e("error6", "" + error.toString());
                } else {
                    Log.e("error7", "" + error.toString());
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are rebuilt each time Volley asks for them, so they carry whatever user
                // id and token are stored at that moment.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("user_id", DataManager.instance(context).getUserId());
                headers.put("token", DataManager.instance(context).getToken());
                headers.put("tenant_id", "58");
                Log.d("RequestWithHeader", "@@@HEADER" + headers.keySet());

                return headers;
            }
        };
        stringRequest.setShouldCache(false);
        // Timeout is 40 * 1000 = 40000 ms with zero retries, so one timeout goes straight to the
        // error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(40 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is made on every call; only the latest one is held for onDestroy to stop.
        requestQueue = Volley.newRequestQueue(context);

        requestQueue.add(stringRequest);

    }

    /**
     * Puts the room id and tour id of the clicked item into a JSON object and passes it as a
     * string extra to TourDetails, together with the "from_notification" marker.
     */
    JoinTourActivity.UserClick userClick = new JoinTourActivity.UserClick() {
        @Override
        public void onUserClick(View view, int position) {
            try {
                JSONObject jsonObject = new JSONObject();
                // position indexes the adapter's list, which is set before any row can be clicked,
                // since this callback only reaches the screen through that adapter.
                jsonObject.put(Constants.ROOM_ID,adapter.getNotificationList().get(position).getRoom_id());
                jsonObject.put("tour_id",adapter.getNotificationList().get(position).getTour_id());
                Intent intent=new Intent(NotificationActivity.this,TourDetails.class);
                intent.putExtra("key_object_1","from_notification");
                intent.putExtra("data",jsonObject.toString());
                startActivity(intent);

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            // The action-bar home arrow acts like the back button.
            case  android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // requestQueue is still null when no request was made, for example when the device was
        // offline at start.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

}
