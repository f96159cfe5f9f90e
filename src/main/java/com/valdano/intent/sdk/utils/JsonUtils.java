package com.valdano.intent.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * A missing or null value throws when mandatory and reads as "" otherwise; a blank value
     * throws when notEmpty is set.
     */
    public static String getString(JSONObject json, String key, boolean mandatory,
                                   boolean notEmpty) throws JSONException {
        if (json.isNull(key)) {
            if (mandatory) {
                throw new JSONException("No value for " + key);
            }
            return "";
        }
        String value = json.getString(key);
        if (notEmpty && value.trim().length() == 0) {
            throw new JSONException("Empty value for " + key);
        }
        return value;
    }
}
