/*
 * Shows a topic's details in a bottom dialog as swipeable tabs. After the view is created it asks
 * HomeViewModel for the topic named by the navigation argument, and initObserve collects
 * stateTopicDetail to switch the state layout for each Result. On success, setupViewPager installs
 * a ScreenSlidePagerAdapter whose pages always begin with info and add outline and vocab pages
 * only for non-empty lists, while TabLayoutMediator titles the tabs by the same rules. Dismissing
 * the dialog detaches the adapter and the tab listeners.
 */
package com.dornevia.mod.home.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.extensions.enforceSingleScrollDirection
import com.dornevia.mod.common.extensions.recyclerView
import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.home.HomeViewModel
import com.dornevia.mod.home.R
import com.dornevia.mod.home.databinding.DialogOutlineVocabBinding
import com.dornevia.mod.model.Topic
import com.dornevia.mod.vocabOutline.OutlineFragment
import com.dornevia.mod.vocabOutline.VocabFragment
import com.dornevia.user.common.base.BaseBottomDialogBinding
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.android.ext.android.inject

class OutlineVocabDialog :
    BaseBottomDialogBinding<DialogOutlineVocabBinding>(DialogOutlineVocabBinding::inflate) {

    /**
     * Because the module registers HomeViewModel as a factory, this dialog gets its own instance
     * and does not share one with other screens.
     */
    private val viewModel: HomeViewModel by inject()
    private val args: OutlineVocabDialogArgs by navArgs()

    override fun initView(view: View) {
        binding.buttonCloseDialog.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the adapter and tab listeners drops the pager's hold on the page fragments and
        // the topic once the dialog is gone.
        binding.viewpager2.adapter = null
        binding.tabLayout.setupWithViewPager(null)
        binding.tabLayout.clearOnTabSelectedListeners()
    }

    override fun initListener() {
    }

    override fun initObserve() {
        lifecycleScope.launchWhenStarted {
            // Null emissions are ignored, and each Success builds a fresh adapter, so a successful
            // retry replaces every page.
            viewModel.stateTopicDetail.collect {
                when (it) {
                    null -> {}
                    is Result.Failure -> {
                        renderStateError(it.reason)
                    }
                    is Result.Loading -> {
                        binding.stateLayout.state = 1
                    }
                    is Result.Success -> {
                        setupViewPager(it.successData)
                    }
                }
            }
        }
    }

    private fun renderStateError(reason: Reason) {
        binding.stateLayout.state = 2
        // The error view is looked up by index each time, and the safe calls leave the text and
        // the retry button untouched if that view or its children are absent.
        binding.stateLayout.getView(2)
            ?.findViewById<TextView>(R.id.state_error_text)?.text = reason.errorDesc
        binding.stateLayout.getView(2)
            ?.findViewById<View>(R.id.state_error_button)?.setOnClickListener {
                // Retry repeats the request from onViewCreated, and its outcome arrives again
                // through the collector in initObserve.
                viewModel.getTopicDetail(args.topicId)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result does not come back from this call; it reaches the dialog through
        // stateTopicDetail.
        viewModel.getTopicDetail(args.topicId)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViewPager(topic: Topic) {
        binding.stateLayout.state = 0

        activity?.let {
            val adapter = ScreenSlidePagerAdapter(it, topic)
            binding.viewpager2.adapter = adapter
            // ViewPager2's first child is its inner RecyclerView, and turning off overscroll
            // removes the edge effect when swiping past the first or last page.
            if (binding.viewpager2.getChildAt(0) is RecyclerView) {
                (binding.viewpager2.getChildAt(0) as RecyclerView).overScrollMode =
                    View.OVER_SCROLL_NEVER
            }

            binding.viewpager2.recyclerView.enforceSingleScrollDirection()

            // Titles mirror createFragment: with outlines empty and vocabs present the tabs are
            // Info, Vocab; with both present they are Info, Outline, Vocab.
            TabLayoutMediator(binding.tabLayout, binding.viewpager2) { tab, position ->
                when (position) {
                    0 -> tab.setText("Info")
                    1 -> {
                        tab.setText(if (topic.outlines.isNullOrEmpty()) {
                            "Vocab"
                        } else {
                            "Outline"
                        })
                    }
                    else -> {
                        tab.setText("Vocab")
                    }
                }
            }.attach()
        }

        // This runs even when activity is null and no adapter was set.
        if (binding.viewpager2.getChildAt(0) is RecyclerView) {
            binding.viewpager2.getChildAt(0).isNestedScrollingEnabled = false
        }
    }

    class ScreenSlidePagerAdapter(fa: FragmentActivity, val topic: Topic) :
        FragmentStateAdapter(fa) {

        override fun getItemCount(): Int {
            // The info page always counts, and each non-empty list adds one page, so empty
            // outlines and three vocabs give 2.
            var total = 1

            topic.outlines?.let {
                if (it.isNotEmpty()) {
                    total++
                }
            }

            topic.vocabs?.let {
                if (it.isNotEmpty()) {
                    total++
                }
            }

            return total
        }

        override fun createFragment(position: Int): BaseFragmentBinding<out ViewBinding> {
            return when (position) {
                0 -> {
                    TopicInfoFragment.newInstance(topic)
                }

                1 -> {
                    // Position 1 falls to vocab when there are no outlines, because the vocab page
                    // then moves up to fill that slot.
                    if ((topic.outlines.isNullOrEmpty())) {
                        VocabFragment.newInstance(topic)
                    } else {
                        OutlineFragment.newInstance(topic)
                    }
                }

                else -> {
                    // Position 2 exists only when both lists are non-empty, so it is always the
                    // vocab page.
                    VocabFragment.newInstance(topic)
                }
            }
        }
    }
}
