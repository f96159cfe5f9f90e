package com.belsalin.model;

import java.util.ArrayList;

/**
 * Gson target of the notification list reply. Its name clashes with android.app.Notification, so
 * callers write it fully qualified.
 */
public class Notification {
    private String status;
    private ArrayList<NotificationData> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<NotificationData> getData() {
        return data;
    }
}
