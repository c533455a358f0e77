/*
 * Converts a number typed into inputNum through the view model's convertRMB and shows the answer
 * in tvResult. A click on tvCommit starts the conversion only when the input reports isFilled. The
 * view model's resultText then hands each result to a lambda that passes it to tvResult.setResult
 * with true. The warning-coloured hint line is built once in initData.
 */
package com.drameto.small.ui.find.cnovert_rmb

import binding.ConvertRmbBinding
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomResultView
import com.drameto.small.custom.SmallTextView
import com.drameto.tools.BaseTools
import com.drameto.tools.StringTools
import e0.a_2

class ConvertRMBActivity : BaseActivity<ConvertRmbBinding, ImageCompressCallback>() {

    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.run {
            // Passes the "*" marker, the convert_rmb_hint string and colorWarn to
            // setTextHighLight, and shows what it returns.
            tvResultHint.text = StringTools.setTextHighLight(
                "*", StringTools.getString(R.string.convert_rmb_hint), R.color.colorWarn
            )
            // The lambda is registered with this activity through e on resultText. Each value it
            // receives goes to setResult with true as the second argument.
            viewModel.resultText.e(this@ConvertRMBActivity) {
                viewBinding.tvResult.setResult(it, true)
            }
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        BaseTools.setOnClickStableListener(viewBinding.tvCommit) {
            // When the input is not filled, the click does nothing: there is no conversion and
            // this code shows no message.
            if (viewBinding.inputNum.isFilled) {
                viewModel.convertRMB(viewBinding.inputNum.text)
            }
        }
    }

    // Inflates the layout and binds every required child view, failing on the first one missing.
    override fun createViewBinding(): a_2 {
        // The lookups run input_num, tv_commit, tv_result, then tv_result_hint. id is reassigned
        // before each one so the exception below names the first view that is missing.
        val view = layoutInflater.inflate(R.layout.activity_convert_rmbactivity, null, false)
        var id = R.id.input_num
        val inputNum = e_2.n(id, view) as CustomInputView?
        if (inputNum != null) {
            id = R.id.tv_commit
            val tvCommit = e_2.n(id, view) as SmallTextView?
            if (tvCommit != null) {
                id = R.id.tv_result
                val tvResult = e_2.n(id, view) as CustomResultView?
                if (tvResult != null) {
                    id = R.id.tv_result_hint
                    val tvResultHint = e_2.n(id, view) as TextView?
                    if (tvResultHint != null) {
                        return ConvertRmbBinding(view as LinearLayoutCompat, inputNum, tvCommit, tvResult, tvResultHint)
                    }
                }
            }
        }
        // For example, with tv_result absent, id is R.id.tv_result here and tv_result_hint is
        // never looked up.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The same class is named as the view model in ConvertColorActivity. This screen uses its
     * convertRMB and resultText.
     */
    override fun getViewModelClass(): Class<ImageCompressCallback> = ImageCompressCallback::class.java

    companion object
}
