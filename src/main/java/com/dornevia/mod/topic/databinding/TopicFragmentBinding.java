/*
 * Holds typed references to the views of the topic_fragment screen under a CoordinatorLayout root:
 * a status progress bar, the topic list, a state layout, a retry button, an online switch, the
 * toolbar, and the user avatar and name. inflate creates the layout and passes its root to bind.
 * bind resolves all eight children in order and either returns a binding holding them or throws a
 * NullPointerException naming the first missing ID. Callers read the public fields after that; no
 * lookup happens later.
 */
package com.dornevia.mod.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.topic.R;
import com.dornevia.mod.view.viewgroup.StateLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class TopicFragmentBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ProgressBar progressBarStatus;

    @NonNull
    public final RecyclerView recyclerViewTopic;

    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final MaterialButton statusRetry;

    @NonNull
    public final SwitchCompat swOnline;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ShapeableImageView userAvatar;

    @NonNull
    public final AppCompatTextView userName;

    private TopicFragmentBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ProgressBar progressBarStatus,
            @NonNull RecyclerView recyclerViewTopic,
            @NonNull StateLayout stateLayout,
            @NonNull MaterialButton statusRetry,
            @NonNull SwitchCompat swOnline,
            @NonNull MaterialToolbar toolbar,
            @NonNull ShapeableImageView userAvatar,
            @NonNull AppCompatTextView userName
    ) {
        this.rootView = rootView;
        this.progressBarStatus = progressBarStatus;
        this.recyclerViewTopic = recyclerViewTopic;
        this.stateLayout = stateLayout;
        this.statusRetry = statusRetry;
        this.swOnline = swOnline;
        this.toolbar = toolbar;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed so the inflater can build layout params for it. Attaching is left
        // to the addView step below.
        View root = inflater.inflate(R.layout.topic_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicFragmentBinding bind(@NonNull View rootView) {
        // id holds the ID of the lookup in progress. The labelled block below exits early on the
        // first null, leaving id at that view.
        int id;
        missingId:
        {
            // Lookups run in a fixed order, so when several views are absent only the first one in
            // this order is reported.
            id = R.id.progressBarStatus;
            ProgressBar progressBarStatus = rootView.findViewById(id);
            if (progressBarStatus == null) {
                break missingId;
            }

            id = R.id.recyclerViewTopic;
            RecyclerView recyclerViewTopic = rootView.findViewById(id);
            if (recyclerViewTopic == null) {
                break missingId;
            }

            id = R.id.stateLayout;
            StateLayout stateLayout = rootView.findViewById(id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.status_retry;
            MaterialButton statusRetry = rootView.findViewById(id);
            if (statusRetry == null) {
                break missingId;
            }

            id = R.id.sw_online;
            SwitchCompat swOnline = rootView.findViewById(id);
            if (swOnline == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.userAvatar;
            ShapeableImageView userAvatar = rootView.findViewById(id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.userName;
            AppCompatTextView userName = rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            // The cast happens only once all eight children are found. A root that is not a
            // CoordinatorLayout throws ClassCastException instead of the missing-view error.
            return new TopicFragmentBinding(
                    (CoordinatorLayout) rootView,
                    progressBarStatus,
                    recyclerViewTopic,
                    stateLayout,
                    statusRetry,
                    swOnline,
                    toolbar,
                    userAvatar,
                    userName
            );
        }
        // Reached only through a break. The missing ID's full package:id/name form makes the error
        // readable; a layout without sw_online, for example, reports that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
