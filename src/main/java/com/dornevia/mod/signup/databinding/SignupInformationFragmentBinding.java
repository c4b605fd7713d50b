/*
 * Turns the signup-information layout into a set of typed, non-null view references. Both inflate
 * overloads load the layout and pass its root to bind, which looks up each required child by id in
 * a fixed order. If all twenty-three views are found, bind builds the binding from them; otherwise
 * it throws and names the first id it could not find. Callers then reach the views through the
 * public final fields and the root through getRoot, and every field is set once in the
 * constructor.
 */
package com.dornevia.mod.signup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.common.view.input.TextInputClearError;
import com.dornevia.mod.signup.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Each instance holds views from exactly one inflated or bound hierarchy, so a new binding is
 * needed whenever the layout is inflated again.
 */
public final class SignupInformationFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's root container.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonSignup;

  @NonNull
  public final AppCompatEditText edtAboutMe;

  @NonNull
  public final AppCompatEditText edtExperienceYear;

  @NonNull
  public final AppCompatAutoCompleteTextView edtInputCountry;

  @NonNull
  public final RadioGroup genderRadioGroup;

  @NonNull
  public final TextInputClearError inputBirthday;

  @NonNull
  public final TextInputClearError inputCertificates;

  @NonNull
  public final TextInputClearError inputCityProvince;

  @NonNull
  public final TextInputClearError inputCountry;

  @NonNull
  public final TextInputClearError inputFacebookAccount;

  @NonNull
  public final TextInputClearError inputFullName;

  @NonNull
  public final TextInputClearError inputHobbies;

  @NonNull
  public final TextInputClearError inputPayonnerAcc;

  @NonNull
  public final TextInputClearError inputPhoneNumber;

  @NonNull
  public final TextInputClearError inputShortName;

  @NonNull
  public final ShapeableImageView profileAvatar;

  @NonNull
  public final ProgressBar progressBarAvatar;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final RadioButton radioOther;

  @NonNull
  public final RecyclerView recyclerViewCert;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance, and it passes views only after every
   * lookup has returned non-null.
   */
  private SignupInformationFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonSignup, @NonNull AppCompatEditText edtAboutMe,
      @NonNull AppCompatEditText edtExperienceYear,
      @NonNull AppCompatAutoCompleteTextView edtInputCountry,
      @NonNull RadioGroup genderRadioGroup, @NonNull TextInputClearError inputBirthday,
      @NonNull TextInputClearError inputCertificates,
      @NonNull TextInputClearError inputCityProvince, @NonNull TextInputClearError inputCountry,
      @NonNull TextInputClearError inputFacebookAccount,
      @NonNull TextInputClearError inputFullName, @NonNull TextInputClearError inputHobbies,
      @NonNull TextInputClearError inputPayonnerAcc,
      @NonNull TextInputClearError inputPhoneNumber, @NonNull TextInputClearError inputShortName,
      @NonNull ShapeableImageView profileAvatar, @NonNull ProgressBar progressBarAvatar,
      @NonNull RadioButton radioFemale, @NonNull RadioButton radioMale,
      @NonNull RadioButton radioOther, @NonNull RecyclerView recyclerViewCert,
      @NonNull TextView title, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonSignup = buttonSignup;
    this.edtAboutMe = edtAboutMe;
    this.edtExperienceYear = edtExperienceYear;
    this.edtInputCountry = edtInputCountry;
    this.genderRadioGroup = genderRadioGroup;
    this.inputBirthday = inputBirthday;
    this.inputCertificates = inputCertificates;
    this.inputCityProvince = inputCityProvince;
    this.inputCountry = inputCountry;
    this.inputFacebookAccount = inputFacebookAccount;
    this.inputFullName = inputFullName;
    this.inputHobbies = inputHobbies;
    this.inputPayonnerAcc = inputPayonnerAcc;
    this.inputPhoneNumber = inputPhoneNumber;
    this.inputShortName = inputShortName;
    this.profileAvatar = profileAvatar;
    this.progressBarAvatar = progressBarAvatar;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.radioOther = radioOther;
    this.recyclerViewCert = recyclerViewCert;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root view that was given to bind, not a copy.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and there is no parent to build the root's
   * layout params from; the caller must add the root to a container itself.
   */
  @NonNull
  public static SignupInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false, because attaching calls
   * parent.addView directly.
   */
  @NonNull
  public static SignupInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater returns the layout's own root rather than the
    // parent, and parent is used only to build layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.signup_information_fragment, parent, false);
    // Adding the view after inflation keeps root pointing at the layout's root view, which bind
    // needs to find its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy matches the layout, whether freshly inflated or already on
   * screen, and fails on the first required id that is absent.
   */
  @NonNull
  public static SignupInformationFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out of this block to the error path below; reaching the return at
    // its end means every view was found.
    missingId: {
      id = R.id.button_signup;
      // findChildViewById searches rootView's children and returns null when no match exists. The
      // type on the left is chosen by the caller, so a view of a different class surfaces as a
      // ClassCastException rather than a null.
      MaterialButton buttonSignup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignup == null) {
        break missingId;
      }

      id = R.id.edt_about_me;
      AppCompatEditText edtAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (edtAboutMe == null) {
        break missingId;
      }

      id = R.id.edt_experience_year;
      AppCompatEditText edtExperienceYear = ViewBindings.findChildViewById(rootView, id);
      if (edtExperienceYear == null) {
        break missingId;
      }

      id = R.id.edt_input_country;
      AppCompatAutoCompleteTextView edtInputCountry = ViewBindings.findChildViewById(rootView, id);
      if (edtInputCountry == null) {
        break missingId;
      }

      id = R.id.gender_radio_group;
      RadioGroup genderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderRadioGroup == null) {
        break missingId;
      }

      id = R.id.input_birthday;
      TextInputClearError inputBirthday = ViewBindings.findChildViewById(rootView, id);
      if (inputBirthday == null) {
        break missingId;
      }

      id = R.id.input_certificates;
      TextInputClearError inputCertificates = ViewBindings.findChildViewById(rootView, id);
      if (inputCertificates == null) {
        break missingId;
      }

      id = R.id.input_city_province;
      TextInputClearError inputCityProvince = ViewBindings.findChildViewById(rootView, id);
      if (inputCityProvince == null) {
        break missingId;
      }

      id = R.id.input_country;
      TextInputClearError inputCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputCountry == null) {
        break missingId;
      }

      id = R.id.input_facebook_account;
      TextInputClearError inputFacebookAccount = ViewBindings.findChildViewById(rootView, id);
      if (inputFacebookAccount == null) {
        break missingId;
      }

      id = R.id.input_full_name;
      TextInputClearError inputFullName = ViewBindings.findChildViewById(rootView, id);
      if (inputFullName == null) {
        break missingId;
      }

      id = R.id.input_hobbies;
      TextInputClearError inputHobbies = ViewBindings.findChildViewById(rootView, id);
      if (inputHobbies == null) {
        break missingId;
      }

      id = R.id.input_payonner_acc;
      TextInputClearError inputPayonnerAcc = ViewBindings.findChildViewById(rootView, id);
      if (inputPayonnerAcc == null) {
        break missingId;
      }

      id = R.id.input_phone_number;
      TextInputClearError inputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.input_short_name;
      TextInputClearError inputShortName = ViewBindings.findChildViewById(rootView, id);
      if (inputShortName == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ShapeableImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      // Lookups run in the order written, so if several views are missing, the error names
      // whichever comes first. For example, if both this and toolbar are absent, the message names
      // progressBarAvatar.
      id = R.id.progressBarAvatar;
      ProgressBar progressBarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAvatar == null) {
        break missingId;
      }

      id = R.id.radio_female;
      RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radio_male;
      RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.radio_other;
      RadioButton radioOther = ViewBindings.findChildViewById(rootView, id);
      if (radioOther == null) {
        break missingId;
      }

      id = R.id.recyclerViewCert;
      RecyclerView recyclerViewCert = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCert == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the bound view is itself the layout's root container; passing any other
      // view type fails here with ClassCastException after all child lookups have succeeded.
      return new SignupInformationFragmentBinding((CoordinatorLayout) rootView, buttonSignup,
          edtAboutMe, edtExperienceYear, edtInputCountry, genderRadioGroup, inputBirthday,
          inputCertificates, inputCityProvince, inputCountry, inputFacebookAccount, inputFullName,
          inputHobbies, inputPayonnerAcc, inputPhoneNumber, inputShortName, profileAvatar,
          progressBarAvatar, radioFemale, radioMale, radioOther, recyclerViewCert, title, toolbar);
    }
    // Converts the numeric id left by the failed lookup into its resource name, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException. A caller catching a broader exception
    // type will also catch this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
