/*
 * Shows a bottom-sheet dialog filled from the locally stored profile: avatar, name, rating, vote
 * count, country with an enlarged flag emoji, age, gender, hobbies, certificates and first
 * experience. initView does all the binding in one pass and binds nothing when the profile is
 * null. Views for absent optional data are hidden rather than left blank. Tapping the certificate
 * preview opens a full-screen, zoomable image viewer over the non-empty certificate URLs, and the
 * close icon dismisses the dialog.
 */
package com.dornevia.mod.room.dialog

import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.dornevia.mod.common.extensions.loadAvatar
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.extensions.getDp2px
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.room.R
import com.dornevia.mod.room.databinding.DialogModInfoBinding
import com.dornevia.user.common.base.BaseBottomDialogBinding
import com.stfalcon.imageviewer.StfalconImageViewer

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

import org.koin.android.ext.android.inject

class DialogModInfo :
  BaseBottomDialogBinding<DialogModInfoBinding>(DialogModInfoBinding::inflate) {
  private val localStorage: LocalStorage by inject()
  /**
   * Held per dialog instance and used only to parse the birthday inside initView.
   */
  private val dateFormat = SimpleDateFormat(DATEFORMAT, Locale.getDefault())

  override fun initView(view: View) {
    binding.imClose.setOnClickListener(this::onCloseClick)
    localStorage.profile?.apply {
      binding.imAvatar.loadAvatar(avatar)
      binding.tvName.text = name
      // One decimal place: 4.25 becomes "4.3". The decimal separator follows the default locale.
      binding.tvRate.text = String.format(SCORE_FORMAT, rating_score)
      // The count is shown in parentheses only when positive, so 12 gives "(12)". Zero, a negative
      // count or null hides the view.
      vote_count?.let {
        if (it > 0) {
          binding.tvVoteCount.text = String.format("(%s)", it)
        } else {
          binding.tvVoteCount.gone()
        }
      } ?: run {
        binding.tvVoteCount.gone()
      }
      val modCountry = String.format("%s %s", country_name, country_emoji);
      SpannableString(modCountry).apply {
        // The format always inserts a space, so indexOf never returns -1. The span runs from the
        // first space to the end, which draws the emoji part at 18dp.
        val start = modCountry.indexOf(" ")
        setSpan(AbsoluteSizeSpan(getDp2px(18)),
            start,
            modCountry.length,
            0)
        binding.modCountry.text = this
      }
      // Age is the difference in calendar years only. A birthday late in year Y viewed early in
      // year Y+20 still shows 20.
      val currentYear = Calendar.getInstance().get(Calendar.YEAR)
      val dob = Calendar.getInstance()
      // The age is only shown when the birthday can be parsed
      this.birthday?.let { dateStr ->
        try {
          // Text that does not match yyyy-MM-dd throws ParseException. The catch logs it and
          // leaves modAge as laid out.
          val date: Date? = dateFormat.parse(dateStr)
          date?.apply {
            dob.timeInMillis = date.time
            binding.modAge.text = (currentYear - dob.get(Calendar.YEAR)).toString()
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      // Lowercases the name and then capitalises its first letter, so MALE becomes "Male". A null
      // gender leaves the text null.
      binding.modGender.text = gender?.name?.lowercase()
          ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
      binding.modHobbies.text = hobbies
      // Only non-empty URLs count. The first is previewed and "+n" counts the rest, so three URLs
      // give "+2". A null list hides the group, as an empty one does.
      certificates?.filter { it.url.isNotEmpty() }?.map { it.url }?.apply {
        if (isEmpty()) {
          binding.groupCertificate.gone()
        } else {
          binding.groupCertificate.visible()
          binding.modCertificatesPreview.loadImage(first())
          if (size > 1) {
            binding.modCertificatesMore.visible()
            binding.modCertificatesMore.text = String.format("+%s", size - 1)
          } else {
            binding.modCertificatesMore.gone()
          }
          binding.modCertificatesPreview.setOnClickListener {
            // Passes the same filtered list captured by apply, so the viewer shows exactly the
            // images counted in the badge.
            showCertificates(this@DialogModInfo, this, it)
          }
        }
      } ?: run {
        binding.groupCertificate.gone()
      }
      // Only the first experience entry is used. A null or empty list leaves the text as laid out.
      exp_jobs?.firstOrNull()?.apply {
        binding.modExperiences.text =
          getString(R.string.english_instructor_since, this.start_time)
      }
    }
  }

  private fun onCloseClick(view: View) {
    dismissDialog(this@DialogModInfo, view)
  }

  override fun initListener() {

  }

  override fun initObserve() {

  }

  companion object {
    private const val SCORE_FORMAT = "%.1f"
    private const val DATEFORMAT = "yyyy-MM-dd"
    private fun dismissDialog(dialogModInfo: DialogModInfo, view: View) {
      dialogModInfo.dismiss()
    }

    private fun showCertificates(
      context: DialogModInfo, list: List<String>, view: View,
    ) {
      // The !! throws if the dialog is no longer attached to a context when the preview is tapped.
      val viewerContext = context.context!!
      val builderData = StfalconImageViewer.Builder(viewerContext, list) { imageView: ImageView, url: String ->
        imageView.loadImage(url)
      }
      builderData.withBackgroundColor(ContextCompat.getColor(viewerContext, R.color.black_70))
      builderData.withImagesMargin(viewerContext.resources.getDimension(R.dimen.default_margin).roundToInt())
      val padding = viewerContext.resources.getDimension(R.dimen.default_margin).roundToInt()
      builderData.withContainerPadding(padding, padding, padding, padding)
      builderData.withStartPosition(0)
      builderData.withHiddenStatusBar(true)
      // Opens from the preview thumbnail, which shows the first URL, matching start position 0.
      builderData.withTransitionFrom(context.binding.modCertificatesPreview)
      builderData.allowZooming(true)
      builderData.allowSwipeToDismiss(true)
      // The click handler only exists when the list is non-empty, but this guard still keeps show
      // from running without images.
      if (list.isNotEmpty()) {
        builderData.show()
      }
    }
  }
}
