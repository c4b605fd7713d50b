/*
 * Handles taps on the call and schedule-room notification actions. It first cancels the
 * notification with FcmMessageService.NOTIFICATION_ID. An accept action then starts
 * CallingActivity with the incoming extras. A reject or schedule action instead hands the decision
 * to ActionWorker through WorkManager: the JSON in the "action_data" extra is parsed, and its room
 * id and topic title are passed with the action string as worker input under
 * "notification_action", "room_id" and "room_title". An action the switch does not match does
 * nothing beyond cancelling the notification.
 */
package com.dornevia.mod.room.calling;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.dornevia.mod.fcm.FcmMessageService;

import androidx.work.Data;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

import org.json.JSONObject;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import androidx.work.WorkManager;

public final class ActionReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// The null check and the instanceof test let the receiver carry on without a notification
		// manager when the context is null or the service has an unexpected type.
		Object systemService = context != null ? context.getSystemService(Context.NOTIFICATION_SERVICE) : null;
		NotificationManager notificationManager = systemService instanceof NotificationManager
		    ? (NotificationManager) systemService : null;
		if (notificationManager != null) {
			// This runs before the action is read, so the notification is dismissed even when the
			// intent has no action or carries an unusable payload.
			notificationManager.cancel(FcmMessageService.NOTIFICATION_ID);
		}
		if (intent != null) intent.getAction();
		String action = intent != null ? intent.getAction() : null;
		// Switching on a null String would throw a NullPointerException, so an intent without an
		// action ends here.
		if (action == null) return;
		
		switch (action) {
			case "com.dornevia.mod.extra.ACTION_REJECT_CALLING": {
				if (context == null) return;
				Bundle extras = intent.getExtras();
				if (extras == null) return;
				String callData = extras.getString("action_data");
				// A missing context, missing extras or a missing "action_data" string ends
				// handling silently, and no work is enqueued.
				if (callData == null) return;
				try {
					JSONObject jsonObject = new JSONObject(callData);
					
					// optString returns an empty string for an absent key, so a payload without
					// "room_id" still enqueues work with an empty room id.
					String roomId = jsonObject.optString("room_id");
					String topicTitle = jsonObject.optString("topic_title");
					
					WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ActionWorker.class);
					HashMap<String, Object> values = new HashMap<>();
					// The worker gets the original action string, which is the only thing that
					// tells reject apart from the two schedule actions, since all three use the
					// same data keys.
					values.put("notification_action", intent.getAction());
					values.put("room_id", roomId);
					values.put("room_title", topicTitle);
					Data inputData = new Data.Builder().putAll(values).build();
					builder.setInputData(inputData);
					WorkManager.getInstance(context).enqueue(builder.build());
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				break;
			}
			case "com.dornevia.mod.extra.ACTION_ACCEPT_CALLING": {
				Intent callingIntent = new Intent(context, CallingActivity.class);
				callingIntent.setAction(action);
				// putExtras copies every extra of the broadcast, including "action_data", so
				// CallingActivity sees the same payload the notification carried.
				callingIntent.putExtras(intent);
				callingIntent.putExtra("join_room_from_nofi_action", true);
				// NEW_TASK is needed to start an activity from a receiver context. CLEAR_TOP
				// combined with SINGLE_TOP reuses a CallingActivity that is already running
				// instead of stacking a second one.
				callingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
				    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				if (context != null) {
					ContextCompat.startActivity(context, callingIntent, null);
				}
				break;
			}
			case "com.dornevia.mod.extra.CONFIRM_JOINING_SCHEDULE_ROOM_REJECT":
			// Both schedule confirmations share this body. It differs from reject only in reading
			// the room id from "schedule_room_id", and each keeps its own action string in the
			// worker input.
			case "com.dornevia.mod.extra.CONFIRM_JOINING_SCHEDULE_ROOM_ACCEPT": {
				if (context == null) return;
				Bundle extras = intent.getExtras();
				if (extras == null) return;
				String callData = extras.getString("action_data");
				if (callData == null) return;
				try {
					JSONObject jsonObject = new JSONObject(callData);
					
					String roomId = jsonObject.optString("schedule_room_id");
					String topicTitle = jsonObject.optString("topic_title");
					
					WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ActionWorker.class);
					HashMap<String, Object> values = new HashMap<>();
					values.put("notification_action", intent.getAction());
					values.put("room_id", roomId);
					values.put("room_title", topicTitle);
					Data inputData = new Data.Builder().putAll(values).build();
					builder.setInputData(inputData);
					WorkManager.getInstance(context).enqueue(builder.build());
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		}
	}
}
