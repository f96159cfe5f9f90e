/*
 * Drives the app's navigation drawer under Robolectric against the HTTP API. The tests check the
 * header text and the logout item before and after a session is stored, and which page or screen
 * each menu item opens. They also cover the share and social-link intents and both answers to the
 * logout dialog. The static post and signIn helpers reach the server directly with the tenant and
 * session headers the app sends. A test can therefore create an account, store its session in
 * DataManager before the activity is built, and later ask the server whether a saved token is
 * still accepted.
 */
package com.belsalin.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.belsalin.AppState;
import com.belsalin.R;
import com.belsalin.fragments.AboutFragment;
import com.belsalin.fragments.AllTourFragment;
import com.belsalin.fragments.HelpFragment;
import com.belsalin.fragments.MyTourFragment;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main drawer: its header signed out and in, its pages and outside links, and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Base of every endpoint; post appends a relative path such as user/register or
     * user/checklogin.
     */
    static final String API = "https://api.tourguide.example/multitenant/api/web/v5/";

    private Context context;

    @Before
    public void setUp() {
        // Reset comes before the context is taken and before any activity is built, so the drawer
        // reads only what the test itself stores.
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when an assertion in the test failed, so this settling step
        // happens after every test.
        AppState.settle();
    }

    /** A call to the server stand-in, as the app makes it (tenant header, the user's credentials). */
    static JSONObject post(String endpoint, String... form) throws Exception {
        // form is read as name, value pairs, so an odd count throws ArrayIndexOutOfBoundsException
        // on the last name.
        HttpURLConnection c = (HttpURLConnection) new URL(API + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("tenant_id", "58");
        DataManager data = DataManager.instance(RuntimeEnvironment.getApplication());
        // The session headers are read from DataManager at call time. Each request carries
        // whatever session is stored at that moment, and the logout test relies on this to replay
        // a saved token.
        c.setRequestProperty("user_id", data.getUserId());
        c.setRequestProperty("token", data.getToken());
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            // Only values are URL-encoded; names are written as given. For ("phone",
            // "+919812345678") the pair becomes phone=%2B919812345678, so the server does not read
            // the plus as a space.
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        // Closing the output stream ends the request body before the reply is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException for an error status, so such a reply fails the test
        // rather than being parsed. The \A delimiter matches only at the start of input, so next()
        // returns the whole body as one token. An empty body makes next() throw
        // NoSuchElementException.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    /** Registers a fresh user and stores the session as the login screen does. */
    static void signIn(String name) throws Exception {
        String phone = "+9198" + String.valueOf(System.nanoTime()).substring(4, 12);
        JSONObject user = post("user/register", "name", name, "email", phone.substring(1) + "@mail.example",
                "phone", phone, "password", "secret1").getJSONObject("data");
        DataManager data = DataManager.instance(RuntimeEnvironment.getApplication());
        // Every caller runs this before openDrawer, so the activity starts with the session
        // already stored.
        data.setUserId(user.getString("user_id"));
        data.setToken(user.getString("token"));
        data.setName(user.getString("name"));
        data.setUserEmail(user.getString("email"));
        data.setPhoneNumber(user.getString("phone"));
        data.setRegisterSuccess(true);
    }

    private NavigationDrawerActivity openDrawer() {
        // setup() takes the activity through create, start and resume, so its header, menu and
        // first page exist on return.
        return Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
    }

    private static NavigationView nav(NavigationDrawerActivity drawer) {
        return drawer.findViewById(R.id.nav_view);
    }

    private static String header(NavigationDrawerActivity drawer, int id) {
        // The header is child 0 of the navigation view; id selects one of its text views.
        return ((TextView) nav(drawer).getHeaderView(0).findViewById(id)).getText().toString();
    }

    private static Fragment page(NavigationDrawerActivity drawer, int item) {
        // The item is fired as a tap would fire it. executePendingTransactions then runs the
        // fragment commit at once, so findFragmentById returns the new page rather than the old
        // one.
        nav(drawer).getMenu().performIdentifierAction(item, 0);
        drawer.getSupportFragmentManager().executePendingTransactions();
        return drawer.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    @Test
    public void signedOutHeaderOpensLoginAndHidesLogout() {
        NavigationDrawerActivity drawer = openDrawer();

        // Signed out, the name line shows the app name and the email line shows the login label.
        assertEquals(context.getString(R.string.app_name), header(drawer, R.id.txtlblUsername));
        assertEquals(context.getString(R.string.lbl_login), header(drawer, R.id.txtlblUserEmail));
        assertFalse(nav(drawer).getMenu().findItem(R.id.nav_logout).isVisible());
        // The same header row leads to login when signed out, and to the profile in the next test.
        nav(drawer).getHeaderView(0).findViewById(R.id.ll_header).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInHeaderShowsTheAccountAndOpensTheProfile() throws Exception {
        signIn("Asha");
        NavigationDrawerActivity drawer = openDrawer();

        assertEquals("Asha", header(drawer, R.id.txtlblUsername));
        assertEquals(DataManager.instance(context).getUserEmail(), header(drawer, R.id.txtlblUserEmail));
        assertEquals(DataManager.instance(context).getPhoneNumber(), header(drawer, R.id.txtlblUserPhone));
        assertTrue(nav(drawer).getMenu().findItem(R.id.nav_logout).isVisible());
        nav(drawer).getHeaderView(0).findViewById(R.id.ll_header).performClick();
        assertEquals(ViewProfileActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuItemsOpenTheirPagesAndBackReturns() {
        NavigationDrawerActivity drawer = openDrawer();
        // Before any tap, the container already holds the tour list that the home item also shows.
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof AllTourFragment);

        assertTrue(page(drawer, R.id.nav_mytours) instanceof MyTourFragment);
        // Switching pages also sets the action bar title.
        assertEquals(context.getString(R.string.fragment_mytours), drawer.getSupportActionBar().getTitle());
        assertTrue(page(drawer, R.id.nav_about) instanceof AboutFragment);
        assertTrue(page(drawer, R.id.nav_help) instanceof HelpFragment);
        assertTrue(page(drawer, R.id.nav_home) instanceof AllTourFragment);
        // Notifications starts an activity instead of replacing the fragment.
        nav(drawer).getMenu().performIdentifierAction(R.id.nav_notifications, 0);
        assertEquals(NotificationActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());

        // Back after My tours, About, Help, Home and Notifications lands on Help. The page
        // switches are on the back stack, the notifications screen adds no entry, and the drawer
        // stays open.
        drawer.onBackPressed();
        drawer.getSupportFragmentManager().executePendingTransactions();
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof HelpFragment);
        assertFalse(drawer.isFinishing());
    }

    @Test
    public void aboutShowsTheStoredTextAndHelpReplaysTheTutorial() {
        // These static fields are set before the drawer is built; the two pages are expected to
        // pass them unchanged to their WebView.
        Utils.About_us = "<p>Walks since 1999</p>";
        Utils.FAQ = "<p>How do I start?</p>";
        NavigationDrawerActivity drawer = openDrawer();

        Fragment about = page(drawer, R.id.nav_about);
        assertEquals("<p>Walks since 1999</p>", shadowOf((android.webkit.WebView) about.getView().findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        Fragment help = page(drawer, R.id.nav_help);
        assertEquals("<p>How do I start?</p>", shadowOf((android.webkit.WebView) help.getView().findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        help.getView().findViewById(R.id.btnTutorial).performClick();
        Intent tutorial = shadowOf(drawer).getNextStartedActivity();
        assertEquals(TutorialBeforeLogin.class.getName(), tutorial.getComponent().getClassName());
        // Both flags are passed as the strings "1" and "0", not as booleans.
        assertEquals("1", tutorial.getStringExtra("isFromHelp"));
        assertEquals("0", tutorial.getStringExtra("isFromSplash"));
    }

    @Test
    public void shareAndSocialItemsFireTheirIntents() {
        NavigationDrawerActivity drawer = openDrawer();
        // Drops the intents started during setup, so the next read returns the share chooser.
        shadowOf(drawer).clearNextStartedActivities();

        nav(drawer).getMenu().performIdentifierAction(R.id.nav_shareApp, 0);
        Intent chooser = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://itunes.apple.com/us/app/example-tours/id0000000000", share.getStringExtra(Intent.EXTRA_TEXT));

        nav(drawer).getMenu().performIdentifierAction(R.id.nav_likeonFB, 0);
        // Each social item opens its link as the intent's data URI; the second uses an
        // app-specific scheme instead of https.
        assertEquals("https://www.facebook.com/examplemuseum/", shadowOf(drawer).getNextStartedActivity().getDataString());
        nav(drawer).getMenu().performIdentifierAction(R.id.nav_followonTW, 0);
        assertEquals("twitter://user?screen_name=examplemuseum", shadowOf(drawer).getNextStartedActivity().getDataString());
    }

    private static void answerLogout(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks the latest dialog's text so that no other dialog gets answered. "YES" presses the
        // positive button and any other word presses the negative one.
        assertEquals("Do you want to logout?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton("YES".equals(button) ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void logoutAsksEndsTheSessionAndRedrawsTheHeader() throws Exception {
        signIn("Ravi");
        NavigationDrawerActivity drawer = openDrawer();

        nav(drawer).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Declining leaves the session and the header as they were.
        answerLogout("NO");
        assertEquals("Ravi", header(drawer, R.id.txtlblUsername));

        nav(drawer).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // The token is saved before confirming because logout clears it.
        String token = DataManager.instance(context).getToken();
        answerLogout("YES");
        // Logout finishes asynchronously, so the test waits for the stored token to become empty.
        AppState.waitFor(() -> DataManager.instance(context).getToken().isEmpty(), 20);

        assertEquals("You have logged out.", ShadowToast.getTextOfLatestToast());
        assertEquals("", DataManager.instance(context).getUserId());
        // Logging out also marks the app as first-time again.
        assertTrue(DataManager.instance(context).isFirstTime());
        assertEquals(context.getString(R.string.app_name), header(drawer, R.id.txtlblUsername));
        assertFalse(nav(drawer).getMenu().findItem(R.id.nav_logout).isVisible());
        // Storing the old token again makes checklogin ask the server about it. "failure" shows
        // the server ended that session, not only that the app forgot it.
        DataManager.instance(context).setToken(token);
        assertEquals("failure", post("user/checklogin").getString("status"));
    }

    @Test
    public void logoutWithAnEndedSessionKeepsTheAccountAndShowsTheMessage() throws Exception {
        signIn("Meera");
        NavigationDrawerActivity drawer = openDrawer();
        // Ends the session on the server directly, so the app's later logout request goes out with
        // a token the server no longer accepts.
        post("user/logout");

        nav(drawer).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        answerLogout("YES");
        AppState.waitFor(() -> "Your session has expired. Please login again.".equals(ShadowToast.getTextOfLatestToast()), 20);

        // When the server reports an expired session, the app keeps the stored account and header
        // and shows only the message.
        assertEquals("Meera", header(drawer, R.id.txtlblUsername));
        assertFalse(DataManager.instance(context).getToken().isEmpty());
    }
}
