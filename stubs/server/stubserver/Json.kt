// Stand-in for the app's backend: JSON helpers and the request/response types of the stub HTTP server.
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

fun tree(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    else -> gson.toJsonTree(v)
}

fun j(vararg p: Pair<String, Any?>): JsonObject = JsonObject().also { o -> p.forEach { (k, v) -> o.add(k, tree(v)) } }

fun arr(items: Iterable<Any?>): JsonArray = JsonArray().also { a -> items.forEach { a.add(tree(it)) } }

fun JsonObject.s(k: String): String? =
    get(k)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

fun JsonObject.i(k: String): Int? = s(k)?.toDoubleOrNull()?.toInt()
fun JsonObject.l(k: String): Long? = s(k)?.toDoubleOrNull()?.toLong()
fun JsonObject.b(k: String): Boolean? = s(k)?.let { it == "true" || it == "1" }
fun JsonObject.obj(k: String): JsonObject? = get(k)?.takeIf { it.isJsonObject }?.asJsonObject
fun JsonObject.list(k: String): MutableList<JsonObject> =
    get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonObject }?.map { it.asJsonObject }?.toMutableList()
        ?: mutableListOf()

fun JsonObject.without(vararg keys: String): JsonObject = deepCopy().also { c -> keys.forEach { c.remove(it) } }

class Part(val name: String, val filename: String?, val contentType: String?, val bytes: ByteArray)

class Req(
    val method: String,
    /** path with the /v1.2/ or /v1.1/ prefix kept, e.g. "v1.2/rooms/current" */
    val path: String,
    val query: Map<String, String>,
    val form: Map<String, String>,
    val json: JsonElement?,
    val parts: List<Part>,
    val headers: Map<String, String>,
) {
    /** a parameter from the query, the form, the JSON body or a text part */
    fun p(k: String): String? = query[k] ?: form[k] ?: (json as? JsonObject)?.s(k)
        ?: parts.firstOrNull { it.name == k && it.filename == null }?.let { String(it.bytes) }

    fun body(): JsonObject = json as? JsonObject ?: JsonObject()
    fun bearer(): String? = headers["authorization"]?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }
}

class Resp(val status: Int, val body: JsonElement?, val bytes: ByteArray? = null, val contentType: String = "application/json")

class ApiError(val http: Int, val code: Int, msg: String) : Exception(msg)
