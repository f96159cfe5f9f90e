/*
 * Drives CardTransactionBridge.onCardTransaction with JSON transaction strings and records, in
 * order, each call the bridge makes on its PaymentCallback as a line in calls; each test compares
 * the whole list as one string. The callback either hands the browser parameters to
 * JuspaySafeBrowser or, when endUrl is set, answers at once with endUrlReached carrying that URL.
 * In these tests a valid transaction starts the card browser and then reports a result, while one
 * that fails to parse only opens its redirect URL.
 */
package com.valdano.intent.sdk.bridge;

import android.os.Looper;

import com.belsalin.AppState;
import com.valdano.intent.sdk.callback.PaymentCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import in.juspay.juspaysafe.BrowserCallback;
import in.juspay.juspaysafe.BrowserParams;
import in.juspay.juspaysafe.JuspaySafeBrowser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardTransactionBridgeTest {

    private final List<String> calls = new ArrayList<>();
    private CardTransactionBridge bridge;
    /** The end URL the card browser reports, on the main thread; null: the stand-in browser runs. */
    private String endUrl;

    @Before
    public void setUp() {
        AppState.reset();
        bridge = new CardTransactionBridge(new PaymentCallback() {
            @Override
            public void startCardBrowser(BrowserParams params, BrowserCallback callback, JSONObject config) {
                // config is joined as a string, so a transaction without browserConfig records
                // null, as in the second test.
                calls.add("browser " + params.getTransactionId() + " " + config);
                if (endUrl == null) {
                    JuspaySafeBrowser.start(RuntimeEnvironment.getApplication(), params, callback);
                } else {
                    try {
                        callback.endUrlReached(null, new JSONObject().put("url", endUrl));
                    } catch (JSONException e) {
                        // put declares JSONException, so it is rethrown as an AssertionError and
                        // fails the test.
                        throw new AssertionError(e);
                    }
                }
            }

            @Override
            public void onTransactionResult(String transactionId, String status, boolean completed) {
                calls.add("result " + transactionId + " " + status + " " + completed);
            }

            @Override
            public void openRedirectUrl(String redirectUrl) {
                calls.add("redirect " + redirectUrl);
            }
        });
    }

    @Test
    public void cardTransactionGoesToCardBrowserAndDoesNotComplete() {
        bridge.onCardTransaction("cb-1", "{\"transactionId\":\"txn-1\",\"merchantId\":\"m-1\","
                + "\"url\":\"https://pay.example/card\",\"amount\":\"99.00\",\"browserConfig\":{\"title\":\"Pay\"}}", "web");

        // The expected list has the browser start followed by a USER_CANCELED result with
        // completed false.
        assertEquals("[browser txn-1 {\"title\":\"Pay\"}, result txn-1 USER_CANCELED false]", calls.toString());
    }

    @Test
    public void endUrlReachedOnTheMainThreadReportsItsStatus() {
        endUrl = "https://pay.example/end/failure";
        bridge.onCardTransaction("cb-3", "{\"transactionId\":\"txn-3\",\"merchantId\":\"m-1\","
                + "\"url\":\"https://pay.example/card\",\"amount\":\"99.00\"}", "web");
        // Idling the main looper lets any work the bridge posted there run before calls is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The result carries failure, the last path segment of endUrl, with completed true.
        assertEquals("[browser txn-3 null, result txn-3 failure true]", calls.toString());
    }

    @Test
    public void malformedTransactionOpensRedirectUrl() {
        // No merchantId and an empty amount: TransactionData fails and the page's redirect URL opens.
        bridge.onCardTransaction("cb-2", "{\"transactionId\":\"txn-2\",\"amount\":\" \","
                + "\"redirectURL\":\"https://pay.example/failed\"}", "web");

        assertEquals("[redirect https://pay.example/failed]", calls.toString());
    }
}
