/*
 * Binds the profile-editing screen layout and holds typed references to its twenty-four child
 * views under a CoordinatorLayout root: thirteen text entry fields, a country autocomplete field,
 * a radio group with three radio buttons, an image with a progress bar, a RecyclerView, a button,
 * a title and a toolbar. Callers get an instance from inflate, which builds the view tree, or from
 * bind on a tree already built. bind finds every listed id before calling the private constructor,
 * so no public field is null. The first missing id produces a NullPointerException that names it.
 */
package com.dornevia.mod.updateProfile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.common.view.input.TextInputClearError;
import com.dornevia.mod.updateProfile.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class UpdateProfileFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot with the narrowed CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonUpdateProfile;

  /**
   * Of the text entry fields, only edtAboutMe and edtExperienceYear are typed AppCompatEditText;
   * the other eleven input fields are TextInputClearError, so code written against that type
   * cannot take these two.
   */
  @NonNull
  public final AppCompatEditText edtAboutMe;

  @NonNull
  public final AppCompatEditText edtExperienceYear;

  /**
   * edtInputCountry and inputCountry are bound from separate ids, edt_input_country and
   * input_country, so each is checked on its own and either alone can make bind fail.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView edtInputCountry;

  /**
   * genderRadioGroup and the three radio buttons are each found from the root by their own ids;
   * the binding records no relation among them.
   */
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
  public final TextInputClearError inputEmail;

  @NonNull
  public final TextInputClearError inputFacebookAccount;

  @NonNull
  public final TextInputClearError inputFullName;

  @NonNull
  public final TextInputClearError inputHobbies;

  /**
   * Kept with the spelling of its id, input_payonner_acc; renaming the id in the layout changes
   * this field name and its R.id constant together.
   */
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

  /**
   * The binding only stores this RecyclerView; nothing here sets an adapter or a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView recyclerViewCert;

  /**
   * title and toolbar reuse the id names of the password screen's binding, but each binding
   * resolves them through its own module's R class, so the constants are not shared.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the root and all twenty-four views in field order; only bind calls it, after every
   * lookup has succeeded.
   */
  private UpdateProfileFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonUpdateProfile, @NonNull AppCompatEditText edtAboutMe,
      @NonNull AppCompatEditText edtExperienceYear,
      @NonNull AppCompatAutoCompleteTextView edtInputCountry, @NonNull RadioGroup genderRadioGroup,
      @NonNull TextInputClearError inputBirthday, @NonNull TextInputClearError inputCertificates,
      @NonNull TextInputClearError inputCityProvince, @NonNull TextInputClearError inputCountry,
      @NonNull TextInputClearError inputEmail, @NonNull TextInputClearError inputFacebookAccount,
      @NonNull TextInputClearError inputFullName, @NonNull TextInputClearError inputHobbies,
      @NonNull TextInputClearError inputPayonnerAcc, @NonNull TextInputClearError inputPhoneNumber,
      @NonNull TextInputClearError inputShortName, @NonNull ShapeableImageView profileAvatar,
      @NonNull ProgressBar progressBarAvatar, @NonNull RadioButton radioFemale,
      @NonNull RadioButton radioMale, @NonNull RadioButton radioOther,
      @NonNull RecyclerView recyclerViewCert, @NonNull AppCompatTextView title,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonUpdateProfile = buttonUpdateProfile;
    this.edtAboutMe = edtAboutMe;
    this.edtExperienceYear = edtExperienceYear;
    this.edtInputCountry = edtInputCountry;
    this.genderRadioGroup = genderRadioGroup;
    this.inputBirthday = inputBirthday;
    this.inputCertificates = inputCertificates;
    this.inputCityProvince = inputCityProvince;
    this.inputCountry = inputCountry;
    this.inputEmail = inputEmail;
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

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_* attributes are not applied and the view stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; a given parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.update_profile_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the same twenty-four checks apply whether or not the root
    // was attached.
    return bind(root);
  }

  /**
   * The twenty-four lookups run in the order written, and the labeled block is left on the first
   * null, so later ids are never searched. If both input_email and toolbar are absent, only
   * input_email appears in the message.
   */
  @NonNull
  public static UpdateProfileFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.button_update_profile;
      MaterialButton buttonUpdateProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateProfile == null) {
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

      id = R.id.input_email;
      TextInputClearError inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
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

      // The id here is progressBarAvatar in camelCase, unlike the snake_case ids around it; the
      // R.id constant must match the layout's id exactly.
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
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after every check passes; the cast needs the layout root to be a
      // CoordinatorLayout and throws ClassCastException before any binding exists.
      return new UpdateProfileFragmentBinding((CoordinatorLayout) rootView, buttonUpdateProfile,
          edtAboutMe, edtExperienceYear, edtInputCountry, genderRadioGroup, inputBirthday,
          inputCertificates, inputCityProvince, inputCountry, inputEmail, inputFacebookAccount,
          inputFullName, inputHobbies, inputPayonnerAcc, inputPhoneNumber, inputShortName,
          profileAvatar, progressBarAvatar, radioFemale, radioMale, radioOther, recyclerViewCert,
          title, toolbar);
    }
    // Runs only on failure; getResourceName throws Resources.NotFoundException if these resources
    // do not know the id, which would replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
