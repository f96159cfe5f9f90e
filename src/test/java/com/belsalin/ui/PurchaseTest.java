/*
 * Robolectric tests for buying a package in PackageTourActivity and for the phone check in
 * PaymentOtpActivity, run against the server that Shop reaches over HTTP. Each test starts from
 * AppState.reset() and a fresh account from Shop.signIn. openPackage finds the package card in the
 * citypackages reply, builds the screen with the extras a card passes, and lays the tour list out
 * so its rows can be clicked. Payments run through TourDetailsTest.pay, whose answer depends on
 * setPayUStatus, and tearDown sets that status back to null. The code tests read the sent code
 * from the RequestListener log through sentCode.
 */
package com.belsalin.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsalin.AppState;
import com.belsalin.R;
import com.belsalin.model.Packages;
import com.belsalin.utils.DataManager;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.payu.india.Model.PaymentParams;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.belsalin.AppState.waitFor;

/**
 * Buying a package (PackageTourActivity, opened from a package card) and the phone check before
 * paying (PaymentOtpActivity), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * The Robolectric application, taken again in every setUp; it builds the intents and reaches
     * DataManager.
     */
    private Application context;

    @Before
    public void setUp() {
        // Runs before any screen or account is made, so a test starts without app state from an
        // earlier test.
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // The PayU status is a static field and outlives the test, so a "success" set by
        // paidPackageOpensItsTours must not reach the next test's payments.
        TourDetailsTest.setPayUStatus(null);
    }

    /** Opens the package's screen with the extras a package card hands over. */
    private PackageTourActivity openPackage(String packageId) throws Exception {
        // Lists the package cards for city 1 and keeps the one whose package_id matches; if none
        // matches, card stays null and building the intent below throws a NullPointerException.
        JSONArray cards = Shop.post("package/citypackages", "city_id=1").getJSONArray("data");
        Packages card = null;
        for (int i = 0; i < cards.length(); i++) {
            if (cards.getJSONObject(i).getString("package_id").equals(packageId)) {
                // Gson turns the card's JSON into the Packages model the screen expects in its
                // "package" extra; if an id appeared twice, the later card would win.
                card = new Gson().fromJson(cards.getJSONObject(i).toString(), Packages.class);
            }
        }
        // FLAG false, pos 0 and a one-element packageList serialized back to JSON, so the screen
        // sees the card as the only item of its list.
        Intent intent = new Intent(context, PackageTourActivity.class)
                .putExtra("package_name", card.getPackage_name()).putExtra("package_id", packageId)
                .putExtra("FLAG", false).putExtra("package", card).putExtra("pos", 0)
                .putExtra("packageList", new Gson().toJson(new Packages[]{card}));
        // setup() takes the activity through create, start and resume before the test touches it.
        PackageTourActivity screen = Robolectric.buildActivity(PackageTourActivity.class, intent).setup().get();
        RecyclerView tours = screen.findViewById(R.id.recycler_view);
        // The adapter is only set once the package reply has arrived, so the test waits for it
        // within the limit of 20 given to waitFor.
        waitFor(() -> tours.getAdapter() != null, 20);
        // Runs the main-thread work posted by the adapter so the list has its data before it is
        // laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at 1000 by 2000 makes the RecyclerView create its view holders;
        // without it findViewHolderForAdapterPosition returns null and tourRow fails.
        tours.measure(0, 0);
        tours.layout(0, 0, 1000, 2000);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View tourRow(PackageTourActivity screen, int position) {
        // Only rows that were laid out have a holder; a position outside the laid-out area gives
        // null and a NullPointerException here.
        return ((RecyclerView) screen.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void packageListsItsToursAppliesPromoAndStaysLockedUnpaid() throws Exception {
        // The number is stored as verified, so buying goes straight to PayU without the phone
        // check.
        Shop.signIn(context, "+91", "IN", true);
        PackageTourActivity screen = openPackage("1");

        RecyclerView tours = screen.findViewById(R.id.recycler_view);
        // Package 1 holds two tours, and the first row shows the English food trail.
        assertEquals(2, tours.getAdapter().getItemCount());
        assertEquals("Old City Food Trail (English)", ((TextView) tourRow(screen, 0).findViewById(R.id.txtlblOPOITourname)).getText().toString());
        assertEquals("199", text(screen, R.id.txtlblPackagePrice));
        // While the package is unpaid, tapping a tour starts no screen.
        tourRow(screen, 0).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.btn_HavePromoCode).performClick();
        // The dialog is looked for by its promo field, so an unrelated dialog that happens to be
        // the latest does not count.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edtPromoCode) != null, 20);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Applying an empty code only shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.txtlblApply).performClick();
        assertEquals("Please enter promocode", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edtPromoCode)).setText("PACKHALF");
        dialog.findViewById(R.id.txtlblApply).performClick();
        // A valid code closes the dialog once the server accepts it.
        waitFor(() -> !dialog.isShowing(), 20);
        // With PACKHALF the discounted 100 goes to the old-price label, the full 199 moves to the
        // price label in brackets, and the code is echoed in quotes.
        assertEquals("100", text(screen, R.id.txtlblPackageOldPrice));
        assertEquals("(199)", text(screen, R.id.txtlblPackagePrice));
        assertEquals("\"PACKHALF\"", text(screen, R.id.txtlblPromoSuccess));

        // Removing the code restores the plain 199 and brings back the have-promo button.
        screen.findViewById(R.id.btn_RemovePromoCode).performClick();
        assertEquals("199", text(screen, R.id.txtlblPackagePrice));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_HavePromoCode).getVisibility());

        // the payment stand-in answers unpaid: the package stays locked at the full price
        screen.findViewById(R.id.bBuyNow).performClick();
        // Peeking leaves the PayU request in place so that pay() can take it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null, 20);
        PaymentParams params = (PaymentParams) shadowOf(screen).peekNextStartedActivityForResult().intent
                .getSerializableExtra("payment_params");
        // The amount sent is the full 199, since the promo code was removed before buying.
        assertEquals("199", params.getAmount());
        TourDetailsTest.pay(screen);
        waitFor(() -> "The payment was not successful.".equals(ShadowToast.getTextOfLatestToast()), 20);
        // The buy buttons stay visible after the failed payment.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.LinearButton).getVisibility());
        // Clears the earlier PayU start, so only what the row click starts is checked.
        shadowOf(screen).clearNextStartedActivities();
        tourRow(screen, 1).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void paidPackageOpensItsTours() throws Exception {
        Shop.signIn(context, "+91", "IN", true);
        PackageTourActivity screen = openPackage("2");

        // With "success" PayUBaseActivity answers the request as paid.
        TourDetailsTest.setPayUStatus("success");
        screen.findViewById(R.id.bBuyNow).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null, 20);
        TourDetailsTest.pay(screen);
        // A paid package hides the buy buttons and the price label reads "The package is yours.".
        waitFor(() -> screen.findViewById(R.id.LinearButton).getVisibility() == View.GONE, 20);
        assertEquals("The package is yours.", text(screen, R.id.txtlblPackagePrice));

        shadowOf(screen).clearNextStartedActivities();
        tourRow(screen, 1).performClick();
        // On a paid package, tour row 1 opens TourDetails for tour 201 and hands over the package
        // marked paid with is_paid "1".
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(TourDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("201", details.getStringExtra("tour_id"));
        assertEquals("1", ((Packages) details.getSerializableExtra("package")).getIs_paid());

        // Back returns result code 500 with the package flagged as bought, for the screen that
        // opened it.
        screen.onBackPressed();
        assertEquals(500, shadowOf(screen).getResultCode());
        assertTrue(((Packages) shadowOf(screen).getResultIntent().getSerializableExtra("package")).isBuy());
    }

    @Test
    public void indianNumberIsVerifiedWithTheRetrievedCode() throws Exception {
        // The number is stored unverified, so the screen has to send and check a code;
        // key_object_1 true takes the path with a code, the foreign test passes false.
        String phone = Shop.signIn(context, "+91", "IN", false);
        PaymentOtpActivity screen = Robolectric.buildActivity(PaymentOtpActivity.class,
                new Intent(context, PaymentOtpActivity.class).putExtra("key_object_1", true)).setup().get();
        // The screen shows the number stored at sign-in.
        assertEquals(phone, text(screen, R.id.tvMobileNumber));

        // Verifying before any code is entered gives the error_no_otp toast.
        screen.findViewById(R.id.btnVerify).performClick();
        assertEquals(context.getString(R.string.error_no_otp), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.bSendOtp).performClick();
        // The code part of the screen is shown once the generateotp reply has arrived.
        waitFor(() -> screen.binding.llAfterOtp.getVisibility() == View.VISIBLE, 20);
        String code = sentCode();

        // the SMS the server sends ends with the app's hash; the retriever hands it over
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> " + code + " is your verification code. hash");
        // The broadcast carries a SUCCESS status and the SMS text; idling the main looper delivers
        // it, and the screen copies the code into edtotp.
        context.sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(code, text(screen, R.id.edtotp));

        screen.findViewById(R.id.btnVerify).performClick();
        // A correct code finishes the screen with RESULT_OK and marks the phone verified in
        // DataManager.
        waitFor(screen::isFinishing, 20);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(DataManager.instance(context).getPhoneVerifiedStatus());
    }

    @Test
    public void editedIndianNumberIsStoredOnlyOnceItsCodeIsVerified() throws Exception {
        String phone = Shop.signIn(context, "+91", "IN", false);
        PaymentOtpActivity screen = Robolectric.buildActivity(PaymentOtpActivity.class,
                new Intent(context, PaymentOtpActivity.class).putExtra("key_object_1", true)).setup().get();
        // tvEdit makes the number field editable.
        screen.findViewById(R.id.tvEdit).performClick();
        // A ten-digit number starting with 9 that changes from run to run; a remainder of
        // 123456789 gives 9000000000 + 123456789 = 9123456789.
        String number = String.valueOf(9000000000L + System.nanoTime() % 900000000L);
        ((EditText) screen.findViewById(R.id.etPhone)).setText(number);
        screen.findViewById(R.id.bSendOtp).performClick();
        waitFor(() -> screen.binding.llAfterOtp.getVisibility() == View.VISIBLE, 20);
        // sent, not verified: a user who leaves now keeps the stored number
        assertEquals(phone, DataManager.instance(context).getPhoneNumber());

        ((EditText) screen.findViewById(R.id.edtotp)).setText(sentCode());
        screen.findViewById(R.id.btnVerify).performClick();
        waitFor(screen::isFinishing, 20);
        // Only after the code is verified is the stored number replaced by "+91" and the typed
        // digits.
        assertEquals("+91" + number, DataManager.instance(context).getPhoneNumber());
        assertTrue(DataManager.instance(context).getPhoneVerifiedStatus());
    }

    /** The code in the server's generateotp reply, as the request log shows it. */
    private static String sentCode() throws Exception {
        // Scans every RequestListener log entry that contains "otp" and keeps the last one,
        // parsing the JSON from its first '{' and reading data.otp; with no such entry the result
        // is null.
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RequestListener")) {
            if (item.msg.contains("\"otp\"")) {
                code = new JSONObject(item.msg.substring(item.msg.indexOf('{'))).getJSONObject("data").getString("otp");
            }
        }
        return code;
    }

    @Test
    public void foreignNumberIsSavedAndReturnsAtOnce() throws Exception {
        // An unverified +91 account opened with key_object_1 false, the path that changes the
        // number without a code.
        Shop.signIn(context, "+91", "IN", false);
        PaymentOtpActivity screen = Robolectric.buildActivity(PaymentOtpActivity.class,
                new Intent(context, PaymentOtpActivity.class).putExtra("key_object_1", false)).setup().get();
        ((CountryCodePicker) screen.findViewById(R.id.ccp)).setCountryForPhoneCode(44);
        assertEquals(context.getString(R.string.lbl_change_phone), text(screen, R.id.bSendOtp));
        assertEquals(View.GONE, screen.findViewById(R.id.btnVerify).getVisibility());

        screen.findViewById(R.id.bSendOtp).performClick();
        // An empty number puts error_no_phone_number on tilPhone and nothing is sent.
        assertEquals(context.getString(R.string.error_no_phone_number), screen.binding.tilPhone.getError().toString());

        // A ten-digit number from 7700000000 upward; a remainder of 123456789 gives 7823456789.
        String number = String.valueOf(7700000000L + System.nanoTime() % 900000000L);
        ((EditText) screen.findViewById(R.id.etPhone)).setText(number);
        screen.findViewById(R.id.bSendOtp).performClick();
        // A foreign number is saved at once: the screen finishes with RESULT_OK, stores "+44" and
        // the digits, and leaves the phone unverified.
        waitFor(screen::isFinishing, 20);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("+44" + number, DataManager.instance(context).getPhoneNumber());
        assertFalse(DataManager.instance(context).getPhoneVerifiedStatus());
    }
}
