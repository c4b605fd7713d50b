/*
 * Holds typed references to the views of the view_working_chart layout, so callers do not have to
 * look views up repeatedly. Either inflate overload builds the view tree from the layout and
 * passes its root to bind. bind finds eleven required descendants by id, stops at the first one
 * that is absent, and only when all are present constructs the immutable holder. getRoot returns
 * the ConstraintLayout the tree was bound from, and every other view is a public final field set
 * once in the private constructor.
 */
package com.dornevia.mod.income.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.income.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ViewWorkingChartBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; because bind casts the root it receives, the
   * layout's top-level element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView charTitle;

  /**
   * The binding only stores this RecyclerView and sets no adapter on it, so it shows items only
   * after a caller attaches one.
   */
  @NonNull
  public final RecyclerView weekChart;

  @NonNull
  public final TextView workingChartTime;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView; its own children that are
   * bound here are the working_rate views below.
   */
  @NonNull
  public final ConstraintLayout workingRateLayout;

  @NonNull
  public final AppCompatTextView workingRateNumber;

  @NonNull
  public final AppCompatTextView workingRateTitle;

  @NonNull
  public final AppCompatImageView workingTimeInfo;

  /**
   * A second nested ConstraintLayout, bound the same way as workingRateLayout.
   */
  @NonNull
  public final ConstraintLayout workingTimeLayout;

  @NonNull
  public final AppCompatTextView workingTimeNumber;

  @NonNull
  public final AppCompatTextView workingTimeSession;

  @NonNull
  public final AppCompatTextView workingTimeTitle;

  /**
   * Private, so instances come only from bind, after every argument has already passed its null
   * check.
   */
  private ViewWorkingChartBinding(@NonNull ConstraintLayout rootView, @NonNull TextView charTitle,
      @NonNull RecyclerView weekChart, @NonNull TextView workingChartTime,
      @NonNull ConstraintLayout workingRateLayout, @NonNull AppCompatTextView workingRateNumber,
      @NonNull AppCompatTextView workingRateTitle, @NonNull AppCompatImageView workingTimeInfo,
      @NonNull ConstraintLayout workingTimeLayout, @NonNull AppCompatTextView workingTimeNumber,
      @NonNull AppCompatTextView workingTimeSession, @NonNull AppCompatTextView workingTimeTitle) {
    this.rootView = rootView;
    this.charTitle = charTitle;
    this.weekChart = weekChart;
    this.workingChartTime = workingChartTime;
    this.workingRateLayout = workingRateLayout;
    this.workingRateNumber = workingRateNumber;
    this.workingRateTitle = workingRateTitle;
    this.workingTimeInfo = workingTimeInfo;
    this.workingTimeLayout = workingTimeLayout;
    this.workingTimeNumber = workingTimeNumber;
    this.workingTimeSession = workingTimeSession;
    this.workingTimeTitle = workingTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkingChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkingChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that it can supply layout params for the root, but attach is false
    // so that inflate returns the layout root itself rather than the parent; bind needs that root,
    // and the adding is done separately just below.
    View root = inflater.inflate(R.layout.view_working_chart, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkingChartBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.char_title;
      TextView charTitle = ViewBindings.findChildViewById(rootView, id);
      if (charTitle == null) {
        break missingId;
      }

      id = R.id.week_chart;
      RecyclerView weekChart = ViewBindings.findChildViewById(rootView, id);
      if (weekChart == null) {
        break missingId;
      }

      id = R.id.working_chart_time;
      TextView workingChartTime = ViewBindings.findChildViewById(rootView, id);
      if (workingChartTime == null) {
        break missingId;
      }

      id = R.id.working_rate_layout;
      ConstraintLayout workingRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (workingRateLayout == null) {
        break missingId;
      }

      id = R.id.working_rate_number;
      AppCompatTextView workingRateNumber = ViewBindings.findChildViewById(rootView, id);
      if (workingRateNumber == null) {
        break missingId;
      }

      id = R.id.working_rate_title;
      AppCompatTextView workingRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (workingRateTitle == null) {
        break missingId;
      }

      id = R.id.working_time_info;
      AppCompatImageView workingTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeInfo == null) {
        break missingId;
      }

      id = R.id.working_time_layout;
      ConstraintLayout workingTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeLayout == null) {
        break missingId;
      }

      id = R.id.working_time_number;
      AppCompatTextView workingTimeNumber = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeNumber == null) {
        break missingId;
      }

      id = R.id.working_time_session;
      AppCompatTextView workingTimeSession = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeSession == null) {
        break missingId;
      }

      id = R.id.working_time_title;
      AppCompatTextView workingTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (workingTimeTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ViewWorkingChartBinding((ConstraintLayout) rootView, charTitle, weekChart,
          workingChartTime, workingRateLayout, workingRateNumber, workingRateTitle,
          workingTimeInfo, workingTimeLayout, workingTimeNumber, workingTimeSession,
          workingTimeTitle);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so a missing week_chart is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
