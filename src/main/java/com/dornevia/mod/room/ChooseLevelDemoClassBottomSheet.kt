/*
 * Shows a bottom sheet where the user picks a level for a room and confirms it. `initView`
 * requests the level list and attaches the adapter. `initObserve` maps the view model's
 * `listLevel` and `chooseLevel` results (Loading, Success, Failure) onto the list, the spinners
 * and the confirm button. `initListener` closes the sheet or sends the adapter's selected id with
 * the room id from the navigation arguments. On success, a result flag is written into the
 * previous back stack entry before the sheet navigates up.
 */
package com.dornevia.mod.room

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.common.view.dialog.ChooseLevelDemoClassBottomSheetAction
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.invisible
import com.dornevia.mod.extensions.launchWhenStarted
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.room.adapter.ChooseLevelDemoClassAdapter
import com.dornevia.mod.room.databinding.FragmentChooseLevelDemoClassBinding
import com.dornevia.mod.room.viewmodel.ChooseLevelDemoClassViewModel
import com.dornevia.user.common.base.BaseBottomDialogBinding
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class ChooseLevelDemoClassBottomSheet :
    BaseBottomDialogBinding<FragmentChooseLevelDemoClassBinding>(
        FragmentChooseLevelDemoClassBinding::inflate
    ) {
    /**
     * Injected through Koin; its two flows, `listLevel` and `chooseLevel`, are the only sources
     * that change this sheet's views.
     */
    private val viewModel: ChooseLevelDemoClassViewModel by inject()

    /**
     * Keeps the user's current selection, which the confirm listener reads through
     * `selectedTopicId`.
     */
    private val adapter = ChooseLevelDemoClassAdapter()

    /**
     * Read lazily from the fragment arguments; `ChooseLevelDemoClassBottomSheetArgs.fromBundle`
     * throws if `roomId` is absent or null.
     */
    private val args: ChooseLevelDemoClassBottomSheetArgs by navArgs()

    override fun initObserve() {
        // Collection is bound to `viewLifecycleOwner`, so `binding` is only touched while the view
        // exists.
        viewModel.listLevel.onEach { result ->
            when (result) {
                is Result.Success -> {
                    binding.rcvLevel.visible()
                    binding.progressLevel.gone()
                    adapter.setData(result.successData)
                }
                is Result.Failure -> {
                    // The failure branch does not hide `progressLevel` or show `rcvLevel`, so the
                    // spinner remains visible behind the dialog.
                    val reason = result.reason
                    context?.let {
                        // Retry calls `getListLevel` again, and its outcome comes back through
                        // this same flow as Loading and then Success or Failure.
                        DialogUtil.message(it,
                            message = reason.errorDesc,
                            positiveButtonText = "Retry",
                            onPositiveButtonClick = { _, _ ->
                                viewModel.getListLevel()
                            }, title = getString(R.string.error_occurred)
                        )
                    }
                }
                is Result.Loading -> {
                    binding.rcvLevel.invisible()
                    binding.progressLevel.visible()
                }
            }
        }.launchWhenStarted(viewLifecycleOwner)

        viewModel.chooseLevel.onEach { result ->
            when (result) {
                is Result.Success -> {
                    // The flag is stored under the key "javaClass" before `navigateUp`, because
                    // once the sheet is popped `previousBackStackEntry` no longer points at the
                    // screen that opened it.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "javaClass", ChooseLevelDemoClassBottomSheetAction.CHOOSE_LEVEL_SUCCESS)
                    findNavController().navigateUp()
                }
                is Result.Failure -> {
                    val reason = result.reason
                    // Undoes the Loading branch, which disabled the button, so the user can submit
                    // again after the error dialog.
                    binding.btnConfirm.isEnabled = true
                    binding.progressButton.gone()
                    context?.let {
                        DialogUtil.message(
                            it,
                            title = getString(R.string.error_occurred),
                            message = reason.errorDesc
                        )
                    }
                }
                is Result.Loading -> {
                    // Disabling confirm while the request runs stops repeated taps from sending
                    // the choice more than once.
                    binding.btnConfirm.isEnabled = false
                    binding.progressButton.visible()
                }
            }
        }.launchWhenStarted(viewLifecycleOwner)
    }

    override fun initListener() {
        binding.ivClose.setOnSingleClickListener {
            findNavController().navigateUp()
        }

        binding.btnConfirm.setOnSingleClickListener {
            // With no selection (null id) the tap does nothing, and no message is shown.
            adapter.selectedTopicId?.let {
                viewModel.chooseLevel(args.roomId, it)
            }
        }
    }

    override fun initView(view: View) {
        // Starts loading as soon as the view is set up; the data reaches the adapter later through
        // `listLevel`.
        viewModel.getListLevel()
        binding.rcvLevel.adapter = adapter
    }
}
