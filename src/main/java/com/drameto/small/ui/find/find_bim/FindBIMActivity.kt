/*
 * Computes a body mass index from a height in centimetres and a weight typed into two input views,
 * and shows it with a category label. Pressing the commit view checks that both inputs are
 * integers and calls showMessage on a bad value. Otherwise it writes the formatted, highlighted
 * text to the view model's resultText, and the observer set up in initData passes that text to the
 * result view. The binding is built by hand, checking four child views in order and throwing if
 * one is absent.
 */
package com.drameto.small.ui.find.find_bim

import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.base.LiveDataObserver
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomResultView
import com.drameto.small.custom.SmallTextView
import com.drameto.tools.BaseTools
import com.drameto.tools.StringTools
import databinding.ActivityFindBimactivityBinding
import java.math.BigDecimal

class FindBIMActivity : BaseActivity<ActivityFindBimactivityBinding, FindBIMViewModel>() {

    override fun initData(savedInstanceState: Bundle?) {
        // This observer is the only path from a computed result to the screen, because the click
        // handler never touches tvResult directly.
        viewModel.resultText.observe(this, LiveDataObserver {
            binding.tvResult.showResult(it)
        })
    }

    override fun initListener(savedInstanceState: Bundle?) {
        BaseTools.setOnClickStableListener(binding.tvCommit) {
            val weight = binding.inputWeight.getInputText()
            val height = binding.inputHeight.getInputText()
            viewModel.apply {
                // toIntOrNull gives null for blank, non-numeric or decimal text such as "70.5",
                // and a null input text also stays null through ?., so any of these leads to the
                // first error message.
                val finalWeight = weight?.toIntOrNull()
                val finalHeight = height?.toIntOrNull()
                when {
                    finalWeight == null -> { showMessage(R.string.find_bim_1, true) }
                    // Weight is checked first, so when both inputs are bad only the weight message
                    // is shown.
                    finalHeight == null || finalHeight == 0 -> { showMessage(R.string.find_bim_2, true) }
                    else -> {
                        // BMI: weight / (height in metres)^2, rounded half up to one decimal place
                        val realHeight = finalHeight.toBigDecimal().divide("100.0".toBigDecimal()).toFloat()
                        // Height is read in centimetres. For example, 70 and 175 give 1.75 m,
                        // squared 3.0625, and 70 / 3.0625 = 22.857, which rounds to 22.9. A height
                        // of 0 would make the divisor zero, so it is rejected above.
                        val result = finalWeight.toBigDecimal()
                            .divide((realHeight * realHeight).toString().toBigDecimal(), 1, BigDecimal.ROUND_HALF_UP)
                            .toFloat()
                        // The one-decimal result is inserted as text into the bim_result format
                        // string, for example "22.9".
                        val resultInfo = String.format(StringTools.getString(R.string.bim_result), result.toString())
                        // Going through the string gives the one-decimal value exactly, for
                        // example 22.9 rather than the Float widened to 22.899999618…, so the
                        // comparisons below test the same number that is displayed.
                        val bmi = result.toString().toDouble()
                        // Branches are tried from top to bottom, so 22.9 falls into the 18.5..24.9
                        // branch and 40.0 matches no range and reaches the else branch.
                        val resultLevel = when {
                            bmi <= 16.4 -> { StringTools.getString(R.string.bim_very_thin) }
                            bmi in 16.5 .. 18.4 -> { StringTools.getString(R.string.bim_thin) }
                            bmi in 18.5 .. 24.9 -> { StringTools.getString(R.string.bim_normal) }
                            bmi in 25.0 .. 29.9 -> { StringTools.getString(R.string.bim_heavy) }
                            bmi in 30.0 .. 34.9 -> { StringTools.getString(R.string.bim_type_1_obesity) }
                            bmi in 35.0 .. 39.0 -> { StringTools.getString(R.string.bim_type_2_obesity) }
                            else -> { StringTools.getString(R.string.bim_type_3_obesity) }
                        }
                        // The level text is appended to the formatted result and is also passed on
                        // its own, together with colorWarn, to StringTools.setTextHighLight.
                        val highlighted = StringTools.setTextHighLight(resultLevel, resultInfo + resultLevel, R.color.colorWarn)
                        // Setting value here notifies the observer registered in initData, which
                        // shows the text in tvResult.
                        resultText.value = highlighted
                    }
                }

            }
        }
    }

    override fun getViewBinding(): ActivityFindBimactivityBinding {
        val view = layoutInflater.inflate(R.layout.activity_find_bimactivity, null, false)
        var id = R.id.input_height
        // Lookups run in the order height, weight, commit, result, and id is reassigned before
        // each one, so the thrown message names the first view that came back null.
        val inputHeight = e_2.n(id, view) as CustomInputView?
        if (inputHeight != null) {
            id = R.id.input_weight
            val inputWeight = e_2.n(id, view) as CustomInputView?
            if (inputWeight != null) {
                id = R.id.tv_commit
                val tvCommit = e_2.n(id, view) as SmallTextView?
                if (tvCommit != null) {
                    id = R.id.tv_result
                    val tvResult = e_2.n(id, view) as CustomResultView?
                    if (tvResult != null) {
                        return ActivityFindBimactivityBinding(
                            view as LinearLayoutCompat, inputHeight, inputWeight, tvCommit, tvResult
                        )
                    }
                }
            }
        }
        // id holds the first view that could not be found
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<FindBIMViewModel> {
        // Tells BaseActivity which view model type backs this screen.
        return FindBIMViewModel::class.java
    }

}
