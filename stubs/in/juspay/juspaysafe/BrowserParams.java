// Stand-in for the Juspay Safe browser SDK, which no registry serves; as a billing service it answers unpaid.
package in.juspay.juspaysafe;

/**
 * What the card browser is opened with.
 */
public class BrowserParams {
    private String merchantId;
    private String clientId;
    private String transactionId;
    private String url;
    private String amount;

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
