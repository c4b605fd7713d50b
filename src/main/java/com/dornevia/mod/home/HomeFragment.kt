/*
 * Builds the home screen: a single list made from three adapters (topics with no moderator,
 * registered topics, hashtags), a two-tab pager of topic-list pages, the user's profile and an
 * online-status switch. initView wires the list, pager and tabs, initListener hooks up taps and
 * swipe-to-refresh, and initObserve collects the view-model flows, mostly passing Success data to
 * the adapters or the status views. loadData, which runs on every onResume, asks the view model to
 * fetch again. The results of booking and room-join actions also come back through these flows.
 * onDestroyView undoes the pager, tab and event-bus setup so that initView can run again on a new
 * view.
 */
package com.dornevia.mod.home

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.extensions.hideProgressDialog
import com.dornevia.mod.common.extensions.loadAvatar
import com.dornevia.mod.common.extensions.navigation.safeNavigate
import com.dornevia.mod.common.extensions.showProgressDialog
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.common.view.dialog.TopicRegisteredMenuDialogAction
import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.core.bus.UI
import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.extensions.launchWhenStarted
import com.dornevia.mod.extensions.toast
import com.dornevia.mod.home.adapter.BlockHashtagAdapter
import com.dornevia.mod.home.adapter.BlockTopicNotRegisteredAdapter
import com.dornevia.mod.home.adapter.BlockTopicRegisteredAdapter
import com.dornevia.mod.home.databinding.HomeFragmentBinding
import com.dornevia.mod.model.ModProfile
import com.dornevia.mod.model.ModeStatusEntity
import com.dornevia.mod.model.OnlineStatus
import com.dornevia.mod.model.RoomInfo
import com.dornevia.mod.model.Topic
import com.dornevia.mod.navigation.MainNavGraphDirections
import com.dornevia.mod.room.calling.CallingViewModel
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class HomeFragment : BaseFragmentBinding<HomeFragmentBinding>(HomeFragmentBinding::inflate), StateCallBack {
    private val viewModel by inject<HomeViewModel>()
    private val callingViewModel by inject<CallingViewModel>()
    /**
     * Nulled in onDestroyView so that the next initView builds a new mediator for the new
     * TabLayout and ViewPager2.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Created once and kept across view recreation, so the same two page fragments are reattached
     * to each new ViewPager2.
     */
    private lateinit var viewPagerAdapter: ScreenTopicPagerAdapter
    /**
     * Default colors that initView replaces with the resource colors once a context is available.
     */
    private var colorAvailable = Color.GREEN
    private var colorBusy = Color.RED


    /**
     * Shared by both topic adapters and passes the topic id as a string argument to the vocabulary
     * dialog route.
     */
    private val onClickOutlineVocab: (Topic) -> Unit = { topic: Topic ->
        safeAction {
            findNavController().navigate(
                HomeFragmentDirections.actionHomeToOutlineVocabDialog(topic.topicId.toString())
            )
        }
    }

    /**
     * Adapters are lazy fragment properties, not view properties, so they keep their submitted
     * lists when the view is destroyed and are reattached to the new RecyclerView.
     */
    private val adapterTopicRegistered: BlockTopicRegisteredAdapter by lazy {
        BlockTopicRegisteredAdapter(
            onClickOutlineVocab = onClickOutlineVocab,
            onActionViewMore = { isExpanded ->
                if (isExpanded) viewModel.topicRegisteredCollapse() else viewModel.topicRegisteredExpand()
            },
            acceptBookingRoom = {
                viewModel.acceptBookingRoom(it)
            },
            rejectBookingRoom = {
                viewModel.rejectBookingRoom(it)
            },
            onJoinRoomCalling = {
                callingViewModel.accept(it)
            },
            clickMenuButton = {
                findNavController().safeNavigate(
                    MainNavGraphDirections.openTopicRegisteredMenuDialog(it)
                )
            }
        ).apply {
            // Stable ids are needed because the ConcatAdapter below runs in ISOLATED_STABLE_IDS
            // mode, which requires every child adapter to have them.
            setHasStableIds(true)
        }
    }

    private val adapterTopicNotRegistered: BlockTopicNotRegisteredAdapter by lazy {
        BlockTopicNotRegisteredAdapter(
            onClickOutlineVocab = onClickOutlineVocab,
            onActionViewMore = { isExpanded ->
                if (isExpanded) viewModel.topicNoModCollapse() else viewModel.topicNoModExpand()
            },
            acceptBookingRoom = {
                viewModel.acceptBookingRoom(it)
            },
            rejectBookingRoom = {
                viewModel.rejectBookingRoom(it)
            },
            onJoinRoomCalling = { }
        ).apply {
            setHasStableIds(true)
        }
    }

    /**
     * One pool for the fragment's lifetime, passed to the hashtag adapter.
     */
    private val recyclerViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    private val adapterBlockHashtag: BlockHashtagAdapter by lazy {
        BlockHashtagAdapter(
            viewPool = recyclerViewPool,
            onClickHashtag = {
                findNavController().safeNavigate(
                    MainNavGraphDirections.actionHomeToHashtagDetail(hashtag = it)
                )
            },
            onClickViewMore = {
                findNavController().safeNavigate(
                    MainNavGraphDirections.actionHomeToHashtagList()
                )
            }
        ).apply {
            setHasStableIds(true)
        }
    }

    /**
     * Children appear in this order on screen: unregistered topics, then registered topics, then
     * hashtags. With isolateViewTypes false the children share view-type ids, and
     * ISOLATED_STABLE_IDS remaps each child's ids so equal ids from different children do not
     * clash.
     */
    private val adapterMain: ConcatAdapter by lazy {
        ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                .build(),
            adapterTopicNotRegistered,
            adapterTopicRegistered,
            adapterBlockHashtag
        )
    }

    private val pageOutlineVocabCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Points the scroll layout's helper at the page now showing, so its scrolling follows
            // that page's fragment.
            binding.slRoot.helper.setCurrentScrollableContainer(viewPagerAdapter.getFragment(position))
        }
    }

    /**
     * Runs for every new view; the null and isInitialized checks reuse the existing pager adapter
     * instead of creating new page fragments.
     */
    override fun initView(view: View) {
        // Matched by EventBus.unregister("HomeFragment") in onDestroyView, so each view lifetime
        // has one registration.
        registerMqttEvent()

        // Temporary container; it is replaced by page 0's fragment after the pager adapter is
        // attached below.
        binding.slRoot.helper.setCurrentScrollableContainer(binding.viewPager)
        colorAvailable = ContextCompat.getColor(requireContext(), R.color.green_500)
        colorBusy = ContextCompat.getColor(requireContext(), R.color.red_600)
        binding.recyclerViewBooking.run {
            // Clears the view's own animation.
            animation = null
            adapter = adapterMain
        }
        // ViewPager2 does not save or restore its own state, which suits reattaching the retained
        // adapter by hand.
        binding.viewPager.isSaveEnabled = false
        try{
            if (binding.viewPager.adapter == null) {
                if (!::viewPagerAdapter.isInitialized) {
                    viewPagerAdapter = ScreenTopicPagerAdapter(this)
                }
                binding.viewPager.adapter = viewPagerAdapter
            }
            if (tabLayoutMediator == null) {
                tabLayoutMediator = TabLayoutMediator(
                    binding.tabLayout, binding.viewPager
                ) { tab, position ->
                    tab.text = getString(
                        if (position == 0) R.string.topic_today else R.string.topic_tomorrow
                    )
                }
            }
            // attach sets the pager's tabs from the adapter and must come after the adapter is
            // set.
            tabLayoutMediator?.attach()
        }catch (e: Exception){
            // Exceptions here are printed and dropped, so the lines after this still run.
            e.printStackTrace()
        }
        // Matches the page the pager shows first, since onPageSelected has not yet been delivered
        // for it.
        binding.slRoot.helper.setCurrentScrollableContainer(viewPagerAdapter.getFragment(0))
        binding.layoutRefresh.setColorSchemeResources(R.color.accent)
    }

    override fun initListener() {
        binding.statusRetry.setOnClickListener {
            viewModel.getOnlineStatus()
        }
        // Also fires when code sets isChecked to a different value, as the status handlers below
        // do, which then calls setOnlineStatus.
        binding.swOnline.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setOnlineStatus(isChecked)
        }
        binding.viewPager.registerOnPageChangeCallback(pageOutlineVocabCallback)
        binding.layoutRefresh.apply {
            setOnRefreshListener {
                isRefreshing = true
                loadData()
                isRefreshing = false
            }
        }
    }

    override fun initObserve() {
        // Only Success changes the list; Loading and Failure leave what is shown.
        viewModel.stateTopicRegistered.onEach {
            when (it) {
                is Result.Success -> {
                    adapterTopicRegistered.submitList(it.successData)
                }

                else -> {}
            }
        }.launchWhenStarted(viewLifecycleOwner)

        viewModel.stateTopicNoMod.onEach {
            when (it) {
                is Result.Success -> {
                    adapterTopicNotRegistered.submitList(it.successData)
                }

                else -> {}
            }
        }.launchWhenStarted(viewLifecycleOwner)

        // A null value means no result yet and is ignored, like the other nullable flows below.
        viewModel.stateUser.onEach {
            when (it) {
                null -> {}
                is Result.Success -> {
                    profileSuccess(it.successData)
                }

                is Result.Failure -> {
                    profileError(it.reason)
                }

                is Result.Loading -> {
                    profileLoading()
                }
            }
        }.launchWhenStarted(viewLifecycleOwner)

        viewModel.state.onEach {
            when (it) {
                null -> {}
                is Result.Success -> {
                    statusSuccess(it.successData)
                }

                is Result.Failure -> {
                    statusError(it.reason)
                }

                is Result.Loading -> {
                    statusLoading()
                }
            }
        }.launchWhenStarted(viewLifecycleOwner)

        // This collector uses the view's lifecycleScope, so it ends when the view is destroyed and
        // a recreated view gets exactly one collector.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels the handling of an older value when a newer one arrives.
            viewModel.stateUpdateOnlineStatus.collectLatest {
                when (it) {
                    null -> {}
                    is Result.Success -> {
                        updateStatusSuccess(it.successData)
                    }

                    is Result.Failure -> {
                        updateStatusError(it.reason)
                    }

                    is Result.Loading -> {
                        updateStatusLoading()
                    }
                }
            }
        }

        viewModel.stateHashtag.onEach {
            when (it) {
                is Result.Success -> {
                    adapterBlockHashtag.submitListData(it.successData)
                }

                else -> {}
            }
        }.launchWhenStarted(viewLifecycleOwner)

        // After a booking accept or reject succeeds, both topic lists are fetched again so they
        // show the new booking state.
        viewModel.stateBooking.onEach {
            when (it) {
                null -> {}
                is Result.Success -> {
                    hideProgressDialog()
                    toast(getString(R.string.success))
                    // Refreshes the registered list first, then the unregistered one.
                    viewModel.getTopicRegistered()
                    viewModel.getTopicNoMod()
                }

                is Result.Failure -> {
                    hideProgressDialog()
                    // Shows the description followed by the error code in parentheses.
                    toast("${it.reason.errorDesc}(${it.reason.errorCode})")
                }

                is Result.Loading -> {
                    showProgressDialog()
                }
            }
        }.launchWhenStarted(viewLifecycleOwner)

        // This uses viewLifecycleOwner as lifecycle owner. It therefore stays tied to the view's
        // lifetime instead of the fragment's.
        callingViewModel.stateAccept.onEach {
            when (it) {
                null -> {}
                is Result.Success -> {
                    hideProgressDialog()
                    // Success data is the room to join, handed to openMain as an extra.
                    openMain(it.successData)
                }

                is Result.Failure -> {
                    hideProgressDialog()
                    toast(it.reason.errorDesc)
                }

                is Result.Loading -> {
                    showProgressDialog()
                }
            }
        }.launchWhenStarted(viewLifecycleOwner)

        // Reads a result that the topic menu dialog leaves in this back stack entry's saved state,
        // under the key "TopicRegisteredMenuDialogAction".
        NavHostFragment.findNavController(this).currentBackStackEntry?.apply {
            // The observer's lifecycle owner is the back stack entry, because `this` inside apply
            // refers to it.
            savedStateHandle.getLiveData<TopicRegisteredMenuDialogAction>("TopicRegisteredMenuDialogAction")
                .observe(this) { action ->
                    if (action is TopicRegisteredMenuDialogAction.CANCEL) {
                        // Anything that is not a Topic is ignored and the stored action is left as
                        // it is.
                        val topic = action.data as? Topic
                        if (topic != null) {
                            showDialogConfirmCancelBooking(topic)
                            // Replacing the value with Done keeps LiveData from delivering CANCEL
                            // again and showing the confirmation a second time when the observer
                            // re-subscribes.
                            savedStateHandle.set(
                                "TopicRegisteredMenuDialogAction",
                                TopicRegisteredMenuDialogAction.Done
                            )
                        }
                    }
                }
        }
    }

    private fun registerMqttEvent() {
        try {
            // Each ModeStatusEntity received is drawn as an online status in the same way as a
            // successful status update.
            EventBus.register<ModeStatusEntity>("HomeFragment", UI) {
                updateStatusSuccess(OnlineStatus(it.status))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun profileLoading() {}

    private fun profileError(reason: Reason) {
        reason.errorDesc
    }

    private fun profileSuccess(profile: ModProfile) {
        // Avatar and name are the only profile fields shown.
        binding.userAvatar.loadAvatar(profile.avatar)
        binding.userName.text = profile.name
    }

    /**
     * Codes used on the state layout: 1 for loading, 0 for success and 2 for error, whose view
     * holds the error text and button.
     */
    override fun onLoading() {
        binding.stateLayout.state = 1
    }

    override fun onSuccess() {
        binding.stateLayout.state = 0
    }

    override fun onError(reason: Reason) {
        binding.stateLayout.state = 2
        binding.stateLayout.getView(2)?.findViewById<TextView>(R.id.state_error_text)?.text =
            reason.errorDesc
        // The retry button fetches the online status again and reloads both page fragments through
        // their loadData.
        binding.stateLayout.getView(2)?.findViewById<View>(R.id.state_error_button)
            ?.setOnClickListener {
                viewModel.getOnlineStatus()
                viewPagerAdapter.fragments.forEach { it.loadData() }
            }
    }

    /**
     * Every resume, including a return from dialogs or other screens, fetches the topic lists and
     * hashtags again.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * Only starts the three view-model fetches; results arrive through the flows collected in
     * initObserve.
     */
    fun loadData() {
        viewModel.getTopicNoMod()
        viewModel.getTopicRegistered()
        viewModel.getHashtag()
    }

    /**
     * Skipped when the fragment has no context. Confirming rejects the booking by topic.id, not
     * topicId, and the result comes back through stateBooking.
     */
    private fun showDialogConfirmCancelBooking(topic: Topic) {
        context?.let { context ->
            DialogUtil.message(
                context,
                getString(R.string.titleWarning),
                getString(R.string.penaltyWarning),
                getString(R.string.yesLabel),
                getString(R.string.noLabel),
                onButtonConfirm = { _, _ ->
                    viewModel.rejectBookingRoom(topic.id)
                },
                onButtonCancel = { _, _ ->
                    DialogUtil.dismiss()
                }
            )
        }
    }

    private fun statusSuccess(status: OnlineStatus) {
        binding.statusRetry.isVisible = false
        binding.progressBarStatus.isVisible = false
        binding.swOnline.isVisible = true
        binding.swOnline.isEnabled = true
        // Sets the switch and its label from the same isOnline value so the two always agree.
        binding.swOnline.isChecked = status.isOnline()
        binding.swOnline.setText(if (status.isOnline()) R.string.available else R.string.busy)
    }

    /**
     * The switch stays visible but disabled while the request runs, so it cannot be toggled again
     * until a result arrives.
     */
    private fun statusLoading() {
        binding.statusRetry.isInvisible = true
        binding.progressBarStatus.isVisible = true
        binding.swOnline.isVisible = true
        binding.swOnline.isEnabled = false
    }

    /**
     * The toast needs a context, so it is skipped once the fragment is detached.
     */
    private fun statusError(reason: Reason) {
        if (context != null) {
            toast(reason.errorDesc)
        }
        binding.statusRetry.isVisible = true
        binding.progressBarStatus.isInvisible = true
        // isInvisible hides the switch but keeps its space, so the retry button takes its place
        // without moving the layout.
        binding.swOnline.isInvisible = true
        binding.swOnline.isEnabled = true
    }

    /**
     * Same view changes as statusSuccess; used for update results and for event-bus status events.
     */
    private fun updateStatusSuccess(status: OnlineStatus) {
        binding.statusRetry.isVisible = false
        binding.progressBarStatus.isVisible = false
        binding.swOnline.isVisible = true
        binding.swOnline.isEnabled = true
        binding.swOnline.isChecked = status.isOnline()
        // getString gives the same label as setText with a resource id in statusSuccess.
        binding.swOnline.text = getString(if (status.isOnline()) R.string.available else R.string.busy)
    }

    private fun updateStatusLoading() {
        binding.statusRetry.isInvisible = true
        binding.progressBarStatus.isVisible = true
        binding.swOnline.isVisible = true
        binding.swOnline.isEnabled = false
    }

    private fun updateStatusError(reason: Reason) {
        if (context != null) {
            toast(reason.errorDesc)
        }
        binding.statusRetry.isVisible = true
        binding.progressBarStatus.isInvisible = true
        binding.swOnline.isInvisible = true
        binding.swOnline.isEnabled = true
    }

    /**
     * Launches by action string alone, so whatever component handles that action receives it.
     */
    private fun openMain(info: RoomInfo? = null) {
        val i = Intent()
        i.action = "com.dornevia.mod.action.MAIN"
        // NEW_TASK with CLEAR_TOP brings up a matching activity already in the task, clearing the
        // activities above it, instead of stacking a new one.
        i.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Always set to true; the room is added only when info is not null.
        i.putExtra("accepted_join_room", true)
        info?.let {
            i.putExtra("roomCalling", it)
        }
        startActivity(i)
    }

    /**
     * Teardown mirrors initView: bus key, page callback, mediator, then adapter, all before super
     * releases the view.
     */
    override fun onDestroyView() {
        EventBus.unregister("HomeFragment")
        binding.viewPager.unregisterOnPageChangeCallback(pageOutlineVocabCallback)
        tabLayoutMediator?.detach()
        binding.tabLayout.clearOnTabSelectedListeners()
        // A null mediator makes the next initView build a new one.
        tabLayoutMediator = null
        // A null adapter makes initView's null check attach the retained pager adapter to the next
        // ViewPager2.
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    /**
     * Inner, so it is tied to this HomeFragment instance; FragmentStateAdapter(fa) places the
     * pages in this fragment's child fragment manager.
     */
    internal inner class ScreenTopicPagerAdapter(fa: Fragment) :
        FragmentStateAdapter(fa) {
        /**
         * Both pages are created once with the adapter; position 0 is the default page and
         * position 1 the one made with true, which the tabs label tomorrow.
         */
        val fragments = listOf(
            TopicListFragment.newInstance(),
            TopicListFragment.newInstance(true)
        )

        override fun getItemCount(): Int {
            return fragments.size
        }

        /**
         * Returns the pre-built instance for the position instead of a new fragment, so
         * getFragment and the pager refer to the same objects.
         */
        override fun createFragment(position: Int): TopicListFragment {
            return fragments[position]
        }

        /**
         * Used to tell the scroll layout which page is current; an index outside 0..1 throws.
         */
        fun getFragment(position: Int) = fragments[position]
    }
}
