/*
 * Content of the tour server stand-in, read from its data file (data.json beside it): tenant
 * branding, app versions, languages, cities, tours, packages, points of interest, promo codes and
 * notifications. Media in the data file are bare file names; here they become URLs the stand-in
 * serves, and each tour is turned into the tour-detail JSON the app reads (the part that is the
 * same for every user). Route polylines are encoded from the points' coordinates and tour
 * distances measured along them.
 */
package tourserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Catalog {

    private static final String[] TOUR_FIELDS = {"tour_id", "city_id", "tour_name", "tour_type", "tour_description",
            "tour_tips", "tour_price", "tour_total_time", "type_of_walk", "is_circular", "language_id",
            "media_last_updated_ms", "created_date", "updated_date", "status"};

    final JsonObject tenant;
    final JsonObject appVersion;
    final Map<String, JsonObject> languages = new LinkedHashMap<>();
    final Map<String, JsonObject> cities = new LinkedHashMap<>();
    /** Raw tour entries of the data file, by id. */
    final Map<String, JsonObject> tourData = new LinkedHashMap<>();
    /** Tour-detail JSON without the per-user fields, by id. */
    final Map<String, JsonObject> tours = new LinkedHashMap<>();
    final Map<String, JsonObject> packageData = new LinkedHashMap<>();
    final List<JsonObject> pois = new ArrayList<>();
    final Map<String, JsonObject> promoCodes = new LinkedHashMap<>();
    final List<JsonObject> notifications = new ArrayList<>();
    /** Every media name the data refers to: the only names the stand-in serves. */
    final Set<String> mediaNames = new LinkedHashSet<>();
    final Map<String, byte[]> zips = new LinkedHashMap<>();

    private final String mediaBase;

    Catalog(Path file, String mediaBase) throws IOException {
        this.mediaBase = mediaBase;
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        tenant = data.getAsJsonObject("tenant");
        appVersion = data.getAsJsonObject("app_version");
        for (JsonElement e : data.getAsJsonArray("languages")) {
            languages.put(s(e.getAsJsonObject(), "language_id"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("cities")) {
            cities.put(s(e.getAsJsonObject(), "city_id"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("tours")) {
            JsonObject t = e.getAsJsonObject();
            tourData.put(s(t, "tour_id"), t);
            tours.put(s(t, "tour_id"), buildTour(t));
        }
        for (JsonElement e : data.getAsJsonArray("packages")) {
            packageData.put(s(e.getAsJsonObject(), "package_id"), e.getAsJsonObject());
            url(s(e.getAsJsonObject(), "image"));
        }
        for (JsonElement e : data.getAsJsonArray("pois")) {
            pois.add(buildPoi(e.getAsJsonObject()));
        }
        for (JsonElement e : data.getAsJsonArray("promo_codes")) {
            promoCodes.put(s(e.getAsJsonObject(), "pmc_code").toUpperCase(Locale.ROOT), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("notifications")) {
            notifications.add(e.getAsJsonObject());
        }
        for (JsonObject c : cities.values()) {
            url(s(c, "image"));
        }
        for (Map.Entry<String, JsonObject> t : tours.entrySet()) {
            Set<String> names = new LinkedHashSet<>();
            collectNames(t.getValue(), names);
            zips.put(t.getKey(), Media.zip(t.getKey(), t.getValue().toString(), names));
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The URL of a media file name (recorded as served), or "" for none. */
    String url(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        mediaNames.add(name);
        return mediaBase + name;
    }

    String zipUrl(String tourId) {
        return mediaBase + "zip/" + tourId + ".zip";
    }

    static String mediaType(String name) {
        String type = Media.contentType(name);
        return type == null ? "" : type.startsWith("image") ? "image" : type.startsWith("audio") ? "audio" : "video";
    }

    private JsonObject buildTour(JsonObject t) {
        String tourId = s(t, "tour_id");
        JsonObject out = new JsonObject();
        for (String f : TOUR_FIELDS) {
            out.addProperty(f, s(t, f));
        }
        JsonObject lang = languages.get(s(t, "language_id"));
        out.addProperty("language_name", s(lang, "language_name"));
        out.addProperty("language_nativename", s(lang, "language_nativename"));
        out.addProperty("language_code", s(lang, "language_code"));
        JsonObject city = cities.get(s(t, "city_id"));
        out.addProperty("location_name", s(city, "city_name"));
        out.addProperty("media_name", s(t, "image"));
        out.addProperty("media_url", url(s(t, "image")));
        out.addProperty("thumb_url", url(s(t, "image")));
        out.addProperty("tour_image", url(s(t, "image")));
        out.add("intro_audio", mediaList(t.getAsJsonArray("intro_audio"), tourId, null, s(t, "image")));
        out.add("media_images", mediaList(t.getAsJsonArray("media_images"), tourId, null, s(t, "image")));
        JsonArray icons = new JsonArray();
        for (JsonElement e : array(t, "tour_icons")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject place = new JsonObject();
            place.addProperty("place_id", s(i, "place_id"));
            place.addProperty("place_name", s(i, "place_name"));
            place.addProperty("media_name", s(i, "image"));
            place.addProperty("media_url", url(s(i, "image")));
            icons.add(place);
        }
        out.add("tour_icons", icons);

        boolean regular = "Regular".equalsIgnoreCase(s(t, "tour_type"));
        JsonArray rawPoints = array(t, "points");
        JsonArray points = new JsonArray();
        JsonArray tourMedia = new JsonArray();
        double metres = 0;
        for (int i = 0; i < rawPoints.size(); i++) {
            JsonObject p = rawPoints.get(i).getAsJsonObject();
            String pointId = s(p, "point_id");
            JsonObject point = new JsonObject();
            for (String f : new String[]{"point_id", "point_number", "point_name", "point_description",
                    "point_latitude", "point_longitude", "radius"}) {
                point.addProperty(f, s(p, f));
            }
            point.addProperty("tour_id", tourId);
            point.addProperty("tour_type", s(t, "tour_type"));
            point.addProperty("priority", s(p, "point_number"));
            String image = s(p, "image").isEmpty() ? s(t, "image") : s(p, "image");
            point.addProperty("thumb_url", url(image));
            point.addProperty("image_url", url(image));
            List<double[]> route = regular ? route(p, rawPoints, i, "1".equals(s(t, "is_circular"))) : new ArrayList<>();
            metres += Directions.length(route);
            point.addProperty("overview_polyline", route.size() < 2 ? "" : Directions.encode(route));
            JsonObject ra = p.getAsJsonObject("route_audio");
            if (ra != null) {
                JsonObject modal = media(ra, tourId, pointId, image);
                point.add("route_audio_modal", modal);
                point.addProperty("route_audio", s(modal, "media_url"));
                point.add("audio_image", modal.get("audio_image"));
            } else {
                point.addProperty("route_audio", "");
                point.add("audio_image", new JsonArray());
            }
            tourMedia.addAll(mediaList(p.getAsJsonArray("media"), tourId, pointId, image));
            points.add(point);
        }
        out.add("points", points);
        out.add("tour_media", tourMedia);
        out.addProperty("total_points", String.valueOf(points.size()));
        out.addProperty("tour_total_distance", String.format(Locale.US, "%.2f", metres / 1000));
        if (rawPoints.size() > 0) {
            out.addProperty("location_latitude", s(rawPoints.get(0).getAsJsonObject(), "point_latitude"));
            out.addProperty("location_longitude", s(rawPoints.get(0).getAsJsonObject(), "point_longitude"));
        }

        JsonArray maps = new JsonArray();
        for (JsonElement e : array(t, "map_images")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject map = new JsonObject();
            map.addProperty("image_id", s(m, "image_id"));
            map.addProperty("map_image", url(s(m, "image")));
            JsonArray coords = new JsonArray();
            for (JsonElement ce : array(m, "coordinates")) {
                JsonObject c = ce.getAsJsonObject();
                JsonObject coord = new JsonObject();
                coord.addProperty("id", s(c, "id"));
                coord.addProperty("image_id", s(m, "image_id"));
                coord.addProperty("tour_id", tourId);
                coord.addProperty("point_id", s(c, "point_id"));
                coord.addProperty("x_coordinate", s(c, "x"));
                coord.addProperty("y_coordinate", s(c, "y"));
                JsonObject pt = new JsonObject();
                pt.addProperty("point_id", s(c, "point_id"));
                pt.addProperty("priority", pointNumber(rawPoints, s(c, "point_id")));
                coord.add("point", pt);
                coords.add(coord);
            }
            map.add("coordinates", coords);
            maps.add(map);
        }
        out.add("map_image", maps);
        return out;
    }

    /** The point's own route if the data gives one, else a straight line to the next point. */
    private static List<double[]> route(JsonObject p, JsonArray points, int i, boolean circular) {
        List<double[]> route = new ArrayList<>();
        if (p.has("route")) {
            for (JsonElement e : p.getAsJsonArray("route")) {
                route.add(new double[]{e.getAsJsonArray().get(0).getAsDouble(), e.getAsJsonArray().get(1).getAsDouble()});
            }
            return route;
        }
        int next = i + 1 < points.size() ? i + 1 : circular && points.size() > 1 ? 0 : -1;
        if (next >= 0) {
            route.add(latLng(p));
            route.add(latLng(points.get(next).getAsJsonObject()));
        }
        return route;
    }

    static double[] latLng(JsonObject p) {
        return new double[]{Double.parseDouble(s(p, "point_latitude")), Double.parseDouble(s(p, "point_longitude"))};
    }

    private static String pointNumber(JsonArray points, String pointId) {
        for (JsonElement e : points) {
            if (s(e.getAsJsonObject(), "point_id").equals(pointId)) {
                return s(e.getAsJsonObject(), "point_number");
            }
        }
        return "";
    }

    private JsonArray mediaList(JsonArray items, String tourId, String pointId, String thumb) {
        JsonArray out = new JsonArray();
        if (items != null) {
            for (JsonElement e : items) {
                out.add(media(e.getAsJsonObject(), tourId, pointId, thumb));
            }
        }
        return out;
    }

    /** A POIMedia object; pictures are their own thumbnail, audio and video show thumb. */
    private JsonObject media(JsonObject m, String tourId, String pointId, String thumb) {
        String name = s(m, "media_name");
        String type = mediaType(name);
        JsonObject out = new JsonObject();
        out.addProperty("media_id", s(m, "media_id"));
        out.addProperty("media_name", name);
        out.addProperty("media_type", type);
        out.addProperty("media_url", url(name));
        out.addProperty("thumb_url", url("image".equals(type) ? name : thumb));
        out.addProperty("tour_id", tourId);
        if (pointId != null) {
            out.addProperty("point_id", pointId);
        }
        JsonArray timed = new JsonArray();
        int n = 0;
        for (JsonElement e : array(m, "audio_image")) {
            JsonObject a = e.getAsJsonObject();
            String id = s(m, "media_id") + "_" + (++n);
            JsonObject ai = new JsonObject();
            ai.addProperty("route_audio_image_id", id);
            ai.addProperty("route_audio_id", s(m, "media_id"));
            ai.addProperty("start_time", s(a, "start_time"));
            ai.addProperty("end_time", s(a, "end_time"));
            JsonArray images = new JsonArray();
            int k = 0;
            for (JsonElement ie : array(a, "images")) {
                JsonObject img = new JsonObject();
                img.addProperty("id", id + "_" + (++k));
                img.addProperty("image_name", url(ie.getAsString()));
                img.addProperty("route_audio_image_id", id);
                images.add(img);
            }
            ai.add("hoiAudioImages", images);
            timed.add(ai);
        }
        out.add("audio_image", timed);
        return out;
    }

    private JsonObject buildPoi(JsonObject p) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"location_id", "city_id", "location_name", "location_latitude", "location_longitude", "description"}) {
            out.addProperty(f, s(p, f));
        }
        out.addProperty("thumb_url", url(s(p, "image")));
        out.addProperty("audio_url", url(s(p, "audio")));
        out.add("media", mediaList(p.getAsJsonArray("media"), "", null, s(p, "image")));
        return out;
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonArray a = o.getAsJsonArray(key);
        return a == null ? new JsonArray() : a;
    }

    /** Media names inside a tour's JSON (its URLs' file names), for its offline zip. */
    private void collectNames(JsonElement e, Set<String> names) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                collectNames(m.getValue(), names);
            }
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                collectNames(c, names);
            }
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith(mediaBase)) {
            names.add(e.getAsString().substring(mediaBase.length()));
        }
    }

    int toursInCity(String cityId) {
        int n = 0;
        for (JsonObject t : tourData.values()) {
            n += s(t, "city_id").equals(cityId) ? 1 : 0;
        }
        return n;
    }
}
