/*
 * Serializable entry for one phone number of a contact: the number, its type, a code string and
 * two flags, isChangeble and isChecked, both false until set.
 */
package com.belsalin.model;

import java.io.Serializable;

public class PhoneNumberDetails implements Serializable {
    private String Code;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    private boolean isChangeble;

    public boolean isChangeble() {
        return isChangeble;
    }

    public void setChangeble(boolean changeble) {
        isChangeble = changeble;
    }

    public String getPhone_Type() {
        return Phone_Type;
    }

    public void setPhone_Type(String phone_Type) {
        Phone_Type = phone_Type;
    }

    public String Phone_Type;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    /**
     * Selection state set by callers; it is not transient, so it is serialized with the rest.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * PhoneNumber and Phone_Type are public, so they can be assigned without the setters.
     */
    public String PhoneNumber;
}
