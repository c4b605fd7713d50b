/*
 * Turns the term_and_condition_fragment layout into typed view references. inflate builds the view
 * tree and passes its root to bind, which looks up five child views by id and hands them, with the
 * CoordinatorLayout root, to the private constructor. Every instance built by either inflate
 * overload or by bind holds non-null views, because a missing id stops construction with a
 * NullPointerException that names that id.
 */
package com.dornevia.mod.termsandconditions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dornevia.mod.termsandconditions.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class TermAndConditionFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a CoordinatorLayout
   * rather than a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar linearProgressbar;

  @NonNull
  public final MaterialButton stateButton;

  @NonNull
  public final Group stateFailed;

  @NonNull
  public final AppCompatTextView stateText;

  @NonNull
  public final WebView webView;

  private TermAndConditionFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar linearProgressbar, @NonNull MaterialButton stateButton,
      @NonNull Group stateFailed, @NonNull AppCompatTextView stateText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.linearProgressbar = linearProgressbar;
    this.stateButton = stateButton;
    this.stateFailed = stateFailed;
    this.stateText = stateText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermAndConditionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermAndConditionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's own root while still using parent to
    // build its layout params; attaching is done by hand below. parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.term_and_condition_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermAndConditionFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in field order, so when several views are missing the message names the first
    // one. For example, with linear_progressbar present and state_button absent, id still holds
    // R.id.state_button when the break lands below.
    missingId: {
      id = R.id.linear_progressbar;
      ProgressBar linearProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressbar == null) {
        break missingId;
      }

      id = R.id.state_button;
      MaterialButton stateButton = ViewBindings.findChildViewById(rootView, id);
      if (stateButton == null) {
        break missingId;
      }

      id = R.id.state_failed;
      Group stateFailed = ViewBindings.findChildViewById(rootView, id);
      if (stateFailed == null) {
        break missingId;
      }

      id = R.id.state_text;
      AppCompatTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, even when all
      // five children were found.
      return new TermAndConditionFragmentBinding((CoordinatorLayout) rootView, linearProgressbar,
          stateButton, stateFailed, stateText, webView);
    }
    // getResourceName gives the full package:type/entry name of the last id that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
