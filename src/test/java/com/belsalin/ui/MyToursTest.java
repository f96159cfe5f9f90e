/*
 * Robolectric tests of the My tours page inside NavigationDrawerActivity, run against the server
 * through DrawerTest.signIn and DrawerTest.post. A user is signed in, tours are bought through the
 * buytour call, and the page is opened from the drawer menu. The tests then wait with
 * AppState.waitFor for the lists, which arrive asynchronously, and check the tour cards, the
 * language filter, the empty-list messages, the offline list built from JSON files in
 * Utils.mainfolder, and the storage permission request on a first run.
 */
package com.belsalin.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalin.AppState;
import com.belsalin.R;
import com.belsalin.fragments.MyTourFragment;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import static com.belsalin.ui.DrawerTest.post;
import static com.belsalin.ui.DrawerTest.signIn;
import static com.belsalin.ui.ToursListTest.child;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My tours: the bought tours and packages, the language filter, the offline list and the first
 * run's storage permission.
 */
@RunWith(RobolectricTestRunner.class)
public class MyToursTest {

    /**
     * Card titles the tests look for: HERITAGE is tour 101, and FORT is the title the Hindi choice
     * brings to the front.
     */
    private static final String HERITAGE = "Old City Heritage Walk (English)";
    private static final String FORT = "Fort Precinct Walk (\u0939\u093f\u0928\u094d\u0926\u0940)";

    private Context context;

    @Before
    public void setUp() {
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
        // Clearing both first-time flags keeps the page off its first-run steps; granting storage
        // lets the list load without a permission request, which the last test undoes.
        DataManager.instance(context).setFirstTimeUserTour(false);
        DataManager.instance(context).setIsFirstTime(false);
        // A device has an id (sent with the device check); Robolectric's has none.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d2a7c4b913");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        AppState.settle();
    }

    private static void buy(String tourId, String transaction) throws Exception {
        // Each purchase must come back with status success, or the test stops here.
        assertEquals("success", post("tourlocation/buytour", "tour_id", tourId, "payment_status", "success",
                "transaction_id", transaction, "pmc_code", "", "device_id", "test").getString("status"));
    }

    /**
     * Selecting the menu item only schedules the fragment change, so pending transactions are run
     * at once before the page is looked up in the container.
     */
    private static MyTourFragment openMyTours(NavigationDrawerActivity drawer) {
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_mytours, 0);
        drawer.getSupportFragmentManager().executePendingTransactions();
        return (MyTourFragment) drawer.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private static ViewPager pager(Fragment page) {
        // The page's view must already exist, or this throws.
        return page.getView().findViewById(R.id.viewpagerTours);
    }

    @Test
    public void boughtToursShowSortByLanguageAndOpenTheTour() throws Exception {
        signIn("Kiran");
        buy("101", "");
        // System.nanoTime makes this transaction id unlike any earlier one.
        buy("201", "test-payment-" + System.nanoTime());
        NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        final MyTourFragment page = openMyTours(drawer);
        // The wait needs both an adapter and a built Heritage card, since the list arrives after
        // the page opens.
        AppState.waitFor(() -> pager(page).getAdapter() != null && child(pager(page), R.id.txtlbltourname, HERITAGE) != null, 20);
        assertEquals(2, pager(page).getAdapter().getCount());

        // The filter offers the languages; choosing Hindi puts the Hindi tour first.
        AppState.settle();
        Menu menu = ((Toolbar) drawer.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.ic_filter_Tour).isVisible());
        menu.performIdentifierAction(R.id.ic_filter_Tour, 0);
        // The filter dialog lists three entries; choosing position 1 re-sorts the tours so FORT
        // comes first.
        ListView languages = ShadowDialog.getLatestDialog().findViewById(R.id.listLanguages);
        assertEquals(3, languages.getAdapter().getCount());
        shadowOf(languages).performItemClick(1);
        // instantiateItem on a throwaway FrameLayout builds page 0's view directly, so its title
        // can be read without scrolling the pager.
        View first = (View) pager(page).getAdapter().instantiateItem(new FrameLayout(context), 0);
        assertEquals(FORT, ((TextView) first.findViewById(R.id.txtlbltourname)).getText().toString());

