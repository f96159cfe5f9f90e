/*
 * Static helpers for the screens, plus a few static fields that hold process-wide state: the two
 * offline folders, the About and FAQ texts and a popup flag. Every theming helper goes through
 * themeColor, which falls back to the default primary colour while ThemeChanger still holds 0;
 * darker derives the status-bar shade from it. Offline tours are located by walking folder trees
 * recursively. Tour progress is converted between the saved TourProgress form and the
 * SyncProgressModel exchanged between host and guests. The list of tour ids behind the completion
 * checks is kept by DataManager.
 */
package com.belsalin.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.Toast;

import com.belsalin.BuildConfig;
import com.belsalin.R;
import com.belsalin.interfaces.DialogClick;
import com.belsalin.model.SyncProgressModel;
import com.belsalin.model.TourPoint;
import com.belsalin.model.TourProgress;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

/**
 * Static helpers shared by the screens: theme colours, messages, connectivity, permissions, the
 * offline folders and small conversions.
 */
public class Utils {

    private static final String TAG = "Utils";

    public static final String READ_EXTERNAL_STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Single-element arrays in the form ActivityCompat.requestPermissions takes.
     */
    public static final String[] READ_EXTERNAL_STORAGE_PERMISSION_ARRAY = {READ_EXTERNAL_STORAGE_PERMISSION};
    public static final String[] WRITE_EXTERNAL_STORAGE_PERMISSION_ARRAY = {WRITE_EXTERNAL_STORAGE_PERMISSION};

    /**
     * Saved tour-detail replies (one "<tour id>.json" each), read when offline.
     */
    public static File mainfolder = new File(Environment.getExternalStorageDirectory(), BuildConfig.zipfolder);
    /**
     * Unzipped offline tours: zipFolder/<tour id>/<media version>/; the application sets it to
     * the folder the tour zips are downloaded to (getFilePath).
     */
    public static File zipFolder = new File(Environment.getExternalStorageDirectory(), BuildConfig.zipfolder + "_tours");

    /**
     * Page texts from the branding reply.
     */
    public static String About_us = "";
    public static String FAQ = "";

    /**
     * Static, so once set it holds for the life of the process unless code resets it.
     */
    public static boolean isNoCityPopupshowed = false;

    /**
     * For example, while ThemeChanger still holds 0, this returns default_primary_color from
     * resources.
     */
    private static int themeColor(Context context) {
        int color = ThemeChanger.getInstance().getColor();
        return color != 0 ? color : ContextCompat.getColor(context, R.color.default_primary_color);
    }

    /**
     * Scales only the HSV value by 0.8 and keeps hue, saturation and alpha. For example, opaque
     * pure red 0xFFFF0000 (V 1.0) becomes 0xFFCC0000 (V 0.8).
     */
    private static int darker(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * Paints the window's system bars with the theme colour; called before setContentView.
     */
    public static void setThemeBackgroundColor(Activity activity) {
        // setStatusBarColor exists only from API 21, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(darker(themeColor(activity)));
        }
    }

