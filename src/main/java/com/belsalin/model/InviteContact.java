/*
 * Gson-mapped reply holding a status string and two lists of InvitedContact, split into registered
 * and unregistered contacts.
 */
package com.belsalin.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InviteContact {
        @SerializedName("status")
        private String status;

        public String getStatus() {
        return status;
        }

        public void setStatus(String status) {
        this.status = status;
        }

    /**
     * The JSON key is camelCase while the accessors use underscores; renaming accessors is
     * harmless, but changing the annotation value breaks parsing. A missing key leaves the list
     * null.
     */
    @SerializedName("unregisteredContacts")
    private ArrayList<InvitedContact>unregisteredContacts;

    public ArrayList<InvitedContact> getUnregistered_contacts() {
        return unregisteredContacts;
    }

    public void setUnregistered_contacts(ArrayList<InvitedContact> unregisteredContacts) {
        this.unregisteredContacts = unregisteredContacts;
    }

    /**
     * Null when the reply omits this key, so check before looping.
     */
    @SerializedName("registeredContacts")
    private ArrayList<InvitedContact>registeredContacts;

    public ArrayList<InvitedContact> getRegistered_contacts() {
        return registeredContacts;
    }

    public void setRegistered_contacts(ArrayList<InvitedContact> registeredContacts) {
        this.registeredContacts = registeredContacts;
    }
}
