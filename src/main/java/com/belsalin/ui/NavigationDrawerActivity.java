/*
 * Hosts the main screen: a toolbar, a navigation drawer whose header shows the signed-in user, and
 * a container whose fragments change with drawer choices. onCreate builds the drawer and header
 * and opens the tour list fragment. onResume refreshes the header from DataManager, so it reflects
 * a sign-in or sign-out made on another screen. Every content change goes through callFragment,
 * which pushes onto the back stack, and onBackPressed uses that stack depth to choose between
 * popping and finishing. Logging out asks for confirmation, sends a request tagged 101, and on
 * success wipes the stored session and redraws the header.
 */
package com.belsalin.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.applinks.AppLinkData;
import com.belsalin.R;
import com.belsalin.api.APITaskListener;
import com.belsalin.api.RequestListener;
import com.belsalin.customclasses.CustomTypefaceSpan;
import com.belsalin.customclasses.GPSTracker;
import com.belsalin.databinding.ActivityNavigationdrawerBinding;
import com.belsalin.databinding.NavHeaderMainScreenBinding;
import com.belsalin.fragments.AboutFragment;
import com.belsalin.fragments.AllTourFragment;
import com.belsalin.fragments.HelpFragment;
import com.belsalin.fragments.HomeFragment;
import com.belsalin.fragments.MyTourFragment;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Function;
import com.belsalin.utils.ThemeChanger;
import com.belsalin.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NavigationDrawerActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, APITaskListener {

    Context mContext;
    Activity activity;
    NavigationView navigationView;
    ImageView imgUserProfile;
    TextView txtlblUserName, txtlblUserEmail, txtlblUserPhone;
    LinearLayout llTop;
    /**
     * Replaced on each logout request. Replies come back to onTaskComplete through this activity.
     */
    private RequestListener listener;
    Function fun;
    GPSTracker gps;
    double latitude, longitude;
    /**
     * Binding of the root layout, used here to show the powered-by strip.
     */
    ActivityNavigationdrawerBinding binding;

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the re-engage event, with an empty value map, is logged each
        // time the screen becomes visible.
        AppsFlyerLib.getInstance().startTracking(this.getApplication());
        String eventName = "af_re_engage";
        Map<String, Object> eventValues = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), eventName, eventValues);
        // Hands this activity to the AppsFlyer library for deep-link delivery.
        AppsFlyerLib.getInstance().sendDeepLinkData(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        // A color of 0 counts as not set yet. The default primary color is stored, and the
        // background is applied again because the first call above used the unset value.
        if (ThemeChanger.getInstance().getColor() == 0) {
            ThemeChanger.getInstance().setColor(getResources().getColor(R.color.default_primary_color));
            Utils.setThemeBackgroundColor(this);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_navigationdrawer);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mContext = this;
        Utils.setPrimaryColor(this);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        // The drawer background uses the theme color, which the check above has already filled in
        // if it was 0.
        navigationView.setBackgroundColor(ThemeChanger.getInstance().getColor());
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.getMenu().getItem(0).setChecked(true);
        // The header is inflated unattached (false) and then added with addHeaderView. Its views
        // must therefore be looked up in listHeaderView, not in the activity layout.
        NavHeaderMainScreenBinding headerBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.nav_header_main_screen, navigationView, false);
        View listHeaderView = headerBinding.getRoot();
        navigationView.addHeaderView(listHeaderView);
        llTop = listHeaderView.findViewById(R.id.ll_header);
        imgUserProfile = listHeaderView.findViewById(R.id.imgUserimage);
        txtlblUserName = listHeaderView.findViewById(R.id.txtlblUsername);
        txtlblUserEmail = listHeaderView.findViewById(R.id.txtlblUserEmail);
        txtlblUserPhone = listHeaderView.findViewById(R.id.txtlblUserPhone);
        fun = new Function(mContext);
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {

                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                        // The deferred app-link callback only logs; none of its data is used.
                        Log.e("Main ", "onDeferredAppLinkDataFetched: test");
                    }
                }
        );

        // Opening the first fragment also adds it to the back stack, so the stack depth is 1 from
        // here on. onBackPressed relies on this to finish instead of leaving the container empty.
        callFragment(new AllTourFragment(), getString(R.string.app_name));
        binding.llPoweredBy.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    public void setUserData() {
        // An empty stored token is treated as signed out.
        if (DataManager.instance(mContext).getToken().length() == 0 || DataManager.instance(mContext).getToken().isEmpty()) {
            // Signed-out header: tapping it opens login, and the logout entry is hidden.
            llTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            });
            txtlblUserName.setText(getResources().getString(R.string.app_name));
            txtlblUserEmail.setText(R.string.lbl_login);
            txtlblUserPhone.setText("");
            imgUserProfile.setImageResource(R.mipmap.img_avatar);
            navigationView.getMenu().findItem(R.id.nav_logout).setVisible(false);
        } else {
            navigationView.getMenu().findItem(R.id.nav_logout).setVisible(true);
            Log.d("TAG", "setUserData: " + DataManager.instance(mContext).getUserPhoto());
            // Glide loads the stored photo at 300 by 300 into a custom target rather than straight
            // into the ImageView. That lets the bitmap be wrapped in a circular drawable. The
            // placeholder avatar shows while loading.
            Glide.with(mContext).load(DataManager.instance(mContext).getUserPhoto()).asBitmap().placeholder(R.mipmap.img_avatar).into(new SimpleTarget<Bitmap>(300, 300) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    imgUserProfile.setImageDrawable(circularBitmapDrawable);
                }
            });
            txtlblUserName.setText(DataManager.instance(mContext).getName());
            txtlblUserEmail.setText(DataManager.instance(mContext).getUserEmail());
            txtlblUserPhone.setText(DataManager.instance(mContext).getPhoneNumber());

            // The signed-in header opens the profile screen instead; each refresh replaces the
            // earlier click listener.
            llTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ViewProfileActivity.class);
                    startActivity(intent);
                }
            });

        }
        txtlblUserName.setTypeface(SplashActivity.Lato_Bold);
        txtlblUserEmail.setTypeface(SplashActivity.Lato_Regular);
        txtlblUserPhone.setTypeface(SplashActivity.Lato_Regular);
        // These two entries are reset on every refresh: Instagram is hidden and Twitter is shown.
        navigationView.getMenu().findItem(R.id.nav_follow_on_insta).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_followonTW).setVisible(true);
    }

    private void applyFontToMenuItem(MenuItem mi) {
        SpannableString spannableStringFont = new SpannableString(mi.getTitle());
        // The span runs from 0 to the title's length, so every character of the title uses
        // Lato_Regular.
        spannableStringFont.setSpan(new CustomTypefaceSpan("", SplashActivity.Lato_Regular), 0, spannableStringFont.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(spannableStringFont);
    }

    @Override
    public void onBackPressed() {
        String fragmentClass;

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // While the drawer is open, a back press only closes it.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                Fragment mainfrag = getSupportFragmentManager().findFragmentById(R.id.container_body);
                if (mainfrag != null) {
                    fragmentClass = mainfrag.toString();
                    fragmentClass = fragmentClass.substring(0, fragmentClass.lastIndexOf("{"));
                    int fragmentlevel = getSupportFragmentManager().getBackStackEntryCount();
                    Log.d("TAG", "onBackPressed: " + fragmentlevel);
                    // Depth 1 means one fragment is left; popping it would empty the container, so
                    // the activity finishes, and depth 2 or more pops one level. For example,
                    // start (depth 1) then open About (depth 2): the first back returns to the
                    // tour list, and the second back finishes.
                    if (fragmentlevel == 1) {
                        finish();
                    } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                        getSupportFragmentManager().popBackStack();
                    } else {
                        super.onBackPressed();
                    }
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each item's submenu entries are restyled, then the item itself; returning true lets the
        // menu show.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    applyFontToMenuItem(subMenu.getItem(j));
                }
            }
            applyFontToMenuItem(mi);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Navigation", "onResume: ");
        // Refreshes the header each time the screen returns, for example from login or the profile
        // screen.
        setUserData();
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Content entries go through callFragment and push one back-stack level each time. Share
        // and social entries open something outside the app and leave the stack as it is. The
        // drawer closes for every choice, and returning true marks the tapped item as selected.
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            callFragment(new AllTourFragment(), getString(R.string.app_name));
        } else if (id == R.id.nav_alltours) {
            callFragment(new HomeFragment(), getString(R.string.fragment_alltours));
        } else if (id == R.id.nav_mytours) {
            callFragment(new MyTourFragment(), getString(R.string.fragment_mytours));
        } else if (id == R.id.nav_shareApp) {
            Utils.ShareApp(mContext, "https://itunes.apple.com/us/app/example-tours/id0000000000");
        } else if (id == R.id.nav_likeonFB) {
            Utils.openFBPage(mContext, "https://www.facebook.com/examplemuseum/", "");
        } else if (id == R.id.nav_followonTW) {
            Utils.openTwitterPage(mContext, "https://twitter.com/examplemuseum", "examplemuseum");

        } else if (id == R.id.nav_follow_on_insta) {
            Utils.openInstagramPage(mContext, "https://www.instagram.com/examplemuseum/");
        } else if (id == R.id.nav_about) {
            callFragment(new AboutFragment(), getString(R.string.fragment_about));
        } else if (id == R.id.nav_help) {
            callFragment(new HelpFragment(), getString(R.string.fragment_help));
        } else if (id == R.id.nav_notifications) {
            startActivity(new Intent(mContext, NotificationActivity.class));
        } else if (id == R.id.nav_logout) {
            logout();
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void callFragment(Fragment frag, String title) {
        // A null fragment changes nothing, not even the title.
        if (frag != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // replace removes the fragment currently in container_body, and addToBackStack(null)
            // records the change so a pop brings the previous one back. The title is set
            // immediately and is not restored by a pop.
            ft.replace(R.id.container_body, frag);
            ft.addToBackStack(null);
            ft.commit();
            setActionBarTitle(title);
        }
    }

    public void setActionBarTitle(String title) {
        // The action bar here is the toolbar installed with setSupportActionBar in onCreate.
        getSupportActionBar().setTitle(title);
    }

    private void logout() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Do you want to logout?");
        alertDialogBuilder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // On YES the folder at Utils.mainfolder is deleted, and the result logged,
                        // before the network check. The folder is therefore removed even when no
                        // logout request can be sent.
                        Log.d("TAG", "onClick: Deleted ==>" + Utils.deleteDirectory(Utils.mainfolder));
                        if (Utils.isInternetAvailable(mContext)) {
                            logOutUser();
                        } else {
                            Utils.displayInternetConnectionMessage(mContext);
                        }
                    }
                });

        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Dialog colors are applied after show(), once the dialog is on screen.
        Utils.setDialogThemeColor(alertDialog);
    }

    @Override
    public void onTaskComplete(String response, int request_code) {
        JSONObject mainObj;
        // In this activity only the logout request uses code 101.
        if (request_code == 101) {
            try {
                mainObj = new JSONObject(response);
                // On success the user fields stored at login are blanked and register success is
                // set to false. The language fields and country code saved at login are left
                // unchanged.
                if (mainObj.getString("status").equalsIgnoreCase("success")) {
                    Utils.displayMessage(mContext, mainObj.getString("message"));
                    DataManager.instance(mContext).setUserId("");
                    DataManager.instance(mContext).setName("");
                    DataManager.instance(mContext).setUserEmail("");
                    DataManager.instance(mContext).setOTP("");
                    DataManager.instance(mContext).setPhoneNumber("");
                    DataManager.instance(mContext).setToken("");
                    DataManager.instance(mContext).setUserPhoto("");
                    DataManager.instance(mContext).setRegisterSuccess(false);
                    // Sent once the user fields are blank, so any receiver that reads DataManager
                    // sees empty user data.
                    sendBroadcast(new Intent("ACTION_INVITE_NOTIFICATION"));
                    // Download id 0 and an empty tour id reset the tour state. The first-time flag
                    // is set back to true and the PREF_TOUR_TYPE key is removed.
                    DataManager.instance(mContext).setDownloadID(0L);
                    DataManager.instance(mContext).setTourID("");
                    DataManager.instance(mContext).setIsFirstTime(true);
                    DataManager.clearPrefWithKey(this, "PREF_TOUR_TYPE");
                    // Redraws the header in its signed-out form, because the token is now empty.
                    setUserData();
                } else {
                    // On failure the stored session stays as it was, though the dialog has already
                    // deleted the local folder.
                    Utils.displayMessage(mContext, mainObj.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.displayMessage(mContext, getString(R.string.error_server));
            }
        }
    }

    public void logOutUser() {
        try {
            listener = new RequestListener(this);
            // Sends headers only, with no body, and code 101 routes the reply to onTaskComplete.
            // An exception is printed and no message is shown.
            listener.makeRequestwithOnlyHeader("https://api.tourguide.example/multitenant/api/web/v5/user/logout", 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode
            , @NonNull String[] permissions
            , @NonNull int[] grantResults) {
        // Passing the call to super lets the support FragmentActivity forward permission results
        // to fragments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.d("TAG", "onRequestPermissionsResult: NavigationDrawerActivity");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passing the call to super lets the support FragmentActivity deliver results to fragments
        // that started the request.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is static and outlives this activity; resetting it here means a later instance
        // starts with it false.
        Utils.isNoCityPopupshowed = false;
        Log.d("Navigation", "onDestroy: ");
    }

}
