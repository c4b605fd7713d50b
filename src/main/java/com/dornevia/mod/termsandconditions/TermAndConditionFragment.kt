/*
 * Loads the page named by the "url" argument in a JavaScript-enabled WebView. The WebViewClient
 * callbacks share the failed flag to decide, once a page finishes, whether to hide or show the
 * failure view. The retry button calls load again.
 */
package com.dornevia.mod.termsandconditions

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.termsandconditions.databinding.TermAndConditionFragmentBinding

/** Shows the page given by the "url" argument, with a progress bar and a retry on failure. */
class TermAndConditionFragment :
    BaseFragmentBinding<TermAndConditionFragmentBinding>(TermAndConditionFragmentBinding::inflate) {

    /**
     * Set by a main-frame error, cleared at each page start, and read when the page finishes.
     */
    private var failed = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(view: View) {
        binding.stateFailed.gone()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                failed = false
                binding.linearProgressbar.visible()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.linearProgressbar.gone()
                // Decided at finish rather than in the error callback, so the progress bar and the
                // failure view change together.
                if (failed) binding.stateFailed.visible() else binding.stateFailed.gone()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Failed images or scripts do not count; only an error on the page itself shows
                // the failure view.
                if (request?.isForMainFrame == true) failed = true
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.linearProgressbar.progress = newProgress
            }
        }
        load()
    }

    override fun initListener() {
        binding.stateButton.setOnClickListener { load() }
    }

    override fun initObserve() {}

    private fun load() {
        binding.stateFailed.gone()
        // With no "url" argument, nothing loads and the screen stays blank.
        arguments?.getString("url")?.let { binding.webView.loadUrl(it) }
    }
}
