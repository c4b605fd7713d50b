/*
 * Base for bottom-sheet fragments built from a view binding: the constructor takes the binding's
 * static inflate function, onCreateView stores its result and returns its root, and onViewCreated
 * then calls the three subclass hooks. The theme override gives every subclass the rounded sheet
 * style.
 */
package com.dornevia.user.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dornevia.mod.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A rounded bottom sheet whose view is the binding made by inflate. onViewCreated runs initView,
 * then initListener, then initObserve.
 */
abstract class BaseBottomDialogBinding<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws, since it is lateinit.
     */
    lateinit var binding: VB
        private set

    override fun getTheme(): Int = R.style.BottomDialog_Rounded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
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
