// Stand-in for the PayU India SDK, which no registry serves; as a billing service it answers unpaid.
package com.payu.india.Model;

import java.io.Serializable;

/**
 * The merchant's hashes handed to the payment screen.
 */
public class PayuHashes implements Serializable {
    /**
     * This stub only stores the hashes and has no getters, unlike the PayU SDK class, which has a
     * getter for each.
     */
    private String paymentHash;
    private String paymentRelatedDetailsForMobileSdkHash;
    private String vasForMobileSdkHash;
    private String merchantIbiboCodesHash;
    private String storedCardsHash;
    private String saveCardHash;
    private String deleteCardHash;
    private String editCardHash;
    private String checkOfferStatusHash;

    public void setPaymentHash(String paymentHash) {
        this.paymentHash = paymentHash;
    }

    public void setPaymentRelatedDetailsForMobileSdkHash(String hash) {
        this.paymentRelatedDetailsForMobileSdkHash = hash;
    }

    public void setVasForMobileSdkHash(String hash) {
        this.vasForMobileSdkHash = hash;
    }

    public void setMerchantIbiboCodesHash(String hash) {
        this.merchantIbiboCodesHash = hash;
    }

    public void setStoredCardsHash(String hash) {
        this.storedCardsHash = hash;
    }

    public void setSaveCardHash(String hash) {
        this.saveCardHash = hash;
    }

    public void setDeleteCardHash(String hash) {
        this.deleteCardHash = hash;
    }

    public void setEditCardHash(String hash) {
        this.editCardHash = hash;
    }

    public void setCheckOfferStatusHash(String hash) {
        this.checkOfferStatusHash = hash;
    }
}
