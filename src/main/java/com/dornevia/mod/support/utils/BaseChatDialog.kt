/*
 * Base for full-screen chat dialogs: the subclass passes its binding's inflate function, and
 * onCreateView uses it to build the view.
 */
package com.dornevia.mod.support.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.dornevia.mod.R

/**
 * A full-screen chat dialog whose view is the binding made by inflate. Subclasses set themselves
 * up in onViewCreated.
 */
abstract class BaseChatDialog<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        private set

    override fun getTheme(): Int = R.style.FullScreenDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = inflate(inflater, container, false)
        return binding.root
    }
}
