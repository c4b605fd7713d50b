/*
 * Navigation actions leaving the account screen, each an argument-free NavDirections around one
 * action id.
 */
package com.dornevia.mod.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The constructor is private, so only the companion functions are used.
 */
class AccountFragmentDirections private constructor() {
  companion object {
    /**
     * Each call returns a new ActionOnlyNavDirections that carries no arguments.
     */
    public fun actionAccountToUpdatePassword(): NavDirections =
        ActionOnlyNavDirections(R.id.action_account_to_updatePassword)

    public fun actionAccountToSetting(): NavDirections =
        ActionOnlyNavDirections(R.id.action_account_to_setting)

    public fun actionAccountToUpdateProfile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_account_to_updateProfile)

    public fun actionAccountToCommunities(): NavDirections =
        ActionOnlyNavDirections(R.id.action_account_to_communities)
  }
}
