/*
 * Shows a success screen and leaves it by navigating up once a countdown of DEFAULT_TIME ticks
 * runs out. initView launches a coroutine in lifecycleScope that collects tickFlow and keeps its
 * Job in timerClose, so that onDestroyView can stop it.
 */
package com.dornevia.mod.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.dornevia.mod.base.BaseFragment
import com.dornevia.mod.core.helper.tickFlow

import androidx.navigation.fragment.NavHostFragment

import kotlin.math.max

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SignUpSuccessFragment: BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.signup_success_fragment, container, false)
    }

    override fun initView(view: View) {

        timerClose =lifecycleScope.launch {
            tickFlow()
                .collect {
                    // Counts down from DEFAULT_TIME, and max keeps the value from going below 0;
                    // for example, if the ticks are 0, 1, 2, the values are 2, 1, 0.
                    val value = max(DEFAULT_TIME - (it + 1), 0)
                    if (value == 0){
                        // Cancels the collecting coroutine so that no later tick can trigger a
                        // second navigateUp.
                        this.cancel()
                        NavHostFragment.findNavController(this@SignUpSuccessFragment).navigateUp()
                    }
                }
        }
    }

    /**
     * Lateinit, so initView must run before onDestroyView reads it.
     */
    lateinit var timerClose: Job

    companion object {
        const val DEFAULT_TIME = 3
    }

    override fun initObserve() {

    }

    override fun initListener() {

    }

    override fun onDestroyView() {
        // Cancels the countdown only if it is still active, so it cannot navigate after the view
        // is gone.
        if (!timerClose.isCancelled){
            timerClose.cancel()
        }
        super.onDestroyView()
    }

}
