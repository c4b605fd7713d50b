/*
 * Wraps network calls so they yield a Result instead of throwing. The Call overload funnels into
 * the Response one, and toReason maps every failed response from its error body.
 */
package com.dornevia.mod.network.base

import com.dornevia.mod.core.delivery.EmptyResponse
import com.dornevia.mod.core.delivery.GenericError
import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.delivery.UnAuthorizedError
import com.dornevia.mod.core.delivery.toReason
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import retrofit2.await as awaitBody
import kotlin.coroutines.cancellation.CancellationException
import kotlin.experimental.ExperimentalTypeInference

/**
 * Runs an API call and turns its outcome into a Result: a thrown error or an HTTP error never
 * reaches the caller. An error body {error_code, message} gives the Reason its code and text.
 */
@OptIn(ExperimentalTypeInference::class)
abstract class SafeExecute {

    @OverloadResolutionByLambdaReturnType
    suspend fun <T : Any> execute(call: suspend () -> Response<T>): Result<T> = try {
        val response = call()
        val body = response.body()
        // Needs both a 2xx status and a non-null body, so a 204 with no body becomes a Failure.
        if (response.isSuccessful && body != null) Result.Success(body) else Result.Failure(response.toReason())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Failure(e.toReason())
    }

    /**
     * JvmName keeps the overloads apart on the JVM, where their lambda parameters erase to one
     * type.
     */
    @OverloadResolutionByLambdaReturnType
    @JvmName("executeCall")
    suspend fun <T : Any> execute(call: suspend () -> Call<T>): Result<T> = execute { call().awaitResponse() }

    @OverloadResolutionByLambdaReturnType
    @JvmName("executeAwait")
    suspend fun <T : Any> execute(call: suspend () -> T): Result<T> = try {
        Result.Success(call())
    } catch (e: HttpException) {
        // HttpException means a non-2xx status; the error body of its response is preferred over
        // the exception's own reason.
        Result.Failure(e.response()?.toReason() ?: e.toReason())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Failure(e.toReason())
    }

    /**
     * Retrofit's await for the Java-declared APIs: their Call<T> types are platform types, for which
     * Retrofit's two await overloads (non-null and nullable) are ambiguous inside an execute block.
     */
    suspend fun <T : Any> Call<T>.await(): T = awaitBody()

    private fun Response<*>.toReason(): Reason {
        val error = try {
            // string() consumes the body, and a missing or malformed body ends as null.
            Gson().fromJson(errorBody()?.string(), EmptyResponse::class.java)
        } catch (e: Exception) {
            null
        }
        val message = error?.message ?: message()
        // Example: 401 gives UnAuthorizedError whatever the body says. A 500 with body
        // {error_code: 12, message: "x"} gives GenericError("x", 12), and a 500 with an unreadable
        // body keeps the status text and 500.
        return if (code() == 401) UnAuthorizedError(message) else GenericError(message, error?.errorCode ?: code())
    }
}
