package com.valdano.intent.sdk.callback;

/**
 * Implemented by the screen hosting the page; PermissionBridge hands its results back through it.
 */
public interface BridgeCallback {

    /**
     * errorMessage is null when the request was answered; response is the JSON built by
     * ResponseBuilder.
     */
    void deliverResult(String callbackId, String errorMessage, int resultCode, String requestId,
                       String response);
}
