// Stand-in for the PayU India SDK, which no registry serves; as a billing service it answers unpaid.
package com.payu.india.CallBackHandler;

import com.payu.india.Interfaces.OneClickPaymentListener;

/**
 * Holds the listener that stores one-click card hashes.
 */
public class OnetapCallback {
    private static OneClickPaymentListener oneClickPaymentListener;

    public static void setOneTapCallback(OneClickPaymentListener listener) {
        oneClickPaymentListener = listener;
    }
}
