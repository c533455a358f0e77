package com.drameto.small.viewmodel

import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import app.loading.PageViewModel
import com.drameto.basis.R as BasisR
import com.drameto.small.R
import com.drameto.tools.getString
import com.drameto.tools.setTextHighLight

/**
 * 人民币大写转换 (MediaWorkTask 4 does the conversion with these tables).
 */
class ConvertRmbViewModel : PageViewModel() {

    @JvmField
    val resultData = MutableLiveData<String>()

    /**
     * The hint under the result, its "*" in the error colour.
     */
    @JvmField
    val resultHintData = MutableLiveData(setTextHighLight("*", getString(R.string.convert_rmb_hint), BasisR.color.md_theme_error))

    /**
     * 整数部分的单位, index = place from the right − 1: up to 13 integer digits (万亿).
     */
    val units = arrayOf("元", "拾", "佰", "仟", "万", "拾", "佰", "仟", "亿", "拾", "佰", "仟", "万")

    /**
     * 大写数字 0-9
     */
    val digits = arrayOf("零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖")

    /**
     * 小数部分的单位: 角、分、厘
     */
    val decimalUnits = arrayOf("角", "分", "厘")

    /**
     * Each character's digit value, "105" → [1, 0, 5]; "" gives an empty array.
     */
    fun toDigitArray(text: String): IntArray = IntArray(text.length) { text[it] - '0' }
}
