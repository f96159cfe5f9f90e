// Stand-in for Google App Indexing (play-services-appindexing), which no registry serves; it logs the views it is given.
package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

/**
 * Reports when the user starts and ends viewing a page; with no indexing service here each report
 * goes to the log.
 */
public class AppIndexApi {

    AppIndexApi() {
    }

    public PendingResult<Status> start(GoogleApiClient client, Action action) {
        Log.d("AppIndex", "start " + action);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    public PendingResult<Status> end(GoogleApiClient client, Action action) {
        Log.d("AppIndex", "end " + action);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }
}
