/*
 * Lets the user search a body of text for a key and shows the marked-up text with a match count. A
 * click on the pick button reads both inputs and rejects an empty key or empty content with a
 * message. Otherwise it runs FindKeyViewModel.findKey on a CPU worker. The view model's result is
 * observed here: each new value goes into the result view, the empty placeholder is hidden, and a
 * toast reports count. The toast reads count only when result changes, so findKey must set count
 * before it publishes result.
 */
package com.drameto.small.ui.find.find_key

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomResultView
import com.drameto.small.custom.SmallTextView
import com.drameto.tools.BaseTools
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools
import databinding.FindKeyBinding

/**
 * 从一些文字中找出关键字
 */
class FindKeyActivity : BaseActivity<FindKeyBinding, FindKeyViewModel>() {

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initListener(savedInstanceState: Bundle?) {
        // Runs on each new result, and the value is the styled text built by the view model.
        getViewModel<FindKeyViewModel>().result.observe(this) { spannableStringBuilder ->
            val tvResult = viewBinding.tvResult
            tvResult.textView.text = spannableStringBuilder
            tvResult.emptyView.visibility = View.GONE
            EaseDialog.withToast().show(
                String.format(
                    StringTools.getString(R.string.find_key_count),
                    getViewModel<FindKeyViewModel>().count.toString()
                )
            )
        }
        BaseTools.setOnClickStableListener(viewBinding.tvPick) {
            val key = viewBinding.etKey.getInputText()
            val content = viewBinding.etContent.getInputText()
            val viewModel = getViewModel<FindKeyViewModel>()
            when {
                // The key is checked first, so with both fields empty only the find_key_1 message
                // appears.
                StringTools.isEmpty(key) -> {
                    viewModel.showMessage(R.string.find_key_1, true)
                }

                StringTools.isEmpty(content) -> {
                    viewModel.showMessage(R.string.find_key_2, true)
                }

                else -> {
                    // The search runs off the main thread, and its outcome reaches the screen only
                    // through the result observer.
                    ThreadTools.executeToCpu { viewModel.findKey(key, content) }
                }
            }
        }
    }

    // 逐个查找布局中的控件,缺少任一控件时抛出异常
    override fun createViewBinding(): FindKeyBinding {
        val view = layoutInflater.inflate(R.layout.activity_find_key, null, false)
        // id always holds the lookup in progress, so when a view is missing the exception names
        // that first missing ID.
        var id = R.id.et_content
        val etContent = e_2.n(id, view) as CustomInputView?
        if (etContent != null) {
            id = R.id.et_key
            val etKey = e_2.n(id, view) as CustomInputView?
            if (etKey != null) {
                id = R.id.tv_pick
                val tvPick = e_2.n(id, view) as SmallTextView?
                if (tvPick != null) {
                    id = R.id.tv_result
                    val tvResult = e_2.n(id, view) as CustomResultView?
                    if (tvResult != null) {
                        return FindKeyBinding(view as LinearLayoutCompat, etContent, etKey, tvPick, tvResult)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<FindKeyViewModel> {
        return FindKeyViewModel::class.java
    }
}
