// Stand-in for the app's backend: starts the REST server, the MQTT broker and the socket.io server on local ports.
package stubserver

import com.corundumstudio.socketio.AuthorizationResult
import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.broker.security.IAuthenticator
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URLDecoder
import java.nio.file.Files
import java.util.Properties
import java.util.concurrent.Executors

/**
 * Start alone:  mvn -q test-compile exec:java -Dexec.mainClass=stubserver.StubServers -Dexec.classpathScope=test
 * (add -Dstub.http.port=8080 etc. for fixed ports). From code: `StubServers.start().useForApp()` sets mod.api.url,
 * mod.mqtt.url and mod.socket.url, which the app reads (di/AppComponent.kt, mqtt/, socket/SocketClient.java).
 * Login: the seed's moderator, mod@example.com / secret123. Other settings: stub.seed, stub.token.ttl (s, 3600),
 * stub.calling.seconds (invite lifetime, 60), stub.livekit.url (credential rtc_data.livekit.url, ws://127.0.0.1:7880).
 * Control calls (POST, query parameters; all take moderator_id, default the first moderator):
 *   /stub/rooms/start?provider=agora|livekit|agora_livestream|static_stream&students=2&topic_id=1  room + room_calling invite
 *       (&seconds=S: the room ends S s from now, default ROOM_DURATION_MINUTES; &pending=true: it stays pending (status 0) once accepted)
 *   /stub/rooms/join?room_id=R  a student joins (member_joined)     /stub/rooms/close?room_id=R  the server ends it (room_closed)
 *   /stub/rooms/get?room_id=R  the stored room (current_guide, listener_count)   /stub/rooms/evaluate?room_id=R&user_id=U  U rated elsewhere (user_evaluated)
 *   /stub/rooms/listeners?room_id=R&count=3  listeners join/leave (listener_changed)
 *   /stub/rooms/emotion?room_id=R&user_id=U&emotion_id=2  a member sends an emotion (chat/room/R/emotion)
 *   /stub/schedule/call?schedule_id=501&kind=confirm|registration|calling&seconds=120   schedule confirmation / registration alerts,
 *       or (calling) a schedule room call (schedule_room_calling) that expires after seconds
 *   /stub/bookings/open?schedule_id=601   a registration opens (again) for moderators (ui_block_changed to each)
 *   /stub/support/reply?text=...   support writes (support chat message)   /stub/tokens/expire   next call gets 401
 *   /stub/otp?request_id=...       the OTP of a signup / forgot-password request   /stub/info   the URLs
 *   /stub/push/tokens   the push tokens registered for the moderator   /stub/moderators?email_phone=...   a stored moderator (signup)
 *   /stub/rooms/chat?room_id=R&text=...   a student writes in the room chat (no text: the room's messages)
 *   /stub/rooms/rate-type?room_id=R&type=3   the rate_type of the room's students in rating/users (default 1)
 *   /stub/config?key=K&value=V   sets a configuration the app loads (e.g. USER_IN_ROOM_MIN_TIME_FOR_MODERATOR_TO_RATE)
 *   /stub/ratings/received   the rating bodies the backend got (rating/users, submit-criteria)
 *   /stub/hits?path=v1.1/online/ping   how many requests were served on that path   /stub/tracking   the tracking events posted
 *   /stub/app-version?latest=9.0.0&force=false&popup=true   the release app-versions/latest announces
 * The three servers. Ports: system properties stub.http.port, stub.mqtt.port, stub.socket.port (0 or unset = a free port).
 * Seed: system property stub.seed, default stubs/server/seed.json relative to the working directory.
 * Settings for the app: [appProperties] (mod.api.url, mod.mqtt.url, mod.socket.url).
 */
class StubServers private constructor(val httpPort: Int, val mqttPort: Int, val socketPort: Int) : AutoCloseable {
    lateinit var backend: Backend
        private set
    private lateinit var http: HttpServer
    private lateinit var broker: Server
    private lateinit var socket: SocketIOServer
    private var publisherClient: MqttClient? = null
    private val publishLock = Any()

    val origin get() = "http://127.0.0.1:$httpPort"
    val apiUrl get() = "$origin/v1.2/"
    val mqttUrl get() = "tcp://127.0.0.1:$mqttPort"
    val socketUrl get() = "http://127.0.0.1:$socketPort"
    val appProperties get() = mapOf("mod.api.url" to apiUrl, "mod.mqtt.url" to mqttUrl, "mod.socket.url" to socketUrl)

    /** points the app (same JVM) at these servers */
    fun useForApp(): StubServers = apply { appProperties.forEach { (k, v) -> System.setProperty(k, v) } }

    /** one thread, so events leave in the order the store changed, and REST answers never wait on the broker */
    private val pushThread = Executors.newSingleThreadExecutor { r -> Thread(r, "stub-push").apply { isDaemon = true } }

    private fun publish(topic: String?, event: String?, modId: Int?, payload: JsonObject) {
        pushThread.execute { runCatching { push(topic, event, modId, payload) }.onFailure { it.printStackTrace() } }
    }

