// Stand-in for the Google Maps Android API (play-services-maps is served only on androidx): keeps the map's state in memory and calls back as the map would.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment holding a map, inflated from a fragment tag or added in code. Its view is a plain
 * FrameLayout; the GoogleMap is made with the view and handed to getMapAsync's callbacks on the
 * main thread.
 */
public class SupportMapFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waitingCallbacks = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext()) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                if (map != null && getWidth() > 0 && getHeight() > 0) {
                    map.onRendered();
                }
            }
        };
        map = new GoogleMap(view);
        for (OnMapReadyCallback callback : waitingCallbacks) {
            deliver(callback);
        }
        waitingCallbacks.clear();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    /** Must be called on the main thread. A callback made before the view exists waits for it. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waitingCallbacks.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        final GoogleMap ready = map;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A map whose view has gone since is not handed out.
                if (map == ready) {
                    callback.onMapReady(ready);
                }
            }
        });
    }
}
