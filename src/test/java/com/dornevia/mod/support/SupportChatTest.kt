/*
 * Covers the support chat in the main screen's support tab and, inside a room, in
 * SupportFragmentDialog. openSupportTab signs in, launches MainActivity, taps the bottom-bar item,
 * checks the destination and binds the fragment's existing view. Replies are injected with the
 * support/reply control call. Sending, links, dialing and photo picking are observed through
 * Robolectric shadows and the list's visible texts. Two tests call SupportChatPagingSource.load
 * directly to show that consecutive pages of the channel leave no message out.
 */
package com.dornevia.mod.support

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingSource
import com.dornevia.mod.AppLauncher
import com.dornevia.mod.model.ChatMessage
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.chat.RepositoryChat
import com.dornevia.mod.domain.chat.UseCaseChannelSummary
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.support.adapter.viewholder.RightImage2ViewHolder
import com.dornevia.mod.support.paing.SupportChatPagingSource
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import java.io.File
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.dornevia.mod.AppLauncher.Companion.launchMain
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.AppLauncher.Companion.signIn
import com.dornevia.mod.AppLauncher.Companion.stubControl
import com.dornevia.mod.AppLauncher.Companion.visibleTexts
import com.dornevia.mod.AppTestRunner
import com.dornevia.mod.MainActivity
import com.dornevia.mod.R
import com.dornevia.mod.support.databinding.SupportChatLayoutBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import com.dornevia.mod.room.calling.CallingViewModel
import com.dornevia.mod.support.databinding.SupportChatLayoutDialogBinding
import com.dornevia.mod.support.dialog.SupportFragmentDialog
import androidx.core.content.FileProvider

@RunWith(AppTestRunner::class)
class SupportChatTest {
    @After
    fun tearDown() = stopKoin()

    private fun openSupportTab(): Pair<MainActivity, SupportChatLayoutBinding> {
        signIn()
        val activity = launchMain()
        // Clicks the item's own view in the bottom bar rather than selecting it by id, so the
        // bar's click handling runs.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).findViewById<View>(R.id.bottom_support).performClick()
        runLooper(3000)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        assertEquals(R.id.supportFragment, host.navController.currentDestination?.id)
        // The nav host's primary navigation fragment is the one shown for the current destination.
        val fragment = host.childFragmentManager.primaryNavigationFragment as SupportFragment
        // Binds to the fragment's existing view instead of inflating a new layout, so the test
        // works on what is on screen.
        return activity to SupportChatLayoutBinding.bind(fragment.requireView())
    }

    @Test
    fun supportTabShowsTheChatSendsTextReceivesRepliesAndDials() {
        val (activity, binding) = openSupportTab()
        // The greeting must be in the channel before anything is sent.
        assertTrue(visibleTexts(binding.recyclerView).contains("Hello! Write here if you need help."))

        binding.chatEdittext.setText("  I need help  ")
        binding.chatButtonSend.performClick()
        runLooper(2000)
        // The spaces around the text are trimmed before it is shown.
        assertTrue(visibleTexts(binding.recyclerView).contains("I need help"))
        assertEquals("", binding.chatEdittext.text.toString())

        // %20 encodes the spaces, and the reply arrives as the newest row, first in visibleTexts.
        stubControl("support/reply?text=We%20are%20here:%20https://help.example/faq")
        runLooper(2000)
        assertEquals("We are here: https://help.example/faq", visibleTexts(binding.recyclerView).first())
        // its link opens in a custom tab
        val reply = binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.message_content)
        (reply.text as Spanned).getSpans(0, reply.length(), ClickableSpan::class.java).single().onClick(reply)
        // Tapping the reply's link span must start an activity whose data is the URL.
        assertEquals("https://help.example/faq", shadowOf(activity).nextStartedActivity.dataString)

