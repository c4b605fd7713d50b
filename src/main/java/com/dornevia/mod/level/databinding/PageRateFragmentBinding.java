/*
 * Gives typed access to the page_rate_fragment layout under a ConstraintLayout root. It holds rate
 * and skip buttons, two fragment containers, a star rating group, a level-up section with an
 * included sub-layout, two recycler views, a scroll view, three spacer views and three
 * average-score text views. Both inflate overloads end in bind, which resolves seventeen children
 * by id in a fixed order and wraps the included view in an ItemMemberEvaluateConfirmBinding. The
 * first absent id aborts with an exception, so an instance exists only when all seventeen lookups
 * succeeded.
 */
package com.dornevia.mod.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.level.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class PageRateFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ConstraintLayout type, so callers need no cast.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton buttonRate;

  public final MaterialButton buttonSkip;

  /**
   * One of two FragmentContainerView hosts, with needImprove; this binding only finds them and
   * places no fragment in them.
   */
  public final FragmentContainerView goodAt;

  /**
   * A ConstraintLayout Group helper rather than a container; it is found by id like any other
   * child.
   */
  public final Group groupRateStar;

  public final LinearLayout levelUpContainer;

  /**
   * Holds the binding built from the included layout's view rather than the view itself.
   */
  public final ItemMemberEvaluateConfirmBinding levelUpInclude;

  public final FragmentContainerView needImprove;

  public final RecyclerView recyclerViewLevel;

  public final RecyclerView recyclerViewPeriodical;

  public final AppCompatTextView reviewTitle;

  public final NestedScrollView scrollView;

  /**
   * Typed as plain View, so bind applies no cast and accepts any view class with this id; the same
   * holds for spaceLevel and spaceNeedImprove.
   */
  public final View spaceGoodAt;

  public final View spaceLevel;

  public final View spaceNeedImprove;

  public final AppCompatTextView textAverageScore;

  public final AppCompatTextView textAverageScoreNumber;

  public final AppCompatTextView textAverageScoreTotal;

  /**
   * Private, so bind is the only caller and supplies every argument after its null check.
   */
  private PageRateFragmentBinding(ConstraintLayout rootView,
      MaterialButton buttonRate, MaterialButton buttonSkip,
      FragmentContainerView goodAt, Group groupRateStar,
      LinearLayout levelUpContainer, ItemMemberEvaluateConfirmBinding levelUpInclude,
      FragmentContainerView needImprove, RecyclerView recyclerViewLevel,
      RecyclerView recyclerViewPeriodical, AppCompatTextView reviewTitle,
      NestedScrollView scrollView, View spaceGoodAt, View spaceLevel,
      View spaceNeedImprove, AppCompatTextView textAverageScore,
      AppCompatTextView textAverageScoreNumber,
      AppCompatTextView textAverageScoreTotal) {
    this.rootView = rootView;
    this.buttonRate = buttonRate;
    this.buttonSkip = buttonSkip;
    this.goodAt = goodAt;
    this.groupRateStar = groupRateStar;
    this.levelUpContainer = levelUpContainer;
    this.levelUpInclude = levelUpInclude;
    this.needImprove = needImprove;
    this.recyclerViewLevel = recyclerViewLevel;
    this.recyclerViewPeriodical = recyclerViewPeriodical;
    this.reviewTitle = reviewTitle;
    this.scrollView = scrollView;
    this.spaceGoodAt = spaceGoodAt;
    this.spaceLevel = spaceLevel;
    this.spaceNeedImprove = spaceNeedImprove;
    this.textAverageScore = textAverageScore;
    this.textAverageScoreNumber = textAverageScoreNumber;
    this.textAverageScoreTotal = textAverageScoreTotal;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageRateFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters during inflation; the root is attached
   * afterwards by addView, which throws NullPointerException when attachToParent is true and
   * parent is null.
   */
  public static PageRateFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_rate_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageRateFragmentBinding bind(View rootView) {
    // Looks up each required child; the first missing one leaves its id for the error message.
    int id;
    missingId: {
      id = R.id.button_rate;
      MaterialButton buttonRate = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonRate == null) {
        break missingId;
      }

      id = R.id.button_skip;
      MaterialButton buttonSkip = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.good_at;
      FragmentContainerView goodAt = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (goodAt == null) {
        break missingId;
      }

      id = R.id.group_rate_star;
      Group groupRateStar = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupRateStar == null) {
        break missingId;
      }

      id = R.id.level_up_container;
      LinearLayout levelUpContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (levelUpContainer == null) {
        break missingId;
      }

      id = R.id.level_up_include;
      // Looked up untyped; the typed access comes from the nested binding made next.
      View levelUpInclude = ViewBindings.findChildViewById(rootView, id);
      if (levelUpInclude == null) {
        break missingId;
      }
      // Called only once the included view is known to exist; any exception it raises propagates
      // from here before the remaining ids, starting with need_improve, are checked.
      ItemMemberEvaluateConfirmBinding binding_levelUpInclude = ItemMemberEvaluateConfirmBinding.bind(levelUpInclude);

      id = R.id.need_improve;
      FragmentContainerView needImprove = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (needImprove == null) {
        break missingId;
      }

      id = R.id.recyclerViewLevel;
      RecyclerView recyclerViewLevel = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLevel == null) {
        break missingId;
      }

      id = R.id.recyclerViewPeriodical;
      RecyclerView recyclerViewPeriodical = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPeriodical == null) {
        break missingId;
      }

      id = R.id.review_title;
      AppCompatTextView reviewTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space_good_at;
      View spaceGoodAt = ViewBindings.findChildViewById(rootView, id);
      if (spaceGoodAt == null) {
        break missingId;
      }

      id = R.id.space_level;
      View spaceLevel = ViewBindings.findChildViewById(rootView, id);
      if (spaceLevel == null) {
        break missingId;
      }

      id = R.id.space_need_improve;
      View spaceNeedImprove = ViewBindings.findChildViewById(rootView, id);
      if (spaceNeedImprove == null) {
        break missingId;
      }

      // The three average-score text views are looked up last, so a binding that fails on any of
      // them has already found every other child.
      id = R.id.text_average_score;
      AppCompatTextView textAverageScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textAverageScore == null) {
        break missingId;
      }

      id = R.id.text_average_score_number;
      AppCompatTextView textAverageScoreNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textAverageScoreNumber == null) {
        break missingId;
      }

      id = R.id.text_average_score_total;
      AppCompatTextView textAverageScoreTotal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textAverageScoreTotal == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new PageRateFragmentBinding((ConstraintLayout) rootView, buttonRate, buttonSkip,
          goodAt, groupRateStar, levelUpContainer, binding_levelUpInclude, needImprove,
          recyclerViewLevel, recyclerViewPeriodical, reviewTitle, scrollView, spaceGoodAt, spaceLevel,
          spaceNeedImprove, textAverageScore, textAverageScoreNumber, textAverageScoreTotal);
    }
    // For example, if every child up to group_rate_star exists but level_up_container does not, id
    // holds level_up_container, the nested include is never bound, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
