/*
 * Robolectric tests of TourDetails against the server: the details and media, the buy paths for
 * guests, free tours, the phone check, failed and paid PayU payments, promo codes, the museum
 * ticket dialog, the download and the tour start screens. Each test resets AppState, grants
 * storage permissions and sets the first-time flag off; tearDown clears the PayU status and
 * settles replies still on their way. open waits for the tour name to appear; link resolves a
 * browsable VIEW intent through the manifest; pay runs PayUBaseActivity on the screen's pending
 * request and returns its result; markers reads the map's markers by reflection. pay and
 * setPayUStatus are static because PurchaseTest uses them too.
 */
package com.belsalin.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsalin.AppState;
import com.belsalin.R;
import com.belsalin.model.TourDetailsData;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Utils;
import com.google.android.gms.maps.model.Marker;
import com.payu.india.Model.PaymentParams;
import com.payu.payuui.Activity.PayUBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.belsalin.AppState.waitFor;

/**
 * Tour details and buying a tour against the server stand-in: the details, the buy paths (login,
 * free, phone check, the unpaid payment stand-in, a test-paid payment), promo codes, the museum
 * ticket code and the hand-over to the tour start screens.
 */
@RunWith(RobolectricTestRunner.class)
public class TourDetailsTest {

    /**
     * The Robolectric application, taken again in every setUp.
     */
    private Application context;

    @Before
    public void setUp() {
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
        // Both storage permissions start granted; the download test takes write access away and
        // gives it back.
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DataManager.instance(context).setIsFirstTime(false);
    }

    @After
    public void tearDown() throws Exception {
        setPayUStatus(null);
        // replies still on their way would reach the next test's screens
        AppState.settle();
    }

    /**
     * Writes the private static testStatus field of PayUBaseActivity through reflection; null is
     * the state in which the tests see a payment answered as unsuccessful, and "success" as paid.
     */
    static void setPayUStatus(String status) throws Exception {
        Field f = PayUBaseActivity.class.getDeclaredField("testStatus");
        f.setAccessible(true);
        f.set(null, status);
    }

    /** Runs the payment stand-in on the screen's request and hands its answer back. */
    static void pay(Activity screen) {
        // Takes the pending request off the list, so a caller that only peeked before still finds
        // it here.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PayUBaseActivity.class.getName(), request.intent.getComponent().getClassName());
        // 100 is the request code the screens use for PayU.
        assertEquals(100, request.requestCode);
        // PayUBaseActivity is built with the screen's own intent, so it reads the same
        // payment_params, and its result code and data go back to the screen through
        // receiveResult.
        PayUBaseActivity payu = Robolectric.buildActivity(PayUBaseActivity.class, request.intent).setup().get();
        shadowOf(screen).receiveResult(request.intent, shadowOf(payu).getResultCode(), shadowOf(payu).getResultIntent());
    }

    private TourDetails open(String tourId) throws Exception {
        TourDetails screen = Robolectric.buildActivity(TourDetails.class,
                new Intent(context, TourDetails.class).putExtra("tour_id", tourId)).setup().get();
        // The name label is filled only once the details reply has been shown.
        waitFor(() -> text(screen, R.id.txtlbltourdetailName).length() > 0, 20);
        return screen;
    }

