// Stand-in for Firebase Instance ID, which no registry serves; the token is made on the device.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
