package com.valdano.intent.sdk.callback;

import org.json.JSONObject;

import in.juspay.juspaysafe.BrowserCallback;
import in.juspay.juspaysafe.BrowserParams;

/**
 * Implemented by the screen hosting the payment page; CardTransactionBridge reports through it.
 */
public interface PaymentCallback {

    /**
     * status is the last segment of the end URL, "USER_CANCELED" or "UNKNOWN".
     */
    void onTransactionResult(String transactionId, String status, boolean isTransactionCompleted);

    /**
     * Opens the card browser; browserConfig is the page's optional "browserConfig" object or null.
     */
    void startCardBrowser(BrowserParams browserParams, BrowserCallback browserCallback,
                          JSONObject browserConfig);

    void openRedirectUrl(String redirectUrl);
}
