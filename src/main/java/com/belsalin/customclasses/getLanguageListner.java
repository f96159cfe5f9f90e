package com.belsalin.customclasses;

/**
 * Reports the language picked in LanguagePickerDialog: its id, code, English name and native name.
 */
public interface getLanguageListner {
    void onchangeLanguageListner(String languageId, String languageCode, String languageName, String languageNativeName);
}
