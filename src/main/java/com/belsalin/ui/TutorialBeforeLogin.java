/*
 * Shows a swipeable image tutorial with one indicator dot per page, ending with a Get Started
 * button. The isFromSplash and isFromHelp extras pick which image set is paged. They also pick
 * where the button goes: the main drawer or a tour's details, each clearing its own first-time
 * flag in DataManager. The button's font is the static typeface that SplashActivity loads.
 */
package com.belsalin.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belsalin.Adapter.TutorialAdapter;
import com.belsalin.R;
import com.belsalin.model.TourDetailsData;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.Utils;

import java.util.ArrayList;

public class TutorialBeforeLogin extends BaseActivity implements ViewPager.OnPageChangeListener {
    public static String TAG = "TutorialBeforeLogin";
    Context mContext;
    private ViewPager viewPager;
    private LinearLayout pager_indicator;
    private TutorialAdapter mAdapter;
    private ImageView[] dots;
    private int dotsCount;

    /**
     * Each array holds drawable ids that are passed whole to TutorialAdapter. An array's length
     * sets both the page count and the dot count.
     */
    private final int[] mImageResourcesBeforeLogin = {
            R.mipmap.tutorial_1, R.mipmap.tutorial_2, R.mipmap.tutorial_3,
            R.mipmap.tutorial_4, R.mipmap.tutorial_5, R.mipmap.tutorial_6,
            R.mipmap.tutorial_7, R.mipmap.tutorial_8, R.mipmap.tutorial_9,
            R.mipmap.tutorial_10
    };

    private final int[] mImageResourcesBeforeLoginSalarjung = {
            R.mipmap.tutorial_1, R.mipmap.tutorial_2, R.mipmap.tutorial_3

    };

    private final int[] mImageResourcesAfterLogin = {
            R.mipmap.tutorial_11, R.mipmap.tutorial_12, R.mipmap.tutorial_13,
            R.mipmap.tutorial_14, R.mipmap.tutorial_15,R.mipmap.tutorial_16, R.mipmap.tutorial_17,
            R.mipmap.tutorial_18, R.mipmap.tutorial_19

    };
    private final int[] mImageResourcesMuseumTour = {
            R.mipmap.tutorial_20, R.mipmap.tutorial_21, R.mipmap.tutorial_22,R.mipmap.tutorial_23

    };

    private final int[] mImageResourcesMuseumTourSalarjung = {
            R.mipmap.tutorial_s_1, R.mipmap.tutorial_s_2,
            R.mipmap.tutorial_s_3, R.mipmap.tutorial_s_4

    };

    private final int[] beforLoginGurukhan = {
            R.mipmap.tutorial_1, R.mipmap.tutorial_2
    };






    Button btn_GetStarted;
    Function fun;
    RelativeLayout relViewPager;

    ArrayList<TourDetailsData> arrTourDetailsData;

    String tourId;
    String isFromSplash = "";
    String isFromHelp = "";
    protected View view;
    RelativeLayout mainLayout;
    boolean isVirtualTour;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(TutorialBeforeLogin.this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DataBindingUtil.setContentView(TutorialBeforeLogin.this, R.layout.activity_main_tutorials);
        init();
    }

