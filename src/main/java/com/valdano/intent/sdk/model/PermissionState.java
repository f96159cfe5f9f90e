package com.valdano.intent.sdk.model;

/**
 * One permission's answer as the page reads it.
 */
public class PermissionState {
    public String permission;
    public boolean granted;
    public boolean showRationale;
}
