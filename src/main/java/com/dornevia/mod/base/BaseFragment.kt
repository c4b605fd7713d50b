/*
 * Abstract fragment that fixes the setup order once its view exists. It also gives subclasses a
 * wrapper that drops navigation failures instead of crashing.
 */
package com.dornevia.mod.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * A fragment that builds its own view in onCreateView. onViewCreated runs initView, then
 * initListener, then initObserve.
 */
abstract class BaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The superclass call comes first, then the three hooks in fixed order, so listeners and
        // observers can rely on views set up by initView.
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initListener()
        initObserve()
    }

    abstract fun initView(view: View)

    abstract fun initListener()

    abstract fun initObserve()

    /** Runs action; a navigation that is no longer possible (double tap, detached) is dropped. */
    fun safeAction(action: () -> Unit) {
        // Only IllegalArgumentException and IllegalStateException are swallowed; any other
        // exception still propagates.
        try {
            action()
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalStateException) {
        }
    }
}
