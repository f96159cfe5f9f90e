/*
 * The host's view of a group tour room ("room_id", "tour_data" list). The members who joined
 * arrive in user_list events and are listed; a member's arrow offers to remove them
 * (remove_user). Invite opens InviteSyncTourActivity for the room. Start Tour opens the
 * start-point screen of the tour with the room id, and that screen sends start_tour when the host
 * picks a point. Leaving this screen closes the room for everyone (room_close).
 */
package com.belsalin.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.belsalin.Adapter.SocketUserAdapter;
import com.belsalin.Exoplayer.DemoApplication;
import com.belsalin.R;
import com.belsalin.databinding.ActivityUserListBinding;
import com.belsalin.model.SocketUser;
import com.belsalin.model.TourDetailsData;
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

public class UserListActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "UserListActivity";
    ActivityUserListBinding binding;
    Context mContext;
    private Socket mSocket;
    String roomId = "";
    ArrayList<TourDetailsData> arrTourDetailsData;
    ArrayList<SocketUser> arrUsers = new ArrayList<>();
    SocketUserAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_list);
        setTitle(getResources().getString(R.string.activity_title_user_list));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        init();
    }

    public void init() {
        mContext = this;
        Utils.setPrimaryColor(this);
        roomId = getIntent().getStringExtra(Constants.ROOM_ID);
        arrTourDetailsData = (ArrayList<TourDetailsData>) getIntent().getSerializableExtra("tour_data");
        binding.tvInfo.setTypeface(SplashActivity.Lato_Regular);
        binding.btnStartTour.setTypeface(SplashActivity.Lato_Bold);
        binding.btnStartTour.setOnClickListener(this);
        binding.btnInvite.setOnClickListener(this);
        binding.rvUsers.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SocketUserAdapter(mContext, arrUsers, new JoinTourActivity.UserClick() {
            @Override
            public void onUserClick(View view, int position) {
                confirmRemoveUser(arrUsers.get(position));
            }
        });
        binding.rvUsers.setAdapter(adapter);
        mSocket = ((DemoApplication) getApplication()).getSocket();
        mSocket.on(SocketEventKeys.USER_JOIN_LIST, onUserList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSocket.off(SocketEventKeys.USER_JOIN_LIST, onUserList);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnStartTour) {
            Intent intent;
            if ("Regular".equalsIgnoreCase(DataManager.instance(mContext).getTourType())) {
                intent = new Intent(mContext, TourResumeOptions.class);
            } else {
                intent = new Intent(mContext, TourResumeOptionsNumber.class);
            }
            intent.putExtra("tour_data", arrTourDetailsData);
            intent.putExtra(Constants.ROOM_ID, roomId);
            startActivity(intent);
        } else if (view.getId() == R.id.btnInvite) {
            Intent intent = new Intent(mContext, InviteSyncTourActivity.class);
            intent.putExtra(Constants.ROOM_ID, roomId);
            intent.putExtra("tour_id", arrTourDetailsData.get(0).getTour_id());
            intent.putExtra("tour_name", arrTourDetailsData.get(0).getTour_name());
            startActivity(intent);
        }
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
     * Asks first, since leaving closes the tour for every member.
     */
    @Override
    public void onBackPressed() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage(getString(R.string.msg_close_room))
                .setPositiveButton(getString(R.string.lbl_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        emit(SocketEventKeys.ROOM_CLOSE, null);
                        TourDetails.UserType = "";
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.lbl_no), null)
                .create();
        dialog.show();
        Utils.setDialogThemeColor(dialog);
    }

    public void confirmRemoveUser(final SocketUser user) {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage(getString(R.string.msg_remove_user, user.getUser_name()))
                .setPositiveButton(getString(R.string.lbl_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        emit(SocketEventKeys.REMOVE_USER_BY_HOST, user.getUser_id());
                    }
                })
                .setNegativeButton(getString(R.string.lbl_no), null)
                .create();
        dialog.show();
        Utils.setDialogThemeColor(dialog);
    }

    /**
     * Sends {room_id} or, with a user id, {room_id, user_id}.
     */
    public void emit(String event, String userId) {
        if (!mSocket.connected()) {
            Utils.displayMessage(mContext, getString(R.string.message_socket_connect_failed));
        }
        try {
            JSONObject json = new JSONObject();
            json.put(Constants.ROOM_ID, roomId);
            if (userId != null) {
                json.put(Constants.USER_ID, userId);
            }
            mSocket.emit(event, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list may come as an array or as an object holding it under "data".
     */
    Emitter.Listener onUserList = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONArray users = args[0] instanceof JSONArray ? (JSONArray) args[0]
                                : ((JSONObject) args[0]).optJSONArray("data");
                        arrUsers.clear();
                        if (users != null) {
                            ArrayList<SocketUser> list = new Gson().fromJson(users.toString(),
                                    new TypeToken<ArrayList<SocketUser>>() {
                                    }.getType());
                            arrUsers.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                        binding.tvInfo.setVisibility(arrUsers.isEmpty() ? View.VISIBLE : View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
}
