/*
 * Bottom sheet base that inflates its ViewBinding through the constructor's function and always
 * uses one rounded sheet style from the app's resources.
 */
package com.dornevia.mod.common.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dornevia.mod.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A rounded bottom sheet, with room for the keyboard, whose view is the binding made by inflate.
 * Subclasses set themselves up in onViewCreated.
 */
abstract class BaseSpaceTopDialog<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws, and only this class can assign it.
     */
    lateinit var binding: VB
        private set

    /**
     * The dialog is built with the style this returns.
     */
    override fun getTheme(): Int = R.style.BottomDialog_Rounded_Keyboard

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false lets the dialog host the root itself.
        binding = inflate(inflater, container, false)
        return binding.root
    }
}
