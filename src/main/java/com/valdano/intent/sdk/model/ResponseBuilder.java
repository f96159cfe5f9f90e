package com.valdano.intent.sdk.model;

import com.google.gson.Gson;

/**
 * Turns a response object into the JSON text handed to the page.
 */
public class ResponseBuilder {
    private Object response;

    public void setResponse(Object response) {
        this.response = response;
    }

    public String build() {
        return new Gson().toJson(response);
    }
}
