// Stand-in for LiveKit Android 0.x io.livekit.android.LiveKit / ConnectOptions: no WebRTC; connect()
// gives a CONNECTED Room whose local identity is the token's "sub" claim.
package io.livekit.android

import android.content.Context
import android.util.Base64
import io.livekit.android.room.Room
import io.livekit.android.room.RoomListener
import org.json.JSONObject

class ConnectOptions(val autoSubscribe: Boolean = true)

object LiveKit {
    /**
     * options is ignored, so remote tracks arrive subscribed even when autoSubscribe is false,
     * unlike the SDK.
     */
    suspend fun connect(
        appContext: Context,
        url: String,
        token: String,
        options: ConnectOptions? = null,
        listener: RoomListener? = null
    ): Room {
        val identity = runCatching {
            val payload = token.split('.')[1]
            JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
                .optString("sub").ifEmpty { null }
        }.getOrNull()
        return Room(url, identity, listener)
    }
}
