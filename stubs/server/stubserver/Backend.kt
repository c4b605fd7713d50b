// Stand-in for the app's backend: the in-memory store and every REST endpoint the app calls (backend.md §1.3).
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.URLEncoder
import java.util.UUID

/** Where the backend's state changes are pushed: MQTT topic (or null), socket.io event (or null) for a moderator. */
fun interface Publisher {
    fun publish(mqttTopic: String?, socketEvent: String?, modId: Int?, payload: JsonObject)
}

class Backend(private val seed: JsonObject, private val publisher: Publisher) {
    /** origin of the HTTP server, e.g. http://127.0.0.1:8080; set by StubServers */
    var origin = "http://127.0.0.1"
    var livekitUrl: String = System.getProperty("stub.livekit.url", "ws://127.0.0.1:7880")
    private val callingSeconds get() = (System.getProperty("stub.calling.seconds") ?: "60").toLong()
    private val tokenTtl = (System.getProperty("stub.token.ttl") ?: "3600").toLong()
    private val t0 = now()
    private fun now() = System.currentTimeMillis() / 1000
    private fun at(o: JsonObject, k: String) = t0 + (o.l(k) ?: 0) * 60

    // ---------------------------------------------------------------- store
    private val mods = seed.list("moderators")
    private val access = HashMap<String, Pair<Int, Long>>()   // token -> (mod id, expires at)
    private val refresh = HashMap<String, Int>()                 // live refresh tokens
    private val mqttPasswords = HashSet<String>()                // refresh tokens ever issued and not logged out
    private val pending = HashMap<String, JsonObject>()          // request_id -> signup / forgot-password request
    private val resets = HashMap<String, String>()               // reset_token -> email
    private val config = seed.list("configurations")
    /** seed times are minutes from start: "x_offset_min" becomes "x_at" in epoch seconds */
    private fun timed(k: String) = seed.list(k).onEach { o ->
        o.keySet().filter { it.endsWith("_offset_min") }.forEach { key -> o.addProperty(key.removeSuffix("_offset_min") + "_at", at(o, key)); o.remove(key) }
    }
    private val topics = timed("topics").onEach { it.addProperty("end_at", it.l("start_at")!! + (it.l("duration_min") ?: 30) * 60) }
    private val hashtags = seed.list("hashtags")
    private val students = seed.list("students")
    private val notifications = timed("notifications")
    private var notiLastReadAt = 0L
    private val payslips = timed("payslips")
    private val bonuses = timed("bonuses")
    private val histories = timed("histories")
    private val ratings = timed("ratings")
    private val submittedRatings = ArrayList<JsonObject>()
    private val reports = ArrayList<JsonObject>()
    private val tracking = ArrayList<JsonElement>()
    private val pushTokens = HashMap<String, Int>()
    val lastPing = HashMap<Int, Long>()
    private val hits = HashMap<String, Int>()                   // path -> requests served
    private val pendingRooms = HashSet<String>()                 // rooms that stay pending (status 0) after the moderator accepts
    private val confirmedSchedules = LinkedHashSet<String>()
    private val confirmRequested = HashSet<String>()
    private val files = HashMap<String, Pair<String, ByteArray>>()
    private val rooms = LinkedHashMap<String, JsonObject>()
    private val roomProvider = HashMap<String, String>()
    private val roomListeners = HashMap<String, Int>()          // room id -> listeners (not members) in it
    private val callings = HashMap<Int, JsonObject>()           // mod id -> RoomCalling invite
    private val currentRoom = HashMap<Int, String>()            // mod id -> room id
    private val roomChats = HashMap<String, MutableList<JsonObject>>()
    private val supportChannel = seed.s("support_channel_id") ?: "support"
    private val supportChats = HashMap<Int, MutableList<JsonObject>>()
    private val supportReadSeq = HashMap<Int, Int>()
    private var seq = 1000

    private fun nextId() = ++seq

    // ---------------------------------------------------------------- envelope
    private fun ok(data: Any? = JsonObject(), meta: JsonObject = j("prev" to "", "next" to "")) =
        Resp(200, j("error_code" to 0, "message" to "OK", "data" to data, "meta" to meta))

    private fun fail(http: Int, code: Int, msg: String): Nothing = throw ApiError(http, code, msg)