    private fun push(topic: String?, event: String?, modId: Int?, payload: JsonObject) {
        if (topic != null) synchronized(publishLock) {
            val c = publisherClient ?: MqttClient(mqttUrl, "stub-backend-publisher", MemoryPersistence()).also {
                it.connect(MqttConnectOptions().apply { userName = "stub-backend"; password = internalSecret.toCharArray(); isCleanSession = true })
                publisherClient = it
            }
            c.publish(topic, payload.toString().toByteArray(), 1, false)
        }
        if (event != null && modId != null) {
            @Suppress("UNCHECKED_CAST")
            val map = gson.fromJson(payload, Map::class.java) as Map<String, Any?>
            socket.getRoomOperations("mod:$modId").sendEvent(event, map)
        }
    }

    private val internalSecret = "stub-" + java.util.UUID.randomUUID()

    private fun startAll(seedFile: File) {
        val seed = JsonParser.parseString(seedFile.readText()).asJsonObject
        backend = Backend(seed) { t, e, m, p -> publish(t, e, m, p) }
        backend.origin = origin

        broker = Server()
        val props = Properties().apply {
            setProperty("host", "127.0.0.1"); setProperty("port", "$mqttPort")
            setProperty("websocket_port", "disabled"); setProperty("ssl_port", "disabled")
            setProperty("persistence_enabled", "false"); setProperty("allow_anonymous", "false")
            setProperty("telemetry_enabled", "false"); setProperty("use_metrics", "false"); setProperty("use_bugsnag", "false")
            setProperty("data_path", Files.createTempDirectory("stub-mqtt").toString())
            setProperty("netty.epoll", "false")
        }
        val auth = IAuthenticator { _, user, pass ->
            val pw = pass?.let { String(it) }
            (user == "stub-backend" && pw == internalSecret) || backend.mqttLoginValid(user, pw)
        }
        broker.startServer(MemoryConfig(props), emptyList(), null, auth, null)

        socket = SocketIOServer(Configuration().apply {
            hostname = "127.0.0.1"; port = socketPort
            setAuthorizationListener { hs ->
                val id = backend.modOfAccessToken(hs.getSingleUrlParam("token"))
                if (id == null) AuthorizationResult.FAILED_AUTHORIZATION else AuthorizationResult(true, mapOf("mod_id" to id))
            }
        })
        socket.addConnectListener { c -> (c.get<Any>("mod_id") as? Int)?.let { c.joinRoom("mod:$it") } }
        socket.start()

        http = HttpServer.create(InetSocketAddress("127.0.0.1", httpPort), 50)
        http.executor = Executors.newFixedThreadPool(8) { r -> Thread(r, "stub-http").apply { isDaemon = true } }
        http.createContext("/") { ex -> runCatching { serve(ex) }.onFailure { it.printStackTrace(); runCatching { ex.sendResponseHeaders(500, -1) } }; ex.close() }
        http.start()
    }

    private fun serve(ex: HttpExchange) {
        val path = ex.requestURI.rawPath.trimStart('/')
        val query = parseForm(ex.requestURI.rawQuery)
        val bytes = ex.requestBody.readBytes()
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
        val ct = headers["content-type"] ?: ""
        when {
            path.startsWith("files/") -> {
                val f = backend.file(URLDecoder.decode(path.removePrefix("files/"), "UTF-8"))
                if (f == null) return ex.sendResponseHeaders(404, -1)
                ex.responseHeaders.add("Content-Type", f.first); ex.sendResponseHeaders(200, f.second.size.toLong())
                ex.responseBody.write(f.second); return
            }
            path.startsWith("stub/") -> return send(ex, control(path.removePrefix("stub/"), query).also { pushThread.submit {}.get() }) // returns once every event queued so far, its own too, is out
        }
        val req = Req(ex.requestMethod.uppercase(), path, query,
            if (ct.startsWith("application/x-www-form-urlencoded")) parseForm(String(bytes)) else emptyMap(),
            if (ct.contains("json") && bytes.isNotEmpty()) runCatching { JsonParser.parseString(String(bytes)) }.getOrNull() else null,
            if (ct.startsWith("multipart/")) parseMultipart(bytes, ct.substringAfter("boundary=").trim('"')) else emptyList(),
            headers)
        send(ex, backend.handle(req))
    }