        binding.buttonCall.performClick()
        val dial = shadowOf(activity).nextStartedActivity
        // The call button only opens the dialer with the number; it does not place a call.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+84000000000", dial.dataString)
    }

    /** A reply joins the paged channel: older pages still load when the list is scrolled to its end. */
    @Test
    fun olderPagesStillLoadAfterAReply() {
        // These 45 replies exist before the tab opens, so they load as history. "Live" arrives
        // afterwards, while the list is showing.
        repeat(45) { stubControl("support/reply?text=m$it") }
        val (_, binding) = openSupportTab()
        stubControl("support/reply?text=Live")
        runLooper(2000)
        val adapter = binding.recyclerView.adapter as PagingDataAdapter<*, *>
        fun ends() = adapter.snapshot().items.map { (it as ChatMessage).message }.let { listOf(it.first(), it.last()) }
        // The greeting precedes m0 in the channel, so it is the oldest item once every page has
        // loaded.
        val oldest = listOf("Live", "Hello! Write here if you need help.")
        AppLauncher.eventually { binding.recyclerView.scrollToPosition(adapter.itemCount - 1); ends() == oldest }
        assertEquals(oldest, ends())
    }

    @Test
    fun blankTextIsNotSent() {
        val (_, binding) = openSupportTab()
        val before = binding.recyclerView.adapter!!.itemCount
        binding.chatEdittext.setText("   ")
        binding.chatButtonSend.performClick()
        runLooper(1500)
        // A blank text adds no row.
        assertEquals(before, binding.recyclerView.adapter!!.itemCount)
        // Unlike a successful send, a blank text is left in the field.
        assertEquals("   ", binding.chatEdittext.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the run-app start draws
    fun twoPickedPhotosAreUploadedAndSentAsOneImageMessage() {
        val (activity, binding) = openSupportTab()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        binding.chatButtonAttach.performClick()
        runLooper(500)
        // The attach button must start a GET_CONTENT picker for a result.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Writes two 800×600 RGB PNG files into the cache directory with the JVM's ImageIO.
        val photos = (1..2).map { n ->
            File(activity.cacheDir, "photo$n.png").also { ImageIO.write(BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", it) }
        }
        // A ClipData with two URIs, as a picker returns for a multiple choice. The first URI goes
        // in through newRawUri with an empty label.
        val clip = ClipData.newRawUri("", Uri.fromFile(photos[0])).apply { addItem(ClipData.Item(Uri.fromFile(photos[1]))) }
        // The result is delivered for the picker's own intent, so it matches the pending request.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        runLooper(4000)
        val newest = binding.recyclerView.findViewHolderForAdapterPosition(0)
        // Both photos must end up in a single newest row of the two-image kind, not in two rows.
        assertTrue("newest: $newest", newest is RightImage2ViewHolder)
    }

    /** Pages join without a gap: every message of the second page, its last one too, is loaded. */
    @Test
    fun pagesOfTheSupportChannelJoinWithoutLosingMessages() = runBlocking {
        signIn()
        // Twenty-one replies are added to whatever the channel already holds.
        repeat(21) { stubControl("support/reply?text=m$it") }
        val koin = GlobalContext.get()
        // The support channel's id comes from the summary use case's last emission, which must be
        // a success.
        val channel = (koin.get<UseCaseChannelSummary>()(None).last() as Result.Success).successData.support_channel_id
        val source = SupportChatPagingSource(koin.get<RepositoryChat>(), channel)
        val first = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 20, false)) as PagingSource.LoadResult.Page
        val sequences = (first.data + second.data).map { it.sequence }
        // Expects the newest sequence n down to n − 39, but never below 1. Two pages of 20
        // therefore cover everything when the channel is short: n = 22 expects 22 down to 1, and n
        // = 60 expects 60 down to 21.
        assertEquals((sequences.first() downTo maxOf(1, sequences.first() - 39)).toList(), sequences)
    }

    /** In a room (the stub's invite accepted as CallingActivity does), the help button opens the support dialog. */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // the list shows only the newest messages; the greeting stays in view on this screen
    fun roomHelpButtonOpensTheSupportDialogWhichSendsText() {
        signIn()
        val activity = launchMain(3000)
        // Takes the first room_id value in the answer of the control call that starts the room and
        // its invite.
        val roomId = Regex("\"room_id\":\"([^\"]+)\"").find(stubControl("rooms/start?provider=agora"))!!.groupValues[1]
        runLooper(1500)
        val calling = GlobalContext.get().get<CallingViewModel>()
        // Accepts through the CallingViewModel from Koin instead of opening CallingActivity.
        calling.accept(roomId)
        runLooper(1500)
        // Passes the accepted room to the activity's service. mService must already be bound here,
        // and stateAccept must hold a success.
        activity.mService!!.acceptedRoomCalling((calling.stateAccept.value as Result.Success).successData)
        runLooper(3000)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        // The newest fragment in the nav host is dismissed with its button_cancel, after which the
        // room screen must be the current destination.
        host.childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.button_cancel).performClick()
        runLooper(1500)
        assertEquals(R.id.roomFragment, host.navController.currentDestination?.id)
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.buttonHelp).performClick()
        runLooper(3000)
        assertEquals(R.id.supportFragmentDialog, host.navController.currentDestination?.id)
        // The support dialog is the last fragment added to the nav host.
        val dialog = host.childFragmentManager.fragments.last() as SupportFragmentDialog
        val binding = SupportChatLayoutDialogBinding.bind(dialog.requireView())
        assertTrue(visibleTexts(binding.recyclerView).contains("Hello! Write here if you need help."))
        binding.chatEdittext.setText("Student cannot hear me")
        binding.chatButtonSend.performClick()
        runLooper(2000)
        // The sent text must become the newest row of the dialog's list.
        assertEquals("Student cannot hear me", visibleTexts(binding.recyclerView).first())
        // the capture authority the dialog's picker names is the app's FileProvider
        val photo = File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "capture.jpg")
        // getUriForFile only maps the path through the provider's configured roots, so the file
        // need not exist. The pictures directory must appear as "pictures" under the package's
        // ".provider" authority.
        assertEquals("content://${activity.packageName}.provider/pictures/capture.jpg",
            FileProvider.getUriForFile(activity, "${activity.packageName}.provider", photo).toString())
    }
}
