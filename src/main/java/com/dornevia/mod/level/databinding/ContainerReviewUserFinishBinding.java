/*
 * Holds typed references to the views of the container_review_user_finish layout: a confirm
 * button, a LinearLayout container, a constraint Group, four pairs of text views (each a plain one
 * plus its Scope-suffixed twin), tvLevel, tvScope, and four plain View instances. bind looks up
 * seventeen descendants by id in a fixed order and throws on the first one that is absent. Only
 * when all are found does it wrap them, with the root cast to ConstraintLayout, in the immutable
 * holder. Both inflate overloads build the tree from the layout and route it through bind, so
 * every entry point ends in the same checks.
 */
package com.dornevia.mod.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dornevia.mod.level.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ContainerReviewUserFinishBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; the cast in bind requires the layout root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonConfirm;

  /**
   * Only the container itself is bound; any children it holds are not referenced by this binding.
   */
  @NonNull
  public final LinearLayout containerScope;

  /**
   * A ConstraintLayout Group applies its own visibility to the views it references, so setting it
   * shows or hides several views at once; which views those are is fixed in the layout, not here.
   */
  @NonNull
  public final Group groupReviewer;

  /**
   * Each text field named here has a matching field with the Scope suffix, and all of them are
   * required: a layout that drops either half of a pair fails in bind.
   */
  @NonNull
  public final AppCompatTextView tvFluencyCoherence;

  @NonNull
  public final AppCompatTextView tvFluencyCoherenceScope;

  @NonNull
  public final AppCompatTextView tvGrammar;

  @NonNull
  public final AppCompatTextView tvGrammarScope;

  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final AppCompatTextView tvLexicalResource;

  @NonNull
  public final AppCompatTextView tvLexicalResourceScope;

  @NonNull
  public final AppCompatTextView tvPronunciation;

  @NonNull
  public final AppCompatTextView tvPronunciationScope;

  @NonNull
  public final AppCompatTextView tvScope;

  /**
   * Typed as plain View, so callers get only the base View API for these four references.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  /**
   * Private, so the only way to build an instance is bind, after all seventeen lookups have
   * returned non-null.
   */
  private ContainerReviewUserFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonConfirm, @NonNull LinearLayout containerScope,
      @NonNull Group groupReviewer, @NonNull AppCompatTextView tvFluencyCoherence,
      @NonNull AppCompatTextView tvFluencyCoherenceScope, @NonNull AppCompatTextView tvGrammar,
      @NonNull AppCompatTextView tvGrammarScope, @NonNull AppCompatTextView tvLevel,
      @NonNull AppCompatTextView tvLexicalResource,
      @NonNull AppCompatTextView tvLexicalResourceScope,
      @NonNull AppCompatTextView tvPronunciation, @NonNull AppCompatTextView tvPronunciationScope,
      @NonNull AppCompatTextView tvScope, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewLine3, @NonNull View viewLine4) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.containerScope = containerScope;
    this.groupReviewer = groupReviewer;
    this.tvFluencyCoherence = tvFluencyCoherence;
    this.tvFluencyCoherenceScope = tvFluencyCoherenceScope;
    this.tvGrammar = tvGrammar;
    this.tvGrammarScope = tvGrammarScope;
    this.tvLevel = tvLevel;
    this.tvLexicalResource = tvLexicalResource;
    this.tvLexicalResourceScope = tvLexicalResourceScope;
    this.tvPronunciation = tvPronunciation;
    this.tvPronunciationScope = tvPronunciationScope;
    this.tvScope = tvScope;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerReviewUserFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerReviewUserFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attach stays false so that inflate returns the
    // layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.container_review_user_finish, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerReviewUserFinishBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.buttonConfirm;
      MaterialButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.containerScope;
      LinearLayout containerScope = ViewBindings.findChildViewById(rootView, id);
      if (containerScope == null) {
        break missingId;
      }

      id = R.id.groupReviewer;
      // A Group is found like any other view, because it is a View subclass placed in the layout.
      Group groupReviewer = ViewBindings.findChildViewById(rootView, id);
      if (groupReviewer == null) {
        break missingId;
      }

      id = R.id.tvFluencyCoherence;
      AppCompatTextView tvFluencyCoherence = ViewBindings.findChildViewById(rootView, id);
      if (tvFluencyCoherence == null) {
        break missingId;
      }

      id = R.id.tvFluencyCoherenceScope;
      AppCompatTextView tvFluencyCoherenceScope = ViewBindings.findChildViewById(rootView, id);
      if (tvFluencyCoherenceScope == null) {
        break missingId;
      }

      id = R.id.tvGrammar;
      AppCompatTextView tvGrammar = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammar == null) {
        break missingId;
      }

      id = R.id.tvGrammarScope;
      AppCompatTextView tvGrammarScope = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarScope == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvLexicalResource;
      AppCompatTextView tvLexicalResource = ViewBindings.findChildViewById(rootView, id);
      if (tvLexicalResource == null) {
        break missingId;
      }

      id = R.id.tvLexicalResourceScope;
      AppCompatTextView tvLexicalResourceScope = ViewBindings.findChildViewById(rootView, id);
      if (tvLexicalResourceScope == null) {
        break missingId;
      }

      id = R.id.tvPronunciation;
      AppCompatTextView tvPronunciation = ViewBindings.findChildViewById(rootView, id);
      if (tvPronunciation == null) {
        break missingId;
      }

      id = R.id.tvPronunciationScope;
      AppCompatTextView tvPronunciationScope = ViewBindings.findChildViewById(rootView, id);
      if (tvPronunciationScope == null) {
        break missingId;
      }

      id = R.id.tvScope;
      AppCompatTextView tvScope = ViewBindings.findChildViewById(rootView, id);
      if (tvScope == null) {
        break missingId;
      }

      // The four View lookups follow the same rule as the typed ones: absence of any one of them
      // aborts the bind.
      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.viewLine3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.viewLine4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, even
      // after every child lookup has succeeded.
      return new ContainerReviewUserFinishBinding((ConstraintLayout) rootView, buttonConfirm,
          containerScope, groupReviewer, tvFluencyCoherence, tvFluencyCoherenceScope, tvGrammar,
          tvGrammarScope, tvLevel, tvLexicalResource, tvLexicalResourceScope, tvPronunciation,
          tvPronunciationScope, tvScope, viewLine1, viewLine2, viewLine3, viewLine4);
    }
    // getResourceName gives the package:type/entry name of the missing id, so the exception
    // message identifies the view by its name, for example tvGrammarScope, rather than by a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
