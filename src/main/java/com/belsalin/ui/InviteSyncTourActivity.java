/*
 * The host's invitations to a group tour room ("room_id", "tour_id", "tour_name"). The phone's
 * contacts (READ_CONTACTS, asked at run time) go to the server, which splits them into app users
 * (InviteHOIUserAdapter, checked to invite) and others (InviteNonHOIUserAdapter). Invite sends the
 * checked app users a notification of the room; a non-user's invite opens an SMS with an invite
 * text.
 */
package com.belsalin.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.belsalin.Adapter.InviteHOIUserAdapter;
import com.belsalin.Adapter.InviteNonHOIUserAdapter;
import com.belsalin.R;
import com.belsalin.api.APITaskListener;
import com.belsalin.api.RequestListener;
import com.belsalin.databinding.ActivityInviteSyncTourBinding;
import com.belsalin.model.InviteContact;
import com.belsalin.model.InvitedContact;
import com.belsalin.socket.Constants;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.Utils;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Both HTTP requests use this activity as their listener, and onTaskComplete tells them apart by
 * request code.
 */
public class InviteSyncTourActivity extends BaseActivity implements APITaskListener {

    /**
     * Request code for the permission dialog, matched in onRequestPermissionsResult and kept
     * separate from the two HTTP request codes on the next line.
     */
    private static final int REQUEST_READ_CONTACTS = 6;
    private static final int CHECK_CONTACTS = 101, INVITE_TOUR = 102;
    /**
     * Base path to which checkcontacts and invitetour are appended.
     */
    private static final String API = "https://api.tourguide.example/multitenant/api/web/v5/user/";
    ActivityInviteSyncTourBinding binding;
    Context mContext;
    String roomId, tourId, tourName;
    /**
     * Both lists are created once and filled in place. The adapters built in init keep these same
     * references, so after filling only notifyDataSetChanged is needed.
     */
    ArrayList<InvitedContact> arrHoiUsers = new ArrayList<>();
    ArrayList<InvitedContact> arrNonHoiUsers = new ArrayList<>();
    InviteHOIUserAdapter hoiAdapter;
    InviteNonHOIUserAdapter nonHoiAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_sync_tour);
        setTitle(getResources().getString(R.string.text_invite));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        init();
    }

    public void init() {
        mContext = this;
        Utils.setPrimaryColor(this);
        roomId = getIntent().getStringExtra(Constants.ROOM_ID);
        tourId = getIntent().getStringExtra("tour_id");
        tourName = getIntent().getStringExtra("tour_name");
        // The app-user adapter gets no click callback; the check state of its rows is read back
        // through getCheckedList when Invite is pressed.
        hoiAdapter = new InviteHOIUserAdapter(mContext, arrHoiUsers, null);
        binding.rvHoiUsers.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvHoiUsers.setAdapter(hoiAdapter);
        // Reuses JoinTourActivity.UserClick as the row callback type. position indexes
        // arrNonHoiUsers, the same list this adapter was given.
        nonHoiAdapter = new InviteNonHOIUserAdapter(mContext, arrNonHoiUsers, new JoinTourActivity.UserClick() {
            @Override
            public void onUserClick(View view, int position) {
                // ACTION_SENDTO with an smsto: URI opens an SMS app addressed to the contact.
                // sms_body prefills the text with the tour name and a store listing link built
                // from this app's package name.
                Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + arrNonHoiUsers.get(position).getPhone()));
                sms.putExtra("sms_body", getString(R.string.msg_invite_sms, tourName,
                        "https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(sms);
            }
        });
        binding.rvNonHoiUsers.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvNonHoiUsers.setAdapter(nonHoiAdapter);
        binding.btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inviteCheckedUsers();
            }
        });
        // If the permission is already held, the contacts are sent at once. Otherwise the answer
        // arrives in onRequestPermissionsResult, which sends them only if the permission is
        // granted.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            checkContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_CONTACTS) {
            // An empty grantResults array, which happens when the dialog is interrupted, is
            // treated like a denial: only a message appears and both lists stay empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkContacts();
            } else {
                Utils.displayMessage(mContext, getString(R.string.msg_invite_contacts_permission));
            }
        }
    }

    /**
     * Sends the contacts as a JSON array of {name, phone} for the server to split.
     */
    public void checkContacts() {
        JSONArray contacts = new JSONArray();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // try-with-resources closes the cursor even if reading throws. query may return null,
        // hence the null check in the loop condition.
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Each phone row becomes one object, so a contact with two numbers is sent twice,
                // once per number, in display-name order.
                contacts.put(new JSONObject().put("name", cursor.getString(0)).put("phone", cursor.getString(1)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("contacts", contacts.toString());
        new RequestListener(this).makeStringRequestWithHeader(API + "checkcontacts", params, CHECK_CONTACTS);
    }

    public void inviteCheckedUsers() {
        ArrayList<String> phones = new ArrayList<>();
        // Keeps only entries whose isCheck flag is set from whatever getCheckedList returns. For
        // example, two checked users give a contacts value of "phone1,phone2" after the join
        // below.
        for (InvitedContact contact : hoiAdapter.getCheckedList()) {
            if (contact.isCheck()) {
                phones.add(contact.getPhone());
            }
        }
        // If nothing is checked, no request is sent and the user is asked to pick someone.
        if (phones.isEmpty()) {
            Utils.displayMessage(mContext, getString(R.string.msg_select_user));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.ROOM_ID, roomId);
        params.put("tour_id", tourId);
        params.put("contacts", TextUtils.join(",", phones));
        new RequestListener(this).makeStringRequestWithHeader(API + "invitetour", params, INVITE_TOUR);
    }

    @Override
    public void onTaskComplete(String response, int requestCode) {
        try {
            JSONObject obj = new JSONObject(response);
            // A non-success reply to either request only shows the server message. On success, the
            // next step depends on the request code.
            if (!obj.getString("status").equalsIgnoreCase("success")) {
                Utils.displayMessage(mContext, obj.optString("message"));
            } else if (requestCode == CHECK_CONTACTS) {
                // The whole reply is parsed again with Gson into InviteContact, which holds the
                // registered and the unregistered contact lists.
                InviteContact reply = new Gson().fromJson(response, InviteContact.class);
                // Registered contacts go to the invite-by-notification list, and the rest go to
                // the SMS list.
                arrHoiUsers.addAll(reply.getRegistered_contacts());
                arrNonHoiUsers.addAll(reply.getUnregistered_contacts());
                hoiAdapter.notifyDataSetChanged();
                nonHoiAdapter.notifyDataSetChanged();
            } else {
                Utils.displayMessage(mContext, obj.getString("message"));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
