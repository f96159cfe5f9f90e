/*
 * Downloads a Directions JSON reply on the thread pool and turns it into one route object.
 * startGettingDirections runs a DirectionsTask. Its doInBackground downloads and then parses,
 * turning any exception into null. onPostExecute, on the main thread, calls onFail for null and
 * onSuccessfullRouteFetch otherwise. Each call starts its own task, and all tasks report to the
 * one listener.
 */
package com.belsalin.customclasses;

import android.os.AsyncTask;
import android.util.Log;

import com.belsalin.model.TourPolylinesWithTImeAndDuration;
import com.belsalin.utils.Utils;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches a route from a Directions URL (see GetDataFromUrl) in the background and hands it to the
 * Listener on the main thread: the step polylines joined into one path, with the first leg's
 * distance and duration texts. Any failure (network, status other than "OK", no route) calls
 * onFail.
 */
public class GetDirections {
    private static final String TAG = "GetDirections";
    private final Listener listener;

    public GetDirections(Listener listener) {
        this.listener = listener;
    }

    public void startGettingDirections(String url) {
        // THREAD_POOL_EXECUTOR lets several route fetches run at once, instead of waiting behind
        // other AsyncTasks on the default serial executor.
        new DirectionsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    private class DirectionsTask extends AsyncTask<String, Void, TourPolylinesWithTImeAndDuration> {

        @Override
        protected TourPolylinesWithTImeAndDuration doInBackground(String... urls) {
            try {
                return parse(download(urls[0]));
            } catch (Exception e) {
                Log.e(TAG, "route fetch failed", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(TourPolylinesWithTImeAndDuration route) {
            if (route == null) {
                listener.onFail();
            } else {
                listener.onSuccessfullRouteFetch(route);
            }
        }
    }

    private static String download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        try {
            // Any code other than 200 throws, which doInBackground turns into null and therefore
            // onFail.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined back together with newlines; the JSON parser ignores that
                // whitespace.
                sb.append(line).append('\n');
            }
            reader.close();
            return sb.toString();
        } finally {
            // Runs whether reading finished or threw, so the connection is always released.
            connection.disconnect();
        }
    }

    private static TourPolylinesWithTImeAndDuration parse(String json) throws Exception {
        JSONObject reply = new JSONObject(json);
        JSONArray routes = reply.optJSONArray("routes");
        // A reply is used only when its status is "OK" and it has at least one route. ZERO_RESULTS
        // or an error status returns null, and the listener gets onFail.
        if (!"OK".equals(reply.optString("status")) || routes == null || routes.length() == 0) {
            Log.e(TAG, "no route: " + reply.optString("status") + " " + reply.optString("error_message"));
            return null;
        }
        JSONObject route = routes.getJSONObject(0);
        JSONArray legs = route.getJSONArray("legs");
        ArrayList<LatLng> path = new ArrayList<>();
        // Step polylines from all legs are appended in order. For example, two legs of three steps
        // each give six decoded segments joined end to end into one path.
        for (int i = 0; i < legs.length(); i++) {
            JSONArray steps = legs.getJSONObject(i).getJSONArray("steps");
            for (int j = 0; j < steps.length(); j++) {
                path.addAll(Utils.decodePoly(steps.getJSONObject(j).getJSONObject("polyline").getString("points")));
            }
        }
        // The overview polyline is used only as a fallback, when the steps decoded to no points.
        if (path.isEmpty() && route.has("overview_polyline")) {
            path.addAll(Utils.decodePoly(route.getJSONObject("overview_polyline").getString("points")));
        }
        // Distance and duration come from the first leg only, so for a route with several legs
        // they do not cover the whole path. An empty legs array throws here and ends in onFail.
        JSONObject leg = legs.getJSONObject(0);
        return new TourPolylinesWithTImeAndDuration(path,
                leg.getJSONObject("distance").getString("text"),
                leg.getJSONObject("duration").getString("text"));
    }
}
