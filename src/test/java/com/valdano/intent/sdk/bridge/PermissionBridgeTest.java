/*
 * Checks PermissionBridge against a Robolectric activity: seekPermission turns a JSON permission
 * list, given as a short lowercase name or as a full Android permission, into one runtime request,
 * and handlePermissionResult turns the grant array back into a JSON result delivered through
 * BridgeCallback. openSettingsPageForPermission is checked to open the app's details screen
 * without delivering anything. deliverResult stores all five arguments as one list string in
 * delivered, so each test compares a single string.
 */
package com.valdano.intent.sdk.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.belsalin.AppState;
import com.valdano.intent.sdk.callback.BridgeCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionBridgeTest {

    private Activity activity;
    private PermissionBridge bridge;
    private String delivered;

    @Before
    public void setUp() {
        AppState.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bridge = new PermissionBridge(activity, new BridgeCallback() {
            @Override
            public void deliverResult(String callbackId, String errorMessage, int resultCode,
                                      String requestId, String response) {
                // Arrays.asList(...).toString() prints a null errorMessage as null and the int
                // resultCode as its number, giving the [cb-1, null, 0, ...] form.
                delivered = Arrays.asList(callbackId, errorMessage, resultCode, requestId, response).toString();
            }
        });
    }

    @Test
    public void seekPermissionAsksAndroidAndDeliversStates() {
        bridge.seekPermission("req-1", "{\"permissions\":[\"camera\",\"android.permission.READ_SMS\"]}", "cb-1");

        // Robolectric records the requestPermissions call instead of showing a prompt, so its code
        // and permission array can be read back.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1011, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_SMS}, request.requestedPermissions);

        // The user grants the camera and denies SMS, which may be asked again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_SMS, true);
        // Only READ_SMS is marked as showing a rationale, so the result lists CAMERA granted with
        // showRationale false and READ_SMS denied with showRationale true, each under its short
        // name.
        bridge.handlePermissionResult(request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals("[cb-1, null, 0, req-1, {\"results\":["
                + "{\"permission\":\"CAMERA\",\"granted\":true,\"showRationale\":false},"
                + "{\"permission\":\"READ_SMS\",\"granted\":false,\"showRationale\":true}]}]", delivered);
    }

    @Test
    public void openSettingsPageForPermissionOpensAppDetails() {
        bridge.openSettingsPageForPermission("cb-2", null, null);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
        // null means deliverResult was never called, since only the callback sets this field.
        assertNull(delivered);
    }
}
