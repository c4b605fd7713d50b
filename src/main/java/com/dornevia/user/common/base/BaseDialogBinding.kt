/*
 * Same binding flow as the bottom-sheet base but on a plain DialogFragment with no theme override:
 * inflate runs in onCreateView, its root becomes the dialog's view, and the hooks run once that
 * view exists.
 */
package com.dornevia.user.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * A dialog fragment whose view is the binding made by inflate; subclasses pick the style.
 * onViewCreated runs initView, then initListener, then initObserve.
 */
abstract class BaseDialogBinding<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {

    lateinit var binding: VB
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initListener()
        initObserve()
    }

    abstract fun initView(view: View)

    abstract fun initListener()

    abstract fun initObserve()
}
