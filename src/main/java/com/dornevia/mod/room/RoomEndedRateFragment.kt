/*
 * Shows the members of an ended room so the user can rate them, then sends the ratings through
 * RoomEndedRateViewModel and closes once they are accepted. initView binds the views, builds the
 * adapter from the stored levels and fills it from the arguments bundle, leaving the screen if
 * either is missing. The views it binds are what initListener and initObserve then use. A button
 * tap collects the ratings from the adapter, and the watched state switches between the button
 * spinner, a closing navigation and an error dialog.
 */
package com.dornevia.mod.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.dornevia.mod.base.BaseFragment
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.RatingUser
import com.dornevia.mod.room.adapter.MemberRateAdapter
import com.google.android.material.appbar.MaterialToolbar

import org.koin.android.ext.android.inject

class RoomEndedRateFragment : BaseFragment() {

    /**
     * Argument keys read in initView; a caller navigating here must put the room id and the rating
     * list under these names.
     */
    companion object {
        const val EXTRAS_LIST_USER = "ratingUsers"
        const val EXTRAS_ROOM_ID = "roomId"
    }

    private val viewModel by inject<RoomEndedRateViewModel>()
    private val localStorage by inject<LocalStorage>()
    private lateinit var toolbar: MaterialToolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var buttonEvaluate: View
    private lateinit var progressBar: View
    private lateinit var progressBarEvaluate: View
    private lateinit var memberRateAdapter: MemberRateAdapter
    private lateinit var ratingUserList: List<RatingUser>
    private lateinit var roomId: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.room_ended_rating, container, false)
    }

    override fun initView(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        recyclerView = view.findViewById(R.id.recyclerView)
        buttonEvaluate = view.findViewById(R.id.bt_rate)
        progressBar = view.findViewById(R.id.progress_loading)
        progressBarEvaluate = view.findViewById(R.id.progressBarEvaluate)

        // The loading spinner stays visible until the argument list has been handed to the adapter
        // below.
        progressBar.visibility = View.VISIBLE

        // The adapter cannot be built without levels, so with none stored the screen is left at
        // once.
        val levels = localStorage.getLevels()
        if (levels == null) {
            findNavController().navigateUp()
            return
        } else {
            memberRateAdapter = MemberRateAdapter(levels)
            recyclerView.adapter = memberRateAdapter
        }
        arguments?.let { bundle ->
            roomId = bundle.getString(EXTRAS_ROOM_ID, "")
            // The list is read back with an unchecked cast, so the sender must store a
            // serializable List<RatingUser> under this key.
            ratingUserList = bundle.getSerializable(EXTRAS_LIST_USER) as List<RatingUser>
            progressBar.visibility = View.GONE
            memberRateAdapter.submitListData(ratingUserList)
        } ?: kotlin.run {
            findNavController().navigateUp()
        }
    }

    private fun rate() {
        // The adapter builds one rate parameter per rated member, tagged with this room id.
        val listRate =
            memberRateAdapter.getListRate(roomId)
        // Nothing was rated, so just leave the screen
        if (listRate.isEmpty()) {
            findNavController().navigateUp()
        } else {
            viewModel.rateUsers(listRate)
        }
    }

    private fun hideLoadingRate() {
        progressBarEvaluate.visibility = View.GONE
        buttonEvaluate.visibility = View.VISIBLE
    }

    private fun showLoadingRate() {
        progressBarEvaluate.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the button's layout space while the spinner takes its
        // place.
        buttonEvaluate.visibility = View.INVISIBLE
    }

    override fun initListener() {
        toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        buttonEvaluate.setOnClickListener {
            rate()
        }
    }

    override fun initObserve() {
        // Collection runs only while the fragment is at least started, so navigation and dialogs
        // are not triggered in the background.
        lifecycleScope.launchWhenStarted {
            viewModel.state.watch {
                when (it) {
                    is Result.Success -> {
                        // The ratings were accepted, so the screen closes.
                        findNavController().navigateUp()
                    }
                    is Result.Loading -> {
                        showLoadingRate()
                    }
                    is Result.Failure -> {
                        // The button comes back so the user can try again.
                        hideLoadingRate()
                        // The dialog is shown only while the fragment still has a context.
                        context?.let { ctx ->
                            DialogUtil.message(
                                ctx,
                                getString(R.string.ui_common_notice),
                                it.reason.errorDesc
                            )
                        }
                    }
                }
            }
        }
    }
}
