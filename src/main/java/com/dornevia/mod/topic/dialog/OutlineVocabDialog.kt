/*
 * A bottom sheet that loads one topic by the id in its navigation arguments and shows the topic's
 * outlines and vocabs as pages of a ViewPager2, with tabs kept in step by a TabLayoutMediator. The
 * request goes to the injected TopicViewModel. Each Success emitted by stateTopicDetail builds a
 * fresh pager adapter. Which pages exist, and in what order, depends on which of the topic's two
 * lists are non-empty, and the outline page always comes first. On dismiss the view model state is
 * cleared and the pager and tabs are detached.
 */
package com.dornevia.mod.topic.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dornevia.mod.base.BaseFragment
import com.dornevia.mod.common.extensions.enforceSingleScrollDirection
import com.dornevia.mod.common.extensions.recyclerView
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.model.Topic
import com.dornevia.mod.topic.R
import com.dornevia.mod.topic.TopicViewModel
import com.dornevia.mod.view.viewgroup.StateLayout
import com.dornevia.mod.vocabOutline.OutlineFragment
import com.dornevia.mod.vocabOutline.VocabFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.android.ext.android.inject

/**
 * Bottom sheet showing the outlines and vocabs of a topic in tabs.
 *
 * @see OutlineFragment
 * @see VocabFragment
 *
 */

class OutlineVocabDialog : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "outline_vocab"
    }

    /**
     * These views are assigned in onViewCreated; onDismiss reads viewPager and tabLayout, so it
     * relies on the view having been created first.
     */
    private lateinit var rootView: View
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var stateLayout: StateLayout

    private val viewModel by inject<TopicViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for the no-title
        // rounded look to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog_Rounded)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_outline_vocab, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the view model's state and unhooks the adapter and tab listeners when the sheet
        // closes.
        viewModel.clearState()
        viewPager.adapter = null
        tabLayout.setupWithViewPager(null)
        tabLayout.clearOnTabSelectedListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewpager2)
        rootView = view.findViewById(R.id.root_view)
        stateLayout = view.findViewById(R.id.state_layout)
        view.findViewById<View>(R.id.button_close_dialog).setOnClickListener {
            dismissAllowingStateLoss()
        }

        val args: OutlineVocabDialogArgs by navArgs()
        // The load is requested first, and its outcome arrives through stateTopicDetail.
        viewModel.getTopicDetail(args.topicId)
        viewModel.stateTopicDetail.watch {
            when (it) {
                is Result.Loading -> {

                }
                is Result.Failure -> {
                    val error = it.reason
                }
                is Result.Success -> {
                    val topic = it.successData
                    // Every Success replaces the pager adapter and attaches a new mediator to the
                    // tabs.
                    setupViewPager(topic)
                }
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViewPager(topic: Topic) {
        // With no activity attached, no adapter is set, because FragmentStateAdapter needs a
        // FragmentActivity.
        activity?.apply {
            viewPager.adapter = ScreenSlidePagerAdapter(this, topic)
            // The first child of a ViewPager2 is its internal RecyclerView, so this turns off the
            // overscroll glow on the pages.
            if (viewPager.getChildAt(0) is RecyclerView) (viewPager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
            viewPager.recyclerView.enforceSingleScrollDirection()

            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                var text = "Vocab"
                // If outlines is null or empty, the only page is vocab, so position 0 is labelled
                // "Vocab". If outlines is non-empty, positions 0 and 1 read "Outline" and "Vocab".
                if (position == 0 && topic.outlines?.isEmpty() == false) text = "Outline"
                tab.text = text
            }.attach()
        }
        if (viewPager.getChildAt(0) is RecyclerView) {
            // Nested scrolling is turned off on the inner RecyclerView, so its scrolls are not
            // passed on to nested-scrolling parents.
            viewPager.getChildAt(0).isNestedScrollingEnabled = false
        }
    }

    class ScreenSlidePagerAdapter(fa: FragmentActivity, val topic: Topic) :
        FragmentStateAdapter(fa) {

        /**
         * Counts one page per non-empty list. Outlines of one item with null vocabs gives 1; two
         * non-empty lists give 2; two empty lists give 0 pages and no tabs.
         */
        override fun getItemCount() = (if (topic.outlines?.isNotEmpty() == true) 1 else 0) + (if (topic.vocabs?.isNotEmpty() == true) 1 else 0)

        /**
         * This uses the same outline test as the tab labels, so each tab text matches the fragment
         * at that position.
         */
        override fun createFragment(position: Int): BaseFragment {
            // Return a NEW fragment instance in createFragment(int)
            return if (position == 0 && topic.outlines?.isNotEmpty() == true) OutlineFragment.newInstance(topic)
            else VocabFragment.newInstance(topic)
        }
    }
}
