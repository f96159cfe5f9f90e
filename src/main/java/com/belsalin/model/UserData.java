package com.belsalin.model;

import java.io.Serializable;

/**
 * The signed-in user's profile from getprofile. Serializable: it is passed to the edit screen as
 * the "user_data" extra.
 */
public class UserData implements Serializable {
    private String name;
    private String email;
    private String phone;
    private String photo = "";
    private String language_nativename;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLanguage_nativename() {
        return language_nativename;
    }
}
