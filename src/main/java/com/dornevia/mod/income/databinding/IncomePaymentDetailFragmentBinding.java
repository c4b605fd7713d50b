/*
 * Gives typed access to the views of the income_payment_detail_fragment layout: a divider, two
 * text views with the real_earned ids, a list, a StateLayout, and a toolbar with its text view.
 * inflate builds the layout without attaching it, adds it to the parent if asked, and hands the
 * root to bind. bind looks up each view by id in a fixed order. It returns a binding only when all
 * seven are found, and otherwise throws naming the first id that failed.
 */
package com.dornevia.mod.income.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.income.R;
import com.dornevia.mod.view.viewgroup.StateLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class IncomePaymentDetailFragmentBinding implements ViewBinding {
    /**
     * Typed as a plain View, so its lookup result is used without a cast.
     */
    public final View divide;
    public final TextView realEarned;
    public final TextView realEarnedTitle;
    private final CoordinatorLayout rootView;
    public final RecyclerView recyclerView;
    public final StateLayout stateLayout;
    public final MaterialToolbar toolbar;
    public final TextView toolbarText;

    private IncomePaymentDetailFragmentBinding(CoordinatorLayout rootView, View divide, TextView realEarned, TextView realEarnedTitle, RecyclerView recyclerView, StateLayout stateLayout, MaterialToolbar toolbar, TextView toolbarText) {
        this.rootView = rootView;
        this.divide = divide;
        this.realEarned = realEarned;
        this.realEarnedTitle = realEarnedTitle;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.toolbar = toolbar;
        this.toolbarText = toolbarText;
    }

    /**
     * The lookups run in the order divide, real_earned, real_earned_title, recyclerView,
     * stateLayout, toolbar, toolbar_text. i always holds the current id, so if real_earned and
     * toolbar are both absent, the error names real_earned, the earlier check.
     */
    public static IncomePaymentDetailFragmentBinding bind(View view) {
        int i = R.id.divide;
        View divide = ViewBindings.findChildViewById(view, i);
        if (divide != null) {
            i = R.id.real_earned;
            TextView realEarned = (TextView) ViewBindings.findChildViewById(view, i);
            if (realEarned != null) {
                i = R.id.real_earned_title;
                TextView realEarnedTitle = (TextView) ViewBindings.findChildViewById(view, i);
                if (realEarnedTitle != null) {
                    i = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.stateLayout;
                        StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(view, i);
                        if (stateLayout != null) {
                            i = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, i);
                            if (toolbar != null) {
                                i = R.id.toolbar_text;
                                TextView toolbarText = (TextView) ViewBindings.findChildViewById(view, i);
                                if (toolbarText != null) {
                                    // Reached only when every lookup is non-null; the root is cast
                                    // to CoordinatorLayout, so the layout's top element has to be
                                    // one.
                                    return new IncomePaymentDetailFragmentBinding((CoordinatorLayout) view, divide, realEarned, realEarnedTitle, recyclerView, stateLayout, toolbar, toolbarText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name of whichever id i held when the nested checks
        // stopped.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Convenience form with no parent: nothing is attached and no parent layout parameters apply.
     */
    public static IncomePaymentDetailFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static IncomePaymentDetailFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches here; attaching is done below with addView, so bind always
        // receives the inflated root itself.
        View root = layoutInflater.inflate(R.layout.income_payment_detail_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
