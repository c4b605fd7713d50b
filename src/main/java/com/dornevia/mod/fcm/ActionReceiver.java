/*
 * Handles the accept and reject actions from the incoming-call notification. Every broadcast first
 * dismisses the call notification and cancels the reject alarm, both keyed by FcmMessageService's
 * notification id, and only then looks at the action. Accept launches CallingActivity with the
 * broadcast's extras plus a flag marking the join as coming from the notification. Any other
 * action stops after that cleanup.
 */
package com.dornevia.mod.fcm;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dornevia.mod.calling.CallingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context, or a service of an unexpected type, leaves nm null, so the cancel is
        // skipped rather than throwing.
        Object mNotificationManager = context == null ? null : context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationManager nm = mNotificationManager instanceof NotificationManager
                ? (NotificationManager) mNotificationManager : null;
        if (nm != null) nm.cancel(FcmMessageService.Companion.getNOTIFICATION_ID());

        // Cancel the pending auto-reject alarm for this call
        Intent intent1 = new Intent(context, ActionReceiver.class);
        intent1.setAction("com.dornevia.mod.service.ACTION_REJECT_CALLING");
        // AlarmManager.cancel removes alarms whose PendingIntent matches this one, so the receiver
        // class, action and request code here must stay identical to those used when the alarm is
        // scheduled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, FcmMessageService.Companion.getNOTIFICATION_ID(),
                intent1, 0
        );
        Object mAlarmManager = context == null ? null : context.getSystemService(Context.ALARM_SERVICE);
        AlarmManager am = mAlarmManager instanceof AlarmManager
                ? (AlarmManager) mAlarmManager : null;
        if (am != null) am.cancel(pendingIntent);

        String action = intent == null ? null : intent.getAction();
        Intrinsics.stringPlus("action: ", action);
        if (Intrinsics.areEqual(action, "com.dornevia.mod.service.ACTION_ACCEPT_CALLING")) {
            Intent intent2 = new Intent(context, CallingActivity.class);
            intent2.setAction(action);
            // Copies every extra from the incoming broadcast so its data reaches the activity. The
            // SINGLE_TOP and CLEAR_TOP flags reuse an existing CallingActivity in the task instead
            // of stacking a new copy.
            intent2.putExtras(intent);
            intent2.putExtra("join_room_from_nofi_action", true);
            intent2.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
            );
            if (context != null) context.startActivity(intent2, null);
        } else if (Intrinsics.areEqual(action, "com.dornevia.mod.service.ACTION_REJECT_CALLING")) {
        }
    }

}
