package com.belsalin.Exoplayer;

import android.app.Application;
import android.util.Log;

import com.belsalin.BuildConfig;
import com.belsalin.R;
import com.belsalin.utils.Utils;
import com.facebook.FacebookSdk;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.net.URISyntaxException;

/**
 * The app's Application: starts the Facebook SDK, holds the one socket.io connection of group
 * tours, and builds the players' data sources.
 */
public class DemoApplication extends Application {

    private static final String TAG = "DemoApplication";

    private Socket mSocket;

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(getApplicationContext());
        // tour zips are downloaded (Utils.getFilePath) and unpacked (TourDetails.extractZip) here
        Utils.zipFolder = new File(getExternalFilesDir(null), BuildConfig.zipfolder);
    }

    /**
     * The group-tour server's address: the system property tourguide.socket.url when set, else
     * the socket_url string.
     */
    private String socketUrl() {
        return System.getProperty("tourguide.socket.url", getString(R.string.socket_url));
    }

    /**
     * Makes a new, not yet connected socket; callers add their listeners and connect.
     */
    public void initSocket() {
        try {
            IO.Options options = new IO.Options();
            options.forceNew = true;
            mSocket = IO.socket(socketUrl(), options);
        } catch (URISyntaxException e) {
            Log.e(TAG, "initSocket", e);
        }
    }

    public Socket getSocket() {
        if (mSocket == null) {
            initSocket();
        }
        return mSocket;
    }

    public void socketDisConnect() {
        if (mSocket != null) {
            mSocket.disconnect();
        }
    }

    public void socketClose() {
        if (mSocket != null) {
            mSocket.close();
        }
    }

    public void clearSocket() {
        if (mSocket != null) {
            mSocket.off();
        }
        mSocket = null;
    }

    /**
     * Extension decoders come only with a "withExtensions" build flavour, which this app lacks.
     */
    public boolean useExtensionRenderers() {
        return "withExtensions".equals(BuildConfig.FLAVOR);
    }

    /**
     * Data sources for local files and http(s), reporting transfers to bandwidthMeter when it is
     * not null.
     */
    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)),
                bandwidthMeter);
    }
}
