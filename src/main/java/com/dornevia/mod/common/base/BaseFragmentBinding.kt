/*
 * Fragment base that inflates a ViewBinding through the constructor's inflate function, exposes it
 * as binding, and runs subclass setup in fixed order once the view exists. The navigation helpers
 * wrap NavController calls in safeAction, so failures from a stale or missing controller are
 * dropped instead of crashing. The Uri overload goes through the NavController extension that
 * checks the graph for a deep link first.
 */
package com.dornevia.mod.common.base

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.dornevia.mod.common.extensions.navigation.safeNavigate

/**
 * A fragment whose view is the binding made by inflate. onViewCreated runs initView, then
 * initListener, then initObserve.
 */
abstract class BaseFragmentBinding<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    /** The binding of the current view; set in onCreateView. */
    lateinit var binding: VB
        /**
         * Writable only here; reading binding before onCreateView throws
         * UninitializedPropertyAccessException.
         */
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false for attachToParent lets the fragment manager add the returned root to the
        // container itself.
        binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The hooks run after onCreateView, so binding is already set for all three.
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
        // Only these two exception types are dropped; any other exception still reaches the
        // caller.
        try {
            action()
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalStateException) {
        }
    }

    /** Navigates to a deep link; a uri that matches no destination is ignored. */
    fun safeNavigate(uri: Uri) = safeAction { findNavController().safeNavigate(uri) }

    /** Runs the action id only while the current destination is currentId. */
    fun safeNavigate(@IdRes currentId: Int, @IdRes id: Int, bundle: Bundle? = null, navOptions: NavOptions? = null) =
        safeAction {
            // findNavController throws IllegalStateException when the fragment has no
            // NavController, and safeAction drops it.
            val navController = findNavController()
            // A null current destination never equals currentId, so nothing happens; an id that
            // navigate rejects is dropped by safeAction.
            if (navController.currentDestination?.id == currentId) navController.navigate(id, bundle, navOptions)
        }
}
