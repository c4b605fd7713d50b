/*
 * Binds the account_fragment layout to typed, non-null fields for its toolbar, star icon, avatar,
 * name and description texts, score texts, version text and twelve menu text views, so callers can
 * reach them without repeated lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and hands its root to bind, or by calling bind on a view that is already
 * inflated. bind resolves the twenty-one child views in a fixed order. It builds the binding only
 * when all of them are found, and otherwise throws a NullPointerException naming the first missing
 * resource. Once built, the instance holds nothing but final view references.
 */
package com.dornevia.mod.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dornevia.mod.account.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Instances only come from bind, directly or through inflate, because the constructor is private,
 * so every public field is known to have been found in the layout.
 */
public final class AccountFragmentBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the given root to that class. Binding a view
   * whose root is another class therefore fails with a ClassCastException instead of producing a
   * binding.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView icStar;

  @NonNull
  public final AppCompatTextView menuChangePassword;

  @NonNull
  public final AppCompatTextView menuCommunity;

  @NonNull
  public final AppCompatTextView menuDocument;

  @NonNull
  public final AppCompatTextView menuHistory;

  @NonNull
  public final AppCompatTextView menuLogout;

  @NonNull
  public final AppCompatTextView menuPolicies;

  @NonNull
  public final AppCompatTextView menuRegisterSchedule;

  @NonNull
  public final AppCompatTextView menuSetting;

  @NonNull
  public final AppCompatTextView menuTeachingHistory;

  @NonNull
  public final AppCompatTextView menuTermandcondition;

  @NonNull
  public final AppCompatTextView menuUserInfo;

  @NonNull
  public final AppCompatTextView menuUserRating;

  @NonNull
  public final AppCompatTextView rateCount;

  @NonNull
  public final AppCompatTextView score;

  @NonNull
  public final AppCompatTextView scoreTotal;

  @NonNull
  public final AppCompatTextView textVersion;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ShapeableImageView userAvatar;

  @NonNull
  public final AppCompatTextView userDes;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * Receives views that bind has already resolved and null-checked, and does no lookups itself.
   * Many parameters share the type AppCompatTextView, so a swapped argument in bind's final call
   * would compile and silently mislabel fields.
   */
  private AccountFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView icStar, @NonNull AppCompatTextView menuChangePassword,
      @NonNull AppCompatTextView menuCommunity, @NonNull AppCompatTextView menuDocument,
      @NonNull AppCompatTextView menuHistory, @NonNull AppCompatTextView menuLogout,
      @NonNull AppCompatTextView menuPolicies, @NonNull AppCompatTextView menuRegisterSchedule,
      @NonNull AppCompatTextView menuSetting, @NonNull AppCompatTextView menuTeachingHistory,
      @NonNull AppCompatTextView menuTermandcondition, @NonNull AppCompatTextView menuUserInfo,
      @NonNull AppCompatTextView menuUserRating, @NonNull AppCompatTextView rateCount,
      @NonNull AppCompatTextView score, @NonNull AppCompatTextView scoreTotal,
      @NonNull AppCompatTextView textVersion, @NonNull MaterialToolbar toolbar,
      @NonNull ShapeableImageView userAvatar, @NonNull AppCompatTextView userDes,
      @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.icStar = icStar;
    this.menuChangePassword = menuChangePassword;
    this.menuCommunity = menuCommunity;
    this.menuDocument = menuDocument;
    this.menuHistory = menuHistory;
    this.menuLogout = menuLogout;
    this.menuPolicies = menuPolicies;
    this.menuRegisterSchedule = menuRegisterSchedule;
    this.menuSetting = menuSetting;
    this.menuTeachingHistory = menuTeachingHistory;
    this.menuTermandcondition = menuTermandcondition;
    this.menuUserInfo = menuUserInfo;
    this.menuUserRating = menuUserRating;
    this.rateCount = rateCount;
    this.score = score;
    this.scoreTotal = scoreTotal;
    this.textVersion = textVersion;
    this.toolbar = toolbar;
    this.userAvatar = userAvatar;
    this.userDes = userDes;
    this.userName = userName;
  }

  /**
   * Returns the root view that was given to bind, already narrowed to CoordinatorLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters have no container to be resolved against, and
   * nothing is attached.
   */
  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are created for that container.
    // Attachment is always done separately below, so bind receives the inflated root rather than
    // the parent, which an attaching inflate would return.
    View root = inflater.inflate(R.layout.account_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id and fails if any is absent, so an id removed or
   * renamed in the layout shows up at bind time rather than later as a broken field.
   */
  @NonNull
  public static AccountFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The labeled block works as a forward jump. Any failed lookup breaks out to the throw below
    // with id still holding the failing resource, and only a full run of successes reaches the
    // return inside.
    missingId: {
      id = R.id.ic_star;
      // findChildViewById searches below rootView rather than rootView itself. The cast throws a
      // ClassCastException if a view with this id exists but is not an AppCompatImageView.
      AppCompatImageView icStar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icStar == null) {
        break missingId;
      }

      id = R.id.menu_change_password;
      AppCompatTextView menuChangePassword = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (menuChangePassword == null) {
        break missingId;
      }

      id = R.id.menu_community;
      AppCompatTextView menuCommunity = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (menuCommunity == null) {
        break missingId;
      }

      id = R.id.menu_document;
      AppCompatTextView menuDocument = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (menuDocument == null) {
        break missingId;
      }

      id = R.id.menu_history;
      AppCompatTextView menuHistory = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (menuHistory == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      AppCompatTextView menuLogout = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menu_policies;
      AppCompatTextView menuPolicies = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (menuPolicies == null) {
        break missingId;
      }

      id = R.id.menu_register_schedule;
      AppCompatTextView menuRegisterSchedule = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (menuRegisterSchedule == null) {
        break missingId;
      }

      id = R.id.menu_setting;
      AppCompatTextView menuSetting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (menuSetting == null) {
        break missingId;
      }

      id = R.id.menu_teaching_history;
      AppCompatTextView menuTeachingHistory = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (menuTeachingHistory == null) {
        break missingId;
      }

      id = R.id.menu_termandcondition;
      AppCompatTextView menuTermandcondition = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (menuTermandcondition == null) {
        break missingId;
      }

      id = R.id.menu_user_info;
      AppCompatTextView menuUserInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (menuUserInfo == null) {
        break missingId;
      }

      id = R.id.menu_user_rating;
      AppCompatTextView menuUserRating = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (menuUserRating == null) {
        break missingId;
      }

      id = R.id.rate_count;
      AppCompatTextView rateCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rateCount == null) {
        break missingId;
      }

      id = R.id.score;
      AppCompatTextView score = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_total;
      AppCompatTextView scoreTotal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (scoreTotal == null) {
        break missingId;
      }

      id = R.id.text_version;
      AppCompatTextView textVersion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ShapeableImageView userAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_des;
      AppCompatTextView userDes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userDes == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all children were found. A missing
      // child is therefore reported before a wrong root type.
      return new AccountFragmentBinding((CoordinatorLayout) rootView, icStar, menuChangePassword,
          menuCommunity, menuDocument, menuHistory, menuLogout, menuPolicies, menuRegisterSchedule,
          menuSetting, menuTeachingHistory, menuTermandcondition, menuUserInfo, menuUserRating,
          rateCount, score, scoreTotal, textVersion, toolbar, userAvatar, userDes, userName);
    }
    // For example, if every view through menu_history is found but menu_logout is absent, id is
    // R.id.menu_logout at this point, and the message ends with its full resource name, whose
    // entry part is id/menu_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
