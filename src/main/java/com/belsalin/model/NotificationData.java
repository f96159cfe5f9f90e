package com.belsalin.model;

/**
 * One notification: its text, UTC creation time and the group-tour room and tour it invites to.
 */
public class NotificationData {
    private String message;
    private String created_at;
    private String room_id;
    private String tour_id;

    public String getMessage() {
        return message;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getTour_id() {
        return tour_id;
    }
}
