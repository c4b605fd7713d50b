/*
 * NavController extensions that check a navigation can happen before calling navigate, and
 * otherwise return without error.
 */
package com.dornevia.mod.common.extensions.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates only when the current destination has the action, so a second quick tap (the
 * destination already changed) is ignored instead of throwing.
 */
fun NavController.safeNavigate(direction: NavDirections) {
    // A null current destination, or one without the action, skips navigation.
    currentDestination?.getAction(direction.actionId)?.let { navigate(direction) }
}

/** Navigates to a deep link; a uri that matches no destination is ignored. */
fun NavController.safeNavigate(uri: Uri) {
    // hasDeepLink checks the whole graph, not just the current destination.
    if (graph.hasDeepLink(uri)) navigate(uri)
}
