package com.belsalin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The tour point behind an indoor map marker. priority is the number shown on the marker; it
 * stays a String because it goes straight to TextView.setText.
 */
public class Point implements Serializable {
    @SerializedName("priority")
    private String priority;

    public String getPriority() {
        return priority;
    }
}
