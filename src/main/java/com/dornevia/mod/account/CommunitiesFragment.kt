/*
 * Shows the communities list from AccountViewModel and switches a state layout between content,
 * loading and error as results arrive. initView sets the toolbar as the action bar tied to the
 * navigation controller, attaches the adapter and asks the view model for the list. initObserve
 * collects stateCommunities through launchWhenStarted on the view lifecycle owner and sends each
 * Result to one render method. Tapping a row opens that community's url, and the error state
 * offers a button that requests the list again.
 */
package com.dornevia.mod.account

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.dornevia.mod.account.adapter.CommunitiesAdapter
import com.dornevia.mod.account.databinding.CommunityFragmentBinding
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.view.browser.launchUri
import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.extensions.launchWhenStarted
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.model.remote.Community
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class CommunitiesFragment : BaseFragmentBinding<CommunityFragmentBinding>(CommunityFragmentBinding::inflate) {

    /**
     * Resolved from Koin on first access; SYNCHRONIZED makes that first creation happen once under
     * a lock.
     */
    private val viewModel by inject<AccountViewModel>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val adapterCommunities: CommunitiesAdapter by lazy {
        // Created on first use; a community whose url is null hands a null Uri to launchUri.
        CommunitiesAdapter { x -> launchUri(requireContext(), x.url?.toUri()) }
    }

    override fun initView(view: View) {
        binding.toolbar.apply {
            (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
            (requireActivity() as AppCompatActivity).apply {
                // Runs after setSupportActionBar so the navigation controller configures this
                // toolbar's action bar.
                setupActionBarWithNavController(findNavController())
            }
        }
        binding.recyclerView.adapter = adapterCommunities
        // The result is not returned here; it arrives through stateCommunities, which initObserve
        // handles.
        viewModel.getCommunities()
    }

    override fun initObserve() {
        viewModel.stateCommunities.onEach {
            when(it) {
                is Result.Loading -> renderLoading()
                is Result.Success -> renderSuccess(it.successData)
                is Result.Failure -> renderError(it.reason)
            }
        }.launchWhenStarted(viewLifecycleOwner)
    }

    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    // State layout states: 0 = content, 1 = loading, 2 = error
    private fun renderSuccess(list: List<Community>) {
        binding.stateLayout.setState(0)
        adapterCommunities.submitList(list)
    }

    private fun renderError(reason: Reason) {
        binding.stateLayout.setState(2)
        // Index 2 is the error view, the same state set just above, and its text comes from the
        // failure's errorDesc.
        binding.stateLayout.getView(2)?.findViewById<TextView>(R.id.state_error_text)?.setText(reason.errorDesc)
        binding.stateLayout.getView(2)?.findViewById<View>(R.id.state_error_button)?.let {
            it.visible()
            // Replaces any listener from an earlier failure, so one tap starts one new request.
            it.setOnClickListener {
                viewModel.getCommunities()
            }
        }
    }

    private fun renderLoading() {
        binding.stateLayout.setState(1)
    }
}