    public void init() {
        mContext = TutorialBeforeLogin.this;
        Utils.setPrimaryColor(this);
        viewPager = findViewById(R.id.viewpagerTours);
        pager_indicator = findViewById(R.id.viewPagerCountDots);
        relViewPager = findViewById(R.id.relViewPager);
        btn_GetStarted = findViewById(R.id.btn_GetStarted);
        // The typeface is read from SplashActivity's static field, which is only assigned in
        // SplashActivity.init.
        btn_GetStarted.setTypeface(SplashActivity.Lato_Regular);
        fun = new Function(mContext);

        arrTourDetailsData = (ArrayList<TourDetailsData>) getIntent().getSerializableExtra("tour_data");
        // tourId is passed on to TourDetails when Get Started takes the tour branch.
        tourId = getIntent().getStringExtra("tour_id");

        try {
            String strToken = DataManager.instance(mContext).getToken();
            if (strToken.length() != 0 && !strToken.isEmpty()) {

            }


            isFromSplash = getIntent().getStringExtra("isFromSplash");
            isFromHelp = getIntent().getStringExtra("isFromHelp");
            isVirtualTour = getIntent().getBooleanExtra("isVirtualTour", false);
            // From the splash, isFromHelp picks the set: "1" gives the after-login images, "2" the
            // museum set, and "0" or any other value the before-login set. Without isFromSplash
            // "1", the after-login images are used.
            if (isFromSplash.equalsIgnoreCase("1")) {
                if (isFromHelp.equalsIgnoreCase("1")) {
                    mAdapter = new TutorialAdapter(mContext, mImageResourcesAfterLogin);

                } else if (isFromHelp.equalsIgnoreCase("0")) {
                    mAdapter = new TutorialAdapter(mContext, getMImageResourcesBeforeLogin());

                } else if (isFromHelp.equalsIgnoreCase("2")) {
                    mAdapter = new TutorialAdapter(mContext, getMImageResourcesMuseumTour());

                } else {
                    mAdapter = new TutorialAdapter(mContext, getMImageResourcesBeforeLogin());

                }
            } else {
                mAdapter = new TutorialAdapter(mContext, mImageResourcesAfterLogin);

            }
            // The adapter is attached before the dots are built, and setCurrentItem(0) matches the
            // first dot being highlighted.
            viewPager.setAdapter(mAdapter);
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(this);
            setUiPageViewController();

            btn_GetStarted.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // If either flag is "1", this is the general tutorial: the first-time flag is
                    // cleared, so proceedToApp skips the tutorial next launch, and the drawer
                    // opens. Otherwise the tour first-time flag is cleared and TourDetails opens
                    // with tourId. Finishing keeps this screen off the back stack.
                    if (isFromSplash.equalsIgnoreCase("1") || isFromHelp.equalsIgnoreCase("1")) {
                        DataManager.instance(mContext).setFirstTimeUser(false);
                        Intent intent = new Intent(mContext, NavigationDrawerActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        DataManager.instance(mContext).setFirstTimeUserTour(false);
                        Intent intent = new Intent(mContext, TourDetails.class);
                        intent.putExtra("tour_id", tourId);

                        startActivity(intent);
                        finish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the three-image set rather than mImageResourcesBeforeLogin, so a first launch from
     * the splash shows three pages.
     */
    private int[] getMImageResourcesBeforeLogin() {
        return mImageResourcesBeforeLoginSalarjung;
    }


    /**
     * Returns the four-image set used when isFromHelp is "2".
     */
    private int[] getMImageResourcesMuseumTour() {
        return mImageResourcesMuseumTourSalarjung;
    }


    // Builds one indicator dot per tutorial page
    private void setUiPageViewController() {
        try {

            mAdapter.notifyDataSetChanged();
            // The dot count comes from the adapter so dots and pages always match. For example,
            // the three-image set gives dots at indices 0 to 2.
            dotsCount = mAdapter.getCount();
            dots = new ImageView[dotsCount];

            // Clearing first stops repeated calls from stacking extra dots.
            pager_indicator.removeAllViews();

            for (int i = 0; i < dotsCount; i++) {
                dots[i] = new ImageView(this);
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.unselecteditem_dot));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                // Margins are plain pixel values, so the dot spacing does not scale with screen
                // density.
                params.setMargins(5, 5, 5, 5);

                pager_indicator.addView(dots[i], params);
            }

            // The guard skips highlighting when the adapter has no pages.
            if (dotsCount > 0) {
                dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
                dots[0].invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is reset and then the selected one is highlighted. position stays below
        // dotsCount because both come from the same adapter.
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.unselecteditem_dot));
        }
        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    //this is an Android menu events callback
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //this is a Java method used to inflate a menu resource for our layout.
        getMenuInflater().inflate(R.menu.filter_tour_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    // Back navigation is disabled on the tutorial screen
    @Override
    public void onBackPressed() {
    }
}
