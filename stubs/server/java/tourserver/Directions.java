/*
 * Stand-in for the Google Directions web service (maps.googleapis.com/maps/api/directions/json),
 * which cannot be reached here. It works a route out from the coordinates it is given: straight
 * legs origin -> waypoints -> destination, distance by haversine, time at the speed of the mode,
 * the path encoded with Google's polyline encoding. Also the polyline and distance helpers the
 * tour data uses.
 */
package tourserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Directions {

    private Directions() {
    }

    /** Metres between two points on a sphere of the Earth's mean radius. */
    static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371008.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Length in metres of a path of {lat, lng} pairs. */
    static double length(List<double[]> path) {
        double m = 0;
        for (int i = 1; i < path.size(); i++) {
            m += haversine(path.get(i - 1)[0], path.get(i - 1)[1], path.get(i)[0], path.get(i)[1]);
        }
        return m;
    }

    /** Google's encoded polyline format, 5 decimal places. */
    static String encode(List<double[]> path) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : path) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, sb);
            encodeValue(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    /** "lat,lng" to {lat, lng}, or null when it is not a coordinate pair. */
    static double[] parse(String s) {
        if (s == null) {
            return null;
        }
        String[] parts = s.trim().split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim()), lng = Double.parseDouble(parts[1].trim());
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Metres per second for a travel mode; walking unless named otherwise. */
    static double speed(String mode) {
        if ("driving".equalsIgnoreCase(mode)) {
            return 40 / 3.6;
        } else if ("bicycling".equalsIgnoreCase(mode)) {
            return 15 / 3.6;
        } else if ("transit".equalsIgnoreCase(mode)) {
            return 25 / 3.6;
        }
        return 5 / 3.6;
    }

    /** The directions reply for the query parameters origin, destination, waypoints, mode. */
    static JsonObject route(Map<String, String> q) {
        JsonObject reply = new JsonObject();
        List<double[]> stops = new ArrayList<>();
        stops.add(parse(q.get("origin")));
        String waypoints = q.get("waypoints");
        if (waypoints != null && !waypoints.trim().isEmpty()) {
            for (String w : waypoints.split("\\|")) {
                w = w.trim();
                if (w.startsWith("optimize:") || w.isEmpty()) {
                    continue;
                }
                // Google passes through a "via:" waypoint without ending a leg there, but this
                // stub treats it as a full stop, so each via point adds one more leg.
                stops.add(parse(w.startsWith("via:") ? w.substring(4) : w));
            }
        }
        stops.add(parse(q.get("destination")));
        JsonArray routes = new JsonArray();
        reply.add("routes", routes);
        if (q.get("origin") == null || q.get("destination") == null) {
            reply.addProperty("status", "INVALID_REQUEST");
            reply.addProperty("error_message", "Invalid request. Missing the 'origin' or 'destination' parameter.");
            return reply;
        }
        // Google geocodes place names and addresses given as origin, destination or waypoints, but
        // this stub accepts only "lat,lng" text, so any other text makes the whole reply
        // NOT_FOUND.
        if (stops.contains(null)) {
            reply.addProperty("status", "NOT_FOUND");
            reply.addProperty("error_message", "Only latitude,longitude pairs can be routed.");
            return reply;
        }
        String mode = q.get("mode") == null ? "walking" : q.get("mode").toLowerCase();
        double speed = speed(mode);
        JsonArray legs = new JsonArray();
        double south = 90, west = 180, north = -90, east = -180;
        for (int i = 1; i < stops.size(); i++) {
            double[] a = stops.get(i - 1), b = stops.get(i);
            // Each leg is one straight segment with a single step, and its length is the
            // great-circle distance between its ends, not a path along roads as Google gives.
            List<double[]> path = List.of(a, b);
            long metres = Math.round(length(path));
            long seconds = Math.round(metres / speed);
            JsonObject step = new JsonObject();
            step.add("distance", amount(metres, distanceText(metres)));
            step.add("duration", amount(seconds, durationText(seconds)));
            step.add("start_location", latLng(a));
            step.add("end_location", latLng(b));
            step.add("polyline", points(encode(path)));
            step.addProperty("travel_mode", mode.toUpperCase());
            step.addProperty("html_instructions", "Head to " + b[0] + "," + b[1]);
            JsonArray steps = new JsonArray();
            steps.add(step);
            JsonObject leg = new JsonObject();
            leg.add("distance", amount(metres, distanceText(metres)));
            leg.add("duration", amount(seconds, durationText(seconds)));
            leg.add("start_location", latLng(a));
            leg.add("end_location", latLng(b));
            leg.addProperty("start_address", a[0] + "," + a[1]);
            leg.addProperty("end_address", b[0] + "," + b[1]);
            leg.add("steps", steps);
            legs.add(leg);
        }
        for (double[] p : stops) {
            south = Math.min(south, p[0]);
            north = Math.max(north, p[0]);
            west = Math.min(west, p[1]);
            east = Math.max(east, p[1]);
        }
        JsonObject bounds = new JsonObject();
        bounds.add("northeast", latLng(new double[]{north, east}));
        bounds.add("southwest", latLng(new double[]{south, west}));
        JsonObject route = new JsonObject();
        route.add("bounds", bounds);
        route.add("legs", legs);
        route.add("overview_polyline", points(encode(stops)));
        route.addProperty("summary", "");
        route.add("warnings", new JsonArray());
        // With "optimize:true" Google may reorder the waypoints and report their order here, but
        // this stub drops that token, keeps the given order and leaves the array empty.
        route.add("waypoint_order", new JsonArray());
        routes.add(route);
        reply.addProperty("status", "OK");
        return reply;
    }

    static String distanceText(long metres) {
        return metres < 1000 ? metres + " m" : String.format(java.util.Locale.US, "%.1f km", metres / 1000.0);
    }

    static String durationText(long seconds) {
        long mins = Math.max(1, Math.round(seconds / 60.0));
        long hours = mins / 60;
        mins %= 60;
        String m = mins + (mins == 1 ? " min" : " mins");
        if (hours == 0) {
            return m;
        }
        return hours + (hours == 1 ? " hour" : " hours") + (mins == 0 ? "" : " " + m);
    }

    private static JsonObject amount(long value, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject latLng(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    private static JsonObject points(String encoded) {
        JsonObject o = new JsonObject();
        o.addProperty("points", encoded);
        return o;
    }
}
