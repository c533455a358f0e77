/*
 * Shows a result text with a copy control that starts hidden. setResult shows the control only
 * when there is a result, and clicking it copies the current result through BaseTools.
 * setSpannedResult sets styled text and always hides the control. Attributes can center the text
 * and set its color.
 */
package com.drameto.small.custom

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.drameto.small.R
import com.drameto.tools.BaseTools

class CustomResultView(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {

    val resultView: AppCompatTextView
    val copyView: AppCompatTextView

    companion object {
        private const val DEFAULT_FLAG = 0
        const val DEFAULT_MODE = 0
        @JvmStatic
        fun setSpannedResult(view: CustomResultView, string: SpannableString) {
            view.resultView.text = string
            view.copyView.visibility = GONE
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_result, this, true)
        context.obtainStyledAttributes(attrs, R.styleable.CustomResultView).also {
            val centerFlag = it.getBoolean(R.styleable.CustomResultView_customIsCenter, false)
            val textColor = it.getColor(
                R.styleable.CustomResultView_customTextColor, DEFAULT_FLAG.inv()
            )
            it.recycle()
            resultView = findViewById<AppCompatTextView>(R.id.tv_custom_result)!!
            copyView = findViewById<AppCompatTextView>(R.id.tv_custom_copy)!!
            copyView.visibility = GONE
            if (textColor != (DEFAULT_FLAG.inv())) {
                resultView.setTextColor(textColor)
            }
            if (centerFlag) {
                resultView.gravity = Gravity.CENTER
            }
            // Reads resultView when clicked, so it copies whatever text is showing at that moment.
            BaseTools.setOnClickStableListener(copyView) {
                BaseTools.copyToClipboard(resultView.text.toString())
            }
        }
    }

    fun setResult(result: String?, isHaveResult: Boolean) {
        resultView.text = result
        copyView.visibility = if (isHaveResult) VISIBLE else GONE
    }

}
