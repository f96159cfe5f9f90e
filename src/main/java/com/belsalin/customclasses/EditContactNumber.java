package com.belsalin.customclasses;

/**
 * Reports an edited share-tour number: the row, the country name code (e.g. "IN"), the calling
 * code with plus (e.g. "+91") and the national number.
 */
public interface EditContactNumber {
    void onChangePhoneNumber(int pos, String countryNameCode, String codeWithPlus, String number);
}
