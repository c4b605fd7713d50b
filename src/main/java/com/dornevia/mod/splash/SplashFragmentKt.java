/*
 * Holds one private int constant, 2, named as the update confirmation request code.
 */
package com.dornevia.mod.splash;

public final class SplashFragmentKt {
   private static final int UPDATE_CONFIRMATION_REQ_CODE = 2;
}
