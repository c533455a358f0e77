/*
 * Inflates activity_convert_text_order, binds the input, commit button and result views, and shows
 * values from viewModel.resultData in tvResult. Tapping tvCommit reads the input text. Empty text
 * only shows a message. Otherwise, a FilterSaveTask built from the view model, the text and 2 is
 * run through ThreadTools.executeToCpu.
 */
package com.drameto.small.ui.find.convert_order

import binding.ConvertTextOrderBinding
import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomResultView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.ui.device.info.FilterSaveTask
import com.drameto.tools.BaseTools
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools

class ConvertTextOrderActivity : BaseActivity<ConvertTextOrderBinding, ImageCompressCallback>() {

    override fun createViewBinding(): ConvertTextOrderBinding {
        val view = layoutInflater.inflate(R.layout.activity_convert_text_order, null, false)
        // 逐个查找必需的子视图，缺失时抛出异常
        var id = R.id.input_text
        val inputText = e_2.n(id, view) as CustomInputView?
        if (inputText != null) {
            id = R.id.tv_commit
            val tvCommit = e_2.n(id, view) as SmallTextView?
            if (tvCommit != null) {
                id = R.id.tv_result
                val tvResult = e_2.n(id, view) as CustomResultView?
                if (tvResult != null) {
                    return ConvertTextOrderBinding(view as LinearLayoutCompat, inputText, tvCommit, tvResult)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass() = ImageCompressCallback::class.java

    override fun initData(savedInstanceState: Bundle?) {
        // 转换顺序
        viewModel.resultData.e(this) {
            viewBinding.tvResult.showResult(it, true)
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // 转换顺序
        BaseTools.setOnClickStableListener(viewBinding.tvCommit) {
            // Inside run, this refers to the view model, so FilterSaveTask receives the view model
            // as its first argument.
            viewModel.run {
                val text = viewBinding.inputText.getInputText()
                if (StringTools.isEmpty(text)) {
                    showMessage(R.string.convert_text_order_1, true)
                    // return@run exits only the lambda given to run, so no task is started for
                    // empty input.
                    return@run
                }
                ThreadTools.executeToCpu(FilterSaveTask(this, text, 2))
            }
        }
    }
}
