/*
 * Shows a bottom-sheet dialog listing the criteria passed in through navigation arguments. Each
 * criterion's name becomes a header item, followed by one guidance item per section. These items
 * fill a RecyclerView laid out by a sticky-headers manager. onCreateDialog builds the sheet and
 * registers a show listener; once the sheet is shown, the companion helper sizes it, either fully
 * expanded on tablets or at a fixed height elsewhere. The close button navigates up to dismiss the
 * dialog.
 */
package com.dornevia.mod.vocabOutline

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornevia.mod.common.extensions.getActionBarHeight
import com.dornevia.mod.common.extensions.getNavigationBarHeight
import com.dornevia.mod.common.extensions.getScreenHeight
import com.dornevia.mod.common.extensions.getStatusBarHeight
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.common.view.recyclerview.StickyHeadersLinearLayoutManager
import com.dornevia.mod.vocabOutline.adapter.GuidanceAdapter
import com.dornevia.mod.vocabOutline.databinding.DialogIetlsCriteriaBinding
import com.dornevia.mod.vocabOutline.model.CriteriaItem
import com.dornevia.user.common.base.BaseBottomDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.navigation.fragment.NavHostFragment

class DialogIetlsCriteria :
    BaseBottomDialogBinding<DialogIetlsCriteriaBinding>(DialogIetlsCriteriaBinding::inflate) {
    /**
     * Parsed from the fragment's arguments through DialogIetlsCriteriaArgs.fromBundle on first
     * access; a missing or null criteria argument throws there.
     */
    private val args: DialogIetlsCriteriaArgs by navArgs()

    private val criteriaAdapter: GuidanceAdapter by lazy {
        GuidanceAdapter()
    }

    /**
     * Space left after the status, action and navigation bars. For example, a 2000 px screen with
     * 80 px status, 150 px action and 120 px navigation bars gives 2000 - 150 - 80 - 120 = 1650
     * px.
     */
    private fun getPeekHeight(): Int {
        val screenHeight = requireContext().getScreenHeight()
        val statusBarHeight = requireContext().getStatusBarHeight()
        val actionBarHeight = requireContext().getActionBarHeight()
        val bottomNavigationHeight = requireContext().getNavigationBarHeight()
        return screenHeight - actionBarHeight - statusBarHeight - bottomNavigationHeight
    }

    override fun initView(view: View) {
        val layoutManage = StickyHeadersLinearLayoutManager<GuidanceAdapter>(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerview.apply {
            adapter = criteriaAdapter
            layoutManager = layoutManage
        }

        // Flattens the criteria into one list. A(sections s1, s2) and B(null name, section s3)
        // give [CriName(A), CriGuidance(s1), CriGuidance(s2), CriGuidance(s3)]. A null criterias
        // list submits an empty list.
        val data = mutableListOf<CriteriaItem>()
        args.criteria.criterias?.forEach {
            it.name?.let { value -> data.add(CriteriaItem.CriName(value)) }
            // The mapped result is discarded; only the add calls build the list.
            it.sections?.map { value ->
                data.add(CriteriaItem.CriGuidance(value))
            }
        }
        // Replaces the adapter's current contents with the flattened list.
        criteriaAdapter.submitList(data)
    }

    override fun initListener() {
        binding.imClose.setOnSingleClickListener {
            // Popping the back stack closes this dialog.
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    override fun initObserve() {

    }

    /**
     * Sizing waits for the show listener because the sheet's container view only exists once the
     * dialog window is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog =
            BottomSheetDialog(requireContext(), R.style.BottomDialog_Rounded_Keyboard)
        bottomSheetDialog.setOnShowListener {
            onShowBottomSheet(bottomSheetDialog, this, it)
        }
        return bottomSheetDialog
    }

    companion object {
        private fun onShowBottomSheet(
            bottomSheetDialog: BottomSheetDialog,
            criteria: DialogIetlsCriteria,
            it: DialogInterface
        ) {
            // design_bottom_sheet is the Material library's container for the sheet content; if it
            // is not found, the sheet keeps its default size.
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val peekHeight = criteria.getPeekHeight()
                val sheetBehavior = BottomSheetBehavior.from(sheet)
                // Dragging down hides the sheet directly instead of stopping at the collapsed
                // state.
                sheetBehavior.skipCollapsed = true
                val isTablet = criteria.resources.getBoolean(R.bool.isTablet)
                if (isTablet) {
                    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    // Peek height and container height get the same value, so the collapsed and
                    // full heights of the sheet match.
                    sheetBehavior.peekHeight = peekHeight
                    // update container height
                    sheet.layoutParams = (sheet.layoutParams as CoordinatorLayout.LayoutParams)
                        .apply {
                            height = peekHeight
                        }
                }
            }
        }
    }
}
