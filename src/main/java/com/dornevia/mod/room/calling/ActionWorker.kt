/*
 * Carries out a room action chosen from a notification in the background, reading the room id and
 * the action string from the worker's input data. Each recognised action maps to one injected use
 * case whose flow is collected to completion, while an accepted call needs no work.
 */
package com.dornevia.mod.room.calling

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.dornevia.mod.domain.room.ConfirmScheduleRoomBody
import com.dornevia.mod.domain.room.UseCaseCallingReject
import com.dornevia.mod.domain.room.UseCaseScheduleRoomAccept
import com.dornevia.mod.domain.room.UseCaseScheduleRoomReject
import kotlinx.coroutines.flow.collect
import timber.log.Timber
import org.koin.java.KoinJavaComponent.inject

class ActionWorker(
  private val context: Context,
  params: WorkerParameters,
) : CoroutineWorker(context, params) {

  companion object {
    /**
     * Input keys read by doWork; both the room id and the action must be present for anything to
     * run.
     */
    internal const val EXTRA_ROOM_ID = "room_id"
    internal const val EXTRA_ACTION = "notification_action"
    internal const val EXTRA_ROOM_TITLE = "room_title"
  }

  /**
   * Koin's inject is lazy, so each use case is resolved only when a branch first uses it.
   */
  private val useCaseRoomScheduleAccept by inject<UseCaseScheduleRoomAccept>(UseCaseScheduleRoomAccept::class.java)
  private val useCaseRoomScheduleReject by inject<UseCaseScheduleRoomReject>(UseCaseScheduleRoomReject::class.java)
  private val useCaseRoomReject by inject<UseCaseCallingReject>(UseCaseCallingReject::class.java)

  override suspend fun doWork(): ListenableWorker.Result {
    Timber.d("doWork called for: $id")
    val roomIdParam = inputData.getString(EXTRA_ROOM_ID)
    // Without a room id or an action the worker skips all work and still reports success.
    roomIdParam?.let {
      val actionParam = inputData.getString(EXTRA_ACTION)
      actionParam?.let {
        // Action strings that match no branch fall through with no effect.
        when (actionParam) {
          "com.dornevia.mod.extra.ACTION_ACCEPT_CALLING" -> {
            // nothing to do for an accepted call
          }

          "com.dornevia.mod.extra.ACTION_REJECT_CALLING" -> {
            // An empty collect() drives the flow, so the request finishes before doWork returns.
            useCaseRoomReject(UseCaseCallingReject.Param(room_id = roomIdParam)).collect()
          }

          "com.dornevia.mod.extra.CONFIRM_JOINING_SCHEDULE_ROOM_ACCEPT" -> {
            useCaseRoomScheduleAccept(ConfirmScheduleRoomBody(roomIdParam)).collect()
          }

          "com.dornevia.mod.extra.CONFIRM_JOINING_SCHEDULE_ROOM_REJECT" -> {
            useCaseRoomScheduleReject(ConfirmScheduleRoomBody(roomIdParam)).collect()
          }
        }
      }
    }
    // Every path shown reaches this success result.
    return ListenableWorker.Result.success()
  }
}
