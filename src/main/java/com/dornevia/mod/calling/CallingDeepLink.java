/*
 * Builds the custom-scheme URI that an incoming-call notification opens, with the room id, expiry
 * and topic title carried as query parameters.
 */
package com.dornevia.mod.calling;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class CallingDeepLink {
    public static final CallingDeepLink INSTANCE = new CallingDeepLink();
    public static final String DOMAIN = "bitumod://calling";

    private CallingDeepLink() {
    }

    public final String makeNotificationDeepLink(String roomId, int expiredAt, String topicTitle) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(topicTitle, "topicTitle");
        StringBuilder sb = new StringBuilder();
        sb.append(CallingDeepLink.DOMAIN);
        sb.append("?roomId=");
        sb.append(Uri.encode(roomId));
        sb.append("&expiredAt=");
        sb.append(expiredAt);
        sb.append("&topicTitle=");
        sb.append(Uri.encode(topicTitle));
        return sb.toString();
    }

}
