/*
 * Wraps the app's default SharedPreferences in a lazily created singleton with typed getters and
 * setters for user, session, language, tour and flag values. instance(context) is the way to reach
 * the shared object: it caches the preferences from the first context it receives in a static
 * field that every instance method reads. Setters write through apply(), and most getters return a
 * fixed default (an empty string, false, true or 0) when the key is absent. The tour ID list is
 * stored as one Gson JSON string.
 */
package com.belsalin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DataManager {

    /**
     * Static keys can be read without an instance; the values of TOUR_TYPE_MUSEUM and
     * TOUR_TYPE_REGULAR are meant for this key.
     */
    public static final String PREF_TOUR_TYPE = "PREF_TOUR_TYPE";

    public static final String TOUR_TYPE_MUSEUM = "Museum";

    public static final String TOUR_TYPE_REGULAR = "Regular";

    public static final String FCM_TOKEN = "fcm_token";

    public static final String PREF_COUNTRY_CODE = "country_code";

    public static final String PREF_VERIFIED_STATUS = "verified_status";

    public static final String ANALYTIC_ID = "analytic_id";

    /**
     * Holds the whole tour ID list as a single JSON array string rather than one entry per ID.
     */
    public static final String TOUR_ID_ARRAY_SHARE_DIALOG = "tour_id_array";

    /**
     * Only the first call's context is used; later calls reuse the cached preferences and return
     * the same singleton.
     */
    public static DataManager instance(Context context) {
        // Unsynchronized check, so concurrent first calls may each load the preferences, though
        // both get the same default file.
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        // Holder's INSTANCE is created when Holder is first touched here, after preferences has
        // been set above.
        return Holder.INSTANCE;
    }

    /**
     * Serializes the list, for example ["a","b"] becomes the string ["a","b"], replacing any
     * stored list rather than appending.
     */
    public void setListOfTourIds(ArrayList<String> inputTourIdList) {
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        editor.putString(TOUR_ID_ARRAY_SHARE_DIALOG, gson.toJson(inputTourIdList));
        editor.apply();
    }

    public ArrayList<String> getListOfTourIds() {
        Gson gson = new Gson();
        String jsonString = preferences.getString(TOUR_ID_ARRAY_SHARE_DIALOG, null);
        // The TypeToken subclass keeps the generic element type, which a plain ArrayList.class
        // would lose.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        // With no stored value the JSON string is null, Gson returns null, and the method then
        // hands back a new empty list.
        ArrayList<String> tourIdList = gson.fromJson(jsonString, type);
        if (tourIdList == null) {
            return new ArrayList<>();
        } else {
            return tourIdList;
        }
    }

    /**
     * Stores an empty JSON array instead of removing the key, so later reads parse "[]" to an
     * empty list.
     */
    public void clearTheListOfTourIds() {
        setListOfTourIds(new ArrayList<>());
    }

    /**
     * Shares PREF_FIRST_TIME with isFirstTime and setIsFirstTime, so writing through either pair
     * changes both; an unset key reads as true.
     */
    public boolean isFirstTimeUser() {
        return preferences.getBoolean(PREF_FIRST_TIME, true);
    }

    public void setFirstTimeUser(boolean status) {
        preferences.edit().putBoolean(PREF_FIRST_TIME, status).apply();
    }

    public boolean isFirstTimeUserTour() {
        return preferences.getBoolean(PREF_FIRST_TIME_TOUR, true);
    }

    public void setFirstTimeUserTour(boolean status) {
        preferences.edit().putBoolean(PREF_FIRST_TIME_TOUR, status).apply();
    }

    /**
     * Unlike the first-time flags, this defaults to false when never written.
     */
    public boolean isRegisterSuccess() {
        return preferences.getBoolean(PREF_REGISTER_SUCCESS, false);
    }

    public void setRegisterSuccess(boolean bool) {
        preferences.edit().putBoolean(PREF_REGISTER_SUCCESS, bool).apply();
    }

    /**
     * Removing the key makes isRegisterSuccess fall back to its false default.
     */
    public void removeRegisterSuccess() {
        preferences.edit().remove(PREF_REGISTER_SUCCESS).apply();
    }

    public void setPhoneVerifySuccess(boolean bool) {
        preferences.edit().putBoolean(PREF_PHONE_VERIFY_SUCCESS, bool).apply();
    }

    public boolean isFirstTime() {
        return preferences.getBoolean(PREF_FIRST_TIME, true);
    }

    public void setIsFirstTime(boolean status) {
        preferences.edit().putBoolean(PREF_FIRST_TIME, status).apply();
    }

    /**
     * Defaults to true, so a fresh install reads as already cleared until set to false.
     */
    public boolean isPrefClear() {
        return preferences.getBoolean(PREF_CLEAR, true);
    }

    public void setPrefClear(boolean status) {
        preferences.edit().putBoolean(PREF_CLEAR, status).apply();
    }

    /**
     * Static and independent of the cached field: it loads the default preferences from the given
     * context, so it works before instance has been called.
     */
    public static void clearPrefWithKey(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Stored and returned as a string; callers needing a number must parse it and handle the empty
     * default.
     */
    public String getMaxShareLimit() {
        return preferences.getString(PREF_MAX_SHARE_LIMIT, "");
    }

    public void setMaxShareLimit(String status) {
        preferences.edit().putString(PREF_MAX_SHARE_LIMIT, status).apply();
    }

    /**
     * Kept as a string in whatever format the caller supplies; an empty string means no theme
     * color has been saved.
     */
    public String getThemeColor() {
        return preferences.getString(PREF_THEME_COLOR, "");
    }

    public void setThemeColor(String status) {
        preferences.edit().putString(PREF_THEME_COLOR, status).apply();
    }

    public String getUserPhoto() {
        return preferences.getString(PREF_USER_PHOTO, "");
    }

    public void setUserPhoto(String userPhoto) {
        preferences.edit().putString(PREF_USER_PHOTO, userPhoto).apply();
    }

    public String getUserId() {
        return preferences.getString(PREF_USER_ID, "");
    }

    public void setUserId(String userID) {
        preferences.edit().putString(PREF_USER_ID, userID).apply();
    }

    public String getUserEmail() {
        return preferences.getString(PREF_USER_EMAIl, "");
    }

    public void setUserEmail(String userEmail) {
        preferences.edit().putString(PREF_USER_EMAIl, userEmail).apply();
    }

    /**
     * Each getter here reads the in-memory preferences, so a value written with apply() is visible
     * at once even before it reaches disk.
     */
    public String getToken() {
        return preferences.getString(PREF_TOKEN, "");
    }

    public void setToken(String token) {
        preferences.edit().putString(PREF_TOKEN, token).apply();
    }

    public String getTourID() {
        return preferences.getString(PREF_TOUR_ID, "");
    }

    public void setTourID(String tourID) {
        preferences.edit().putString(PREF_TOUR_ID, tourID).apply();
    }

    public String getTourType() {
        return preferences.getString(PREF_TOUR_TYPE, "");
    }

    public void setTourType(String tourType) {
        preferences.edit().putString(PREF_TOUR_TYPE, tourType).apply();
    }

    /**
     * Defaults to 0 when no download ID has been stored.
     */
    public long getDownloadID() {
        return preferences.getLong(PREF_DOWNLOAD_ID, 0);
    }

    public void setDownloadID(long id) {
        preferences.edit().putLong(PREF_DOWNLOAD_ID, id).apply();
    }

    public String getOTP() {
        return preferences.getString(PREF_OTP, "");
    }

    public void setOTP(String OTP) {
        preferences.edit().putString(PREF_OTP, OTP).apply();
    }

    public String getName() {
        return preferences.getString(PREF_USER_NAME, "");
    }

    public void setName(String userName) {
        preferences.edit().putString(PREF_USER_NAME, userName).apply();
    }

    public String getPhoneNumber() {
        return preferences.getString(PREF_USER_PHONE_NUMBER, "");
    }

    public void setPhoneNumber(String phoneNUmber) {
        preferences.edit().putString(PREF_USER_PHONE_NUMBER, phoneNUmber).apply();
    }

    public String getLanguageCode() {
        return preferences.getString(PREF_LANGUAGE_CODE, "");
    }

    public void setLanguageCode(String language_code) {
        preferences.edit().putString(PREF_LANGUAGE_CODE, language_code).apply();
    }

    public String getLanguageID() {
        return preferences.getString(PREF_LANGUAGE_ID, "");
    }

    public void setLanguageID(String languageID) {
        preferences.edit().putString(PREF_LANGUAGE_ID, languageID).apply();
    }

    public String getLanguageName() {
        return preferences.getString(PREF_LANGUAGE_NAME, "");
    }

    public void setLanguageName(String languageName) {
        preferences.edit().putString(PREF_LANGUAGE_NAME, languageName).apply();
    }

    public String getLanguageNativeName() {
        return preferences.getString(PREF_LANGUAGE_NATIVE_NAME, "");
    }

    public void setLanguageNativeName(String LanguageNativeName) {
        preferences.edit().putString(PREF_LANGUAGE_NATIVE_NAME, LanguageNativeName).apply();
    }

    //App Version
    public void setPREF_APPVERSION(String Version) {
        // Every setter uses apply(), which updates memory immediately and writes to disk in the
        // background, returning no success result.
        preferences.edit().putString(PREF_APPVERSION, Version).apply();
    }

    public String getPREF_APPVERSION() {
        return preferences.getString(PREF_APPVERSION, "");
    }

    //Terminate
    public void setIsTerminatedMessage(String Terminate) {
        // Key Is_TerminatedMsg holds a string message, not a boolean, despite the method names.
        preferences.edit().putString(Is_TerminatedMsg, Terminate).apply();
    }

    public String getIsTerminatedMessage() {
        return preferences.getString(Is_TerminatedMsg, "");
    }

    // PackageID
    public void setPackageID(String PackageID) {
        // The stored key string is "packageID", which differs from the constant's name.
        preferences.edit().putString(PREF_packageID, PackageID).apply();
    }

    public String getPackageID() {
        return preferences.getString(PREF_packageID, "");
    }

    //FCM Token
    public void setFCMToken(String FCMKey) {
        // Uses the static FCM_TOKEN key, separate from PREF_TOKEN used by getToken and setToken.
        preferences.edit().putString(FCM_TOKEN, FCMKey).apply();
    }

    public String getFCMToken() {
        return preferences.getString(FCM_TOKEN, "");
    }

    //Set country code
    public void setCountryCode(String CountryCode) {
        preferences.edit().putString(PREF_COUNTRY_CODE, CountryCode).apply();
    }

    public String getCountryCode() {
        return preferences.getString(PREF_COUNTRY_CODE, "");
    }

    //Set phone verified status
    public void setPhoneVerifiedStatus(boolean status) {
        // Defaults to false, so an unverified or never-set phone reads the same.
        preferences.edit().putBoolean(PREF_VERIFIED_STATUS, status).apply();
    }

    public boolean getPhoneVerifiedStatus() {
        return preferences.getBoolean(PREF_VERIFIED_STATUS, false);
    }

    //Analytic id
    public String getAnalyticId() {
        return preferences.getString(ANALYTIC_ID, "");
    }

    public void setAnalyticId(String analyticId) {
        preferences.edit().putString(ANALYTIC_ID, analyticId).apply();
    }

    /**
     * These keys are final instance fields, so each is reached through the singleton rather than
     * the class; their values are the persisted names, so renaming a value orphans data saved
     * under the old name.
     */
    public final String PREF_LOGIN_SUCCESS = "PREF_LOGIN_SUCCESS";
    public final String PREF_REGISTER_SUCCESS = "PREF_REGISTER_SUCCESS";
    public final String PREF_PHONE_VERIFY_SUCCESS = "PREF_PHONE_VERIFY_SUCCESS";

    public final String PREF_USER_ID = "PREF_USER_ID";
    public final String PREF_USER_PHOTO = "PREF_USER_PHOTO";
    public final String PREF_USER_NAME = "PREF_USER_NAME";
    public final String PREF_USER_EMAIl = "PREF_USER_EMAIL";
    public final String PREF_USER_PHONE_NUMBER = "PREF_USER_PHONE_NUMBER";
    public final String PREF_TOKEN = "PREF_TOKEN";
    public final String PREF_OTP = "PREF_OTP";
    public final String PREF_MAX_SHARE_LIMIT = "PREF_MAX_SHARE_LIMIT";
    public final String PREF_LANGUAGE_ID = "PREF_LANGUAGE_ID";
    public final String PREF_LANGUAGE_NAME = "PREF_LANGUAGE_NAME";
    public final String PREF_LANGUAGE_CODE = "PREF_LANGUAGE_CODE";
    public final String PREF_LANGUAGE_NATIVE_NAME = "PREF_LANGUAGE_NATIVE_NAME";
    public final String PREF_DOWNLOAD_ID = "PREF_DOWNLOAD_ID";

    public final String PREF_TOUR_ID = "PREF_TOUR_ID";
    /**
     * Read and written by both the first-time-user and isFirstTime method pairs.
     */
    public final String PREF_FIRST_TIME = "PREF_FIRST_TIME";
    public final String PREF_THEME_COLOR = "PREF_THEME_COLOR";
    public final String PREF_FIRST_TIME_TOUR = "PREF_FIRST_TIME_TOUR";
    public final String PREF_CLEAR = "PREF_CLEAR";
    public final String PREF_APPVERSION = "PREF_APPVERSION";
    public final String Is_TerminatedMsg = "Is_TerminatedMsg";
    public final String PREF_packageID = "packageID";

    /**
     * Static so the singleton and instance share one preferences object; it stays null until
     * instance is first called.
     */
    private static SharedPreferences preferences;

    /**
     * Lazy holder idiom: the class loader runs the initializer once on first access to INSTANCE,
     * which makes creation thread-safe without locking.
     */
    private static class Holder {

        static final DataManager INSTANCE = new DataManager();
    }
}
