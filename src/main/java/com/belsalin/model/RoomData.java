package com.belsalin.model;

/**
 * One group-tour room from the socket room list. invited is true when the host invited this user.
 */
public class RoomData {
    private String room_id;
    private String tour_name;
    private String created_by;
    private boolean invited;

    public String getRoom_id() {
        return room_id;
    }

    public String getTour_name() {
        return tour_name;
    }

    public String getCreated_by() {
        return created_by;
    }

    public boolean isInvited() {
        return invited;
    }
}
