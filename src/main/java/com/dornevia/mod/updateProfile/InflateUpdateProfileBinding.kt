/*
 * Holds the generated binding's inflate as a function value taking the inflater, the nullable
 * parent and the attach flag.
 */
package com.dornevia.mod.updateProfile

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornevia.mod.updateProfile.databinding.UpdateProfileFragmentBinding

private val InflateUpdateProfileBinding: (LayoutInflater, ViewGroup?, Boolean) -> UpdateProfileFragmentBinding =
    UpdateProfileFragmentBinding::inflate
