package com.belsalin.model;

/**
 * One language of the language list. checked marks the current choice in the picker and is not
 * part of the reply.
 */
public class Languages {
    private String language_id;
    private String language_code;
    private String language_name;
    private String language_nativename;
    private boolean checked;

    public String getLanguage_id() {
        return language_id;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public String getLanguage_name() {
        return language_name;
    }

    public String getLanguage_nativename() {
        return language_nativename;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
