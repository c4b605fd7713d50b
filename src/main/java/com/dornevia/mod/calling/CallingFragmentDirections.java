/*
 * Supplies the navigation action out of the calling screen: the Companion's factory returns an
 * argument-free direction built from the action_calling_to_room id.
 */
package com.dornevia.mod.calling;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CallingFragmentDirections {
    public static final Companion Companion = new Companion(null);

    private CallingFragmentDirections() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Called with null to create the static Companion field; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections actionCallingToRoom() {
            return new ActionOnlyNavDirections(R.id.action_calling_to_room);
        }

    }
}
