/*
 * Builds one ViewPager page per tour in arrRecommendateDatas, filling it with the tour's name,
 * distance, time, point count, icons and a picture loaded through Picasso. Online, the picture
 * comes from the tour's media URL; offline, it comes from the download folder under
 * Utils.zipFolder named by tour id and media version. Tapping a page stores that tour's id in
 * tourID and, when the tour is online or its offline folder exists, calls getuserScreen.
 * getuserScreen opens the tutorial for a first-time Regular tour or hands the id to the TourClick
 * callback. updateListView swaps the list and makes the pager rebuild its pages.
 */
package com.belsalin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsalin.R;
import com.belsalin.databinding.ActivityTourListBinding;
import com.belsalin.model.TourDetailsData;
import com.belsalin.ui.SelectedTourViewPager;
import com.belsalin.ui.SplashActivity;
import com.belsalin.ui.TourDetails;
import com.belsalin.ui.TutorialBeforeLogin;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter{
    private Context mContext;
    /**
     * tourID starts as the constructor value and is overwritten by each page tap; gotoTourDetails
     * and getuserScreen read it. url is shared by all pages and rebuilt for each one.
     */
    String tourID,zipFileName, url="";
    ArrayList<TourDetailsData> arrRecommendateDatas;
    /**
     * Called with a tour id when a tapped tour should start without the tutorial.
     */
    SelectedTourViewPager.TourClick tourClick;

    public ViewPagerAdapter(Context context, ArrayList<TourDetailsData> arrRecommendateDatas, String tourID, String offLineTourzipName, SelectedTourViewPager.TourClick tourClick){
        this.mContext = context;
        this.arrRecommendateDatas = arrRecommendateDatas;
        this.zipFileName = offLineTourzipName;
        this.tourID = tourID;
        this.tourClick = tourClick;
    }

    public void updateListView(ArrayList<TourDetailsData> data) {
        arrRecommendateDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null; each entry becomes one page.
        return arrRecommendateDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view as its key, so a page matches only its own
        // view; the cast expects the layout root to be a RelativeLayout.
        return view == ( (RelativeLayout)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        LayoutInflater inflater = LayoutInflater.from(mContext);

        // The container is passed only for layout parameters; the page is attached by the addView
        // call near the end, which the pager needs before the page can show.
        ActivityTourListBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_tour_list, container, false);
        View viewItem = binding.getRoot();
        //ImageView
        ImageView imgMainTour = viewItem.findViewById(R.id.imgMainTour);
        //TextViews
        TextView txtlblwalkingtour = viewItem.findViewById(R.id.txtlblwalkingtour);
        TextView txtlbltourname = viewItem.findViewById(R.id.txtlbltourname);
        TextView txtlbltourdistance = viewItem.findViewById(R.id.txtlbltourdistance);
        TextView txtlbltourtime = viewItem.findViewById(R.id.txtlbltourtime);
        TextView txtlbltourlocations = viewItem.findViewById(R.id.txtlbltourlocations);
        //ImageView for Mode and Type of tour
        ImageView imgTourType = viewItem.findViewById(R.id.imgTourType);
        ImageView imgTourMode = viewItem.findViewById(R.id.imgTourMode);
        LinearLayout layout_walk=viewItem.findViewById(R.id.layout_walk);
        //Typeface
        txtlbltourname.setTypeface(SplashActivity.Lato_Bold);
        txtlblwalkingtour.setTypeface(SplashActivity.Lato_Bold);
        txtlbltourdistance.setTypeface(SplashActivity.Lato_Regular);
        txtlbltourtime.setTypeface(SplashActivity.Lato_Regular);
        txtlbltourlocations.setTypeface(SplashActivity.Lato_Regular);
        //Color Change for Mode and Type of Tour
        imgTourType.setColorFilter(mContext.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        Log.d("TAG", "instantiateItem: "+position);
        final TourDetailsData objTourDetailsData = arrRecommendateDatas.get(position);

        try
        {
            // Without a total point count none of the tour's text or picture is bound, though the
            // page is still added and can still be tapped.
            if(objTourDetailsData.getTotal_points()!=null)
            {
                // A non-numeric count throws NumberFormatException, which the catch below
                // swallows, leaving the rest of the page's fields unfilled.
                int numberOfLocation = Integer.parseInt(objTourDetailsData.getTotal_points());
                if (objTourDetailsData.getTour_type() != null)
                {
                    // Museum tours hide the walking row and count Points; other tours pick the
                    // walk or drive icon from type_of_walk, the round or plain icon from
                    // is_circular being "1", and count Location.
                    if ("Museum".toLowerCase().equalsIgnoreCase(objTourDetailsData.getTour_type().toLowerCase())) {
                        layout_walk.setVisibility(View.GONE);
                        imgTourType.setImageResource(R.mipmap.ic_points);
                        setTextToLocation(numberOfLocation,txtlbltourlocations,"Points");
                    } else {
                        layout_walk.setVisibility(View.VISIBLE);
                        if (objTourDetailsData.getType_of_walk().equalsIgnoreCase("walking")) {
                            imgTourMode.setImageResource(R.mipmap.ic_walkmode);
                        } else {
                            imgTourMode.setImageResource(R.mipmap.ic_drivemode);
                        }
                        if (objTourDetailsData.getIs_circular().equalsIgnoreCase("1")) {
                            imgTourType.setImageResource(R.mipmap.ic_round);
                        } else {
                            imgTourType.setImageResource(R.mipmap.ic_normaltour);
                        }
                        setTextToLocation(numberOfLocation,txtlbltourlocations,"Location");
                    }
                }
                //Set values of Tour Names, distance, time, selected images

                txtlbltourname.setText(objTourDetailsData.getTour_name());
                txtlbltourdistance.setText(objTourDetailsData.getTour_total_distance() + " km");
                txtlbltourtime.setText(Utils.getTime(objTourDetailsData.getTour_total_time()));
                // Cleared for each page so an offline page without a local file does not reuse the
                // previous page's address.
                url = "";
                if(Utils.isInternetAvailable(mContext)) {
                    if (url.length() == 0) {
                        url = objTourDetailsData.getMedia_url();
                    }
                } else {
                    // The offline path uses this page's own tour and version folder.
                    final File zipParentFolder = new File(Utils.zipFolder,objTourDetailsData.getTour_id());

                    // The local path needs both the tour folder and a known media version;
                    // otherwise url stays empty.
                    if(zipParentFolder.exists()) {
                        if(objTourDetailsData.getMedia_last_updated_ms() != null) {
                            File zipFile = new File(zipParentFolder,objTourDetailsData.getMedia_last_updated_ms());
                            url = Utils.getoffLinePathFromMediaName(zipFile, objTourDetailsData.getMedia_name());
                        }
                    }
                }

                Log.d("TAG", "instantiateItem: "+url);
                Log.d("TAG", "instantiateItem: position ==>"+position);
                // The loading image is shown both while the picture loads and if loading fails.
                Picasso.with(mContext).load(url).placeholder(R.mipmap.img_loading).error(R.mipmap.img_loading) .into(imgMainTour);
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
        viewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stored in the field so gotoTourDetails and getuserScreen use the tapped tour
                // rather than the constructor's.
                tourID = objTourDetailsData.getTour_id();
                if (Utils.isInternetAvailable(mContext)) {
                    getuserScreen(arrRecommendateDatas.get(position).getTour_type());
                } else {
                    final File zipParentFolder = new File(Utils.zipFolder,tourID);
                    // Offline, the tour opens only when the folder for this media version exists;
                    // if the tour folder exists but the version value or its folder is missing,
                    // the tap does nothing and shows no message.
                    if (zipParentFolder.exists()) {
                        if(objTourDetailsData.getMedia_last_updated_ms() != null) {
                            File f = new File(zipParentFolder,objTourDetailsData.getMedia_last_updated_ms());
                            Log.d("zipFolder: ","@@@"+f.getAbsolutePath());
                            if (f.exists()) {
                                getuserScreen(arrRecommendateDatas.get(position).getTour_type());
                            }
                        }
                    } else {
                        Utils.displayMessage(mContext, "Please download offline tour and try again.");
                    }
                }
            }
        });

        // Pairs with destroyItem, which removes this same root view.
        container.addView(viewItem);

        return viewItem;

    }

    /**
     * Writes the count and the label separated by a space; for example 5 and "Points" give "5
     * Points", and 1 and "Location" give "1 Location".
     */
    private void setTextToLocation(int numberoflocation, TextView txtLocation, String strValue)
    {
        if(numberoflocation==1){
            txtLocation.setText(numberoflocation+" "+ strValue);
        }else {
            txtLocation.setText(numberoflocation+" "+ strValue);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    /*
    *Go to tour details option
     */

    public void gotoTourDetails(boolean isFromPurchase) {
        // The id comes from the tourID field, so this opens the last tapped tour, or the
        // constructor's tour if no page was tapped.
        Intent intent = new Intent(mContext,TourDetails.class);
        intent.putExtra("tour_id",tourID);
        intent.putExtra("isFromPurchase",isFromPurchase);
        mContext.startActivity(intent);
    }
    /*
     * Open the tutorial screen the first time a regular tour is started; otherwise start the tour.
     */
    public void getuserScreen(String type_of_tour) {
        Log.d("SCREEN_DETAIL", "getuserScreen: @@--called");
        // The first-time flag is read from DataManager and not changed here, so it decides every
        // tap while it stays set.
        if (DataManager.instance(mContext).isFirstTimeUserTour()) {
            if ("Regular".toLowerCase().equalsIgnoreCase(type_of_tour.toLowerCase())) {
                Intent intent = new Intent(mContext, TutorialBeforeLogin.class);
                // The tutorial receives "0" for both entry flags along with the tapped tour's id.
                intent.putExtra("isFromSplash", "0");
                intent.putExtra("isFromHelp", "0");
                intent.putExtra("tour_id", tourID);
                mContext.startActivity(intent);
            } else {
                tourClick.onTourClick(tourID);
            }
        } else {
            tourClick.onTourClick(tourID);
        }
    }


}
