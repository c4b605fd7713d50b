/*
 * Shows a list of periodical ratings, each row with a star bar and a bulleted comment summary, and
 * reports the mean star score to the caller. submitData joins the suggestions with the saved state
 * by group, submits the rows and reports their average. A star tap in a ViewHolder goes through
 * starChanged. In comment-before-rate mode it hands the row straight to onRateChange; otherwise it
 * replaces that row in the list, resubmits and reports the new average. DiffUtil matches rows by
 * group and sends Bundle payloads so that only the star or only the summary is redrawn.
 */
package com.dornevia.mod.level.adapter

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BulletSpan
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.level.R
import com.dornevia.mod.level.databinding.ItemPeriodicalAssessmentBinding
import com.dornevia.mod.level.model.LevelConfirm
import com.dornevia.mod.level.model.PeriodicalAssessmentUI
import com.dornevia.mod.model.PeriodicalUi
import com.dornevia.mod.model.remote.PeriodicalAssessment
import com.dornevia.mod.model.remote.PeriodicalAssessmentSuggest
import com.dornevia.mod.model.remote.RateComment
import com.dornevia.mod.model.remote.RateType

/**
 * onRateChange receives the formatted score, the changed row (null on initial load) and whether
 * the tap came in comment-before-rate mode; editComment receives the row whose edit button was
 * tapped.
 */
