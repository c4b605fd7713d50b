/*
 * View binding for the incoming-call fragment layout. It looks up the accept and reject buttons,
 * the title, the topic level text and the Lottie animation by id, and exposes them as final
 * fields. inflate builds the layout and hands its root to bind, which either returns a binding
 * with every field set or throws.
 */
package com.dornevia.mod.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dornevia.mod.calling.R;

public final class FragmentCallingBinding {
    public final AppCompatTextView buttonAccept;
    public final AppCompatTextView buttonReject;
    public final AppCompatTextView callingTitle;
    public final LottieAnimationView memberTalking;
    public final AppCompatTextView topicLevel;

    private final ConstraintLayout rootView;

    /**
     * Arguments come in the order root, accept, reject, title, animation, topic level. Four of
     * them share the same type, so a swapped order would still compile but wire the wrong views.
     */
    private FragmentCallingBinding(
            ConstraintLayout constraintLayout,
            AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2,
            AppCompatTextView appCompatTextView3,
            LottieAnimationView lottieAnimationView,
            AppCompatTextView appCompatTextView4
    ) {
        this.rootView = constraintLayout;
        this.buttonAccept = appCompatTextView;
        this.buttonReject = appCompatTextView2;
        this.callingTitle = appCompatTextView3;
        this.memberTalking = lottieAnimationView;
        this.topicLevel = appCompatTextView4;
    }

    /**
     * id is reassigned before each lookup, so a failure reports the first missing view. For
     * example, if button_reject is absent, the message ends with its resource name and the later
     * ids are never checked.
     */
    public static FragmentCallingBinding bind(View view) {
        int id = R.id.button_accept;
        AppCompatTextView buttonAccept = view.findViewById(id);
        if (buttonAccept != null) {
            id = R.id.button_reject;
            AppCompatTextView buttonReject = view.findViewById(id);
            if (buttonReject != null) {
                id = R.id.calling_title;
                AppCompatTextView callingTitle = view.findViewById(id);
                if (callingTitle != null) {
                    id = R.id.member_talking;
                    LottieAnimationView memberTalking = view.findViewById(id);
                    if (memberTalking != null) {
                        id = R.id.topic_level;
                        AppCompatTextView topicLevel = view.findViewById(id);
                        if (topicLevel != null) {
                            // The root must be a ConstraintLayout, otherwise this cast throws
                            // ClassCastException.
                            return new FragmentCallingBinding((ConstraintLayout) view, buttonAccept, buttonReject, callingTitle, memberTalking, topicLevel);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentCallingBinding inflate(LayoutInflater fragmentCallingBinding) {
        return inflate(fragmentCallingBinding, null, false);
    }

    /**
     * Inflates unattached and adds the view by hand only when z is true, so viewGroup must be
     * non-null in that case. bind then checks that every view in the inflated tree is present.
     */
    public static FragmentCallingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_calling, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return FragmentCallingBinding.bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
