/*
 * Full-screen dialog that shows the outcome of reviewing a user, driven entirely by
 * ReviewUserFinishDialogArgs read from navigation. The toolbar becomes the activity's action bar
 * and is tied to the nav controller, and its navigation icon leads home. initView picks between an
 * unqualified banner and a score breakdown based on isUnqualified. The confirm button either goes
 * home or only dismisses, depending on endRoom.
 */
package com.dornevia.mod.level.review

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.NavigationUI
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.level.R
import com.dornevia.mod.level.databinding.DialogReviewUserFinishBinding
import com.dornevia.mod.model.prepareLevelRecommendLevel
import com.dornevia.user.common.base.BaseDialogBinding

class ReviewUserFinishDialog :
    BaseDialogBinding<DialogReviewUserFinishBinding>(DialogReviewUserFinishBinding::inflate) {

    /**
     * Read lazily from the fragment's arguments on first access.
     */
    private val args: ReviewUserFinishDialogArgs by navArgs()

    /**
     * Dismisses before navigating, then uses the global action to home with no arguments or
     * options.
     */
    private fun goHome() {
        dismiss()
        val navController = NavHostFragment.findNavController(this)
        navController.navigate(R.id.action_global_to_homeFragment, null, null)
    }

    private fun initToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(false)
        }
        NavigationUI.setupActionBarWithNavController(
            requireActivity() as AppCompatActivity,
            NavHostFragment.findNavController(
                this
            )
        )
        // If navigationIcon is null, no tint is applied.
        binding.toolbar.navigationIcon?.setColorFilter(
            resources.getColor(R.color.white),
            PorterDuff.Mode.SRC_ATOP
        )
        // This replaces the default up behaviour, so the arrow goes home instead of popping one
        // destination.
        binding.toolbar.setNavigationOnClickListener {
            goHome()
        }
    }

    /**
     * Only dismisses, leaving whatever screen lies beneath in place.
     */
    private fun goRoomFragment() {
        dismiss()
    }

    private fun initView() {
        // A value of 0, which is also the default when the argument is omitted, shows the red
        // container, the text "Unqualified" and no scores. Any other value, for example 1, fills
        // in the score breakdown.
        if (args.isUnqualified == 0) {
            val color =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.red_600))
            ViewCompat.setBackgroundTintList(binding.containerScope, color)
            binding.tvLevel.text = "Unqualified"
            binding.groupReviewer.gone()
            binding.tvScope.gone()
        } else {
            initViewData()
        }
    }

    private fun initViewData() {
        binding.groupReviewer.visible()
        binding.tvScope.visible()
        binding.tvScope.text = args.totalPoint
        binding.tvLevel.text = args.level.prepareLevelRecommendLevel()
        // Concatenating a nullable String with "" turns null into the text "null". For example, an
        // omitted pronunciationPoint displays as "null".
        binding.tvPronunciationScope.text = args.pronunciationPoint + ""
        binding.tvGrammarScope.text = args.grammarPoint + ""
        binding.tvLexicalResourceScope.text = args.lexicalPoint + ""
        binding.tvFluencyCoherenceScope.text = args.fluencyPoint + ""
    }

    override fun initObserve() {
    }

    override fun initView(view: View) {
        initToolbar()
        initView()
    }

    override fun initListener() {
        binding.buttonConfirm.setOnSingleClickListener {
            // With endRoom true the user goes home; with false the dialog only closes.
            if (args.endRoom) goHome()
            else goRoomFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the full-screen style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogCustom)
    }
}
