/*
 * Binds the dialog_review_user_finish layout, whose root is a CoordinatorLayout, to typed fields
 * for its toolbar, confirm button, score text views and four plain views. inflate creates the view
 * tree and forwards the root to bind. bind looks up each required id in turn and builds the
 * binding through the private constructor only when all are present. The first id that cannot be
 * found stops the process with a NullPointerException carrying its resource name. The binding
 * holds view references only and keeps no other state.
 */
package com.dornevia.mod.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dornevia.mod.level.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * The root has no named field of its own here; it is reached only through getRoot.
 */
public final class DialogReviewUserFinishBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonConfirm;

  @NonNull
  public final LinearLayout containerScope;

  /**
   * A ConstraintLayout Group that toggles the visibility of the views it references as one unit.
   */
  @NonNull
  public final Group groupReviewer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  /**
   * Each text view below, including every ...Scope one, is a separate required lookup, so the
   * layout must declare all of them for bind to succeed.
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
   * Held as a plain View because bind casts none of the viewLine lookups, so any view type
   * carrying the id is accepted.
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
   * Called only from bind once all twenty references are resolved, so it assigns without checking.
   */
  private DialogReviewUserFinishBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonConfirm,
      @NonNull LinearLayout containerScope, @NonNull Group groupReviewer,
      @NonNull MaterialToolbar toolbar, @NonNull TextView toolbarText,
      @NonNull AppCompatTextView tvFluencyCoherence,
      @NonNull AppCompatTextView tvFluencyCoherenceScope, @NonNull AppCompatTextView tvGrammar,
      @NonNull AppCompatTextView tvGrammarScope, @NonNull AppCompatTextView tvLevel,
      @NonNull AppCompatTextView tvLexicalResource,
      @NonNull AppCompatTextView tvLexicalResourceScope,
      @NonNull AppCompatTextView tvPronunciation,
      @NonNull AppCompatTextView tvPronunciationScope, @NonNull AppCompatTextView tvScope,
      @NonNull View viewLine1, @NonNull View viewLine2, @NonNull View viewLine3,
      @NonNull View viewLine4) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonConfirm = buttonConfirm;
    this.containerScope = containerScope;
    this.groupReviewer = groupReviewer;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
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

  /**
   * The root is cast to CoordinatorLayout only when the binding is built, so a layout with another
   * root type fails there with a ClassCastException.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so no parent LayoutParams are generated for the root.
   */
  @NonNull
  public static DialogReviewUserFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewUserFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies LayoutParams, and attaching
    // happens in the branch below.
    View root = inflater.inflate(R.layout.dialog_review_user_finish, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewUserFinishBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    // break missingId jumps past the return to the throw, carrying the id of the lookup that
    // returned null.
    missingId: {
      id = R.id.appBarLayout;
      // The search covers the root's descendants. A view with the right id but the wrong class
      // throws ClassCastException rather than the missing-view error.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      MaterialButton buttonConfirm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.containerScope;
      LinearLayout containerScope = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerScope == null) {
        break missingId;
      }

      id = R.id.groupReviewer;
      Group groupReviewer = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupReviewer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.tvFluencyCoherence;
      AppCompatTextView tvFluencyCoherence = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFluencyCoherence == null) {
        break missingId;
      }

      id = R.id.tvFluencyCoherenceScope;
      AppCompatTextView tvFluencyCoherenceScope = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFluencyCoherenceScope == null) {
        break missingId;
      }

      id = R.id.tvGrammar;
      AppCompatTextView tvGrammar = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGrammar == null) {
        break missingId;
      }

      id = R.id.tvGrammarScope;
      AppCompatTextView tvGrammarScope = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarScope == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      AppCompatTextView tvLevel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvLexicalResource;
      AppCompatTextView tvLexicalResource = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLexicalResource == null) {
        break missingId;
      }

      id = R.id.tvLexicalResourceScope;
      AppCompatTextView tvLexicalResourceScope = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLexicalResourceScope == null) {
        break missingId;
      }

      id = R.id.tvPronunciation;
      AppCompatTextView tvPronunciation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPronunciation == null) {
        break missingId;
      }

      id = R.id.tvPronunciationScope;
      AppCompatTextView tvPronunciationScope = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPronunciationScope == null) {
        break missingId;
      }

      id = R.id.tvScope;
      AppCompatTextView tvScope = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScope == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      // No cast, so these four lookups only check that a view with the id exists.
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

      // The root is cast only at this point, after every child lookup has passed, so a root of the
      // wrong type is detected last.
      return new DialogReviewUserFinishBinding((CoordinatorLayout) rootView, appBarLayout,
          buttonConfirm, containerScope, groupReviewer, toolbar, toolbarText, tvFluencyCoherence,
          tvFluencyCoherenceScope, tvGrammar, tvGrammarScope, tvLevel, tvLexicalResource,
          tvLexicalResourceScope, tvPronunciation, tvPronunciationScope, tvScope, viewLine1,
          viewLine2, viewLine3, viewLine4);
    }
    // Worked case: if viewLine3 is missing, the first sixteen lookups pass and id holds
    // R.id.viewLine3 at the break. getResourceName turns it into the package:id/viewLine3 form,
    // which is appended to the message. Later ids such as viewLine4 are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
