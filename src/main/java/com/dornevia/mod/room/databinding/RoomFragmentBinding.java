/*
 * Binds the room_fragment layout: a CoordinatorLayout root holding plain views plus five included
 * sub-layouts, each wrapped in its own binding type. inflate builds the tree and passes the root
 * to bind. bind looks up each required view in a fixed order and calls the matching nested bind on
 * each included sub-layout. The first missing view ends the labeled block and is reported by
 * resource name in a NullPointerException. The finished object only exposes the views through
 * final fields and getRoot.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dornevia.mod.common.view.scrollable.ScrollableLayout;
import com.dornevia.mod.room.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class RoomFragmentBinding implements ViewBinding {
  /**
   * Also exposed publicly as coordinatorLayout, since bind passes the same cast root for both.
   */
  private final CoordinatorLayout rootView;

  public final ConstraintLayout constraintLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final FrameLayout frameLayoutContent;

  /**
   * This and the other fields typed as a Binding class wrap included sub-layouts; each comes from
   * that type's own bind, run on the view found under the matching ID.
   */
  public final RoomBottomActionBinding layoutBottomAction;

  public final LinearLayout layoutCameraSticker;

  public final LayoutChooseLevelDemoClassBinding layoutChooseLevel;

  public final AppCompatTextView layoutUserListener;

  public final TextView noticeUserEvaluate;

  public final RecyclerView recyclerView;

  public final RoomTopBarBinding roomHeaderView;

  public final RoomInfoBinding roomInfo;

  public final RoomTimeWarningViewBinding roomTimeWarningLayout;

  public final ScrollableLayout slRoot;

  public final ViewPager2 viewPagerContent;

  private RoomFragmentBinding(CoordinatorLayout rootView,
      ConstraintLayout constraintLayout, CoordinatorLayout coordinatorLayout,
      FrameLayout frameLayoutContent, RoomBottomActionBinding layoutBottomAction,
      LinearLayout layoutCameraSticker,
      LayoutChooseLevelDemoClassBinding layoutChooseLevel,
      AppCompatTextView layoutUserListener, TextView noticeUserEvaluate,
      RecyclerView recyclerView, RoomTopBarBinding roomHeaderView,
      RoomInfoBinding roomInfo,
      RoomTimeWarningViewBinding roomTimeWarningLayout,
      ScrollableLayout slRoot, ViewPager2 viewPagerContent) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.frameLayoutContent = frameLayoutContent;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutCameraSticker = layoutCameraSticker;
    this.layoutChooseLevel = layoutChooseLevel;
    this.layoutUserListener = layoutUserListener;
    this.noticeUserEvaluate = noticeUserEvaluate;
    this.recyclerView = recyclerView;
    this.roomHeaderView = roomHeaderView;
    this.roomInfo = roomInfo;
    this.roomTimeWarningLayout = roomTimeWarningLayout;
    this.slRoot = slRoot;
    this.viewPagerContent = viewPagerContent;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static RoomFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RoomFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters; attachment happens in the
    // addView below. A true flag with a null parent makes that call throw NullPointerException.
    View root = inflater.inflate(R.layout.room_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RoomFragmentBinding bind(View rootView) {
    int id;
    // Each break leaves this block with id holding the ID of the view that was not found, skipping
    // the constructor call.
    missingId: {
      id = R.id.constraintLayout;
      // This lookup runs before the root cast at the next step, so a missing constraintLayout is
      // reported before a root of the wrong type would cause ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The only field taken without a search: it is the root view itself.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.frame_layout_content;
      FrameLayout frameLayoutContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutContent == null) {
        break missingId;
      }

      id = R.id.layout_bottom_action;
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // Any exception raised inside a nested bind propagates straight out of this method and skips
      // the message built at the end.
      RoomBottomActionBinding binding_layoutBottomAction = RoomBottomActionBinding.bind(layoutBottomAction);

      id = R.id.layout_camera_sticker;
      LinearLayout layoutCameraSticker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraSticker == null) {
        break missingId;
      }

      id = R.id.layoutChooseLevel;
      View layoutChooseLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseLevel == null) {
        break missingId;
      }
      LayoutChooseLevelDemoClassBinding binding_layoutChooseLevel = LayoutChooseLevelDemoClassBinding.bind(layoutChooseLevel);

      id = R.id.layout_user_listener;
      AppCompatTextView layoutUserListener = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutUserListener == null) {
        break missingId;
      }

      id = R.id.noticeUserEvaluate;
      TextView noticeUserEvaluate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeUserEvaluate == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.roomHeaderView;
      View roomHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (roomHeaderView == null) {
        break missingId;
      }
      RoomTopBarBinding binding_roomHeaderView = RoomTopBarBinding.bind(roomHeaderView);

      id = R.id.room_info;
      View roomInfo = ViewBindings.findChildViewById(rootView, id);
      if (roomInfo == null) {
        break missingId;
      }
      // RoomInfoBinding.bind casts this view to LinearLayout and requires room_level and
      // room_title beneath it; if either is absent, that call throws first and names the inner ID.
      RoomInfoBinding binding_roomInfo = RoomInfoBinding.bind(roomInfo);

      id = R.id.room_time_warning_layout;
      View roomTimeWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomTimeWarningLayout == null) {
        break missingId;
      }
      // RoomTimeWarningViewBinding.bind needs a LinearLayout here holding time_remaining,
      // time_remaining_title and timer_view, and fails inside that call if one is missing.
      RoomTimeWarningViewBinding binding_roomTimeWarningLayout = RoomTimeWarningViewBinding.bind(roomTimeWarningLayout);

      id = R.id.sl_root;
      ScrollableLayout slRoot = (ScrollableLayout) ViewBindings.findChildViewById(rootView, id);
      if (slRoot == null) {
        break missingId;
      }

      id = R.id.viewPagerContent;
      ViewPager2 viewPagerContent = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContent == null) {
        break missingId;
      }

      // The first and third arguments are the same object, so getRoot() and coordinatorLayout
      // return one view.
      return new RoomFragmentBinding((CoordinatorLayout) rootView, constraintLayout,
          coordinatorLayout, frameLayoutContent, binding_layoutBottomAction, layoutCameraSticker,
          binding_layoutChooseLevel, layoutUserListener, noticeUserEvaluate, recyclerView,
          binding_roomHeaderView, binding_roomInfo, binding_roomTimeWarningLayout, slRoot,
          viewPagerContent);
    }
    // Example: if roomHeaderView is absent, id is R.id.roomHeaderView here and the message names
    // it. If room_info exists but its room_title does not, the exception comes from
    // RoomInfoBinding.bind and names room_title instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
