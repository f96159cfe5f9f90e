package com.belsalin.customclasses;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.belsalin.R;

/**
 * One-off position from the platform LocationManager: the newest last-known fix of the GPS or
 * network provider, for screens that need coordinates before fused updates arrive. Location
 * permission must already be granted. The activity hosts the settings alert.
 */
public class GPSTracker {
    private final Activity activity;
    private boolean canGetLocation;
    private Location location;

    public GPSTracker(Context context, Activity activity) {
        this.activity = activity;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                canGetLocation = true;
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission, or no such provider on this device: try the next one.
            }
        }
    }

    /**
     * True when a location provider is switched on.
     */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    /**
     * 0 when no fix is known yet.
     */
    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    /**
     * Asks the user to switch location on, opening the system location settings.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.gps_settings_title);
        builder.setMessage(R.string.gps_settings_message);
        builder.setPositiveButton(R.string.gps_settings_open, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        builder.setNegativeButton(R.string.gps_settings_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
}
