/*
 * Plays group tours end to end under Robolectric. The signed-in user drives the app's screens:
 * tour details, user list, join, invite and notifications. A second socket.io client, opened by
 * connectOther, makes, joins and closes rooms with the same events the app uses. Accounts and tour
 * purchases come from the HTTP API through post and newUser. The second client's events collect in
 * the received queue, which next reads in order and consumes. The helpers started, answerDialog
 * and roomOf wait for asynchronous results (a started screen, a showing dialog, a listed room),
 * because socket events arrive on the client's own threads.
 */
package com.belsalin.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belsalin.AppState;
import com.belsalin.Exoplayer.DemoApplication;
import com.belsalin.R;
import com.belsalin.model.NotificationData;
import com.belsalin.model.SyncProgressModel;
import com.belsalin.model.TourDetailsData;
import com.belsalin.model.TourProgress;
import com.google.gson.Gson;
import com.belsalin.utils.DataManager;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Group tours with two users on the server stand-in: one plays through the app's screens, the
 * other is a second socket.io client speaking the same events.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTourTest {

    /**
     * Id of the tour every newUser account buys and every room in these tests is made for.
     */
    static final String TOUR = "101";
    private Context context;
    /**
     * Null until connectOther runs, which is why tearDown checks it before closing.
     */
    private Socket other;
    /**
     * Holds {event name, first argument} pairs. A thread-safe queue is needed because socket
     * callbacks add to it off the test thread while next takes from it.
     */
    private final BlockingQueue<Object[]> received = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
        // UserType is static, so a role left by an earlier test (Host or User) would carry into
        // this one.
        TourDetails.UserType = "";
    }

    @After
    public void tearDown() {
        if (other != null) {
            // Closes the second client first, then the app's own socket. Otherwise connections
            // from one test could still receive room events in the next.
            other.close();
        }
        ((DemoApplication) context).socketClose();
    }

    /** POSTs a form to the tour server stand-in as the app does, returning its JSON reply. */
    static JSONObject post(String path, Map<String, String> params, String userId, String token) throws Exception {
        // path carries its own version prefix, such as v5/user/register.
        HttpURLConnection c = (HttpURLConnection) new URL("https://www.tourguide.example/multitenant/api/web/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("tenant_id", "58");
        // Registration passes null because no session exists yet, and then no user_id or token
        // header is sent.
        if (userId != null) {
            c.setRequestProperty("user_id", userId);
            c.setRequestProperty("token", token);
        }
        StringBuilder body = new StringBuilder();
        // Map.of gives no fixed iteration order, so field order can differ between runs while the
        // body stays a valid form. Map.of also rejects null values, which is why unused fields are
        // passed as empty strings.
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // Reads the whole reply before parsing. An error status makes getInputStream throw an
            // IOException instead.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A fresh user who owns the free tour; with signIn the app is signed in as that user. Returns {user_id, phone, token}. */
    static String[] newUser(Context context, String name, boolean signIn) throws Exception {
        // Zero-padding keeps the suffix at exactly 8 digits. With nanoTime 987654321000000,
        // dividing by 1000 gives 987654321000, the remainder by 100000000 is 54321000, and the
        // phone is +919854321000.
        String phone = "+9198" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        JSONObject user = post("v5/user/register", Map.of("name", name, "email", phone.substring(1) + "@example.com",
                "phone", phone, "password", "secret12"), null, null).getJSONObject("data");
        String userId = user.getString("user_id"), token = user.getString("token");
        // The purchase uses the new account's own session. Asserting success here makes a refused
        // purchase fail at its cause rather than later in the tour screens.
        JSONObject bought = post("v5/tourlocation/buytour", Map.of("tour_id", TOUR, "payment_status", "success",
                "transaction_id", "", "pmc_code", "", "device_id", "test"), userId, token);
        assertEquals("success", bought.getString("status"));
        // Without signIn the account exists only on the server, which is how the second user is
        // made. When both are made, the last one made with signIn is the app's identity.
        if (signIn) {
            DataManager data = DataManager.instance(context);
            data.setUserId(userId);
            data.setToken(token);
            data.setName(name);
            data.setTourType("Regular");
        }
        return new String[]{userId, phone, token};
    }

    /** The second user's own socket, recording every event it receives. */
    private void connectOther(String... events) {
        try {
            IO.Options options = new IO.Options();
            // forceNew gives this client its own connection instead of sharing one with the app's
            // socket to the same URL, so the two act as separate users.
            options.forceNew = true;
            // The socket server's address comes from the tourguide.socket.url system property set
            // for the test run.
            other = IO.socket(System.getProperty("tourguide.socket.url"), options);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        for (final String event : events) {
            // Handlers are attached before connect so no early event is missed; only the first
            // argument of each event is kept.
            other.on(event, args -> received.add(new Object[]{event, args[0]}));
        }
        other.connect();
        // Returning before the connection is up would let emits made right after this call be sent
        // too early.
        AppState.waitFor(other::connected, 10);
    }

    private JSONObject next(String event) throws Exception {
        // Each poll waits up to 10 seconds. Events with another name are taken off the queue and
        // dropped, so a later next for one of them will not find it. The loop fails once a poll
        // times out.
        for (Object[] e; (e = received.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (event.equals(e[0])) {
                return (JSONObject) e[1];
            }
        }
        throw new AssertionError("no " + event);
    }

    private TourDetails openTourDetails(Intent intent) {
        // setup() returns before the purchase check and the socket connection finish, so the test
        // waits for both before using the screen's menu or events.
        TourDetails details = Robolectric.buildActivity(TourDetails.class, intent).setup().get();
        AppState.waitFor(() -> details.isPurchased
                && ((DemoApplication) context).getSocket().connected(), 20);
        return details;
    }

    /** Waits for the activity to start the given screen, passing over other intents (settings...). */
    static Intent started(Activity from, Class<?> screen) {
        StringBuilder seen = new StringBuilder();
        // Single-element arrays let the lambda fill in results, since it can only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        AppState.waitFor(() -> {
            // Drains started intents and records each one for the failure message. Draining stops
            // at the first match and leaves later intents queued for the next call.
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                seen.append(i).append(' ');
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        }, 10);
        assertNotNull(screen.getSimpleName() + " not started; seen " + seen, found[0]);
        return found[0];
    }

    /** Presses a button of the showing dialog that says message (other screens' dialogs may be open too). */
    static void answerDialog(String message, int which) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        AppState.waitFor(() -> {
            // A dialog is chosen only if it is still showing and its message text matches exactly;
            // if several match, the last one in the list is used.
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                TextView text = d.findViewById(android.R.id.message);
                if (d.isShowing() && text != null && message.equals(text.getText().toString())) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        }, 10);
        ((AlertDialog) found[0]).getButton(which).performClick();
        // Idling the main looper runs the work posted by the button's handler before the caller
        // asserts on it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for the join screen to list the room that host made, and returns its row. */
    private static View roomOf(JoinTourActivity join, String host) {
        RecyclerView rooms = join.findViewById(R.id.rvRooms);
        View[] row = new View[1];
        AppState.waitFor(() -> {
            // Measuring and laying the list out by hand makes it bind rows; a 1080 by 4000 area
            // leaves room for several rows.
            rooms.measure(0, 0);
            rooms.layout(0, 0, 1080, 4000);
            for (int i = 0; i < rooms.getChildCount(); i++) {
                // Matches when the row's creator text contains host, so the row may add other
                // words around the name.
                if (((TextView) rooms.getChildAt(i).findViewById(R.id.tvCreatedBy)).getText().toString().contains(host)) {
                    row[0] = rooms.getChildAt(i);
                }
            }
            return row[0] != null;
        }, 10);
        return row[0];
    }

    @Test
    public void hostListsJoinedUsersRemovesOneStartsAndClosesRoom() throws Exception {
        newUser(context, "Hosting Hanna", true);
        String[] guest = newUser(context, "Guest Gil", false);
        TourDetails details = openTourDetails(new Intent(context, TourDetails.class).putExtra("tour_id", TOUR));

        // The Group Tour and share items show for a bought tour only; Group Tour opens the Host/Join dialog.
        android.support.v7.view.menu.MenuBuilder menu = new android.support.v7.view.menu.MenuBuilder(details);
        // A menu is built and prepared by hand so item visibility can be read without a real
        // toolbar.
        details.onCreateOptionsMenu(menu);
        details.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.ic_syncTour).isVisible());
        assertTrue(menu.findItem(R.id.ic_shareTour).isVisible());
        // Flipping isPurchased and preparing the menu again shows that visibility follows that
        // field.
        details.isPurchased = false;
        details.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.ic_syncTour).isVisible());
        assertFalse(menu.findItem(R.id.ic_shareTour).isVisible());
        details.isPurchased = true;
        shadowOf(details).clickMenuItem(R.id.ic_syncTour);
        // "Host a tour" is the first item of the sync dialog.
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks list item 0 through the dialog's own list view, as a tap on the first row would.
        options.getListView().performItemClick(options.getListView().getAdapter().getView(0, null, options.getListView()), 0, 0);
        Intent list = started(details, UserListActivity.class);
        // The room id is taken from the intent that opens the user list; the room itself is never
        // made by the test.
        String roomId = list.getStringExtra("room_id");
        // Hosting also records the static role.
        assertEquals("Host", TourDetails.UserType);

        UserListActivity users = Robolectric.buildActivity(UserListActivity.class, list).setup().get();
        RecyclerView rv = users.findViewById(R.id.rvUsers);
        connectOther("remove_user", "room_close_ack", "tour_started");
        // The guest joins the host's room through the second socket; the list is expected to show
        // it as one row.
        other.emit("join_room", new JSONObject().put("room_id", roomId).put("user_id", guest[0])
                .put("user_name", "Guest Gil").put("user_role", "User"));
        AppState.waitFor(() -> rv.getChildCount() == 1, 10);
        assertEquals("Guest Gil", ((TextView) rv.getChildAt(0).findViewById(R.id.tvUserName)).getText().toString());

        // Tapping the row's arrow is expected to ask for confirmation before removing the user.
        rv.getChildAt(0).findViewById(R.id.ivArrow).performClick();
        answerDialog(context.getString(R.string.msg_remove_user, "Guest Gil"), DialogInterface.BUTTON_POSITIVE);
        // Removal reaches the removed user's socket with that user's id.
        assertEquals(guest[0], next("remove_user").getString("user_id"));
        AppState.waitFor(() -> rv.getChildCount() == 0, 10);

        // The guest joins again; the host starts the tour from a point of TourResumeOptions.
        other.emit("join_room", new JSONObject().put("room_id", roomId).put("user_id", guest[0]).put("user_name", "Guest Gil"));
        // This second join leaves out user_role, and the guest must still be listed.
        AppState.waitFor(() -> rv.getChildCount() == 1, 10);
        users.findViewById(R.id.btnStartTour).performClick();
        Intent start = shadowOf(users).getNextStartedActivity();
        assertEquals(TourResumeOptions.class.getName(), start.getComponent().getClassName());
        assertEquals(roomId, start.getStringExtra("room_id"));
        // Unchecked cast: the extra is the serialized list the user list put into the intent.
        ArrayList<TourDetailsData> tour = (ArrayList<TourDetailsData>) start.getSerializableExtra("tour_data");
        TourResumeOptions points = Robolectric.buildActivity(TourResumeOptions.class, start).setup().get();
        // Picks the second point of the first tour entry (index 1), whose id the test expects to
        // be 1012.
        points.getSelectedTourResumePoint(tour.get(0).getTour_point().get(1), 1);
        JSONObject started = next("tour_started");
        assertEquals("1012", started.getString("point_id"));
        // tour_data arrives as a JSON string and is decoded here into the same model the guest
        // test sends.
        assertEquals("1012", new Gson().fromJson(started.getString("tour_data"), SyncProgressModel.class).getPointId());

        // Back from the host's list asks to close the room first; once that is confirmed, the
        // server acknowledges and the screen finishes.
        users.onBackPressed();
        answerDialog(context.getString(R.string.msg_close_room), DialogInterface.BUTTON_POSITIVE);
        assertEquals("success", next("room_close_ack").getString("status"));
        assertTrue(users.isFinishing());
    }

    @Test
    public void guestJoinsFromInviteFollowsHostStartAndClose() throws Exception {
        String[] host = newUser(context, "Hosting Hari", false);
        newUser(context, "Guest Gita", true);
        connectOther("room_created", "user_list", "room_close_ack");
        // The second client plays the host and makes the room, so the app only needs the guest's
        // side.
        other.emit("make_room", new JSONObject().put("lat", "17.36").put("lng", "78.47").put("tour_id", TOUR)
                .put("user_id", host[0]).put("tour_name", "Old City").put("user_role", "Host")
                .put("created_by", "Hosting Hari").put("tenant_id", "58"));
        String roomId = next("room_created").getString("room_id");

        // The invite notification opens the tour with {room_id, tour_id}.
        TourDetails details = openTourDetails(new Intent(context, TourDetails.class)
                .putExtra("data", new JSONObject().put("room_id", roomId).put("tour_id", TOUR).toString()));
        // The invite data alone, holding a room and tour, leads tour details to open the join
        // screen for that room.
        Intent joinIntent = started(details, JoinTourActivity.class);
        assertEquals(roomId, joinIntent.getStringExtra("room_id"));
        JoinTourActivity join = Robolectric.buildActivity(JoinTourActivity.class, joinIntent).setup().get();
        TextView info = join.findViewById(R.id.tvInfo);
        AppState.waitFor(() -> context.getString(R.string.msg_waiting_for_host).equals(info.getText().toString()), 10);
        // Joining is visible to the other client as a user_list whose first entry is the guest.
        assertEquals("Guest Gita", next("user_list").getJSONArray("data").getJSONObject(0).getString("user_name"));
        assertEquals("User", TourDetails.UserType);

        // Progress as the host would send it; the guest is expected to resume at point 1012 with
        // audio index 3.
        SyncProgressModel progress = new SyncProgressModel();
        progress.setTourId(TOUR);
        progress.setPointId("1012");
        progress.setStartPointId("1011");
        progress.setAudioId("10121");
        progress.setAudioIndex(3);
        other.emit("start_tour", new JSONObject().put("room_id", roomId).put("tour_data", new Gson().toJson(progress))
                .put("tour_data_circular", "").put("point_id", "1012").put("isVirtualTour", true));
        Intent tour = started(join, StartTourActivity.class);
        TourProgress followed = (TourProgress) tour.getSerializableExtra("tour_progress");
        assertEquals("1012", followed.getPointID());
        // The model's audio index becomes the tour progress's song index.
        assertEquals(3, followed.getSongIndex());
        assertEquals(roomId, tour.getStringExtra("room_id"));
        assertTrue(tour.getBooleanExtra("isVirtualTour", false));

        // Closing from the host side brings up the cancel message on the guest's screen.
        other.emit("room_close", new JSONObject().put("room_id", roomId));
        answerDialog(context.getString(R.string.message_cancel_tour_by_host), DialogInterface.BUTTON_POSITIVE);
        // Settling lets the confirm handler finish both screens before their state is checked.
        AppState.settle();
        assertTrue(join.isFinishing());
        assertTrue(details.isFinishing());
        // Leaving the tour clears the static role again.
        assertEquals("", TourDetails.UserType);
    }

    @Test
    public void joinListsRoomsOfTheTourAndJoinsTheTappedOne() throws Exception {
        String[] host = newUser(context, "Hosting Hema", false);
        newUser(context, "Guest Gopal", true);
        connectOther("room_created", "user_list");
        other.emit("make_room", new JSONObject().put("lat", "17.36").put("lng", "78.47").put("tour_id", TOUR)
                .put("user_id", host[0]).put("tour_name", "Old City").put("user_role", "Host")
                .put("created_by", "Hosting Hema").put("tenant_id", "58"));
        String roomId = next("room_created").getString("room_id");
        ((DemoApplication) context).getSocket().connect();
        // Without tour details, nothing else connects the app's socket, so the test connects it
        // and waits before opening the join screen.
        AppState.waitFor(() -> ((DemoApplication) context).getSocket().connected(), 10);

        JoinTourActivity join = Robolectric.buildActivity(JoinTourActivity.class, new Intent(context, JoinTourActivity.class)
                .putExtra("tour_id", TOUR).putExtra("latitude", "17.36").putExtra("longitude", "78.47")).setup().get();
        roomOf(join, "Hosting Hema").performClick();
        JSONObject list = next("user_list");
        assertEquals(roomId, list.getString("room_id"));
        assertEquals("Guest Gopal", list.getJSONArray("data").getJSONObject(0).getString("user_name"));
    }

    @Test
    public void joiningAnEndedRoomSaysSoThenAnInvitedRoomIsListedAndJoined() throws Exception {
        String[] host = newUser(context, "Hosting Hasan", false);
        String[] guest = newUser(context, "Guest Ganga", true);
        ((DemoApplication) context).getSocket().connect();
        AppState.waitFor(() -> ((DemoApplication) context).getSocket().connected(), 10);
        // No room with this id exists, so the join screen is expected to report an ended tour and
        // show the room list instead.
        ActivityController<JoinTourActivity> controller = Robolectric.buildActivity(JoinTourActivity.class, new Intent(context, JoinTourActivity.class)
                .putExtra("tour_id", TOUR).putExtra("room_id", "999999").putExtra("latitude", "17.36").putExtra("longitude", "78.47")).setup();
        JoinTourActivity join = controller.get();
        AppState.waitFor(() -> "This group tour has ended.".equals(ShadowToast.getTextOfLatestToast()), 10);
        assertEquals(View.VISIBLE, join.findViewById(R.id.rvRooms).getVisibility());

        // the host makes a new room and invites the guest, who comes back to the screen
        connectOther("room_created", "user_list");
        other.emit("make_room", new JSONObject().put("lat", "17.36").put("lng", "78.47").put("tour_id", TOUR)
                .put("user_id", host[0]).put("tour_name", "Old City").put("user_role", "Host")
                .put("created_by", "Hosting Hasan").put("tenant_id", "58"));
        String roomId = next("room_created").getString("room_id");
        // The invite goes through the HTTP API with the host's session and the guest's phone
        // number as the contact.
        assertEquals("success", post("v5/user/invitetour", Map.of("room_id", roomId, "tour_id", TOUR, "contacts", guest[1]),
                host[0], host[2]).getString("status"));
        // Pausing and resuming the same screen is expected to refresh its room list, so the newly
        // made room appears.
        controller.pause().resume();
        roomOf(join, "Hosting Hasan").performClick();
        JSONObject list = next("user_list");
        assertEquals(roomId, list.getString("room_id"));
        assertEquals("Guest Ganga", list.getJSONArray("data").getJSONObject(0).getString("user_name"));
    }

    @Test
    public void hostInvitesAnAppUserFromContactsWhoSeesTheInvite() throws Exception {
        String[] friend = newUser(context, "Friend Faiz", false);
        newUser(context, "Hosting Hugo", true);
        // Installs the test's contacts provider in place of the system one, with the read
        // permission granted so the invite screen may query it.
        Robolectric.setupContentProvider(ShareTourTest.Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Each row is {name, phone}. Faiz's number belongs to an account and the other does not,
        // so the screen should split them into its two lists.
        ShareTourTest.Contacts.rows = new String[][]{{"Faiz", friend[1]}, {"Stranger Sam", "+919000000001"}};
        // The user list needs only a tour id to pass along; room 77 is never made and is only
        // carried into the invitation.
        ArrayList<TourDetailsData> tour = new ArrayList<>();
        tour.add(new TourDetailsData());
        tour.get(0).setTour_id(TOUR);
        UserListActivity users = Robolectric.buildActivity(UserListActivity.class, new Intent(context, UserListActivity.class)
                .putExtra("room_id", "77").putExtra("tour_data", tour)).setup().get();
        users.findViewById(R.id.btnInvite).performClick();
        Intent inviteIntent = started(users, InviteSyncTourActivity.class);
        InviteSyncTourActivity invite = Robolectric.buildActivity(InviteSyncTourActivity.class, inviteIntent).setup().get();
        // The first list holds contacts found as app users and the second holds everyone else.
        RecyclerView appUsers = invite.findViewById(R.id.rvHoiUsers), others = invite.findViewById(R.id.rvNonHoiUsers);
        AppState.waitFor(() -> appUsers.getChildCount() == 1 && others.getChildCount() == 1, 10);
        assertEquals("Faiz", ((TextView) appUsers.getChildAt(0).findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("Stranger Sam", ((TextView) others.getChildAt(0).findViewById(R.id.tvUserName)).getText().toString());

        // With nobody checked nothing is sent.
        invite.findViewById(R.id.btnInvite).performClick();
        // Pressing invite with nobody checked shows a hint and sends nothing.
        assertEquals(context.getString(R.string.msg_select_user), ShadowToast.getTextOfLatestToast());
        others.getChildAt(0).findViewById(R.id.tvInvite).performClick();
        // A contact without the app is invited by SMS to their number.
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals("smsto:+919000000001", sms.getDataString());
        // A quick double tap: the second tap lands before the rows are bound again and is ignored.
        View faiz = appUsers.getChildAt(0);
        faiz.performClick();
        faiz.performClick();
        AppState.waitFor(() -> ((CompoundButton) appUsers.getChildAt(0).findViewById(R.id.rb)).isChecked(), 10);
        invite.findViewById(R.id.btnInvite).performClick();
        // Sending the invitation closes the invite screen.
        AppState.waitFor(invite::isFinishing, 10);

        // The friend, signed in, finds the invitation among the notifications; it opens the tour with the room.
        DataManager.instance(context).setUserId(friend[0]);
        // Switching the stored id and token is enough to make the app act as the friend.
        DataManager.instance(context).setToken(friend[2]);
        NotificationActivity notes = Robolectric.buildActivity(NotificationActivity.class, new Intent(context, NotificationActivity.class)).setup().get();
        RecyclerView list = notes.findViewById(R.id.rvNotification);
        AppState.waitFor(() -> list.getChildCount() > 0, 10);
        // The newest notification is expected first, carrying the room and a message naming the
        // host.
        List<NotificationData> rows = notes.adapter.getNotificationList();
        assertEquals("77", rows.get(0).getRoom_id());
        assertTrue(rows.get(0).getMessage().startsWith("Hosting Hugo invites you"));
        list.getChildAt(0).performClick();
        Intent details = started(notes, TourDetails.class);
        // The notification hands tour details the same {room_id, tour_id} JSON string that an
        // invite opens with.
        JSONObject data = new JSONObject(details.getStringExtra("data"));
        assertEquals("77", data.getString("room_id"));
        assertEquals(TOUR, data.getString("tour_id"));
    }
}