    /** A link as the browser hands it on: an implicit VIEW intent, resolved through the manifest. */
    private Intent link(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        // MATCH_DEFAULT_ONLY finds only activities whose manifest filter accepts the VIEW intent
        // with the DEFAULT category, so the assertion checks that the link really reaches
        // TourDetails.
        ResolveInfo found = context.getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(TourDetails.class.getName(), found.activityInfo.name);
        // Naming the class makes the intent explicit, so buildActivity can start it while it keeps
        // the link's data.
        return view.setClassName(context, found.activityInfo.name);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void clickBuy(TourDetails screen) {
        screen.findViewById(R.id.btnBuyTour).performClick();
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> markers(TourDetails screen) throws Exception {
        // Reads the private "markers" list from the map object's own class; it works only for a
        // map object whose class declares that field.
        Field f = screen.mGoogleMap.getClass().getDeclaredField("markers");
        f.setAccessible(true);
        return (List<Marker>) f.get(screen.mGoogleMap);
    }

    @Test
    public void viewRegularTourFillsDetailsMediaPlacesAndMap() throws Exception {
        TourDetails screen = open("102");

        assertEquals("Old City Food Trail (English)", text(screen, R.id.txtlbltourdetailName));
        assertEquals("Tastes of the old city, from Irani chai to haleem.", text(screen, R.id.txtlbltourdetailDescval));
        assertEquals("Come hungry; the walk ends where it began.", text(screen, R.id.txtlbltourdetailTipsval));
        // 120 goes through Utils.getTime, so the test follows whatever format the app uses for the
        // duration.
        assertEquals(Utils.getTime("120"), text(screen, R.id.txtlbltourdetailTimeval));
        // The distance is a figure followed by km or m.
        assertTrue(text(screen, R.id.txtlbltourdetailDistanceval).matches("[0-9.]+ (km|m)"));
        assertEquals("Buy at ₹149", text(screen, R.id.btnBuyTour));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgHavePromoCode).getVisibility());
        // Validity and sharing stay hidden until the tour is bought.
        assertEquals(View.GONE, screen.findViewById(R.id.llValidity_Sharelimit).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_map).getVisibility());

