/*
 * Shows a top dialog for editing the comments of one periodical rating, which it receives with a
 * user id through navigation arguments. It finds the embedded CommentSuggestionFragment in
 * onViewCreated and fills it from the shared LevelViewModel's ratingUser stream. When the rate
 * button is pressed, it writes the fragment's comments back through saveStatePeriodicalUI and
 * closes the dialog.
 */
package com.dornevia.mod.level.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dornevia.mod.common.view.dialog.BaseSpaceTopDialog
import com.dornevia.mod.level.CommentSuggestionFragment
import com.dornevia.mod.level.R
import com.dornevia.mod.level.databinding.DialogCommentSuggestionBinding
import com.dornevia.mod.level.viewmodel.LevelViewModel
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CommentSuggestionDialog :
    BaseSpaceTopDialog<DialogCommentSuggestionBinding>(DialogCommentSuggestionBinding::inflate) {

    private val args: CommentSuggestionDialogArgs by navArgs()
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the screen that opened the
     * dialog sees the state saved here.
     */
    private val viewModel: LevelViewModel by sharedViewModel()
    var fragmentSuggest: CommentSuggestionFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initObserve()
    }

    private fun initObserve() {
        // launchWhenStarted pauses collection while the dialog is below STARTED and resumes it
        // afterwards.
        lifecycleScope.launchWhenStarted {
            viewModel.ratingUser.collect {
                // Every lookup uses lastOrNull, so duplicate user, group or star entries resolve
                // to the last one. For example, a star of 4 picks the last score entry whose score
                // equals 4.
                val listSuggest = it.lastOrNull { it.user.user_id == args.userId }?.periodicalSuggest
                val suggest = listSuggest?.lastOrNull { it.group == args.periodical.data.group }
                val score = suggest?.scores?.lastOrNull { it.score == args.periodical.star }
                // If any lookup misses, setData is not called and the fragment keeps whatever it
                // already shows.
                if (suggest != null && score != null) {
                    fragmentSuggest?.setData(
                        suggest.name,
                        score.comments,
                        args.periodical.data.has_other_comment,
                        args.periodical.comments,
                        args.periodical.other_comment ?: ""
                    )
                }
            }
        }
    }

    private fun initView() {
        // This stays null if the child is missing or of another type. Then setData is skipped and
        // onConfirmed reads null comments.
        fragmentSuggest =
            childFragmentManager.findFragmentById(R.id.commentSuggestFragment) as? CommentSuggestionFragment
    }

    private fun initListener() {
        binding.buttonRate.setOnClickListener {
            onConfirmed()
        }
    }

    private fun onConfirmed() {
        val currentFrom = fragmentSuggest?.comment
        val currentTo = fragmentSuggest?.otherComment
        // && binds tighter than ||, so this saves when the main comment is non-empty, or when the
        // other comment is non-empty and the periodical allows one. A null fragment yields null
        // for both, so nothing is saved and the dialog stays open.
        if (currentFrom.isNullOrEmpty().not() || !TextUtils.isEmpty(currentTo) && args.periodical.data.has_other_comment) {
            viewModel.saveStatePeriodicalUI(
                args.userId,
                periodicalUI = args.periodical.copy(
                    comments = currentFrom,
                    other_comment = if (args.periodical.data.has_other_comment) currentTo else null
                )
            )
            findNavController().navigateUp()
        }
    }

    companion object {
        const val DATA = "data"
        const val USER = "user"
        const val TAG = "CommentSuggestionDialog"
    }
}
