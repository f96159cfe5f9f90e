package com.belsalin.model;

/**
 * One member of a group-tour room, from the socket user list.
 */
public class SocketUser {
    private String user_id;
    private String user_name;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }
}
