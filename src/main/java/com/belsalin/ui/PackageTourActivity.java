/*
 * Shows the tours of one package passed in through the intent, and lets a logged-in user apply or
 * remove a promo code and buy that package. Each network call goes through a RequestListener
 * tagged with a request code, and the replies come back to onTaskComplete, which dispatches on 101
 * (tour list), 102 (promo check), 104 (purchase) and 105 (login check). Buy Now and the promo
 * button both run the login check first, with isFor recording which action resumes once it
 * succeeds. A paid purchase may go through phone verification, then PayU hash generation and the
 * PayU screen, whose result in onActivityResult triggers the purchase call. The shared Packages
 * object carries promo and purchase state and is handed back to the caller on back when that state
 * changed.
 */
package com.belsalin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belsalin.Adapter.PackageTourViewAdapter;
import com.belsalin.R;
import com.belsalin.api.APITaskListener;
import com.belsalin.api.RequestListener;
import com.belsalin.databinding.PackageAlltoursBinding;
import com.belsalin.interfaces.DialogClick;
import com.belsalin.model.Packages;
import com.belsalin.model.TourDetailResponse;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.Utils;
import com.payu.india.CallBackHandler.OnetapCallback;
import com.payu.india.Extras.PayUChecksum;
import com.payu.india.Interfaces.OneClickPaymentListener;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.india.Model.PostData;
import com.payu.india.Payu.Payu;
import com.payu.payuui.Activity.PayUBaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * show packages tours
 */
public class PackageTourActivity extends BaseActivity implements APITaskListener, OneClickPaymentListener {
    public static String TAG = "PackageTourActivity";
    PackageAlltoursBinding binding;
    LinearLayoutManager lLayout;
    RecyclerView recyclePOIList;
    PackageTourViewAdapter rcAdapter;
    RequestListener listener;
    /**
     * Sent only by the tour list request; the promo and purchase calls take their id from
     * objPackage instead.
     */
    String PACKAGE_ID = "";
    TextView txtlblPackagesRupees, txtlblPromoName, txtlblPromoMsg, txtlblPricesymbol, txtlblPackageOldPrice;
    ImageView imgPromoCode, btn_RemovePromoCode, imgBuynow;
    LinearLayout linear1;
    /**
     * Price is the amount charged: verifyCheckLogin sets it from the final or base price, and
     * updatePromoCodeData sets it to final_amount. oldprice keeps the total_amount of the last
     * successful promo check and is restored when that code is removed. promocode is what
     * buyPackage sends as pmc_code.
     */
    String Price = "", promocode = "", oldprice = "", pmc_code = "", pmc_msg;
    Packages objPackage;
    /**
     * True only when the package arrived with a promo already applied; the remove handler uses it
     * to choose which price text to restore.
     */
    boolean isPromoCodeAppliedBefore = false;
    //PromoCode Dialog
    AlertDialog alertDialog;
    EditText edtPromoCode;
    /**
     * txtlblValidation belongs to the promo dialog and shows the server's message when a promo
     * check fails.
     */
    TextView txtEnterPromoCode, txtApplyPromoCode, txtApplyCode, txtlblValidation;
    Context mContext;
    Function fun;
    HashMap<String, String> params;
    ArrayList<Packages> packagesList;
    RelativeLayout relative_map, relativeBottom;
    /**
     * position and flag come from the intent and go back unchanged in the result built by
     * onBackPressed.
     */
    int position;
    LinearLayout LinearButton;
    boolean flag;
    Spinner environmentSpinner;
    //PayuKeys
    private String merchantKey, userCredentials;
    private PayuConfig payuConfig;
    private PaymentParams mPaymentParams;
    private PayUChecksum checksum;
    /**
     * Either "promo" or "package", set by the click handlers before checkLogin; verifyCheckLogin
     * reads it to decide what to do after a successful login check.
     */
    String isFor;
    /**
     * Instance call back listener
     **/
    DialogClick dialogClick = new DialogClick() {
        @Override
        public void positiveClick() {
            Intent intent = new Intent(PackageTourActivity.this, PaymentOtpActivity.class);
            intent.putExtra("key_object_1", false);
            startActivityForResult(intent, 555);
            Log.e(TAG, "Positive Click");
        }

        @Override
        public void negativeClick() {
            setPayUData(objPackage.getPackage_name(), Price,
                    DataManager.instance(mContext).getUserEmail(),
                    DataManager.instance(mContext).getName());
            Log.e(TAG, "Negative Click");
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);        //Set theme color of activity
        // The binding has to exist before init runs, because init wires its Buy Now button.
        binding = DataBindingUtil.setContentView(this, R.layout.package_alltours);
        if (getSupportActionBar() != null) //In case ActionBar is hidden explicitly in theme
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
    }