class PeriodicalAssessmentAdapter(
    private val onRateChange: (String, PeriodicalUi?, Boolean) -> Unit,
    private val editComment: (PeriodicalUi) -> Unit,
) :
    ListAdapter<PeriodicalUi, PeriodicalAssessmentAdapter.ViewHolder>(object :
        DiffUtil.ItemCallback<PeriodicalUi>() {
        override fun areItemsTheSame(oldItem: PeriodicalUi, newItem: PeriodicalUi): Boolean {
            // Rows are identified by group alone, so rows sharing a group count as the same item.
            return oldItem.data.group == newItem.data.group
        }

        override fun areContentsTheSame(oldItem: PeriodicalUi, newItem: PeriodicalUi): Boolean {
            return oldItem == newItem
        }

        /**
         * Puts the new star under PAYLOAD_STAR and the whole new item under PAYLOAD_COMMENT, each
         * only if it differs; returning null when neither differs makes RecyclerView do a full
         * bind.
         */
        override fun getChangePayload(oldItem: PeriodicalUi, newItem: PeriodicalUi): Any? {
            val bundle = Bundle()
            if (oldItem.star != newItem.star) bundle.putInt(PAYLOAD_STAR, newItem.star)
            if (oldItem.comments != newItem.comments || oldItem.other_comment != newItem.other_comment) bundle.putSerializable(
                PAYLOAD_COMMENT, newItem)
            if (bundle.isEmpty) return null
            return bundle
        }


    }) {
    // Set by submitData: true for every rate type except SubLevelUp. In that case a tap only
    // reports the rated row with "0" and true, and the list is left unchanged.
    private var commentBeforeRate: Boolean = false
    private val starChanged = { star: Int, data: PeriodicalUi ->
        val newData = data.copy(star = star)
        if(commentBeforeRate)
            onRateChange("0",newData,true)
        else {
            // Example: with rows rated 4, 5 and 0, rating the third as 3 gives 12 / 3 = 4.0, which
            // is reported as "4.0".
            val newList = currentList.map {
                if (it.data.group == newData.data.group) newData else it
            }
            submitList(newList)
            val rate = averageStar(newList)
            // A zero average is sent as "0" rather than "0.0".
            onRateChange(if (rate == 0f) "0" else SCORE_FORMAT.format(rate),newData,false)
        }
    }

    fun submitData(levelConfirm: LevelConfirm) {
        commentBeforeRate = levelConfirm.user.rate_type != RateType.SubLevelUp
        val periodicalSuggestList = levelConfirm.periodicalSuggest
        val periodicalUIList = levelConfirm.periodicalStateUI
        val periodicals = periodicalSuggestList?.map {
            // If several saved states share a group, the last one wins; with no match the row gets
            // star 0 and null comments.
            val rate = periodicalUIList?.findLast { star -> star.group == it.group }
            val star = rate?.score ?: 0
            val data = PeriodicalAssessment(it.group, it.name, true)
            PeriodicalUi(star, data, rate?.comments, rate?.other_comment)
        }
        // A null suggestion list submits null, which empties the list, and then no average is
        // reported.
        submitList(periodicals)
        if (periodicals != null && periodicals.isNotEmpty()) {
            val rate = averageStar(periodicals)
            onRateChange(if (rate == 0f) "0" else SCORE_FORMAT.format(rate),null,false)
        }
    }

    // Unrated rows count as 0 in the mean; an empty list would give NaN, which is why callers pass
    // only non-empty lists.
    private fun averageStar(data: List<PeriodicalUi>): Float =
        data.map { it.star.toFloat() }.sum() / data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position))

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Empty payloads fall through to the full bind.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else payloads[0].let {
            val bundle = it as Bundle
            if(bundle.containsKey(PAYLOAD_STAR)) holder.showStar(bundle.getInt(PAYLOAD_STAR))
            if(bundle.containsKey(PAYLOAD_COMMENT)) {
                val data = bundle.getSerializable(PAYLOAD_COMMENT) as PeriodicalUi
                holder.showComment(data.comments, data.other_comment)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            ItemPeriodicalAssessmentBinding.inflate(parent.inflater(), parent, false)
        // Every holder shares the adapter's starChanged lambda, so taps route back to the
        // adapter's list logic.
        return ViewHolder(itemBinding, starChanged, editComment)
    }

    class ViewHolder(
        val binding: ItemPeriodicalAssessmentBinding,
        private val starChanged: (Int, PeriodicalUi) -> Unit,
        private val editComment: (PeriodicalUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Gap in pixels between each bullet and its text.
         */
        private val space =
            itemView.resources.getDimensionPixelOffset(R.dimen.default_half_margin)
        /**
         * Cached copy of the bound row, kept current by showStar and showComment so the listeners
         * send up-to-date values.
         */
        private var periodical: PeriodicalUi? = null

        fun bind(data: PeriodicalUi) {
            periodical = data
            binding.apply {
                title.text = data.data.name
                //init star
                showStar(data.star)
                //init summary
                showComment(data.comments, data.other_comment)
                //star click
                ratingBar.setOnStarConfirmListener {
                    // Reads the cached row, not the bind argument, so comments set later by a
                    // payload are carried along.
                    periodical = periodical?.copy(star = it.toInt())
                    periodical?.let { starChanged(it.star, periodical!!) }
                }
                //edit comment
                btnEdit.setOnClickListener {
                    periodical?.let { editComment(it) }
                }
            }
        }

        fun showComment(ratingComment: List<RateComment>?, otherComment: String?) {
            periodical = periodical?.copy(comments = ratingComment, other_comment = otherComment)
            binding.apply {
                // The summary is hidden only when there are no rating comments and no free text.
                if (ratingComment.isNullOrEmpty() && TextUtils.isEmpty(otherComment))
                    layoutSummary.gone()
                else {
                    layoutSummary.visible()
                    val builder = SpannableStringBuilder()
                    var comment = otherComment
                    // Free text comes first as its own bullet, followed by a blank line only when
                    // rating comments come after it.
                    if (!TextUtils.isEmpty(otherComment)) {
                        ratingComment?.let {
                            if (it.isNotEmpty()) comment = comment + "\n\n"
                        }
                        builder.append(
                            comment.orEmpty(),
                            BulletSpan(space),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Each rating comment becomes a bullet, and all but the last get a trailing
                    // blank line; for example, comments "a" and "b" become "a\n\n" then "b".
                    ratingComment?.forEachIndexed { index, item ->
                        builder.append(
                            if (index == ratingComment.size - 1) item.content else item.content + "\n\n",
                            BulletSpan(space),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    textSummary.text = builder
                }
            }
        }

        /**
         * Also updates the cached row, so a later tap or edit uses this star.
         */
        fun showStar(rating: Int) {
            periodical = periodical?.copy(star = rating)
            binding.ratingBar.setRating(rating.toFloat())
        }
    }

    companion object {
        const val PAYLOAD_STAR = "star_changed"
        const val PAYLOAD_COMMENT = "comment_changed"
        private const val SCORE_FORMAT = "%.1f"

    }
}
