/*
 * Shows a Topic's image, title and content, with the Topic passed in through newInstance as an
 * argument and read back in initView.
 */
package com.dornevia.mod.home.dialog

import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.home.databinding.ItemDetailInfoBinding
import com.dornevia.mod.model.Topic

class TopicInfoFragment :
  BaseFragmentBinding<ItemDetailInfoBinding>(ItemDetailInfoBinding::inflate) {

  override fun initView(view: View) {
    // A missing argument, or one that is not a Topic, yields null, and the let block then leaves
    // every view at its layout defaults.
    val topicDetail = arguments?.getSerializable(ARG_TOPIC) as? Topic
    topicDetail?.let {
      binding.image.loadImage(it.image)
      // The information heading and body hide together when content is null or empty.
      binding.infoTitle.isVisible = !TextUtils.isEmpty(it.content)
      binding.information.isVisible = !TextUtils.isEmpty(it.content)
      binding.title.text = it.title
      binding.information.text = it.content
    }
  }

  override fun initListener() {
  }

  override fun initObserve() {
  }

  companion object {
    private const val ARG_TOPIC = "topic"

    fun newInstance(
      topicDetail: Topic,

      ): TopicInfoFragment = TopicInfoFragment()
      .apply {
        arguments = bundleOf(
          ARG_TOPIC to topicDetail
        )
      }
  }
}
