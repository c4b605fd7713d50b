/*
 * Each test starts the app from the launcher and reads the nav host's current destination to see
 * where splash routing landed. The file-level suppression lets the Koin check read internal
 * definitions, and stopKoin after each test lets the next launch start Koin again.
 */
@file:Suppress("OPT_IN_USAGE_ERROR", "EXPERIMENTAL_API_USAGE_ERROR")

package com.dornevia.mod

import com.dornevia.mod.AppLauncher.Companion.launchMain
import com.dornevia.mod.AppLauncher.Companion.signIn
import androidx.navigation.fragment.NavHostFragment
import android.view.View
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.AppLauncher.Companion.stubControl
import com.dornevia.mod.splash.dialog.DialogUpdateInformation
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import kotlin.reflect.KClass

/** App start and splash routing, from the launcher. */
@RunWith(AppTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() = stopKoin()

    @Suppress("UNCHECKED_CAST")
    @Test
    fun everyKoinDefinitionResolves() {
        val koin = GlobalContext.get()
        // Over 100 definitions guards against an empty or partial module set passing trivially.
        val definitions = koin.scopeRegistry.rootScope._scopeDefinition.definitions
        assertTrue(definitions.size > 100)
        // Each definition is resolved on its own; a failure is reported as its type plus the
        // innermost cause, e.g. Foo: IllegalStateException: ..., and all of them form the
        // assertion message.
        val failures = definitions.mapNotNull { definition ->
            runCatching { koin.get(definition.primaryType as KClass<Any>, definition.qualifier, null) }
                .exceptionOrNull()?.let { "${definition.primaryType.simpleName}: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun splashRoutesToLoginWithoutTokenAndHomeWithOne() {
        assertEquals(R.id.loginFragment, destination(launchMain()))
        // signIn stores a token, so the second launch in this same test routes to home.
        signIn()
        assertEquals(R.id.homeFragment, destination(launchMain()))
    }

    @Test
    fun optionalUpdateSkipsOnAndForcedUpdateLeavesNoWayBack() {
        try {
            // The stub now reports a newer version with the optional popup; the finally block sets
            // it back to a plain version even if an assertion fails.
            stubControl("app-version?latest=9.0.0&popup=true")
            var activity = launchMain()
            assertEquals(R.id.updateInformation, destination(activity))
            dialogView(activity, R.id.button_skip).performClick()
            runLooper(3000)
            assertEquals(R.id.loginFragment, destination(activity))

            stubControl("app-version?latest=9.0.0&force=true")
            activity = launchMain()
            assertEquals(R.id.updateInformation, destination(activity))
            assertFalse(dialogView(activity, R.id.button_skip).isShown)
            val nav = (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController
            // getBackStackEntry throws for a destination not on the stack, so failure proves
            // splash was popped and back cannot return to it.
            assertTrue(runCatching { nav.getBackStackEntry(R.id.splashFragment) }.isFailure)
        } finally {
            stubControl("app-version?latest=6.0.10")
        }
    }

    /**
     * The update dialog is a navigation dialog, held by the nav host's child fragment manager;
     * first fails if it is not showing.
     */
    private fun dialogView(activity: MainActivity, id: Int): View =
        activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.fragments
            .filterIsInstance<DialogUpdateInformation>().first().requireView().findViewById(id)

    private fun destination(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id
}
