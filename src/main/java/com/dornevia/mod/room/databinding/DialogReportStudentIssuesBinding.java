/*
 * Binds the dialog_report_student_issues layout, whose root is a RelativeLayout, to typed final
 * fields. inflate creates the tree detached, optionally adds it to a parent, and then hands it to
 * bind. bind treats the root itself as the bottom sheet and looks up 11 child views by ID in a
 * fixed order. The first one it cannot find ends the lookup with an exception that names it, so a
 * returned binding always has every field set.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevia.mod.room.R;
import com.google.android.material.button.MaterialButton;

public final class DialogReportStudentIssuesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as rootView, not a child of it. bind fills it by casting the root, because
     * the child lookup never matches the root itself.
     */
    @NonNull
    public final RelativeLayout bottomSheet;

    @NonNull
    public final LinearLayoutCompat bottomSheetHeader;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatEditText edtIssueReason;

    @NonNull
    public final MaterialButton errorButtonRetry;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final LinearLayout layoutErrorState;

    @NonNull
    public final ProgressBar progressBarLoadReason;

    @NonNull
    public final ProgressBar progressBarSendReport;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final MaterialButton reportSubmitButton;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Private; bind calls it only after all 11 lookups succeed, passing the root twice, once as
     * rootView and once as bottomSheet.
     */
    private DialogReportStudentIssuesBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bottomSheet,
            @NonNull LinearLayoutCompat bottomSheetHeader,
            @NonNull AppCompatImageView closeButton,
            @NonNull AppCompatEditText edtIssueReason,
            @NonNull MaterialButton errorButtonRetry,
            @NonNull TextView errorText,
            @NonNull LinearLayout layoutErrorState,
            @NonNull ProgressBar progressBarLoadReason,
            @NonNull ProgressBar progressBarSendReport,
            @NonNull RadioGroup radioGroup,
            @NonNull MaterialButton reportSubmitButton,
            @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.bottomSheetHeader = bottomSheetHeader;
        this.closeButton = closeButton;
        this.edtIssueReason = edtIssueReason;
        this.errorButtonRetry = errorButtonRetry;
        this.errorText = errorText;
        this.layoutErrorState = layoutErrorState;
        this.progressBarLoadReason = progressBarLoadReason;
        this.progressBarSendReport = progressBarSendReport;
        this.radioGroup = radioGroup;
        this.reportSubmitButton = reportSubmitButton;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut that inflates with no parent, leaving the root without layout params until a caller
     * attaches it.
     */
    @NonNull
    public static DialogReportStudentIssuesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReportStudentIssuesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root for bind to
        // search. The parent only supplies layout params, and attaching happens through addView
        // below.
        View root = inflater.inflate(R.layout.dialog_report_student_issues, parent, false);
        // A true flag with a null parent reaches addView on null, so callers pairing true with a
        // parent must pass a real one.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReportStudentIssuesBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a RelativeLayout throws
        // ClassCastException at once, before any missing-child check.
        RelativeLayout bottomSheet = (RelativeLayout) rootView;

        // The first missing child view breaks out and its ID is reported.
        int id;
        // id always holds the ID of the lookup that last ran. If scrollView, the last of the 11,
        // is missing, all ten before it were found and the message names scrollView.
        missingId: {
            id = R.id.bottomSheet_header;
            // The resource names mix styles (bottomSheet_header, progressBarLoadReason,
            // report_submit_button), and each lookup must match the XML ID exactly. Renaming one
            // in the layout means renaming it here too.
            LinearLayoutCompat bottomSheetHeader = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetHeader == null) {
                break missingId;
            }

            id = R.id.close_button;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.edt_issue_reason;
            AppCompatEditText edtIssueReason = ViewBindings.findChildViewById(rootView, id);
            if (edtIssueReason == null) {
                break missingId;
            }

            id = R.id.error_button_retry;
            MaterialButton errorButtonRetry = ViewBindings.findChildViewById(rootView, id);
            if (errorButtonRetry == null) {
                break missingId;
            }

            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.layout_error_state;
            LinearLayout layoutErrorState = ViewBindings.findChildViewById(rootView, id);
            if (layoutErrorState == null) {
                break missingId;
            }

            id = R.id.progressBarLoadReason;
            ProgressBar progressBarLoadReason = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLoadReason == null) {
                break missingId;
            }

            id = R.id.progressBarSendReport;
            ProgressBar progressBarSendReport = ViewBindings.findChildViewById(rootView, id);
            if (progressBarSendReport == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.report_submit_button;
            MaterialButton reportSubmitButton = ViewBindings.findChildViewById(rootView, id);
            if (reportSubmitButton == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Each constructor argument is a local set inside this block, which is why the return
            // sits inside the labeled block rather than after it.
            return new DialogReportStudentIssuesBinding((RelativeLayout) rootView, bottomSheet,
                    bottomSheetHeader, closeButton, edtIssueReason, errorButtonRetry, errorText,
                    layoutErrorState, progressBarLoadReason, progressBarSendReport, radioGroup,
                    reportSubmitButton, scrollView);
        }
        // Reached only through a break. It converts the failing numeric ID into its
        // package:id/entry name for the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
