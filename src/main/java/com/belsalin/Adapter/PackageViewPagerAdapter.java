/*
 * Shows one swipeable page per tour package and handles buying and promo codes from those pages.
 * instantiateItem inflates a page, fills in the name, walk count, sharing limit and image, then
 * picks one of three price layouts: already paid, plain price, or promo applied. A removed-promo
 * flag can override that layout afterwards. Tapping a page opens PackageTourActivity, Buy hands an
 * amount to the payment listener, the promo button opens a dialog that sends a promo check
 * request, and the remove button goes to the hosting activity. getItemPosition forces every page
 * to be rebuilt, so changing the data through updateListView redraws prices and promo state.
 */
package com.belsalin.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belsalin.R;
import com.belsalin.api.RequestListener;
import com.belsalin.customclasses.payulistner;
import com.belsalin.model.Packages;
import com.belsalin.ui.PackageTourActivity;
import com.belsalin.ui.SelectedTourViewPager;
import com.belsalin.ui.SplashActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements PagerAdapter class used by viewPager
 */
public class PackageViewPagerAdapter extends PagerAdapter {

    /**
     * This context is cast to Activity when a page is tapped and to SelectedTourViewPager when
     * promo removal is tapped, so those clicks throw ClassCastException unless the context is such
     * an activity.
     */
    private Context mContext;
    /**
     * The page and Buy click handlers read this list by position at click time, so after
     * updateListView they act on the new list.
     */
    ArrayList<Packages> arrPackages;
    private static PackageViewPagerAdapter core;

    private RequestListener listener;
    /**
     * Rebuilt on each checkPromoCode call.
     */
    HashMap<String, String> params;

    String url = "";
    payulistner paymentListener;
    View tempView;

    /**
     * When fromMyTours is true (the My Tours list), the bottom bar is hidden on every page and the
     * "already bought" text is not set.
     */
    boolean fromMyTours;

    /**
     * These fields are reassigned on every instantiateItem or showpromoCode call, so each one
     * holds the views of the most recently built page or dialog.
     */
    TextView txtApplyPromoCode, txtEnterPromoCode, txtApplyCode, txtlblValidation,txtlblPackageOldPrice ;
    EditText edtPromoCode;
    TextView txtlblPackagesRupees;
    AlertDialog alertDialog;



    public PackageViewPagerAdapter(Context context, ArrayList<Packages> arrPackages, payulistner paymentListener, boolean fromMyTours) {
        this.mContext = context;
        this.arrPackages = arrPackages;
        this.paymentListener = paymentListener;
        this.fromMyTours = fromMyTours;
    }

