/*
 * Builds the navigation actions that lead away from the income screen: each Companion method wraps
 * one action id from the navigation module's resources in an ActionOnlyNavDirections, which
 * carries no arguments, for a NavController to follow.
 */
package com.dornevia.mod.income;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public final class IncomeFragmentDirections {
    public static final Companion Companion = new Companion(null);

    private IncomeFragmentDirections() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores the marker and delegates to the private constructor; the static Companion field
         * passes null for it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static NavDirections actionIncomeFragmentToIncomeHistory() {
            return new ActionOnlyNavDirections(com.dornevia.mod.navigation.R.id.action_incomeFragment_to_incomeHistory);
        }

        public static NavDirections actionIncomeFragmentToIncomePaymentHistory() {
            return new ActionOnlyNavDirections(com.dornevia.mod.navigation.R.id.action_incomeFragment_to_incomePaymentHistory);
        }

        public static NavDirections actionIncomeFragmentToPenaltyBonus() {
            return new ActionOnlyNavDirections(com.dornevia.mod.navigation.R.id.action_incomeFragment_to_penaltyBonus);
        }
    }
}
