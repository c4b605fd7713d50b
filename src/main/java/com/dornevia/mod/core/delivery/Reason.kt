/*
 * Models call failures as a closed hierarchy: GenericError carries a server message and code,
 * EmptyResultError carries neither, and UnAuthorizedError fixes the code at 401.
 */
package com.dornevia.mod.core.delivery

/** Why a call failed: the server's error code and its text. */
sealed class Reason(val errorDesc: String? = null, val errorCode: Int? = null) {
    val message: String? get() = errorDesc
}

open class ErrorReason(errorDesc: String? = null, errorCode: Int? = null) : Reason(errorDesc, errorCode)

class GenericError(message: String? = null, code: Int? = null) : ErrorReason(message, code)

class EmptyResultError : ErrorReason()

/** HTTP 401: the session is no longer accepted. */
class UnAuthorizedError(message: String? = null) : Reason(message, 401)

/**
 * Any throwable becomes a GenericError with no code, and its text falls back to toString() when
 * message is null.
 */
fun Throwable.toReason(): Reason = GenericError(message ?: toString())
