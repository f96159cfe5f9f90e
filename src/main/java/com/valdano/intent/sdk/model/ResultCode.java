/*
 * Pairs each result with a fixed int; SUCCESS alone, as 0.
 */
package com.valdano.intent.sdk.model;

public enum ResultCode {
    SUCCESS(0);

    private final int value;

    ResultCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
