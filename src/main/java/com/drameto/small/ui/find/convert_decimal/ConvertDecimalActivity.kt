/*
 * Inflates activity_convert_decimal and binds its three required child views into a
 * ConvertDecimalBinding. Values from viewModel.resultData are shown in tvResult, and tapping
 * selectDecimal opens a single-choice dialog over viewModel.decimalList.
 */
package com.drameto.small.ui.find.convert_decimal

import binding.ConvertDecimalBinding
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

class ConvertDecimalActivity : BaseActivity<ConvertDecimalBinding, AlbumListEntity>() {

    override fun createViewBinding(): ConvertDecimalBinding {
        val view = layoutInflater.inflate(R.layout.activity_convert_decimal, null, false)
        // 逐个查找必需的子视图，缺失时抛出异常
        var id = R.id.input_decimal
        val inputDecimal = e_2.n(id, view) as CustomInputView?
        if (inputDecimal != null) {
            id = R.id.select_decimal
            val selectDecimal = e_2.n(id, view) as CustomSelectView?
            if (selectDecimal != null) {
                id = R.id.tv_result
                val tvResult = e_2.n(id, view) as CustomResultView?
                if (tvResult != null) {
                    // If the layout's root is any type other than LinearLayoutCompat, this cast
                    // fails with ClassCastException instead of the exception below.
                    return ConvertDecimalBinding(view as LinearLayoutCompat, inputDecimal, tvResult, selectDecimal)
                }
            }
        }
        // This is reached only when a lookup yields null, and the resource name makes the message
        // readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass() = AlbumListEntity::class.java

    override fun initData(savedInstanceState: Bundle?) {
        // 转换结果
        viewModel.resultData.e(this) {
            viewBinding.tvResult.showResult(it, true)
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // 进制
        BaseTools.setOnClickStableListener(viewBinding.selectDecimal) {
            // The chosen entry is handled by DecimalSelectCallback, which receives this activity.
            EaseDialog.withSingleDialog(this)
                .setTitleText(StringTools.getString(R.string.convert_decimal_2))
                .setList(viewModel.decimalList)
                .show(DecimalSelectCallback(this))
        }
    }
}
