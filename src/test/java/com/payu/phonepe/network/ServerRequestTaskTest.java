/*
 * Runs ServerRequestTask against a live HTTPS directions endpoint and checks what reaches its
 * ResponseListener: the response body for a form POST and for a GET without a body, and the
 * exception message when the server answers with an error. Each test goes through run, which
 * starts the task, checks the progress dialog right after execute, then pumps the main looper
 * until the listener has set tag. The listener writes output and tag into fields, so assertions
 * read output only after run has returned.
 */
package com.payu.phonepe.network;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.belsalin.AppState;
import com.payu.phonepe.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerRequestTaskTest {
    private static final String DIRECTIONS = "https://maps.googleapis.com/maps/api/directions/json";
    private static final String ROUTE = "origin=17.3616,78.4747&destination=17.3713,78.4804";

    private Activity activity;
    private String output;
    private String tag;

    @Before
    public void setUp() {
        AppState.reset();
        // setup() takes the activity through create and resume so it can host the loading dialog;
        // the task holds it only through a WeakReference.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the request as a caller does, checks the dialog and waits for the listener; returns the dialog. */
    private Dialog run(RequestParams params, String requestTag, boolean showProgress) throws InterruptedException {
        new ServerRequestTask(new WeakReference<>(activity), new ResponseListener() {
            @Override
            public void onPayUAsyncTaskResponse(String o, String t) {
                output = o;
                tag = t;
            }
        }, requestTag, showProgress).execute(params);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With showProgress false this holds whenever no LoadingDialog is showing, including when
        // getLatestDialog returns null.
        assertEquals(showProgress, dialog instanceof LoadingDialog && dialog.isShowing());
        // Each pass runs work posted to the main looper and sleeps 100 ms of real time so the
        // request thread can progress; after 100 passes, about 10 s, the loop gives up and the tag
        // assertion below fails.
        for (int waited = 0; tag == null && waited < 100; waited++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(requestTag, tag);
        return dialog;
    }

    @Test
    public void postsDataOverHttpsAndHandsBodyWithTag() throws Exception {
        Dialog dialog = run(new RequestParams(DIRECTIONS, "POST",
                "application/x-www-form-urlencoded", ROUTE), "route", true);
        assertTrue(output, output.contains("\"status\":\"OK\""));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void getWithoutPostDataHandsBody() throws Exception {
        run(new RequestParams(DIRECTIONS + "?" + ROUTE, "GET", "application/json", null), "route", false);
        assertTrue(output, output.contains("\"status\":\"OK\""));
    }

    @Test
    public void errorMessageReachesListener() throws Exception {
        // An HTTP error makes getInputStream throw FileNotFoundException, whose message is the URL.
        run(new RequestParams(DIRECTIONS + "/none", "POST", "application/x-www-form-urlencoded", ROUTE), "missing", false);
        assertEquals(DIRECTIONS + "/none", output);
    }
}
