package com.belsalin.ui;

import android.content.Context;

import com.belsalin.utils.DataManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Test support for the tour-buying tests: a fresh account on the server stand-in (what the login
 * screens would have stored).
 */
final class Shop {

    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() % 10000000L * 100);

    private Shop() {
    }

    /** A form POST to the server stand-in's web API, as the app's requests are made. */
    static JSONObject post(String endpoint, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(
                "https://api.tourguide.example/multitenant/api/web/v5/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("tenant_id", "58");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(reply);
        }
        return new JSONObject(reply.toString("UTF-8"));
    }

    /**
     * Registers a new user with a unique number under the dialling code and stores the session as
     * the login screen does; country is the picker's name code ("IN", "GB").
     */
    static String signIn(Context context, String dialCode, String country, boolean verified) throws Exception {
        String phone = dialCode + String.format("%010d", NEXT.incrementAndGet() % 10000000000L);
        String body = "name=Buyer&password=secret1&email=" + URLEncoder.encode(phone.substring(1) + "@example.com", "UTF-8")
                + "&phone=" + URLEncoder.encode(phone, "UTF-8");
        JSONObject data = post("user/register", body).getJSONObject("data");
        DataManager dm = DataManager.instance(context);
        dm.setUserId(data.getString("user_id"));
        dm.setToken(data.getString("token"));
        dm.setName(data.getString("name"));
        dm.setUserEmail(data.getString("email"));
        dm.setPhoneNumber(phone);
        dm.setCountryCode(country);
        dm.setPhoneVerifiedStatus(verified);
        return phone;
    }
}
