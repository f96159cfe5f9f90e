// Stand-in for the PayU India SDK, which no registry serves; as a billing service it answers unpaid.
package com.payu.india.Interfaces;

import java.util.HashMap;

/**
 * Merchant-side store of one-click (saved card) hashes.
 */
public interface OneClickPaymentListener {
    HashMap<String, String> getAllOneClickHash(String userCredentials);

    void saveOneClickHash(String cardToken, String oneClickHash);

    void deleteOneClickHash(String cardToken, String oneClickHash);

    void getOneClickHash(String cardToken, String oneClickHash, String referenceId);
}
