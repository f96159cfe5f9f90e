// Stand-in for the Juspay Godel analytics SDK, which no registry serves; it only logs what it is told.
package in.juspay.godel.analytics;

import android.util.Log;

/**
 * Payment status tracking; this stand-in writes each status to the log.
 */
public class GodelTracker {
    public static final String SUCCESS = "SUCCESS";
    public static final String FAILURE = "FAILURE";
    public static final String CANCELLED = "CANCELLED";

    private static final GodelTracker INSTANCE = new GodelTracker();

    public static GodelTracker getInstance() {
        return INSTANCE;
    }

    public void trackPaymentStatus(String transactionId, String status) {
        Log.i("GodelTracker", "payment " + transactionId + ": " + status);
    }
}