    /**
     * Replaces the list by reference, without copying it; every page is then built again from the
     * new list (see getItemPosition), so prices and promo state show the changed data.
     */
    public void updateListView(ArrayList<Packages> filterList) {
        this.arrPackages = filterList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrPackages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the inflated layout roots, so this cast throws unless that root is a
        // RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View viewLayout = inflater.inflate(R.layout.activity_packages_list, container, false);
        // Tags each page with its position, for example "pos2" for the third package.
        viewLayout.setTag("pos" + position);

        TextView txtWalkingTour, txtlblTourDistance, txtlblTourTime, txtlblTourLocations;
        final TextView txtlblTourName;
        ImageView imgTourType, imgTourMode;
        RelativeLayout relativeBottom;

        ImageView imgMainTour,btnHavePromoCode, btnRemovePromoCode;

        LinearLayout linear1;
        TextView txtlblPromoSuccess, txtlblPromoSuccess1;

        Button bBuy;



        imgMainTour = viewLayout.findViewById(R.id.imgMainTour);
        txtWalkingTour = viewLayout.findViewById(R.id.txtlblwalkingtour);
        txtlblTourName = viewLayout.findViewById(R.id.txtlbltourname);
        txtlblTourDistance = viewLayout.findViewById(R.id.txtlbltourdistance);
        txtlblTourTime = viewLayout.findViewById(R.id.txtlbltourtime);
        txtlblTourLocations = viewLayout.findViewById(R.id.txtlbltourlocations);

        imgTourType = viewLayout.findViewById(R.id.imgTourType);
        imgTourMode = viewLayout.findViewById(R.id.imgTourMode);

        TextView lblRupees = viewLayout.findViewById(R.id.txtlblPackagesRupees);
        txtlblPackagesRupees = viewLayout.findViewById(R.id.txtlblPackagePrice);

        txtlblPackageOldPrice = viewLayout.findViewById(R.id.txtlblPackageOldPrice);


        btnHavePromoCode = viewLayout.findViewById(R.id.btn_HavePromoCode);
        btnRemovePromoCode = viewLayout.findViewById(R.id.btn_RemovePromoCode);
        linear1 = viewLayout.findViewById(R.id.linear1);
        txtlblPromoSuccess = viewLayout.findViewById(R.id.txtlblPromoSuccess);
        txtlblPromoSuccess1 = viewLayout.findViewById(R.id.txtlblPromoSuccess1);

        relativeBottom = viewLayout.findViewById(R.id.relativeBottom);

        bBuy = viewLayout.findViewById(R.id.bBuyNow);


        txtlblTourName.setTypeface(SplashActivity.Lato_Bold);
        txtWalkingTour.setTypeface(SplashActivity.Lato_Bold);
        txtlblTourDistance.setTypeface(SplashActivity.Lato_Regular);
        txtlblTourTime.setTypeface(SplashActivity.Lato_Regular);
        txtlblTourLocations.setTypeface(SplashActivity.Lato_Regular);
        bBuy.setTypeface(SplashActivity.Lato_Regular);

        // This only hides the bar at first; the unpaid branch below sets it visible again.
        if(fromMyTours) {
            relativeBottom.setVisibility(View.GONE);
        }

        tempView = viewLayout;

        // The promo button handler keeps this reference. The page and Buy handlers fetch the
        // package again by position when they are clicked.
        final Packages objPackages = arrPackages.get(position);
        Log.d("TAG", "instantiateItem: "+ objPackages);
        // If any step throws, for example a null is_paid or a non-numeric total_tours, the error
        // is printed and the partly filled page is still added to the container.
        try {
            txtlblTourLocations.setText(objPackages.getPackage_sharing_limit() + " Sharing");

            // A non-numeric or null total_tours throws here. For example "3" gives "3 walks",
            // while "1" or "0" gives the singular "walk".
            int walks = Integer.parseInt(objPackages.getTotal_tours().toString());
            if (walks > 1)
                txtlblTourDistance.setText(walks + " walks");
            else
                txtlblTourDistance.setText(walks + " walk");

            txtlblTourName.setText(objPackages.getPackage_name());

            url = "";
            url = objPackages.getPackage_image();
            // Picasso loads the image asynchronously and shows the loading image both while
            // waiting and on error.
            Picasso.with(mContext).load(url)
                    .placeholder(R.mipmap.img_loading)
                    .error(R.mipmap.img_loading)
                    .into(imgMainTour);


            String pmc = objPackages.getPmc_code();

            // An is_paid of "1" (case ignored) hides all purchase and promo controls and the whole
            // bottom bar.
            if(objPackages.getIs_paid().equalsIgnoreCase("1")){
                btnHavePromoCode.setVisibility(View.GONE);
                bBuy.setVisibility(View.GONE);
                lblRupees.setVisibility(View.GONE);
                linear1.setVisibility(View.GONE);
                txtlblPackageOldPrice.setVisibility(View.GONE);
                bBuy.setVisibility(View.GONE);
                btnHavePromoCode.setVisibility(View.GONE);
                linear1.setVisibility(View.GONE);
                btnRemovePromoCode.setVisibility(View.GONE);
                relativeBottom.setVisibility(View.GONE);
                if(!fromMyTours) {
                    txtlblPackagesRupees.setText("You have already bought this package");
                }
            }
            else {
                // For unpaid packages the package price is shown first. A non-null pmc code then
                // replaces it with the promo layout.
                relativeBottom.setVisibility(View.VISIBLE);
                txtlblPackagesRupees.setVisibility(View.VISIBLE);
                txtlblPackagesRupees.setText(objPackages.getPackage_price());
                if (pmc == null) {
                    linear1.setVisibility(View.GONE);
                } else {
                    // a promo code is applied: show discounted and original amounts
                    linear1.setVisibility(View.VISIBLE);
                    txtlblPackageOldPrice.setVisibility(View.VISIBLE);

                    btnHavePromoCode.setVisibility(View.GONE);
                    txtlblPromoSuccess1.setVisibility(View.VISIBLE);
                    txtlblPromoSuccess.setVisibility(View.VISIBLE);
                    txtlblPackagesRupees.setVisibility(View.VISIBLE);
                    btnRemovePromoCode.setVisibility(View.VISIBLE);
                    txtlblPromoSuccess1.setText(objPackages.getPmc_msg());

                    // The old-price view gets final_amount, and the main price gets total_amount
                    // in brackets. For example, final "500" and total "400" show "500" and
                    // "(400)".
                    txtlblPackageOldPrice.setText(objPackages.getFinal_amount());
                    txtlblPackagesRupees.setText("("+objPackages.getTotal_amount()+")");
                    txtlblPromoSuccess.setText("\""+ objPackages.getPmc_code() +"\"");
                }

            }


            // This runs after the paid check, whatever is_paid is. When the removed-promo flag is
            // set it hides the promo layout, shows the promo button again, and shows total_amount
            // in white.
            if (objPackages.isRemovePromo()) {
                linear1.setVisibility(View.GONE);
                btnHavePromoCode.setVisibility(View.VISIBLE);
                btnRemovePromoCode.setVisibility(View.GONE);

                txtlblPackageOldPrice.setVisibility(View.GONE);

                txtlblPackagesRupees.setVisibility(View.VISIBLE);
                txtlblPackagesRupees.setText(objPackages.getTotal_amount());
                txtlblPackagesRupees.setTextColor(mContext.getResources().getColor(R.color.white));
            }


            viewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fetched again at click time so the activity gets the current list's entry at
                    // this position.
                    Packages objPackages = arrPackages.get(position);

                    Intent intent = new Intent(mContext, PackageTourActivity.class);
                    intent.putExtra("package_name", txtlblTourName.getText().toString());
                    intent.putExtra("package_id", objPackages.getPackage_id());
                    intent.putExtra("FLAG", fromMyTours);
                    intent.putExtra("package", objPackages);
                    intent.putExtra("pos", position);

                    Gson gson = new Gson();
                    // The whole current list is sent as JSON along with "pos", so the next screen
                    // gets every package and the tapped index. Request code 500 comes back to the
                    // host's onActivityResult.
                    String packageListjson = gson.toJson(arrPackages);

                    intent.putExtra("packageList", packageListjson);

                    ((Activity) mContext).startActivityForResult(intent, 500);
                }
            });

            bBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Packages objPackages = arrPackages.get(position);

                    String amt = "";
                    // With a promo the amount charged is final_amount, otherwise package_price.
                    // The pmc code is passed on as it is and may be null.
                    if (objPackages.isHavePromo())
                        amt = objPackages.getFinal_amount();
                    else
                        amt = objPackages.getPackage_price();

                    paymentListener.payment(objPackages.getPackage_name(), amt, DataManager.instance(mContext).getUserEmail(), DataManager.instance(mContext).getName(), objPackages.getPackage_id(), objPackages.getPmc_code());
                }
            });


            btnHavePromoCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the package captured when the page was built, not the list entry at
                    // click time.
                    showpromoCode(objPackages.getPackage_id(), objPackages);
                }
            });

            btnRemovePromoCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((SelectedTourViewPager)mContext).removePromoCodeData(arrPackages);
                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        }

        container.addView(viewLayout);
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Same RelativeLayout cast as in isViewFromObject.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager destroy and rebuild every page on
        // notifyDataSetChanged. Without it, updateListView would leave old pages showing.
        return POSITION_NONE;
    }

    /**
     * Posts the package id, code and platform "Android" with request code 101. The dialog and
     * validation text view are passed along so the request handling can report into the open
     * dialog.
     */
    public void checkPromoCode(String promocode, String package_id, AlertDialog alertDialog, TextView txtPromo, Packages packages) {
        try {
            // A new listener is created for each check.
            listener = new RequestListener(mContext, "");

            params = new HashMap<String, String>();
            params.put("package_id", package_id);
            params.put("pmc_code", promocode);
            params.put("pmcgn_platform", "Android");

            // Promo check endpoint.
            String url = "https://www.citywalks.example/multitenant/api/web/v5/promo/check";

            listener.makeStringRequestWithHeaderForPromoCode(url, params, 101, alertDialog, txtPromo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the promo code dialog. Each call overwrites the dialog fields with the new
     * dialog's views.
     */
    public void showpromoCode(final String packageID, final Packages objPackages) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.promocode_dialog, null);

        edtPromoCode = view.findViewById(R.id.edtPromoCode);
        txtApplyPromoCode = view.findViewById(R.id.txtlblApplyPromoCode);
        txtEnterPromoCode = view.findViewById(R.id.txtlblEnterPromoCode);
        txtApplyCode = view.findViewById(R.id.txtlblApply);
        txtlblValidation = view.findViewById(R.id.txtlblValidation);

        txtApplyPromoCode.setTypeface(SplashActivity.Lato_Bold);
        txtApplyCode.setTypeface(SplashActivity.Lato_Bold);
        txtEnterPromoCode.setTypeface(SplashActivity.Lato_Regular);
        txtlblValidation.setTypeface(SplashActivity.Lato_Regular);
        edtPromoCode.setTypeface(SplashActivity.Lato_Regular);


        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(view);
        alertDialog = alert.create();


        txtApplyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no connection a tap does nothing here. An empty field shows a prompt, and
                // any non-empty text, even spaces, is sent.
                if (Utils.isInternetAvailable(mContext)) {
                    if (edtPromoCode.getText().toString().length() > 0)
                        checkPromoCode(edtPromoCode.getText().toString(), packageID, alertDialog, txtlblValidation, objPackages);
                    else
                        Utils.displayMessage(mContext, "Please enter promocode");
                }
            }
        });

        alertDialog.show();

        // Applied after show().
        Utils.setDialogThemeColor(alertDialog);

    }
}
