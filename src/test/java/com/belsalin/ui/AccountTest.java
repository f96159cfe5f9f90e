/*
 * Drives the account screens under Robolectric against a running server, asserting on toasts, on
 * the account stored in DataManager and on the activities the app starts. Most tests first call
 * registerUser, which leaves the app signed in and keeps the OTP screen's intent in otpScreen for
 * later use. Server replies take real time, so each check that depends on one goes through
 * AppState.waitFor, which idles the main looper until the condition holds. Phone numbers are
 * random, so repeated runs against the same server do not collide.
 */
package com.belsalin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalin.AppState;
import com.belsalin.R;
import com.belsalin.customclasses.LanguagePickerDialog;
import com.belsalin.model.NotificationData;
import com.belsalin.receivers.SMSReceiver;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Utils;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.belsalin.AppState.waitFor;

/**
 * Sign-in and account screens against the server stand-in: login by phone, register, forgot
 * password, OTP, profile view and edit, change password, notifications. Each test registers a
 * fresh account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The Robolectric application, fetched again in each setUp after the reset.
     */
    private Context context;
    /** The OTP screen that the last sign-in opened. */
    private Intent otpScreen;

    @Before
    public void setUp() {
        // Without the reset, a test would read the account and preferences that the previous test
        // left behind.
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
    }
    /** The next screen the app starts, waiting for it. */
    static Intent nextScreen(int seconds) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each poll sees the next one,
        // and a screen started before this call is still found.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, seconds);
        return next[0];
    }

    /**
     * setup runs create, start, post-create, resume and visible, so the views exist and are
     * showing when this returns.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The cast to TextView also covers EditText fields; an id missing from the screen gives a
     * NullPointerException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    /**
     * Null when no toast has been shown.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Always ten digits starting with 9, because the bound keeps the random part under 10^9; e.g.
     * 12345 formats to 000012345, giving 9000012345.
     */
    private static String newPhone() {
        return "9" + String.format("%09d", ThreadLocalRandom.current().nextInt(1_000_000_000));
    }

    /**
     * Ties the email to the phone so later checks can rebuild it without keeping it.
     */
    private static String emailOf(String phone) {
        return "user" + phone + "@example.com";
    }

    /**
     * Empty strings are typed as given, which lets the form checks be exercised one field at a
     * time.
     */
    private static void fillRegister(Activity screen, String name, String email, String phone, String password, String confirm) {
        type(screen, R.id.edtUsername, name);
        type(screen, R.id.edtUseremail, email);
        type(screen, R.id.edtUsermobile, phone);
        type(screen, R.id.edtPassword, password);
        type(screen, R.id.edtverifyPassword, confirm);
    }

    /**
     * Registers a fresh account through the register screen (signed in afterwards); returns its
     * digits. The server reports a new phone unverified, so the OTP screen opens.
     */
    private String registerUser(String name, String password) throws InterruptedException {
        String phone = newPhone();
        RegisterActivity register = open(RegisterActivity.class, new Intent(context, RegisterActivity.class));
        fillRegister(register, name, emailOf(phone), phone, password, password);
        register.findViewById(R.id.btnRegister).performClick();
        // The register screen finishes only after the server's reply is handled, so finishing
        // marks the account as created.
        waitFor(register::isFinishing, 20);
        // The OTP screen is expected to start together with that finish, so only one second is
        // allowed.
        otpScreen = nextScreen(1);
        assertEquals(OTPActivity.class.getName(), otpScreen.getComponent().getClassName());
        return phone;
    }

    // ---- log in, register, forgot password

    @Test
    public void loginByPhoneStoresTheAccountAndCloses() throws Exception {
        String phone = registerUser("Asha", "secret1");
        // Clearing the stored account means every value asserted below has to come from the login
        // reply.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();

        LoginActivity login = open(LoginActivity.class, new Intent(context, LoginActivity.class));
        type(login, R.id.etPhone, phone);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing, 20);

        DataManager account = DataManager.instance(context);
        assertEquals("Asha", account.getName());
        // The phone is stored with a +91 prefix, while the field held only the ten digits.
        assertEquals("+91" + phone, account.getPhoneNumber());
        assertEquals(emailOf(phone), account.getUserEmail());
        assertFalse(account.getToken().isEmpty());
        assertEquals("IN", account.getCountryCode());
        // Registration left the phone unverified, which is why the login also opens the OTP screen
        // below.
        assertFalse(account.getPhoneVerifiedStatus());
        assertEquals("You have logged in successfully.", toast());
        assertEquals(OTPActivity.class.getName(), nextScreen(1).getComponent().getClassName());
    }

    @Test
    public void loginWithoutOrWithAnUnknownPhoneStaysOpen() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(context, LoginActivity.class));
        // With the field empty, the check happens on the device and the toast appears at once, so
        // no wait is needed.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(context.getString(R.string.error_no_phone_number), toast());

        type(login, R.id.etPhone, newPhone());
        login.findViewById(R.id.btnLogin).performClick();
        // An unregistered random number gets the server's refusal; only the start of the toast is
        // compared.
        waitFor(() -> toast().startsWith("This phone number is not registered"), 20);
        assertFalse(login.isFinishing());
        // An empty user id shows that nothing was stored from the refused login.
        assertEquals("", DataManager.instance(context).getUserId());
    }

    @Test
    public void registerFromLoginWithAPickedLanguageClosesBoth() throws Exception {
        String phone = newPhone();
        LoginActivity login = open(LoginActivity.class, new Intent(context, LoginActivity.class));
        type(login, R.id.etPhone, phone);
        login.findViewById(R.id.btnRegister).performClick();
        // The register intent comes from login's own started activities; its extra key_object_2
        // carries the 91 that also prefixes stored phones.
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(91, toRegister.getIntExtra("key_object_2", 0));

        RegisterActivity register = open(RegisterActivity.class, toRegister);
        assertEquals(phone, text(register, R.id.edtUsermobile));
        // The language list loads from the server, and all three entries must be there before the
        // picker opens.
        waitFor(() -> register.arrLanguages.size() == 3, 20);
        register.findViewById(R.id.llLanguage).performClick();
        LanguagePickerDialog picker = (LanguagePickerDialog) ShadowDialog.getLatestDialog();
        ListView languages = picker.findViewById(R.id.listLanguages);
        assertEquals(3, languages.getAdapter().getCount());
        // Picks position 1, the second row; the account is then expected to hold language id "2".
        languages.performItemClick(null, 1, 1);
        assertFalse(picker.isShowing());

        type(register, R.id.edtUsername, "Kiran");
        type(register, R.id.edtUseremail, emailOf(phone));
        type(register, R.id.edtPassword, "secret1");
        type(register, R.id.edtverifyPassword, "secret1");
        register.findViewById(R.id.btnRegister).performClick();
        waitFor(register::isFinishing, 20);
        // A final idle runs work posted while register finished, such as closing login, before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(login.isFinishing());
        DataManager account = DataManager.instance(context);
        assertEquals("Kiran", account.getName());
        assertEquals("+91" + phone, account.getPhoneNumber());
        assertEquals("2", account.getLanguageID());
        // The chosen language's native name is shown on the register screen.
        assertEquals(account.getLanguageNativeName(), text(register, R.id.txtlblChooseLanguage));
        assertFalse(account.getToken().isEmpty());
    }

    @Test
    public void registerChecksTheFormInOrder() {
        RegisterActivity register = open(RegisterActivity.class, new Intent(context, RegisterActivity.class));
        // Each row fills one more field than the last, so each click stops at the next check. Rows
        // 5 and 6 both expect error_no_password: one for an empty password, the other for an empty
        // confirmation.
        String[][] steps = {
                {"", "", "", "", ""},
                {"Kiran", "", "", "", ""},
                {"Kiran", "kiran.example.com", "", "", ""},
                {"Kiran", "kiran@example.com", "", "", ""},
                {"Kiran", "kiran@example.com", "9876543210", "", ""},
                {"Kiran", "kiran@example.com", "9876543210", "secret1", ""},
                {"Kiran", "kiran@example.com", "9876543210", "secret1", "secret2"}};
        int[] messages = {R.string.error_no_name, R.string.error_no_email, R.string.error_no_validemail,
                R.string.error_no_phone_number, R.string.error_no_password, R.string.error_no_password,
                R.string.error_verify_password};
        // No wait is needed, because each message comes from a device-side check made before any
        // request.
        for (int i = 0; i < steps.length; i++) {
            fillRegister(register, steps[i][0], steps[i][1], steps[i][2], steps[i][3], steps[i][4]);
            register.findViewById(R.id.btnRegister).performClick();
            assertEquals(context.getString(messages[i]), toast());
        }
        // No row completes the form, so register must still be open.
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgotPasswordFromLoginSendsANewPassword() throws Exception {
        String phone = registerUser("Dev", "secret1");
        LoginActivity login = open(LoginActivity.class, new Intent(context, LoginActivity.class));
        login.findViewById(R.id.txtlblClickhere).performClick();
        // The forgot screen is built from the intent that login started when the link was clicked.
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, shadowOf(login).getNextStartedActivity());

        // An empty email is refused on the device, before any request.
        forgot.findViewById(R.id.btnForgotSubmit).performClick();
        assertEquals(context.getString(R.string.error_no_email), toast());

        type(forgot, R.id.edtForgotEmail, emailOf(phone));
        forgot.findViewById(R.id.btnForgotSubmit).performClick();
        waitFor(forgot::isFinishing, 20);
        assertEquals("A new password has been sent to " + emailOf(phone) + ".", toast());

        // the mail stands in the server stand-in's log; its password is the old one to change
        String mail = "Mail to " + emailOf(phone) + ": your new password is ";
        String[] sent = new String[1];
        // The log line may be written after the reply arrives, so it is polled for up to five
        // seconds.
        waitFor(() -> (sent[0] = logLine(mail)) != null, 5);
        ChangePasswordActivity change = open(ChangePasswordActivity.class, new Intent(context, ChangePasswordActivity.class));
        // The new password is the text after the fixed prefix; e.g. a line ending "your new
        // password is x7Q2" gives "x7Q2".
        submitPasswords(change, sent[0].substring(mail.length()), "secret2", "secret2");
        waitFor(change::isFinishing, 20);
        assertEquals("Your password has been changed.", toast());
    }

    /** The line of the server stand-in's log (target/tourserver.log) that starts so, or null. */
    private static String logLine(String start) {
        // The whole file is reread on each call; a missing file throws IOException, which fails
        // the test at once instead of being polled again.
        try {
            return Files.readAllLines(Paths.get("target/tourserver.log")).stream()
                    .filter(l -> l.startsWith(start)).findFirst().orElse(null);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    // ---- one-time code

    @Test
    public void otpScreenAfterRegisterSendsTheCodeAndVerifiesThePhone() throws Exception {
        registerUser("Lata", "secret1");
        DataManager account = DataManager.instance(context);
        // Opens the OTP screen from the intent that registering started.
        OTPActivity otp = open(OTPActivity.class, otpScreen);
        // the code is sent when the screen opens, and the reply fills it in
        waitFor(() -> !account.getOTP().isEmpty(), 20);
        String code = account.getOTP();
        // The code from the reply is also typed into the field.
        assertEquals(code, text(otp, R.id.edtotp));

        type(otp, R.id.edtotp, "");
        otp.findViewById(R.id.btnVerify).performClick();
        // An empty code is refused on the device.
        assertEquals(context.getString(R.string.error_no_otp), toast());

        // the server checks the code, not the device
        type(otp, R.id.edtotp, code.equals("0000") ? "1111" : "0000");
        otp.findViewById(R.id.btnVerify).performClick();
        // The refusal comes from the server, so it is waited for.
        waitFor(() -> "The verification code is not correct.".equals(toast()), 20);
        assertFalse(otp.isFinishing());

        type(otp, R.id.edtotp, code);
        otp.findViewById(R.id.btnVerify).performClick();
        waitFor(otp::isFinishing, 20);
        // Only the right code marks the stored account as verified.
        assertTrue(account.getPhoneVerifiedStatus());
        assertEquals("Your phone number is verified.", toast());
    }

    /**
     * Builds the broadcast the SMS Retriever API sends, carrying a status and, when given, the
     * message body.
     */
    private static Intent retrieved(int status, String message) {
        return new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(status))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
    }

    @Test
    public void retrievedSmsFillsTheCodeOnThePaymentOtpScreen() {
        PaymentOtpActivity screen = open(PaymentOtpActivity.class, new Intent(context, PaymentOtpActivity.class));
        // From the body "<#> 4821 is your verification code. hash", the screen is expected to take
        // the digits 4821.
        context.sendBroadcast(retrieved(CommonStatusCodes.SUCCESS, "<#> 4821 is your verification code. hash"));
        // Broadcasts are delivered on the main looper, so it is idled before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4821", text(screen, R.id.edtotp));
    }

    @Test
    public void smsReceiverReportsTimeoutAndErrors() {
        final List<String> heard = new ArrayList<>();
        SMSReceiver receiver = new SMSReceiver();
        receiver.setOTPListener(new SMSReceiver.OTPReceiveListener() {
            public void onOTPReceived(String otp) {
                heard.add("code " + otp);
            }

            public void onOTPTimeOut() {
                heard.add("timeout");
            }

            public void onOTPReceivedError(String err) {
                heard.add(err);
            }
        });
        // TIMEOUT reaches onOTPTimeOut, and NETWORK_ERROR reaches the error callback with "NETWORK
        // ERROR".
        receiver.onReceive(context, retrieved(CommonStatusCodes.TIMEOUT, null));
        receiver.onReceive(context, retrieved(CommonStatusCodes.NETWORK_ERROR, null));
        // An intent with another action is ignored even though its status is SUCCESS.
        receiver.onReceive(context, new Intent("other").putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS)));
        // Comparing the whole list fixes both order and count, and shows that no code callback
        // fired.
        assertEquals("[timeout, NETWORK ERROR]", heard.toString());
    }

    // ---- profile and password

    @Test
    public void profileShowsTheAccountAndEditSavesThroughTheServer() throws Exception {
        String phone = registerUser("Meena", "secret1");
        // Built through a controller so the same screen can be paused and resumed later.
        ActivityController<ViewProfileActivity> controller = Robolectric.buildActivity(ViewProfileActivity.class).setup();
        ViewProfileActivity profile = controller.get();
        // The fields fill from a server reply, so the name is waited for.
        waitFor(() -> text(profile, R.id.edtprofileUsername).equals("Meena"), 20);
        assertEquals(emailOf(phone), text(profile, R.id.edtprofileUseremail));
        assertEquals("+91" + phone, text(profile, R.id.edtprofileUsermobile));
        assertEquals("English", text(profile, R.id.txtlblChooseLanguage));
        // The view screen shows its fields disabled; editing happens on its own screen.
        assertFalse(profile.findViewById(R.id.edtprofileUsername).isEnabled());

        // The edit screen is reached through the options menu item.
        shadowOf(profile).clickMenuItem(R.id.ic_edit_profile);
        EditProfileActivity edit = open(EditProfileActivity.class, shadowOf(profile).getNextStartedActivity());
        assertEquals("Meena", text(edit, R.id.edtprofileUsername));
        type(edit, R.id.edtprofileUsername, "Meena Rao");
        type(edit, R.id.edtprofileUseremail, "meena.example.com");
        edit.findViewById(R.id.btnSaveProfile).performClick();
        // The malformed email is refused on the device, with no request sent.
        assertEquals(context.getString(R.string.error_no_validemail), toast());

        type(edit, R.id.edtprofileUseremail, emailOf(phone));
        edit.findViewById(R.id.btnSaveProfile).performClick();
        waitFor(edit::isFinishing, 20);
        // Cycles the profile screen through pause and resume, after which the saved name is
        // expected to appear.
        controller.pause().resume();
        waitFor(() -> text(profile, R.id.edtprofileUsername).equals("Meena Rao"), 20);
        assertEquals("Meena Rao", DataManager.instance(context).getName());
    }

    @Test
    public void profileWithAWrongTokenOpensLogin() throws Exception {
        registerUser("Nina", "secret1");
        // The server does not know this token, so every signed-in request is refused.
        DataManager.instance(context).setToken("not-my-token");

        open(ViewProfileActivity.class, new Intent(context, ViewProfileActivity.class));
        // Login opens only after the server's refusal comes back, hence the 20-second wait.
        assertEquals(LoginActivity.class.getName(), nextScreen(20).getComponent().getClassName());
        assertEquals("Your session has expired. Please login again.", toast());
    }

    /**
     * The same three field ids and button are used on the change-password screen.
     */
    private static void submitPasswords(Activity screen, String old, String fresh, String confirm) {
        type(screen, R.id.edtoldPassword, old);
        type(screen, R.id.edtnewPassword, fresh);
        type(screen, R.id.edtconfirmPassword, confirm);
        screen.findViewById(R.id.btnSubmitpassword).performClick();
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheOldPassword() throws Exception {
        registerUser("Omar", "secret1");
        ChangePasswordActivity change = open(ChangePasswordActivity.class, new Intent(context, ChangePasswordActivity.class));
        // An empty new password is refused on the device with error_no_password.
        submitPasswords(change, "secret1", "", "");
        assertEquals(context.getString(R.string.error_no_password), toast());
        // A confirmation that differs is refused on the device with error_verify_password.
        submitPasswords(change, "secret1", "secret2", "secret3");
        assertEquals(context.getString(R.string.error_verify_password), toast());

        submitPasswords(change, "secret1", "secret2", "secret2");
        waitFor(change::isFinishing, 20);
        assertEquals("Your password has been changed.", toast());

        ChangePasswordActivity again = open(ChangePasswordActivity.class, new Intent(context, ChangePasswordActivity.class));
        // The password is now secret2, so the server refuses secret1 as the old one and the screen
        // stays open.
        submitPasswords(again, "secret1", "secret3", "secret3");
        waitFor(() -> "The old password is not correct.".equals(toast()), 20);
        assertFalse(again.isFinishing());
    }

    @Test
    public void aWrongTokenGetsTheLoginPrompt() throws Exception {
        registerUser("Pia", "secret1");
        DataManager.instance(context).setToken("not-my-token");
        ChangePasswordActivity change = open(ChangePasswordActivity.class, new Intent(context, ChangePasswordActivity.class));
        submitPasswords(change, "secret1", "secret2", "secret2");

        // Here the refusal shows a dialog first; login opens only when its positive button is
        // pressed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20);
        assertEquals("Your session has expired. Please login again.", toast());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(1).getComponent().getClassName());
        // The change screen stays open beneath the login screen.
        assertFalse(change.isFinishing());
    }

    // ---- notifications

    @Test
    public void notificationsListAndARowOpensItsTour() throws Exception {
        registerUser("Ravi", "secret1");
        NotificationActivity screen = open(NotificationActivity.class, new Intent(context, NotificationActivity.class));
        RecyclerView list = screen.findViewById(R.id.rvNotification);
        // The adapter is set only once the list has arrived from the server.
        waitFor(() -> list.getAdapter() != null, 20);
        List<NotificationData> rows = screen.adapter.getNotificationList();
        // Scans for the row of tour 102; a list without it runs past the end and fails with
        // IndexOutOfBoundsException.
        int row = 0;
        while (!rows.get(row).getTour_id().equals("102")) {
            row++;
        }
        // No layout pass runs here on its own, so the list is measured and laid out by hand in a
        // 1080 by 4000 pixel box to get view holders bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        assertEquals("New tour: Old City Food Trail is now open.", ((TextView) item.findViewById(R.id.tvNotification)).getText().toString());
        // The expected date goes through the same UTC-to-local conversion, so the check holds in
        // any time zone.
        assertEquals(Utils.getLocalDateFromUTC("2024-01-12 10:00:00"), ((TextView) item.findViewById(R.id.tvDate)).getText().toString());

        item.performClick();
        // Clicking a row starts the tour details screen, marked as coming from a notification.
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(TourDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("from_notification", details.getStringExtra("key_object_1"));
        // The tour is passed as JSON text in the "data" extra.
        assertEquals("102", new JSONObject(details.getStringExtra("data")).getString("tour_id"));
    }

    @Test
    public void notificationsWithAWrongTokenShowTheServerError() throws Exception {
        registerUser("Sam", "secret1");
        DataManager.instance(context).setToken("not-my-token");
        NotificationActivity screen = open(NotificationActivity.class, new Intent(context, NotificationActivity.class));
        // Unlike the profile screen, a refused token here only shows the general server error
        // toast.
        waitFor(() -> context.getString(R.string.error_server).equals(toast()), 20);
        // No adapter is set when the request fails, so the list stays empty.
        assertEquals(null, ((RecyclerView) screen.findViewById(R.id.rvNotification)).getAdapter());
    }
}
