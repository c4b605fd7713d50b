/*
 * View binding for the splash_fragment layout, holding its progress indicator and two text views
 * as fields. inflate builds the tree and passes its root to bind, which finds each required child
 * by id and throws if one is absent.
 */
package com.dornevia.mod.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.splash.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class SplashFragmentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ProgressBar indicator;

  public final AppCompatTextView textCurrentVersion;

  public final AppCompatTextView textMessage;

  private SplashFragmentBinding(RelativeLayout rootView, ProgressBar indicator,
      AppCompatTextView textCurrentVersion, AppCompatTextView textMessage) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.textCurrentVersion = textCurrentVersion;
    this.textMessage = textMessage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SplashFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SplashFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand keeps root as the layout's
    // own RelativeLayout, which bind then casts.
    View root = inflater.inflate(R.layout.splash_fragment, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SplashFragmentBinding bind(View rootView) {
    int id;
    // Lookups run in the order indicator, text_current_version, text_message, and id is set before
    // each one. So if text_current_version is missing, the exception names that id and
    // text_message is never searched.
    missingId: {
      id = R.id.indicator;
      ProgressBar indicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.text_current_version;
      AppCompatTextView textCurrentVersion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textCurrentVersion == null) {
        break missingId;
      }

      id = R.id.text_message;
      AppCompatTextView textMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new SplashFragmentBinding((RelativeLayout) rootView, indicator, textCurrentVersion,
          textMessage);
    }
    // getResourceName turns the failing id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
