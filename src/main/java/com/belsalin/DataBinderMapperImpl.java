/*
 * Maps Android layout resource ids to data-binding objects for the app's 47 bound layouts, and
 * maps the view tags those layouts carry back to resource ids. A caller passes a resource id and
 * an inflated root view; getDataBinder turns the resource id into a small local number through a
 * static SparseIntArray, checks the root view's tag against the one string expected for that
 * layout, and constructs the matching binding class. getLayoutId goes the other way, from tag
 * string to resource id, using a separate HashMap held in a nested class, and convertBrIdToString
 * turns a numeric bindable-property id into its name. All lookup tables are filled once in static
 * initializers and only read afterwards, and collectDependencies returns one further mapper from
 * the data-binding base adapters library.
 */
package com.belsalin;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.belsalin.databinding.ActivityChangepwdBindingImpl;
import com.belsalin.databinding.ActivityEditProfileBindingImpl;
import com.belsalin.databinding.ActivityEditcontactBindingImpl;
import com.belsalin.databinding.ActivityForceUpdateBindingImpl;
import com.belsalin.databinding.ActivityForgotpwdBindingImpl;
import com.belsalin.databinding.ActivityFullVideoPlayerBindingImpl;
import com.belsalin.databinding.ActivityInviteSyncTourBindingImpl;
import com.belsalin.databinding.ActivityJoinTourBindingImpl;
import com.belsalin.databinding.ActivityLoginBindingImpl;
import com.belsalin.databinding.ActivityMainLayoutBindingImpl;
import com.belsalin.databinding.ActivityMainTourViewpagerBindingImpl;
import com.belsalin.databinding.ActivityMainTutorialsBindingImpl;
import com.belsalin.databinding.ActivityNavigationdrawerBindingImpl;
import com.belsalin.databinding.ActivityNotificationBindingImpl;
import com.belsalin.databinding.ActivityOtpBindingImpl;
import com.belsalin.databinding.ActivityPlayerBindingImpl;
import com.belsalin.databinding.ActivityRegisterBindingImpl;
import com.belsalin.databinding.ActivityScanTicketBindingImpl;
import com.belsalin.databinding.ActivitySharetourBindingImpl;
import com.belsalin.databinding.ActivitySplashBindingImpl;
import com.belsalin.databinding.ActivityStartMuseumTourBindingImpl;
import com.belsalin.databinding.ActivityStarttourBindingImpl;
import com.belsalin.databinding.ActivityTicketCodeBindingImpl;
import com.belsalin.databinding.ActivityTourDetailBindingImpl;
import com.belsalin.databinding.ActivityTourListBindingImpl;
import com.belsalin.databinding.ActivityTourResumeBindingImpl;
import com.belsalin.databinding.ActivityTourResumeNumberBindingImpl;
import com.belsalin.databinding.ActivityUserListBindingImpl;
import com.belsalin.databinding.ActivityViewProfileBindingImpl;
import com.belsalin.databinding.AudioImagePagerItemBindingImpl;
import com.belsalin.databinding.FragmentHelpBindingImpl;
import com.belsalin.databinding.FragmentHomeBindingImpl;
import com.belsalin.databinding.FragmentWebviewBindingImpl;
import com.belsalin.databinding.IndoorMapPagerItemBindingImpl;
import com.belsalin.databinding.LanguageItemBindingImpl;
import com.belsalin.databinding.LanguagePickerDialogBindingImpl;
import com.belsalin.databinding.NavHeaderMainScreenBindingImpl;
import com.belsalin.databinding.NotificationListItemBindingImpl;
import com.belsalin.databinding.PackageAlltoursBindingImpl;
import com.belsalin.databinding.PlaybackControlViewBigBindingImpl;
import com.belsalin.databinding.ResumetouroptionsItemBindingImpl;
import com.belsalin.databinding.ResumetouroptionsItemNewBindingImpl;
import com.belsalin.databinding.RoomListItemBindingImpl;
import com.belsalin.databinding.SocketUserListItemBindingImpl;
import com.belsalin.databinding.SyncHoiUserListItemBindingImpl;
import com.belsalin.databinding.SyncUserListItemBindingImpl;
import com.belsalin.databinding.TourCompletionDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides DataBinderMapper so that lookups made through that type reach the tables below. The
 * class keeps no instance state, so every instance gives the same answers from the shared static
 * tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 47, one per bound layout, and must stay distinct and above
   * zero. getDataBinder treats 0 as "layout not handled" because SparseIntArray.get returns 0 for
   * an absent key. Duplicate values would make two case labels collide in the switch, which Java
   * rejects at compile time.
   */
  private static final int LAYOUT_ACTIVITYCHANGEPWD = 1;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 2;

  private static final int LAYOUT_ACTIVITYEDITCONTACT = 3;

  private static final int LAYOUT_ACTIVITYFORCEUPDATE = 4;

  private static final int LAYOUT_ACTIVITYFORGOTPWD = 5;

  private static final int LAYOUT_ACTIVITYFULLVIDEOPLAYER = 6;

  private static final int LAYOUT_ACTIVITYINVITESYNCTOUR = 7;

  private static final int LAYOUT_ACTIVITYJOINTOUR = 8;

  private static final int LAYOUT_ACTIVITYLOGIN = 9;

  private static final int LAYOUT_ACTIVITYMAINLAYOUT = 10;

  private static final int LAYOUT_ACTIVITYMAINTOURVIEWPAGER = 11;

  private static final int LAYOUT_ACTIVITYMAINTUTORIALS = 12;

  private static final int LAYOUT_ACTIVITYNAVIGATIONDRAWER = 13;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 14;

  private static final int LAYOUT_ACTIVITYOTP = 15;

  private static final int LAYOUT_ACTIVITYPLAYER = 16;

  private static final int LAYOUT_ACTIVITYREGISTER = 17;

  private static final int LAYOUT_ACTIVITYSCANTICKET = 18;

  private static final int LAYOUT_ACTIVITYSHARETOUR = 19;

  private static final int LAYOUT_ACTIVITYSPLASH = 20;

  private static final int LAYOUT_ACTIVITYSTARTMUSEUMTOUR = 21;

  private static final int LAYOUT_ACTIVITYSTARTTOUR = 22;

  private static final int LAYOUT_ACTIVITYTICKETCODE = 23;

  private static final int LAYOUT_ACTIVITYTOURDETAIL = 24;

  private static final int LAYOUT_ACTIVITYTOURLIST = 25;

  private static final int LAYOUT_ACTIVITYTOURRESUME = 26;

  private static final int LAYOUT_ACTIVITYTOURRESUMENUMBER = 27;

  private static final int LAYOUT_ACTIVITYUSERLIST = 28;

  private static final int LAYOUT_ACTIVITYVIEWPROFILE = 29;

  private static final int LAYOUT_AUDIOIMAGEPAGERITEM = 30;

  private static final int LAYOUT_FRAGMENTHELP = 31;

  private static final int LAYOUT_FRAGMENTHOME = 32;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 33;

  private static final int LAYOUT_INDOORMAPPAGERITEM = 34;

  private static final int LAYOUT_LANGUAGEITEM = 35;

  private static final int LAYOUT_LANGUAGEPICKERDIALOG = 36;

  private static final int LAYOUT_NAVHEADERMAINSCREEN = 37;

  private static final int LAYOUT_NOTIFICATIONLISTITEM = 38;

  private static final int LAYOUT_PACKAGEALLTOURS = 39;

  private static final int LAYOUT_PLAYBACKCONTROLVIEWBIG = 40;

  private static final int LAYOUT_RESUMETOUROPTIONSITEM = 41;

  private static final int LAYOUT_RESUMETOUROPTIONSITEMNEW = 42;

  private static final int LAYOUT_ROOMLISTITEM = 43;

  private static final int LAYOUT_SOCKETUSERLISTITEM = 44;

  private static final int LAYOUT_SYNCHOIUSERLISTITEM = 45;

  private static final int LAYOUT_SYNCUSERLISTITEM = 46;

  /**
   * The highest number, 47, equals the count of entries put into INTERNAL_LAYOUT_ID_LOOKUP and the
   * initial capacity given to it.
   */
  private static final int LAYOUT_TOURCOMPLETIONDIALOG = 47;

  /**
   * Keyed by the app's R.layout resource id and valued by the local numbers above. getDataBinder
   * reads it first, so its switch works on the small fixed numbers 1 to 47 rather than on resource
   * ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Each put pairs one layout resource with its local number. For example,
    // R.layout.activity_login maps to 9, so getDataBinder with that resource id lands in the
    // LAYOUT_ACTIVITYLOGIN case. A layout left out here never reaches the switch, even if it has a
    // case, because the lookup yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_changepwd, LAYOUT_ACTIVITYCHANGEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editcontact, LAYOUT_ACTIVITYEDITCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_force_update, LAYOUT_ACTIVITYFORCEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgotpwd, LAYOUT_ACTIVITYFORGOTPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_video_player, LAYOUT_ACTIVITYFULLVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_sync_tour, LAYOUT_ACTIVITYINVITESYNCTOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join_tour, LAYOUT_ACTIVITYJOINTOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_layout, LAYOUT_ACTIVITYMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_tour_viewpager, LAYOUT_ACTIVITYMAINTOURVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_tutorials, LAYOUT_ACTIVITYMAINTUTORIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_navigationdrawer, LAYOUT_ACTIVITYNAVIGATIONDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp, LAYOUT_ACTIVITYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_ticket, LAYOUT_ACTIVITYSCANTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sharetour, LAYOUT_ACTIVITYSHARETOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start_museum_tour, LAYOUT_ACTIVITYSTARTMUSEUMTOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_starttour, LAYOUT_ACTIVITYSTARTTOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket_code, LAYOUT_ACTIVITYTICKETCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tour_detail, LAYOUT_ACTIVITYTOURDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tour_list, LAYOUT_ACTIVITYTOURLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tour_resume, LAYOUT_ACTIVITYTOURRESUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tour_resume_number, LAYOUT_ACTIVITYTOURRESUMENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_list, LAYOUT_ACTIVITYUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_profile, LAYOUT_ACTIVITYVIEWPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_image_pager_item, LAYOUT_AUDIOIMAGEPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.indoor_map_pager_item, LAYOUT_INDOORMAPPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_item, LAYOUT_LANGUAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_picker_dialog, LAYOUT_LANGUAGEPICKERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header_main_screen, LAYOUT_NAVHEADERMAINSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_list_item, LAYOUT_NOTIFICATIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.package_alltours, LAYOUT_PACKAGEALLTOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playback_control_view_big, LAYOUT_PLAYBACKCONTROLVIEWBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resumetouroptions_item, LAYOUT_RESUMETOUROPTIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resumetouroptions_item_new, LAYOUT_RESUMETOUROPTIONSITEMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_list_item, LAYOUT_ROOMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.socket_user_list_item, LAYOUT_SOCKETUSERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sync_hoi_user_list_item, LAYOUT_SYNCHOIUSERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sync_user_list_item, LAYOUT_SYNCUSERLISTITEM);
    // This is the last of 47 entries. Adding a layout needs an entry here, a constant, a switch
    // case in getDataBinder and a tag entry in InnerLayoutIdLookup; if any one is missing, one of
    // the lookups misses that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tour_completion_dialog, LAYOUT_TOURCOMPLETIONDIALOG);
  }

  /**
   * Builds the binding for a single inflated root view. It returns null for a layout id not in
   * INTERNAL_LAYOUT_ID_LOOKUP, so callers must handle null. For a known layout it either returns a
   * new binding or throws, and never returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An absent key yields 0. For example, passing the resource id of a layout not listed above
    // gives 0, and the method falls straight to return null without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts get the tag check, so a view without a tag is accepted, and yields null,
    // when the layout id is unknown.
    if(localizedLayoutId > 0) {
      // The tag is read once and compared with String.equals in the chosen case. A tag that is not
      // a String never equals the expected string, so it ends in that case's
      // IllegalArgumentException.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be checked against the expected string.
      // This fails with an unchecked RuntimeException before the switch is entered.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows one pattern: compare the tag to the exact string "layout/<layout
      // name>_0", and on a match construct that layout's binding with the given component and
      // view; otherwise throw. No case falls through, since every path in it returns or throws.
      switch(localizedLayoutId) {
        // This is the first of 47 cases. The label values are the local numbers stored in
        // INTERNAL_LAYOUT_ID_LOOKUP, not resource ids.
        case  LAYOUT_ACTIVITYCHANGEPWD: {
          // The comparison is exact and case-sensitive. A tag such as
          // "layout/activity_changepwd_1", or one with different letter case, fails it and leads
          // to the throw below.
          if ("layout/activity_changepwd_0".equals(tag)) {
            return new ActivityChangepwdBindingImpl(component, view);
          }
          // The message carries the received tag, so the string actually found on the view appears
          // in the exception text next to the layout that was requested.
          throw new IllegalArgumentException("The tag for activity_changepwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ActivityEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITCONTACT: {
          if ("layout/activity_editcontact_0".equals(tag)) {
            return new ActivityEditcontactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editcontact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORCEUPDATE: {
          if ("layout/activity_force_update_0".equals(tag)) {
            return new ActivityForceUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_force_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPWD: {
          if ("layout/activity_forgotpwd_0".equals(tag)) {
            return new ActivityForgotpwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgotpwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLVIDEOPLAYER: {
          if ("layout/activity_full_video_player_0".equals(tag)) {
            return new ActivityFullVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITESYNCTOUR: {
          if ("layout/activity_invite_sync_tour_0".equals(tag)) {
            return new ActivityInviteSyncTourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_sync_tour is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOINTOUR: {
          if ("layout/activity_join_tour_0".equals(tag)) {
            return new ActivityJoinTourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_tour is invalid. Received: " + tag);
        }
        // Trace: getDataBinder(component, view, R.layout.activity_login) finds 9 in the lookup and
        // reaches this case. With the view's tag "layout/activity_login_0" it returns a new
        // ActivityLoginBindingImpl. With the tag "layout/fragment_home_0" it throws
        // IllegalArgumentException naming that tag, even though the tag is valid for another
        // layout.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINLAYOUT: {
          if ("layout/activity_main_layout_0".equals(tag)) {
            return new ActivityMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINTOURVIEWPAGER: {
          if ("layout/activity_main_tour_viewpager_0".equals(tag)) {
            return new ActivityMainTourViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_tour_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINTUTORIALS: {
          if ("layout/activity_main_tutorials_0".equals(tag)) {
            return new ActivityMainTutorialsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_tutorials is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNAVIGATIONDRAWER: {
          if ("layout/activity_navigationdrawer_0".equals(tag)) {
            return new ActivityNavigationdrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_navigationdrawer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTP: {
          if ("layout/activity_otp_0".equals(tag)) {
            return new ActivityOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYER: {
          if ("layout/activity_player_0".equals(tag)) {
            return new ActivityPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANTICKET: {
          if ("layout/activity_scan_ticket_0".equals(tag)) {
            return new ActivityScanTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARETOUR: {
          if ("layout/activity_sharetour_0".equals(tag)) {
            return new ActivitySharetourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sharetour is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARTMUSEUMTOUR: {
          if ("layout/activity_start_museum_tour_0".equals(tag)) {
            return new ActivityStartMuseumTourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start_museum_tour is invalid. Received: " + tag);
        }
        // This case is distinct from the activity_start_museum_tour case just above. Each tag
        // string matches only its own layout, so a view from one layout fails the other's check.
        case  LAYOUT_ACTIVITYSTARTTOUR: {
          if ("layout/activity_starttour_0".equals(tag)) {
            return new ActivityStarttourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_starttour is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKETCODE: {
          if ("layout/activity_ticket_code_0".equals(tag)) {
            return new ActivityTicketCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ticket_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOURDETAIL: {
          if ("layout/activity_tour_detail_0".equals(tag)) {
            return new ActivityTourDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tour_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOURLIST: {
          if ("layout/activity_tour_list_0".equals(tag)) {
            return new ActivityTourListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tour_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOURRESUME: {
          if ("layout/activity_tour_resume_0".equals(tag)) {
            return new ActivityTourResumeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tour_resume is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOURRESUMENUMBER: {
          if ("layout/activity_tour_resume_number_0".equals(tag)) {
            return new ActivityTourResumeNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tour_resume_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERLIST: {
          if ("layout/activity_user_list_0".equals(tag)) {
            return new ActivityUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWPROFILE: {
          if ("layout/activity_view_profile_0".equals(tag)) {
            return new ActivityViewProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_AUDIOIMAGEPAGERITEM: {
          if ("layout/audio_image_pager_item_0".equals(tag)) {
            return new AudioImagePagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for audio_image_pager_item is invalid. Received: " + tag);
        }
        // Fragment layouts take the same view-based path as activity layouts. The method checks
        // only which tag the root view carries, not how the view was inflated.
        case  LAYOUT_FRAGMENTHELP: {
          if ("layout/fragment_help_0".equals(tag)) {
            return new FragmentHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_INDOORMAPPAGERITEM: {
          if ("layout/indoor_map_pager_item_0".equals(tag)) {
            return new IndoorMapPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for indoor_map_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGEITEM: {
          if ("layout/language_item_0".equals(tag)) {
            return new LanguageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for language_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGEPICKERDIALOG: {
          if ("layout/language_picker_dialog_0".equals(tag)) {
            return new LanguagePickerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for language_picker_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADERMAINSCREEN: {
          if ("layout/nav_header_main_screen_0".equals(tag)) {
            return new NavHeaderMainScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header_main_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONLISTITEM: {
          if ("layout/notification_list_item_0".equals(tag)) {
            return new NotificationListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKAGEALLTOURS: {
          if ("layout/package_alltours_0".equals(tag)) {
            return new PackageAlltoursBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for package_alltours is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBACKCONTROLVIEWBIG: {
          if ("layout/playback_control_view_big_0".equals(tag)) {
            return new PlaybackControlViewBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playback_control_view_big is invalid. Received: " + tag);
        }
        // This case and the next are separate layouts with separate tags.
        // "layout/resumetouroptions_item_0" does not equal "layout/resumetouroptions_item_new_0",
        // so each view binds only under its own layout id.
        case  LAYOUT_RESUMETOUROPTIONSITEM: {
          if ("layout/resumetouroptions_item_0".equals(tag)) {
            return new ResumetouroptionsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resumetouroptions_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RESUMETOUROPTIONSITEMNEW: {
          if ("layout/resumetouroptions_item_new_0".equals(tag)) {
            return new ResumetouroptionsItemNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resumetouroptions_item_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOMLISTITEM: {
          if ("layout/room_list_item_0".equals(tag)) {
            return new RoomListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for room_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SOCKETUSERLISTITEM: {
          if ("layout/socket_user_list_item_0".equals(tag)) {
            return new SocketUserListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for socket_user_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SYNCHOIUSERLISTITEM: {
          if ("layout/sync_hoi_user_list_item_0".equals(tag)) {
            return new SyncHoiUserListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sync_hoi_user_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SYNCUSERLISTITEM: {
          if ("layout/sync_user_list_item_0".equals(tag)) {
            return new SyncUserListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sync_user_list_item is invalid. Received: " + tag);
        }
        // This is the last case, number 47. A local number stored in the lookup table but absent
        // from this switch would drop out of it and reach return null instead of throwing.
        case  LAYOUT_TOURCOMPLETIONDIALOG: {
          if ("layout/tour_completion_dialog_0".equals(tag)) {
            return new TourCompletionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tour_completion_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case for a
    // known layout returns or throws.
    return null;
  }

  /**
   * Handles a layout whose binding spans several root views, given as an array. Apart from the tag
   * check, it returns null for every input, so this mapper builds no binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // failing with an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 for an unknown layout skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Throws for a known layout whose first view has no tag, the same rule the single-view
        // overload keeps.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every input that neither returned earlier nor threw.
    return null;
  }

  /**
   * Converts a view tag string back into its layout resource id, the reverse of the tag checks in
   * getDataBinder. For example, "layout/fragment_home_0" yields R.layout.fragment_home, and 0
   * stands for "no such layout".
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0 before the map lookup. HashMap.get(null) would return null here
    // anyway, since no null key is stored, so the result would be 0 either way.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that nested class's static
    // initializer. The map is therefore built on the first call to this method, not when the outer
    // class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag absent from the map gives 0; this includes a known layout name with a different
    // suffix, such as "_1". A found Integer is unboxed into the int result.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a bindable-property id. Any id other than the four stored gives
   * null, since SparseArray.get returns null for an absent key. For example, 3 gives "room" and 7
   * gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // A negative or very large id needs no bounds check; it simply misses the sparse array and
    // yields null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the further mappers this one depends on. The list always holds exactly one entry, the
   * base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper object is created on each call, so two calls never return the same instance in
    // their lists.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds names for bindable-property ids. As a nested class with its own static block, it is
   * initialized only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by property id and valued by property name. The capacity hint of 5 does not limit the
     * entries; four are stored.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is stored under the name "_all", and ids 1 to 3 follow with one name each.
      sKeys.put(0, "_all");
      sKeys.put(1, "shape");
      sKeys.put(2, "pixel");
      sKeys.put(3, "room");
    }
  }

  /**
   * Holds the reverse of the tag strings used in getDataBinder: each key is the exact tag expected
   * on a layout's root view, and each value is that layout's resource id. It is initialized on
   * first use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 47 matches the number of layouts put below and in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Every key here must be the same string that the matching case in getDataBinder compares
      // against. If the two differ, getLayoutId would resolve a tag to a layout whose binding
      // getDataBinder then rejects for that same tag.
      sKeys.put("layout/activity_changepwd_0", com.belsalin.R.layout.activity_changepwd);
      sKeys.put("layout/activity_edit_profile_0", com.belsalin.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_editcontact_0", com.belsalin.R.layout.activity_editcontact);
      sKeys.put("layout/activity_force_update_0", com.belsalin.R.layout.activity_force_update);
      sKeys.put("layout/activity_forgotpwd_0", com.belsalin.R.layout.activity_forgotpwd);
      sKeys.put("layout/activity_full_video_player_0", com.belsalin.R.layout.activity_full_video_player);
      sKeys.put("layout/activity_invite_sync_tour_0", com.belsalin.R.layout.activity_invite_sync_tour);
      sKeys.put("layout/activity_join_tour_0", com.belsalin.R.layout.activity_join_tour);
      sKeys.put("layout/activity_login_0", com.belsalin.R.layout.activity_login);
      sKeys.put("layout/activity_main_layout_0", com.belsalin.R.layout.activity_main_layout);
      sKeys.put("layout/activity_main_tour_viewpager_0", com.belsalin.R.layout.activity_main_tour_viewpager);
      sKeys.put("layout/activity_main_tutorials_0", com.belsalin.R.layout.activity_main_tutorials);
      sKeys.put("layout/activity_navigationdrawer_0", com.belsalin.R.layout.activity_navigationdrawer);
      sKeys.put("layout/activity_notification_0", com.belsalin.R.layout.activity_notification);
      sKeys.put("layout/activity_otp_0", com.belsalin.R.layout.activity_otp);
      sKeys.put("layout/activity_player_0", com.belsalin.R.layout.activity_player);
      sKeys.put("layout/activity_register_0", com.belsalin.R.layout.activity_register);
      sKeys.put("layout/activity_scan_ticket_0", com.belsalin.R.layout.activity_scan_ticket);
      sKeys.put("layout/activity_sharetour_0", com.belsalin.R.layout.activity_sharetour);
      sKeys.put("layout/activity_splash_0", com.belsalin.R.layout.activity_splash);
      sKeys.put("layout/activity_start_museum_tour_0", com.belsalin.R.layout.activity_start_museum_tour);
      sKeys.put("layout/activity_starttour_0", com.belsalin.R.layout.activity_starttour);
      sKeys.put("layout/activity_ticket_code_0", com.belsalin.R.layout.activity_ticket_code);
      sKeys.put("layout/activity_tour_detail_0", com.belsalin.R.layout.activity_tour_detail);
      sKeys.put("layout/activity_tour_list_0", com.belsalin.R.layout.activity_tour_list);
      sKeys.put("layout/activity_tour_resume_0", com.belsalin.R.layout.activity_tour_resume);
      sKeys.put("layout/activity_tour_resume_number_0", com.belsalin.R.layout.activity_tour_resume_number);
      sKeys.put("layout/activity_user_list_0", com.belsalin.R.layout.activity_user_list);
      sKeys.put("layout/activity_view_profile_0", com.belsalin.R.layout.activity_view_profile);
      sKeys.put("layout/audio_image_pager_item_0", com.belsalin.R.layout.audio_image_pager_item);
      sKeys.put("layout/fragment_help_0", com.belsalin.R.layout.fragment_help);
      sKeys.put("layout/fragment_home_0", com.belsalin.R.layout.fragment_home);
      sKeys.put("layout/fragment_webview_0", com.belsalin.R.layout.fragment_webview);
      sKeys.put("layout/indoor_map_pager_item_0", com.belsalin.R.layout.indoor_map_pager_item);
      sKeys.put("layout/language_item_0", com.belsalin.R.layout.language_item);
      sKeys.put("layout/language_picker_dialog_0", com.belsalin.R.layout.language_picker_dialog);
      sKeys.put("layout/nav_header_main_screen_0", com.belsalin.R.layout.nav_header_main_screen);
      sKeys.put("layout/notification_list_item_0", com.belsalin.R.layout.notification_list_item);
      sKeys.put("layout/package_alltours_0", com.belsalin.R.layout.package_alltours);
      sKeys.put("layout/playback_control_view_big_0", com.belsalin.R.layout.playback_control_view_big);
      sKeys.put("layout/resumetouroptions_item_0", com.belsalin.R.layout.resumetouroptions_item);
      sKeys.put("layout/resumetouroptions_item_new_0", com.belsalin.R.layout.resumetouroptions_item_new);
      sKeys.put("layout/room_list_item_0", com.belsalin.R.layout.room_list_item);
      sKeys.put("layout/socket_user_list_item_0", com.belsalin.R.layout.socket_user_list_item);
      sKeys.put("layout/sync_hoi_user_list_item_0", com.belsalin.R.layout.sync_hoi_user_list_item);
      sKeys.put("layout/sync_user_list_item_0", com.belsalin.R.layout.sync_user_list_item);
      // This last entry mirrors the LAYOUT_TOURCOMPLETIONDIALOG case. A layout added to
      // getDataBinder without a key here makes getLayoutId return 0 for its tag.
      sKeys.put("layout/tour_completion_dialog_0", com.belsalin.R.layout.tour_completion_dialog);
    }
  }
}
