/*
 * The tour server's web API, standing in for the multitenant tour backend the app calls
 * (/multitenant/api/web/v5 and v7 on its several hosts) and for its notification server, which
 * cannot be reached here. It keeps accounts, sessions, one-time codes, purchases, shares,
 * analytics and notifications in memory, and answers with the fields the app reads. A purchase
 * is recorded only for payment_status "success", and for a price above 0 only with a transaction
 * id; a promo code never takes a price down to 0.
 */
package tourserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static tourserver.Catalog.s;

/**
 * Maps each endpoint name to a handler that reads and changes the in-memory collections below.
 * handle, invited and notifications are synchronized on this instance, and handlers run only
 * through handle, so these plain maps and lists are used by one call at a time.
 */
final class Api {

    /** A reply that ends a call early. */
    static final class Fail extends RuntimeException {
        /**
         * The JSON that handle or flagged sends back in place of the handler's normal reply.
         */
        final JsonObject reply;

        Fail(JsonObject reply) {
            // With the last two arguments false, no stack trace is filled in and no suppressed
            // exceptions are kept. Fail only carries a reply out of nested checks, so it needs
            // neither.
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    /** One call: its parameters (query and form body) and its headers. */
    interface Call {
        /**
         * Handlers call isEmpty or trim on what param and header return without a null check, so
         * an absent name must come back as an empty string.
         */
        String param(String name);

        String header(String name);
    }

    static final class User {
        /**
         * salt and passwordHash are always written together by setPassword. phone is always stored
         * normalized (only digits and '+'), because both register and verifyOtp store normalized
         * numbers, and userByPhone compares exactly.
         */
        String id, name, email, phone, languageId, salt, passwordHash, photo = "";
        boolean phoneVerified;
    }

    /**
     * Kept in otps under the user id, so asking again replaces the earlier code. tries counts only
     * wrong guesses; at 5 the code is discarded.
     */
    static final class Otp {
        String code, phone;
        Instant expires;
        int tries;
    }

    static final class Purchase {
        /**
         * kind is "tour" or "package". purchased and expiry use the TIME format, and an empty
         * expiry means the purchase never ends (see valid).
         */
        String userId, kind, itemId, purchased, expiry, transactionId, amount, pmcCode, deviceId;
    }

    static final class Share {
        /**
         * phone is the recipient's normalized number. access matches it against the account phone
         * at lookup time, so a share made before the recipient registers still takes effect once
         * an account holds that number.
         */
        String userId, tourId, phone, date;
    }

    /** Why a user may open a tour: the purchase (own or via a package, or of the sharer) behind it. */
    static final class Access {
        /**
         * For a share, this is the sharer's purchase, and shared is true.
         */
        Purchase purchase;
        boolean shared;
    }

    /**
     * Kilometres. nearby multiplies by 1000 because it compares against haversine results in
     * metres, and divides those by 1000 for distance_in_km.
     */
    static final double NEARBY_KM = 50;
    /**
     * Fixed-width, zero-padded UTC times sort as strings in time order. ownAccess and
     * notifications rely on this when they compare expiry and created_at strings.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    private final Catalog catalog;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Session token to user id. One user may hold several tokens.
     */
    private final Map<String, String> sessions = new LinkedHashMap<>();
    /**
     * User id to that user's pending code.
     */
    private final Map<String, Otp> otps = new LinkedHashMap<>();
    private final List<Purchase> purchases = new ArrayList<>();
    /**
     * Every transaction id already used for a purchase, across all users and kinds, so a payment
     * cannot be used for a second purchase.
     */
    private final Set<String> transactions = new LinkedHashSet<>();
    private final List<Share> shares = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    /**
     * Tour sessions keyed by their anlytics_id string; pointAnalytics looks them up here.
     */
    private final Map<String, JsonObject> tourAnalytics = new LinkedHashMap<>();
    private final List<JsonObject> pointAnalytics = new ArrayList<>();
    private final List<JsonObject> suggestions = new ArrayList<>();
    private final Map<String, Function<Call, JsonObject>> endpoints = new LinkedHashMap<>();
    /**
     * Ids are handed out as the decimal strings of these counters, starting at "1".
     */
    private int nextUser = 1, nextAnalytics = 1, nextNotification = 1;

    Api(Catalog catalog) {
        this.catalog = catalog;
        // Catalog notifications are deep-copied and given ids from nextNotification. Ids that
        // notify hands out later continue after them, and the catalog's own objects stay
        // unchanged.
        for (JsonObject n : catalog.notifications) {
            JsonObject copy = n.deepCopy();
            copy.addProperty("id", String.valueOf(nextNotification++));
            notifications.add(copy);
        }
        endpoints.put("login/getbranding", this::branding);
        endpoints.put("user/appversioncheck", this::versionCheck);
        // These lambdas ignore the call, so no sign-in is needed; handle still checks the tenant
        // header.
        endpoints.put("user/language", c -> languages());
        endpoints.put("user/register", this::register);
        endpoints.put("login/makelogin", this::login);
        endpoints.put("login/generateotp", this::generateOtp);
        endpoints.put("login/verifyotp", this::verifyOtp);
        endpoints.put("login/forgotpassword", this::forgotPassword);
        endpoints.put("user/changepassword", this::changePassword);
        // A null token makes profile leave out the token field.
        endpoints.put("user/getprofile", c -> withData(ok("Profile"), profile(signedIn(c), null)));
        endpoints.put("user/editprofile", this::editProfile);
        endpoints.put("user/logout", this::logout);
        // signedIn throws Fail when the credentials are missing or wrong, so the success reply is
        // reached only with a live session.
        endpoints.put("user/checklogin", c -> {
            signedIn(c);
            return ok("You are logged in.");
        });
        endpoints.put("user/citylist", c -> cityList());
        endpoints.put("tourlocation/nearbypoint", this::nearby);
        endpoints.put("tourlocation/suggestcity", this::suggestCity);
        // caller may be null here. tourFor then treats an anonymous caller as having no access.
        endpoints.put("tourlocation/alltours", c -> tourList(caller(c), catalog.tours.keySet(), "No tours available yet."));
        endpoints.put("tourlocation/citytours", this::cityTours);
        endpoints.put("package/citypackages", this::cityPackages);
        // Handlers wrapped by flagged get auth_failed "0" or "1" on every failure reply.
        endpoints.put("user/tourlist", flagged(this::tourDetail));
        endpoints.put("tourlocation/purchasetourlist", this::purchasedTours);
        endpoints.put("package/purchasepackagelist", this::purchasedPackages);
        endpoints.put("package/tours", flagged(this::packageTours));
        endpoints.put("promo/check", flagged(this::promoCheck));
        endpoints.put("tourlocation/buytour", flagged(this::buyTour));
        endpoints.put("tourlocation/buypackage", flagged(this::buyPackage));
        endpoints.put("tourlocation/check-device", flagged(this::checkDevice));
        endpoints.put("tourlocation/sharetours", this::shareTours);
        endpoints.put("user/checkcontacts", this::checkContacts);
        endpoints.put("user/invitetour", this::inviteTour);
        endpoints.put("user/touranalytics", this::tourAnalytics);
        endpoints.put("user/pointanalytics", this::pointAnalytics);
    }

    /** The reply to an API endpoint ("user/tourlist"), or null for an endpoint it does not have. */
    synchronized JsonObject handle(String endpoint, Call c) {
        // Returns null, not a failure reply, so the caller can tell an endpoint this API lacks
        // from one that failed.
        Function<Call, JsonObject> f = endpoints.get(endpoint);
        if (f == null) {
            return null;
        }
        try {
            // The tenant check runs before every handler, including those that need no sign-in. A
            // missing or different tenant_id header never reaches the handler.
            if (!s(catalog.tenant, "tenant_id").equals(c.header("tenant_id"))) {
                return fail("Unknown tenant.");
            }
            return f.apply(c);
        } catch (Fail e) {
            return e.reply;
        }
    }

    // ---- replies and checks

    static JsonObject ok(String message) {
        // ok and fail build the status and message pair that every reply carries.
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", message);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "failure");
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject withData(JsonObject reply, JsonElement data) {
        // Adds to the same object it returns. data may be an object or an array.
        reply.add("data", data);
        return reply;
    }

    /** The tour and purchase replies: every failure says whether it was the session (the app reads auth_failed there). */
    private static Function<Call, JsonObject> flagged(Function<Call, JsonObject> endpoint) {
        return c -> {
            JsonObject reply;
            try {
                reply = endpoint.apply(c);
            } catch (Fail e) {
                reply = e.reply;
            }
            // The flag is added only when the reply lacks it, so authFailed's "1" survives. A
            // wrong token on buytour gives "1"; an invalid promo code there gives "0". Success
            // replies get no flag.
            if (!"success".equals(s(reply, "status")) && !reply.has("auth_failed")) {
                reply.addProperty("auth_failed", "0");
            }
            return reply;
        };
    }

    private static JsonObject authFailed() {
        JsonObject o = fail("Your session has expired. Please login again.");
        o.addProperty("auth_failed", "1");
        return o;
    }

    /**
     * The header wins. An empty header falls back to the parameter of the same name.
     */
    private static String credential(Call c, String name) {
        String v = c.header(name);
        return v.isEmpty() ? c.param(name) : v;
    }

    /** The signed-in caller, null when the call carries no credentials; a wrong token fails. */
    private User caller(Call c) {
        // Only when both credentials are empty is the caller anonymous. A user_id without a token
        // fails, because sessions has no entry for an empty token. A token that belongs to another
        // user id also fails.
        String userId = credential(c, "user_id"), token = credential(c, "token");
        if (userId.isEmpty() && token.isEmpty()) {
            return null;
        }
        String owner = sessions.get(token);
        if (owner == null || !owner.equals(userId)) {
            throw new Fail(authFailed());
        }
        return users.get(owner);
    }

    private User signedIn(Call c) {
        // Same as caller, but an anonymous call is also an auth failure.
        User u = caller(c);
        if (u == null) {
            throw new Fail(authFailed());
        }
        return u;
    }

    private static String require(Call c, String name, String message) {
        // The value is trimmed first, so an all-whitespace value counts as missing. The trimmed
        // value is returned.
        String v = c.param(name).trim();
        if (v.isEmpty()) {
            throw new Fail(fail(message));
        }
        return v;
    }

    static String now() {
        return TIME.format(Instant.now());
    }

    /**
     * Keeps digits and '+' wherever they are. "+91 98765-43210" becomes "+919876543210", but a '+'
     * left in the middle is then rejected by validPhone.
     */
    static String normalizePhone(String phone) {
        return phone.replaceAll("[^+0-9]", "");
    }

    private String token(User u) {
        // 20 random bytes give a 40-character hex token. Older tokens of the user are not removed,
        // so each sign-in adds a session.
        byte[] b = new byte[20];
        random.nextBytes(b);
        String token = HexFormat.of().formatHex(b);
        sessions.put(token, u.id);
        return token;
    }

    private String hash(String salt, String password) {
        try {
            // SHA-256 of salt followed by password, as hex. Every Java platform must provide
            // SHA-256, so the catch is not expected to run.
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setPassword(User u, String password) {
        // A new 8-byte (16 hex character) salt on every change, so setting the same password again
        // gives a different hash.
        byte[] b = new byte[8];
        random.nextBytes(b);
        u.salt = HexFormat.of().formatHex(b);
        u.passwordHash = hash(u.salt, password);
    }

    private User userByPhone(String phone) {
        // First match in registration order (users is a LinkedHashMap). The comparison is exact,
        // so callers pass normalized numbers.
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    private static boolean validEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static boolean validPhone(String phone) {
        // An optional leading '+' and 8 to 15 digits. "+919876543210" passes, "12345" does not.
        return phone.matches("\\+?[0-9]{8,15}");
    }

    // ---- tenant, versions, languages

    private JsonObject branding(Call c) {
        JsonObject pages = new JsonObject();
        pages.addProperty("about_us", s(catalog.tenant, "about_us"));
        pages.addProperty("faq", s(catalog.tenant, "faq"));
        JsonObject data = new JsonObject();
        data.addProperty("tenant_id", s(catalog.tenant, "tenant_id"));
        data.addProperty("tenant_name", s(catalog.tenant, "tenant_name"));
        data.addProperty("brand_color", s(catalog.tenant, "brand_color"));
        data.add("pages", pages);
        return withData(ok("Branding"), data);
    }

    /** Compares dotted version numbers part by part. */
    static int compareVersions(String a, String b) {
        // Missing parts count as 0, so "1.2" equals "1.2.0". The comparison is numeric: "1.10"
        // against "1.9" compares 10 with 9 and is greater, unlike string order.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String s) {
        // Keeps the leading digits up to the first non-digit: "3-beta" gives 3, and "rc1" gives 0.
        String digits = s.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private JsonObject versionCheck(Call c) {
        String version = require(c, "appversion", "App version is required.");
        JsonObject v = catalog.appVersion;
        // With min_supported "2.0" and latest "2.3", "1.9" is terminated, "2.1" is deprecated, and
        // "2.3" or "2.4" is neither. Terminated wins, so one version is never both.
        boolean terminated = compareVersions(version, s(v, "min_supported")) < 0;
        boolean deprecated = !terminated && compareVersions(version, s(v, "latest")) < 0;
        JsonObject data = new JsonObject();
        data.addProperty("appversion", version);
        data.addProperty("latest_version", s(v, "latest"));
        data.addProperty("is_terminated", terminated ? "1" : "0");
        data.addProperty("is_deprecated", deprecated ? "1" : "0");
        data.addProperty("message", terminated ? s(v, "terminated_message") : deprecated ? s(v, "deprecated_message") : "");
        return withData(ok(terminated ? "Version terminated" : deprecated ? "Version deprecated" : "Version is up to date"), data);
    }

    private JsonObject languages() {
        JsonArray list = new JsonArray();
        for (JsonObject l : catalog.languages.values()) {
            // Copies keep later changes to the reply from reaching the catalog's language objects.
            list.add(l.deepCopy());
        }
        return withData(ok("Languages"), list);
    }

    // ---- accounts

    private JsonObject profile(User u, String token) {
        // "MV" marks a verified phone and "MNV" an unverified one. The token field is present only
        // when a token is passed in.
        JsonObject lang = catalog.languages.get(u.languageId);
        JsonObject d = new JsonObject();
        d.addProperty("user_id", u.id);
        d.addProperty("name", u.name);
        d.addProperty("email", u.email);
        d.addProperty("phone", u.phone);
        d.addProperty("photo", u.photo);
        d.addProperty("language_id", u.languageId);
        d.addProperty("language_name", s(lang, "language_name"));
        d.addProperty("language_nativename", s(lang, "language_nativename"));
        d.addProperty("language_code", s(lang, "language_code"));
        d.addProperty("status", u.phoneVerified ? "MV" : "MNV");
        if (token != null) {
            d.addProperty("token", token);
        }
        return d;
    }

    private JsonObject register(Call c) {
        // Required fields are checked first, then email and phone format, language, phone
        // uniqueness and email uniqueness, in that order. The reply names only the first problem.
        String name = require(c, "name", "Please enter your name.");
        String email = require(c, "email", "Please enter your e-mail address.");
        String phone = normalizePhone(require(c, "phone", "Please enter your phone number."));
        String password = require(c, "password", "Please enter a password.");
        // Unlike require, language_id is not trimmed. An empty value means language "1".
        String languageId = c.param("language_id").isEmpty() ? "1" : c.param("language_id");
        if (!validEmail(email)) {
            return fail("Please enter a valid e-mail address.");
        } else if (!validPhone(phone)) {
            return fail("Please enter a valid phone number.");
        } else if (!catalog.languages.containsKey(languageId)) {
            return fail("Unknown language.");
        } else if (userByPhone(phone) != null) {
            return fail("This phone number is already registered.");
        } else if (userByEmail(email) != null) {
            return fail("This e-mail address is already registered.");
        }
        User u = new User();
        u.id = String.valueOf(nextUser++);
        u.name = name;
        u.email = email;
        u.phone = phone;
        u.languageId = languageId;
        setPassword(u, password);
        users.put(u.id, u);
        // Registering also signs the user in: the profile carries a new session token.
        return withData(ok("You have registered successfully."), profile(u, token(u)));
    }

    private JsonObject login(Call c) {
        // Looks up the account by normalized phone and opens a new session for it.
        String phone = normalizePhone(require(c, "phone", "Please enter your phone number."));
        User u = userByPhone(phone);
        if (u == null) {
            return fail("This phone number is not registered. Please register first.");
        }
        return withData(ok("You have logged in successfully."), profile(u, token(u)));
    }

    private JsonObject generateOtp(Call c) {
        String phone = normalizePhone(require(c, "phone", "Please enter your phone number."));
        if (!validPhone(phone)) {
            return fail("Please enter a valid phone number.");
        }
        // Two modes. A signed-in caller may ask for a code for a new number, as long as no other
        // account holds it. An anonymous caller gets a code for the account that owns the number.
        // Either way the code is stored under that account's id.
        User u = caller(c);
        User owner = userByPhone(phone);
        if (u == null) {
            u = owner;
            if (u == null) {
                return fail("This phone number is not registered.");
            }
        } else if (owner != null && owner != u) {
            return fail("This phone number belongs to another account.");
        }
        Otp otp = new Otp();
        // 0 to 9999, zero-padded to four digits: 42 becomes "0042". It expires ten minutes after
        // issue.
        otp.code = String.format("%04d", random.nextInt(10000));
        otp.phone = phone;
        otp.expires = Instant.now().plus(10, ChronoUnit.MINUTES);
        otps.put(u.id, otp);
        // The message only goes to standard output, with the hash parameter appended as given.
        System.out.println("SMS to " + phone + ": <#> " + otp.code + " is your verification code. " + c.param("hash"));
        JsonObject data = profile(u, null);
        data.addProperty("otp", otp.code);
        data.addProperty("phone", phone);
        return withData(ok("A verification code has been sent to " + phone + "."), data);
    }

    private JsonObject verifyOtp(Call c) {
        String code = require(c, "otp", "Please enter the verification code.");
        User u = caller(c);
        String phone = normalizePhone(c.param("phone"));
        // An anonymous caller is found by the phone on a pending code. The loop does not break, so
        // if two pending codes share the number, the last one in the map wins.
        if (u == null && !phone.isEmpty()) {
            for (Map.Entry<String, Otp> e : otps.entrySet()) {
                if (e.getValue().phone.equals(phone)) {
                    u = users.get(e.getKey());
                }
            }
        }
        Otp otp = u == null ? null : otps.get(u.id);
        // When a phone is given, it must be the number the code was sent to, so an old code cannot
        // verify a different number.
        if (otp == null || (!phone.isEmpty() && !otp.phone.equals(phone))) {
            return fail("No verification code was sent to this number.");
        } else if (Instant.now().isAfter(otp.expires) || otp.tries >= 5) {
            otps.remove(u.id);
            return fail("The verification code has expired. Please ask for a new one.");
        } else if (!otp.code.equals(code)) {
            otp.tries++;
            return fail("The verification code is not correct.");
        }
        // A used code is removed. The account takes the code's number, which moves a signed-in
        // user to the new phone, and is marked verified.
        otps.remove(u.id);
        u.phone = otp.phone;
        u.phoneVerified = true;
        String token = credential(c, "token");
        // An existing session token is kept. Otherwise, as in anonymous verification, a new
        // session is opened.
        JsonObject data = profile(u, sessions.containsKey(token) ? token : token(u));
        data.addProperty("otp", code);
        return withData(ok("Your phone number is verified."), data);
    }

    private JsonObject forgotPassword(Call c) {
        String email = require(c, "email", "Please enter your e-mail address.");
        User u = userByEmail(email);
        if (u == null) {
            return fail("No account uses this e-mail address.");
        }
        // The new password is 12 hex characters from 6 random bytes. It replaces the old one at
        // once and is only printed to standard output.
        byte[] b = new byte[6];
        random.nextBytes(b);
        String password = HexFormat.of().formatHex(b);
        setPassword(u, password);
        System.out.println("Mail to " + u.email + ": your new password is " + password);
        return ok("A new password has been sent to " + u.email + ".");
    }

    private JsonObject changePassword(Call c) {
        User u = signedIn(c);
        String oldPassword = require(c, "old_password", "Please enter your old password.");
        String newPassword = require(c, "new_password", "Please enter a new password.");
        // The old password is checked against the stored salted hash. Existing sessions stay open
        // after the change.
        if (!hash(u.salt, oldPassword).equals(u.passwordHash)) {
            return fail("The old password is not correct.");
        }
        setPassword(u, newPassword);
        return withData(ok("Your password has been changed."), profile(u, null));
    }

    private JsonObject editProfile(Call c) {
        User u = signedIn(c);
        String name = require(c, "name", "Please enter your name.");
        String email = require(c, "email", "Please enter your e-mail address.");
        // The phone cannot be changed here. An empty language_id keeps the current language.
        String languageId = c.param("language_id").isEmpty() ? u.languageId : c.param("language_id");
        User other = userByEmail(email);
        if (!validEmail(email)) {
            return fail("Please enter a valid e-mail address.");
        } else if (other != null && other != u) {
            return fail("This e-mail address is already registered.");
        } else if (!catalog.languages.containsKey(languageId)) {
            return fail("Unknown language.");
        }
        u.name = name;
        u.email = email;
        u.languageId = languageId;
        return withData(ok("Your profile has been updated."), profile(u, null));
    }

    private JsonObject logout(Call c) {
        signedIn(c);
        // Only the token used for this call is removed. Other sessions of the user stay valid.
        sessions.remove(credential(c, "token"));
        return ok("You have logged out.");
    }

    // ---- cities, points of interest, tours

    private JsonObject cityList() {
        JsonArray list = new JsonArray();
        for (JsonObject city : catalog.cities.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("city_id", s(city, "city_id"));
            o.addProperty("city_name", s(city, "city_name"));
            o.addProperty("city_latitude", s(city, "city_latitude"));
            o.addProperty("city_longitude", s(city, "city_longitude"));
            o.addProperty("city_photo", catalog.url(s(city, "image")));
            o.addProperty("total_walks", String.valueOf(catalog.toursInCity(s(city, "city_id"))));
            list.add(o);
        }
        // An empty catalog gives a failure rather than an empty list.
        return list.isEmpty() ? fail("No cities available yet.") : withData(ok("Cities"), list);
    }

    private JsonObject nearby(Call c) {
        double lat, lng;
        try {
            // A missing coordinate is an empty string, which parseDouble also rejects, so it gets
            // the same reply.
            lat = Double.parseDouble(c.param("latitude").trim());
            lng = Double.parseDouble(c.param("longitude").trim());
        } catch (NumberFormatException e) {
            return fail("Invalid location.");
        }
        JsonObject city = null;
        // Starting from the radius in metres means only cities within 50 km qualify. Because the
        // test is <=, a later city at exactly the same distance replaces an earlier one. With
        // cities at 30 km and 45 km, the 30 km city wins.
        double best = NEARBY_KM * 1000;
        for (JsonObject ct : catalog.cities.values()) {
            double d = Directions.haversine(lat, lng, Double.parseDouble(s(ct, "city_latitude")), Double.parseDouble(s(ct, "city_longitude")));
            if (d <= best) {
                best = d;
                city = ct;
            }
        }
        if (city == null) {
            return fail("No tours or places near you yet.");
        }
        String cityId = s(city, "city_id");
        // An empty language_id keeps tours in every language.
        String languageId = c.param("language_id").trim();
        JsonArray poi = new JsonArray();
        for (JsonObject p : catalog.pois) {
            if (s(p, "city_id").equals(cityId)) {
                poi.add(p.deepCopy());
            }
        }
        JsonArray tours = new JsonArray();
        for (JsonObject t : catalog.tours.values()) {
            // Only "Regular" tours with at least one point are listed, because the distance is
            // measured to the first point.
            if (s(t, "city_id").equals(cityId) && "Regular".equalsIgnoreCase(s(t, "tour_type"))
                    && (languageId.isEmpty() || languageId.equals(s(t, "language_id"))) && t.getAsJsonArray("points").size() > 0) {
                JsonObject first = t.getAsJsonArray("points").get(0).getAsJsonObject();
                double[] start = Catalog.latLng(first);
                JsonObject o = new JsonObject();
                o.addProperty("tour_id", s(t, "tour_id"));
                o.addProperty("tour_name", s(t, "tour_name"));
                // Metres to kilometres with two decimals in Locale.US, so the separator is always
                // a dot: 1234.5 m gives "1.23".
                o.addProperty("distance_in_km", String.format(Locale.US, "%.2f", Directions.haversine(lat, lng, start[0], start[1]) / 1000));
                o.add("points", t.get("points").deepCopy());
                tours.add(o);
            }
        }
        // Fails only when the city has neither points of interest nor tours.
        if (poi.isEmpty() && tours.isEmpty()) {
            return fail("No tours or places near you yet.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("city_latitude", s(city, "city_latitude"));
        data.addProperty("city_longitude", s(city, "city_longitude"));
        data.add("POI", poi);
        data.add("tour", tours);
        return withData(ok("Nearby places"), data);
    }

    private JsonObject suggestCity(Call c) {
        User u = signedIn(c);
        String name = require(c, "city_name", "Please enter a city name.");
        for (JsonObject city : catalog.cities.values()) {
            // Case-insensitive: "paris" matches a catalog city "Paris", and the reply uses the
            // catalog's spelling.
            if (s(city, "city_name").equalsIgnoreCase(name)) {
                return fail(s(city, "city_name") + " already has tours in the app.");
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("user_id", u.id);
        s.addProperty("city_name", name);
        s.addProperty("created_at", now());
        suggestions.add(s);
        System.out.println("City suggested: " + s);
        return ok("Thank you! We will let you know when tours in " + name + " are available.");
    }

    private JsonObject tourList(User u, Iterable<String> ids, String none) {
        // One tourFor entry per id, in the order given. No ids gives a failure with the message
        // none.
        JsonArray list = new JsonArray();
        for (String id : ids) {
            list.add(tourFor(id, u));
        }
        return list.isEmpty() ? fail(none) : withData(ok("Tours"), list);
    }

    private JsonObject cityTours(Call c) {
        String cityId = require(c, "city_id", "City is required.");
        List<String> ids = new ArrayList<>();
        // Cities are matched through the raw tour data, and the caller decides the per-user
        // fields.
        for (JsonObject t : catalog.tourData.values()) {
            if (s(t, "city_id").equals(cityId)) {
                ids.add(s(t, "tour_id"));
            }
        }
        return tourList(caller(c), ids, "No tours in this city yet.");
    }

    private JsonObject cityPackages(Call c) {
        String cityId = require(c, "city_id", "City is required.");
        User u = caller(c);
        JsonArray list = new JsonArray();
        for (JsonObject p : catalog.packageData.values()) {
            for (JsonElement t : p.getAsJsonArray("tour_ids")) {
                // A package is listed once if any of its tours is in the city; the break stops it
                // being added again for another tour there.
                if (s(catalog.tourData.get(t.getAsString()), "city_id").equals(cityId)) {
                    list.add(packageFor(s(p, "package_id"), u));
                    break;
                }
            }
        }
        return list.isEmpty() ? fail("No packages in this city yet.") : withData(ok("Packages"), list);
    }

    private JsonObject tourDetail(Call c) {
        String tourId = require(c, "tour_id", "Tour is required.");
        User u = caller(c);
        // The existence check keeps an unknown id away from tourFor. The empty message is never
        // used, because the list has one id.
        if (!catalog.tours.containsKey(tourId)) {
            return fail("This tour is not available.");
        }
        return tourList(u, List.of(tourId), "");
    }

    private JsonObject purchasedTours(Call c) {
        User u = signedIn(c);
        List<String> ids = new ArrayList<>();
        for (String id : catalog.tours.keySet()) {
            // access also counts tours covered by a bought package or shared with this user's
            // phone, so these appear here too.
            if (access(u, id) != null) {
                ids.add(id);
            }
        }
        JsonObject reply = tourList(u, ids, "You have not bought any tour yet.");
        if (!reply.has("data")) {
            // The app reads auth_failed from a failure of this list, as it does for a session error.
            reply.addProperty("auth_failed", "0");
        }
        return reply;
    }

    private JsonObject purchasedPackages(Call c) {
        User u = signedIn(c);
        JsonArray list = new JsonArray();
        for (String id : catalog.packageData.keySet()) {
            // Only the user's own packages that are still valid are listed. Shares do not cover
            // packages.
            if (purchase(u, "package", id) != null) {
                list.add(packageFor(id, u));
            }
        }
        return list.isEmpty() ? fail("You have not bought any package yet.") : withData(ok("Packages"), list);
    }

    private JsonObject packageTours(Call c) {
        String packageId = require(c, "package_id", "Package is required.");
        JsonObject p = catalog.packageData.get(packageId);
        if (p == null) {
            return fail("This package is not available.");
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement t : p.getAsJsonArray("tour_ids")) {
            ids.add(t.getAsString());
        }
        // Signing in is optional here, but a token that is given must be valid.
        return tourList(caller(c), ids, "This package has no tours.");
    }

    /** The tour-detail JSON with the fields that follow this user's purchases and shares. */
    private JsonObject tourFor(String tourId, User u) {
        // A copy, so the per-user fields added below never change the catalog's shared tour
        // object.
        JsonObject t = catalog.tours.get(tourId).deepCopy();
        JsonObject raw = catalog.tourData.get(tourId);
        Access a = access(u, tourId);
        // An unparseable price counts as 0 (see price), so such a tour shows as free.
        t.addProperty("is_free", price(s(raw, "tour_price")).signum() == 0 ? "1" : "0");
        t.addProperty("is_paid", a != null ? "1" : "0");
        t.addProperty("is_shared", a != null && a.shared ? "1" : "0");
        t.addProperty("purchased_date", a != null ? a.purchase.purchased : "");
        t.addProperty("expiry_date", a != null ? a.purchase.expiry : "");
        // Shares left, never below 0. With a limit of 3 and one share made, this shows "2". A
        // share recipient has a limit of 0 and always sees "0".
        t.addProperty("max_available_share_limit", String.valueOf(Math.max(0, shareLimit(a, raw) - sharedBy(u, tourId).size())));
        JsonArray contacts = new JsonArray();
        for (Share sh : sharedBy(u, tourId)) {
            JsonObject o = new JsonObject();
            o.addProperty("phone_number", sh.phone);
            o.addProperty("shared_date", sh.date);
            contacts.add(o);
        }
        t.add("shared_contact", contacts);
        // Download fields are filled only for users with access. Others get an empty URL and size
        // "0".
        t.addProperty("zip_url", a != null ? catalog.zipUrl(tourId) : "");
        t.addProperty("zip_size", a != null ? String.valueOf(catalog.zips.get(tourId).length) : "0");
        return t;
    }

    private JsonObject packageFor(String packageId, User u) {
        JsonObject p = catalog.packageData.get(packageId);
        Purchase bought = purchase(u, "package", packageId);
        JsonObject o = new JsonObject();
        for (String f : new String[]{"package_id", "package_name", "package_price", "package_sharing_limit", "package_validity"}) {
            o.addProperty(f, s(p, f));
        }
        o.addProperty("package_image", catalog.url(s(p, "image")));
        o.addProperty("total_tours", String.valueOf(p.getAsJsonArray("tour_ids").size()));
        // Both amounts are the list price. Only promo/check reports a discounted final_amount.
        o.addProperty("total_amount", s(p, "package_price"));
        o.addProperty("final_amount", s(p, "package_price"));
        // No pmc_code until a promo code is applied: the app reads a present code as an applied one.
        o.addProperty("is_paid", bought != null ? "1" : "0");
        o.addProperty("expiry_date", bought != null ? bought.expiry : "");
        return o;
    }

    // ---- purchases

    private static boolean valid(Purchase p) {
        // An empty expiry never ends. Otherwise the purchase is valid strictly before its expiry.
        return p.expiry.isEmpty() || Instant.now().isBefore(Instant.from(TIME.parse(p.expiry)));
    }

    /** The user's own valid purchase of a tour or package, or null. */
    private Purchase purchase(User u, String kind, String itemId) {
        if (u == null) {
            return null;
        }
        for (Purchase p : purchases) {
            // The first valid match in the order recorded. Expired purchases are skipped, so
            // buying again after expiry works.
            if (p.userId.equals(u.id) && p.kind.equals(kind) && p.itemId.equals(itemId) && valid(p)) {
                return p;
            }
        }
        return null;
    }

    /** The longest-running valid purchase of the tour by the user, itself or in a package. */
    private Purchase ownAccess(User u, String tourId) {
        // The tour's own purchase is the starting choice. A package purchase replaces it when it
        // ends later or never ends, and nothing replaces a purchase with no expiry. For example, a
        // tour bought for 10 days and a package bought for 30 days give the package, so shareLimit
        // then uses the package's sharing limit.
        Purchase best = purchase(u, "tour", tourId);
        for (JsonObject pkg : catalog.packageData.values()) {
            Purchase p;
            if (pkg.getAsJsonArray("tour_ids").contains(new JsonPrimitive(tourId))
                    && (p = purchase(u, "package", s(pkg, "package_id"))) != null
                    && (best == null || !best.expiry.isEmpty() && (p.expiry.isEmpty() || p.expiry.compareTo(best.expiry) > 0))) {
                best = p;
            }
        }
        return best;
    }

    /** Why the user may open the tour: its own purchase, or a share from a buyer to its phone. */
    private Access access(User u, String tourId) {
        if (u == null) {
            return null;
        }
        Access a = new Access();
        // The user's own access is checked first, so a user who bought the tour is never marked
        // shared.
        a.purchase = ownAccess(u, tourId);
        if (a.purchase != null) {
            return a;
        }
        for (Share sh : shares) {
            Purchase p;
            // A share counts only while the sharer still has their own access. ownAccess, not
            // access, is used for the sharer, so a recipient's access never passes on further. The
            // first matching share wins.
            if (sh.tourId.equals(tourId) && sh.phone.equals(u.phone) && (p = ownAccess(users.get(sh.userId), tourId)) != null) {
                a.purchase = p;
                a.shared = true;
                return a;
            }
        }
        return null;
    }

    private int shareLimit(Access a, JsonObject tour) {
        // An own package gives package_sharing_limit. A share recipient gets 0. An own tour
        // purchase, or no access at all, gives the tour's share_limit, so buyers see the limit
        // before buying.
        if (a != null && !a.shared && "package".equals(a.purchase.kind)) {
            return intOf(s(catalog.packageData.get(a.purchase.itemId), "package_sharing_limit"));
        }
        return a != null && a.shared ? 0 : intOf(s(tour, "share_limit"));
    }

    private List<Share> sharedBy(User u, String tourId) {
        List<Share> list = new ArrayList<>();
        for (Share sh : shares) {
            // Only shares this user made for this tour. Anonymous callers get an empty list.
            if (u != null && sh.userId.equals(u.id) && sh.tourId.equals(tourId)) {
                list.add(sh);
            }
        }
        return list;
    }

    private static int intOf(String s) {
        try {
            // Text that is not an integer counts as 0, which makes an unparseable validity
            // non-expiring in buy.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static BigDecimal price(String s) {
        try {
            // Text that is not a number counts as 0, so the item is treated as free.
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** The price of a tour or package, lowered by a promo code when one is given. */
    private BigDecimal priceOf(String kind, String itemId, String pmcCode) {
        // An unknown item fails here. buyTour, buyPackage and promoCheck rely on this to reject
        // bad ids.
        JsonObject item = "tour".equals(kind) ? catalog.tourData.get(itemId) : catalog.packageData.get(itemId);
        if (item == null) {
            throw new Fail(fail("This " + kind + " is not available."));
        }
        BigDecimal price = price(s(item, "tour".equals(kind) ? "tour_price" : "package_price"));
        if (pmcCode.isEmpty()) {
            return price;
        }
        // Codes are matched case-insensitively by upper-casing. When the code has a list named
        // after the kind (tour_ids or package_ids), the item must be in it; with no list, the code
        // fits any item of either kind.
        JsonObject promo = catalog.promoCodes.get(pmcCode.toUpperCase(Locale.ROOT));
        JsonArray only = promo == null ? null : promo.getAsJsonArray(kind + "_ids");
        if (promo == null || (only != null && !only.contains(new JsonPrimitive(itemId)))) {
            throw new Fail(fail("This promo code is not valid."));
        } else if (price.signum() == 0) {
            throw new Fail(fail("This " + kind + " is free; no promo code is needed."));
        }
        // The discount is rounded down to whole units, and the result is kept between 1 and the
        // list price. A price of 499 at 15% gives 74.85, rounded to 74, for 425. A 100% code on a
        // price of 1 gives 0, raised to 1. A negative percent is capped at the list price.
        BigDecimal off = price.multiply(price(s(promo, "discount_percent"))).divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN);
        return price.subtract(off).max(BigDecimal.ONE).min(price);
    }

    private JsonObject promoCheck(Call c) {
        // Called only so that a wrong token fails. Anonymous callers may check codes.
        caller(c);
        String pmcCode = require(c, "pmc_code", "Please enter a promo code.");
        // The presence of package_id picks a package. Otherwise the code is checked against a
        // tour.
        String kind = c.param("package_id").isEmpty() ? "tour" : "package";
        String itemId = require(c, kind + "_id", "Tour or package is required.");
        // The first call validates the item and gives the list price. The second validates the
        // code against it.
        BigDecimal total = priceOf(kind, itemId, "");
        BigDecimal fin = priceOf(kind, itemId, pmcCode);
        JsonObject data = new JsonObject();
        data.addProperty("pmc_code", pmcCode);
        data.addProperty("total_amount", total.toPlainString());
        data.addProperty("final_amount", fin.toPlainString());
        // A price of 499 lowered to 425 reports a saving of 74.
        return withData(ok("Promo code applied: you save " + total.subtract(fin).toPlainString() + "."), data);
    }

    /** Records a purchase after checking the payment; fails with the reason otherwise. */
    private Purchase buy(User u, String kind, String itemId, Call c) {
        String pmcCode = c.param("pmc_code").trim();
        String txn = c.param("transaction_id").trim();
        // Pricing comes first, so an unknown item or an invalid promo code fails before the
        // payment is looked at.
        BigDecimal amount = priceOf(kind, itemId, pmcCode);
        if (!"success".equalsIgnoreCase(c.param("payment_status").trim())) {
            throw new Fail(fail("The payment was not successful."));
        } else if (amount.signum() > 0 && txn.isEmpty()) {
            throw new Fail(fail("Payment is required for this " + kind + "."));
        } else if (!txn.isEmpty() && transactions.contains(txn)) {
            throw new Fail(fail("This payment has already been used."));
        }
        JsonObject item = "tour".equals(kind) ? catalog.tourData.get(itemId) : catalog.packageData.get(itemId);
        int days = intOf(s(item, "tour".equals(kind) ? "validity_days" : "package_validity"));
        Instant now = Instant.now();
        Purchase p = new Purchase();
        p.userId = u.id;
        p.kind = kind;
        p.itemId = itemId;
        p.purchased = TIME.format(now);
        // This reads as (free AND tour) OR days <= 0. A free tour never expires, and neither does
        // any item with no positive validity. A paid tour with 30 validity days expires 30 days
        // from now.
        p.expiry = amount.signum() == 0 && "tour".equals(kind) || days <= 0 ? "" : TIME.format(now.plus(days, ChronoUnit.DAYS));
        p.transactionId = txn;
        p.amount = amount.toPlainString();
        p.pmcCode = pmcCode;
        p.deviceId = c.param("device_id");
        purchases.add(p);
        // Only non-empty ids are recorded, so several free purchases without an id never clash.
        if (!txn.isEmpty()) {
            transactions.add(txn);
        }
        System.out.println("Purchase: user " + u.id + " " + kind + " " + itemId + " for " + p.amount + " txn '" + txn + "'");
        return p;
    }

    private JsonObject buyTour(Call c) {
        User u = signedIn(c);
        String tourId = require(c, "tour_id", "Tour is required.");
        // A tour that is already accessible, including one shared with this user, is not bought
        // again. The else branch calls priceOf only so that an unknown id fails. An owned tour
        // gets the success reply without a new purchase.
        if (catalog.tours.containsKey(tourId) && access(u, tourId) == null) {
            buy(u, "tour", tourId, c);
        } else {
            priceOf("tour", tourId, "");
        }
        // data is the one-element tour list, already showing the new access.
        return withData(ok("The tour is yours."), tourList(u, List.of(tourId), "").get("data"));
    }

    private JsonObject buyPackage(Call c) {
        User u = signedIn(c);
        String packageId = require(c, "package_id", "Package is required.");
        // Only the user's own valid purchase of the package stops a new one. The else branch again
        // only rejects an unknown id.
        if (catalog.packageData.containsKey(packageId) && purchase(u, "package", packageId) == null) {
            buy(u, "package", packageId, c);
        } else {
            priceOf("package", packageId, "");
        }
        return withData(ok("The package is yours."), packageFor(packageId, u));
    }

    private JsonObject checkDevice(Call c) {
        User u = signedIn(c);
        String tourId = require(c, "tour_id", "Tour is required.");
        // Any access, own or shared, is enough.
        Access a = access(u, tourId);
        if (a == null) {
            return fail("This tour has not been bought on this account.");
        }
        return ok("This device may play the tour.");
    }

    private JsonObject shareTours(Call c) {
        User u = signedIn(c);
        String tourId = require(c, "purchase_tour_id", "Tour is required.");
        Access a = access(u, tourId);
        // Share recipients cannot pass the tour on; only a user with their own purchase may share
        // it.
        if (a == null || a.shared) {
            return fail("Only a tour you have bought can be shared.");
        }
        Set<String> phones = new LinkedHashSet<>();
        // Accepts "[a,b]" or "a,b". Brackets are stripped, and each part is normalized; empty
        // parts and the caller's own number are dropped. Matching is exact, so "+91 98765 43210"
        // and "98765-43210" become two different numbers.
        for (String p : require(c, "phone_number", "Please choose whom to share with.").replaceAll("[\\[\\]]", "").split(",")) {
            String phone = normalizePhone(p);
            if (!phone.isEmpty() && !phone.equals(u.phone)) {
                phones.add(phone);
            }
        }
        for (Share sh : sharedBy(u, tourId)) {
            // Numbers already shared are dropped before validation, so repeating one is neither an
            // error nor a second share.
            phones.remove(sh.phone);
        }
        for (String phone : phones) {
            if (!validPhone(phone)) {
                return fail("Not a valid phone number: " + phone);
            }
        }
        boolean free = price(s(catalog.tourData.get(tourId), "tour_price")).signum() == 0;
        int left = shareLimit(a, catalog.tourData.get(tourId)) - sharedBy(u, tourId).size();
        if (phones.isEmpty()) {
            return fail("These numbers already have this tour.");
        } else if (!free && phones.size() > left) {
            return fail("You can share this tour with " + Math.max(0, left) + " more people.");
        }
        String tourName = s(catalog.tourData.get(tourId), "tour_name");
        for (String phone : phones) {
            Share sh = new Share();
            sh.userId = u.id;
            sh.tourId = tourId;
            sh.phone = phone;
            sh.date = now();
            shares.add(sh);
            User to = userByPhone(phone);
            // Only a registered exact phone match gets an in-app notification. Every number gets
            // the printed SMS.
            if (to != null) {
                notify(to.id, u.name + " shared the tour " + tourName + " with you.", tourId, "");
            }
            System.out.println("SMS to " + phone + ": " + u.name + " shared the tour " + tourName + " with you.");
        }
        return ok("The tour has been shared.");
    }

    // ---- group tour invitations

    /** The account whose phone number ends in the same ten digits, as an address book may leave out the country code. */
    private User userByNumber(String number) {
        // Compares only digits. Numbers with fewer than 6 digits match nobody. "098765 43210"
        // leaves "09876543210", whose last ten digits "9876543210" match "+919876543210". The
        // first user in registration order wins, and a short number can match the end of a longer
        // phone.
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.length() < 6) {
            return null;
        }
        String tail = digits.substring(Math.max(0, digits.length() - 10));
        for (User u : users.values()) {
            if (u.phone.replaceAll("[^0-9]", "").endsWith(tail)) {
                return u;
            }
        }
        return null;
    }

    /** Splits the caller's contacts (a JSON array of {name, phone}) into app users and others. */
    private JsonObject checkContacts(Call c) {
        User u = signedIn(c);
        JsonArray registered = new JsonArray(), unregistered = new JsonArray();
        // Each array element is kept whole in the reply list; only its phone is used to decide the
        // list.
        for (JsonElement e : JsonParser.parseString(require(c, "contacts", "No contacts to check.")).getAsJsonArray()) {
            User to = userByNumber(s(e.getAsJsonObject(), "phone"));
            // An entry that matches the caller's own account is left out of both lists.
            if (to != u) {
                (to == null ? unregistered : registered).add(e);
            }
        }
        JsonObject reply = ok("Contacts checked.");
        reply.add("registeredContacts", registered);
        reply.add("unregisteredContacts", unregistered);
        return reply;
    }

    /** Sends each app user among the numbers a notification of the caller's room (room_id, tour_id). */
    private JsonObject inviteTour(Call c) {
        User u = signedIn(c);
        String roomId = require(c, "room_id", "Room is required.");
        String tourId = require(c, "tour_id", "Tour is required.");
        // Own or shared access both allow inviting.
        if (access(u, tourId) == null) {
            return fail("This tour has not been bought on this account.");
        }
        Set<User> invited = new LinkedHashSet<>();
        // A comma-separated list of raw numbers. Non-users and the caller are skipped, and the set
        // keeps one entry per user even when two numbers match the same account.
        for (String number : require(c, "contacts", "Please choose whom to invite.").split(",")) {
            User to = userByNumber(number);
            if (to != null && to != u) {
                invited.add(to);
            }
        }
        if (invited.isEmpty()) {
            return fail("None of these contacts uses the app.");
        }
        String tourName = s(catalog.tourData.get(tourId), "tour_name");
        for (User to : invited) {
            // The room id stored here is what invited later looks for.
            notify(to.id, u.name + " invites you to the group tour " + tourName + ".", tourId, roomId);
        }
        return ok("The invitation has been sent.");
    }

    // ---- analytics and notifications

    private JsonObject tourAnalytics(Call c) {
        // Signing in is optional. An anonymous start is recorded with an empty user_id.
        User u = caller(c);
        String tourId = require(c, "tour_id", "Tour is required.");
        if (!catalog.tours.containsKey(tourId)) {
            return fail("This tour is not available.");
        }
        JsonObject a = new JsonObject();
        a.addProperty("anlytics_id", String.valueOf(nextAnalytics++));
        a.addProperty("tour_id", tourId);
        a.addProperty("user_id", u == null ? "" : u.id);
        a.addProperty("device", c.param("device"));
        a.addProperty("started_at", now());
        tourAnalytics.put(s(a, "anlytics_id"), a);
        System.out.println("Tour analytics: " + a);
        JsonObject data = new JsonObject();
        data.addProperty("anlytics_id", s(a, "anlytics_id"));
        return withData(ok("Tour start recorded."), data);
    }

    private JsonObject pointAnalytics(Call c) {
        caller(c);
        JsonObject tour = tourAnalytics.get(c.param("analytics_id"));
        String pointId = c.param("point_id");
        // The point must belong to a started session, and the session's tour must match the
        // tour_id sent.
        if (tour == null || !s(tour, "tour_id").equals(c.param("tour_id"))) {
            return fail("Unknown tour session.");
        }
        boolean known = false;
        // The loop has no break; known ends true if any point of the tour has this id.
        for (JsonElement p : catalog.tours.get(s(tour, "tour_id")).getAsJsonArray("points")) {
            known |= s(p.getAsJsonObject(), "point_id").equals(pointId);
        }
        if (!known) {
            return fail("Unknown point.");
        }
        JsonObject a = new JsonObject();
        a.addProperty("analytics_id", s(tour, "anlytics_id"));
        a.addProperty("tour_id", s(tour, "tour_id"));
        a.addProperty("point_id", pointId);
        a.addProperty("device", c.param("device"));
        a.addProperty("reached_at", now());
        pointAnalytics.add(a);
        System.out.println("Point analytics: " + a);
        return ok("Point visit recorded.");
    }

    private void notify(String userId, String message, String tourId, String roomId) {
        JsonObject n = new JsonObject();
        // Share notifications pass an empty roomId; invitations pass the room.
        n.addProperty("id", String.valueOf(nextNotification++));
        n.addProperty("user_id", userId);
        n.addProperty("message", message);
        n.addProperty("tour_id", tourId);
        n.addProperty("room_id", roomId);
        n.addProperty("created_at", now());
        notifications.add(n);
    }

    /** Whether the user was sent a notification about the room (an invitation). */
    synchronized boolean invited(String userId, String roomId) {
        // Any notification to this user for the room counts, whatever its tour or message.
        for (JsonObject n : notifications) {
            if (s(n, "user_id").equals(userId) && s(n, "room_id").equals(roomId)) {
                return true;
            }
        }
        return false;
    }

    /** GET /getAllNotifications/<user_id> on the notification server: the user's and everyone's, newest first. */
    synchronized JsonObject notifications(String userId, Call c) {
        try {
            // Reached without handle, so the same tenant check is repeated here.
            if (!s(catalog.tenant, "tenant_id").equals(c.header("tenant_id"))) {
                return fail("Unknown tenant.");
            }
            User u = signedIn(c);
            if (!u.id.equals(userId)) {
                // A valid session asking for another user's list gets the session-failure reply
                // with auth_failed "1".
                return authFailed();
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : notifications) {
                // Notifications with an empty user_id go to everyone.
                if (s(n, "user_id").isEmpty() || s(n, "user_id").equals(u.id)) {
                    list.add(n);
                }
            }
            // Newest first by comparing created_at as strings. The sort is stable, so equal times
            // keep their stored order.
            list.sort((a, b) -> s(b, "created_at").compareTo(s(a, "created_at")));
            JsonArray data = new JsonArray();
            for (JsonObject n : list) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "message", "created_at", "room_id", "tour_id"}) {
                    o.addProperty(f, s(n, f));
                }
                data.add(o);
            }
            return withData(ok("Notifications"), data);
        } catch (Fail e) {
            return e.reply;
        }
    }
}
