/*
 * Shows a bottom-sheet menu for a registered topic. When its cancel item is tapped, it writes a
 * CANCEL action wrapping the topic from its navigation arguments onto the previous back-stack
 * entry, then closes itself.
 */
package com.dornevia.mod.home.dialog

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.dornevia.mod.common.view.dialog.TopicRegisteredMenuDialogAction
import com.dornevia.mod.home.databinding.DialogRegisteredTopicMenuOptionBinding
import com.dornevia.user.common.base.BaseBottomDialogBinding

class TopicRegisteredMenuDialog : BaseBottomDialogBinding<DialogRegisteredTopicMenuOptionBinding>(
    inflate = DialogRegisteredTopicMenuOptionBinding::inflate
) {
    /**
     * This is resolved lazily from the fragment arguments, so args.topic is first read on a click,
     * once the dialog already has its arguments.
     */
    private val args: TopicRegisteredMenuDialogArgs by navArgs()

    override fun initView(view: View) {
    }

    override fun initListener() {
        binding.menuCancelTopic.setOnClickListener(::handleCancelClick)
    }

    override fun initObserve() {
    }

    // Hands the cancel action back to the previous screen through its saved state.
    private fun handleCancelClick(view: View) {
        // The result is written before dismiss(). If there is no previous entry, the safe calls
        // skip the write but the dialog still closes.
        NavHostFragment.findNavController(this).previousBackStackEntry?.savedStateHandle?.set(
            "TopicRegisteredMenuDialogAction",
            TopicRegisteredMenuDialogAction.CANCEL(args.topic)
        )

        dismiss()
    }
}
