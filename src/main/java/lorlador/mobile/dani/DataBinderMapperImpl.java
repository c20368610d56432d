/*
 * Maps 33 Android layout resource IDs and root-view tags to their data binding classes. A static
 * table turns each R.layout ID into a local number from 1 to 33. getDataBinder looks up that
 * number, checks that the root view's tag names the expected layout, and constructs the matching
 * binding class with the caller's component and view. getLayoutId goes the other way, from a tag
 * string to an R.layout ID, and convertBrIdToString turns a numeric binding-variable ID into its
 * name. All tables are filled in static initializers, and no method here changes them afterwards.
 */
package lorlador.mobile.dani;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.databinding.ActivityChangePasswordBindingImpl;
import lorlador.mobile.dani.databinding.ActivityCompleteProfileBindingImpl;
import lorlador.mobile.dani.databinding.ActivityForgetPasswordBindingImpl;
import lorlador.mobile.dani.databinding.ActivitySigninSignupBindingImpl;
import lorlador.mobile.dani.databinding.ActivitySubscriptionBindingImpl;
import lorlador.mobile.dani.databinding.ActivitySwitchUserBindingImpl;
import lorlador.mobile.dani.databinding.BookPageStartBindingImpl;
import lorlador.mobile.dani.databinding.DialogAddChildBindingImpl;
import lorlador.mobile.dani.databinding.DialogAvatarsBindingImpl;
import lorlador.mobile.dani.databinding.DialogGetPasswordBindingImpl;
import lorlador.mobile.dani.databinding.DialogPreferencesBindingImpl;
import lorlador.mobile.dani.databinding.DialogSimpleBindingImpl;
import lorlador.mobile.dani.databinding.DialogSubscriptionBindingImpl;
import lorlador.mobile.dani.databinding.FragmentChampionsBindingImpl;
import lorlador.mobile.dani.databinding.FragmentGamificationBindingImpl;
import lorlador.mobile.dani.databinding.FragmentLeaderBoardBindingImpl;
import lorlador.mobile.dani.databinding.FragmentMyCoinsBindingImpl;
import lorlador.mobile.dani.databinding.FragmentProfileDetailsBindingImpl;
import lorlador.mobile.dani.databinding.FragmentSearchBindingImpl;
import lorlador.mobile.dani.databinding.FragmentSigninBindingImpl;
import lorlador.mobile.dani.databinding.FragmentSignupBindingImpl;
import lorlador.mobile.dani.databinding.FragmentSignupCompleteBindingImpl;
import lorlador.mobile.dani.databinding.FragmentSignupStep1BindingImpl;
import lorlador.mobile.dani.databinding.FragmentSignupStep2BindingImpl;
import lorlador.mobile.dani.databinding.FragmentSignupStep3BindingImpl;
import lorlador.mobile.dani.databinding.FragmentSubscriptionBindingImpl;
import lorlador.mobile.dani.databinding.FragmentWalletBindingImpl;
import lorlador.mobile.dani.databinding.ListItemAgeBindingImpl;
import lorlador.mobile.dani.databinding.ListItemBookTagBindingImpl;
import lorlador.mobile.dani.databinding.ListItemChampionBindingImpl;
import lorlador.mobile.dani.databinding.ListItemVerticalBookListBindingImpl;
import lorlador.mobile.dani.databinding.ListItemVerticalReadBookLogsBindingImpl;
import lorlador.mobile.dani.databinding.ListItemVerticalReadBookLogsTimeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method answers from the static tables below and the class keeps no instance fields, so any
 * instance gives the same results as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder reads 0 as "not one of these layouts". Each number must stay unique
   * and must match exactly one case label in the switch of getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 1;

  private static final int LAYOUT_ACTIVITYCOMPLETEPROFILE = 2;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYSIGNINSIGNUP = 4;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTION = 5;

  private static final int LAYOUT_ACTIVITYSWITCHUSER = 6;

  private static final int LAYOUT_BOOKPAGESTART = 7;

  private static final int LAYOUT_DIALOGADDCHILD = 8;

  private static final int LAYOUT_DIALOGAVATARS = 9;

  private static final int LAYOUT_DIALOGGETPASSWORD = 10;

  private static final int LAYOUT_DIALOGPREFERENCES = 11;

  private static final int LAYOUT_DIALOGSIMPLE = 12;

  private static final int LAYOUT_DIALOGSUBSCRIPTION = 13;

  private static final int LAYOUT_FRAGMENTCHAMPIONS = 14;

  private static final int LAYOUT_FRAGMENTGAMIFICATION = 15;

  private static final int LAYOUT_FRAGMENTLEADERBOARD = 16;

  private static final int LAYOUT_FRAGMENTMYCOINS = 17;

  private static final int LAYOUT_FRAGMENTPROFILEDETAILS = 18;

  private static final int LAYOUT_FRAGMENTSEARCH = 19;

  private static final int LAYOUT_FRAGMENTSIGNIN = 20;

  private static final int LAYOUT_FRAGMENTSIGNUP = 21;

  private static final int LAYOUT_FRAGMENTSIGNUPCOMPLETE = 22;

  private static final int LAYOUT_FRAGMENTSIGNUPSTEP1 = 23;

  private static final int LAYOUT_FRAGMENTSIGNUPSTEP2 = 24;

  private static final int LAYOUT_FRAGMENTSIGNUPSTEP3 = 25;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 26;

  private static final int LAYOUT_FRAGMENTWALLET = 27;

  private static final int LAYOUT_LISTITEMAGE = 28;

  private static final int LAYOUT_LISTITEMBOOKTAG = 29;

  private static final int LAYOUT_LISTITEMCHAMPION = 30;

  private static final int LAYOUT_LISTITEMVERTICALBOOKLIST = 31;

  private static final int LAYOUT_LISTITEMVERTICALREADBOOKLOGS = 32;

  private static final int LAYOUT_LISTITEMVERTICALREADBOOKLOGSTIME = 33;

  /**
   * Keys are R.layout resource IDs and values are the local numbers above. The initial capacity of
   * 33 equals the number of put calls in the static block, so the array does not need to grow
   * while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Adding a layout needs four matching edits: a constant, a put here, a switch case and a tag
    // entry in InnerLayoutIdLookup. Leaving out the put or the case makes getDataBinder return
    // null for that layout. Leaving out the tag entry makes getLayoutId return 0 for its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complete_profile, LAYOUT_ACTIVITYCOMPLETEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signin_signup, LAYOUT_ACTIVITYSIGNINSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription, LAYOUT_ACTIVITYSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_user, LAYOUT_ACTIVITYSWITCHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_page_start, LAYOUT_BOOKPAGESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_child, LAYOUT_DIALOGADDCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_avatars, LAYOUT_DIALOGAVATARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_get_password, LAYOUT_DIALOGGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_preferences, LAYOUT_DIALOGPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_simple, LAYOUT_DIALOGSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_subscription, LAYOUT_DIALOGSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_champions, LAYOUT_FRAGMENTCHAMPIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gamification, LAYOUT_FRAGMENTGAMIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leader_board, LAYOUT_FRAGMENTLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_coins, LAYOUT_FRAGMENTMYCOINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_details, LAYOUT_FRAGMENTPROFILEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signin, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_complete, LAYOUT_FRAGMENTSIGNUPCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_step_1, LAYOUT_FRAGMENTSIGNUPSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_step_2, LAYOUT_FRAGMENTSIGNUPSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_step_3, LAYOUT_FRAGMENTSIGNUPSTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_age, LAYOUT_LISTITEMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_book_tag, LAYOUT_LISTITEMBOOKTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_champion, LAYOUT_LISTITEMCHAMPION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_vertical_book_list, LAYOUT_LISTITEMVERTICALBOOKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_vertical_read_book_logs, LAYOUT_LISTITEMVERTICALREADBOOKLOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_vertical_read_book_logs_time, LAYOUT_LISTITEMVERTICALREADBOOKLOGSTIME);
  }

  /**
   * Builds a binding for a layout with a single root view. Example: R.layout.dialog_simple looks
   * up to 12, and the switch picks the dialog_simple case. If the view's tag equals
   * "layout/dialog_simple_0", a new DialogSimpleBindingImpl is returned. A layout ID not in the
   * table looks up to 0, and the method returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed. A view from an unlisted
      // layout may therefore have no tag without causing an exception here.
      final Object tag = view.getTag();
      // A listed layout whose view has no tag is a hard failure, not a null return, so a caller
      // cannot confuse it with an unlisted layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string: the layout name between "layout/" and "_0". A
      // tag for a different layout, or a tag that is not a String, fails the equals test and leads
      // to an IllegalArgumentException that reports the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          // The string literal is the receiver of equals, so the test works for a tag object of
          // any type. The tag is already known to be non-null at this point.
          if ("layout/activity_change_password_0".equals(tag)) {
            // A new binding object is created on every call; nothing in this mapper caches
            // bindings.
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          // Thrown, rather than returning null, when the layout is listed but the tag names
          // another layout. Example: a view tagged "layout/dialog_simple_0" passed with
          // R.layout.activity_change_password lands in case 1, fails the equals test and throws.
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLETEPROFILE: {
          if ("layout/activity_complete_profile_0".equals(tag)) {
            return new ActivityCompleteProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complete_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNINSIGNUP: {
          if ("layout/activity_signin_signup_0".equals(tag)) {
            return new ActivitySigninSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signin_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTION: {
          if ("layout/activity_subscription_0".equals(tag)) {
            return new ActivitySubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWITCHUSER: {
          if ("layout/activity_switch_user_0".equals(tag)) {
            return new ActivitySwitchUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_switch_user is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKPAGESTART: {
          if ("layout/book_page_start_0".equals(tag)) {
            return new BookPageStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for book_page_start is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDCHILD: {
          if ("layout/dialog_add_child_0".equals(tag)) {
            return new DialogAddChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_child is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAVATARS: {
          if ("layout/dialog_avatars_0".equals(tag)) {
            return new DialogAvatarsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_avatars is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGETPASSWORD: {
          if ("layout/dialog_get_password_0".equals(tag)) {
            return new DialogGetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_get_password is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPREFERENCES: {
          if ("layout/dialog_preferences_0".equals(tag)) {
            return new DialogPreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIMPLE: {
          if ("layout/dialog_simple_0".equals(tag)) {
            return new DialogSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSUBSCRIPTION: {
          if ("layout/dialog_subscription_0".equals(tag)) {
            return new DialogSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAMPIONS: {
          if ("layout/fragment_champions_0".equals(tag)) {
            return new FragmentChampionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_champions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMIFICATION: {
          if ("layout/fragment_gamification_0".equals(tag)) {
            return new FragmentGamificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gamification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEADERBOARD: {
          if ("layout/fragment_leader_board_0".equals(tag)) {
            return new FragmentLeaderBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leader_board is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOINS: {
          if ("layout/fragment_my_coins_0".equals(tag)) {
            return new FragmentMyCoinsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_coins is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEDETAILS: {
          if ("layout/fragment_profile_details_0".equals(tag)) {
            return new FragmentProfileDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_signin_0".equals(tag)) {
            return new FragmentSigninBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_signup_0".equals(tag)) {
            return new FragmentSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPCOMPLETE: {
          if ("layout/fragment_signup_complete_0".equals(tag)) {
            return new FragmentSignupCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_complete is invalid. Received: " + tag);
        }
        // The three signup step layouts each have their own number (23, 24 and 25), tag and
        // binding class. The step digit sits just before the final "_0", as in
        // "layout/fragment_signup_step_1_0".
        case  LAYOUT_FRAGMENTSIGNUPSTEP1: {
          if ("layout/fragment_signup_step_1_0".equals(tag)) {
            return new FragmentSignupStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_step_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPSTEP2: {
          if ("layout/fragment_signup_step_2_0".equals(tag)) {
            return new FragmentSignupStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_step_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPSTEP3: {
          if ("layout/fragment_signup_step_3_0".equals(tag)) {
            return new FragmentSignupStep3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_step_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTION: {
          if ("layout/fragment_subscription_0".equals(tag)) {
            return new FragmentSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLET: {
          if ("layout/fragment_wallet_0".equals(tag)) {
            return new FragmentWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
        }
        // List item layouts, numbers 28 to 33, follow the same single-root path as the activities,
        // dialogs and fragments; nothing in this switch treats them differently.
        case  LAYOUT_LISTITEMAGE: {
          if ("layout/list_item_age_0".equals(tag)) {
            return new ListItemAgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_age is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBOOKTAG: {
          if ("layout/list_item_book_tag_0".equals(tag)) {
            return new ListItemBookTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_book_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHAMPION: {
          if ("layout/list_item_champion_0".equals(tag)) {
            return new ListItemChampionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_champion is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMVERTICALBOOKLIST: {
          if ("layout/list_item_vertical_book_list_0".equals(tag)) {
            return new ListItemVerticalBookListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_vertical_book_list is invalid. Received: " + tag);
        }
        // read_book_logs and read_book_logs_time are separate entries. Because matching uses
        // whole-string equals, the shorter tag never satisfies the longer layout's case, and the
        // longer tag never satisfies the shorter one's.
        case  LAYOUT_LISTITEMVERTICALREADBOOKLOGS: {
          if ("layout/list_item_vertical_read_book_logs_0".equals(tag)) {
            return new ListItemVerticalReadBookLogsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_vertical_read_book_logs is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMVERTICALREADBOOKLOGSTIME: {
          if ("layout/list_item_vertical_read_book_logs_time_0".equals(tag)) {
            return new ListItemVerticalReadBookLogsTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_vertical_read_book_logs_time is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout ID is not in the table, that is, its local number is 0. The caller
    // then gets null rather than an exception.
    return null;
  }

  /**
   * Overload for a layout whose root is given as several views. A null or empty array returns null
   * before any table lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view overload, a listed layout needs a tag and an unlisted one does not.
    // Once that check passes, the method reaches the final return and hands back null.
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; the other elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout ID. Example: "layout/dialog_simple_0" gives
   * R.layout.dialog_simple, while "layout/dialog_simple_1" or null gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first so that a null tag returns 0 directly. The map holds no null key, so a lookup
    // would have produced null and then 0 anyway.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is non-null, which avoids a NullPointerException for
    // tags that are not in the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a numeric binding ID: 0 gives "_all", 1 gives "appTheme" and 2
   * gives "subscription". Any other ID, such as 5, gives null, because SparseArray.get returns
   * null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one other mapper from the androidx.databinding base
   * adapters package as this mapper's only dependency. The list capacity of 1 matches that single
   * element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the ID-to-name table for binding variables. As a nested static class, it is initialized
   * the first time its field is read, which is the first call to convertBrIdToString, not when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // The three IDs are consecutive from 0, so every ID from 0 to 2 has a name and every other
      // ID returns null.
      sKeys.put(0, "_all");
      sKeys.put(1, "appTheme");
      sKeys.put(2, "subscription");
    }
  }

  /**
   * Tag-to-layout table used only by getLayoutId. Like InnerBrLookup, it is initialized on first
   * use, so its 33 entries are not built until the first tag lookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key must be the same string that the matching switch case in getDataBinder compares
      // against. Otherwise a tag could map to a layout here and still be rejected there with an
      // IllegalArgumentException.
      sKeys.put("layout/activity_change_password_0", lorlador.mobile.dani.R.layout.activity_change_password);
      sKeys.put("layout/activity_complete_profile_0", lorlador.mobile.dani.R.layout.activity_complete_profile);
      sKeys.put("layout/activity_forget_password_0", lorlador.mobile.dani.R.layout.activity_forget_password);
      sKeys.put("layout/activity_signin_signup_0", lorlador.mobile.dani.R.layout.activity_signin_signup);
      sKeys.put("layout/activity_subscription_0", lorlador.mobile.dani.R.layout.activity_subscription);
      sKeys.put("layout/activity_switch_user_0", lorlador.mobile.dani.R.layout.activity_switch_user);
      sKeys.put("layout/book_page_start_0", lorlador.mobile.dani.R.layout.book_page_start);
      sKeys.put("layout/dialog_add_child_0", lorlador.mobile.dani.R.layout.dialog_add_child);
      sKeys.put("layout/dialog_avatars_0", lorlador.mobile.dani.R.layout.dialog_avatars);
      sKeys.put("layout/dialog_get_password_0", lorlador.mobile.dani.R.layout.dialog_get_password);
      sKeys.put("layout/dialog_preferences_0", lorlador.mobile.dani.R.layout.dialog_preferences);
      sKeys.put("layout/dialog_simple_0", lorlador.mobile.dani.R.layout.dialog_simple);
      sKeys.put("layout/dialog_subscription_0", lorlador.mobile.dani.R.layout.dialog_subscription);
      sKeys.put("layout/fragment_champions_0", lorlador.mobile.dani.R.layout.fragment_champions);
      sKeys.put("layout/fragment_gamification_0", lorlador.mobile.dani.R.layout.fragment_gamification);
      sKeys.put("layout/fragment_leader_board_0", lorlador.mobile.dani.R.layout.fragment_leader_board);
      sKeys.put("layout/fragment_my_coins_0", lorlador.mobile.dani.R.layout.fragment_my_coins);
      sKeys.put("layout/fragment_profile_details_0", lorlador.mobile.dani.R.layout.fragment_profile_details);
      sKeys.put("layout/fragment_search_0", lorlador.mobile.dani.R.layout.fragment_search);
      sKeys.put("layout/fragment_signin_0", lorlador.mobile.dani.R.layout.fragment_signin);
      sKeys.put("layout/fragment_signup_0", lorlador.mobile.dani.R.layout.fragment_signup);
      sKeys.put("layout/fragment_signup_complete_0", lorlador.mobile.dani.R.layout.fragment_signup_complete);
      sKeys.put("layout/fragment_signup_step_1_0", lorlador.mobile.dani.R.layout.fragment_signup_step_1);
      sKeys.put("layout/fragment_signup_step_2_0", lorlador.mobile.dani.R.layout.fragment_signup_step_2);
      sKeys.put("layout/fragment_signup_step_3_0", lorlador.mobile.dani.R.layout.fragment_signup_step_3);
      sKeys.put("layout/fragment_subscription_0", lorlador.mobile.dani.R.layout.fragment_subscription);
      sKeys.put("layout/fragment_wallet_0", lorlador.mobile.dani.R.layout.fragment_wallet);
      sKeys.put("layout/list_item_age_0", lorlador.mobile.dani.R.layout.list_item_age);
      sKeys.put("layout/list_item_book_tag_0", lorlador.mobile.dani.R.layout.list_item_book_tag);
      sKeys.put("layout/list_item_champion_0", lorlador.mobile.dani.R.layout.list_item_champion);
      sKeys.put("layout/list_item_vertical_book_list_0", lorlador.mobile.dani.R.layout.list_item_vertical_book_list);
      sKeys.put("layout/list_item_vertical_read_book_logs_0", lorlador.mobile.dani.R.layout.list_item_vertical_read_book_logs);
      // Last of 33 entries. Every layout registered in INTERNAL_LAYOUT_ID_LOOKUP has exactly one
      // tag here, so both tables cover the same set of layouts.
      sKeys.put("layout/list_item_vertical_read_book_logs_time_0", lorlador.mobile.dani.R.layout.list_item_vertical_read_book_logs_time);
    }
  }
}
