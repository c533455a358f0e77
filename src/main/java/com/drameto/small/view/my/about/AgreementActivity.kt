/*
 * Shows a bundled agreement page in a WebView with JavaScript, file access and script-opened
 * windows turned off, and picks the Chinese or English HTML asset by the device language. The
 * WebView follows the activity lifecycle: it is paused in onPause, resumed in onResume and
 * destroyed in onDestroy.
 */
package com.drameto.small.view.my.about

import com.drameto.small.viewmodel.EmptyViewModel
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.widget.LinearLayoutCompat
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import app.binding2.WebBinding
import java.util.Locale
import android.view.View
import androidx.viewbinding.ViewBindings
class AgreementActivity : SmallBaseActivity<WebBinding, EmptyViewModel>() {

    override fun initViews(binding: WebBinding, viewModel: EmptyViewModel) {}

    override fun bindEvents(binding: WebBinding, viewModel: EmptyViewModel) {}

    override fun applyStatusBarStyle(binding: WebBinding, viewModel: EmptyViewModel) {
        super.applyStatusBarStyle(binding, viewModel)
        viewBinding.webView.settings.apply {
            javaScriptEnabled = false
            useWideViewPort = true
            loadWithOverviewMode = true
            // Cached copies are used when present, even if stale, and the network is used only
            // when nothing is cached.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            allowFileAccess = false
            javaScriptCanOpenWindowsAutomatically = false
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
        }
        // Only the language code is compared, so zh_CN and zh_TW both get agreement_zh.html, while
        // fr_FR or en_US get agreement_en.html.
        if (Locale.getDefault().language == "zh") {
            viewBinding.webView.loadUrl("file:///android_asset/agreement_zh.html")
        } else {
            viewBinding.webView.loadUrl("file:///android_asset/agreement_en.html")
        }
    }

    override fun getTitleResId(): Int {
        return R.string.agreement
    }

    override fun createBinding(): WebBinding {
        val view = layoutInflater.inflate(R.layout.activity_agreement, null, false)
        val id = R.id.web_agreement
        val webView = ViewBindings.findChildViewById<View>(view, id) as WebView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return WebBinding(view as LinearLayoutCompat, webView)
    }

    override fun getViewModelClass(): Class<EmptyViewModel> {
        return EmptyViewModel::class.java
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding.webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        // pauseTimers acts on every WebView in the process, not just this one, which is why
        // onResume pairs it with resumeTimers.
        viewBinding.webView.pauseTimers()
        viewBinding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.webView.resumeTimers()
        viewBinding.webView.onResume()
    }
}
