// Stand-in for Google App Indexing (play-services-appindexing), which no registry serves; it logs the views it is given.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.LocalApiClient;

public final class AppIndex {
    public static final Api<Api.ApiOptions.NoOptions> API = LocalApiClient.api("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }
}
