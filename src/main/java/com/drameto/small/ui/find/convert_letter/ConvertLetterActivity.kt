/*
 * Inflates activity_convert_letter and binds the mode selector, input and result views. Two
 * view-model values drive the screen: modeData sets the selector's label and resultData fills
 * tvResult. Tapping the selector opens a single-choice dialog over viewModel.modeList, and the
 * pick goes to LetterModeSelectCallback.
 */
package com.drameto.small.ui.find.convert_letter

import binding.ConvertLetterBinding
import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomResultView
import com.drameto.small.custom.CustomSelectView
import com.drameto.tools.BaseTools
import com.drameto.tools.StringTools

class ConvertLetterActivity : BaseActivity<ConvertLetterBinding, AlbumListEntity>() {

    override fun createViewBinding(): ConvertLetterBinding {
        val view = layoutInflater.inflate(R.layout.activity_convert_letter, null, false)
        // 逐个查找必需的子视图，缺失时抛出异常
        var id = R.id.btn_select_mode
        val btnSelectMode = e_2.n(id, view) as CustomSelectView?
        if (btnSelectMode != null) {
            id = R.id.input_letter
            val inputLetter = e_2.n(id, view) as CustomInputView?
            if (inputLetter != null) {
                id = R.id.tv_result
                val tvResult = e_2.n(id, view) as CustomResultView?
                if (tvResult != null) {
                    return ConvertLetterBinding(view as LinearLayoutCompat, inputLetter, tvResult, btnSelectMode)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass() = AlbumListEntity::class.java

    override fun initData(savedInstanceState: Bundle?) {
        // 转换模式
        viewModel.modeData.e(this) {
            // Each value modeData delivers here replaces the selector's label.
            viewBinding.btnSelectMode.setSelectText(it)
        }
        // 转换结果
        viewModel.resultData.e(this) {
            // Unlike the decimal and text-order screens, showResult is called here with the value
            // alone and no second flag.
            viewBinding.tvResult.showResult(it)
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // 转换模式
        BaseTools.setOnClickStableListener(viewBinding.btnSelectMode) {
            EaseDialog.withSingleDialog(this)
                .setTitleText(StringTools.getString(R.string.convert_letter_2))
                .setList(viewModel.modeList)
                .show(LetterModeSelectCallback(this))
        }
    }
}
