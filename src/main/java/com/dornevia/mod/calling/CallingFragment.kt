/*
 * Shows an incoming room call, lets the user accept or reject it, and closes the host activity
 * when the call is handled or runs out. initView fills roomId, topicTitle, topicLevel, expiredAt
 * and autoAccept from a serialized RoomCalling, from loose bundle keys, or from a JSON
 * "action_data" entry. When none of these gives a room id, it asks the view model for the current
 * call instead. showCallingContent then either accepts at once or starts the expiry countdown and
 * a repeating sound. The three view model flows watched in initObserve drive the rest of the
 * screen.
 */
package com.dornevia.mod.calling

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.dornevia.mod.base.BaseFragment
import com.dornevia.mod.room.media.IMediaPlayer
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.helper.tickFlow
import com.dornevia.mod.extensions.hideProgressDialog
import com.dornevia.mod.extensions.showProgressDialog
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.RoomCalling
import com.dornevia.mod.roomService.RoomEvents
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.android.ext.android.inject

class CallingFragment : BaseFragment(){

    private val viewModel: CallingViewModel by inject()
    private val localStorage: LocalStorage by inject()

    private var roomId = ""
    private var topicTitle = ""
    /**
     * Fallback level id, also used by stateRoomCalling when topic_level is null; the level label
     * stays hidden unless a stored level has this id.
     */
    private var topicLevel = -2

    // Internal property
    private var autoAccept = false // accept right away, taken from the arguments
    /**
     * Expiry as seconds since the epoch, since startTimerRoomCalling multiplies it by 1000 before
     * comparing it with currentTimeMillis; 0 or less means no countdown.
     */
    private var expiredAt = 0

    /**
     * Countdown job; it is cancelled on accept, reject, expiry and onDestroy.
     */
    private var timerRoomCalling: Job? = null
    private var mediaPlayer: IMediaPlayer? = null

    private lateinit var roomTitle: TextView
    private lateinit var roomLevel: TextView
    private lateinit var buttonAccept: View
    private lateinit var buttonReject: View