    /**
     * Paints the action bar and the status bar with the theme colour.
     */
    public static void setPrimaryColor(Activity activity) {
        int color = themeColor(activity);
        // A screen may have no support action bar, so that part is skipped when it is null, while
        // the status bar is still painted.
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            ((AppCompatActivity) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
        }
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(darker(color));
        }
    }

    /**
     * Tints the buttons of a dialog that is already showing.
     */
    public static void setDialogThemeColor(AlertDialog dialog) {
        int color = themeColor(dialog.getContext());
        // getButton returns null for a button the dialog was built without, often the neutral one,
        // hence the null check.
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (button != null) {
                button.setTextColor(color);
            }
        }
    }

    public static void displayMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void displayInternetConnectionMessage(Context context) {
        displayMessage(context, context.getString(R.string.msg_no_internet));
    }

    public static void showmessage(Context context, String title, String message) {
        // A null listener on the OK button still dismisses the dialog.
        AlertDialog alert = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        alert.show();
        setDialogThemeColor(alert);
    }

    public static void showPhoneChangeAlert(Activity activity, String message, String yes, String no, final DialogClick dialogClick) {
        // Not cancellable, so back presses and outside taps do nothing. The dialog closes only
        // through one of the two buttons, and each button reports to dialogClick.
        AlertDialog alert = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        dialogClick.positiveClick();
                    }
                })
                .setNegativeButton(no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        dialogClick.negativeClick();
                    }
                })
                .create();
        alert.show();
        setDialogThemeColor(alert);
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts here as
        // offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDevieId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean emailValidator(String email) {
        // Null returns false instead of reaching the matcher.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Throws ActivityNotFoundException when nothing handles the URI, which lets callers catch it
     * and fall back.
     */
    private static void startView(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Starting an activity from a non-Activity context needs NEW_TASK, or startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens this app's store page in the store app, or on the web where no store app is there.
     */
    public static void openPlayStore(Context context) {
        try {
            startView(context, "market://details?id=" + context.getPackageName());
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles the market: scheme; the same listing is then opened over
            // https.
            startView(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        }
    }

    public static void ShareApp(Context context, String link) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, link);
        // createChooser makes the user pick a target each time instead of using a default app.
        context.startActivity(Intent.createChooser(share, context.getString(R.string.app_name)));
    }

    /**
     * Opens the page in the Facebook app when a page id is known, else in the browser.
     */
    public static void openFBPage(Context context, String url, String pageId) {
        try {
            if (pageId == null || pageId.isEmpty()) {
                // Throwing here sends a missing page id down the same browser fallback as a
                // missing Facebook app.
                throw new ActivityNotFoundException();
            }
            startView(context, "fb://page/" + pageId);
        } catch (ActivityNotFoundException e) {
            startView(context, url);
        }
    }

    public static void openTwitterPage(Context context, String url, String user) {
        try {
            // Falls back to the web url when no app takes the twitter: scheme.
            startView(context, "twitter://user?screen_name=" + user);
        } catch (ActivityNotFoundException e) {
            startView(context, url);
        }
    }

    public static void openInstagramPage(Context context, String url) {
        startView(context, url);
    }

    public static boolean hasWriteStoragePermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasReadStoragePermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestWriteStoragePermission(Activity activity) {
        // Request codes 4 (write) and 3 (read) are what the calling activity's
        // onRequestPermissionsResult receives to tell the two requests apart.
        ActivityCompat.requestPermissions(activity, WRITE_EXTERNAL_STORAGE_PERMISSION_ARRAY, 4);
    }

    public static void requestReadStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, READ_EXTERNAL_STORAGE_PERMISSION_ARRAY, 3);
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteDirectory(File path) {
        if (path == null || !path.exists()) {
            return false;
        }
        // Children go first because File.delete fails on a non-empty directory. For a plain file,
        // listFiles is null, so only the last delete runs. The result reflects only the top path.
        File[] children = path.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        return path.delete();
    }

    /**
     * Creates the folder when it is missing; true only when it had to be created.
     */
    public static boolean checkMainFolder(File folder) {
        // False both when the folder already existed and when mkdirs failed.
        return !folder.exists() && folder.mkdirs();
    }

    /**
     * Whether this version folder of an offline tour is already unzipped.
     */
    public static boolean checkFolderIsThere(File versionFolder) {
        // False for a missing path and for a plain file.
        return versionFolder.isDirectory();
    }

    /**
     * The name of the unzipped version folder inside a tour's folder, or "".
     */
    public static String getZipFolderName(File tourFolder) {
        // listFiles has no guaranteed order, so with several subfolders, which name comes back is
        // not fixed.
        File[] children = tourFolder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    return child.getName();
                }
            }
        }
        return "";
    }

    /**
     * Where a downloaded tour zip is stored.
     */
    public static File getFilePath(String name, Context context) {
        // Lives under the app's own external files folder. checkMainFolder's result is ignored
        // because only the folder's existence matters.
        File folder = new File(context.getExternalFilesDir(null), BuildConfig.zipfolder);
        checkMainFolder(folder);
        return new File(folder, name);
    }

    /**
     * The path of the file named mediaName inside an unzipped tour, or "".
     */
    public static String getoffLinePathFromMediaName(File folder, String mediaName) {
        // Depth-first search: each subfolder is searched fully before later siblings, and the
        // first file whose name matches exactly wins.
        File[] children = folder.listFiles();
        if (children == null || mediaName == null) {
            return "";
        }
        for (File child : children) {
            if (child.isDirectory()) {
                String path = getoffLinePathFromMediaName(child, mediaName);
                if (!path.isEmpty()) {
                    return path;
                }
            } else if (child.getName().equals(mediaName)) {
                return child.getAbsolutePath();
            }
        }
        return "";
    }

    public static List<File> getListFiles(File folder) {
        List<File> files = new ArrayList<>();
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Recurses, so the list holds only files, from every depth, with no folders.
                    files.addAll(getListFiles(child));
                } else {
                    files.add(child);
                }
            }
        }
        return files;
    }

    public static String readFromFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "readFromFile " + file, e);
            // An unreadable file and an empty one both give "".
            return "";
        }
    }

    /**
     * Minutes as "1 hr 30 min"; any other text is shown as it is.
     */
    public static String getTime(String minutes) {
        try {
            // For example, "90" gives "1 hr 30 min", "120" gives "2 hr" and "45.6" rounds to 46,
            // giving "46 min". Non-numeric text, and null through the caught exception, come back
            // unchanged.
            int total = (int) Math.round(Double.parseDouble(minutes.trim()));
            int hours = total / 60;
            int mins = total % 60;
            if (hours == 0) {
                return mins + " min";
            }
            return mins == 0 ? hours + " hr" : hours + " hr " + mins + " min";
        } catch (Exception e) {
            return minutes;
        }
    }

    /**
     * A server time "yyyy-MM-dd HH:mm:ss" in UTC, shown in the device's time zone.
     */
    public static String getLocalDateFromUTC(String utcDate) {
        try {
            // New formatters on every call, since SimpleDateFormat is not thread-safe. The English
            // locale fixes the month names.
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = utc.parse(utcDate);
            // For example, 13:00:00 UTC on a device set to UTC+05:30 shows the time as 06:30 PM.
            SimpleDateFormat local = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
            local.setTimeZone(TimeZone.getDefault());
            return local.format(date);
        } catch (Exception e) {
            return utcDate;
        }
    }

    public static float convertDptoPixel(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static String decodeBase64(String text) {
        // The decoded bytes become text in the platform's default charset.
        return new String(Base64.decode(text, Base64.DEFAULT));
    }

    /**
     * Decodes an encoded polyline (the Google polyline format) into its points.
     */
    public static ArrayList<LatLng> decodePoly(String encoded) {
        ArrayList<LatLng> poly = new ArrayList<>();
        // Each value is written in 5-bit chunks, each as a character minus 63. A chunk with bit
        // 0x20 set means another chunk follows. The lowest bit of the assembled number is the
        // sign. Values are deltas from the previous point, added to lat and lng, and the totals
        // are in units of 1e-5 degrees.
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;
        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // Odd means negative: 'A' gives chunk 2, even, so +1 (+0.00001 degrees), while '@'
            // gives chunk 1, odd, so ~0 = -1.
            lat += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lng += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }

    /**
     * Playback position as a percentage (0-100) of the duration.
     */
    public static double getProgressPercentage(long currentDuration, long totalDuration) {
        // Guards the division, so an unknown or zero duration reads as 0 instead of dividing by
        // zero.
        if (totalDuration <= 0) {
            return 0;
        }
        // For example, 30000 ms of 120000 ms gives 25.0.
        return (double) currentDuration * 100 / totalDuration;
    }

    /**
     * A seek-bar value (0-100) as a position in milliseconds of the duration.
     */
    public static int progressToTimer(int progress, int totalDuration) {
        // The double keeps the fraction, since integer 25 / 100 would be 0. For example, 25 of
        // 200000 ms gives 50000.
        return (int) ((double) progress / 100 * totalDuration);
    }

    /**
     * The region used to read phone numbers without a country code, e.g. "IN".
     */
    public static String getLocale(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimCountryIso gives a lower-case code such as "in", hence the upper-casing below.
        String country = manager == null ? null : manager.getSimCountryIso();
        if (country == null || country.isEmpty()) {
            // With no SIM country, the default locale's country is used, which can itself be ""
            // for a locale with no country part.
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.ENGLISH);
    }

    /**
     * The national part of a number: separators dropped, and a leading "+cc" or trunk 0 removed.
     */
    public static String removeCountrycode(String countryCode, String number) {
        // "+" survives the cleaning so the prefix test below can work. For example, with "91",
        // both "+91 12 345" and "(0) 12 345" become "12345". The country code is checked before
        // the trunk 0.
        String digits = number.replaceAll("[^0-9+]", "");
        if (digits.startsWith("+" + countryCode)) {
            return digits.substring(countryCode.length() + 1);
        }
        if (digits.startsWith("0")) {
            return digits.substring(1);
        }
        return digits;
    }

    public static boolean validateUsing_libphonenumber(Context context, String countryCode, String number) {
        PhoneNumberUtil util = PhoneNumberUtil.createInstance(context);
        try {
            // A non-numeric country code throws NumberFormatException and gives false. An unknown
            // code maps to region "ZZ", where parse succeeds only for numbers written with a
            // leading "+".
            String region = util.getRegionCodeForCountryCode(Integer.parseInt(countryCode));
            Phonenumber.PhoneNumber phoneNumber = util.parse(number, region);
            return util.isValidNumber(phoneNumber);
        } catch (Exception e) {
            return false;
        }
    }

    public static String convertTPToString(ArrayList<TourPoint> points) {
        return new Gson().toJson(points);
    }

    public static ArrayList<TourPoint> convertStringToTourPointList(String json) {
        // TypeToken keeps the element type, which generics erasure would otherwise lose. Gson
        // returns null for null or empty input.
        return new Gson().fromJson(json, new TypeToken<ArrayList<TourPoint>>() {
        }.getType());
    }

    /**
     * The host's saved progress in the form sent to the room's guests.
     */
    public static SyncProgressModel getSyncTourProgressFromOldTourProgress(TourProgress progress, String firstPointId, double mediaLastUpdatedMs) {
        SyncProgressModel sync = new SyncProgressModel();
        sync.setTourId(progress.TourID);
        sync.setPointId(progress.PointID);
        sync.setAudioId(progress.AudioID);
        sync.setAudioIndex(progress.getSongIndex());
        sync.setLat(progress.latitude);
        sync.setLng(progress.longitude);
        // Saved progress without a start point gets the tour's first point as its start.
        sync.setStartPointId(progress.StartPointID == null || progress.StartPointID.isEmpty() ? firstPointId : progress.StartPointID);
        sync.setTourMediaLastUpdatedMs(mediaLastUpdatedMs);
        return sync;
    }

    /**
     * A guest's progress made from the host's, for the tour as updated on updatedDate.
     */
    public static TourProgress getOldTourProgressFromSyncTour(SyncProgressModel sync, String updatedDate) {
        TourProgress progress = new TourProgress();
        progress.TourID = sync.getTourId();
        progress.PointID = sync.getPointId();
        progress.AudioID = sync.getAudioId();
        progress.setSongIndex(sync.getAudioIndex());
        progress.latitude = sync.getLat();
        progress.longitude = sync.getLng();
        progress.StartPointID = sync.getStartPointId();
        // The update date comes from the caller, not from the sync model.
        progress.setLastTourUpdatedDate(updatedDate);
        return progress;
    }

    /**
     * Whether the completion dialog was already shown for this tour.
     */
    public static boolean isTourIdAvailable(Context context, String tourId) {
        // Matches by string equality against the list DataManager stores.
        return DataManager.instance(context).getListOfTourIds().contains(tourId);
    }

    public static void setTourIdIntoArray(Context context, String tourId) {
        ArrayList<String> ids = DataManager.instance(context).getListOfTourIds();
        // Skips ids already present, so the stored list holds no duplicates. A new id causes the
        // whole list to be written back.
        if (!ids.contains(tourId)) {
            ids.add(tourId);
            DataManager.instance(context).setListOfTourIds(ids);
        }
    }
}
