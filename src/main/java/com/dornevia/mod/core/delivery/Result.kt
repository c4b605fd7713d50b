/*
 * Describes the state of a call and unwraps the API envelope. The toResultData functions turn a
 * Result of BaseResponse into a Result of its data. A Success that holds data stays a Success, and
 * a Success without data becomes a Failure. Failure and Loading pass through unchanged because
 * they hold no T. Empty envelopes map to ActionDone, so their callers see only success or failure.
 */
package com.dornevia.mod.core.delivery

/**
 * The state of one call: Loading while it runs, then Success with its data or Failure with the
 * Reason.
 */
sealed class Result<out T> {
    object Loading : Result<Nothing>()

    class Success<out T>(data: T) : Result<T>() {
        val successData: T = data
    }

    class Failure(val reason: Reason) : Result<Nothing>()
}

/** Marks a call that completes with no data. */
object ActionDone

/**
 * The envelope of every API answer: {error_code, message, data, meta}. Kotlin code reads the code
 * as error_code and as errorCode.
 */
open class BaseResponse<T>(
    @com.google.gson.annotations.SerializedName("error_code") val errorCode: Int? = null,
    val message: String? = null,
    val data: T? = null,
    val meta: MetaEntity? = null
) {
    val error_code: Int? get() = errorCode
}

/** An envelope whose data is not read. */
class EmptyResponse : BaseResponse<Any>()

/** Cursor paging: prev and next are raw query strings, empty or null when there is no page. */
data class MetaEntity(val prev: String? = null, val next: String? = null)

/** A success without data fails: with the envelope's code, or as EmptyResultError for code 0. */
fun <T> Result<BaseResponse<T>>.toResultData(onSuccess: (T) -> Unit = {}): Result<T> = when (this) {
    is Result.Success -> successData.data?.let {
        // onSuccess runs only for non-null data, before the Success is returned. An envelope
        // {error_code: 5, message: "x", data: null} becomes Failure(GenericError("x", 5)); with
        // error_code 0 or absent it becomes Failure(EmptyResultError).
        onSuccess(it)
        Result.Success(it)
    } ?: Result.Failure(
        if (successData.errorCode == null || successData.errorCode == 0) EmptyResultError()
        else GenericError(successData.message, successData.errorCode)
    )
    is Result.Failure -> this
    is Result.Loading -> this
}

/**
 * Ignores the envelope's code and data: any Success, even one with a nonzero error_code, becomes
 * Success(ActionDone).
 */
fun Result<BaseResponse<*>>.toResultDataAction(): Result<ActionDone> = when (this) {
    is Result.Success -> Result.Success(ActionDone)
    is Result.Failure -> this
    is Result.Loading -> this
}

/** An empty envelope carries no data: its success is ActionDone. */
@JvmName("toResultDataEmpty")
fun Result<EmptyResponse>.toResultData(): Result<ActionDone> = toResultDataAction()
