/*
 * Parses the page's JSON into a list of permission keys and always returns a parser, never null.
 */
package com.valdano.intent.sdk.model;

import com.valdano.intent.sdk.utils.ErrorLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the page's permission request, e.g. {"permissions":["CAMERA","READ_SMS"]}; a bad JSON is
 * logged and, like null, asks for nothing.
 */
public class PermissionRequestParser {
    private List<String> permissions = new ArrayList<>();

    public static PermissionRequestParser fromJson(String json) {
        PermissionRequestParser parser = new PermissionRequestParser();
        // Null input gives an empty list without calling the JSON parser.
        if (json == null) {
            return parser;
        }
        try {
            // A missing "permissions" key or a value that is not an array throws JSONException and
            // lands in the catch.
            JSONArray array = new JSONObject(json).getJSONArray("permissions");
            for (int i = 0; i < array.length(); i++) {
                parser.permissions.add(array.getString(i));
            }
        } catch (JSONException e) {
            ErrorLogger.logException(e);
            // A failure partway through the array drops keys already added, so the list holds all
            // keys or none.
            parser.permissions.clear();
        }
        return parser;
    }

    public List<String> getPermissions() {
        return permissions;
    }
}
