package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.socket.client.IO
import io.socket.engineio.client.transports.WebSocket
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/** Plain JUnit: the stub backend over real HTTP, MQTT and socket.io clients. */
class StubServersTest {
    companion object {
        lateinit var s: StubServers
        @BeforeClass @JvmStatic fun up() { s = StubServers.start() }
        @AfterClass @JvmStatic fun down() = s.close()
    }

    private val http = OkHttpClient()
    private var access = ""

    private fun call(path: String, body: RequestBody? = null, token: String? = access): Pair<Int, JsonObject> {
        val url = if (path.startsWith("/")) s.origin + path else s.apiUrl + path
        val b = Request.Builder().url(url).apply { if (body != null) post(body) }
        token?.let { b.header("Authorization", "Bearer $it") }
        http.newCall(b.build()).execute().use { r -> return r.code to JsonParser.parseString(r.body!!.string()).asJsonObject }
    }

    private fun json(s: String) = s.toRequestBody("application/json".toMediaType())

    @Test
    fun loginRefreshRoomsAndEvents() {
        val (code, login) = call("moderator-auth/login", FormBody.Builder().add("email_phone", "mod@example.com")
            .add("password", "secret123").add("device_id", "d1").add("device_model", "test").build(), null)
        assertEquals(200, code)
        val tok = login.obj("data")!!.obj("token")!!
        access = tok.s("access_token")!!
        assertTrue(call("configurations").second.toString().contains("AGORA_APP_ID"))
        assertEquals(101, call("moderators/me").second.obj("data")!!.i("id"))
        assertEquals(307, call("rooms/current").second.i("error_code"))
        assertEquals(311, call("rooms/current-calling").second.i("error_code"))

        // expired access token -> 401 -> refresh -> retry
        call("/stub/tokens/expire", json("{}"), null)
        assertEquals(401, call("moderators/me").first)
        val (rc, ref) = call("moderator-auth/refresh-token", FormBody.Builder().add("refresh_token", tok.s("refresh_token")!!).add("device_id", "d1").build(), null)
        assertEquals(200, rc)
        access = ref.obj("data")!!.s("access_token")!!
        val refreshToken = ref.obj("data")!!.s("refresh_token")!!
        assertEquals(200, call("moderators/me").first)

        // MQTT: the app's credentials (password = refresh token)
        val mqttEvents = ArrayBlockingQueue<Pair<String, String>>(50)
        val mqtt = MqttClient(s.mqttUrl, "test-client", MemoryPersistence())
        mqtt.connect(MqttConnectOptions().apply { userName = "mod:101:d1"; password = refreshToken.toCharArray() })
        mqtt.subscribe("global/mod/101/#", 1) { t, m -> mqttEvents.add(t to String(m.payload)) }

        // socket.io: the app's client, websocket only, ?token=<access>
        val socketEvents = ArrayBlockingQueue<String>(10)
        val socket = IO.socket(s.socketUrl, IO.Options().apply { query = "token=$access"; transports = arrayOf(WebSocket.NAME) })
        val connected = ArrayBlockingQueue<Boolean>(1)
        socket.on("connect") { connected.add(true) }
        socket.on("mod_online_status_changed") { a -> socketEvents.add(a[0].toString()) }
        socket.connect()
        assertEquals(true, connected.poll(10, TimeUnit.SECONDS))

        // control call: a room with students invites the moderator
        val roomId = call("/stub/rooms/start?provider=livekit&students=2", json("{}"), null).second.obj("data")!!.s("room_id")!!
        val ev = mqttEvents.poll(10, TimeUnit.SECONDS)!!
        assertEquals("global/mod/101/room_calling", ev.first)
        assertTrue(ev.second.contains(roomId))
        assertEquals(roomId, call("rooms/current-calling").second.obj("data")!!.s("id"))
        val info = call("rooms/accept", json("{\"room_id\":\"$roomId\"}")).second.obj("data")!!
        assertEquals("livekit", info.obj("credential")!!.s("provider"))
        assertEquals(roomId, call("rooms/current").second.obj("data")!!.obj("room")!!.s("id"))

        call("moderators/update-online-status", json("{\"online_status\":1}"))
        assertTrue(socketEvents.poll(10, TimeUnit.SECONDS)!!.contains("\"status\":1"))
        socket.close(); mqtt.disconnect(); mqtt.close()
    }
}
