package com.dornevia.mod.calling;

import kotlin.jvm.internal.Intrinsics;

public final class CallingDeepLink {
    public static final CallingDeepLink INSTANCE = new CallingDeepLink();
    public static final String DOMAIN = "bitumod://calling";

    private CallingDeepLink() {
    }

    /**
     * Values are appended without URL encoding, so a topicTitle containing '&' or '=' would split
     * into extra query parameters.
     */
    public final String makeNotificationDeepLink(String roomId, int expiredAt, String topicTitle) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(topicTitle, "topicTitle");
        StringBuilder sb = new StringBuilder();
        sb.append(CallingDeepLink.DOMAIN);
        sb.append("?roomId=");
        sb.append(roomId);
        sb.append("&expiredAt=");
        // expiredAt is written as a plain decimal int, e.g. 1700000000 becomes
        // "expiredAt=1700000000".
        sb.append(expiredAt);
        sb.append("&topicTitle=");
        sb.append(topicTitle);
        return sb.toString();
    }

}
