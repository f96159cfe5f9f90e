package com.belsalin.model;

import java.util.ArrayList;

/**
 * Gson target of the purchased package list reply.
 */
public class PackagesResponse {
    private String status;
    private String message;
    private ArrayList<Packages> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Packages> getData() {
        return data;
    }
}