    /** cursor paging: meta.next repeats the filters, limit and the next cursor as a raw query string */
    private fun page(items: List<JsonElement>, r: Req, vararg filters: String): Resp {
        val limit = r.p("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 20
        val from = r.p("cursor")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val slice = items.drop(from).take(limit)
        val next = if (from + limit < items.size) {
            (filters.mapNotNull { f -> r.p(f)?.let { f to it } } + listOf("limit" to "$limit", "cursor" to "${from + limit}"))
                .joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
        } else ""
        return ok(arr(slice), j("prev" to "", "next" to next))
    }

    // ---------------------------------------------------------------- auth
    private fun mod(id: Int) = mods.first { it.obj("profile")!!.i("id") == id }
    private fun profile(id: Int) = mod(id).obj("profile")!!

    private fun issueTokens(modId: Int): JsonObject {
        val a = "acc-" + UUID.randomUUID(); val rt = "ref-" + UUID.randomUUID()
        access[a] = modId to now() + tokenTtl
        refresh[rt] = modId; mqttPasswords += rt
        return j("access_token" to a, "expired_at" to now() + tokenTtl, "refresh_token" to rt)
    }

    private fun authMod(r: Req): Int {
        val (id, exp) = access[r.bearer() ?: fail(401, 401, "Unauthenticated")] ?: fail(401, 401, "Invalid token")
        if (exp < now()) fail(401, 401, "Token expired")
        return id
    }

    /** for the MQTT broker: password = a refresh token that was issued and not logged out */
    @Synchronized
    fun mqttLoginValid(username: String?, password: String?): Boolean = password != null && password in mqttPasswords

    /** for the socket.io server: token = a valid access token */
    @Synchronized
    fun modOfAccessToken(token: String?): Int? = access[token]?.takeIf { it.second >= now() }?.first

    /** control: make every access token expire (the app's next call gets 401 and refreshes) */
    @Synchronized
    fun expireAccessTokens() = access.replaceAll { _, v -> v.first to 0L }

    @Synchronized
    fun otp(requestId: String): String? = pending[requestId]?.s("code")

    /** control: the stored moderator of an email/phone (status and profile), without the password */
    @Synchronized
    fun moderatorOf(emailPhone: String): JsonObject =
        mods.firstOrNull { it.s("email") == emailPhone || it.s("phone") == emailPhone }?.without("password") ?: fail(404, 404, "No such moderator")

    // ---------------------------------------------------------------- shapes
    private fun config(key: String) = config.firstOrNull { it.s("key") == key }?.s("value")

    /** status for the moderator's bookings: 10 waiting for the moderator's confirmation (asked for, not yet answered), 11 confirmed, 3 arranged */
    private fun topicOut(t: JsonObject) = t.without("duration_min", "hash_tag_ids", "booking").also {
        it.addProperty("topic_id", t.s("id"))
        if (t.s("booking") == "mod") it.addProperty("status", when (t.s("schedule_id")) {
            in confirmRequested -> 10; in confirmedSchedules -> 11; else -> 3 })
    }

    /** a booking as the booking lists give it: id = the registration (schedule) id, topic_id = the topic */
    /** (with modId) a booked topic whose room is calling the moderator: status 6, room_id and an accept_calling button */
    private fun bookingOut(t: JsonObject, modId: Int? = null) = topicOut(t).also { o ->
        o.addProperty("id", t.s("schedule_id"))
        callings[modId]?.takeIf { it.s("topic_id") == t.s("id") && it.s("type") == "room_calling" && (it.l("expired_at") ?: 0) > now() }?.let { c ->
            o.addProperty("status", 6); o.addProperty("room_id", c.s("id"))
            o.add("buttons", arr(listOf(j("action" to "accept_calling", "is_enable" to true, "tooltip" to ""))))
        }
    }

    private fun topic(id: String?) = topics.firstOrNull { it.s("id") == id } ?: fail(404, 404, "Topic not found")

    private fun level(id: Int?) = levels.firstOrNull { it.i("id") == id }
    private val levels = seed.list("levels")

    private fun groups(list: List<JsonObject>) = list.groupBy { it.l("start_at") }.map { (start, ts) ->
        j("id" to "g$start", "start_time" to start, "end_time" to ts.maxOf { it.l("end_at")!! }, "topics" to arr(ts.map(::topicOut)))
    }

    private fun hashtagOut(h: JsonObject, levelObject: Boolean): JsonObject {
        val ts = topics.filter { t -> t.getAsJsonArray("hash_tag_ids")?.any { it.asInt == h.i("id") } == true }
        return h.deepCopy().also {
            it.addProperty("topic_count", ts.size)
            it.add("level_topic_info", arr(ts.groupBy { t -> t.i("level") }.map { (lv, l) ->
                j("topic_level" to if (levelObject) level(lv) else lv, "topic_count" to l.size)
            }))
        }
    }

    private fun modMember(modId: Int) = profile(modId).let {
        j("id" to modId, "member_id" to "$modId", "name" to it.s("name"), "avatar" to (it.s("avatar") ?: ""),
            "level" to it.i("level"), "type" to "mod", "restricted_talking" to false)
    }

    private fun room(id: String?) = rooms[id] ?: fail(404, 404, "Room not found")
    private fun members(room: JsonObject) = room.getAsJsonArray("members")
    private fun member(room: JsonObject, userId: Int?) =
        members(room).map { it.asJsonObject }.firstOrNull { it.i("id") == userId } ?: fail(404, 404, "Member not found")

    private fun roomModId(room: JsonObject) = room.i("invited_mod")

    private fun roomInfo(room: JsonObject, modId: Int): JsonObject {
        val provider = roomProvider[room.s("id")] ?: "agora"
        val video = config("ROOM_VIDEO_ENABLED") == "true"
        // The credential token is a plain made-up string; Agora and LiveKit accept only tokens
        // signed with the project's key, so this one would not pass a real media server.
        return j("room" to room.without("invited_mod"), "expired_in" to maxOf(0, room.l("end_at")!! - now()), "listener_count" to (roomListeners[room.s("id")] ?: 0),
            "credential" to j("channel" to room.s("id"), "role" to "mod", "provider" to provider, "member_id" to "$modId",
                "token" to "stub-$provider-token-${room.s("id")}-$modId",
                "rtc_data" to j("agora" to j("video_enabled" to video), "agora_livestream" to j("video_enabled" to video),
                    "static_stream" to j("video_enable" to video, "play_url" to "", "started_at" to room.l("start_at"), "start" to 0, "end" to 0),
                    "livekit" to j("video_enabled" to video, "url" to livekitUrl))))
    }

    private fun bump(room: JsonObject) = room.addProperty("version", (room.i("version") ?: 0) + 1)

    private fun memberEvent(room: JsonObject, who: JsonObject, event: String) {
        // the app reads the event as the member's own: id = its id (as in members[]); member_id, its media uid, is the same number (the app keys media states by either)
        val e = j("id" to who.i("id"), "member_id" to who.s("member_id")?.toIntOrNull(), "members" to members(room), "moderator" to room.get("moderator"),
            "room_id" to room.s("id"), "role" to who.s("type"), "name" to who.s("name"), "avatar" to who.s("avatar"),
            "triggered_at" to now(), "expired_in" to maxOf(0, room.l("end_at")!! - now()),
            "need_evaluate" to (who.b("need_evaluate") ?: false), "version" to room.i("version"))
        publisher.publish("room/${room.s("id")}/$event", event, roomModId(room), e)
    }

    /** ends the room; [why] is the reason room_closed tells, and with none the room closes without telling (the moderator who left it) */
    private fun closeRoom(room: JsonObject, why: String?) {
        if (room.i("status") == 2) return
        room.addProperty("status", 2); bump(room)
        callings.values.removeIf { it.s("id") == room.s("id") } // a closed room calls no one
        val modId = roomModId(room)
        if (modId != null && currentRoom[modId] == room.s("id")) {
            currentRoom.remove(modId)
            room.obj("moderator")?.let { histories.add(0, j("id" to room.s("id"), "topic_id" to room.s("topic_id"), "topic_title" to room.s("topic_title"), "topic_image" to room.s("topic_image"),
                "joined_at" to it.l("joined_at"), "left_at" to now())) }
        }
        if (why != null) publisher.publish("room/${room.s("id")}/room_closed", "room_closed", modId,
            j("id" to room.s("id"), "triggered_at" to now(), "reason" to j("en" to why, "vi" to why)))
    }

    private fun chatMessage(r: Req, sender: JsonObject, target: Pair<String, String>, list: MutableList<JsonObject>): JsonObject {
        val b = r.body()
        val m = j("id" to "msg-${nextId()}", "nonce" to (b.l("nonce") ?: 0L), target, "message" to b.s("message"),
            "message_type" to (b.s("message_type") ?: "0"), "payload" to b.get("payload"), "sender" to sender,
            "sequence" to list.size + 1, "sent_at" to System.currentTimeMillis() / 1000, "format" to format(b.s("message")))
        list.add(m)
        return m
    }

    /** a message's format: its links (http(s) and the app's sampleapp:// deep links), offset and length in UTF-16 chars as model/FormatUrlPlace.kt spans them */
    private fun format(text: String?) = j("urls" to arr(Regex("(https?|sampleapp)://\\S*[^\\s.,;:!?)]").findAll(text ?: "")
        .map { j("offset" to it.range.first, "length" to it.value.length, "src" to it.value) }.toList()))

    private fun supportList(modId: Int) = supportChats.getOrPut(modId) {
        seedSupport.mapIndexed { n, s ->
            j("id" to "sup-${n + 1}", "nonce" to 0, "channel_id" to supportChannel, "message" to s.s("message"), "message_type" to "0",
                "sender" to s.obj("sender"), "sequence" to n + 1, "sent_at" to s.l("sent_at"))
        }.toMutableList()
    }
    private val seedSupport = timed("support_messages")

    /** newest first, as the chat paging sources expect; before/after filter by sequence */
    private fun chatPage(list: List<JsonObject>, r: Req, filter: String): Resp {
        val before = r.p("before")?.toIntOrNull(); val after = r.p("after")?.toIntOrNull()
        val l = list.filter { m -> (before == null || m.i("sequence")!! < before) && (after == null || m.i("sequence")!! > after) }
        return page(l.reversed(), r, filter, "before", "after")
    }

    // ---------------------------------------------------------------- routes
    @Synchronized
    fun handle(r: Req): Resp = try {
        hits.merge(r.path, 1, Int::plus)
        rooms.values.filter { it.i("status") != 2 && it.l("end_at")!! < now() }.forEach { closeRoom(it, "Time is over") }
        route(r)
    } catch (e: ApiError) {
        Resp(e.http, j("error_code" to e.code, "message" to e.message, "data" to null, "meta" to JsonObject()))
    }

    private fun route(r: Req): Resp {
        val p = r.path
        Regex("v1\\.2/topics/([^/]+)").matchEntire(p)?.let { m ->
            if (m.groupValues[1] !in listOf("upcoming", "on-going")) { authMod(r); return ok(topicOut(topic(m.groupValues[1]))) }
        }
        Regex("v1\\.2/hash-tags/mod/(\\d+)").matchEntire(p)?.let { m ->
            authMod(r)
            return ok(hashtagOut(hashtags.firstOrNull { it.s("id") == m.groupValues[1] } ?: fail(404, 404, "Hashtag not found"), false))
        }
        Regex("v1\\.2/moderator-income/payslips/(\\d+)").matchEntire(p)?.let { m ->
            authMod(r); return ok(payslips.firstOrNull { it.s("id") == m.groupValues[1] } ?: fail(404, 404, "Payslip not found"))
        }
        Regex("v1\\.1/mod/notifications/([^/]+)/read").matchEntire(p)?.let { m ->
            authMod(r)
            val n = notifications.firstOrNull { it.s("id") == m.groupValues[1] } ?: fail(404, 404, "Notification not found")
            n.addProperty("read_at", now()); n.addProperty("status", 2)
            return ok()
        }
        return when (p) {
            // ---- auth (no Bearer)
            "v1.2/moderator-auth/login" -> {
                val who = r.p("email_phone"); val m = mods.firstOrNull { (it.s("email") == who || it.s("phone") == who) && it.s("status") != "pending" }
                if (m == null || m.s("password") != r.p("password")) fail(400, 1001, "Incorrect email/phone or password")
                val id = m.obj("profile")!!.i("id")!!
                ok(j("token" to issueTokens(id), "user" to profile(id)))
            }
            "v1.2/moderator-auth/signup" -> {
                val b = r.body(); val email = b.s("email_phone") ?: fail(400, 422, "email_phone is required")
                if (mods.any { it.s("email") == email || it.s("phone") == email }) fail(400, 1002, "This email/phone is already used")
                val id = 101 + mods.size + nextId()
                val prof = b.without("email_phone", "password", "device_model").also {
                    it.addProperty("id", id); it.addProperty("email", email); it.addProperty("online_status", 0); it.addProperty("status", "pending")
                }
                mods.add(j("email" to email, "password" to b.s("password"), "status" to "pending", "profile" to prof))
                val rid = "req-${nextId()}"
                pending[rid] = j("email" to email, "code" to "%06d".format(seq % 1000000), "kind" to "signup")
                ok(j("request_id" to rid, "next_action" to "verify_email_otp"))
            }
            "v1.2/moderator-auth/verify-signup" -> {
                val pr = pending[r.p("request_id")]?.takeIf { it.s("kind") == "signup" } ?: fail(400, 1003, "Unknown request")
                if (pr.s("code") != r.p("code")) fail(400, 1004, "Wrong code")
                val m = mods.first { it.s("email") == pr.s("email") }; m.remove("status"); m.obj("profile")!!.addProperty("status", "active")
                pending.remove(r.p("request_id"))
                val id = m.obj("profile")!!.i("id")!!
                ok(j("token" to issueTokens(id), "user" to profile(id)))
            }
            "v1.2/moderator-auth/logout" -> {
                val id = authMod(r)
                access.remove(r.bearer())
                refresh.entries.filter { it.value == id }.forEach { mqttPasswords.remove(it.key) }
                refresh.values.removeIf { it == id }
                ok()
            }
            "v1.2/moderator-auth/logout/refresh-token" -> {
                r.p("refresh_token")?.let { refresh.remove(it); mqttPasswords.remove(it) }; ok()
            }
            "v1.2/moderator-auth/refresh-token" -> {
                val id = refresh.remove(r.p("refresh_token") ?: "") ?: fail(401, 401, "Invalid refresh token")
                ok(issueTokens(id))
            }
            "v1.2/moderator-auth/check-available-identity" -> {
                if (mods.any { it.s("email") == r.p("email_phone") || it.s("phone") == r.p("email_phone") }) fail(400, 1002, "This email/phone is already used")
                ok()
            }
            "v1.2/moderator-auth/forgot-password" -> {
                val m = mods.firstOrNull { it.s("email") == r.p("email_phone") || it.s("phone") == r.p("email_phone") } ?: fail(400, 1005, "Account not found")
                val rid = "req-${nextId()}"
                pending[rid] = j("email" to m.s("email"), "code" to "%06d".format(seq % 1000000), "kind" to "forgot")
                ok(j("request_id" to rid, "next_action" to "verify_email_otp"))
            }
            "v1.2/moderator-auth/verify-forgot-password-otp" -> {
                val pr = pending[r.p("request_id")]?.takeIf { it.s("kind") == "forgot" } ?: fail(400, 1003, "Unknown request")
                if (pr.s("code") != r.p("code")) fail(400, 1004, "Wrong code")
                pending.remove(r.p("request_id"))
                val t = "reset-${UUID.randomUUID()}"; resets[t] = pr.s("email")!!
                ok(j("reset_token" to t, "expired_at" to now() + 900))
            }
            "v1.2/moderator-auth/reset-password" -> {
                val email = resets.remove(r.p("reset_token") ?: "") ?: fail(400, 1006, "Invalid reset token")
                mods.first { it.s("email") == email }.addProperty("password", r.p("password")); ok()
            }
            // ---- startup / config (public)
            "v1.2/app-versions/latest" -> {
                val v = seed_app.deepCopy(); val latest = v.s("latest_version") ?: "0"
                val newer = compareVersions(latest, r.p("version") ?: "0") > 0
                if (!newer) { v.addProperty("force", false); v.addProperty("popup", false) }
                v.addProperty("version", latest)
                ok(j("latest_version" to latest, "version_information" to v.without("latest_version")))
            }
            "v1.2/configurations" -> ok(arr(config))
            "v1.2/configurations/countries" -> ok(arr(countries))
            "v1.2/configurations/levels" -> ok(arr(levels))
            "v1.2/configurations/moderator-communities" -> { authMod(r); ok(arr(communities)) }
            // ---- profile
            "v1.2/moderators/me" -> ok(profile(authMod(r)))
            "v1.2/moderators/online-status" -> ok(j("online_status" to (profile(authMod(r)).i("online_status") ?: 0)))
            "v1.2/moderators/update-online-status" -> {
                val id = authMod(r); val st = r.p("online_status")?.toIntOrNull() ?: fail(400, 422, "online_status is required")
                val changed = profile(id).i("online_status") != st
                profile(id).addProperty("online_status", st)
                if (changed) publisher.publish(null, "mod_online_status_changed", id, j("moderator_id" to id, "status" to st))
                ok()
            }
            "v1.2/moderators/update-profile" -> {
                val prof = profile(authMod(r))
                r.body().entrySet().filter { it.key !in setOf("id", "email", "password", "online_status") }.forEach { (k, v) -> prof.add(k, v) }
                countries.firstOrNull { it.s("code") == prof.s("country") }?.let {
                    prof.addProperty("country_name", it.s("name")); prof.addProperty("country_emoji", it.s("emoji"))
                }
                ok(prof)
            }
            "v1.2/moderators/update-password" -> {
                val m = mod(authMod(r))
                if (m.s("password") != r.p("current_pass")) fail(400, 1007, "Current password is incorrect")
                m.addProperty("password", r.p("new_pass") ?: fail(400, 422, "new_pass is required")); ok()
            }
            // ---- topics, hashtags
            "v1.2/topics/upcoming/talking-one-on-one" -> { authMod(r); ok(arr(topics.filter { it.i("talking_type") == 1 && it.l("start_at")!! > now() }.map(::topicOut))) }
            "v1.2/topics/upcoming/talking-groups" -> { authMod(r); ok(arr(groups(topics.filter { it.i("talking_type") == 2 && it.l("start_at")!! > now() }))) }
            "v1.2/topics/on-going/talking-one-on-one" -> {
                val lv = profile(authMod(r)).i("level")
                val on = topics.filter { it.i("talking_type") == 1 && it.l("start_at")!! <= now() && now() < it.l("end_at")!! }
                ok(j("same_level" to arr(on.filter { it.i("level") == lv }.map(::topicOut)), "difference_level" to arr(on.filter { it.i("level") != lv }.map(::topicOut))))
            }
            "v1.2/topics/on-going/talking-groups" -> { authMod(r); ok(arr(groups(topics.filter { it.i("talking_type") == 2 && it.l("start_at")!! <= now() && now() < it.l("end_at")!! }))) }
            "v1.2/hash-tags/mod" -> {
                authMod(r); val pos = r.p("position")
                page(hashtags.filter { h -> pos == null || h.getAsJsonArray("positions").any { it.asString == pos } }.sortedBy { it.i("priority") }
                    .map { hashtagOut(it, true) }, r, "position")
            }
            "v1.2/hash-tags/mod/topics" -> {
                authMod(r); val hid = r.p("hash_tag_id")?.toIntOrNull(); val lv = r.p("topic_level")?.toIntOrNull()
                val h = hashtags.firstOrNull { it.i("id") == hid }
                page(topics.filter { t -> t.getAsJsonArray("hash_tag_ids")?.any { it.asInt == hid } == true && (lv == null || t.i("level") == lv) }.map { t ->
                    j("id" to "${hid}-${t.s("id")}", "hash_tag_id" to hid, "hash_tag_code" to h?.s("code"), "topic_id" to t.s("id"), "topic_title" to t.s("title"),
                        "topic_content" to t.s("content"), "topic_level" to t.i("level"), "topic_image" to t.s("image"), "topic_color" to t.s("color"),
                        "priority" to 0, "buttons" to (t.get("buttons") ?: JsonArray()))
                }, r, "hash_tag_id", "topic_level")
            }
            "v1.2/rooms/test-topics" -> { authMod(r); ok(testTopics) }
            "v1.2/rooms/change-topic" -> {
                authMod(r); val room = room(r.p("room_id")); val t = topic(r.p("topic_id"))
                room.addProperty("topic_id", t.s("id")); room.addProperty("topic_title", t.s("title")); room.addProperty("topic_content", t.s("content"))
                room.addProperty("topic_image", t.s("image")); room.addProperty("topic_level", t.i("level")); bump(room)
                ok(topicOut(t))
            }
            // ---- bookings, schedules
            "v1.2/topic-registrations/bookings" -> { authMod(r); ok(arr(topics.filter { it.s("booking") == "open" }.map(::bookingOut))) }
            "v1.2/moderators/bookings" -> { val id = authMod(r); ok(arr(topics.filter { it.s("booking") == "mod" }.map { bookingOut(it, id) })) }
            "v1.2/schedule-rooms/confirmed-list" -> { authMod(r); ok(arr(topics.filter { it.s("schedule_id") in confirmedSchedules }.map(::topicOut))) }
            "v1.2/topic-registrations/accept", "v1.2/topic-registrations/reject" -> {
                authMod(r); val sid = r.p("topic_schedule_registration_id")
                val t = topics.firstOrNull { it.s("schedule_id") == sid && it.s("booking") in listOf("open", "mod") } ?: fail(400, 1010, "Registration not found")
                // an open registration: accept books it, reject declines it; one's own booking: accept confirms it, reject cancels it (it opens again)
                val own = t.s("booking") == "mod"; confirmRequested -= sid!!
                if (p.endsWith("accept")) { if (own) confirmedSchedules += sid; t.addProperty("booking", "mod") }
                else { confirmedSchedules -= sid; t.addProperty("booking", if (own) "open" else "rejected") }
                ok()
            }
            "v1.2/schedule-rooms/accept", "v1.2/schedule-rooms/reject" -> {
                val id = authMod(r); val sid = r.p("topic_schedule_room_id") ?: fail(400, 422, "topic_schedule_room_id is required")
                val t = topics.firstOrNull { it.s("schedule_id") == sid } ?: fail(400, 1011, "Schedule room not found")
                if (p.endsWith("accept")) confirmedSchedules += sid else { confirmedSchedules -= sid; t.addProperty("booking", "open") }
                confirmRequested -= sid
                callings.remove(id)?.let { if (it.s("id") != sid) callings[id] = it }
                ok()
            }
            // ---- rooms
            "v1.2/rooms/current" -> {
                val id = authMod(r)
                val room = currentRoom[id]?.let { rooms[it] }?.takeIf { it.i("status") != 2 } ?: fail(400, 307, "You are not in any room")
                ok(roomInfo(room, id))
            }
            "v1.2/rooms/current-calling" -> {
                val id = authMod(r)
                val c = callings[id]?.takeIf { (it.l("expired_at") ?: 0) > now() } ?: fail(400, 311, "There is no room calling")
                ok(c.deepCopy().also { it.addProperty("expired_in", c.l("expired_at")!! - now()) })
            }
            "v1.2/rooms/accept" -> {
                val id = authMod(r); val room = room(r.p("room_id"))
                val c = callings[id]?.takeIf { it.s("id") == room.s("id") } ?: fail(400, 1020, "The invitation is no longer valid")
                if ((c.l("expired_at") ?: 0) < now() || room.i("status") == 2) fail(400, 1021, "The room calling has expired")
                callings.remove(id); currentRoom[id] = room.s("id")!!
                room.add("moderator", modMember(id).let { m ->
                    j("id" to "$id", "member_id" to m.s("member_id"), "name" to m.s("name"), "avatar" to m.s("avatar"), "joined_at" to now())
                })
                if (room.s("id") !in pendingRooms) { room.addProperty("status", 1); room.addProperty("start_at", now()) }; bump(room)
                memberEvent(room, modMember(id), "member_joined")
                if (room.i("status") == 1) publisher.publish("room/${room.s("id")}/room_started", "room_started", id, j("id" to room.s("id"), "triggered_at" to now()))
                ok(roomInfo(room, id))
            }
            "v1.2/rooms/reject" -> {
                val id = authMod(r); if (callings[id]?.s("id") == r.p("room_id")) callings.remove(id); ok()
            }
            "v1.2/rooms/leave" -> {
                val id = authMod(r); val room = room(r.p("room_id"))
                if (currentRoom[id] == room.s("id")) {
                    memberEvent(room, modMember(id), "member_left")
                    closeRoom(room, null)   // the moderator who left is not told that its room closed
                }
                ok()
            }
            "v1.2/rooms/kick" -> {
                authMod(r); val room = room(r.p("room_id")); val m = member(room, r.p("user_id")?.toIntOrNull())
                members(room).remove(m); bump(room); memberEvent(room, m, "member_kicked"); ok()
            }
            "v1.2/rooms/allow-user-camera", "v1.2/rooms/change-talking-restriction" -> {
                authMod(r); val room = room(r.p("room_id")); val m = member(room, r.p("user_id")?.toIntOrNull())
                if (p.endsWith("camera")) m.addProperty("allow_camera", r.body().b("allow_camera") ?: (r.p("allow_camera") == "true"))
                else m.addProperty("restricted_talking", r.body().b("restricted_talking") ?: (r.p("restricted_talking") == "true"))
                bump(room); memberEvent(room, m, "member_status_changed"); ok(r.body())
            }
            "v1.2/rooms/select-guide" -> {
                authMod(r); val room = room(r.p("room_id"))
                val g = j("id" to room.s("id"), "selection_type" to r.p("selection_type"), "selection_id" to r.p("selection_id"))
                room.add("current_guide", g); bump(room)
                publisher.publish("room/${room.s("id")}/room_guide_selected", null, null, g); ok()
            }
            "v1.2/user-levels/evaluate" -> { authMod(r); evaluate(r.body()); ok() }
            "v1.2/user-levels/bulk-evaluate" -> {
                authMod(r); (r.json as? JsonArray ?: fail(400, 422, "A list is expected")).forEach { evaluate(it.asJsonObject) }; ok()
            }
            "v1.2/user-levels/expired-levels" -> {
                authMod(r); ok(arr(members(room(r.p("room_id"))).map { it.asJsonObject }.filter { it.s("type") == "user" }
                    .map { j("id" to it.i("id"), "name" to it.s("name"), "avatar" to it.s("avatar"), "level" to it.i("level")) }))
            }
            "v1.2/room-history/moderator-histories" -> { authMod(r); page(histories, r) }
            // ---- rating
            "v1.2/rating/users" -> if (r.method == "GET") {
                authMod(r)
                ok(arr(members(room(r.p("room_id"))).map { it.asJsonObject }.filter { it.s("type") == "user" }.map { m ->
                    j("user_id" to m.i("id"), "user_name" to m.s("name"), "user_avatar" to m.s("avatar"), "rate_type" to (rateTypes[r.p("room_id")] ?: 1),
                        "current_level" to m.i("level"), "next_level" to minOf((m.i("level") ?: 1) + 1, levels.size),
                        "adult_levels" to arr(levels.map { it.i("id") }), "kid_levels" to JsonArray(), "periodical_assessment" to
                            arr(periodical.map { g -> j("group" to g.s("group"), "name" to g.s("name"), "has_other_comment" to true) }),
                        "quick_assessment" to quickAssessment)
                }))
            } else {
                authMod(r); val b = r.body(); submittedRatings.add(b)
                b.list("rating").forEach { rt -> evaluate(j("room_id" to b.s("room_id"), "user_id" to rt.i("user_id"), "level" to rt.i("level"))) }
                ok()
            }
            "v1.2/rating/users/get-criteria" -> { authMod(r); ok(arr(criteria)) }
            "v1.2/rating/users/submit-criteria" -> {
                authMod(r); val b = r.body(); submittedRatings.add(b)
                ok(arr(b.list("ratings").map { rt ->
                    val details = rt.list("detail").map { d ->
                        val c = criteria.firstOrNull { it.i("criteria_id") == d.i("criteria_id") }
                        val secs = d.list("sections").map { s ->
                            val sec = c?.list("sections")?.firstOrNull { it.i("section_id") == s.i("section_id") }
                            val sc = sec?.list("scores")?.firstOrNull { it.i("id") == s.i("score_id") }
                            j("sectionId" to s.i("section_id"), "section_name" to sec?.s("name"), "score_id" to s.i("score_id"),
                                "score_name" to sc?.s("name"), "point" to (sc?.i("point") ?: 0))
                        }
                        val pt = secs.sumOf { it.i("point")!! }
                        j("criteria_id" to d.i("criteria_id"), "criteria_name" to c?.s("title"), "sections" to arr(secs), "point" to pt, "star" to minOf(5, pt))
                    }
                    val avg = if (details.isEmpty()) 0.0 else details.sumOf { it.i("point")!! }.toDouble() / details.size
                    j("rating_type" to 1, "average_score" to avg, "rating_by_score" to arr(details), "user_id" to rt.i("user_id"),
                        "level" to rooms.values.flatMap { members(it).map { m -> m.asJsonObject } }.firstOrNull { it.i("id") == rt.i("user_id") }?.i("level"),
                        "point" to avg)
                }))
            }
            "v1.2/rating/periodical-assessment" -> { authMod(r); ok(arr(periodical)) }
            "v1.2/rating/moderator/ratings" -> { authMod(r); page(ratings.sortedByDescending { it.l("create_at") }, r) }
            // ---- income
            "v1.2/moderator-income/incomes" -> { authMod(r); page(payslips.flatMap { it.list("incomes") }, r) }
            "v1.2/moderator-income/bonuses" -> { authMod(r); page(bonuses, r) }
            "v1.2/moderator-income/payslips" -> { authMod(r); page(payslips.sortedByDescending { it.l("created_at") }, r) }
            "v1.2/moderator-income/payment-stats" -> { authMod(r); ok(j("unpaid_amount" to payslips.filter { it.i("status") == 1 }.sumOf { it.get("total_amount").asDouble })) }
            "v1.2/moderator-income/working-stats" -> {
                authMod(r); val start = r.p("start")?.toLongOrNull() ?: (now() - now() % 604800)
                val days = (0 until 7).map { d ->
                    val from = start + d * 86400L
                    j("time" to from, "working_minutes" to histories.filter { it.l("joined_at")!! in from until from + 86400 }
                        .sumOf { (it.l("left_at")!! - it.l("joined_at")!!) / 60 })
                }
                val sessions = histories.count { it.l("joined_at")!! in start until start + 7 * 86400 }
                ok(j("working_minutes" to days.sumOf { it.l("working_minutes")!! }, "paid_session_count" to sessions, "rate" to workingRate, "days" to arr(days)))
            }
            // ---- upload
            "v1.2/upload/single", "v1.2/upload/single/guest" -> {
                if (p.endsWith("single")) authMod(r)
                val f = r.parts.firstOrNull { it.name == "file" } ?: fail(400, 422, "file is required")
                val id = "f${nextId()}"; val name = (f.filename ?: "file").replace(Regex("[^A-Za-z0-9._-]"), "_")
                val ct = f.contentType ?: "application/octet-stream"
                files["$id/$name"] = ct to f.bytes
                val img = runCatching { javax.imageio.ImageIO.read(java.io.ByteArrayInputStream(f.bytes)) }.getOrNull()
                ok(j("id" to id, "url" to "$origin/files/$id/$name", "width" to (img?.width ?: 0), "height" to (img?.height ?: 0), "type" to ct))
            }
            // ---- /v1.1
            "v1.1/online/ping" -> { lastPing[authMod(r)] = now(); ok() }
            "v1.1/mod/notifications" -> { authMod(r); page(notifications.sortedByDescending { it.l("received_at") }, r) }
            "v1.1/mod/notifications/stats" -> {
                val id = authMod(r)
                ok(j("id" to id, "unread_count" to notifications.count { (it.l("read_at") ?: 0) == 0L && it.l("received_at")!! > notiLastReadAt },
                    "unread_popup_count" to 0, "lang" to "en", "last_read_at" to notiLastReadAt))
            }
            "v1.1/mod/notifications/stats/reset" -> { authMod(r); notiLastReadAt = now(); ok() }
            "v1.1/mod/notifications/read-all" -> {
                authMod(r); notifications.forEach { it.addProperty("read_at", now()); it.addProperty("status", 2) }; ok()
            }
            "v1.1/chat/channels/summary" -> {
                val id = authMod(r); val read = supportReadSeq[id] ?: 0
                ok(j("support_channel_id" to supportChannel, "unread" to j("support" to supportList(id).count { it.i("sequence")!! > read && it.obj("sender")?.i("id") != id })))
            }
            "v1.1/chat/channels/messages" -> {
                val id = authMod(r)
                if (r.method == "GET") chatPage(supportList(id), r, "channel_id") else {
                    val m = chatMessage(r, modMember(id), "channel_id" to supportChannel, supportList(id))
                    supportReadSeq[id] = m.i("sequence")!!
                    publisher.publish("global/mod/$id/chat/$supportChannel/message", null, null, m); ok()
                }
            }
            "v1.1/chat/channels/read" -> { val id = authMod(r); supportReadSeq[id] = r.p("sequence")?.toIntOrNull() ?: 0; ok() }
            "v1.1/chat/messages" -> {
                val id = authMod(r); val rid = r.p("room_id") ?: fail(400, 422, "room_id is required")
                val list = roomChats.getOrPut(rid) { mutableListOf() }
                if (r.method == "GET") chatPage(list, r, "room_id") else {
                    room(rid)
                    publisher.publish("chat/room/$rid/message", null, null, chatMessage(r, modMember(id), "room_id" to rid, list)); ok()
                }
            }
            "v1.1/chat/emotions" -> {
                val id = authMod(r)
                if (r.method == "GET") ok(arr(emotionPackages.flatMap { it.list("emotions") })) else {
                    val rid = r.p("room_id"); room(rid)
                    val e = j("id" to "emo-${nextId()}", "nonce" to (r.body().l("nonce") ?: 0L), "room_id" to rid, "sender" to modMember(id),
                        "sent_at" to now(), "emotion_id" to r.p("emotion_id"))
                    publisher.publish("chat/room/$rid/emotion", null, null, e); ok(e)
                }
            }
            "v1.1/chat/emotion-packages" -> ok(arr(emotionPackages))
            "v1.1/mod/push/register" -> { pushTokens[r.p("fcm_token") ?: ""] = authMod(r); ok() }
            "v1.1/mod/push/unregister" -> { pushTokens.remove(r.p("fcm_token")); ok() }
            "v1.1/report/reasons" -> { authMod(r); ok(arr(reasons.filter { r.p("group") == null || it.s("group") == r.p("group") })) }
            "v1.1/report/issues" -> { authMod(r); reports.add(r.body()); ok() }
            "v1.1/tracking/events" -> { authMod(r); r.json?.let { tracking.add(it) }; ok() }
            else -> fail(404, 404, "No such endpoint: ${r.method} /$p")
        }
    }

    private val seed_app = seed.obj("app_version") ?: JsonObject()
    private val countries = seed.list("countries")
    private val communities = seed.list("communities")
    private val testTopics = seed.obj("test_topics") ?: JsonObject()
    private val criteria = seed.list("criteria")
    private val periodical = seed.list("periodical_assessment")
    private val quickAssessment = seed.obj("quick_assessment") ?: JsonObject()
    private val rateTypes = HashMap<String, Int>()   // room id -> rate_type its students get in rating/users (default 1, sub level up)
    private val reasons = seed.list("report_reasons")
    private val emotionPackages = seed.list("emotion_packages")
    private val workingRate = seed.get("working_rate")?.asDouble ?: 0.0

    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }; val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (n in 0 until maxOf(x.size, y.size)) { val c = (x.getOrElse(n) { 0 }).compareTo(y.getOrElse(n) { 0 }); if (c != 0) return c }
        return 0
    }

    private fun evaluate(b: JsonObject) {
        val room = room(b.s("room_id")); val m = member(room, b.i("user_id"))
        b.i("level")?.let { m.addProperty("level", it) }
        m.addProperty("rated_at", now()); m.addProperty("need_evaluate", false); bump(room)
        publisher.publish("room/${room.s("id")}/user_evaluated", "user_evaluated", roomModId(room),
            j("id" to m.i("id"), "user_id" to m.i("id"), "level" to m.i("level"), "rated_at" to now()))
    }

    fun file(path: String): Pair<String, ByteArray>? = synchronized(this) { files[path] }

    // ---------------------------------------------------------------- control calls (/stub/...)
    /** a room with students, the moderator invited to it (room_calling) */
    @Synchronized
    fun startRoom(provider: String, modId: Int?, studentCount: Int, topicId: String?, seconds: Long? = null, pending: Boolean = false): JsonObject {
        val id = modId ?: mods.first().obj("profile")!!.i("id")!!
        val t = topicId?.let { topic(it) } ?: topics.first()
        val rid = "R${nextId()}"
        val minutes = (config("ROOM_DURATION_MINUTES") ?: "25").toLong()
        val room = j("id" to rid, "name" to t.s("title"), "topic_id" to t.s("id"), "topic_title" to t.s("title"), "topic_content" to t.s("content"),
            "topic_image" to t.s("image"), "topic_level" to t.i("level"), "start_at" to now(), "end_at" to now() + (seconds ?: (minutes * 60)), "status" to 0,
            "talking_type" to if (studentCount > 1) 2 else 1, "moderator" to null,
            "members" to arr(students.take(studentCount.coerceIn(1, students.size)).map { s ->
                j("id" to s.i("id"), "member_id" to "${s.i("id")}", "name" to s.s("name"), "avatar" to s.s("avatar"), "level" to s.i("level"),
                    "type" to "user", "restricted_talking" to false, "rated_at" to null, "need_evaluate" to true, "country" to s.s("country"),
                    "allow_camera" to true, "roomId" to rid)
            }), "current_guide" to null, "version" to 1, "room_notes" to JsonArray(), "invited_mod" to id)
        rooms[rid] = room; roomProvider[rid] = provider; if (pending) pendingRooms += rid
        val calling = j("id" to rid, "name" to t.s("title"), "topic_id" to t.s("id"), "topic_title" to t.s("title"), "topic_level" to t.i("level"),
            "topic_content" to t.s("content"), "topic_image" to t.s("image"), "topic_color" to t.s("color"), "role" to "mod",
            "expired_at" to now() + callingSeconds, "expired_in" to callingSeconds, "talking_type" to room.i("talking_type"), "topic_start_at" to t.l("start_at"),
            "type" to "room_calling")
        callings[id] = calling
        publisher.publish("global/mod/$id/room_calling", "room_calling", id, calling)
        return j("room_id" to rid, "moderator_id" to id, "calling" to calling)
    }

    /** the server closes a room (time over) */
    @Synchronized
    fun closeRoomById(rid: String): JsonObject { closeRoom(room(rid), "The room has ended"); return j("room_id" to rid) }

    /** the room as the store holds it (current_guide, members, version) */
    @Synchronized
    fun roomById(rid: String): JsonObject = room(rid).deepCopy().also { it.addProperty("listener_count", roomListeners[rid] ?: 0) }

    /** listeners (not members) join or leave a room until it has [count] (listener_changed) */
    @Synchronized
    fun setListeners(rid: String, count: Int): JsonObject {
        room(rid); roomListeners[rid] = count
        val e = j("id" to rid, "listener_count" to count, "triggered_at" to now())
        publisher.publish("room/$rid/listener_changed", "listener_changed", roomModId(room(rid)), e)
        return e
    }

    /** a member of the room sends an emotion (chat/room/<id>/emotion), as POST /v1.1/chat/emotions does for the moderator */
    @Synchronized
    fun memberEmotion(rid: String, userId: Int?, emotionId: String): JsonObject {
        val room = room(rid); val m = member(room, userId)
        val e = j("id" to "emo-${nextId()}", "nonce" to 0L, "room_id" to rid, "sender" to m, "sent_at" to now(), "emotion_id" to emotionId)
        publisher.publish("chat/room/$rid/emotion", null, null, e)
        return e
    }

    /** control: a member of the room is rated elsewhere (user_evaluated) */
    @Synchronized
    fun evaluateMember(rid: String, userId: Int?): JsonObject { evaluate(j("room_id" to rid, "user_id" to userId)); return JsonObject() }

    /** a student joins a room */
    @Synchronized
    fun joinStudent(rid: String): JsonObject {
        val room = room(rid)
        val inRoom = members(room).map { it.asJsonObject.i("id") }.toSet()
        val s = students.firstOrNull { it.i("id") !in inRoom } ?: fail(400, 1030, "No student left to join")
        val m = j("id" to s.i("id"), "member_id" to "${s.i("id")}", "name" to s.s("name"), "avatar" to s.s("avatar"), "level" to s.i("level"),
            "type" to "user", "restricted_talking" to false, "need_evaluate" to true, "country" to s.s("country"), "allow_camera" to true, "roomId" to rid)
        members(room).add(m); bump(room); memberEvent(room, m, "member_joined")
        return m
    }

    /** a scheduled room asks the moderator to confirm (kind = confirm) or a registration calls for a moderator (kind = registration) */
    @Synchronized
    fun scheduleCall(scheduleId: String, kind: String, modId: Int?, seconds: Long = 120): JsonObject {
        val id = modId ?: mods.first().obj("profile")!!.i("id")!!
        val t = topics.firstOrNull { it.s("schedule_id") == scheduleId } ?: fail(404, 404, "Schedule not found")
        val type = when (kind) { "registration" -> "schedule_registration_calling"; "calling" -> "schedule_room_calling"; else -> "schedule_room_calling_to_confirm_participation" }
        if (kind == "confirm") confirmRequested += scheduleId
        val c = j("id" to scheduleId, "name" to t.s("title"), "topic_id" to t.s("id"), "topic_title" to t.s("title"), "topic_level" to t.i("level"),
            "topic_image" to t.s("image"), "topic_color" to t.s("color"), "role" to "mod", "expired_at" to now() + seconds, "expired_in" to seconds,
            "talking_type" to t.i("talking_type"), "topic_start_at" to t.l("start_at"), "type" to if (kind == "calling") type else "schedule_room_calling_to_confirm")
        publisher.publish("global/mod/$id/$type", if (kind == "calling") type else null, id, c)
        return c
    }

    /** the release the server announces as latest (app-versions/latest) */
    @Synchronized
    fun setAppVersion(latest: String?, force: Boolean, popup: Boolean): JsonObject {
        latest?.let { seed_app.addProperty("latest_version", it) }
        seed_app.addProperty("force", force); seed_app.addProperty("popup", popup)
        return seed_app
    }

    /** a registration opens for moderators (again): its topic shows in the unassigned bookings, and every moderator's home is told (ui_block_changed) */
    @Synchronized
    fun openRegistration(scheduleId: String): JsonObject {
        val t = topics.firstOrNull { it.s("schedule_id") == scheduleId } ?: fail(404, 404, "Schedule not found")
        t.addProperty("booking", "open"); confirmedSchedules -= scheduleId
        mods.forEach { m -> m.obj("profile")!!.i("id")!!.let { publisher.publish("global/mod/$it/ui_block_changed", null, it, j("block" to "bookings")) } }
        return bookingOut(t)
    }

    /** how many requests the backend served on a path, e.g. v1.1/online/ping */
    @Synchronized
    fun hitsOf(path: String): Int = hits[path] ?: 0

    /** the tracking events the app posted (v1.1/tracking/events), oldest first */
    @Synchronized
    fun trackingEvents(): JsonArray = arr(tracking)

    /** the push tokens registered for a moderator */
    @Synchronized
    fun pushTokensOf(modId: Int?): JsonArray {
        val id = modId ?: mods.first().obj("profile")!!.i("id")!!
        return arr(pushTokens.filterValues { it == id }.keys)
    }

    /** support writes to the moderator */
    @Synchronized
    fun supportReply(text: String, modId: Int?): JsonObject {
        val id = modId ?: mods.first().obj("profile")!!.i("id")!!
        val list = supportList(id)
        val m = j("id" to "msg-${nextId()}", "nonce" to 0, "channel_id" to supportChannel, "message" to text, "message_type" to "0",
            "sender" to j("id" to 1, "name" to "Support", "avatar" to ""), "sequence" to list.size + 1, "sent_at" to now(), "format" to format(text))
        list.add(m)
        publisher.publish("global/mod/$id/chat/$supportChannel/message", null, null, m)
        return m
    }

    /** a student of the room writes in its chat (published on chat/room/R/message); with no text, the room's messages so far */
    @Synchronized
    fun roomChat(rid: String, text: String?): JsonElement {
        val room = room(rid); val list = roomChats.getOrPut(rid) { mutableListOf() }
        if (text == null) return arr(list)
        val s = members(room).map { it.asJsonObject }.first { it.s("type") == "user" }
        val m = j("id" to "msg-${nextId()}", "nonce" to 0, "room_id" to rid, "message" to text, "message_type" to "0",
            "sender" to j("id" to s.i("id"), "member_id" to s.s("member_id"), "name" to s.s("name"), "avatar" to s.s("avatar"), "type" to "user"),
            "sequence" to list.size + 1, "sent_at" to now(), "format" to format(text))
        list.add(m)
        publisher.publish("chat/room/$rid/message", null, null, m)
        return m
    }

    /** the rate_type (1 sub level up, 2 level up, 3 rating test level, 4 confirm level) the room's students get in rating/users */
    @Synchronized
    fun setRateType(rid: String, type: Int): JsonObject { room(rid); rateTypes[rid] = type; return j("room_id" to rid, "rate_type" to type) }

    /** sets one of the configurations the app loads (v1.2/configurations) */
    @Synchronized
    fun setConfig(key: String, value: String): JsonObject =
        (config.firstOrNull { it.s("key") == key } ?: j("key" to key).also { config.add(it) }).apply { addProperty("value", value) }

    /** the bodies of rating/users (POST) and rating/users/submit-criteria received so far */
    @Synchronized
    fun ratingsReceived(): JsonArray = arr(submittedRatings)
}
