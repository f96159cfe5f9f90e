// Stand-in for the PayU India SDK, which no registry serves; as a billing service it answers unpaid.
package com.payu.india.Model;

import java.io.Serializable;

public class PayuConfig implements Serializable {
    private int environment;

    /**
     * 0 is production.
     */
    public void setEnvironment(int environment) {
        this.environment = environment;
    }
}
