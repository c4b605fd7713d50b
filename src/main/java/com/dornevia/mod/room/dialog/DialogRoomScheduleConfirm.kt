/*
 * Shows a confirmation dialog for a scheduled room call, pinned to the top of the screen without
 * dimming what is behind it, where the user accepts or rejects the call by its id through an
 * injected view model. The call goes from Builder into the fragment arguments and is read back
 * lazily, so the title, the button actions and the countdown all work from the saved value.
 * Creating the dialog wires the buttons, starts collecting the accept and reject states and
 * launches a countdown. A finished request, or the countdown reaching zero, dismisses the dialog.
 */
package com.dornevia.mod.room.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.helper.tickFlow
import com.dornevia.mod.extensions.invisible
import com.dornevia.mod.extensions.launchWhenStarted
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.model.RoomCalling
import com.dornevia.mod.room.R
import com.dornevia.mod.room.databinding.DialogConfirmRoomScheduleBinding
import com.dornevia.mod.room.viewmodel.ConfirmRoomScheduledViewModel
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

/**
 * Keeps its Builder's RoomCalling in the arguments, so the dialog can be rebuilt from saved state.
 */
class DialogRoomScheduleConfirm() : DialogFragment() {

    constructor(builder: Builder) : this() {
        // The read side casts getSerializable, so the call must be stored here as a Serializable
        // value for that cast to succeed.
        arguments = bundleOf(ARG_ROOM_CALLING to builder.roomCalling)
    }

    companion object {
        const val TAG = "DialogRoomScheduleConfirm"
        private const val ARG_ROOM_CALLING = "roomCalling"
    }

    /**
     * requireArguments throws if the no-argument constructor was used without arguments being set,
     * so instances should come from Builder.build.
     */
    private val builder by lazy(mode = LazyThreadSafetyMode.NONE) {
        Builder(requireArguments().getSerializable(ARG_ROOM_CALLING) as RoomCalling)
    }

    private var timerRoomCalling: Job? = null

    /**
     * The same inflated binding is shared by the dialog view and the loading toggles.
     */
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        DialogConfirmRoomScheduleBinding.inflate(layoutInflater)
    }

    private val viewModel: ConfirmRoomScheduledViewModel by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.DialogTopTransparent
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), R.style.DialogTopTransparent)
        builder.setView(binding.root)
        val dialog = builder.create()
        dialog.window?.run {
            val param = attributes
            param?.apply {
                gravity = Gravity.TOP
                // Clears only the dim-behind bit and keeps every other window flag.
                flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            }
            attributes = param
        }
        binding.buttonCancel.setOnClickListener(::onRejectClicked)
        binding.buttonOk.setOnClickListener(::onAcceptClicked)
        // this.builder comes from the arguments; the local builder above shadows it.
        binding.title.text = this.builder.roomCalling.topic_title
        // The dialog has no fragment view, so onViewCreated never runs; the observers and the
        // countdown start here.
        initObserver()
        startTimerRoomCalling()
        return dialog
    }

    @FlowPreview
    private fun initObserver() {
        // Failure and Success are handled alike: restore the buttons, then dismiss. Loading swaps
        // the buttons for the progress bar, and null is ignored.
        launchWhenStarted(viewModel.stateAccept.onEach {
            when (it) {
                is Result.Failure -> {
                    hideLoading()
                    dismiss()
                }
                is Result.Loading -> {
                    showLoading()
                }
                is Result.Success -> {
                    hideLoading()
                    dismiss()
                }
                null -> {}
            }
        }, this)

        // Reject results get exactly the same handling as accept results.
        launchWhenStarted(viewModel.stateReject.onEach {
            when (it) {
                is Result.Failure -> {
                    hideLoading()
                    dismiss()
                }
                is Result.Loading -> {
                    showLoading()
                }
                is Result.Success -> {
                    hideLoading()
                    dismiss()
                }
                null -> {}
            }
        }, this)
    }

    private fun hideLoading() {
        binding.buttonOk.visible()
        binding.buttonCancel.visible()
        binding.progressBar.invisible()
    }

    private fun showLoading() {
        binding.buttonOk.invisible()
        binding.buttonCancel.invisible()
        binding.progressBar.visible()
    }

    @FlowPreview
    private fun startTimerRoomCalling() {
        // A zero or negative expiry starts no countdown, so the dialog stays open until the user
        // answers.
        if (builder.roomCalling.expired_in <= 0) return
        val expiredIn = builder.roomCalling.expired_in
        // Cancels any earlier job so a repeated start cannot leave two countdowns running.
        stopTimerRoomCalling()
        // Count down once per tick and close the dialog when the call expires
        timerRoomCalling = lifecycleScope.launch {
            tickFlow().collect {
                // With expired_in = 3, a tick value of 2 gives counter 0 and dismisses. Larger
                // tick values give a negative counter, which is clamped to 0 and also dismisses.
                val counter = expiredIn - (it + 1)
                if ((if (counter < 0) 0 else counter) == 0) {
                    // Cancels the collecting job before dismissing so no further ticks are
                    // handled.
                    stopTimerRoomCalling()
                    dismiss()
                }
            }
        }
    }

    private fun stopTimerRoomCalling() {
        timerRoomCalling?.cancel()
    }

    /**
     * Only carries the call. build hands it to the secondary constructor, which writes it into the
     * arguments.
     */
    class Builder(val roomCalling: RoomCalling) {

        fun build(): DialogRoomScheduleConfirm {
            return DialogRoomScheduleConfirm(this)
        }
    }

    private fun onAcceptClicked(view: View)
    {
        // The outcome arrives through stateAccept, which initObserver collects.
        viewModel.accept(builder.roomCalling.id)
    }

    private fun onRejectClicked(view: View)
    {
        // The outcome arrives through stateReject, which closes the dialog once it finishes.
        viewModel.reject(builder.roomCalling.id)
    }
}
