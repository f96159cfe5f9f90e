// Stand-in for the Crashlytics (Fabric) SDK, which no registry serves (retired); a kit handed to Fabric.with.
package com.crashlytics.android;

public class Crashlytics {
}
