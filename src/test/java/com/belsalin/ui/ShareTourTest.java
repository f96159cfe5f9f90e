/*
 * Robolectric tests of sharing a bought tour: TourDetails' share item starts ShareTourActivity,
 * which lists contacts from the Contacts provider registered here, and its Done item starts
 * EditContactShareTourActivity, which checks each number and sends the share. setUp resets app
 * state, clears TourDetails.UserType, registers Contacts under the contacts authority and grants
 * READ_CONTACTS, so the address book a test sees is only what it puts in Contacts.rows. Accounts
 * and the tour id come from GroupTourTest helpers, and a share is confirmed by opening the share
 * item again and reading the sharedConatcts extra that comes back with the tour.
 */
package com.belsalin.ui;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalin.AppState;
import com.belsalin.R;
import com.belsalin.model.SharedContacts;
import com.hbb20.CountryCodePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a bought tour with a phone contact who is another app user, through TourDetails' share
 * item, the contact picker and the number check.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTourTest {

    /**
     * The Robolectric application, taken again in every setUp.
     */
    private Context context;

    /** The device's address book: one contact per row of {id, name, number}. */
    public static class Contacts extends ContentProvider {
        /**
         * Static and shared by every query; setUp does not clear it, so a test that lists contacts
         * sets it first.
         */
        static String[][] rows = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri, selection, arguments and order are ignored; the cursor takes the caller's
            // projection as its columns, so each row's three values fill those columns in order,
            // and a projection of another length makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The provider is read-only: insert returns null and delete and update report 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
        // A static field on TourDetails, set back to empty so a value from an earlier test does
        // not carry over.
        TourDetails.UserType = "";
        // Registering under ContactsContract.AUTHORITY sends the app's contact queries to
        // Contacts.query.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // READ_CONTACTS is granted before any screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    private Intent shareItemOfTourDetails() {
        TourDetails details = Robolectric.buildActivity(TourDetails.class,
                new Intent(context, TourDetails.class).putExtra("tour_id", GroupTourTest.TOUR)).setup().get();
        // Waits until the details report the tour as purchased before clicking the share item.
        AppState.waitFor(() -> details.isPurchased, 20);
        shadowOf(details).clickMenuItem(R.id.ic_shareTour);
        // GroupTourTest.started returns the intent that started ShareTourActivity, with the tour
        // id and the numbers already shared.
        return GroupTourTest.started(details, ShareTourActivity.class);
    }

    @Test
    public void ownerSharesTourWithContactWhoThenShowsAsShared() throws Exception {
        GroupTourTest.newUser(context, "Owner Olga", true);
        // The second element of newUser's result is used as the friend's phone number, and the
        // address book lists it under the name Farid.
        String friend = GroupTourTest.newUser(context, "Friend Farid", false)[1];
        Contacts.rows = new String[][]{{"1", "Farid", friend}};

        Intent shareIntent = shareItemOfTourDetails();
        assertEquals(GroupTourTest.TOUR, shareIntent.getStringExtra("tour_id"));
        // Nothing has been shared yet, so the list of shared contacts is empty.
        assertTrue(((ArrayList<?>) shareIntent.getSerializableExtra("sharedConatcts")).isEmpty());
        ShareTourActivity share = Robolectric.buildActivity(ShareTourActivity.class, shareIntent).setup().get();
        ListView list = share.findViewById(R.id.listContacts);
        // The row is taken straight from the adapter, so no layout of the ListView is needed.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Farid", ((TextView) row.findViewById(R.id.txtlblContactName)).getText().toString());
        row.findViewById(R.id.checkedPhoneNumber).performClick();
        shadowOf(share).clickMenuItem(R.id.ic_Done);
        Intent edit = GroupTourTest.started(share, EditContactShareTourActivity.class);
        // Checking the row and pressing Done hands exactly the checked number to the check screen.
        assertEquals(Arrays.asList(friend), edit.getSerializableExtra("arrContacts"));

        EditContactShareTourActivity check = Robolectric.buildActivity(EditContactShareTourActivity.class, edit).setup().get();
        // Done on the check screen sends the share and closes the screen, confirmed by the toast.
        shadowOf(check).clickMenuItem(R.id.ic_Done);
        AppState.waitFor(check::isFinishing, 10);
        assertEquals("The tour has been shared.", ShadowToast.getTextOfLatestToast());

        // Shared numbers come back with the tour and show checked and locked.
        Intent again = shareItemOfTourDetails();
        assertEquals(friend, ((ArrayList<SharedContacts>) again.getSerializableExtra("sharedConatcts")).get(0).getPhone_number());
        ShareTourActivity second = Robolectric.buildActivity(ShareTourActivity.class, again).setup().get();
        ListView secondList = second.findViewById(R.id.listContacts);
        CheckBox box = secondList.getAdapter().getView(0, null, secondList).findViewById(R.id.checkedPhoneNumber);
        // A number already shared shows checked and cannot be unchecked.
        assertTrue(box.isChecked());
        assertFalse(box.isEnabled());
    }

    private EditContactShareTourActivity editNumbers(ArrayList<String> numbers) {
        EditContactShareTourActivity check = Robolectric.buildActivity(EditContactShareTourActivity.class,
                new Intent(context, EditContactShareTourActivity.class).putExtra("arrContacts", numbers)
                        .putExtra("tour_id", GroupTourTest.TOUR).putExtra("tour_name", "Old City")).setup().get();
        // Runs the posted main-thread work so the list has its rows before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return check;
    }

    @Test
    public void aNumberTypedBeforeTheCountryIsPickedIsTheOneShared() throws Exception {
        GroupTourTest.newUser(context, "Owner Oskar", true);
        String friend = GroupTourTest.newUser(context, "Friend Fatima", false)[1];
        // the address book still has the friend's old number abroad
        EditContactShareTourActivity check = editNumbers(new ArrayList<>(Arrays.asList("+44 7700 900123")));
        View row = ((ListView) check.findViewById(R.id.listEditContacts)).getChildAt(0);
        EditText phone = row.findViewById(R.id.edtPhone);
        // The field shows only the national digits: the +44 and the spaces are dropped from "+44
        // 7700 900123".
        assertEquals("7700900123", phone.getText().toString());

        // she types the friend's number, then picks India (the picker's country list needs androidx
        // resources this build does not link; a pick ends in the same country change)
        phone.setText(friend.substring(3));
        CountryCodePicker country = row.findViewById(R.id.ccp);
        country.setCountryForNameCode("IN");
        // The picker now holds +91, whatever the stored number said.
        assertEquals("+91", country.getSelectedCountryCodeWithPlus());

        shadowOf(check).clickMenuItem(R.id.ic_Done);
        AppState.waitFor(check::isFinishing, 10);
        assertEquals("The tour has been shared.", ShadowToast.getTextOfLatestToast());
        Intent again = shareItemOfTourDetails();
        // The number shared is the picker's code plus the typed digits, not the old +44 number.
        assertEquals(friend, ((ArrayList<SharedContacts>) again.getSerializableExtra("sharedConatcts")).get(0).getPhone_number());
    }

    @Test
    public void aNumberThatCannotBeReadShowsAsStoredInAScrolledRow() throws Exception {
        ArrayList<String> numbers = new ArrayList<>();
        // Fourteen readable numbers, +91 98765 43210 to +91 98765 43223, then one with a dialling
        // code that does not exist, fifteen in all.
        for (int i = 0; i < 14; i++) {
            numbers.add("+91 98765 432" + (10 + i));
        }
        // a contact saved with a country code that does not exist
        numbers.add("+999 1234 5678");
        EditContactShareTourActivity check = editNumbers(numbers);
        ListView list = check.findViewById(R.id.listEditContacts);
        // Fewer rows exist than numbers, so scrolling has to reuse rows.
        assertTrue(list.getChildCount() < numbers.size());

        // the user scrolls down; rows leaving the top are bound again for the rows coming in
        while (list.getLastVisiblePosition() < numbers.size() - 1) {
            // Scrolls a third of the list's height at a time, idling after each step, until the
            // last number's row is on screen.
            list.scrollListBy(list.getHeight() / 3);
            shadowOf(Looper.getMainLooper()).idle();
        }
        EditText last = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            EditText phone = list.getChildAt(i).findViewById(R.id.edtPhone);
            // Rows are matched by the position kept in the phone field's tag, because the order of
            // the children after scrolling says nothing about which number each shows.
            if (Integer.valueOf(numbers.size() - 1).equals(phone.getTag())) {
                last = phone;
            }
        }
        // The unreadable number is shown exactly as stored, with the field's error "Phone Number
        // is Invalid".
        assertEquals("+999 1234 5678", last.getText().toString());
        assertEquals("Phone Number is Invalid", last.getError().toString());
    }

    @Test
    public void invalidNumberIsNotSent() throws Exception {
        GroupTourTest.newUser(context, "Owner Omar", true);
        // "+91 12345" is too short to be a valid number.
        EditContactShareTourActivity check = editNumbers(new ArrayList<>(Arrays.asList("+91 12345")));
        shadowOf(check).clickMenuItem(R.id.ic_Done);
        // The toast names the rejected number in digits only, without the plus sign and spaces.
        assertEquals("Phone numbers are not valid[9112345]", ShadowToast.getTextOfLatestToast());
        // Lets pending work finish; the screen is still open, so nothing was sent.
        AppState.settle();
        assertFalse(check.isFinishing());
    }
}
