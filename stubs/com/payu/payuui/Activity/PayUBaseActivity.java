// Stand-in for the PayU India SDK, which no registry serves; as a billing service it answers unpaid.
package com.payu.payuui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payu.india.Model.PaymentParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment screen. No payment service is reachable, so it returns at once with a "payu_response"
 * JSON {"txnid", "amount", "status":"failure"} for the "payment_params" it was started with.
 */
public class PayUBaseActivity extends Activity {

    /**
     * Set only by tests (through reflection) to answer another status; never set by app code.
     */
    static String testStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentParams params = (PaymentParams) getIntent().getSerializableExtra("payment_params");
        String status = testStatus != null ? testStatus : "failure";
        JSONObject response = new JSONObject();
        try {
            response.put("txnid", params != null ? params.getTxnId() : "");
            response.put("amount", params != null ? params.getAmount() : "");
            response.put("status", status);
        } catch (JSONException e) {
            // put fails only for a null name or a non-finite number
        }
        Intent data = new Intent();
        data.putExtra("payu_response", response.toString());
        setResult("success".equals(status) ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
