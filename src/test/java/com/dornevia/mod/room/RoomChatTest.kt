/*
 * Exercises the room's chat dialog. A RoomSession enters a room, openChat navigates to the chat
 * destination, and helpers type into its field and read the texts of the list's attached rows.
 * Student messages are injected with the rooms/chat control call, and the looper is pumped until
 * they appear. The backend's stored messages are read back through the same call without text. The
 * last test skips the UI and calls RoomChatPagingSource.load directly, checking that two pages
 * join without a gap.
 */
package com.dornevia.mod.room

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.AppLauncher
import com.dornevia.mod.AppTestRunner
import com.dornevia.mod.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingSource
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.room.paging.RoomChatPagingSource
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/** The room's chat (DialogChatInRoom): paged history, sending, and messages arriving over MQTT. */
@RunWith(AppTestRunner::class)
class RoomChatTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own session, and tearDown
     * ends its handlers.
     */
    private val room = RoomSession()

    @After
    fun tearDown() {
        room.endHandlers()
        stopKoin()
    }

    private fun openChat() {
        room.click(R.id.button_chat)
        assertEquals(R.id.dialogChatInRoom, room.nav.currentDestination?.id)
    }

    /** The texts the chat list shows, newest first. */
    private fun shown(): List<String> {
        val list = room.top.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Only attached child views are read, sorted by adapter position, so rows scrolled out of
        // view are missing. Position 0 is the newest message.
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { list.getChildAdapterPosition(it) }
            .flatMap { AppLauncher.visibleTexts(it) }
    }

    private fun send(text: String) {
        room.top.requireView().findViewById<EditText>(R.id.chat_edittext).setText(text)
        room.click(R.id.chat_button_send)
        // The pause lets the send reach the backend and the list update before the caller checks
        // either.
        AppLauncher.runLooper(1500)
    }

    /**
     * Without a text parameter, this call returns the room's stored messages as JSON.
     */
    private fun stubMessages() = AppLauncher.stubControl("rooms/chat?room_id=${room.roomId}")

    @Test
    fun historySentAndLiveMessagesShow() {
        room.enter()
        AppLauncher.stubControl("rooms/chat?room_id=${room.roomId}&text=Hello+teacher")
        AppLauncher.runLooper(1000)
        openChat()
        // This message was written before the dialog opened, so it can only come from loaded
        // history.
        assertTrue(shown().toString(), "Hello teacher" in shown())

        send("Good morning, everyone")
        assertTrue(shown().toString(), "Good morning, everyone" in shown())
        assertTrue(stubMessages(), stubMessages().contains("\"message\":\"Good morning, everyone\""))
        // A successful send empties the input field.
        assertEquals("", room.top.requireView().findViewById<EditText>(R.id.chat_edittext).text.toString())

        AppLauncher.stubControl("rooms/chat?room_id=${room.roomId}&text=Can+you+hear+me%3F")
        AppLauncher.runLooper(2000)
        // Filtering to these three texts keeps other rows out of the comparison. The expected
        // order is newest first.
        assertEquals(listOf("Can you hear me?", "Good morning, everyone", "Hello teacher"),
            shown().filter { it in setOf("Can you hear me?", "Good morning, everyone", "Hello teacher") })

        // a link in a message opens in a custom tab
        AppLauncher.stubControl("rooms/chat?room_id=${room.roomId}&text=Notes:+https://notes.example/r1")
        AppLauncher.runLooper(2000)
        val list = room.top.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Position 0 holds the link message just injected, and single() requires exactly one
        // clickable span in its text.
        val link = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.message_content)
        (link.text as Spanned).getSpans(0, link.length(), ClickableSpan::class.java).single().onClick(link)
        // Drains the started activities until one carries the URL. The sequence ends at the first
        // null.
        assertTrue(generateSequence { shadowOf(room.activity).nextStartedActivity }.any { it.dataString == "https://notes.example/r1" })
    }

    @Test
    fun emptyOrBlankTextIsNotSent() {
        room.enter()
        openChat()
        send("")
        send("   \n ")
        // The slice between "data": and ,"meta" is the stored message array. It must stay empty
        // after an empty and a whitespace-only send.
        assertEquals("[]", stubMessages().substringAfter("\"data\":").substringBefore(",\"meta\""))
        assertEquals(emptyList<String>(), shown())
        // the dialog stays open and still sends
        send("Now with words")
        assertTrue(stubMessages().contains("Now with words"))
    }

    /** A live message joins the paged history: older pages still load when the list is scrolled to its end. */
    @Test
    fun olderPagesStillLoadAfterALiveMessage() {
        room.enter()
        // Forty-five history messages: m0 is the oldest and m44 the newest before "Live".
        repeat(45) { AppLauncher.stubControl("rooms/chat?room_id=${room.roomId}&text=m$it") }
        openChat()
        AppLauncher.runLooper(2000)
        AppLauncher.stubControl("rooms/chat?room_id=${room.roomId}&text=Live")
        AppLauncher.runLooper(2000)
        val list = room.top.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as PagingDataAdapter<*, *>
        // Gives the texts of the first and last loaded items, that is the newest and the oldest
        // loaded so far.
        fun ends() = adapter.snapshot().items.map { (it as ChatMessage).message }.let { listOf(it.first(), it.last()) }
        // Each retry scrolls to the end, which can start another append. The check passes once
        // "Live" leads and m0 closes the list.
        AppLauncher.eventually { list.scrollToPosition(adapter.itemCount - 1); ends() == listOf("Live", "m0") }
        assertEquals(listOf("Live", "m0"), ends())
    }

    /** Pages join without a gap: every message of the second page, its last one too, is loaded. */
    @Test
    fun pagesOfTheRoomChatJoinWithoutLosingMessages() = runBlocking {
        AppLauncher.signIn()
        // Takes the first room_id value from the raw control answer.
        val roomId = Regex("\"room_id\":\"([^\"]+)\"").find(AppLauncher.stubControl("rooms/start?provider=agora"))!!.groupValues[1]
        repeat(41) { AppLauncher.stubControl("rooms/chat?room_id=$roomId&text=m$it") }
        val source = RoomChatPagingSource(GlobalContext.get().get(), roomId)
        // A refresh with no key, a load size of 20 and no placeholders.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 20, false)) as PagingSource.LoadResult.Page
        // This room is not part of RoomSession, so the test closes it here.
        AppLauncher.stubControl("rooms/close?room_id=$roomId")
        // Forty-one messages yield 40 loaded items: sequences 41 to 22 on the first page and 21 to
        // 2 on the second. Sequence 21 sits at the join, where a gap or overlap would show.
        assertEquals((41 downTo 2).toList(), (first.data + second.data).map { it.sequence })
    }
}
