// Stand-in for the Juspay Safe browser SDK, which no registry serves; as a billing service it answers unpaid.
package in.juspay.juspaysafe;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Receives the end of a card browser session.
 */
public abstract class BrowserCallback {

    /**
     * The payment reached its end URL; jsonObject carries it as "url".
     */
    public abstract void endUrlReached(WebView webView, JSONObject jsonObject);

    public abstract void onTransactionAborted(JSONObject jsonObject);
}
