/*
 * Lets page script request Android runtime permissions and receive a result for each one.
 * seekPermission stores the request and callback ids, then asks the system for the permissions;
 * handlePermissionResult later builds the per-permission states and delivers them through
 * BridgeCallback using those stored ids. Ids are overwritten on every request, so seekPermission
 * must come before its matching result, and overlapping requests answer with the latest ids.
 */
package com.valdano.intent.sdk.bridge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.webkit.JavascriptInterface;

import com.valdano.intent.sdk.callback.BridgeCallback;
import com.valdano.intent.sdk.model.PermissionRequestParser;
import com.valdano.intent.sdk.model.PermissionResultList;
import com.valdano.intent.sdk.model.PermissionState;
import com.valdano.intent.sdk.model.PermissionUtils;
import com.valdano.intent.sdk.model.ResponseBuilder;
import com.valdano.intent.sdk.model.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class PermissionBridge {
    private String requestId;
    private String callbackId;
    private Activity activity;
    private BridgeCallback resultCallback;

    public PermissionBridge(Activity activity, BridgeCallback resultCallback) {
        this.activity = activity;
        this.resultCallback = resultCallback;
    }

    public void handlePermissionResult(String[] permissions, int[] grantResults) {
        List<PermissionState> states = new ArrayList<>(permissions.length);
        // Walks grantResults and reads permissions at the same index; an empty result, as when the
        // request is interrupted, delivers an empty list.
        for (int index = 0; index < grantResults.length; index++) {
            PermissionState permissionState = new PermissionState();
            permissionState.permission = PermissionUtils.toPermissionKey(permissions[index]);
            permissionState.granted = grantResults[index] == PackageManager.PERMISSION_GRANTED;
            // Records whether the system would still show a rationale for this permission after
            // the answer.
            permissionState.showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index]);
            states.add(permissionState);
        }
        ResponseBuilder responseBuilder = new ResponseBuilder();
        PermissionResultList resultList = new PermissionResultList();
        resultList.results = states;
        responseBuilder.setResponse(resultList);
        // The result code is always SUCCESS; denials are carried only in each state's granted
        // flag.
        resultCallback.deliverResult(callbackId, null,
                ResultCode.SUCCESS.getValue(), requestId, responseBuilder.build());
    }

    @JavascriptInterface
    public void openSettingsPageForPermission(String callbackId,
                                              String data, String userInterfaceType) {
        // Opens the system details screen for this app's own package; the arguments are not used.
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void seekPermission(String requestId, String permissionJson, String callbackId) {
        this.requestId = requestId;
        this.callbackId = callbackId;
        PermissionRequestParser parser = PermissionRequestParser.fromJson(permissionJson);
        List<String> permissions = parser.getPermissions();
        PermissionUtils.toAndroidPermissions(permissions);
        // The answer comes back through the activity's permission result, which
        // handlePermissionResult then turns into a response.
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), 1011);
    }
}
