/*
 * Drives the splash screen: on view creation it asks Play for an in-app update and, unless an
 * immediate update flow starts, runs the view model's version check. The update flow's result
 * comes back through an Activity Result launcher, and its OK, canceled or failed codes also lead
 * to checkVersion. Version results either show a retry or exit dialog, open the update screen (a
 * forced update clears the splash graph), or call initialize, whose splash state then navigates to
 * login or home. onResume completes a downloaded update and resumes one still in progress.
 */
package com.dornevia.mod.splash

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.IntentSender
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.splash.SplashState
import com.dornevia.mod.domain.splash.VersionState
import com.dornevia.mod.extensions.launchWhenStarted
import com.dornevia.mod.splash.databinding.SplashFragmentBinding
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoin
import kotlin.LazyThreadSafetyMode

class SplashFragment : BaseFragmentBinding<SplashFragmentBinding>(
    SplashFragmentBinding::inflate
) {

    /**
     * Both dependencies come from Koin on first access rather than at construction, and
     * SYNCHRONIZED makes that single resolution thread-safe.
     */
    private val viewModel: SplashViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SplashViewModel>() }
    private val appUpdateManager: AppUpdateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AppUpdateManager>() }

    /**
     * The lookup is asynchronous; success goes to onInAppUpdateInfo and failure to
     * onInAppUpdateFailure, and both fall back to checkVersion unless an immediate update starts.
     */
    private fun getInAppUpdateWithPlayStore() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(::onInAppUpdateInfo)
        appUpdateInfoTask.addOnFailureListener(::onInAppUpdateFailure)
    }

    private fun initObserveResultDialog() {
        // Watches the current back stack entry's saved state for RESULT_FROM_UPDATE_DIALOG; each
        // value set under that key reruns initialize, and the observer lives only as long as that
        // entry's lifecycle.
        NavHostFragment.findNavController(this).currentBackStackEntry?.let { navBackStackEntry ->
            navBackStackEntry.savedStateHandle?.getLiveData<String>("RESULT_FROM_UPDATE_DIALOG")
                ?.observe(navBackStackEntry) {
                    viewModel.initialize()
                }
        }
    }

    private fun stateCheckVersion(
        it: VersionState,
    ) {
        // An optional update opens the update screen with default navigation, and any other
        // version state continues straight to initialize.
        when (it) {
            is VersionState.OptionalUpdate -> safeNavigate(R.id.action_splashFragment_to_updateInformation)
            is VersionState.ForceUpdate -> {
                // Popping the splash graph inclusively removes splash from the back stack, so
                // going back from the forced update screen cannot return here; FORCE_UPDATE=true
                // is passed as an argument.
                val navOption = navOptions {
                    popUpTo(R.id.splash_nav_graph) {
                        inclusive = true
                    }
                }
                safeNavigate(
                    id = R.id.action_splashFragment_to_updateInformation,
                    bundle = bundleOf("FORCE_UPDATE" to true),
                    navOptions = navOption
                )
            }
            else -> viewModel.initialize()
        }
    }

    override fun initObserve() {
        // Only a Success splash state leads to navigation; loading and failure states are ignored
        // here.
        viewModel.splashState.onEach {
            when (it) {
                is Result.Success -> stateSuccess(it.successData)
                else -> {}
            }
        }.launchWhenStarted(viewLifecycleOwner)

        viewModel.stateVersion.onEach {
            when (it) {
                is Result.Failure -> {
                    val error = it.reason
                    DialogUtil.message(
                        context = requireContext(),
                        title = getString(R.string.ui_common_error),
                        message = error.errorDesc,
                        textPositiveButton = getString(R.string.retry),
                        textNegativeButton = getString(R.string.exit),
                        onButtonConfirm = { _, _ ->
                            viewModel.checkVersion()
                        },
                        onButtonCancel = { _, _ -> NavHostFragment.findNavController(this).navigateUp() }
                    )
                }
                is Result.Loading -> {
                }
                is Result.Success<VersionState> -> {
                    stateCheckVersion(it.successData)
                }
                null -> {}
            }
        }.launchWhenStarted(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, e.g. after returning from the Play update screen: a downloaded
        // update is installed, and an update flow started earlier and still in progress is shown
        // again.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    appUpdateManager.completeUpdate()
                }
                try {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                    ) {
                        // The literal type 1 and request code 2 are passed as they are; the
                        // starter below ignores the request code.
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo, 1, intentSenderForResultStarter, 2
                        )
                    }
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
    }

    /**
     * Pins the first argument to R.id.splashFragment so callers pass only the action, bundle and
     * options.
     */
    private fun safeNavigate(
        @IdRes id: Int,
        bundle: Bundle? = null,
        navOptions: NavOptions? = null
    ) = safeNavigate(R.id.splashFragment, id, bundle, navOptions)

    override fun initListener() {
        // No-op
    }

    override fun initView(view: View) {
        // Both the dialog-result observer and the Play update check start when the view is
        // created; the version check is reached only through the update callbacks.
        initObserveResultDialog()
        getInAppUpdateWithPlayStore()
    }

    private fun stateSuccess(state: SplashState) {
        when (state) {
            // Any SplashState other than OpenLogin or OpenMain throws an Error, which is not
            // caught here.
            SplashState.OpenLogin -> safeNavigate(R.id.action_splashFragment_to_loginFragment)
            SplashState.OpenMain -> safeNavigate(R.id.action_splashFragment_to_homeFragment)
            else -> throw Error("unknown state: ${state.javaClass.canonicalName}")
        }
    }

    private fun onActivityResultReceived(result: ActivityResult) {
        val resultCode = result.resultCode
        // OK, user cancel and in-app update failure all rerun the version check, so startup
        // continues in each of these cases; any other result code does nothing.
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED || resultCode == RESULT_IN_APP_UPDATE_FAILED) {
            viewModel.checkVersion()
        }
    }

    /**
     * Registered in a property initializer so it exists before the fragment is created, which the
     * Activity Result API requires.
     */
    private val intentSenderLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { onActivityResultReceived(it) }

    /**
     * Adapts Play's starter interface to the Activity Result launcher: the request code and
     * options are dropped and the fill-in intent and flags are copied into an IntentSenderRequest,
     * so every result lands in onActivityResultReceived.
     */
    private val intentSenderForResultStarter = IntentSenderForResultStarter { intent, _, fillInIntent, flagsMask, flagsValues, extraFlags, _ ->
        intentSenderLauncher.launch(
            IntentSenderRequest.Builder(intent).setFillInIntent(fillInIntent)
                .setFlags(flagsValues, flagsMask)
                .build(),
            null
        )
    }

    private fun onInAppUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        val updateAvailability = appUpdateInfo.updateAvailability()
        // Only an available update that also allows IMMEDIATE starts the flow and returns; every
        // other case, e.g. an update that allows only FLEXIBLE, goes straight to checkVersion.
        if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE) {
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    intentSenderForResultStarter,
                    2
                )
                return
            }
        }
        viewModel.checkVersion()
    }

    private fun onInAppUpdateFailure(ex: Exception) {
        // A failed update-info lookup does not block startup: it logs the error and moves on to
        // the version check.
        ex.printStackTrace()
        viewModel.checkVersion()
    }

}
