/*
 * Shows a bottom-sheet dialog where the user picks a level for a room member and submits it as a
 * rating. onViewCreated binds the views and fills the LevelAdapter from the levels in
 * LocalStorage, marking the member's current level as selected. It then wires the listeners and
 * starts observing. The rate button sends the selected level's id to RoomViewModel.rateUser. The
 * view model's actionRateUser results then toggle the loading state and end in one of two ways: a
 * success toast, a RoomEvents update and closing the dialog, or an error message. The views are
 * lateinit, so initListener and initObserve must run only after they are bound.
 */
package com.dornevia.mod.room.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.extensions.toast
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.room.R
import com.dornevia.mod.room.RoomViewModel
import com.dornevia.mod.room.adapter.LevelAdapter
import com.dornevia.mod.room.adapter.LevelSelect
import com.dornevia.mod.roomService.RoomEvents
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.android.ext.android.inject

import kotlin.LazyThreadSafetyMode

class DialogLevelEvaluate: BottomSheetDialogFragment() {

    /**
     * Built lazily from the fragment's navigation arguments through
     * DialogLevelEvaluateArgs.fromBundle, so a missing or null member throws on first access.
     */
    private val args: DialogLevelEvaluateArgs by navArgs()

    companion object {
        const val TAG = "level_evaluate_dialog"
    }
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapterLevel: LevelAdapter

    private lateinit var titleTextView:TextView
    private lateinit var closeButton: View
    private lateinit var leveEvaluateButton: View
    private lateinit var progressBarRating: View

    /**
     * Resolved by Koin on first access, and that single instance is reused after that.
     */
    private val viewModel: RoomViewModel by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val  localStorage : LocalStorage by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before onCreateDialog, which is why it runs
        // here.
        setStyle(STYLE_NORMAL, R.style.BottomDialog_Rounded)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // When the dialog is shown, the sheet is forced fully expanded so the whole level list is
        // visible without dragging, while staying swipe-dismissable.
        dialog.setOnShowListener { dialogInterface ->
            if (dialogInterface is BottomSheetDialog) {
                // The lookup can return null, in which case the sheet keeps its default behavior.
                val bottomSheet =
                    dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isHideable = true
                }
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_level_evaluate,
            container,
            false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView = view.findViewById(R.id.tv_title)
        closeButton= view.findViewById(R.id.im_close)
        leveEvaluateButton = view.findViewById(R.id.bt_rate)
        progressBarRating = view.findViewById(R.id.progressBarRating)

        recyclerView = view.findViewById(R.id.rcv_levels)

        // The click callback is empty; the chosen level is read later from
        // adapterLevel.selectedLevel when the rate button is tapped.
        adapterLevel =LevelAdapter{
        }
        recyclerView.adapter = adapterLevel
        // The margin is converted from the dimension resource to pixels and used by the decoration
        // to space the level items.
        val margin = recyclerView.resources.getDimensionPixelOffset(R.dimen.default_margin)
        recyclerView.addItemDecoration(LevelItemDecoration(margin))

        // The localized title template gets the member's name inserted into it.
        titleTextView.text = String.format(getString(R.string.title_dialog_rating_user), args.member.name)

        args.member.toString()
        // Preselect the level the member currently has
        localStorage.levels?.let { levelsList ->
            val levels: List<LevelSelect> = levelsList.map { LevelSelect(args.member.level?.toInt() == it.id, it) }.toList()
            adapterLevel.submitList(levels)
        }
        initListener()
        initObserve()
    }

    private fun initListener() {
        closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        leveEvaluateButton.setOnClickListener {
            val level = adapterLevel.selectedLevel
            "leveEvaluateButton.setOnClickListener $level"
            // The call is skipped when nothing is selected or the selection has no id.
            adapterLevel.selectedLevel?.id?.let { it1 -> viewModel.rateUser(args.member, it1) }
        }

    }

    private fun initObserve() {
        // This runs in lifecycleScope, so observation stops when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launchWhenCreated {
            viewModel.actionRateUser.watch {
                when (it) {
                    is Result.Loading -> {
                        rateShowLoading()
                    }
                    is Result.Success -> {
                        val data = it.successData
                        rateHideLoading()
                        toast(getString(R.string.user_rate_success))
                        // If the fragment is no longer attached, context is null and the broadcast
                        // is skipped.
                        context?.let { it1 -> RoomEvents.userLevelUpdate(it1, data) }
                        findNavController().popBackStack()
                    }
                    is Result.Failure -> {
                        val err = it.reason
                        rateHideLoading()
                        // On failure the dialog stays open and the error's errorDesc is shown in a
                        // notice dialog.
                        context?.let { it1 -> DialogUtil.message(it1, getString(R.string.ui_common_notice), err.errorDesc) }
                    }
                }
            }
        }
    }
    /**
     * The rate button is hidden during the request so it cannot be tapped again, and
     * rateHideLoading reverses every change made here.
     */
    fun rateShowLoading(){
        progressBarRating.visibility = View.VISIBLE
        leveEvaluateButton.visibility = View.INVISIBLE
        recyclerView.isEnabled= false
    }
    fun rateHideLoading(){
        recyclerView.isEnabled= true
        progressBarRating.visibility = View.GONE
        leveEvaluateButton.visibility = View.VISIBLE
    }


}
