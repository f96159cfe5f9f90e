package com.belsalin.api;

/**
 * Receives the body of a server reply, tagged with the request code the caller gave.
 */
public interface APITaskListener {
    void onTaskComplete(String response, int requestCode);
}
