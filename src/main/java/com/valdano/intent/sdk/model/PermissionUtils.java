package com.valdano.intent.sdk.model;

import java.util.List;
import java.util.Locale;

/**
 * Maps between the page's permission keys ("CAMERA") and Android names
 * ("android.permission.CAMERA").
 */
public class PermissionUtils {
    private static final String PREFIX = "android.permission.";

    public static String toPermissionKey(String androidPermission) {
        return androidPermission.startsWith(PREFIX)
                ? androidPermission.substring(PREFIX.length()) : androidPermission;
    }

    /**
     * Rewrites the keys in place; a name that already holds a dot is kept as it is.
     */
    public static void toAndroidPermissions(List<String> permissions) {
        for (int i = 0; i < permissions.size(); i++) {
            String key = permissions.get(i);
            if (key.indexOf('.') < 0) {
                permissions.set(i, PREFIX + key.toUpperCase(Locale.US));
            }
        }
    }
}
