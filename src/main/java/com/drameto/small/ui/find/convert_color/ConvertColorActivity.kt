/*
 * Shows ARGB, CMYK and HSV forms of a color typed into inputColor and lets each one be copied.
 * initListener attaches InputListener(1, this) to the input. Through e, it also registers three
 * lambdas that write the view model's argbText, cmykText and hsvText into the matching text views.
 * Each of the three image buttons copies the current text of its text view. It asks the view model
 * for a copy_to_clipboard toast only when copyText returns true. initData does nothing, so all
 * setup happens in initListener.
 */
package com.drameto.small.ui.find.convert_color

import binding.ConvertColorBinding
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.base.InputListener
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.SmallTextView
import com.drameto.tools.BaseTools
import e0.a_2

class ConvertColorActivity : BaseActivity<ConvertColorBinding, ImageCompressCallback>() {

    /**
     * Left empty because the view model subscriptions are made in initListener instead.
     */
    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initListener(savedInstanceState: Bundle?) {
        viewBinding.run {
            // Input goes through InputListener with 1 and this activity. The converted values
            // reach the screen only through the three view model texts registered below.
            inputColor.setOnInputListener(InputListener(1, this@ConvertColorActivity))
            BaseTools.setOnClickStableListener(btnArgb) {
                // Copies whatever tvArgb shows at click time: the last argbText value set, or the
                // layout's initial text before any value arrives.
                if (com.drameto.tools.ClipboardTools.copyText(tvArgb.text)) {
                    viewModel.showToast(R.string.copy_to_clipboard, true)
                }
            }
            // Same pattern as the ARGB button, so a failed copy shows no toast.
            BaseTools.setOnClickStableListener(btnCmyk) {
                if (com.drameto.tools.ClipboardTools.copyText(tvCmyk.text)) {
                    viewModel.showToast(R.string.copy_to_clipboard, true)
                }
            }
            BaseTools.setOnClickStableListener(btnHsv) {
                if (com.drameto.tools.ClipboardTools.copyText(tvHsv.text)) {
                    viewModel.showToast(R.string.copy_to_clipboard, true)
                }
            }
        }
        // These registrations sit outside the viewBinding.run block, so viewBinding is named
        // explicitly. Each new argbText value overwrites tvArgb.
        viewModel.argbText.e(this@ConvertColorActivity) {
            viewBinding.tvArgb.text = it
        }
        viewModel.cmykText.e(this@ConvertColorActivity) {
            viewBinding.tvCmyk.text = it
        }
        viewModel.hsvText.e(this@ConvertColorActivity) {
            viewBinding.tvHsv.text = it
        }
    }

    // Inflates the layout and binds every required child view, failing on the first one missing.
    override fun createViewBinding(): a_2 {
        // The seven lookups run in alphabetical order of id. id tracks the current lookup so the
        // exception names the first view that is missing.
        val view = layoutInflater.inflate(R.layout.activity_convert_color, null, false)
        var id = R.id.btn_argb
        val btnArgb = e_2.n(id, view) as AppCompatImageView?
        if (btnArgb != null) {
            id = R.id.btn_cmyk
            val btnCmyk = e_2.n(id, view) as AppCompatImageView?
            if (btnCmyk != null) {
                id = R.id.btn_hsv
                val btnHsv = e_2.n(id, view) as AppCompatImageView?
                if (btnHsv != null) {
                    id = R.id.input_color
                    val inputColor = e_2.n(id, view) as CustomInputView?
                    if (inputColor != null) {
                        id = R.id.tv_argb
                        val tvArgb = e_2.n(id, view) as SmallTextView?
                        if (tvArgb != null) {
                            id = R.id.tv_cmyk
                            val tvCmyk = e_2.n(id, view) as SmallTextView?
                            if (tvCmyk != null) {
                                id = R.id.tv_hsv
                                val tvHsv = e_2.n(id, view) as SmallTextView?
                                if (tvHsv != null) {
                                    // The root cast to LinearLayoutCompat throws
                                    // ClassCastException when the root is a different type,
                                    // instead of reaching the message below.
                                    return ConvertColorBinding(
                                        view as LinearLayoutCompat, btnArgb, btnCmyk, btnHsv, inputColor,
                                        tvArgb, tvCmyk, tvHsv
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if btn_hsv is absent, id is R.id.btn_hsv here, and input_color and the
        // views after it are never looked up.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Same view model class as in ConvertRMBActivity. This screen uses its argbText, cmykText,
     * hsvText and showToast.
     */
    override fun getViewModelClass(): Class<ImageCompressCallback> = ImageCompressCallback::class.java

    companion object
}
