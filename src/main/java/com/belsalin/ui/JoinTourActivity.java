/*
 * Lets a user join a group ("synced") tour and then follow its host. Without a "room_id" extra
 * it asks the server (find_user) for the open rooms of this tour and lists them; tapping one, or
 * arriving with "room_id" from an invite, sends join_room. Once the server greets the user, the
 * screen waits for the host: tour_started opens the tour screen at the host's point, room_close_ack
 * ends the session, and remove_user for this user closes the screen. Back leaves the room
 * (disconnect_user). The socket listeners live from onResume to onPause, so the tour screens on
 * top handle these events themselves.
 */
package com.belsalin.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.belsalin.Adapter.RoomListAdapter;
import com.belsalin.Exoplayer.DemoApplication;
import com.belsalin.R;
import com.belsalin.databinding.ActivityJoinTourBinding;
import com.belsalin.model.RoomData;
import com.belsalin.model.SyncProgressModel;
import com.belsalin.model.TourDetailsData;
import com.belsalin.model.TourPoint;
import com.belsalin.model.TourProgress;
import com.belsalin.socket.Constants;
import com.belsalin.socket.SocketEventKeys;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Utils;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the join state in two fields that outlive the socket listeners. roomId is set from the
 * invite extra or a tapped row, and cleared when the server refuses the join; isJoined is set only
 * by a successful greeting. onResume attaches the five listeners and then picks one of three paths
 * from that state, so returning from a tour screen shows the waiting text instead of searching or
 * joining again. Each listener moves its work onto the UI thread before touching views or fields.
 * TourDetails.UserType is set to the user role on join and cleared when leaving by back, by host
 * close or by removal.
 */
public class JoinTourActivity extends BaseActivity {

    /**
     * Row tap callback of the room, member, contact and notification lists.
     */
    public interface UserClick {
        void onUserClick(View view, int position);
    }

