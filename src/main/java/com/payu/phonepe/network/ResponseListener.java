/*
 * Callback that receives a request's response text with the caller's tag.
 */
package com.payu.phonepe.network;

public interface ResponseListener {
    public void onPayUAsyncTaskResponse(String output, String tag);
}
