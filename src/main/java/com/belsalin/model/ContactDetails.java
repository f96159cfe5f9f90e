/*
 * Serializable contact entry pairing a display name with the list of its phone numbers; both start
 * null.
 */
package com.belsalin.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactDetails implements Serializable {
    public String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Package-private list with no initializer; callers must set it before iterating, or the
     * getter returns null.
     */
    ArrayList<PhoneNumberDetails>phoneNumberDetailsArrayList;

    public ArrayList<PhoneNumberDetails> getPhoneNumberDetailsArrayList() {
        return phoneNumberDetailsArrayList;
    }

    public void setPhoneNumberDetailsArrayList(ArrayList<PhoneNumberDetails> phoneNumberDetailsArrayList) {
        this.phoneNumberDetailsArrayList = phoneNumberDetailsArrayList;
    }
}
