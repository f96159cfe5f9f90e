/*
 * Posts form parameters to the server through Volley and routes each reply back to the calling
 * screen. Every public request method goes through send. send shows Function's progress dialog,
 * builds a POST StringRequest whose body comes from getParams and whose headers carry the stored
 * user id, the token and a fixed tenant id, then queues it. On success the dialog hides and the
 * raw body goes to the APITaskListener with the caller's request code, after the promo path first
 * checks the status field. On failure a server-error message is shown.
 */
package com.belsalin.api;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belsalin.R;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.Utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's form POSTs to the server with the user_id, token and tenant_id headers, shows a
 * progress dialog meanwhile, and hands each reply body to the APITaskListener with the caller's
 * request code. A failed request hides the dialog and shows a message instead.
 */
public class RequestListener {

    private static final String TAG = "RequestListener";
    private static final String TENANT_ID = "58";

    private final Context mContext;
    private final APITaskListener taskListener;
    private final Function fun;

    /**
     * The context is the screen that receives the replies.
     */
    public RequestListener(Context context) {
        // The listener is the context itself when it implements APITaskListener. Otherwise it is
        // null, and replies are only logged, plus the dialog handling on the promo path.
        this(context, context instanceof APITaskListener ? (APITaskListener) context : null);
    }

    /**
     * For callers whose replies are handled here, such as the promo-code check.
     */
    public RequestListener(Context context, String tag) {
        this(context, context instanceof APITaskListener ? (APITaskListener) context : null);
    }

    private RequestListener(Context context, APITaskListener listener) {
        mContext = context;
        taskListener = listener;
        fun = new Function(context);
    }

    public void makeStringRequestWithHeader(String url, HashMap<String, String> params, int requestCode) {
        send(url, params, requestCode, null, null);
    }

    public void makeRequestwithOnlyHeader(String url, int requestCode) {
        // An empty map, so the POST carries the headers but no form fields.
        send(url, new HashMap<String, String>(), requestCode, null, null);
    }

    /**
     * Checks a promo code: a valid code closes the dialog and its reply goes to the listener; an
     * invalid one shows the server's message in the dialog's validation label.
     */
    public void makeStringRequestWithHeaderForPromoCode(String url, HashMap<String, String> params, int requestCode,
                                                        AlertDialog alertDialog, TextView txtlblValidation) {
        send(url, params, requestCode, alertDialog, txtlblValidation);
    }

    public void hideProgressDialog() {
        fun.hideProgressDialog();
    }

    private void send(String url, final HashMap<String, String> params, final int requestCode,
                      final AlertDialog promoDialog, final TextView txtlblValidation) {
        fun.showProgressDialog();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                fun.hideProgressDialog();
                Log.d(TAG, "response " + response);
                // Only promo checks inspect the body. A reply that is not JSON, or whose status is
                // not "success", stops here: the server's message goes into the label and the
                // dialog stays open for another try.
                if (promoDialog != null && !isSuccess(response)) {
                    txtlblValidation.setVisibility(View.VISIBLE);
                    txtlblValidation.setText(message(response));
                    return;
                }
                if (promoDialog != null) {
                    promoDialog.dismiss();
                }
                if (taskListener != null) {
                    taskListener.onTaskComplete(response, requestCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                fun.hideProgressDialog();
                Log.e(TAG, "error " + error);
                Utils.displayMessage(mContext, mContext.getString(R.string.error_server));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map into the POST body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The id and token are read from DataManager when Volley asks for the headers, so
                // a changed login applies to requests sent after it.
                headers.put("user_id", DataManager.instance(mContext).getUserId());
                headers.put("token", DataManager.instance(mContext).getToken());
                headers.put("tenant_id", TENANT_ID);
                return headers;
            }
        };
        // A 40-second timeout with zero retries, so a slow request reaches onErrorResponse once
        // and is never re-sent; the multiplier of 1 has no effect without retries.
        request.setRetryPolicy(new DefaultRetryPolicy(40000, 0, 1f));
        // Replies are never served from Volley's cache, so every call reaches the server.
        request.setShouldCache(false);
        Volley.newRequestQueue(mContext).add(request);
    }

    private static boolean isSuccess(String response) {
        try {
            // Success means a JSON object whose status string equals "success" in any letter case.
            // A missing status, malformed JSON or any other value gives false, because getString
            // throws and the exception is caught.
            return new JSONObject(response).getString("status").equalsIgnoreCase("success");
        } catch (Exception e) {
            return false;
        }
    }

    private static String message(String response) {
        try {
            // Returns the message field, or an empty string when the field is absent or the body
            // is not JSON.
            return new JSONObject(response).optString("message");
        } catch (Exception e) {
            return "";
        }
    }
}
