/*
 * Holds typed references to every view in the income_fragment layout so the income screen can
 * reach them without repeated lookups. inflate builds the layout and hands its root to bind, which
 * finds each required child by id, throws a NullPointerException naming the first missing id, and
 * otherwise passes all of them to the private constructor. The nested working chart area is
 * located as a plain view and wrapped by ViewWorkingChartBinding.bind. getRoot returns the
 * CoordinatorLayout that the whole layout hangs from.
 */
package com.dornevia.mod.income.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.income.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class IncomeFragmentBinding implements ViewBinding {
    /**
     * Views of the paid section: its container layout, icon, title, description, number and
     * trailing arrow image.
     */
    public final AppCompatImageView incomePaidArrow;
    public final AppCompatTextView incomePaidDes;
    public final AppCompatImageView incomePaidIcon;
    public final ConstraintLayout incomePaidLayout;
    public final AppCompatTextView incomePaidNumber;
    public final AppCompatTextView incomePaidTitle;
    /**
     * Views of the payment history section: container, icon, title and arrow.
     */
    public final AppCompatImageView incomePaymentHistoryArrow;
    public final AppCompatImageView incomePaymentHistoryIcon;
    public final ConstraintLayout incomePaymentHistoryLayout;
    public final AppCompatTextView incomePaymentHistoryTitle;
    /**
     * Views of the penalty section, grouped the same way as the payment history section.
     */
    public final AppCompatImageView incomePaymentPenaltyArrow;
    public final AppCompatImageView incomePaymentPenaltyIcon;
    public final ConstraintLayout incomePaymentPenaltyLayout;
    public final AppCompatTextView incomePaymentPenaltyTitle;
    /**
     * Root of the inflated layout; kept private and exposed through getRoot as the ViewBinding
     * interface requires.
     */
    private final CoordinatorLayout rootView;
    public final RecyclerView recyclerViewWeeks;
    public final MaterialToolbar toolbar;
    /**
     * Binding for the included chart layout, built from the working_chart_layout view during bind
     * rather than stored as a typed widget.
     */
    public final ViewWorkingChartBinding workingChartLayout;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null
     * here.
     */
    private IncomeFragmentBinding(CoordinatorLayout rootView, AppCompatImageView incomePaidArrow, AppCompatTextView incomePaidDes, AppCompatImageView incomePaidIcon, ConstraintLayout incomePaidLayout, AppCompatTextView incomePaidNumber, AppCompatTextView incomePaidTitle, AppCompatImageView incomePaymentHistoryArrow, AppCompatImageView incomePaymentHistoryIcon, ConstraintLayout incomePaymentHistoryLayout, AppCompatTextView incomePaymentHistoryTitle, AppCompatImageView incomePaymentPenaltyArrow, AppCompatImageView incomePaymentPenaltyIcon, ConstraintLayout incomePaymentPenaltyLayout, AppCompatTextView incomePaymentPenaltyTitle, RecyclerView recyclerViewWeeks, MaterialToolbar toolbar, ViewWorkingChartBinding workingChartLayout) {
        this.rootView = rootView;
        this.incomePaidArrow = incomePaidArrow;
        this.incomePaidDes = incomePaidDes;
        this.incomePaidIcon = incomePaidIcon;
        this.incomePaidLayout = incomePaidLayout;
        this.incomePaidNumber = incomePaidNumber;
        this.incomePaidTitle = incomePaidTitle;
        this.incomePaymentHistoryArrow = incomePaymentHistoryArrow;
        this.incomePaymentHistoryIcon = incomePaymentHistoryIcon;
        this.incomePaymentHistoryLayout = incomePaymentHistoryLayout;
        this.incomePaymentHistoryTitle = incomePaymentHistoryTitle;
        this.incomePaymentPenaltyArrow = incomePaymentPenaltyArrow;
        this.incomePaymentPenaltyIcon = incomePaymentPenaltyIcon;
        this.incomePaymentPenaltyLayout = incomePaymentPenaltyLayout;
        this.incomePaymentPenaltyTitle = incomePaymentPenaltyTitle;
        this.recyclerViewWeeks = recyclerViewWeeks;
        this.toolbar = toolbar;
        this.workingChartLayout = workingChartLayout;
    }

    /**
     * Each lookup stores the id it is searching for in i, so when a lookup fails, control falls
     * out of the nested ifs with i still holding that id. The order only decides which id the
     * error names: if both income_paid_des and toolbar are missing, the message names
     * income_paid_des because it is checked first.
     */
    public static IncomeFragmentBinding bind(View view) {
        // Declared up front because it is assigned inside the final combined condition.
        View workingChartLayout;
        int i = R.id.income_paid_arrow;
        // findChildViewById searches the root's descendants for the id and returns null if none
        // has it; each result is cast to the widget type the field expects.
        AppCompatImageView incomePaidArrow = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (incomePaidArrow != null) {
            i = R.id.income_paid_des;
            AppCompatTextView incomePaidDes = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (incomePaidDes != null) {
                i = R.id.income_paid_icon;
                AppCompatImageView incomePaidIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (incomePaidIcon != null) {
                    i = R.id.income_paid_layout;
                    ConstraintLayout incomePaidLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (incomePaidLayout != null) {
                        i = R.id.income_paid_number;
                        AppCompatTextView incomePaidNumber = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (incomePaidNumber != null) {
                            i = R.id.income_paid_title;
                            AppCompatTextView incomePaidTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (incomePaidTitle != null) {
                                i = R.id.income_payment_history_arrow;
                                AppCompatImageView incomePaymentHistoryArrow = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                if (incomePaymentHistoryArrow != null) {
                                    i = R.id.income_payment_history_icon;
                                    AppCompatImageView incomePaymentHistoryIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                    if (incomePaymentHistoryIcon != null) {
                                        i = R.id.income_payment_history_layout;
                                        ConstraintLayout incomePaymentHistoryLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                        if (incomePaymentHistoryLayout != null) {
                                            i = R.id.income_payment_history_title;
                                            AppCompatTextView incomePaymentHistoryTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                            if (incomePaymentHistoryTitle != null) {
                                                i = R.id.income_payment_penalty_arrow;
                                                AppCompatImageView incomePaymentPenaltyArrow = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                if (incomePaymentPenaltyArrow != null) {
                                                    i = R.id.income_payment_penalty_icon;
                                                    AppCompatImageView incomePaymentPenaltyIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                    if (incomePaymentPenaltyIcon != null) {
                                                        i = R.id.income_payment_penalty_layout;
                                                        ConstraintLayout incomePaymentPenaltyLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                        if (incomePaymentPenaltyLayout != null) {
                                                            i = R.id.income_payment_penalty_title;
                                                            AppCompatTextView incomePaymentPenaltyTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                            if (incomePaymentPenaltyTitle != null) {
                                                                i = R.id.recyclerViewWeeks;
                                                                RecyclerView recyclerViewWeeks = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                                if (recyclerViewWeeks != null) {
                                                                    i = R.id.toolbar;
                                                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, i);
                                                                    // The toolbar check and the chart lookup share one
                                                                    // condition, and i is set to the chart id inside it,
                                                                    // so a missing toolbar still reports the toolbar id
                                                                    // while a missing chart reports the chart id.
                                                                    if (toolbar != null && (workingChartLayout = (View) ViewBindings.findChildViewById(view, (i = R.id.working_chart_layout))) != null) {
                                                                        // The root itself is cast to CoordinatorLayout, so
                                                                        // bind expects a view of that type; the chart view
                                                                        // is handed to ViewWorkingChartBinding.bind, which
                                                                        // builds the nested binding.
                                                                        return new IncomeFragmentBinding((CoordinatorLayout) view, incomePaidArrow, incomePaidDes, incomePaidIcon, incomePaidLayout, incomePaidNumber, incomePaidTitle, incomePaymentHistoryArrow, incomePaymentHistoryIcon, incomePaymentHistoryLayout, incomePaymentHistoryTitle, incomePaymentPenaltyArrow, incomePaymentPenaltyIcon, incomePaymentPenaltyLayout, incomePaymentPenaltyTitle, recyclerViewWeeks, toolbar, ViewWorkingChartBinding.bind(workingChartLayout));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id held
        // in i into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given layout parameters from a
     * parent.
     */
    public static IncomeFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates detached and then adds the root by hand when attachToParent is true, in
     * which case viewGroup must be non-null; with attachToParent false it only supplies layout
     * parameters.
     */
    public static IncomeFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.income_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs on the root whether or not it was attached, so a missing view fails the same
        // way in both cases.
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
