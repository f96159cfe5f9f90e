/*
 * Collects the string keys and role values shared by the socket code: the user, room, tour,
 * status, action and position field names, and the two role names Host and User. The fields are
 * public static but not final, so any class can reassign them at run time, and every reader then
 * sees the new value.
 */
package com.belsalin.socket;

public class Constants {

    public static String POINT_ID = "point_id";
    public static String USER_ID = "user_id";
    public static String USER_NAME = "user_name";
    public static String TENANT_ID = "tenant_id";
    public static String TENANT_NAME = "tenant_name";
    public static String USER_ROLE = "user_role";
    public static String USER_ROLE_HOST = "Host";
    public static String USER_ROLE_USER = "User";

    public static String ROOM_ID = "room_id";
    public static String TOUR_ID = "tour_id";
    public static String TOUR_NAME = "tour_name";
    public static String CREATED_BY = "created_by";

    public static String TOUR_DATA = "tour_data";
    public static String TOUR_DATA_CIRCULAR = "tour_data_circular";
    public static String STATUS = "status";
    public static String SUCCESS = "success";

    public static String ACTION = "action";
    public static String LAT = "lat";
    public static String LNG = "lng";

    public static String POSITION = "position";
}
