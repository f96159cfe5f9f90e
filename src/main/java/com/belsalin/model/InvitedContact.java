package com.belsalin.model;

import com.google.gson.annotations.SerializedName;

/**
 * One contact of the invite reply. check is the row's selection, kept only on the device.
 */
public class InvitedContact {
    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    private boolean check;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
