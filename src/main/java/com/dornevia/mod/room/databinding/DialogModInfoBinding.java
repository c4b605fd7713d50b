/*
 * Wraps a view tree built from the dialog_mod_info layout and keeps a typed, final reference to 23
 * child views plus the root ConstraintLayout. Callers either inflate, which builds the tree and
 * can attach it to a parent, or call bind on a view that already holds this layout. Both paths end
 * in bind, which is the only caller of the private constructor. bind looks the children up one by
 * one and either returns a binding with every field filled or throws, so a half-built binding
 * cannot exist.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevia.mod.room.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogModInfoBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, kept as its ConstraintLayout type; getRoot hands it
     * out as the view to place in a dialog or parent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Barrier takes its position from the views it references in the layout
     * XML, so it is held here only as a handle and carries no content of its own.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View divide;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references in the
     * layout XML, so one call can show or hide that whole set.
     */
    @NonNull
    public final Group groupCertificate;

    @NonNull
    public final ShapeableImageView imAvatar;

    @NonNull
    public final AppCompatImageView imClose;

    @NonNull
    public final TextView modAge;

    @NonNull
    public final TextView modAgeTitle;

    @NonNull
    public final AppCompatTextView modCertificatesMore;

    @NonNull
    public final ShapeableImageView modCertificatesPreview;

    @NonNull
    public final TextView modCertificatesTitle;

    @NonNull
    public final TextView modCountry;

    @NonNull
    public final TextView modCountryTitle;

    @NonNull
    public final TextView modExperiences;

    @NonNull
    public final TextView modExperiencesTitle;

    @NonNull
    public final TextView modGender;

    @NonNull
    public final TextView modGenderTitle;

    @NonNull
    public final TextView modHobbies;

    @NonNull
    public final TextView modHobbiesTitle;

    @NonNull
    public final AppCompatTextView modeShield;

    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvRate;

    @NonNull
    public final AppCompatTextView tvVoteCount;

    /**
     * Private, so the only way to get an instance is through bind, which calls this only after all
     * 23 lookups have returned non-null views.
     */
    private DialogModInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull View divide, @NonNull Group groupCertificate,
            @NonNull ShapeableImageView imAvatar, @NonNull AppCompatImageView imClose,
            @NonNull TextView modAge, @NonNull TextView modAgeTitle,
            @NonNull AppCompatTextView modCertificatesMore,
            @NonNull ShapeableImageView modCertificatesPreview,
            @NonNull TextView modCertificatesTitle, @NonNull TextView modCountry,
            @NonNull TextView modCountryTitle, @NonNull TextView modExperiences,
            @NonNull TextView modExperiencesTitle, @NonNull TextView modGender,
            @NonNull TextView modGenderTitle, @NonNull TextView modHobbies,
            @NonNull TextView modHobbiesTitle, @NonNull AppCompatTextView modeShield,
            @NonNull TextView title, @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvRate, @NonNull AppCompatTextView tvVoteCount) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.divide = divide;
        this.groupCertificate = groupCertificate;
        this.imAvatar = imAvatar;
        this.imClose = imClose;
        this.modAge = modAge;
        this.modAgeTitle = modAgeTitle;
        this.modCertificatesMore = modCertificatesMore;
        this.modCertificatesPreview = modCertificatesPreview;
        this.modCertificatesTitle = modCertificatesTitle;
        this.modCountry = modCountry;
        this.modCountryTitle = modCountryTitle;
        this.modExperiences = modExperiences;
        this.modExperiencesTitle = modExperiencesTitle;
        this.modGender = modGender;
        this.modGenderTitle = modGenderTitle;
        this.modHobbies = modHobbies;
        this.modHobbiesTitle = modHobbiesTitle;
        this.modeShield = modeShield;
        this.title = title;
        this.tvName = tvName;
        this.tvRate = tvRate;
        this.tvVoteCount = tvVoteCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the view is created detached. Without a parent the
     * inflater has nothing to build layout params from, so the root's layout_ attributes take
     * effect only once the caller adds it somewhere.
     */
    @NonNull
    public static DialogModInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogModInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even with a parent, because inflating with true would
        // return the parent rather than the layout's root and bind would then search the wrong
        // tree. The parent is used only to build layout params, and attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.dialog_mod_info, parent, false);
        // When this is true, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view already inflated from this layout, not only one made by inflate, so it is
     * the common path for both uses.
     */
    @NonNull
    public static DialogModInfoBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out and its ID is reported.
        int id;
        // id is reassigned before every lookup, so after a break it still holds the ID that
        // failed. For example, if im_close is absent, the first four lookups succeed, id equals
        // R.id.im_close at the break, and the exception names im_close.
        missingId: {
            id = R.id.barrier;
            // findChildViewById searches the root's children and their descendants but not the
            // root itself, and returns null when the root is not a ViewGroup. With duplicate IDs
            // the first match in child order wins. The generic return is cast at this assignment,
            // so a view of another type throws ClassCastException instead of breaking out.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.divide;
            View divide = ViewBindings.findChildViewById(rootView, id);
            if (divide == null) {
                break missingId;
            }

            id = R.id.group_certificate;
            Group groupCertificate = ViewBindings.findChildViewById(rootView, id);
            if (groupCertificate == null) {
                break missingId;
            }

            id = R.id.im_avatar;
            ShapeableImageView imAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imAvatar == null) {
                break missingId;
            }

            id = R.id.im_close;
            AppCompatImageView imClose = ViewBindings.findChildViewById(rootView, id);
            if (imClose == null) {
                break missingId;
            }

            id = R.id.mod_age;
            TextView modAge = ViewBindings.findChildViewById(rootView, id);
            if (modAge == null) {
                break missingId;
            }

            id = R.id.mod_age_title;
            TextView modAgeTitle = ViewBindings.findChildViewById(rootView, id);
            if (modAgeTitle == null) {
                break missingId;
            }

            id = R.id.mod_certificates_more;
            AppCompatTextView modCertificatesMore = ViewBindings.findChildViewById(rootView, id);
            if (modCertificatesMore == null) {
                break missingId;
            }

            id = R.id.mod_certificates_preview;
            ShapeableImageView modCertificatesPreview = ViewBindings.findChildViewById(rootView, id);
            if (modCertificatesPreview == null) {
                break missingId;
            }

            id = R.id.mod_certificates_title;
            TextView modCertificatesTitle = ViewBindings.findChildViewById(rootView, id);
            if (modCertificatesTitle == null) {
                break missingId;
            }

            id = R.id.mod_country;
            TextView modCountry = ViewBindings.findChildViewById(rootView, id);
            if (modCountry == null) {
                break missingId;
            }

            id = R.id.mod_country_title;
            TextView modCountryTitle = ViewBindings.findChildViewById(rootView, id);
            if (modCountryTitle == null) {
                break missingId;
            }

            id = R.id.mod_experiences;
            TextView modExperiences = ViewBindings.findChildViewById(rootView, id);
            if (modExperiences == null) {
                break missingId;
            }

            id = R.id.mod_experiences_title;
            TextView modExperiencesTitle = ViewBindings.findChildViewById(rootView, id);
            if (modExperiencesTitle == null) {
                break missingId;
            }

            id = R.id.mod_gender;
            TextView modGender = ViewBindings.findChildViewById(rootView, id);
            if (modGender == null) {
                break missingId;
            }

            id = R.id.mod_gender_title;
            TextView modGenderTitle = ViewBindings.findChildViewById(rootView, id);
            if (modGenderTitle == null) {
                break missingId;
            }

            id = R.id.mod_hobbies;
            TextView modHobbies = ViewBindings.findChildViewById(rootView, id);
            if (modHobbies == null) {
                break missingId;
            }

            id = R.id.mod_hobbies_title;
            TextView modHobbiesTitle = ViewBindings.findChildViewById(rootView, id);
            if (modHobbiesTitle == null) {
                break missingId;
            }

            id = R.id.mode_shield;
            AppCompatTextView modeShield = ViewBindings.findChildViewById(rootView, id);
            if (modeShield == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            AppCompatTextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tv_vote_count;
            AppCompatTextView tvVoteCount = ViewBindings.findChildViewById(rootView, id);
            if (tvVoteCount == null) {
                break missingId;
            }

            // The root is cast only after every child lookup has passed, so a root that is not a
            // ConstraintLayout fails here with ClassCastException rather than with the
            // missing-view message.
            return new DialogModInfoBinding((ConstraintLayout) rootView, barrier, divide,
                    groupCertificate, imAvatar, imClose, modAge, modAgeTitle, modCertificatesMore,
                    modCertificatesPreview, modCertificatesTitle, modCountry, modCountryTitle,
                    modExperiences, modExperiencesTitle, modGender, modGenderTitle, modHobbies,
                    modHobbiesTitle, modeShield, title, tvName, tvRate, tvVoteCount);
        }
        // getResourceName turns the numeric ID into its full package:id/entry form so the message
        // names the view, not a number. It throws its own exception if the ID has no name in these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so callers that expect view-lookup failures as null
        // errors see it as one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
