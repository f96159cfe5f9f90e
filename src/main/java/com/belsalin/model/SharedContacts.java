package com.belsalin.model;

import java.io.Serializable;

/**
 * A number a tour was already shared with. Serializable: the list goes to the share screen as an
 * extra.
 */
public class SharedContacts implements Serializable {
    private String phone_number;

    public String getPhone_number() {
        return phone_number;
    }
}
