/*
 * The tours and tour packages of one city ("city_id", "city_name"), opened from a city in the
 * tour lists. Tours show as ViewPagerAdapter pages (a tap opens TourDetails); the packages button
 * swaps in PackageViewPagerAdapter cards, whose promo code, remove-promo and buy actions come back
 * here. Buying takes the PayU route of PackageTourActivity: login, a verified phone (OTP screen,
 * request 555), PayU (request 100), then buypackage. A package card opens PackageTourActivity for
 * request 500, whose result 500 carries the changed package back.
 */
package com.belsalin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsalin.Adapter.PackageViewPagerAdapter;
import com.belsalin.Adapter.ViewPagerAdapter;
import com.belsalin.R;
import com.belsalin.api.APITaskListener;
import com.belsalin.api.RequestListener;
import com.belsalin.customclasses.payulistner;
import com.belsalin.interfaces.DialogClick;
import com.belsalin.model.Packages;
import com.belsalin.model.PackagesResponse;
import com.belsalin.model.TourDetailResponse;
import com.belsalin.model.TourDetailsData;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.Utils;
import com.google.gson.Gson;
import com.payu.india.Extras.PayUChecksum;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.india.Model.PostData;
import com.payu.india.Payu.Payu;
import com.payu.payuui.Activity.PayUBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Uses one ViewPager to show either a tour adapter or a package adapter, both filled from city
 * lists fetched through RequestListener. Every server answer comes back to onTaskComplete, which
 * tells them apart by request code. The package list arrPackages is the shared state: promo
 * results, promo removals, purchases and results from PackageTourActivity all change its entries
 * in place and then rebuild the adapter at the same page through showPackages. payment stores the
 * package id, promo code, price and buyer in fields, because the later steps (OTP result, PayU
 * result, buypackage) run in separate callbacks that read them back. showPages builds one dot per
 * page and colours them through onPageSelected, the same method the pager calls on swipes.
 */
public class SelectedTourViewPager extends BaseActivity implements APITaskListener, payulistner, ViewPager.OnPageChangeListener {

    /**
     * Tap on a tour page of ViewPagerAdapter.
     */
    public interface TourClick {
        void onTourClick(String tourId);
    }

    public static String TAG = "SelectedTourViewPager";
    /**
     * 101 is the promo check that PackageViewPagerAdapter sends with this screen as listener.
     */
    private static final int CODE_PROMO = 101, CODE_TOURS = 201, CODE_PACKAGES = 202, CODE_BUY_PACKAGE = 203;
    Context mContext;
    Function fun;
    RequestListener listener;
    /**
     * Rebuilt for every request, so a purchase never carries city_id and a list request never
     * carries purchase fields.
     */
    HashMap<String, String> params;
    String cityId, cityName;
    ViewPager viewPager;
    LinearLayout pager_indicator;
    RelativeLayout relViewPager, relNoTours;
    TextView txtlblNotours;
    ImageView imgTour, imgPackages;
    /**
     * One dot per page of the current adapter, recreated by each showPages call.
     */
    ImageView[] dots;
    ViewPagerAdapter mAdapter;
    PackageViewPagerAdapter mPackageAdapter;
    /**
     * Null until the first package list arrives. The package adapter is built from this list, and
     * every change to a package is made to its entries here.
     */
    ArrayList<Packages> arrPackages;
    //Payment of the chosen package
    String packageId, pmcCode, price, productName, userEmail, userName;
    private PaymentParams mPaymentParams;
    private PayuConfig payuConfig;

    /**
     * Answer to the foreign-number alert. Yes opens the OTP screen, whose result 555 leads on to
     * PayU; no goes straight to PayU without verifying the phone.
     */
    DialogClick dialogClick = new DialogClick() {
        @Override
        public void positiveClick() {
            Intent intent = new Intent(mContext, PaymentOtpActivity.class);
            intent.putExtra("key_object_1", false);
            startActivityForResult(intent, 555);
        }

        @Override
        public void negativeClick() {
            setPayUData();
        }
    };

