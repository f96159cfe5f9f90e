/*
 * Receives card transaction JSON from page script, parses it into TransactionData and asks the
 * PaymentCallback to open a card browser with matching BrowserParams. A BrowserCallback built per
 * call reports the outcome: on reaching the end URL it derives a status, records it with
 * GodelTracker and calls onTransactionResult on the main thread; on abort it reports a
 * cancellation. If the JSON cannot be parsed into TransactionData, the raw data is parsed again
 * and its redirectURL is opened instead.
 */
package com.valdano.intent.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.valdano.intent.sdk.callback.PaymentCallback;
import com.valdano.intent.sdk.model.TransactionData;
import com.valdano.intent.sdk.utils.ErrorLogger;
import com.valdano.intent.sdk.utils.JsonUtils;

import in.juspay.godel.analytics.GodelTracker;
import in.juspay.juspaysafe.BrowserCallback;
import in.juspay.juspaysafe.BrowserParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CardTransactionBridge {
    private PaymentCallback paymentCallback;

    public CardTransactionBridge(PaymentCallback paymentCallback) {
        this.paymentCallback = paymentCallback;
    }

    /**
     * Invoked from JavaScript in a WebView; the three string arguments are supplied by the page.
     */
    @JavascriptInterface
    public void onCardTransaction(String callbackId,
                                  String transactionData, String userInterfaceType) {
        // Null or empty data, or a missing callback, makes the call do nothing.
        if (transactionData != null && transactionData.length() > 0
                && paymentCallback != null) {
            try {
                final TransactionData data =
                        TransactionData.fromJson(transactionData);
                // A null parse result is ignored without a callback or a fallback.
                if (data != null) {
                    BrowserCallback juspayCallBack = new BrowserCallback() {
                        @Override
                        public void endUrlReached(WebView webView, final JSONObject jsonObject) {
                            // Results are posted to the main thread, from whichever thread the
                            // browser reports on.
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    boolean isTxnCompleted = false;
                                    String status = "UNKNOWN";
                                    if (jsonObject.has("url")) {
                                        try {
                                            String url = jsonObject.getString("url");
                                            // The status is the last path segment of the end URL.
                                            String statusCodeArray[] = url.split("/");
                                            // For an end URL ending in ".../txn/SUCCESS" the
                                            // status is "SUCCESS"; split drops trailing empty
                                            // strings, so "a/b/" gives "b".
                                            status = statusCodeArray[statusCodeArray.length - 1];
                                            // Completion is only reported when the end URL was
                                            // present and read; otherwise the status stays UNKNOWN
                                            // and isTxnCompleted is false.
                                            isTxnCompleted = true;
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    String godelTxnStatus = GodelTracker.FAILURE;
                                    // The status is matched as a whole-string regular expression
                                    // against GodelTracker.SUCCESS; anything else, including
                                    // UNKNOWN, is tracked as FAILURE.
                                    if (status.matches(GodelTracker.SUCCESS))
                                        godelTxnStatus = GodelTracker.SUCCESS;
                                    GodelTracker.getInstance().trackPaymentStatus
                                            (data.getTransactionId(),godelTxnStatus);
                                    paymentCallback.onTransactionResult(data.getTransactionId(),
                                            status,isTxnCompleted);
                                }
                            });
                        }

                        @Override
                        public void onTransactionAborted(JSONObject jsonObject) {
                            // Unlike endUrlReached, this runs on whichever thread the browser
                            // calls it from.
                            GodelTracker.getInstance().trackPaymentStatus
                                    (data.getTransactionId(), GodelTracker.CANCELLED);
                            // An abort is always reported as USER_CANCELED with isTxnCompleted
                            // false.
                            paymentCallback.onTransactionResult(data.getTransactionId(),
                                    "USER_CANCELED",false);
                        }
                    };

                    BrowserParams browserParams = new BrowserParams();
                    browserParams.setMerchantId(data.getMerchantId());
                    browserParams.setClientId(data.getClientId());
                    browserParams.setTransactionId(data.getTransactionId());
                    browserParams.setUrl(data.getUrl());
                    browserParams.setAmount(data.getAmount());

                    paymentCallback.startCardBrowser(browserParams,
                            juspayCallBack,data.getBrowserConfig());
                }
            } catch (JSONException e) {
                ErrorLogger.logException(e);
                // Fall back to opening the redirect URL
                try {
                    // If the raw string is not valid JSON at all, the second exception is only
                    // logged and nothing is opened.
                    JSONObject jsonObject = new JSONObject(transactionData);
                    String redirectUrl = JsonUtils.getString(jsonObject,
                            "redirectURL", true, true);
                    paymentCallback.openRedirectUrl(redirectUrl);
                } catch (JSONException e1) {
                    ErrorLogger.logException(e1);
                }
            }
        }
    }
}
