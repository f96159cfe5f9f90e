/*
 * Names the socket events exchanged for rooms, users and tours. It also numbers the player actions
 * sent with PLAYER_ACTION, from 0 for play up to 6 for sending a position.
 */
package com.belsalin.socket;

public class SocketEventKeys {

    public static String MAKE_NEW_ROOM = "make_room";
    public static String ROOM_CREATED = "room_created";
    public static String FIND_USER = "find_user";
    public static String JOIN_ROOM = "join_room";

    public static String USER_JOIN_LIST = "user_list";
    public static String USER_JOIN_GREETING = "greeting";
    public static String START_TOUR_BY_HOST = "start_tour";
    public static String START_TOUR_IN_USER = "tour_started";
    public static String REMOVE_USER_BY_HOST = "remove_user";

    public static String DISCONNECT_USER = "disconnect_user";
    /**
     * Holds the same text as USER_JOIN_LIST, so both names refer to one event and cannot be told
     * apart when it is received.
     */
    public static String GET_UPDATED_USER_LIST = "user_list";

    public static String ROOM_CLOSE_BY_HOST_TO_ALL_USERS = "room_close_ack";

    public static String PLAYER_ACTION = "player_action";
    /**
     * These action numbers are consecutive and distinct, so a receiver can branch on the number
     * alone.
     */
    public static int ACTION_PLAY = 0;
    public static int ACTION_PAUSE = 1;
    public static int ACTION_FORWARD = 2;
    public static int ACTION_REWIND = 3;
    public static int ACTION_NEXT = 4;
    public static int ACTION_PREVIOUS = 5;
    public static int ACTION_SEND_POSITION = 6;

    public static String ROOM_CLOSE = "room_close";
}
