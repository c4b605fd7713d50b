package com.dornevia.mod.hashtag

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.dornevia.mod.R
import com.dornevia.mod.hashtag.databinding.HashtagDetailFragmentBinding
import com.dornevia.mod.hashtag.databinding.HashtagListFragmentBinding
import com.dornevia.mod.hashtag.databinding.ItemHashtagListBinding
import com.dornevia.mod.hashtag.databinding.ItemHashtagTopicBinding
import com.dornevia.mod.hashtag.databinding.ItemTabLevelBinding
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The five hashtag bindings inflate their layouts and find every view the hashtag screens use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HashtagBindingsTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    )

    @Test
    fun screenBindingsFindTheirViews() {
        val list = HashtagListFragmentBinding.inflate(inflater)
        assertSame(list.recyclerview, list.root.findViewById(com.dornevia.mod.hashtag.R.id.recyclerview))
        assertSame(list.stateLayout, list.root.findViewById(com.dornevia.mod.hashtag.R.id.stateLayout))

        val detail = HashtagDetailFragmentBinding.inflate(inflater)
        assertSame(detail.recyclerViewTab, detail.root.findViewById(com.dornevia.mod.hashtag.R.id.recycler_view_tab))
        assertSame(detail.imgFlag, detail.root.findViewById(com.dornevia.mod.hashtag.R.id.img_flag))
    }

    @Test
    fun itemBindingsAttachToTheirParentOnlyWhenAsked() {
        val parent = FrameLayout(inflater.context)
        val item = ItemHashtagListBinding.inflate(inflater, parent, false)
        assertSame(null, item.root.parent)
        val topic = ItemHashtagTopicBinding.inflate(inflater, parent, true)
        assertSame(parent, topic.root.parent)
        val tab = ItemTabLevelBinding.bind(ItemTabLevelBinding.inflate(inflater).root)
        assertSame(tab.topicCount, tab.root.findViewById(com.dornevia.mod.hashtag.R.id.topic_count))
    }
}
