/*
 * Robolectric tests drive the drawer's All tours page and a city's SelectedTourViewPager, then
 * check the intents, dialogs, toasts and card texts that clicks produce. Lists and pagers fill
 * asynchronously, so each test polls with AppState.waitFor until the rows or pages it needs are
 * laid out. setUp resets AppState and clears the first-time tour flag before every test, and
 * tearDown calls AppState.settle after it. The helpers child and text find a laid-out page or row
 * by the text in one of its TextViews. card pairs a wait with that lookup, so tests can fetch a
 * card again after the pager redraws it.
 */
package com.belsalin.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belsalin.AppState;
import com.belsalin.R;
import com.belsalin.model.Packages;
import com.belsalin.utils.DataManager;
import com.payu.india.Model.PaymentParams;
import com.payu.payuui.Activity.PayUBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tour lists: All tours (the drawer's first page) and a city's tours and packages.
 */
@RunWith(RobolectricTestRunner.class)
public class ToursListTest {

    private Context context;

    @Before
    public void setUp() {
        // Resetting AppState first keeps one test's state from carrying into the next. Clearing
        // the first-time flag makes tour clicks go straight to TourDetails. Only
        // aFirstRegularTourOpensTheTutorialFirst sets the flag back to true.
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
        DataManager.instance(context).setFirstTimeUserTour(false);
    }

    @After
    public void tearDown() {
        AppState.settle();
    }

    /** The shown page (or row) of a pager or list whose view with the given id has the text. */
    static View child(ViewGroup group, int id, String text) {
        // Only the group's current children are scanned. For a ViewPager these are only the pages
        // it has already created, and for a RecyclerView only the bound rows. A child without the
        // id gives null from findViewById and is skipped. The method returns null when nothing
        // matches, which is why callers poll on it.
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView t = group.getChildAt(i).findViewById(id);
            if (t != null && text.equals(t.getText().toString())) {
                return group.getChildAt(i);
            }
        }
        return null;
    }

    static String text(View page, int id) {
        // Precondition: the page must hold a TextView with this id, since the result is cast and
        // read without a null check.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void allToursShowsTheTenantsToursAndCities() {
        NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        Fragment page = drawer.getSupportFragmentManager().findFragmentById(R.id.container_body);
        final ViewPager tours = page.getView().findViewById(R.id.viewpagerTours);
        final RecyclerView cities = page.getView().findViewById(R.id.recycler_view);
        // The test waits until both adapters are set, at least one city row is bound and the named
        // tour page exists, because all of them arrive asynchronously.
        AppState.waitFor(() -> tours.getAdapter() != null && cities.getAdapter() != null
                && cities.getChildCount() > 0 && child(tours, R.id.txtlbltourname, "Old City Heritage Walk (English)") != null, 20);

        // Five tours give five pager pages and one indicator dot per page, next to two city rows.
        assertEquals(5, tours.getAdapter().getCount());
        assertEquals(5, ((ViewGroup) page.getView().findViewById(R.id.viewPagerCountDots)).getChildCount());
        assertEquals(2, cities.getAdapter().getItemCount());
        View hyderabad = child(cities, R.id.txtlblOPOITourname, "Hyderabad");
        // The row text is the walk count, a space and the lbl_walks string, here "4 " plus that
        // label.
        assertEquals("4 " + context.getString(R.string.lbl_walks), text(hyderabad, R.id.txtlblPOITourDistance));

        // The first-time flag is false, so the click opens TourDetails carrying tour_id "101".
        child(tours, R.id.txtlbltourname, "Old City Heritage Walk (English)").performClick();
        Intent details = shadowOf(drawer).getNextStartedActivity();
        assertEquals(TourDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("tour_id"));

        hyderabad.performClick();
        Intent city = shadowOf(drawer).getNextStartedActivity();
        assertEquals(SelectedTourViewPager.class.getName(), city.getComponent().getClassName());
        assertEquals("1", city.getStringExtra("city_id"));
        assertEquals("Hyderabad", city.getStringExtra("city_name"));
    }

    @Test
    public void aFirstRegularTourOpensTheTutorialFirst() {
        // The flag is set before the city opens, so the same tour click goes to
        // TutorialBeforeLogin and still carries tour_id "101".
        DataManager.instance(context).setFirstTimeUserTour(true);
        SelectedTourViewPager city = openCity("1", "Hyderabad");
        final ViewPager pager = city.findViewById(R.id.viewpagerTours);
        AppState.waitFor(() -> child(pager, R.id.txtlbltourname, "Old City Heritage Walk (English)") != null, 20);

        child(pager, R.id.txtlbltourname, "Old City Heritage Walk (English)").performClick();
        Intent tutorial = shadowOf(city).getNextStartedActivity();
        assertEquals(TutorialBeforeLogin.class.getName(), tutorial.getComponent().getClassName());
        assertEquals("101", tutorial.getStringExtra("tour_id"));
    }

    private SelectedTourViewPager openCity(String id, String name) {
        // These are the same city_id and city_name extras that the All tours row sends.
        Intent intent = new Intent(context, SelectedTourViewPager.class).putExtra("city_id", id).putExtra("city_name", name);
        return Robolectric.buildActivity(SelectedTourViewPager.class, intent).setup().get();
    }

    /** The package card with the name, once the pager has laid it out. */
    private static View card(final ViewPager pager, final String name) {
        // The shorter limit of 5 is enough because callers have already waited for the pager to
        // fill.
        AppState.waitFor(() -> child(pager, R.id.txtlbltourname, name) != null, 5);
        return child(pager, R.id.txtlbltourname, name);
    }

    @Test
    public void cityToursAndPackageCardsWithPromoCodeAndPackageResult() {
        SelectedTourViewPager city = openCity("1", "Hyderabad");
        assertEquals("Hyderabad", city.getTitle().toString());
        final ViewPager pager = city.findViewById(R.id.viewpagerTours);
        AppState.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0, 20);
        // Hyderabad's tour pager has four pages, matching the "4" walks on its All tours row.
        assertEquals(4, pager.getAdapter().getCount());

        // The imgPackages toggle swaps the pager's content to packages, so the page count drops to
        // 2.
        city.findViewById(R.id.imgPackages).performClick();
        AppState.waitFor(() -> child(pager, R.id.txtlbltourname, "Hyderabad Explorer") != null, 20);
        View card = card(pager, "Hyderabad Explorer");
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("2 walks", text(card, R.id.txtlbltourdistance));
        assertEquals("2 Sharing", text(card, R.id.txtlbltourlocations));
        assertEquals("199", text(card, R.id.txtlblPackagePrice));
        // The promo block linear1 stays hidden until a code is accepted.
        assertEquals(View.GONE, card.findViewById(R.id.linear1).getVisibility());

        // A promo code: an empty one is refused, an unknown one is explained, a good one lowers the price.
        card.findViewById(R.id.btn_HavePromoCode).performClick();
        // The dialog opened by btn_HavePromoCode is the latest one. Applying with an empty field
        // only shows a toast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtlblApply).performClick();
        assertEquals("Please enter promocode", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edtPromoCode)).setText("NOSUCH");
        dialog.findViewById(R.id.txtlblApply).performClick();
        final TextView validation = dialog.findViewById(R.id.txtlblValidation);
        // For an unknown code, the validation view becomes visible once the reply arrives. The
        // test only checks that it has text, not what the text says.
        AppState.waitFor(() -> validation.getVisibility() == View.VISIBLE, 20);
        assertNotNull(validation.getText().toString());
        ((EditText) dialog.findViewById(R.id.edtPromoCode)).setText("PACKHALF");
        dialog.findViewById(R.id.txtlblApply).performClick();
        // An accepted code closes the dialog, and the card is fetched again from the pager. The
        // price field now reads "(199)" in parentheses, and txtlblPromoSuccess shows the code in
        // quotes.
        AppState.waitFor(() -> !dialog.isShowing(), 20);
        card = card(pager, "Hyderabad Explorer");
        assertEquals(View.VISIBLE, card.findViewById(R.id.linear1).getVisibility());
        assertEquals("(199)", text(card, R.id.txtlblPackagePrice));
        assertEquals("\"PACKHALF\"", text(card, R.id.txtlblPromoSuccess));

        // Removing the code hides the promo block and puts back the plain "199".
        card.findViewById(R.id.btn_RemovePromoCode).performClick();
        card = card(pager, "Hyderabad Explorer");
        assertEquals(View.GONE, card.findViewById(R.id.linear1).getVisibility());
        assertEquals("199", text(card, R.id.txtlblPackagePrice));

        // The card opens the package's tours for result 500; the package comes back bought.
        card.performClick();
        // getNextStartedActivityForResult takes the pending request, whose extras are package_id
        // "1" and the serialized Packages.
        Intent open = shadowOf(city).getNextStartedActivityForResult().intent;
        assertEquals(PackageTourActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("package_id"));
        Packages bought = (Packages) open.getSerializableExtra("package");
        bought.setIs_paid("1");
        bought.setBuy(true);
        // receiveResult finds the request through the started intent and delivers 500 as the
        // result code. The returned package is marked paid and bought, and the pos extra is echoed
        // back, or -1 if it was absent. The card then shows the already-bought text in place of a
        // price.
        shadowOf(city).receiveResult(open, 500, new Intent().putExtra("package", bought).putExtra("pos", open.getIntExtra("pos", -1)));
        assertEquals("You have already bought this package", text(card(pager, "Hyderabad Explorer"), R.id.txtlblPackagePrice));
    }

    @Test
    public void buyingAPackageAsksForASignInAndAnUnpaidPaymentBuysNothing() throws Exception {
        SelectedTourViewPager city = openCity("1", "Hyderabad");
        final ViewPager pager = city.findViewById(R.id.viewpagerTours);
        AppState.waitFor(() -> pager.getChildCount() > 0, 20);
        city.findViewById(R.id.imgPackages).performClick();
        AppState.waitFor(() -> child(pager, R.id.txtlbltourname, "Hyderabad Explorer") != null, 20);

        // With no one signed in, Buy now only opens a login prompt.
        card(pager, "Hyderabad Explorer").findViewById(R.id.bBuyNow).performClick();
        assertEquals("Would you like to login?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // After sign-in and phone verification, Buy now starts PayUBaseActivity with request code
        // 100 and the undiscounted amount "199".
        DrawerTest.signIn("Vikram");
        DataManager.instance(context).setPhoneVerifiedStatus(true);
        card(pager, "Hyderabad Explorer").findViewById(R.id.bBuyNow).performClick();
        ShadowActivity.IntentForResult pay = shadowOf(city).getNextStartedActivityForResult();
        assertEquals(PayUBaseActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(100, pay.requestCode);
        assertEquals("199", ((PaymentParams) pay.intent.getSerializableExtra("payment_params")).getAmount());
        // The PayU activity is only created, and its result code and intent are passed back to the
        // city unchanged. That yields the failure toast and leaves the price at "199".
        PayUBaseActivity payu = Robolectric.buildActivity(PayUBaseActivity.class, pay.intent).create().get();
        shadowOf(city).receiveResult(pay.intent, shadowOf(payu).getResultCode(), shadowOf(payu).getResultIntent());
        AppState.waitFor(() -> "The payment was not successful.".equals(ShadowToast.getTextOfLatestToast()), 20);
        assertEquals("199", text(card(pager, "Hyderabad Explorer"), R.id.txtlblPackagePrice));
    }

    @Test
    public void aCityWithoutToursShowsTheServersMessage() {
        // City "99" has no tours, so txtlblNotours is filled with the server's message.
        SelectedTourViewPager city = openCity("99", "Nowhere");
        final TextView message = city.findViewById(R.id.txtlblNotours);
        AppState.waitFor(() -> message.getText().length() > 0, 20);
        assertEquals("No tours in this city yet.", message.getText().toString());
    }
}
