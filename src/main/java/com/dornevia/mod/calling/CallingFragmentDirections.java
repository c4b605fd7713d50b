package com.dornevia.mod.calling;

import g1.a;
import g1.n_2;

import vb.e_2;

public final class CallingFragmentDirections {
    public static final Companion Companion = new Companion(null);

    private CallingFragmentDirections() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(e_2 marker) {
            this();
        }

        /**
         * Each call returns a fresh navigation action for R.id.action_calling_to_room.
         */
        public final n_2 actionCallingToRoom() {
            return new a(R.id.action_calling_to_room);
        }

    }
}
