/*
 * Binds the dialog_student_settings layout to typed final fields: a root ConstraintLayout and 18
 * children, among them nested layouts, two SwitchMaterial toggles and a Chip. inflate builds the
 * tree, adds it to a parent only on request, and passes it to bind. bind resolves each child by ID
 * in a fixed order and throws on the first one that is absent, so callers either get a binding
 * with no null field or an exception naming the missing ID.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevia.mod.room.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class DialogStudentSettingsBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it as the top of this
     * tree.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Barrier whose position follows the views it references in the XML; it holds no content.
     */
    @NonNull
    public final Barrier barrierTop;

    @NonNull
    public final AppCompatTextView country;

    @NonNull
    public final ShapeableImageView imAvatar;

    @NonNull
    public final AppCompatImageView imClose;

    /**
     * A ConstraintLayout nested inside the root, found by ID like any child. It is a separate view
     * from rootView even though both have the same type.
     */
    @NonNull
    public final ConstraintLayout layoutRestrictedTalking;

    @NonNull
    public final ConstraintLayout layoutTurnOffCamera;

    @NonNull
    public final LinearLayout layoutWaving;

    /**
     * SwitchMaterial is a checkable toggle, so code reads and sets its checked state, not only its
     * text.
     */
    @NonNull
    public final SwitchMaterial swRestrictedTalking;

    @NonNull
    public final SwitchMaterial swTurnOffCamera;

    @NonNull
    public final AppCompatTextView tvCameraTitle;

    @NonNull
    public final AppCompatTextView tvHoldDes;

    @NonNull
    public final AppCompatTextView tvHoldTitle;

    @NonNull
    public final AppCompatTextView tvKick;

    /**
     * Typed as a Material Chip rather than a text view, so callers get the Chip API on this field.
     */
    @NonNull
    public final Chip tvLever;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvRate;

    @NonNull
    public final AppCompatTextView tvRateAt;

    @NonNull
    public final AppCompatTextView tvReportStudentIssues;

    /**
     * Private; reached only from bind once all 18 lookups have found their views.
     */
    private DialogStudentSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierTop,
            @NonNull AppCompatTextView country,
            @NonNull ShapeableImageView imAvatar,
            @NonNull AppCompatImageView imClose,
            @NonNull ConstraintLayout layoutRestrictedTalking,
            @NonNull ConstraintLayout layoutTurnOffCamera,
            @NonNull LinearLayout layoutWaving,
            @NonNull SwitchMaterial swRestrictedTalking,
            @NonNull SwitchMaterial swTurnOffCamera,
            @NonNull AppCompatTextView tvCameraTitle,
            @NonNull AppCompatTextView tvHoldDes,
            @NonNull AppCompatTextView tvHoldTitle,
            @NonNull AppCompatTextView tvKick,
            @NonNull Chip tvLever,
            @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvRate,
            @NonNull AppCompatTextView tvRateAt,
            @NonNull AppCompatTextView tvReportStudentIssues) {
        this.rootView = rootView;
        this.barrierTop = barrierTop;
        this.country = country;
        this.imAvatar = imAvatar;
        this.imClose = imClose;
        this.layoutRestrictedTalking = layoutRestrictedTalking;
        this.layoutTurnOffCamera = layoutTurnOffCamera;
        this.layoutWaving = layoutWaving;
        this.swRestrictedTalking = swRestrictedTalking;
        this.swTurnOffCamera = swTurnOffCamera;
        this.tvCameraTitle = tvCameraTitle;
        this.tvHoldDes = tvHoldDes;
        this.tvHoldTitle = tvHoldTitle;
        this.tvKick = tvKick;
        this.tvLever = tvLever;
        this.tvName = tvName;
        this.tvRate = tvRate;
        this.tvRateAt = tvRateAt;
        this.tvReportStudentIssues = tvReportStudentIssues;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root has no layout params until it is added
     * somewhere.
     */
    @NonNull
    public static DialogStudentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStudentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always false here, so that inflate returns this layout's root and not the parent.
        // Attaching, when asked for, is done by the addView below.
        View root = inflater.inflate(R.layout.dialog_student_settings, parent, false);
        // parent must be non-null whenever this flag is true, since addView is called on it
        // unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view inflated from this layout; both inflate overloads also end here.
     */
    @NonNull
    public static DialogStudentSettingsBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out and its ID is reported.
        int id;
        // Lookups run in the order listed and stop at the first null. If tv_kick, the thirteenth,
        // is missing, the twelve before it were found, id equals R.id.tv_kick at the break, and
        // the message names tv_kick.
        missingId: {
            id = R.id.barrier_top;
            // The search covers every descendant under the root's children, but never the root
            // itself. A view found under the ID but of another type throws ClassCastException at
            // this assignment instead of being reported as missing.
            Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
            if (barrierTop == null) {
                break missingId;
            }

            id = R.id.country;
            AppCompatTextView country = ViewBindings.findChildViewById(rootView, id);
            if (country == null) {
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

            id = R.id.layout_restricted_talking;
            ConstraintLayout layoutRestrictedTalking = ViewBindings.findChildViewById(rootView, id);
            if (layoutRestrictedTalking == null) {
                break missingId;
            }

            id = R.id.layout_turn_off_camera;
            ConstraintLayout layoutTurnOffCamera = ViewBindings.findChildViewById(rootView, id);
            if (layoutTurnOffCamera == null) {
                break missingId;
            }

            id = R.id.layout_waving;
            LinearLayout layoutWaving = ViewBindings.findChildViewById(rootView, id);
            if (layoutWaving == null) {
                break missingId;
            }

            id = R.id.sw_restricted_talking;
            SwitchMaterial swRestrictedTalking = ViewBindings.findChildViewById(rootView, id);
            if (swRestrictedTalking == null) {
                break missingId;
            }

            id = R.id.sw_turn_off_camera;
            SwitchMaterial swTurnOffCamera = ViewBindings.findChildViewById(rootView, id);
            if (swTurnOffCamera == null) {
                break missingId;
            }

            id = R.id.tv_camera_title;
            AppCompatTextView tvCameraTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCameraTitle == null) {
                break missingId;
            }

            id = R.id.tv_hold_des;
            AppCompatTextView tvHoldDes = ViewBindings.findChildViewById(rootView, id);
            if (tvHoldDes == null) {
                break missingId;
            }

            id = R.id.tv_hold_title;
            AppCompatTextView tvHoldTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHoldTitle == null) {
                break missingId;
            }

            id = R.id.tv_kick;
            AppCompatTextView tvKick = ViewBindings.findChildViewById(rootView, id);
            if (tvKick == null) {
                break missingId;
            }

            id = R.id.tv_lever;
            Chip tvLever = ViewBindings.findChildViewById(rootView, id);
            if (tvLever == null) {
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

            id = R.id.tv_rate_at;
            AppCompatTextView tvRateAt = ViewBindings.findChildViewById(rootView, id);
            if (tvRateAt == null) {
                break missingId;
            }

            id = R.id.tv_report_student_issues;
            AppCompatTextView tvReportStudentIssues = ViewBindings.findChildViewById(rootView, id);
            if (tvReportStudentIssues == null) {
                break missingId;
            }

            // The root cast comes after all child lookups, so a root of the wrong type fails here
            // only when every child was found.
            return new DialogStudentSettingsBinding((ConstraintLayout) rootView, barrierTop, country,
                    imAvatar, imClose, layoutRestrictedTalking, layoutTurnOffCamera, layoutWaving,
                    swRestrictedTalking, swTurnOffCamera, tvCameraTitle, tvHoldDes, tvHoldTitle,
                    tvKick, tvLever, tvName, tvRate, tvRateAt, tvReportStudentIssues);
        }
        // The numeric ID is turned into its package:id/entry name so the exception below is
        // readable; an ID with no name in these resources makes this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