    /**
     * Reads the intent extras, sets the price and promo views, starts the tour request and wires
     * the click listeners. The "package" extra has to be present, because nearly every step
     * dereferences objPackage.
     */
    public void init() {
        mContext = this;
        Utils.setPrimaryColor(this);                //Set theme color of statusBar
        recyclePOIList = findViewById(R.id.recycler_view);
        imgPromoCode = findViewById(R.id.btn_HavePromoCode);
        btn_RemovePromoCode = findViewById(R.id.btn_RemovePromoCode);
        imgBuynow = findViewById(R.id.btn_BuyNow);
        //Packages
        txtlblPackagesRupees = findViewById(R.id.txtlblPackagePrice);
        txtlblPricesymbol = findViewById(R.id.txtlblPackagesRupees);
        linear1 = findViewById(R.id.linear1);
        txtlblPromoName = findViewById(R.id.txtlblPromoSuccess);
        txtlblPromoMsg = findViewById(R.id.txtlblPromoSuccess1);
        txtlblPackageOldPrice = findViewById(R.id.txtlblPackageOldPrice);
        relativeBottom = findViewById(R.id.relativeBottom);
        LinearButton = findViewById(R.id.LinearButton);      //Linear layout for packages button
        lLayout = new LinearLayoutManager(mContext);
        recyclePOIList.setLayoutManager(lLayout);
        objPackage = (Packages) getIntent().getSerializableExtra("package");
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Packages>>() {
        }.getType();
        // The package list arrives as a JSON string and is only passed back in the result and on
        // to updatePromoCodeData.
        packagesList = gson.fromJson(getIntent().getStringExtra("packageList"), type);
        PACKAGE_ID = getIntent().getStringExtra("package_id");
        flag = getIntent().getBooleanExtra("FLAG", false);
        position = getIntent().getIntExtra("pos", 0);
        String package_name = getIntent().getStringExtra("package_name");

        // The bottom bar is hidden when flag is set or the package is paid, and shown otherwise.
        // Example: flag false and is_paid "0" gives visible; flag true and is_paid "0" gives
        // hidden, because the else-if is skipped.
        if (flag) {   //Hide bottom view when the flag is set
            relativeBottom.setVisibility(View.GONE);
        }
        // Putting the literal first keeps a null is_paid from throwing.
        if ("1".equalsIgnoreCase(objPackage.getIs_paid())) { //Package already bought, so hide the bottom view
            relativeBottom.setVisibility(View.GONE);
        } else if (!flag) {
            relativeBottom.setVisibility(View.VISIBLE);
        }
        setTitle(package_name);
        // Offline, the user only gets the connection message and the list stays empty until the
        // screen is reopened.
        if (Utils.isInternetAvailable(mContext)) getPackageTour();//API CALL
        else Utils.displayInternetConnectionMessage(mContext);

        //Click listener promo code Apply button
        imgPromoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFor = "promo";
                if (Utils.isInternetAvailable(mContext)) checkLogin();
                else Utils.displayInternetConnectionMessage(mContext);
            }
        });

        // Registers this activity with the PayU SDK before any payment can start.
        OnetapCallback.setOneTapCallback(this);
        Payu.setInstance(this);
        pmc_code = objPackage.getPmc_code();
        // Normalised to an empty string so that the length check further down cannot throw.
        if (pmc_code == null) pmc_code = "";
        // A package that arrives with a promo shows the remove button instead of apply. The final
        // amount goes in the old-price view and the total in parentheses in the price view, the
        // same layout updatePromoCodeData uses.
        if (objPackage.isHavePromo()) {
            isPromoCodeAppliedBefore = true;
            btn_RemovePromoCode.setVisibility(View.VISIBLE);
            imgPromoCode.setVisibility(View.GONE);
            linear1.setVisibility(View.VISIBLE);
            txtlblPromoMsg.setVisibility(View.VISIBLE);
            txtlblPromoName.setVisibility(View.VISIBLE);
            txtlblPackageOldPrice.setVisibility(View.VISIBLE);
            txtlblPackagesRupees.setVisibility(View.VISIBLE);
            txtlblPackageOldPrice.setText(objPackage.getFinal_amount());
            txtlblPackagesRupees.setText(" (" + objPackage.getTotal_amount() + ") ");
            txtlblPromoName.setText("\"" + objPackage.getPmc_code() + "\"");
            txtlblPromoMsg.setText(objPackage.getPmc_msg());
        } else {
            isPromoCodeAppliedBefore = false;
            imgPromoCode.setVisibility(View.VISIBLE);
            btn_RemovePromoCode.setVisibility(View.GONE);
        }
        // With a null is_paid the price text is left as the promo branch above set it.
        if (objPackage.getIs_paid() != null) {
            if (objPackage.getIs_paid().equalsIgnoreCase("1")) {
                binding.bBuyNow.setVisibility(View.GONE);
                imgPromoCode.setVisibility(View.GONE);
                txtlblPricesymbol.setVisibility(View.GONE);
                txtlblPackageOldPrice.setVisibility(View.GONE);
                txtlblPackagesRupees.setText("You have already bought this package");
                linear1.setVisibility(View.GONE);
                btn_RemovePromoCode.setVisibility(View.GONE);
            } else {
                // No code shows the plain price. A code with the remove button visible shows the
                // base price in parentheses, replacing the total set above. A code whose promo
                // flag is off shows the plain price.
                if (pmc_code.length() == 0) {
                    txtlblPackagesRupees.setText(objPackage.getPackage_price());
                } else {
                    if (btn_RemovePromoCode.getVisibility() == View.VISIBLE) {
                        txtlblPackagesRupees.setText(" (" + objPackage.getPackage_price() + ") ");
                    } else {
                        txtlblPackagesRupees.setText(objPackage.getPackage_price());
                    }
                }
            }
        }
        //Remove Promo code click listener
        btn_RemovePromoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                objPackage.setPmc_code("");
                promocode = "";
                objPackage.setPmc_msg("");
                objPackage.setRemovePromo(true);
                objPackage.setHavePromo(false);
                txtlblPromoMsg.setVisibility(View.GONE);
                txtlblPromoName.setVisibility(View.GONE);
                imgPromoCode.setVisibility(View.VISIBLE);
                btn_RemovePromoCode.setVisibility(View.GONE);
                // A promo that came with the package restores the base price; one applied on this
                // screen restores oldprice, the total_amount from that check.
                if (isPromoCodeAppliedBefore) {
                    txtlblPackagesRupees.setText(objPackage.getPackage_price());
                } else txtlblPackagesRupees.setText(oldprice);
                txtlblPackageOldPrice.setVisibility(View.GONE);
            }
        });
        //Click Listener on Buy Now Button
        binding.bBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFor = "package";
                if (Utils.isInternetAvailable(mContext)) checkLogin();
                else Utils.displayInternetConnectionMessage(mContext);
            }
        });
        // Seeds promocode from an incoming promo so that buyPackage sends it even when no check
        // was made on this screen.
        if (objPackage.isHavePromo()) {
            promocode = objPackage.getPmc_code();
        }
    }

    /**
     * For GET Request
     */
    public void getPackageTour() {
        try {
            listener = new RequestListener(PackageTourActivity.this);
            params = new HashMap<>();
            params.put("package_id", PACKAGE_ID);
            listener.makeStringRequestWithHeader("https://www.tours.example/multitenant/api/web/v5/package/tours", params, 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Call back when request has completed
     *
     * @param data        Response of web Request
     * @param requestCode Request code to identify API
     */
    @Override
    public void onTaskComplete(String data, int requestCode) {
        if (requestCode == 101) {
            Log.d(TAG, "onTaskComplete: " + data);
            try {
                // A missing status field throws inside the try, so nothing is shown and no adapter
                // is set.
                TourDetailResponse tourDetailResponse = new Gson().fromJson(data, TourDetailResponse.class);
                if (tourDetailResponse.getStatus().equalsIgnoreCase("success")) {
                    // The adapter also gets objPackage, so the rows can reflect the package's paid
                    // and promo state.
                    rcAdapter = new PackageTourViewAdapter(mContext, tourDetailResponse.getData(), objPackage);
                    recyclePOIList.setAdapter(rcAdapter);
                } else {
                    Utils.displayMessage(mContext, tourDetailResponse.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //response on checkPromoCode
        if (requestCode == 102) {
            try {
                JSONObject jsonObject1 = new JSONObject(data);
                // On success the amounts and code come from the nested data object while the
                // message comes from the top level; on failure the dialog stays open and shows the
                // server message.
                if (jsonObject1.getString("status").toString().equalsIgnoreCase("success")) {
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                    String final_amount  = jsonObject2.getString("final_amount");
                    Log.d(TAG, "final_amount: @@@" + final_amount);
                    String total_amount  = jsonObject2.getString("total_amount");
                    Log.d(TAG, "total_amount: @@@" + total_amount);
                    pmc_code  = jsonObject2.getString("pmc_code");
                    pmc_msg  = jsonObject1.getString("message");
                    // The dialog is dismissed before the views are updated; an exception thrown at
                    // any earlier step leaves it open.
                    alertDialog.dismiss();
                    updatePromoCodeData(total_amount, final_amount, pmc_code, pmc_msg, packagesList);
                } else {
                    txtlblValidation.setVisibility(View.VISIBLE);
                    txtlblValidation.setText(jsonObject1.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //Buy Package Response
        if (requestCode == 104) {
            try {
                JSONObject jsonObject1 = new JSONObject(data);
                if (jsonObject1.getString("status").equalsIgnoreCase("success")) {
                    Utils.displayMessage(mContext, jsonObject1.getString("message"));
                    linear1.setVisibility(View.GONE);
                    txtlblPackageOldPrice.setVisibility(View.GONE);
                    LinearButton.setVisibility(View.GONE);
                    txtlblPricesymbol.setVisibility(View.GONE);
                    txtlblPackagesRupees.setText(jsonObject1.getString("message"));
                    objPackage.setIs_paid("1");
                    objPackage.setBuy(true);
                    objPackage.setHavePromo(false);
                    objPackage.setRemovePromo(false);
                } else {
                    Utils.displayMessage(mContext, jsonObject1.getString("message")); // error if package not bought
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //  Check Login service response
        if (requestCode == 105) {
            verifyCheckLogin(data);
        }
    }

    @Override
    public void onBackPressed() {
        if (objPackage.isHavePromo() || objPackage.isRemovePromo() || objPackage.isBuy()) {
            Intent intent = new Intent();
            intent.putExtra("packageList", new Gson().toJson(packagesList));
            intent.putExtra("package", objPackage);
            intent.putExtra("package_id", objPackage.getPackage_id());
            intent.putExtra("FLAG", flag);
            intent.putExtra("pos", position);
            setResult(500, intent);
            finish();
        } else {
            objPackage.setHavePromo(false);
            objPackage.setRemovePromo(false);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Check promo code services call
    public void checkPromoCode(String promo, String package_Id) {
        try {
            listener = new RequestListener(PackageTourActivity.this);
            params = new HashMap<>();
            params.put("package_id", package_Id);
            params.put("pmc_code", promo);
            params.put("pmcgn_platform", "Android");
            listener.makeStringRequestWithHeader("https://www.tours.example/multitenant/api/web/v5/promo/check", params, 102);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Open promo code Dialog
    public void showpromoCode(final String packageID) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogView = inflater.inflate(R.layout.promocode_dialog, null);
        edtPromoCode = dialogView.findViewById(R.id.edtPromoCode);
        txtApplyPromoCode = dialogView.findViewById(R.id.txtlblApplyPromoCode);
        txtEnterPromoCode = dialogView.findViewById(R.id.txtlblEnterPromoCode);
        txtApplyCode = dialogView.findViewById(R.id.txtlblApply);
        txtlblValidation = dialogView.findViewById(R.id.txtlblValidation);
        //Apply Font style and size
        txtApplyPromoCode.setTypeface(SplashActivity.Lato_Bold);
        txtApplyCode.setTypeface(SplashActivity.Lato_Bold);
        txtEnterPromoCode.setTypeface(SplashActivity.Lato_Regular);
        txtlblValidation.setTypeface(SplashActivity.Lato_Regular);
        edtPromoCode.setTypeface(SplashActivity.Lato_Regular);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        txtApplyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isInternetAvailable(mContext)) {
                    // Only emptiness is checked, so text made of spaces is still sent to the
                    // server.
                    if (edtPromoCode.getText().toString().length() > 0) {
                        checkPromoCode(edtPromoCode.getText().toString(), packageID);
                    } else {
                        Utils.displayMessage(mContext, "Please enter promocode");
                    }
                }
            }
        });
        alertDialog.show();
        Utils.setDialogThemeColor(alertDialog);    //Set theme color of Dialog
    }

    //set data when promocode applied successfully
    public void updatePromoCodeData(String total_amount, String final_amount, String pmc_code, String message, ArrayList<Packages> packagesList) {
        promocode = pmc_code;
        Price = final_amount;
        oldprice = total_amount;
        linear1.setVisibility(View.VISIBLE);
        txtlblPackageOldPrice.setVisibility(View.VISIBLE);
        imgPromoCode.setVisibility(View.GONE);
        txtlblPromoMsg.setVisibility(View.VISIBLE);
        txtlblPromoName.setVisibility(View.VISIBLE);
        txtlblPackagesRupees.setVisibility(View.VISIBLE);
        btn_RemovePromoCode.setVisibility(View.VISIBLE);
        objPackage.setFinal_amount(final_amount);
        objPackage.setPmc_code(pmc_code);
        objPackage.setPmc_msg(message);
        objPackage.setTotal_amount(total_amount);
        txtlblPromoMsg.setText(objPackage.getPmc_msg());
        txtlblPackageOldPrice.setText(objPackage.getFinal_amount());
        txtlblPackagesRupees.setText("(" + objPackage.getTotal_amount() + ")");
        txtlblPromoName.setText("\"" + objPackage.getPmc_code() + "\"");
        // The parameter shadows the field, so the field has to be set through this.
        this.pmc_code = objPackage.getPmc_code();
        pmc_msg = objPackage.getPmc_msg();
        objPackage.setHavePromo(true);
        objPackage.setRemovePromo(false);
    }

    /*
    * This method sets up all the parameters which are need to pass to payumnoeny SDK
    */
    public void setPayUData(String productName, String price, String userEmail, String name) {
        merchantKey = "YOUR_PAYU_MERCHANT_KEY";
        userCredentials = merchantKey + ":" + userEmail;
        // Below are mandatory params for hash generation
        mPaymentParams = new PaymentParams();
        mPaymentParams.setKey(merchantKey);
        mPaymentParams.setAmount(price);
        mPaymentParams.setProductInfo(productName);
        mPaymentParams.setFirstName(name);
        mPaymentParams.setEmail(userEmail);
        // The transaction id is the current epoch milliseconds as a decimal string, so two calls
        // in the same millisecond would share it.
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
        payuConfig.setEnvironment(0);        // Environment type
        generateHashFromSDK(mPaymentParams, "YOUR_PAYU_MERCHANT_SALT");
    }

    /**
     * This method generates hash from sdk
     *
     * @param paymentParam payment params chosen by user
     * @param salt         salt used to generate hash
     */
    public void generateHashFromSDK(PaymentParams paymentParam, String salt) {
        PayuHashes payuHashes = new PayuHashes();
        PostData postData;
        // payment Hashes
        checksum = null;
        checksum = new PayUChecksum();
        checksum.setAmount(paymentParam.getAmount());
        checksum.setKey(paymentParam.getKey());
        checksum.setTxnid(paymentParam.getTxnId());
        checksum.setEmail(paymentParam.getEmail());
        checksum.setSalt(salt);
        checksum.setProductinfo(paymentParam.getProductInfo());
        checksum.setFirstname(paymentParam.getFirstName());
        checksum.setUdf1(paymentParam.getUdf1());
        checksum.setUdf2(paymentParam.getUdf2());
        checksum.setUdf3(paymentParam.getUdf3());
        checksum.setUdf4(paymentParam.getUdf4());
        checksum.setUdf5(paymentParam.getUdf5());
        postData = checksum.getHash();
        if (postData.getCode() == 0) {
            payuHashes.setPaymentHash(postData.getResult());
        }
        // checksum for payment related details
        // var1 should be either user credentials or default
        String var1 = paymentParam.getUserCredentials() == null ? "default" : paymentParam.getUserCredentials();
        String key = paymentParam.getKey();
        postData = calculateHash(key, "payment_related_details_for_mobile_sdk", var1, salt);
        if (postData != null && postData.getCode() == 0) {
            payuHashes.setPaymentRelatedDetailsForMobileSdkHash(postData.getResult());
        }

        // checksum for vas
        postData = calculateHash(key, "vas_for_mobile_sdk", "default", salt);
        if (postData != null && postData.getCode() == 0) {
            payuHashes.setVasForMobileSdkHash(postData.getResult());
        }

        // getIbibo code
        postData = calculateHash(key, "get_merchant_ibibo_codes", "default", salt);
        if (postData != null && postData.getCode() == 0) {
            payuHashes.setMerchantIbiboCodesHash(postData.getResult());
        }
        // Card hashes are tied to a user, so they are built only when real credentials stand in
        // var1.
        if (!var1.contentEquals("default")) {
            // get user card
            postData = calculateHash(key, "get_user_cards", var1, salt); // Assign post data first then check for success
            if (postData != null && postData.getCode() == 0) {
                payuHashes.setStoredCardsHash(postData.getResult());
            }
            // save user card
            postData = calculateHash(key, "save_user_card", var1, salt); // Assign post data first then check for success
            if (postData != null && postData.getCode() == 0) {
                payuHashes.setSaveCardHash(postData.getResult());
            }
            // delete user card
            postData = calculateHash(key, "delete_user_card", var1, salt); // Assign post data first then check for success
            if (postData != null && postData.getCode() == 0) {
                payuHashes.setDeleteCardHash(postData.getResult());
            }
            // edit user card
            postData = calculateHash(key, "edit_user_card", var1, salt); // Assign post data first then check for success
            if (postData != null && postData.getCode() == 0) {
                payuHashes.setEditCardHash(postData.getResult());
            }
        }

        if (paymentParam.getOfferKey() != null) {
            postData = calculateHash(key, "offer_key", paymentParam.getOfferKey(), salt); // Assign post data first then check for success
            if (postData.getCode() == 0) {
                payuHashes.setCheckOfferStatusHash(postData.getResult());
            }
        }

        if (paymentParam.getOfferKey() != null) {
            postData = calculateHash(key, "check_offer_status", paymentParam.getOfferKey(), salt); // Assign post data first then check for success
            if (postData != null && postData.getCode() == 0) {
                payuHashes.setCheckOfferStatusHash(postData.getResult());
            }
        }
        // we have generated all the hashes now launch the SDK
        launchSdkUI(payuHashes);
    }

    /**
     * @param key     merchant key
     * @param command Command
     * @param var1    var1
     * @param salt    salt
     * @return postdata
     */
    private PostData calculateHash(String key, String command, String var1, String salt) {
        checksum = null;
        checksum = new PayUChecksum();
        checksum.setKey(key);
        checksum.setCommand(command);
        checksum.setVar1(var1);
        checksum.setSalt(salt);
        return checksum.getHash(); // Return checksum
    }

    /**
     * This method Launches Payumoney SDK's UI
     *
     * @param payuHashes it contains hashes
     */
    public void launchSdkUI(PayuHashes payuHashes) {
        Intent intent = new Intent(this, PayUBaseActivity.class);
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("payment_params", mPaymentParams);
        intent.putExtra("payu_hashes", payuHashes);
        this.startActivityForResult(intent, 100);     // Returns resonse when user finelizes payment
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: called100");
        if (requestCode == 100) {
            if (data != null) {  //The data received from payument sdk when payment is complete
                Log.d(TAG, "onActivityResult: payu called");
                try {
                    JSONObject jsonObject = new JSONObject(data.getStringExtra("payu_response"));
                    String transactionID = jsonObject.getString("txnid");
                    String paymentStatus = jsonObject.getString("status");
                    // Stores the package id in DataManager before the purchase call goes out.
                    DataManager.instance(mContext).setPackageID(objPackage.getPackage_id());
                    if (Utils.isInternetAvailable(mContext))
                        buyPackage(promocode, objPackage.getPackage_id(), transactionID, paymentStatus);
                    else Utils.displayInternetConnectionMessage(mContext);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }
            } else {
                Utils.displayMessage(mContext, getResources().getString(R.string.could_not_receive_data));
            }
        }
        // This check runs for every request code, so a non-OK return from the payment screen also
        // reaches the log line below.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 555) {
                setPayUData(objPackage.getPackage_name(), Price,
                        DataManager.instance(mContext).getUserEmail(),
                        DataManager.instance(mContext).getName());
            }
        } else {
            Log.e("MainActivity", "Failed to pick contact");
        }
    }

    /**
     * Left empty: one-click card hashes are neither fetched, saved nor deleted, and
     * getAllOneClickHash returns null.
     */
    @Override
    public void getOneClickHash(String cardNumber, String cardType, String referenceId) {
    }

    @Override
    public void deleteOneClickHash(String cardToken, String date) {
    }

    @Override
    public void saveOneClickHash(String cardToken, String cardName) {
    }

    @Override
    public HashMap<String, String> getAllOneClickHash(String dateUser) {
        return null;
    }

    /**
     * Buy packages services called
     */
    public void buyPackage(String promocode, String packageID, String transactionID, String paymentStatus) {
        try {
            listener = new RequestListener(mContext);
            params = new HashMap<String, String>();
            params.put("transaction_id", transactionID);
            params.put("payment_status", paymentStatus);
            params.put("package_id", packageID);
            params.put("pmc_code", promocode);
            listener.makeStringRequestWithHeader("https://www.tours.example/multitenant/api/web/v5/tourlocation/buypackage", params, 104);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Allow if user is login only
     */
    public void checkLogin() {
        try {
            listener = new RequestListener(mContext);
            params = new HashMap<>();
            listener.makeStringRequestWithHeader("https://www.tours.example/multitenant/api/web/v5/user/checklogin", params, 105);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * validate Login service response
     *
     * @param data login data service response
     */
    public void verifyCheckLogin(String data) {
        try {
            JSONObject jsonObjectLogin = new JSONObject(data);
            if (jsonObjectLogin.getString("status").equalsIgnoreCase("success")) {
                if (isFor.equalsIgnoreCase("promo")) {
                    showpromoCode(objPackage.getPackage_id());
                } else {
                    if (objPackage.isHavePromo()) {
                        Price = objPackage.getFinal_amount();
                    } else {
                        Price = objPackage.getPackage_price();
                    }
                    // This is an exact string match, so "0" is free while "0.00" still goes
                    // through payment.
                    if (Price.equalsIgnoreCase("0")) {
                        try {
                            if(Utils.isInternetAvailable(mContext))
                                buyPackage(promocode, objPackage.getPackage_id(), "", "success");
                            else  Utils.displayInternetConnectionMessage(mContext);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!DataManager.instance(mContext).getPhoneVerifiedStatus()) {         //If user verified then only allow to make payment
                            if (DataManager.instance(mContext).getCountryCode().equals("IN")) {     //User is Indian then fire otp request
                                Intent intent = new Intent(this, PaymentOtpActivity.class);
                                intent.putExtra("key_object_1", true);
                                startActivityForResult(intent, 555);
                            } else {        //Foreign number: show the phone change alert
                                Utils.showPhoneChangeAlert(this, getString(R.string.alert_foreign_number),
                                        getString(R.string.lbl_yes), getString(R.string.lbl_no), dialogClick);
                            }
                        } else {
                            setPayUData(objPackage.getPackage_name(), Price,
                                    DataManager.instance(mContext).getUserEmail(),
                                    DataManager.instance(mContext).getName());
                        }
                    }
                }
            } else {
                // Only auth_failed "1" sends the user to login. If that field is missing,
                // getString throws, the exception is caught, and nothing is shown.
                if (jsonObjectLogin.getString("auth_failed").equalsIgnoreCase("1")) {
                    Utils.displayMessage(mContext, jsonObjectLogin.getString("message"));
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
