package com.belsalin.ui;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalin.AppState;
import com.belsalin.R;
import com.belsalin.model.SharedContacts;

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

    private Context context;

    /** The device's address book: one contact per row of {id, name, number}. */
    public static class Contacts extends ContentProvider {
        static String[][] rows = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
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
        TourDetails.UserType = "";
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    private Intent shareItemOfTourDetails() {
        TourDetails details = Robolectric.buildActivity(TourDetails.class,
                new Intent(context, TourDetails.class).putExtra("tour_id", GroupTourTest.TOUR)).setup().get();
        AppState.waitFor(() -> details.isPurchased, 20);
        shadowOf(details).clickMenuItem(R.id.ic_shareTour);
        return GroupTourTest.started(details, ShareTourActivity.class);
    }

    @Test
    public void ownerSharesTourWithContactWhoThenShowsAsShared() throws Exception {
        GroupTourTest.newUser(context, "Owner Olga", true);
        String friend = GroupTourTest.newUser(context, "Friend Farid", false)[1];
        Contacts.rows = new String[][]{{"1", "Farid", friend}};

        Intent shareIntent = shareItemOfTourDetails();
        assertEquals(GroupTourTest.TOUR, shareIntent.getStringExtra("tour_id"));
        assertTrue(((ArrayList<?>) shareIntent.getSerializableExtra("sharedConatcts")).isEmpty());
        ShareTourActivity share = Robolectric.buildActivity(ShareTourActivity.class, shareIntent).setup().get();
        ListView list = share.findViewById(R.id.listContacts);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Farid", ((TextView) row.findViewById(R.id.txtlblContactName)).getText().toString());
        row.findViewById(R.id.checkedPhoneNumber).performClick();
        shadowOf(share).clickMenuItem(R.id.ic_Done);
        Intent edit = GroupTourTest.started(share, EditContactShareTourActivity.class);
        assertEquals(Arrays.asList(friend), edit.getSerializableExtra("arrContacts"));

        EditContactShareTourActivity check = Robolectric.buildActivity(EditContactShareTourActivity.class, edit).setup().get();
        shadowOf(check).clickMenuItem(R.id.ic_Done);
        AppState.waitFor(check::isFinishing, 10);
        assertEquals("The tour has been shared.", ShadowToast.getTextOfLatestToast());

        // Shared numbers come back with the tour and show checked and locked.
        Intent again = shareItemOfTourDetails();
        assertEquals(friend, ((ArrayList<SharedContacts>) again.getSerializableExtra("sharedConatcts")).get(0).getPhone_number());
        ShareTourActivity second = Robolectric.buildActivity(ShareTourActivity.class, again).setup().get();
        ListView secondList = second.findViewById(R.id.listContacts);
        CheckBox box = secondList.getAdapter().getView(0, null, secondList).findViewById(R.id.checkedPhoneNumber);
        assertTrue(box.isChecked());
        assertFalse(box.isEnabled());
    }

    @Test
    public void invalidNumberIsNotSent() throws Exception {
        GroupTourTest.newUser(context, "Owner Omar", true);
        ArrayList<String> numbers = new ArrayList<>(Arrays.asList("+91 12345"));
        EditContactShareTourActivity check = Robolectric.buildActivity(EditContactShareTourActivity.class,
                new Intent(context, EditContactShareTourActivity.class).putExtra("arrContacts", numbers)
                        .putExtra("tour_id", GroupTourTest.TOUR).putExtra("tour_name", "Old City")).setup().get();
        shadowOf(check).clickMenuItem(R.id.ic_Done);
        assertEquals("Phone numbers are not valid[9112345]", ShadowToast.getTextOfLatestToast());
        AppState.settle();
        assertFalse(check.isFinishing());
    }
}