        child(pager(page), R.id.txtlbltourname, HERITAGE).performClick();
        Intent details = shadowOf(drawer).getNextStartedActivity();
        assertEquals(TourDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("tour_id"));
        // getBooleanExtra is given a default of true, so false proves the screen passed
        // isFromPurchase as false.
        assertFalse(details.getBooleanExtra("isFromPurchase", true));
    }

    @Test
    public void aTicketTourIsOpenedAfterTheDeviceCheck() throws Exception {
        signIn("Arun");
        buy("997", "test-payment-" + System.nanoTime());
        final NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        final MyTourFragment page = openMyTours(drawer);
        final String gallery = "Riverside Gallery Highlights (English)";
        AppState.waitFor(() -> pager(page).getAdapter() != null && child(pager(page), R.id.txtlbltourname, gallery) != null, 20);

        child(pager(page), R.id.txtlbltourname, gallery).performClick();
        // A one-element array lets the lambda keep the started intent; the wait is needed because
        // the device check runs before the details screen opens.
        final Intent[] next = new Intent[1];
        AppState.waitFor(() -> (next[0] = shadowOf(drawer).getNextStartedActivity()) != null, 20);
        assertEquals(TourDetails.class.getName(), next[0].getComponent().getClassName());
        assertEquals("997", next[0].getStringExtra("tour_id"));
    }

    @Test
    public void nothingBoughtShowsTheServersMessages() throws Exception {
        signIn("Latha");
        NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        final MyTourFragment page = openMyTours(drawer);
        final TextView message = page.getView().findViewById(R.id.txtlblNotours);
        // With nothing bought, the message text comes from the server reply; the packages tab
        // replaces it with the package message.
        AppState.waitFor(() -> "You have not bought any tour yet.".equals(message.getText().toString()), 20);

        page.getView().findViewById(R.id.imgPackages).performClick();
        AppState.waitFor(() -> "You have not bought any package yet.".equals(message.getText().toString()), 20);
    }

    @Test
    public void packagesNeedASignIn() {
        NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        MyTourFragment page = openMyTours(drawer);
        page.getView().findViewById(R.id.imgPackages).performClick();
        // Without a sign-in the packages tab shows "Login required" at once, with no wait.
        assertEquals("Login required", ((TextView) page.getView().findViewById(R.id.txtlblNotours)).getText().toString());
    }

    @Test
    public void offlineListsTheSavedPaidTours() throws Exception {
        signIn("Nisha");
        buy("101", "");
        // Replies for tour 101, bought above, and tour 102, not bought, are kept as JSON; the
        // folder is recreated empty and only 102.json is written before the network is cut.
        String reply = post("user/tourlist", "tour_id", "101").toString();
        String unpaid = post("user/tourlist", "tour_id", "102").toString();
        Utils.deleteDirectory(Utils.mainfolder);
        assertTrue(Utils.mainfolder.mkdirs());
        save("102.json", unpaid);
        DataManager.instance(context).setIsFirstTime(false);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);

        // only an unpaid tour saved: there is none to list
        NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        // With only the unpaid tour saved, the pager is hidden and the no-tours message shows.
        MyTourFragment none = openMyTours(drawer);
        assertEquals(View.GONE, none.getView().findViewById(R.id.relViewPager).getVisibility());
        assertEquals(View.VISIBLE, none.getView().findViewById(R.id.relNoMyTours).getVisibility());
        assertEquals(context.getString(R.string.lbl_no_my_tours),
                ((TextView) none.getView().findViewById(R.id.txtlblNotours)).getText().toString());

        // the paid tour saved as well: My tours opened again lists it
        save("101.json", reply);
        // Opening My tours again rereads the folder, now with 101.json, and lists one tour;
        // clicking it offline only shows a toast asking to download the tour.
        final MyTourFragment page = openMyTours(drawer);
        assertEquals(1, pager(page).getAdapter().getCount());
        AppState.waitFor(() -> child(pager(page), R.id.txtlbltourname, HERITAGE) != null, 5);

        child(pager(page), R.id.txtlbltourname, HERITAGE).performClick();
        assertEquals("Please download offline tour and try again.", ShadowToast.getTextOfLatestToast());
    }

    private static void save(String name, String reply) throws Exception {
        // Writes the reply as UTF-8 under the given name; try-with-resources closes the stream
        // even if the write fails.
        try (FileOutputStream out = new FileOutputStream(new File(Utils.mainfolder, name))) {
            out.write(reply.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void firstRunAsksForStorageBeforeListing() throws Exception {
        // With storage denied and the first-time flag set, opening the page must ask for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DataManager.instance(context).setIsFirstTime(true);
        signIn("Uma");
        NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        openMyTours(drawer);
        // The mask keeps the low 16 bits, where the support library keeps the request code when a
        // fragment's index is packed into the bits above; the first-time flag must still be set
        // after the request.
        assertEquals(4, shadowOf(drawer).getLastRequestedPermission().requestCode & 0xffff);
        assertTrue(DataManager.instance(context).isFirstTime());
    }
}
