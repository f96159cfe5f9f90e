/*
 * Holds status, message and the language list with getters only; a key missing from the reply
 * leaves its field null, so callers check getData.
 */
package com.belsalin.model;

import java.util.ArrayList;

/**
 * Gson target of the language list reply.
 */
public class LanguageResponse {
    private String status;
    private String message;
    private ArrayList<Languages> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Languages> getData() {
        return data;
    }
}
