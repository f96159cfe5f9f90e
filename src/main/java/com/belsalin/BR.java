/*
 * Holds fixed integer ids for the data-binding variables named here.
 */
package com.belsalin;

public class BR {
    public static final int _all = 0;
    public static final int pixel = 2;
    public static final int room = 3;
    public static final int shape = 1;
}
