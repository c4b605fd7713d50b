/*
 * Shows the signed-in user's account screen: avatar, name, rating, vote count and app version,
 * plus menu entries that navigate to other destinations. Data comes from AccountViewModel through
 * two flows that are collected while the view lifecycle is at least started. The profile flow
 * fills the header, and the logout flow drives a progress dialog and then the move to the login
 * screen. onResume asks the view model to reload the user, so the header is refreshed each time
 * the screen comes back. Links for the document and schedule menus are read from LocalStorage when
 * the listeners are set up.
 */
package com.dornevia.mod.account

import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.dornevia.mod.account.databinding.AccountFragmentBinding
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.extensions.hideProgressDialog
import com.dornevia.mod.common.extensions.loadAvatar
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.common.extensions.showProgressDialog
import com.dornevia.mod.common.view.browser.launchUri
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.extensions.invisible
import com.dornevia.mod.extensions.launchWhenStarted
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.ModProfile
import com.dornevia.mod.navigation.MainNavGraphDirections
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class AccountFragment : BaseFragmentBinding<AccountFragmentBinding>(AccountFragmentBinding::inflate) {

    private val viewModel by inject<AccountViewModel>()
    private val localStorage by inject<LocalStorage>()
    /**
     * Koin resolves this string by the qualifier "VERSION_NAME", and initView shows it.
     */
    private val appVersion: String by inject(named("VERSION_NAME"))

    override fun initObserve() {
        // Null results are skipped. Only Success changes the view, so Loading and Failure leave
        // whatever profile was shown before.
        viewModel.state.onEach { result ->
            result?.let {
                when (result) {
                    is Result.Success -> {
                        showProfile(result.successData)
                    }
                    is Result.Failure -> {
                        result.reason
                    }
                    is Result.Loading -> {
                    }
                }
            }

        }.launchWhenStarted(viewLifecycleOwner)

        // Success and Failure both hide the dialog and open the login screen, so the user leaves
        // this screen whatever the logout call returns.
        viewModel.stateLogout.onEach { result ->
            when(result) {
                is Result.Loading -> showProgressDialog()
                is Result.Success -> {
                    result.successData
                    hideProgressDialog()
                    findNavController().navigate(R.id.action_global_to_loginFragment)
                }
                is Result.Failure -> {
                    result.reason
                    hideProgressDialog()
                    findNavController().navigate(R.id.action_global_to_loginFragment)
                }
            }
        }.launchWhenStarted(viewLifecycleOwner)
    }

    private fun showProfile(profile: ModProfile) {
        binding.apply {
            userAvatar.loadAvatar(profile.avatar)
            userName.text = profile.name

            // A null score hides the label. Otherwise the score is formatted with one decimal in
            // the default locale; for example, 4.25 becomes "4.3".
            profile.rating_score?.let { score ->
                score.toFloat().run {
                    binding.score.visible()
                    binding.score.text = String.format("%.1f", this)
                }
            } ?: binding.score.invisible()

            // The vote count is truncated to Int and passed as the argument of the rate_count
            // string. A null count hides the label.
            profile.vote_count?.let { numberRate ->
                numberRate.toInt().run {
                    binding.rateCount.visible()
                    binding.rateCount.text = getString(R.string.rate_count, this)
                }
            } ?: binding.rateCount.invisible()
        }
    }

    override fun initListener() {
        binding.apply {
            menuChangePassword.setOnSingleClickListener {
                findNavController().navigate(
                    AccountFragmentDirections.actionAccountToUpdatePassword()
                )
            }
            menuLogout.setOnSingleClickListener {
                // The context is null once the fragment is detached, and then no dialog opens.
                // Only the positive button calls logout; the negative button does nothing.
                context?.let {
                    DialogUtil.message(
                        context = it,
                        title = getString(R.string.logout_title),
                        message = getString(R.string.logout_confirm),
                        textPositiveButton = getString(R.string.logout),
                        textNegativeButton = getString(R.string.action_stay),
                        onButtonConfirm = { _, _ ->
                            viewModel.logout()
                        }
                    ) { _, _ ->

                    }
                }
            }
            menuUserRating.setOnSingleClickListener {
                findNavController().navigate(MainNavGraphDirections.actionGlobalToUserRating())
            }
            menuSetting.setOnSingleClickListener {
                findNavController().navigate(
                    AccountFragmentDirections.actionAccountToSetting()
                )
            }
            // Tapping the avatar and tapping the user info entry both open the same profile
            // editing destination.
            userAvatar.setOnSingleClickListener {
                findNavController().navigate(
                    AccountFragmentDirections.actionAccountToUpdateProfile()
                )
            }
            menuUserInfo.setOnSingleClickListener {
                findNavController().navigate(
                    AccountFragmentDirections.actionAccountToUpdateProfile()
                )
            }

            // The policy and agreement entries both go to the same destination and differ only in
            // the "url" argument it receives.
            menuPolicies.setOnSingleClickListener {
                val url = "https://portal.example/legal/privacy_policy"
                findNavController().navigate(
                    R.id.action_global_to_termsAndConditions,
                    bundleOf("url" to url)
                )
            }
            menuTermandcondition.setOnSingleClickListener {
                val url = "https://portal.example/legal/user_agreement"
                findNavController().navigate(
                    R.id.action_global_to_termsAndConditions,
                    bundleOf(
                        "url" to url
                    )
                )
            }
            menuCommunity.setOnSingleClickListener {
                findNavController().navigate(
                    AccountFragmentDirections.actionAccountToCommunities()
                )
            }
            menuTeachingHistory.setOnSingleClickListener {
                findNavController().navigate(
                    MainNavGraphDirections.actionTopicHistory()
                )
            }
            // A listener is attached only if a document link is stored when initListener runs.
            // Without one, this entry gets no listener here.
            localStorage.getConfigModDocumentLink()?.let { document ->
                menuDocument.setOnSingleClickListener {  view ->
                    launchUri(view.context, Uri.parse(document))
                }
            }
            // The token is read at click time and appended to the stored link. For example,
            // schedule "S" and token "T" give "S/?token=T", which is passed as the "url" argument.
            localStorage.getRegisterScheduleLink()?.let { schedule ->
                menuRegisterSchedule.setOnSingleClickListener {
                    localStorage.getAuthToken()
                    val token = "/?token=${localStorage.getAuthToken()}"
                    val url = schedule + token
                    findNavController().navigate(
                        R.id.action_global_to_termsAndConditions,
                        bundleOf(
                            "url" to url
                        )
                    )
                }
            }
        }
    }

    override fun initView(view: View) {
        binding.textVersion.text = appVersion
    }

    /**
     * The user information is requested again on every resume, so edits made on other screens
     * appear on return.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getUserInformation()
    }
}
