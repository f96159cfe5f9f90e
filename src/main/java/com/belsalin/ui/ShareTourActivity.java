/*
 * Picks phone contacts to share a purchased tour with ("tour_id", "tour_name",
 * "sharedConatcts"). The device contacts are read (READ_CONTACTS, asked at run time) into
 * ContactListAdapter, which caps new selections at the tour's remaining share limit. Numbers the
 * tour is already shared with show checked and locked. Done passes the newly chosen numbers to
 * EditContactShareTourActivity ("arrContacts"), which checks and sends them.
 */
package com.belsalin.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.belsalin.Adapter.ContactListAdapter;
import com.belsalin.R;
import com.belsalin.databinding.ActivitySharetourBinding;
import com.belsalin.model.ContactDetails;
import com.belsalin.model.PhoneNumberDetails;
import com.belsalin.model.SharedContacts;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ShareTourActivity extends BaseActivity {

    private static final String TAG = "ShareTourActivity";
    private static final int REQUEST_READ_CONTACTS = 5;
    ActivitySharetourBinding binding;
    Context mContext;
    String tourId, tourName;
    ArrayList<SharedContacts> arrSharedContacts;
    ArrayList<ContactDetails> arrContacts = new ArrayList<>();
    ContactListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sharetour);
        setTitle(getResources().getString(R.string.menu_title_share_tour));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        init();
    }

    public void init() {
        mContext = this;
        Utils.setPrimaryColor(this);
        tourId = getIntent().getStringExtra("tour_id");
        tourName = getIntent().getStringExtra("tour_name");
        arrSharedContacts = (ArrayList<SharedContacts>) getIntent().getSerializableExtra("sharedConatcts");
        if (arrSharedContacts == null) {
            arrSharedContacts = new ArrayList<>();
        }
        adapter = new ContactListAdapter(mContext, arrContacts);
        binding.listContacts.setAdapter(adapter);
        binding.txtlblNoContacts.setTypeface(SplashActivity.Lato_Regular);
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadContacts();
            } else {
                showMessage(getString(R.string.msg_permission_contacts));
            }
        }
    }

    /**
     * One row per contact, with each of its numbers once.
     */
    public void loadContacts() {
        LinkedHashMap<String, ContactDetails> contacts = new LinkedHashMap<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(2);
                if (number == null || digits(number).isEmpty()) {
                    continue;
                }
                ContactDetails contact = contacts.get(cursor.getString(0));
                if (contact == null) {
                    contact = new ContactDetails();
                    contact.setName(cursor.getString(1));
                    contact.setPhoneNumberDetailsArrayList(new ArrayList<PhoneNumberDetails>());
                    contacts.put(cursor.getString(0), contact);
                }
                if (findNumber(contact, number) == null) {
                    boolean shared = isShared(number);
                    PhoneNumberDetails details = new PhoneNumberDetails();
                    details.setPhoneNumber(number);
                    details.setChecked(shared);
                    details.setChangeble(!shared);
                    contact.getPhoneNumberDetailsArrayList().add(details);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        arrContacts = new ArrayList<>(contacts.values());
        adapter.updateConatactList(arrContacts);
        if (arrContacts.isEmpty()) {
            showMessage(getString(R.string.msg_no_contacts));
        }
    }

    public void showMessage(String message) {
        binding.txtlblNoContacts.setVisibility(View.VISIBLE);
        binding.txtlblNoContacts.setText(message);
    }

    private static String digits(String number) {
        return number.replaceAll("[^0-9]", "");
    }

    /**
     * Numbers match on their last ten digits, so "+91 98765-43210" matches "09876543210".
     */
    private static boolean sameNumber(String a, String b) {
        String da = digits(a), db = digits(b);
        da = da.substring(Math.max(0, da.length() - 10));
        db = db.substring(Math.max(0, db.length() - 10));
        return !da.isEmpty() && da.equals(db);
    }

    private PhoneNumberDetails findNumber(ContactDetails contact, String number) {
        for (PhoneNumberDetails details : contact.getPhoneNumberDetailsArrayList()) {
            if (sameNumber(details.getPhoneNumber(), number)) {
                return details;
            }
        }
        return null;
    }

    private boolean isShared(String number) {
        for (SharedContacts sharedContact : arrSharedContacts) {
            if (sharedContact.getPhone_number() != null && sameNumber(sharedContact.getPhone_number(), number)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sharetour_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.ic_Done) {
            shareSelectedNumbers();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the numbers chosen here go on; those already shared stay locked and are left out.
     */
    public void shareSelectedNumbers() {
        ArrayList<String> numbers = new ArrayList<>();
        for (ContactDetails contact : arrContacts) {
            for (PhoneNumberDetails details : contact.getPhoneNumberDetailsArrayList()) {
                if (details.isChecked() && details.isChangeble()) {
                    numbers.add(details.getPhoneNumber());
                }
            }
        }
        if (numbers.isEmpty()) {
            Utils.displayMessage(mContext, getString(R.string.msg_select_contact));
            return;
        }
        Intent intent = new Intent(mContext, EditContactShareTourActivity.class);
        intent.putExtra("arrContacts", numbers);
        intent.putExtra("tour_id", tourId);
        intent.putExtra("tour_name", tourName);
        startActivity(intent);
    }
}
