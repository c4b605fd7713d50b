/*
 * Shows a bottom-dialog camera preview and returns the user's choice to the previous screen. The
 * `isLiveKit` argument picks the backend: LiveKit renders through LiveData observers, and Agora
 * renders through a surface view it creates itself. `initView` starts the preview. The buttons set
 * `isAccept`, store `RESULT_CAMERA_ON` in the previous back-stack entry's saved state and pop the
 * dialog. `onDestroyView` then tears the preview down according to `isAccept`.
 */
package com.dornevia.mod.room.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dornevia.mod.agora.AgoraClient
import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.livekit.LiveKitClient
import com.dornevia.mod.model.RoomEvent
import com.dornevia.mod.room.databinding.DialogCameraPreviewBinding
import com.dornevia.user.common.base.BaseBottomDialogBinding
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import java.util.Objects
import kotlinx.coroutines.launch

class DialogCameraPreview : BaseBottomDialogBinding<DialogCameraPreviewBinding>(
    DialogCameraPreviewBinding::inflate
) {

    companion object {
        const val TAG = "DialogCameraPreview"
        const val RESULT_CAMERA_ON = "RESULT_CAMERA_ON"
    }

    private val args: DialogCameraPreviewArgs by navArgs()

    /**
     * Set by the button handlers before `popBackStack`, so `removeVideoVideo` in `onDestroyView`
     * sees the choice. It stays false if the dialog closes any other way, which stops LiveKit
     * local video.
     */
    private var isAccept = false

    // REGION: Agora
    private var mLocalVideo: VideoCanvas? = null

    /**
     * Starts the chosen backend's preview, announces it on the `EventBus` with `CameraPreview`,
     * then hides the cover view over the video.
     */
    private fun initLocalVideoView() {
        if (args.isLiveKit) {
            showCamLiveKit()
        } else {
            showCamAgora()
        }

        EventBus.post(RoomEvent.CameraPreview)

        binding.localVideoCover.gone()
    }

    /**
     * LiveKit local video is stopped only when the user did not accept, so an accepted camera
     * keeps running after the dialog closes. The view renderer is released in both cases.
     */
    private fun removeVideoVideo() {
        if (args.isLiveKit) {
            if (!isAccept) {
                lifecycleScope.launch {
                    LiveKitClient.stopLocalVideo()
                }
            }
            LiveKitClient.releaseViewRender(binding.localVideoContainerLivekit)
        } else {
            // `mLocalVideo` is null if the posted `setupAgoraView` never ran, and then nothing is
            // removed.
            mLocalVideo?.let { videoCanvas ->
                val parent = videoCanvas.view.parent
                if (parent != null) {
                    (parent as? ViewGroup)?.removeView(videoCanvas.view)
                }
            }
        }
    }

    // REGION: Agora
    private fun showCamAgora() {
        binding.localVideoContainerAgora.visible()
        // Posting defers creating the render view to a later main-thread pass instead of doing it
        // during `initView`.
        binding.localVideoContainerAgora.post { setupAgoraView() }
    }

    private fun setupAgoraView() {
        // Create render view by RtcEngine
        val surfaceView = RtcEngine.CreateRendererView(requireContext().applicationContext)
        // Add to the local container
        binding.localVideoContainerAgora.addView(
            surfaceView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // Setup local video to render your local camera preview
        val videoCanvas = VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, AgoraClient.LOCAL_UID)
        // Kept so `removeVideoVideo` can detach this surface view from its container.
        mLocalVideo = videoCanvas
        AgoraClient.setupLocalVideo(videoCanvas)
    }

    // REGION: LiveKit
    private fun showCamLiveKit() {
        with(LiveKitClient) {
            room.observe(viewLifecycleOwner) { currentRoom ->
                Objects.toString(currentRoom?.state)
                // A null room or participant counts as zero tracks, so the renderer is set up only
                // once a local video track exists.
                val size = currentRoom?.localParticipant?.videoTracks?.size ?: 0
                if (size > 0) {
                    setupViewRender(binding.localVideoContainerLivekit)
                }
            }
            localVideoTrack.observe(viewLifecycleOwner) { track ->
                Objects.toString(track)
                // A null track clears the last frame and releases the renderer, leaving the
                // container ready for a later track.
                if (track == null) {
                    binding.localVideoContainerLivekit.clearImage()
                    releaseViewRender(binding.localVideoContainerLivekit)
                    return@observe
                }
                binding.localVideoContainerLivekit.visible()
                setupViewRender(binding.localVideoContainerLivekit)
                // The view renderer is set up before it is attached to the track.
                track.addRenderer(binding.localVideoContainerLivekit)
            }
            // Both observers are bound to `viewLifecycleOwner` before the preview starts, so they
            // stop receiving updates when the view is destroyed.
            startLocalVideoPreview()
        }
    }

    override fun initListener() {
        with(binding) {
            buttonCancel.setOnClickListener { cameraDecline() }
            closeButton.setOnClickListener { cameraDecline() }
            buttonOk.setOnClickListener { cameraAccept() }
        }
    }

    /**
     * Declining posts `CameraOff` and returns false. Accepting returns true without posting an
     * event.
     */
    private fun cameraDecline() {
        isAccept = false
        EventBus.post(RoomEvent.CameraOff)
        // Return Room
        findNavController()
            .previousBackStackEntry?.savedStateHandle?.set(RESULT_CAMERA_ON, false)
        findNavController().popBackStack()
    }

    private fun cameraAccept() {
        isAccept = true
        // Return Room
        findNavController()
            .previousBackStackEntry?.savedStateHandle?.set(RESULT_CAMERA_ON, true)
        findNavController().popBackStack()
    }

    override fun initObserve() {}

    override fun initView(view: View) {
        initLocalVideoView()
    }

    /**
     * Tears down the preview while the binding's views are still reachable, before the base class
     * handles view destruction.
     */
    override fun onDestroyView() {
        removeVideoVideo()
        super.onDestroyView()
    }
}
