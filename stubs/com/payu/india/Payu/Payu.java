// Stand-in for the PayU India SDK, which no registry serves; as a billing service it answers unpaid.
package com.payu.india.Payu;

import android.content.Context;

/**
 * Holds the context the SDK was set up with.
 */
public class Payu {
    private static Context context;

    public static void setInstance(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
