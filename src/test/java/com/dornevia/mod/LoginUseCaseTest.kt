/*
 * Runs the login use case through the app's Koin graph against the stub backend, then checks what
 * it left in LocalStorage. Each test treats the last value of the use case's flow as its outcome.
 * stopKoin after each test clears the global Koin context for the next test.
 */
package com.dornevia.mod

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.auth.UseCaseLogin
import com.dornevia.mod.local.LocalStorage
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

/** The login chain as the app's Koin graph joins it: use case, repository, service, Retrofit, stub backend. */
@RunWith(AppTestRunner::class)
class LoginUseCaseTest {
    @After
    fun tearDown() = stopKoin()

    private val koin get() = GlobalContext.get()

    @Test
    fun loginSavesTokensAndProfile() = runBlocking {
        // last() suspends until the flow completes and skips any earlier emissions.
        val result = koin.get<UseCaseLogin>()(UseCaseLogin.Params("mod@example.com", "secret123")).last()
        assertTrue(result is Result.Success)
        val storage = koin.get<LocalStorage>()
        assertNotNull(storage.authToken)
        assertEquals(101, storage.profile?.id)
    }

    @Test
    fun wrongPasswordFailsWithTheServersText() = runBlocking {
        val result = koin.get<UseCaseLogin>()(UseCaseLogin.Params("mod@example.com", "wrong-pass")).last()
        assertTrue(result is Result.Failure && !result.reason.errorDesc.isNullOrBlank())
        // A failed login must leave no token stored.
        assertEquals(null, koin.get<LocalStorage>().authToken)
    }
}