        // intro audio first, then the pictures and the clip, one dot each
        ViewPager pager = screen.findViewById(R.id.viewpagerToursDetails);
        // Three pages with a dot each: the intro audio, a picture and the clip.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) screen.findViewById(R.id.viewPagerCountDots)).getChildCount());
        LinearLayout places = screen.findViewById(R.id.id_gallery);
        assertEquals(1, places.getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearCategoryView).getVisibility());

        List<Marker> markers = markers(screen);
        // Three markers on the map, the first titled "Nimrah Cafe".
        assertEquals(3, markers.size());
        assertEquals("Nimrah Cafe", markers.get(0).getTitle());

        // the intro audio plays inline
        String introUrl = screen.arrTourDetailsData.get(0).getIntro_audio().get(0).getMedia_url();
        // ShadowMediaPlayer needs media info for a data source before it can prepare it; here 1000
        // ms long and prepared with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(introUrl), new ShadowMediaPlayer.MediaInfo(1000, 0));
        View audioPage = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The audio page is the one showing the tv_intro label; pager children are searched
            // because their order need not match page positions.
            if (pager.getChildAt(i).findViewById(R.id.tv_intro).getVisibility() == View.VISIBLE) {
                audioPage = pager.getChildAt(i);
            }
        }
        View pause = audioPage.findViewById(R.id.btnPause);
        assertEquals(View.GONE, pause.getVisibility());
        audioPage.findViewById(R.id.iconIsVideo).performClick();
        // The pause button appears once playback has started.
        waitFor(() -> pause.getVisibility() == View.VISIBLE, 20);

        // the clip's play icon opens the full-screen player
        pager.setCurrentItem(2);
        // Moving to page 2 and idling makes sure the clip page has been created.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View clipPage = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The clip page shows the play icon without the intro label.
            if (page.findViewById(R.id.iconIsVideo).getVisibility() == View.VISIBLE
                    && page.findViewById(R.id.tv_intro).getVisibility() == View.GONE) {
                clipPage = page;
            }
        }
        assertNotNull(clipPage);
        clipPage.findViewById(R.id.iconIsVideo).performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullscreenVideoPlayer.class.getName(), video.getComponent().getClassName());
        // The full-screen player gets the clip's URL ending in t102_clip.mp4.
        assertTrue(video.getStringExtra("video_url").endsWith("t102_clip.mp4"));
    }

    @Test
    public void aDownloadOfAnEarlierVersionLeavesThePicturesToTheServer() throws Exception {
        // the tour's folder holds an earlier version, without this version's files
        File earlier = new File(Utils.zipFolder, "102/1600000000000");
        // mkdirs returns false when the folder already exists, so isDirectory accepts that case.
        assertTrue(earlier.mkdirs() || earlier.isDirectory());
        TourDetails screen = open("102");
        ViewPager pager = screen.findViewById(R.id.viewpagerToursDetails);
        pager.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ImageView picture = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A picture page has no play icon.
            if (page.findViewById(R.id.iconIsVideo).getVisibility() == View.GONE) {
                picture = page.findViewById(R.id.id_index_gallery_item_image);
            }
        }
        assertNotNull(picture);
        // the loading image gives way to the picture from the server
        ImageView shown = picture;
        // The loading image is created from R.mipmap.img_loading; the wait ends once a drawable
        // from another source is shown.
        waitFor(() -> shown.getDrawable() != null && shadowOf(shown.getDrawable()).getCreatedFromResId() != R.mipmap.img_loading, 20);
        // Removes the folder so later tests find no download.
        Utils.deleteDirectory(Utils.zipFolder);
    }

    @Test
    public void museumTourHidesDistanceAndMapAndUnknownTourIsRefused() throws Exception {
        TourDetails museum = open("997");
        // Tour 997 shows no distance, no map and no markers.
        assertEquals(View.GONE, museum.findViewById(R.id.layout_distance).getVisibility());
        assertEquals(View.GONE, museum.findViewById(R.id.ll_map).getVisibility());
        assertTrue(markers(museum).isEmpty());

        Robolectric.buildActivity(TourDetails.class,
                new Intent(context, TourDetails.class).putExtra("tour_id", "555")).setup().get();
        // An unknown tour id gives the "not available" toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 20);
        assertEquals("This tour is not available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyWithoutLoginAsksToLogIn() throws Exception {
        TourDetails screen = open("101");
        // Without a login the buy button reads login_to_explore.
        assertEquals(context.getString(R.string.login_to_explore), text(screen, R.id.btnBuyTour));
        assertTrue(Utils.mainfolder.mkdirs() || Utils.mainfolder.isDirectory());

        clickBuy(screen);

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The app folder is created before the click and is gone once the login prompt shows.
        assertFalse(Utils.mainfolder.exists());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the prompt's click handler start LoginActivity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeTourIsBoughtAtOnceStartsRegularTourAndOpensOffline() throws Exception {
        // The number is unverified, yet the free tour is bought without a phone check.
        Shop.signIn(context, "+91", "IN", false);
        TourDetails screen = open("101");

        clickBuy(screen);
        waitFor(() -> text(screen, R.id.btnBuyTour).equals("Start Tour"), 20);
        // Once bought, validity reads "Forever", sharing "Unlimited", and the details reply is
        // saved as 101.json in the app folder.
        assertEquals("Forever", text(screen, R.id.txtlbltourdetailValidityval));
        assertEquals("Unlimited", text(screen, R.id.txtlbltourdetailSharingval));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llValidity_Sharelimit).getVisibility());
        assertTrue(new File(Utils.mainfolder, "101.json").isFile());

        // Clears the starts so far, so only the Start Tour click is checked.
        shadowOf(screen).clearNextStartedActivities();
        clickBuy(screen);
        Intent start = shadowOf(screen).getNextStartedActivity();
        assertEquals(TourResumeOptions.class.getName(), start.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<TourDetailsData> tour = (ArrayList<TourDetailsData>) start.getSerializableExtra("tour_data");
        assertEquals("101", tour.get(0).getTour_id());
        // An analytic id is stored once the tour starts.
        waitFor(() -> DataManager.instance(context).getAnalyticId().length() > 0, 20);

        // offline, with the tour downloaded, the saved reply is shown
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a network and without the tour's download folder, the screen shows the download
        // toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        Utils.deleteDirectory(new File(Utils.zipFolder, "101"));
        TourDetails notDownloaded = Robolectric.buildActivity(TourDetails.class,
                new Intent(context, TourDetails.class).putExtra("tour_id", "101")).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Please download offline tour and try again.", ShadowToast.getTextOfLatestToast());
        // Back leaves the details that could not load
        notDownloaded.onBackPressed();
        assertTrue(notDownloaded.isFinishing());
        // With the download folder present, the tour opens offline from the saved reply, still
        // bought.
        assertTrue(new File(Utils.zipFolder, "101").mkdirs() || new File(Utils.zipFolder, "101").isDirectory());
        TourDetails offline = open("101");
        assertEquals("Start Tour", text(offline, R.id.btnBuyTour));
        assertEquals("Old City Heritage Walk (English)", text(offline, R.id.txtlbltourdetailName));
        // Removes the download folder for the next tests.
        Utils.deleteDirectory(Utils.zipFolder);
    }

    @Test
    public void pricedTourChecksThePhoneThenStaysLockedWhenThePaymentFails() throws Exception {
        Shop.signIn(context, "+91", "IN", false);
        TourDetails screen = open("102");

        clickBuy(screen);
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null, 20);
        // An unverified +91 number sends the buyer to PaymentOtpActivity with request code 555 and
        // key_object_1 true.
        ShadowActivity.IntentForResult otp = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PaymentOtpActivity.class.getName(), otp.intent.getComponent().getClassName());
        assertEquals(555, otp.requestCode);
        assertTrue(otp.intent.getBooleanExtra("key_object_1", false));

        // the phone was verified: on to the payment, which the stand-in answers unpaid
        shadowOf(screen).receiveResult(otp.intent, Activity.RESULT_OK, new Intent());
        PaymentParams params = (PaymentParams) shadowOf(screen).peekNextStartedActivityForResult().intent
                .getSerializableExtra("payment_params");
        // The amount is the tour's 149.
        assertEquals("149", params.getAmount());
        pay(screen);
        waitFor(() -> "The payment was not successful.".equals(ShadowToast.getTextOfLatestToast()), 20);
        // A failed payment leaves the tour unbought at its price.
        assertEquals("Buy at ₹149", text(screen, R.id.btnBuyTour));

        // no payment answer at all
        shadowOf(screen).receiveResult(new Intent(context, PayUBaseActivity.class), Activity.RESULT_CANCELED, null);
        assertEquals(context.getString(R.string.could_not_receive_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void foreignNumberIsAskedToChangeAndAPaidMuseumTourStarts() throws Exception {
        // A +44 account makes the buy ask about the foreign number first.
        Shop.signIn(context, "+44", "GB", false);
        TourDetails screen = open("997");

        clickBuy(screen);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 20);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.alert_foreign_number),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The positive answer opens PaymentOtpActivity to change the number, with key_object_1
        // false.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult change = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PaymentOtpActivity.class.getName(), change.intent.getComponent().getClassName());
        assertFalse(change.intent.getBooleanExtra("key_object_1", true));

        // A second buy brings a new alert, and its negative answer goes on to PayU with the number
        // kept.
        clickBuy(screen);
        waitFor(() -> ShadowDialog.getLatestDialog() != alert && ShadowDialog.getLatestDialog() instanceof AlertDialog, 20);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        setPayUStatus("success");
        pay(screen);
        waitFor(() -> text(screen, R.id.btnBuyTour).equals("Start Tour"), 20);
        // The paid museum tour can be shared twice.
        assertEquals("2 available", text(screen, R.id.txtlbltourdetailSharingval));

        shadowOf(screen).clearNextStartedActivities();
        clickBuy(screen);
        Intent start = shadowOf(screen).getNextStartedActivity();
        // A museum tour starts through TourResumeOptionsNumber.
        assertEquals(TourResumeOptionsNumber.class.getName(), start.getComponent().getClassName());
        assertNotNull(start.getSerializableExtra("tour_data"));
    }

    @Test
    public void promoCodeLowersThePriceAndRemoveRestoresIt() throws Exception {
        // Promo codes work without a login.
        TourDetails screen = open("102");
        screen.findViewById(R.id.imgHavePromoCode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.edtPromoCode);
        TextView validation = dialog.findViewById(R.id.txtlblValidation);

        dialog.findViewById(R.id.txtlblApply).performClick();
        assertEquals("Please enter promocode", ShadowToast.getTextOfLatestToast());

        code.setText("NOSUCH");
        dialog.findViewById(R.id.txtlblApply).performClick();
        waitFor(() -> validation.getVisibility() == View.VISIBLE, 20);
        // An unknown code shows the validation text and keeps the dialog open.
        assertEquals("This promo code is not valid.", validation.getText().toString());

        code.setText("WALK20");
        dialog.findViewById(R.id.txtlblApply).performClick();
        waitFor(() -> !dialog.isShowing(), 20);
        // WALK20 shows the price 120 with the old 149 in brackets, and swaps the have-promo icon
        // for the remove icon.
        assertEquals("Buy at ₹120 (149)", text(screen, R.id.btnBuyTour));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgRemovePromoCode).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.imgHavePromoCode).getVisibility());

        screen.findViewById(R.id.imgRemovePromoCode).performClick();
        // Removing the code restores "Buy at ₹149".
        assertEquals("Buy at ₹149", text(screen, R.id.btnBuyTour));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgHavePromoCode).getVisibility());
    }

    @Test
    public void ticketCodeForTheMuseumEndsInTheRefusal() throws Exception {
        Shop.signIn(context, "+91", "IN", true);
        // A QR link for tour 997, resolved through the manifest like a scanned link.
        Intent scan = link("https://www.tourguide.example/app/my-tour/scan/qr/997/9971");
        TourDetails screen = Robolectric.buildActivity(TourDetails.class, scan).setup().get();
        // The dialog field is set once the screen shows the ticket dialog.
        waitFor(() -> screen.salarJungTicketDialog != null, 20);
        AlertDialog ticket = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ticket.isShowing());
        EditText code = ticket.findViewById(R.id.etTicketCode);

        ticket.findViewById(R.id.bEnter).performClick();
        // Entering nothing puts error_no_ticket_code on the field.
        assertEquals(context.getString(R.string.error_no_ticket_code), code.getError().toString());

        code.setText("NOSUCH");
        ticket.findViewById(R.id.bEnter).performClick();
        waitFor(() -> "This promo code is not valid.".equals(ShadowToast.getTextOfLatestToast()), 20);
        // An unknown code gives the promo-code toast and the dialog stays open.
        assertTrue(ticket.isShowing());

        // a real promo code is no ticket: the tour is not free with it
        code.setText("WALK20");
        ticket.findViewById(R.id.bEnter).performClick();
        // A valid promo code that does not make the tour free closes the dialog with the payment
        // toast and starts nothing.
        waitFor(() -> "Payment is required for this tour.".equals(ShadowToast.getTextOfLatestToast()), 20);
        assertFalse(ticket.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void downloadAfterTheLoginScreenIsUnpackedAndOpensOffline() throws Exception {
        ActivityController<TourDetails> controller = Robolectric.buildActivity(TourDetails.class,
                new Intent(context, TourDetails.class).putExtra("tour_id", "101")).setup();
        TourDetails screen = controller.get();
        waitFor(() -> text(screen, R.id.btnBuyTour).equals(context.getString(R.string.login_to_explore)), 20);
        // "Login to explore": the login screen covers the details, the user signs in there and comes back
        clickBuy(screen);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pausing and stopping stands for the login screen covering the details; sign-in happens
        // meanwhile, then restart and resume bring the screen back.
        controller.pause().stop();
        Shop.signIn(context, "+91", "IN", true);
        controller.restart().resume();
        // Lets the replies after the resume arrive before buying.
        AppState.settle();
        clickBuy(screen);
        waitFor(() -> text(screen, R.id.btnBuyTour).equals("Start Tour"), 20);
        Button download = screen.findViewById(R.id.btnDownload);
        assertEquals(View.VISIBLE, download.getVisibility());
        // The download button appears after the free purchase, its text starting "Download(".
        assertTrue(download.getText().toString().startsWith("Download("));

        // without storage permission the permission dialog comes first; Continue asks the system,
        // and the user's grant starts the download
        shadowOf(context).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With write access denied the click shows the message_permission_storage dialog first.
        download.performClick();
        AlertDialog why = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.message_permission_storage),
                ((TextView) why.findViewById(android.R.id.message)).getText().toString());
        why.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Continue asks the system for permission with request code 4.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(4, asked.requestCode);
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers 100000 blocks, 50000 free and 50000 available on external storage, so the
        // free-space check has figures to read.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        // Reports the grant for request 4, which starts the download.
        screen.onRequestPermissionsResult(4, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Downloading...", download.getText().toString());

        // the test plays the download service: the zip from the server stand-in, then the broadcast
        TourDetailsData tour = screen.arrTourDetailsData.get(0);
        DataManager dm = DataManager.instance(context);
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request is found by the download ID the app stored; its URI is the tour's zip_url.
        DownloadManager.Request request = shadowOf(downloads).getRequest(dm.getDownloadID());
        assertEquals(tour.getZip_url(), shadowOf(request).getUri().toString());
        File zip = new File(shadowOf(request).getDestination().getPath());
        try (InputStream in = new URL(tour.getZip_url()).openStream()) {
            // Writes the zip to the request's destination, as the download service would.
            Files.copy(in, zip.toPath());
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast makes the app unpack the zip; the zip file is gone once that is
        // done.
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        waitFor(() -> !zip.exists(), 20);
        // The tour's files sit in a version folder under 101, named by Utils.getZipFolderName.
        String folder = Utils.getZipFolderName(new File(Utils.zipFolder, "101"));
        assertTrue(new File(Utils.zipFolder, "101/" + folder + "/t101_intro.wav").isFile());

        // offline the tour opens from the download (the app folder kept), on its details and from My tours
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TourDetails offline = open("101");
        shadowOf(offline).clearNextStartedActivities();
        // Offline, Start Tour still opens TourResumeOptions from the download.
        clickBuy(offline);
        assertEquals(TourResumeOptions.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_mytours, 0);
        // Executing the pending transaction puts the My tours fragment in place so its view can be
        // read.
        drawer.getSupportFragmentManager().executePendingTransactions();
        ViewPager tours = drawer.getSupportFragmentManager().findFragmentById(R.id.container_body).getView().findViewById(R.id.viewpagerTours);
        // Waits for the downloaded tour's name in the My tours pager.
        waitFor(() -> ToursListTest.child(tours, R.id.txtlbltourname, tour.getTour_name()) != null, 5);
        ToursListTest.child(tours, R.id.txtlbltourname, tour.getTour_name()).performClick();
        // (a first tour opens through the tour tutorial)
        assertEquals("101", shadowOf(drawer).getNextStartedActivity().getStringExtra("tour_id"));
        // Removes the download for the next tests.
        Utils.deleteDirectory(Utils.zipFolder);
    }

    @Test
    public void sharedLinkOpensTheTourAndBackGoesToTheDrawer() throws Exception {
        // The link's last path part is "7&12&101" in Base64 without line breaks; 101 is the tour
        // that opens.
        Intent shared = link("https://www.tourguide.example/tour/" + android.util.Base64.encodeToString("7&12&101".getBytes(), android.util.Base64.NO_WRAP));
        TourDetails screen = Robolectric.buildActivity(TourDetails.class, shared).setup().get();
        waitFor(() -> text(screen, R.id.txtlbltourdetailName).length() > 0, 20);
        assertEquals("Old City Heritage Walk (English)", text(screen, R.id.txtlbltourdetailName));

        // Back from a tour opened by a link starts NavigationDrawerActivity and finishes the
        // details.
        screen.onBackPressed();
        assertEquals(NavigationDrawerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
