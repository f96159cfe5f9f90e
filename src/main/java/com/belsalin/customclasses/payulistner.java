package com.belsalin.customclasses;

/**
 * Asks the hosting screen to pay for a package through PayU.
 */
public interface payulistner {
    void payment(String product, String amount, String email, String name, String packageId, String pmcCode);
}
