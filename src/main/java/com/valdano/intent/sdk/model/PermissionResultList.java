/*
 * Wraps a list of permission answers in one public field.
 */
package com.valdano.intent.sdk.model;

import java.util.List;

public class PermissionResultList {
    public List<PermissionState> results;
}