    private fun control(cmd: String, q: Map<String, String>): Resp = try {
        val mod = q["moderator_id"]?.toIntOrNull()
        val data: Any = when (cmd) {
            "rooms/start" -> backend.startRoom(q["provider"] ?: "agora", mod, q["students"]?.toIntOrNull() ?: 2, q["topic_id"], q["seconds"]?.toLongOrNull(), q["pending"] == "true")
            "rooms/close" -> backend.closeRoomById(q["room_id"] ?: "")
            "rooms/join" -> backend.joinStudent(q["room_id"] ?: "")
            "rooms/evaluate" -> backend.evaluateMember(q["room_id"] ?: "", q["user_id"]?.toIntOrNull())
            "rooms/get" -> backend.roomById(q["room_id"] ?: "")
            "rooms/listeners" -> backend.setListeners(q["room_id"] ?: "", q["count"]?.toIntOrNull() ?: 0)
            "rooms/emotion" -> backend.memberEmotion(q["room_id"] ?: "", q["user_id"]?.toIntOrNull(), q["emotion_id"] ?: "1")
            "schedule/call" -> backend.scheduleCall(q["schedule_id"] ?: "", q["kind"] ?: "confirm", mod, q["seconds"]?.toLongOrNull() ?: 120)
            "bookings/open" -> backend.openRegistration(q["schedule_id"] ?: "")
            "support/reply" -> backend.supportReply(q["text"] ?: "Hello from support", mod)
            "rooms/chat" -> backend.roomChat(q["room_id"] ?: "", q["text"])
            "ratings/received" -> backend.ratingsReceived()
            "config" -> backend.setConfig(q["key"] ?: "", q["value"] ?: "")
            "rooms/rate-type" -> backend.setRateType(q["room_id"] ?: "", q["type"]?.toIntOrNull() ?: 1)
            "tokens/expire" -> { backend.expireAccessTokens(); JsonObject() }
            "otp" -> j("code" to backend.otp(q["request_id"] ?: ""))
            "push/tokens" -> backend.pushTokensOf(mod)
            "moderators" -> backend.moderatorOf(q["email_phone"] ?: "")
            "hits" -> backend.hitsOf(q["path"] ?: "")
            "tracking" -> backend.trackingEvents()
            "app-version" -> backend.setAppVersion(q["latest"], q["force"] == "true", q["popup"] == "true")
            "info" -> j("api_url" to apiUrl, "mqtt_url" to mqttUrl, "socket_url" to socketUrl)
            else -> throw ApiError(404, 404, "No such control call: $cmd")
        }
        Resp(200, j("error_code" to 0, "message" to "OK", "data" to data, "meta" to JsonObject()))
    } catch (e: ApiError) {
        Resp(e.http, j("error_code" to e.code, "message" to e.message, "data" to null, "meta" to JsonObject()))
    }

    private fun send(ex: HttpExchange, r: Resp) {
        val out = r.bytes ?: (r.body?.let { gson.toJson(it) } ?: "").toByteArray()
        ex.responseHeaders.add("Content-Type", r.contentType)
        ex.sendResponseHeaders(r.status, if (out.isEmpty()) -1 else out.size.toLong())
        if (out.isNotEmpty()) ex.responseBody.write(out)
    }

    override fun close() {
        runCatching { http.stop(0) }
        pushThread.shutdown()
        runCatching { publisherClient?.disconnect(); publisherClient?.close() }
        runCatching { socket.stop() }
        runCatching { broker.stopServer() }
    }

    companion object {
        private fun port(prop: String) = System.getProperty(prop)?.toIntOrNull()?.takeIf { it > 0 } ?: ServerSocket(0).use { it.localPort }

        @JvmStatic
        @JvmOverloads
        fun start(seed: File = File(System.getProperty("stub.seed", "stubs/server/seed.json"))): StubServers {
            // a free port can be taken by another process before it is bound: then try again with new ones
            for (attempt in 1..3) {
                val s = StubServers(port("stub.http.port"), port("stub.mqtt.port"), port("stub.socket.port"))
                try {
                    return s.also { it.startAll(seed) }
                } catch (e: Exception) {
                    s.close()
                    if (attempt == 3 || e !is java.net.BindException) throw e
                }
            }
            error("unreachable")
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val s = start()
            println("stub backend: REST ${s.apiUrl} (+ ${s.origin}/v1.1/), MQTT ${s.mqttUrl}, socket.io ${s.socketUrl}")
            println("app settings: " + s.appProperties.entries.joinToString(" ") { "-D${it.key}=${it.value}" })
            println("control: curl -X POST '${s.origin}/stub/rooms/start?provider=agora'   (login mod@example.com / secret123)")
            Runtime.getRuntime().addShutdownHook(Thread { s.close() })
            Thread.currentThread().join()
        }

        fun parseForm(s: String?): Map<String, String> = if (s.isNullOrEmpty()) emptyMap() else
            s.split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }

        fun parseMultipart(body: ByteArray, boundary: String): List<Part> {
            val s = String(body, Charsets.ISO_8859_1)
            return s.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
                val c = chunk.removePrefix("\r\n"); val idx = c.indexOf("\r\n\r\n")
                if (idx < 0) return@mapNotNull null
                val head = c.substring(0, idx); val data = c.substring(idx + 4).removeSuffix("\r\n")
                val name = Regex("(?<![a-z])name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
                Part(name, Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1),
                    Regex("(?i)content-type:\\s*(\\S+)").find(head)?.groupValues?.get(1), data.toByteArray(Charsets.ISO_8859_1))
            }
        }
    }
}
