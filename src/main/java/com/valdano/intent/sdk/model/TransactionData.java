/*
 * Reads the payment page's transaction JSON into private fields that only getters expose; parsing
 * either fills the whole object or throws.
 */
package com.valdano.intent.sdk.model;

import com.valdano.intent.sdk.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card transaction sent by the payment page, e.g.
 * {"transactionId":"..","merchantId":"..","clientId":"..","url":"https://..","amount":"10.00",
 * "browserConfig":{..}}; clientId and browserConfig are optional.
 */
public class TransactionData {
    private String transactionId;
    private String merchantId;
    private String clientId;
    private String url;
    private String amount;
    private JSONObject browserConfig;

    /**
     * Throws JSONException on malformed text, or on a missing, null or blank transactionId,
     * merchantId, url or amount, checked in that order, so the first bad key is the one named.
     */
    public static TransactionData fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        TransactionData data = new TransactionData();
        data.transactionId = JsonUtils.getString(object, "transactionId", true, true);
        data.merchantId = JsonUtils.getString(object, "merchantId", true, true);
        // A missing or null clientId reads as an empty string, not null, and a blank one is
        // accepted.
        data.clientId = JsonUtils.getString(object, "clientId", false, false);
        data.url = JsonUtils.getString(object, "url", true, true);
        data.amount = JsonUtils.getString(object, "amount", true, true);
        // optJSONObject gives null when browserConfig is absent or is not a JSON object, so a
        // malformed config is skipped rather than failing the parse.
        data.browserConfig = object.optJSONObject("browserConfig");
        return data;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getUrl() {
        return url;
    }

    public String getAmount() {
        return amount;
    }

    public JSONObject getBrowserConfig() {
        return browserConfig;
    }
}
