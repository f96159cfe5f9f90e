/*
 * Receives SMS Retriever broadcasts and turns each result into a call on an optional listener. A
 * retrieved message yields its code through onOTPReceived, and a timeout calls onOTPTimeOut.
 * Connection, network and unspecified errors call onOTPReceivedError with a fixed text. The
 * listener must be set through setOTPListener before a broadcast arrives; while it is null, every
 * outcome is dropped after the message is logged.
 */
package com.belsalin.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class SMSReceiver extends BroadcastReceiver {
    String TAG = SMSReceiver.class.getSimpleName();
    private OTPReceiveListener otpListener;

    public void setOTPListener(OTPReceiveListener listener) {
        this.otpListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored entirely.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            // Status codes not matched by a case below pass through the switch with no listener
            // call.
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    // The whole message text, code included, is written to the log at error level.
                    Log.e(TAG, "message Received receiver---> " + message);
                    // the OTP is the second word of the message
                    String smsBody[] = message.split(" ");
                    String otp = smsBody[1];
                    if (otpListener != null) {
                        otpListener.onOTPReceived(otp);
                    }
                    break;
                case CommonStatusCodes.API_NOT_CONNECTED:
                    if (otpListener != null) {
                        otpListener.onOTPReceivedError("API NOT CONNECTED");
                    }
                    // Api failed to connect
                    break;
                case CommonStatusCodes.NETWORK_ERROR:
                    if (otpListener != null) {
                        otpListener.onOTPReceivedError("NETWORK ERROR");
                    }
                    // Network not available
                    break;
                case CommonStatusCodes.TIMEOUT:
                    if (otpListener != null) {
                        otpListener.onOTPTimeOut();
                    }
                    // Timeout
                    break;
                case CommonStatusCodes.ERROR:
                    if (otpListener != null) {
                        otpListener.onOTPReceivedError("SOME THING WENT WRONG");
                    }
                    // Unspecified error.
                    break;
            }
        }
    }

    /**
     * Implemented by whoever registers through setOTPListener. For each handled broadcast with a
     * matched status, exactly one of these methods runs.
     */
    public interface OTPReceiveListener {
        void onOTPReceived(String otp);

        void onOTPTimeOut();

        void onOTPReceivedError(String err);
    }
}
