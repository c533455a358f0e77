/*
 * Takes four whole numbers, hands them to TwentyFourCountViewModel.calculate on a CPU worker and
 * shows the returned text. The four inputs are mirrored in the view model's num1 to num4: the
 * click handler stores each field's text there, and observers write any change back into the
 * matching field. resultText is passed to the result view with scrollTop set. The menu action
 * empties all four numbers and the result. Through the same observers, this also clears the fields
 * and the result view on screen.
 */
package com.drameto.small.ui.find.twenty_four

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomResultView
import com.drameto.small.custom.SmallTextView
import com.drameto.tools.BaseTools
import com.drameto.tools.ThreadTools
import databinding.TwentyFourCountBinding

class TwentyFourCountActivity : BaseActivity<TwentyFourCountBinding, TwentyFourCountViewModel>() {
    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initListener(savedInstanceState: Bundle?) {
        // Also fires after the menu reset, which sets resultText to an empty string.
        getViewModel<TwentyFourCountViewModel>().resultText.observe(this) { text ->
            viewBinding.tvResult.showResult(text, scrollTop = true)
        }

        // These four observers keep the inputs in step with the view model, so setting numN from
        // code, as the menu reset does, updates the visible fields.
        getViewModel<TwentyFourCountViewModel>().num1.observe(this) { item ->
            viewBinding.inputNum1.setInputText(item)
        }

        getViewModel<TwentyFourCountViewModel>().num2.observe(this) { item ->
            viewBinding.inputNum2.setInputText(item)
        }

        getViewModel<TwentyFourCountViewModel>().num3.observe(this) { item ->
            viewBinding.inputNum3.setInputText(item)
        }

        getViewModel<TwentyFourCountViewModel>().num4.observe(this) { item ->
            viewBinding.inputNum4.setInputText(item)
        }

        BaseTools.setOnClickStableListener(viewBinding.btnSubmitCount) {
            val viewModel = getViewModel<TwentyFourCountViewModel>()
            val sNum1 = viewBinding.inputNum1.getInputText()
            val sNum2 = viewBinding.inputNum2.getInputText()
            val sNum3 = viewBinding.inputNum3.getInputText()
            val sNum4 = viewBinding.inputNum4.getInputText()
            // toIntOrNull yields null for blank text, decimals such as 3.5, or values beyond Int
            // range, while -2 parses. Any null sends the user the hint instead of calculating.
            val num1 = sNum1.toIntOrNull()
            val num2 = sNum2.toIntOrNull()
            val num3 = sNum3.toIntOrNull()
            val num4 = sNum4.toIntOrNull()
            when {
                num1 == null || num2 == null || num3 == null || num4 == null -> {

                    viewModel.showMessage(R.string.twenty_four_count_hint, true)
                }
                else -> {
                    // Raw strings are stored before the calculation starts, and the observers then
                    // write the same text back into the fields.
                    viewModel.num1.value = sNum1
                    viewModel.num2.value = sNum2
                    viewModel.num3.value = sNum3
                    viewModel.num4.value = sNum4
                    ThreadTools.executeToCpu {
                        // num1 to num4 are smart-cast to Int here because the first branch already
                        // handled the null case.
                        viewModel.calculate(
                            num1,
                            num2,
                            num3,
                            num4
                        )
                    }
                }
            }
        }
    }

    // 逐个查找布局中的控件,缺少任一控件时抛出异常
    override fun createViewBinding(): TwentyFourCountBinding {
        val view = layoutInflater.inflate(R.layout.activity_twenty_four_count, null, false)
        // id tracks the lookup in progress, so the exception names the first view that is missing.
        var id = R.id.btn_submit_count
        val btnSubmitCount = e_2.n(id, view) as SmallTextView?
        if (btnSubmitCount != null) {
            id = R.id.input_num1
            val inputNum1 = e_2.n(id, view) as CustomInputView?
            if (inputNum1 != null) {
                id = R.id.input_num2
                val inputNum2 = e_2.n(id, view) as CustomInputView?
                if (inputNum2 != null) {
                    id = R.id.input_num3
                    val inputNum3 = e_2.n(id, view) as CustomInputView?
                    if (inputNum3 != null) {
                        id = R.id.input_num4
                        val inputNum4 = e_2.n(id, view) as CustomInputView?
                        if (inputNum4 != null) {
                            id = R.id.tv_result
                            val tvResult = e_2.n(id, view) as CustomResultView?
                            if (tvResult != null) {
                                return TwentyFourCountBinding(
                                    view as LinearLayoutCompat,
                                    btnSubmitCount,
                                    inputNum1,
                                    inputNum2,
                                    inputNum3,
                                    inputNum4,
                                    tvResult
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<TwentyFourCountViewModel> {
        return TwentyFourCountViewModel::class.java
    }

    override fun onMenuViewClick(v: View) {
        super.onMenuViewClick(v)
        val viewModel = getViewModel<TwentyFourCountViewModel>()
        // Clearing the view model rather than the views lets the observers empty the input fields,
        // and the empty resultText is passed to showResult.
        viewModel.num1.value = ""
        viewModel.num2.value = ""
        viewModel.num3.value = ""
        viewModel.num4.value = ""
        viewModel.resultText.value = ""
    }
}
