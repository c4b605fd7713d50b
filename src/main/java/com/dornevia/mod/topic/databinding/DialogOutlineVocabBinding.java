/*
 * Holds typed references to the views of the dialog_outline_vocab layout. Both inflate overloads
 * build the layout and hand its root to bind. bind looks up the close button, state layout, tabs
 * and pager in that order, and throws a NullPointerException naming the first one absent. Callers
 * then reach those views through the public fields; no lookup happens later.
 */
package com.dornevia.mod.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.dornevia.mod.topic.R;
import com.dornevia.mod.view.viewgroup.StateLayout;
import com.google.android.material.tabs.TabLayout;

public final class DialogOutlineVocabBinding {
    /**
     * getRoot returns this field. bind passes the same cast root as the public rootView field too,
     * so both refer to one LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final AppCompatImageView buttonCloseDialog;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewpager2;

    private DialogOutlineVocabBinding(
            @NonNull LinearLayout rootView_,
            @NonNull AppCompatImageView buttonCloseDialog,
            @NonNull LinearLayout rootView,
            @NonNull StateLayout stateLayout,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewpager2
    ) {
        this.rootView_ = rootView_;
        this.buttonCloseDialog = buttonCloseDialog;
        this.rootView = rootView;
        this.stateLayout = stateLayout;
        this.tabLayout = tabLayout;
        this.viewpager2 = viewpager2;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static DialogOutlineVocabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOutlineVocabBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only so the inflater can build layout params suited to it. The root
        // is never attached here, whatever flag the caller gives; addView below does that.
        View root = inflater.inflate(R.layout.dialog_outline_vocab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOutlineVocabBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching. A break out of this labelled block
        // therefore leaves id naming the view that was missing.
        missingId:
        {
            id = R.id.button_close_dialog;
            AppCompatImageView buttonCloseDialog = rootView.findViewById(id);
            if (buttonCloseDialog == null) {
                break missingId;
            }

            // The cast runs after the close button is found, so a root that is not a LinearLayout
            // throws ClassCastException at this point.
            LinearLayout rootView_ = (LinearLayout) rootView;

            id = R.id.state_layout;
            StateLayout stateLayout = rootView.findViewById(id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewpager2;
            ViewPager2 viewpager2 = rootView.findViewById(id);
            if (viewpager2 == null) {
                break missingId;
            }

            return new DialogOutlineVocabBinding(
                    rootView_,
                    buttonCloseDialog,
                    (LinearLayout) rootView,
                    stateLayout,
                    tabLayout,
                    viewpager2
            );
        }
        // getResourceName turns the numeric ID into its package:type/name form for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
