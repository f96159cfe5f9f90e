// Stand-in for the Juspay Safe browser SDK, which no registry serves; as a billing service it answers unpaid.
package in.juspay.juspaysafe;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card browser. No payment service is reachable, so a session never completes: it is
 * aborted at once.
 */
public class JuspaySafeBrowser {

    public static void start(Context context, BrowserParams browserParams, BrowserCallback callback) {
        JSONObject result = new JSONObject();
        try {
            result.put("transactionId", browserParams.getTransactionId());
        } catch (JSONException e) {
            // put fails only for a non-finite number; a string never fails
        }
        callback.onTransactionAborted(result);
    }
}