    companion object {

        const val EXTRAS_CALLING = "roomCalling"
        const val EXTRAS_JOINING_ROOM = "join_room_from_nofi_action"

        /**
         * initView reads the call back with getSerializable and hands it to stateRoomCalling;
         * autoAccept true skips the ringing screen and accepts at once.
         */
        fun newInstance(calling: RoomCalling? = null, autoAccept: Boolean = false) =
            CallingFragment().apply {
                arguments = bundleOf(
                    EXTRAS_CALLING to calling,
                    EXTRAS_JOINING_ROOM to autoAccept
                )
            }

        // Warning: arguments can include: roomId, topicTitle, topicLevel, expiredAt, action_data, join_room_from_nofi_action
        fun newInstance(args: Bundle) = CallingFragment().apply { arguments = args }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_calling, container, false)
    }

    override fun initView(view: View) {
        roomTitle = view.findViewById(R.id.calling_title)
        roomLevel = view.findViewById(R.id.topic_level)
        buttonAccept = view.findViewById(R.id.button_accept)
        buttonReject = view.findViewById(R.id.button_reject)

        // Sources are tried in order: no arguments fetches the current call, a serialized call is
        // used directly, and otherwise the individual keys are parsed.
        val args = arguments
        if (args == null) {
            viewModel.getCurrentCalling()
            return
        }

        val calling = args.getSerializable(EXTRAS_CALLING) as? RoomCalling
        if (calling != null) {
            // The containsKey check leaves autoAccept false when the key is absent.
            if (args.containsKey(EXTRAS_JOINING_ROOM)) {
                autoAccept = args.getBoolean(EXTRAS_JOINING_ROOM, false)
            }
            stateRoomCalling(calling)
            return
        }

        // Copies known keys into the fields. A non-numeric level or expiry makes toInt throw, and
        // the catch below then stops the loop, so keys not yet visited are left unread.
        fun Bundle.trace() {
            try {
                for (key in keySet()) {
                    val str = "bundle $key: ${get(key)}"
                    when (key) {
                        "roomId" -> roomId = "${get(key)}"
                        "topicTitle" -> topicTitle = "${get(key)}"
                        "topicLevel" -> topicLevel = "${get(key)}".toInt()
                        "expiredAt" -> expiredAt = "${get(key)}".toInt()

                        "join_room_from_nofi_action" -> {
                            autoAccept = getBoolean(key)
                        }
                        "action_data" -> {
                            // These fields overwrite any set from plain keys, and whichever key
                            // the loop visits later wins. optString gives "" and optInt gives 0
                            // for missing entries, so a JSON without room_id falls through to
                            // getCurrentCalling.
                            val json = JSONObject("${get(key)}")
                            roomId = json.optString("room_id")
                            expiredAt = json.optInt("expired_at")
                            topicTitle = json.optString("topic_title")
                            topicLevel = json.optInt("topic_level")
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        args.trace()
        """arguments**************************
                        roomId: $roomId
                        topicTitle: $topicTitle
                        topicLevel: $topicLevel
                        expiredAt: $expiredAt
                        autoAccept: $autoAccept
                    """.trimIndent()

        // An empty roomId means no usable call was passed, so the current one is fetched instead.
        if (!TextUtils.isEmpty(roomId)) {
            showCallingContent()
        } else {
            viewModel.getCurrentCalling()
        }
    }

    private fun showCallingContent() {
            roomTitle.text = topicTitle

            // Need get level name from id
            val levels = localStorage.getLevels()
            // If several stored levels share the id, the last one's name is shown; a null level
            // list hides the label.
            val level = levels?.findLast { level -> level.id == topicLevel }

            if (null != level) {
                roomLevel.visibility = View.VISIBLE
                roomLevel.text = level.name
            } else {
                roomLevel.visibility = View.GONE
            }

            // Auto-accept skips both the countdown and the sound.
            if (autoAccept) {
                accept()
            } else {
                startTimerRoomCalling()
                playSound()
            }
    }

    override fun initListener() {
        buttonAccept.setOnSingleClickListener { accept() }

        buttonReject.setOnSingleClickListener { reject() }
    }

    /**
     * Sound and timer are stopped before the request so the countdown cannot finish the activity
     * while accept is in flight.
     */
    private fun accept() {
        stopSound()
        stopTimerRoomCalling()
        viewModel.accept(roomId)
    }

    private fun reject() {
        stopSound()
        stopTimerRoomCalling()

        viewModel.reject(roomId)
    }

    override fun initObserve() {
        // launchWhenStarted suspends handling while the fragment is below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.state.watch { state ->
                when (state) {
                    is Result.Success -> {
                        // A fetched call re-enters stateRoomCalling, which restarts the countdown
                        // and the sound for that call.
                        stateRoomCalling(state.successData)
                    }
                    is Result.Failure -> {
                        val error = state.reason
                        // If the current call cannot be loaded, the activity closes without any
                        // message.
                        activity?.finish()
                    }
                    is Result.Loading -> { }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.stateAccept.watch { state ->
                when (state) {
                    is Result.Success -> {
                        val roomInfo = state.successData
                        hideProgressDialog()

                        "CallingFragment Accept success $roomInfo"

                        // With no host activity, neither the room event nor the navigation
                        // happens.
                        activity?.let {
                            RoomEvents.roomAccept(it, roomInfo)

                            // re-open Bitu app
                            Intent().apply {
                                action = "com.dornevia.mod.action.MAIN"
                                startActivity(this)
                            }
                            it.finish()
                        }

                    }
                    is Result.Failure -> {
                        val error = state.reason
                        hideProgressDialog()
                        // The fragment stays open, silent and without a timer, until the dialog's
                        // OK button finishes the activity.
                        showError(error.errorDesc)
                    }
                    is Result.Loading -> {
                        showProgressDialog(R.layout.custom_loading)
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.stateReject.watch { state ->
                when (state) {
                    is Result.Success -> {
                        val data = state.successData
                        hideProgressDialog()

                        // Reject ends the screen whether the request succeeds or fails.
                        activity?.finish()
                    }
                    is Result.Failure -> {
                        val error = state.reason
                        hideProgressDialog()
                        activity?.finish()
                    }
                    is Result.Loading -> {
                        showProgressDialog(R.layout.custom_loading)
                    }
                }
            }
        }
    }

    fun showError(error: String) {
        // Without a context, no dialog is shown and the activity is not finished.
        context?.let {
            DialogUtil.message(
                it,
                getString(R.string.ui_common_notice),
                error,
                getString(R.string.action_ok)
            ) { dialog, which -> activity?.finish() }
        }
    }

    private fun startTimerRoomCalling() {
        if (expiredAt <= 0)
            return

        val currentTime = System.currentTimeMillis()
        // Example: expiredAt 1000030 and a current time of 1000000000 ms give 30000 ms, so
        // timerRemaining is 30. A time already past gives a negative value, and the first tick
        // then clamps to 0.
        val expiredTime = expiredAt.toLong() * 1000L - currentTime
        val timerRemaining = (expiredTime / 1000).toInt()

        // Any earlier countdown is cancelled first, so re-entry through stateRoomCalling never
        // leaves two jobs running.
        stopTimerRoomCalling()
        timerRoomCalling = lifecycleScope.launch {
            tickFlow().collect { seconds ->
                var remaining = timerRemaining - (seconds + 1)
                if (remaining < 0) remaining = 0

                "CallingFragment Calling: $remaining"
                if (remaining == 0) {
                    stopTimerRoomCalling()
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Public entry point used for the argument call and for view model results; it overwrites
     * every call field before redrawing.
     */
    fun stateRoomCalling(calling: RoomCalling){
        roomId = calling.id
        topicTitle = calling.topic_title
        topicLevel = calling.topic_level ?: -2
        expiredAt = calling.expired_at
        showCallingContent()
    }

    private fun playSound() {
        // The previous player is stopped before a new one is fetched, so repeated calls do not
        // stack sounds.
        mediaPlayer?.stopSound()
        mediaPlayer = context?.let { IMediaPlayer.getInstance(it) }
        mediaPlayer?.playRepeatedSound()
    }

    private fun stopSound() {
        mediaPlayer?.stopSound()
    }

    fun stopTimerRoomCalling() {
        timerRoomCalling?.cancel()
    }

    /**
     * Stops the sound and the countdown so neither outlives the fragment.
     */
    override fun onDestroy() {
        stopSound()
        stopTimerRoomCalling()
        super.onDestroy()
    }
}