    private static final String TAG = "JoinTourActivity";
    ActivityJoinTourBinding binding;
    Context mContext;
    private Socket mSocket;
    TourDetailsData tourDetailsData;
    /**
     * roomId starts empty rather than null so onResume can call isEmpty on it: empty means search
     * for rooms, any other value means join that room.
     */
    String tourId, latitude, longitude, roomId = "";
    /**
     * Set only by a successful join greeting and never reset here. Once it is true, onResume only
     * shows the waiting text, and back sends disconnect_user.
     */
    boolean isJoined = false;
    /**
     * The adapter gets this same list object. onRoomList clears and refills it in place and then
     * notifies, so a row position always indexes the list the adapter is showing.
     */
    ArrayList<RoomData> arrRooms = new ArrayList<>();
    RoomListAdapter adapter;
    /**
     * Registered in init and unregistered in onDestroy, so it still works while a tour screen
     * covers this paused screen.
     */
    BroadcastReceiver finishReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_join_tour);
        setTitle(getResources().getString(R.string.activity_title_join_tour));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        init();
    }

    public void init() {
        mContext = this;
        Utils.setPrimaryColor(this);
        // The tour data and position come from the caller; the room id extra is optional and
        // leaves roomId empty when absent.
        tourDetailsData = (TourDetailsData) getIntent().getSerializableExtra("tour_data");
        tourId = getIntent().getStringExtra("tour_id");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        if (getIntent().hasExtra(Constants.ROOM_ID)) {
            roomId = getIntent().getStringExtra(Constants.ROOM_ID);
        }
        binding.tvInfo.setTypeface(SplashActivity.Lato_Regular);
        binding.rvRooms.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RoomListAdapter(mContext, arrRooms, new UserClick() {
            @Override
            public void onUserClick(View view, int position) {
                // The position indexes arrRooms, the same list the adapter draws, so the tapped
                // row and the joined room match.
                joinRoom(arrRooms.get(position).getRoom_id());
            }
        });
        binding.rvRooms.setAdapter(adapter);
        // The application holds one socket that other screens also use, so this screen only adds
        // and removes its own listeners and never closes the socket.
        mSocket = ((DemoApplication) getApplication()).getSocket();

        // Sent by the tour screens when the host has closed the room.
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        registerReceiver(finishReceiver, new IntentFilter("ACTION_FINISH_BY_HOST_TOUR_LIST"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same listener instances are detached in onPause. The socket removes a listener by
        // instance, so each one is attached only once while the screen is visible.
        mSocket.on(SocketEventKeys.FIND_USER, onRoomList);
        mSocket.on(SocketEventKeys.USER_JOIN_GREETING, onJoined);
        mSocket.on(SocketEventKeys.START_TOUR_IN_USER, onTourStarted);
        mSocket.on(SocketEventKeys.ROOM_CLOSE_BY_HOST_TO_ALL_USERS, onRoomClosed);
        mSocket.on(SocketEventKeys.REMOVE_USER_BY_HOST, onRemoved);
        // This is only a warning; the find or join request below is still emitted.
        if (!mSocket.connected()) {
            Utils.displayMessage(mContext, getString(R.string.message_socket_connect_failed));
        }
        // Example: an invite opens this screen with room_id, so the first onResume calls joinRoom.
        // After a success greeting isJoined is true, and coming back from the tour screen only
        // shows the waiting text instead of joining again.
        if (isJoined) {
            showInfo(getString(R.string.msg_waiting_for_host));
        } else if (roomId.isEmpty()) {
            findRooms();
        } else {
            joinRoom(roomId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing by instance leaves the listeners of other screens on the shared socket in
        // place.
        mSocket.off(SocketEventKeys.FIND_USER, onRoomList);
        mSocket.off(SocketEventKeys.USER_JOIN_GREETING, onJoined);
        mSocket.off(SocketEventKeys.START_TOUR_IN_USER, onTourStarted);
        mSocket.off(SocketEventKeys.ROOM_CLOSE_BY_HOST_TO_ALL_USERS, onRoomClosed);
        mSocket.off(SocketEventKeys.REMOVE_USER_BY_HOST, onRemoved);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in init.
        unregisterReceiver(finishReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaving tells the server, which sends the host an updated member list.
     */
    @Override
    public void onBackPressed() {
        // Only a joined user has a room to leave. Before the greeting, back just closes the screen
        // without telling the server.
        if (isJoined) {
            try {
                JSONObject json = new JSONObject();
                json.put(Constants.ROOM_ID, roomId);
                json.put(Constants.USER_ID, DataManager.instance(mContext).getUserId());
                mSocket.emit(SocketEventKeys.DISCONNECT_USER, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared on this exit so later screens no longer treat the user as a member of a group
        // tour.
        TourDetails.UserType = "";
        super.onBackPressed();
    }

    /**
     * The server's answer arrives later through onRoomList, which replaces the shown list. A
     * repeat call, for example after a refused join, therefore refreshes the list instead of
     * adding to it.
     */
    public void findRooms() {
        showInfo(getString(R.string.msg_searching_rooms));
        try {
            JSONObject json = new JSONObject();
            json.put(Constants.TOUR_ID, tourId);
            json.put(Constants.LAT, latitude);
            json.put(Constants.LNG, longitude);
            json.put(Constants.USER_ID, DataManager.instance(mContext).getUserId());
            mSocket.emit(SocketEventKeys.FIND_USER, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the room before emitting, so onJoined, followHost and onBackPressed all use this
     * room. The result comes back as the join greeting handled by onJoined.
     */
    public void joinRoom(String room) {
        roomId = room;
        TourDetails.UserType = Constants.USER_ROLE_USER;
        try {
            JSONObject json = new JSONObject();
            json.put(Constants.ROOM_ID, roomId);
            json.put(Constants.USER_ID, DataManager.instance(mContext).getUserId());
            json.put(Constants.USER_NAME, DataManager.instance(mContext).getName());
            json.put(Constants.USER_ROLE, Constants.USER_ROLE_USER);
            mSocket.emit(SocketEventKeys.JOIN_ROOM, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showInfo(String text) {
        // The text view is shown before the text is set, so an earlier GONE from onRoomList is
        // undone.
        binding.tvInfo.setVisibility(View.VISIBLE);
        binding.tvInfo.setText(text);
    }

    /**
     * Opens the tour screen the host started: the museum screen at the host's point, or the
     * outdoor tour with the host's progress (and, for a circular tour, the host's point order).
     */
    public void followHost(JSONObject data) throws Exception {
        // getString throws if either key is missing, and the listener's catch then drops the event
        // without opening any screen.
        String progress = data.getString(Constants.TOUR_DATA);
        String pointId = data.getString(Constants.POINT_ID);
        Intent intent;
        // Museum tours (compared case-insensitively) follow the host to one point; every other
        // tour type follows the host's overall progress.
        if ("Museum".equalsIgnoreCase(tourDetailsData.getTour_type())) {
            TourPoint tourPoint = null;
            // Passes on the first point whose id equals the host's point id; the loop stops at
            // that match.
            for (TourPoint point : tourDetailsData.getTour_point()) {
                if (point.getPoint_id().equals(pointId)) {
                    tourPoint = point;
                    break;
                }
            }
            intent = new Intent(mContext, StartMuseumTourActivity.class);
            intent.putExtra("point_data", tourPoint);
            intent.putExtra("key_continue_audio", false);
        } else {
            TourProgress tourProgress = new TourProgress();
            // An empty progress string keeps a new TourProgress, so the outdoor tour opens without
            // restored progress. Otherwise the host's sync model is converted, using the tour's
            // updated date.
            if (!progress.isEmpty()) {
                tourProgress = Utils.getOldTourProgressFromSyncTour(new Gson().fromJson(progress, SyncProgressModel.class),
                        tourDetailsData.getUpdated_date());
            }
            // optString gives an empty string when the key is absent, so a circular tour without a
            // sent order keeps its own point order.
            String circularPoints = data.optString(Constants.TOUR_DATA_CIRCULAR);
            if ("1".equals(tourDetailsData.getIs_circular()) && !circularPoints.isEmpty()) {
                // Replaces the point list on the shared tourDetailsData object, and that object is
                // the one put into the intent below.
                tourDetailsData.setTour_point(Utils.convertStringToTourPointList(circularPoints));
            }
            intent = new Intent(mContext, StartTourActivity.class);
            intent.putExtra("tour_progress", tourProgress);
        }
        intent.putExtra("tour_data", tourDetailsData);
        // When the host does not say otherwise, the flag defaults to true.
        intent.putExtra("isVirtualTour", data.optBoolean("isVirtualTour", true));
        // The tour screen gets the room id so it can keep following the same session.
        intent.putExtra(Constants.ROOM_ID, roomId);
        startActivity(intent);
    }

    /**
     * The reply may be the list itself or an object holding it under "data".
     */
    Emitter.Listener onRoomList = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Example: a reply of [{...}] is used directly, and {"data":[{...}]} is
                        // unwrapped. An object without "data" gives null, which leaves the list
                        // empty and shows the no-rooms text. Any other payload type fails the
                        // cast, and the catch below ignores it.
                        JSONArray rooms = args[0] instanceof JSONArray ? (JSONArray) args[0]
                                : ((JSONObject) args[0]).optJSONArray("data");
                        // The list is cleared before filling, so a second search replaces the
                        // rooms instead of adding duplicates.
                        arrRooms.clear();
                        if (rooms != null) {
                            ArrayList<RoomData> list = new Gson().fromJson(rooms.toString(),
                                    new TypeToken<ArrayList<RoomData>>() {
                                    }.getType());
                            arrRooms.addAll(list);
                        }
                        // The adapter is notified before the text is chosen, so an empty result
                        // also clears rows left from the last search.
                        adapter.notifyDataSetChanged();
                        if (arrRooms.isEmpty()) {
                            showInfo(getString(R.string.msg_no_rooms));
                        } else {
                            binding.tvInfo.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    Emitter.Listener onJoined = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = (JSONObject) args[0];
                        // getString throws when status is missing, and the catch then ignores the
                        // greeting. Any status other than success counts as a refusal.
                        if (json.getString(Constants.STATUS).equals(Constants.SUCCESS)) {
                            isJoined = true;
                            // Hiding the list stops a second room from being tapped while this one
                            // waits for the host.
                            binding.rvRooms.setVisibility(View.GONE);
                            showInfo(getString(R.string.msg_waiting_for_host));
                        } else {
                            // A refused room is not joined again: the screen lists the rooms.
                            Utils.displayMessage(mContext, json.optString("message"));
                            // Clearing the room id means a later onResume searches again instead
                            // of retrying the refused room.
                            roomId = "";
                            findRooms();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    Emitter.Listener onTourStarted = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = (JSONObject) args[0];
                        // Only a success status opens the tour screen; any other start event is
                        // ignored.
                        if (json.getString(Constants.STATUS).equals(Constants.SUCCESS)) {
                            followHost(json);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    Emitter.Listener onRoomClosed = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = (JSONObject) args[0];
                        if (json.getString(Constants.STATUS).equals(Constants.SUCCESS)) {
                            // The dialog cannot be cancelled, so the user has to press ok. That
                            // clears the role, broadcasts the finish action and closes this
                            // screen.
                            AlertDialog dialog = new AlertDialog.Builder(mContext)
                                    .setMessage(getString(R.string.message_cancel_tour_by_host))
                                    .setCancelable(false)
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            TourDetails.UserType = "";
                                            // Broadcast so that screens registered for this action
                                            // can close as well.
                                            sendBroadcast(new Intent("ACTION_FINISH_BY_HOST"));
                                            finish();
                                        }
                                    })
                                    .create();
                            dialog.show();
                            // Applied after show.
                            Utils.setDialogThemeColor(dialog);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    Emitter.Listener onRemoved = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = (JSONObject) args[0];
                        // A removal event carries the removed user's id. Only a match with this
                        // user's id closes the screen, so removals of other members are ignored.
                        if (json.getString(Constants.USER_ID).equals(DataManager.instance(mContext).getUserId())) {
                            TourDetails.UserType = "";
                            Utils.displayMessage(mContext, getString(R.string.msg_removed_by_host));
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
}
