/*
 * Read-only holder with getters only: reflection sets the fields, so a reply without data leaves
 * getData returning null.
 */
package com.belsalin.model;

import java.util.ArrayList;

/**
 * Gson target of the citylist reply.
 */
public class CityResponse {
    private String status;
    private String message;
    private ArrayList<City> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<City> getData() {
        return data;
    }
}