    TourClick tourClick = new TourClick() {
        @Override
        public void onTourClick(String tourId) {
            mAdapter.gotoTourDetails(false);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        setContentView(R.layout.myfragment_tour_viewpager);
        // The city id is sent with every list request; the name becomes the title.
        cityId = getIntent().getStringExtra("city_id");
        cityName = getIntent().getStringExtra("city_name");
        setTitle(cityName);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        init();
    }

    public void init() {
        mContext = this;
        Utils.setPrimaryColor(this);
        fun = new Function(mContext);
        Payu.setInstance(this);
        viewPager = findViewById(R.id.viewpagerTours);
        pager_indicator = findViewById(R.id.viewPagerCountDots);
        relViewPager = findViewById(R.id.relViewPager);
        relNoTours = findViewById(R.id.relNoMyTours);
        txtlblNotours = findViewById(R.id.txtlblNotours);
        imgTour = findViewById(R.id.imgTour);
        imgPackages = findViewById(R.id.imgPackages);
        // This screen switches lists with the two image buttons, so the layout's segmented2 view
        // is hidden.
        findViewById(R.id.segmented2).setVisibility(View.GONE);
        txtlblNotours.setTypeface(SplashActivity.Lato_Regular);
        // Swipes call onPageSelected, which recolours the dots.
        viewPager.addOnPageChangeListener(this);
        imgTour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                request("https://www.tours.example/multitenant/api/web/v5/tourlocation/citytours", CODE_TOURS);
            }
        });
        imgPackages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                request("https://www.tours.example/multitenant/api/web/v5/package/citypackages", CODE_PACKAGES);
            }
        });
        // Tours load first, so the screen opens on the tour list.
        request("https://www.tours.example/multitenant/api/web/v5/tourlocation/citytours", CODE_TOURS);
    }

    /**
     * Posts city_id to the city's tour or package list.
     */
    public void request(String url, int code) {
        // When offline, the method returns before building a request, so the page already shown
        // stays unchanged.
        if (!Utils.isInternetAvailable(mContext)) {
            Utils.displayInternetConnectionMessage(mContext);
            return;
        }
        // A new RequestListener is made per request; its answer reaches onTaskComplete together
        // with the code passed here.
        listener = new RequestListener(this);
        params = new HashMap<>();
        params.put("city_id", cityId);
        listener.makeStringRequestWithHeader(url, params, code);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTaskComplete(String response, int requestCode) {
        try {
            if (requestCode == CODE_TOURS) {
                // The buttons switch to the tour highlight even when the list turns out empty.
                imgTour.setImageResource(R.mipmap.btn_mytour_tour_sel);
                imgPackages.setImageResource(R.mipmap.btn_mytour_package);
                TourDetailResponse tourResponse = new Gson().fromJson(response, TourDetailResponse.class);
                ArrayList<TourDetailsData> tours = tourResponse.getData();
                // Example: status "Success" with two tours builds the pager. A status other than
                // success, or a null or empty data list, shows the server's message instead.
                if (tourResponse.getStatus().equalsIgnoreCase("success") && tours != null && !tours.isEmpty()) {
                    // The adapter also gets the first tour's id and media timestamp.
                    mAdapter = new ViewPagerAdapter(mContext, tours, tours.get(0).getTour_id(), tours.get(0).getMedia_last_updated_ms(), tourClick);
                    showPages(mAdapter, 0);
                } else {
                    showNoData(tourResponse.getMessage());
                }
            } else if (requestCode == CODE_PACKAGES) {
                imgTour.setImageResource(R.mipmap.btn_mytour_tour);
                imgPackages.setImageResource(R.mipmap.btn_mytour_package_sel);
                PackagesResponse packagesResponse = new Gson().fromJson(response, PackagesResponse.class);
                arrPackages = packagesResponse.getData();
                // The same check as for tours. arrPackages keeps the server's list, even a null
                // one, so findPackage and the promo branch read whatever arrived last.
                if (packagesResponse.getStatus().equalsIgnoreCase("success") && arrPackages != null && !arrPackages.isEmpty()) {
                    showPackages(0);
                } else {
                    showNoData(packagesResponse.getMessage());
                }
            } else if (requestCode == CODE_PROMO) {
                // Only a valid code reaches here; the dialog shows the message of an invalid one.
                JSONObject json = new JSONObject(response);
                JSONObject data = json.getJSONObject("data");
                // The promo result is applied to the package on the page now shown, so the pager
                // must still be on the card that sent the code.
                int position = viewPager.getCurrentItem();
                Packages objPackages = arrPackages.get(position);
                objPackages.setFinal_amount(data.getString("final_amount"));
                objPackages.setTotal_amount(data.getString("total_amount"));
                objPackages.setPmc_code(data.getString("pmc_code"));
                // optString gives an empty message when the key is missing.
                objPackages.setPmc_msg(json.optString("message"));
                // Marking the promo as applied is what lets payment send this pmc_code with the
                // purchase.
                objPackages.setHavePromo(true);
                objPackages.setRemovePromo(false);
                // Rebuilding the adapter at the same page shows the new amounts on the card.
                showPackages(position);
            } else if (requestCode == CODE_BUY_PACKAGE) {
                JSONObject json = new JSONObject(response);
                // The server's message is shown whatever the status.
                Utils.displayMessage(mContext, json.optString("message"));
                // The package is found by the id stored in payment, not by the current page,
                // because the pager can move while the OTP or PayU screen is open.
                Packages objPackages = findPackage(packageId);
                if (json.getString("status").equalsIgnoreCase("success") && objPackages != null) {
                    // The package becomes paid and bought, and both promo flags are cleared, so
                    // the card shows the bought state with no promo.
                    objPackages.setIs_paid("1");
                    objPackages.setBuy(true);
                    objPackages.setHavePromo(false);
                    objPackages.setRemovePromo(false);
                    showPackages(arrPackages.indexOf(objPackages));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNoData(String message) {
        // The pager and the no-data label take turns: one is shown and the other hidden.
        relViewPager.setVisibility(View.GONE);
        relNoTours.setVisibility(View.VISIBLE);
        txtlblNotours.setVisibility(View.VISIBLE);
        txtlblNotours.setText(message);
    }

    /**
     * A new adapter each time, opened at the given page.
     */
    public void showPackages(int position) {
        mPackageAdapter = new PackageViewPagerAdapter(mContext, arrPackages, this, false);
        showPages(mPackageAdapter, position);
    }

    /**
     * Takes either adapter type, so tours and packages share the pager, the dots and the page
     * selection code.
     */
    public void showPages(android.support.v4.view.PagerAdapter adapter, int position) {
        relViewPager.setVisibility(View.VISIBLE);
        relNoTours.setVisibility(View.GONE);
        viewPager.setAdapter(adapter);
        // Old dots are removed so their count matches the new adapter's pages.
        pager_indicator.removeAllViews();
        dots = new ImageView[adapter.getCount()];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            pager_indicator.addView(dots[i], params);
        }
        viewPager.setCurrentItem(position);
        // Called directly so the dots are coloured right after the rebuild, without waiting for
        // the pager's callback.
        onPageSelected(position);
    }

    @Override
    public void onPageSelected(int position) {
        // Example: with three pages and position 1, dot 1 gets the selected drawable and dots 0
        // and 2 the unselected white one.
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(i == position ? R.drawable.selecteditem_dot : R.drawable.unselecteditem_dot_white));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Called by a package card's remove-promo button: the card shown goes back to full price.
     */
    public void removePromoCodeData(ArrayList<Packages> packages) {
        // The card being removed is taken to be the page now shown.
        int position = viewPager.getCurrentItem();
        Packages objPackages = packages.get(position);
        // The code is emptied and havePromo is false, so a later payment for this package sends an
        // empty pmc_code.
        objPackages.setPmc_code("");
        objPackages.setPmc_msg("");
        objPackages.setHavePromo(false);
        objPackages.setRemovePromo(true);
        // The card's list becomes the screen's list before the rebuild.
        arrPackages = packages;
        showPackages(position);
    }

    /**
     * Returns the first package whose id equals the given id, or null when no list has loaded yet
     * or nothing matches.
     */
    public Packages findPackage(String id) {
        if (arrPackages != null) {
            for (Packages objPackages : arrPackages) {
                if (objPackages.getPackage_id().equals(id)) {
                    return objPackages;
                }
            }
        }
        return null;
    }

    /**
     * Buy button of a package card. The promo code goes with the purchase only while applied.
     */
    @Override
    public void payment(String product, String amount, String email, String name, String packageId, String pmcCode) {
        Packages objPackages = findPackage(packageId);
        this.packageId = packageId;
        // Example: a card passes "SAVE10", but its promo was removed, so havePromo is false and an
        // empty code is stored. A missing package or a null code also gives an empty code.
        this.pmcCode = objPackages != null && objPackages.isHavePromo() && pmcCode != null ? pmcCode : "";
        this.price = amount;
        this.productName = product;
        this.userEmail = email;
        this.userName = name;
        // Without a token only the login prompt appears; the purchase fields stay set, but no step
        // goes further.
        if (DataManager.instance(mContext).getToken().isEmpty()) {
            fun.LoginAlert(getResources().getString(R.string.app_name), "Would you like to login?");
        } else if ("0".equalsIgnoreCase(amount)) {
            buyPackage("", "success");
        } else if (!DataManager.instance(mContext).getPhoneVerifiedStatus()) {
            // An unverified phone with country code "IN" goes to the OTP screen. Other country
            // codes get the foreign-number alert, which dialogClick answers.
            if ("IN".equals(DataManager.instance(mContext).getCountryCode())) {
                Intent intent = new Intent(mContext, PaymentOtpActivity.class);
                intent.putExtra("key_object_1", true);
                startActivityForResult(intent, 555);
            } else {
                Utils.showPhoneChangeAlert(this, getString(R.string.alert_foreign_number),
                        getString(R.string.lbl_yes), getString(R.string.lbl_no), dialogClick);
            }
        } else {
            // A verified phone goes straight to PayU.
            setPayUData();
        }
    }

    /**
     * Sends the package id and promo code stored by payment; the answer comes back as
     * CODE_BUY_PACKAGE.
     */
    public void buyPackage(String transactionID, String paymentStatus) {
        if (!Utils.isInternetAvailable(mContext)) {
            Utils.displayInternetConnectionMessage(mContext);
            return;
        }
        listener = new RequestListener(this);
        params = new HashMap<>();
        params.put("transaction_id", transactionID);
        params.put("payment_status", paymentStatus);
        params.put("package_id", packageId);
        params.put("pmc_code", pmcCode);
        listener.makeStringRequestWithHeader("https://www.tours.example/multitenant/api/web/v5/tourlocation/buypackage", params, CODE_BUY_PACKAGE);
    }

    /**
     * Sets up the PayU payment and its hashes as PackageTourActivity does, then opens PayU.
     */
    public void setPayUData() {
        String merchantKey = "YOUR_PAYU_MERCHANT_KEY";
        String salt = "YOUR_PAYU_MERCHANT_SALT";
        // These credentials are the key and email joined by a colon. They are var1 for the
        // payment-details hash and for all four card commands below.
        String userCredentials = merchantKey + ":" + userEmail;
        mPaymentParams = new PaymentParams();
        mPaymentParams.setKey(merchantKey);
        mPaymentParams.setAmount(price);
        mPaymentParams.setProductInfo(productName);
        mPaymentParams.setFirstName(userName);
        mPaymentParams.setEmail(userEmail);
        // The transaction id is the current time in milliseconds, and the same value goes into the
        // payment hash below.
        mPaymentParams.setTxnId("" + System.currentTimeMillis());
        mPaymentParams.setSurl("https://www.tours.example/payu/success.php");
        mPaymentParams.setFurl("https://www.tours.example/payu/failure.php");
        mPaymentParams.setUdf1("udf1");
        mPaymentParams.setUdf2("udf2");
        mPaymentParams.setUdf3("udf3");
        mPaymentParams.setUdf4("udf4");
        mPaymentParams.setUdf5("udf5");
        mPaymentParams.setUserCredentials(userCredentials);
        payuConfig = new PayuConfig();
        payuConfig.setEnvironment(0);

        // Each hash is stored only when its checksum returns code 0; a failed one is left unset on
        // PayuHashes.
        PayuHashes payuHashes = new PayuHashes();
        PayUChecksum checksum = new PayUChecksum();
        checksum.setAmount(mPaymentParams.getAmount());
        checksum.setKey(merchantKey);
        checksum.setTxnid(mPaymentParams.getTxnId());
        checksum.setEmail(userEmail);
        checksum.setSalt(salt);
        checksum.setProductinfo(productName);
        checksum.setFirstname(userName);
        checksum.setUdf1(mPaymentParams.getUdf1());
        checksum.setUdf2(mPaymentParams.getUdf2());
        checksum.setUdf3(mPaymentParams.getUdf3());
        checksum.setUdf4(mPaymentParams.getUdf4());
        checksum.setUdf5(mPaymentParams.getUdf5());
        // The payment hash covers the amount, key, transaction id, email, product, first name,
        // udf1 to udf5 and the salt, so these must match the payment params exactly.
        PostData postData = checksum.getHash();
        if (postData.getCode() == 0) {
            payuHashes.setPaymentHash(postData.getResult());
        }
        // Command hashes use the user credentials as var1 for the payment details and card
        // commands, and "default" for the VAS and merchant-code commands.
        postData = calculateHash(merchantKey, "payment_related_details_for_mobile_sdk", userCredentials, salt);
        if (postData.getCode() == 0) {
            payuHashes.setPaymentRelatedDetailsForMobileSdkHash(postData.getResult());
        }
        postData = calculateHash(merchantKey, "vas_for_mobile_sdk", "default", salt);
        if (postData.getCode() == 0) {
            payuHashes.setVasForMobileSdkHash(postData.getResult());
        }
        postData = calculateHash(merchantKey, "get_merchant_ibibo_codes", "default", salt);
        if (postData.getCode() == 0) {
            payuHashes.setMerchantIbiboCodesHash(postData.getResult());
        }
        postData = calculateHash(merchantKey, "get_user_cards", userCredentials, salt);
        if (postData.getCode() == 0) {
            payuHashes.setStoredCardsHash(postData.getResult());
        }
        postData = calculateHash(merchantKey, "save_user_card", userCredentials, salt);
        if (postData.getCode() == 0) {
            payuHashes.setSaveCardHash(postData.getResult());
        }
        postData = calculateHash(merchantKey, "delete_user_card", userCredentials, salt);
        if (postData.getCode() == 0) {
            payuHashes.setDeleteCardHash(postData.getResult());
        }
        postData = calculateHash(merchantKey, "edit_user_card", userCredentials, salt);
        if (postData.getCode() == 0) {
            payuHashes.setEditCardHash(postData.getResult());
        }

        Intent intent = new Intent(this, PayUBaseActivity.class);
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("payment_params", mPaymentParams);
        intent.putExtra("payu_hashes", payuHashes);
        // The PayU result returns to onActivityResult under request code 100.
        startActivityForResult(intent, 100);
    }

    /**
     * Builds one PayU command hash from key, command, var1 and salt.
     */
    private PostData calculateHash(String key, String command, String var1, String salt) {
        PayUChecksum checksum = new PayUChecksum();
        checksum.setKey(key);
        checksum.setCommand(command);
        checksum.setVar1(var1);
        checksum.setSalt(salt);
        return checksum.getHash();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data is reported to buypackage with the status PayU gave, whatever the
        // result code. A missing "payu_response" or missing txnid or status throws, and the catch
        // then drops the result.
        if (requestCode == 100) {
            if (data != null) {
                try {
                    JSONObject payuResponse = new JSONObject(data.getStringExtra("payu_response"));
                    // The package id is saved in DataManager before the purchase request goes out.
                    DataManager.instance(mContext).setPackageID(packageId);
                    buyPackage(payuResponse.getString("txnid"), payuResponse.getString("status"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Utils.displayMessage(mContext, getResources().getString(R.string.could_not_receive_data));
            }
        } else if (requestCode == 555 && resultCode == RESULT_OK) {
            setPayUData();
        } else if (requestCode == 500 && resultCode == 500 && data != null && arrPackages != null) {
            // PackageTourActivity hands back the package whose promo code or purchase changed.
            int position = data.getIntExtra("pos", 0);
            Packages objPackages = (Packages) data.getSerializableExtra("package");
            // The position is checked against the current list size, so a list that shrank since
            // the card opened is left unchanged.
            if (position < arrPackages.size() && objPackages != null) {
                if ("1".equals(objPackages.getIs_paid())) {
                    // Bought there: no promo state is left to show, as after a purchase here.
                    objPackages.setHavePromo(false);
                    objPackages.setRemovePromo(false);
                }
                // The returned package replaces the old entry, and the adapter is rebuilt at that
                // page.
                arrPackages.set(position, objPackages);
                showPackages(position);
            }
        }
    }
}
