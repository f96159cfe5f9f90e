package com.belsalin.utils;

import android.os.Environment;
import android.os.StatFs;

import java.util.Locale;

/**
 * Free space on the shared storage that holds downloaded tours, and human-readable sizes.
 */
public final class StorageHelper {

    private StorageHelper() {
    }

    /**
     * Bytes available on the external storage, or 0 when it cannot be read.
     */
    public static long getFreeSpace() {
        try {
            return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * E.g. 512 -> "512 B", 1536 -> "1.5 KB", 15728640 -> "15.0 MB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
