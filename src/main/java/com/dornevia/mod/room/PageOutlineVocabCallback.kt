/*
 * Listens for page changes on the room's content pager. On each selection it hands the shown page
 * to the root scroll layout's helper when that page is a scrollable container. It then tints the
 * outline and vocab bottom buttons to mark which is active. It reads the fragment's adapter,
 * binding and colors, so those must exist before it is registered.
 */
package com.dornevia.mod.room

import androidx.viewpager2.widget.ViewPager2
import com.dornevia.mod.common.view.scrollable.ScrollableHelper
import com.dornevia.mod.model.Topic

class PageOutlineVocabCallback(
    private val fragment: RoomFragment,
    private val topic: Topic,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // With no adapter, let still runs with null, the is-check fails and the helper keeps its
        // previous container.
        fragment.viewPagerAdapter?.getFragment(position).let {
            if (it is ScrollableHelper.ScrollableContainer) {
                fragment.binding.slRoot.helper.setCurrentScrollableContainer(
                    it,
                )
            }
        }
        // Page 0 counts as outline only when outlines exist; with an empty outline list, every
        // page, 0 included, highlights vocab.
        if (position == 0 && topic.outlines != null && topic.outlines!!.isNotEmpty()) {
            fragment.binding.layoutBottomAction.buttonOutline.imageTintList =
                fragment.colorSelect
            fragment.binding.layoutBottomAction.buttonVocab.imageTintList =
                fragment.colorNormal
        } else {
            fragment.binding.layoutBottomAction.buttonOutline.imageTintList =
                fragment.colorNormal
            fragment.binding.layoutBottomAction.buttonVocab.imageTintList =
                fragment.colorSelect
        }
    }
}
