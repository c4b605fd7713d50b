/*
 * Builds the calling deep link from DOMAIN with roomId, expiredAt and topicTitle query parameters,
 * encoding the two strings with Uri.encode; for example, roomId "a b" becomes "a%20b".
 */
package com.dornevia.mod.room.calling;

import android.net.Uri;

public final class CallingDeepLink {
	public static final String DOMAIN = "bitumod://calling";
	public static final CallingDeepLink INSTANCE = new CallingDeepLink();

	private CallingDeepLink() {
	}

	public final String makeNotificationDeepLink(final String roomId, final int expiredAt, final String topicTitle) {
		return DOMAIN + "?roomId=" + Uri.encode(roomId) + "&expiredAt=" + expiredAt + "&topicTitle=" + Uri.encode(topicTitle);
	}
}
