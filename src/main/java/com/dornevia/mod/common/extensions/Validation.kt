/*
 * String checks against Android's Patterns regexes and a letters-only rule; an empty string passes
 * isAlphabet.
 */
package com.dornevia.mod.common.extensions

import android.util.Patterns

/**
 * matches() needs the whole string to match, not just a part of it.
 */
fun String.validEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.validPhone(): Boolean = Patterns.PHONE.matcher(this).matches()

fun String.validUrl(): Boolean = Patterns.WEB_URL.matcher(this).matches()

/** Letters and spaces only; digits or symbols fail. */
fun String.isAlphabet(): Boolean = all { it.isLetter() || it.isWhitespace() }
