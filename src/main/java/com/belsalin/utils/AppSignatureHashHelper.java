/*
 * Reads this app's signing certificates through the PackageManager and turns each one into the
 * short hash that an SMS must carry for the SMS Retriever API to deliver it. getAppSignatures
 * walks the certificates and passes each one, with the package name, to the static hash method,
 * which does the digest and trimming. A certificate whose hash comes back null is skipped. As a
 * ContextWrapper, the helper takes getPackageName and getPackageManager from the wrapped context.
 */
package com.belsalin.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Computes the 11-character app hash that an SMS must end with for the SMS Retriever API to hand
 * it to this app: SHA-256 of "<package name> <signing certificate>", its first 9 bytes in base64.
 */
public class AppSignatureHashHelper extends ContextWrapper {
    private static final String TAG = "AppSignatureHashHelper";
    /**
     * Nine bytes are 72 bits, which base64 writes as exactly 12 characters with no padding.
     */
    private static final int NUM_HASHED_BYTES = 9;
    /**
     * Only the first 11 of those 12 characters are kept.
     */
    private static final int NUM_BASE64_CHAR = 11;

    public AppSignatureHashHelper(Context context) {
        super(context);
    }

    /**
     * One hash per signing certificate; empty if the package cannot be read.
     */
    public ArrayList<String> getAppSignatures() {
        ArrayList<String> appCodes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            Signature[] signatures = getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null) {
                for (Signature signature : signatures) {
                    // toCharsString gives the certificate bytes as a hex string, and that text,
                    // not the raw bytes, goes into the digest.
                    String hash = hash(packageName, signature.toCharsString());
                    if (hash != null) {
                        appCodes.add(hash);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On this failure the method returns the list still empty rather than throwing.
            Log.e(TAG, "Unable to find package to obtain hash.", e);
        }
        return appCodes;
    }

    private static String hash(String packageName, String signature) {
        String appInfo = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES);
            // NO_WRAP keeps a line break out of the result. With 9 input bytes there is no padding
            // to drop anyway.
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            return base64Hash.substring(0, NUM_BASE64_CHAR);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e);
            // Null tells getAppSignatures to leave this certificate out.
            return null;
        }
    }
}
