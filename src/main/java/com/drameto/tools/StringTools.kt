/*
 * Provides text helpers: resource-string lookup and formatting through EaseToolHelp.context,
 * RegexUtils format checks for email, ID card, IP, mobile and landline numbers, null-tolerant
 * emptiness tests and keyword highlighting. The isEmpty extension underlies isNotEmpty, the
 * function forms and setTextHighLight, so a String "null" or "Null" counts as empty in all of
 * them. Full ID card validation fills the shared CITY_CODES map on its first run and reads it on
 * later calls.
 */
package com.drameto.tools

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import com.blankj.utilcode.util.RegexUtils

/**
 * String.format substitutes args into the resource text's placeholders; fewer args than
 * placeholders throws, while extra args are ignored.
 */
fun format(id: Int,vararg args: String)=String.format(getString(id), *args)

/**
 * 获取资源文件内容字符串
 *
 * @param id 资源ID
 * @return String
 */
fun getString(id: Int) = EaseToolHelp.context.getString(id)

/**
 * 身份证前两位的地区代码, filled on first use
 */
private val CITY_CODES = HashMap<String, String>()

/**
 * 判断是否为邮箱
 *
 * @param input 输入
 * @return true or false
 */
fun isEmail(input: CharSequence?): Boolean {
    return RegexUtils.isMatch("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", input)
}

fun CharSequence?.isEmpty(): Boolean {
    // Only a String equal to "null" or "Null" matches these comparisons, because String equality
    // rejects other CharSequence types, so a StringBuilder holding "null" is not empty.
    return this == null || this.length == 0 || "Null" == this || "null" == this
}

/**
 * 是否是身份证
 *
 * @param input       内容
 * @param isValidate2 是否验证是否有效
 * @return true or false
 */
fun isIDCard(input: CharSequence?, isValidate2: Boolean = false): Boolean {
    if (input == null) return false
    // A 15-character input is checked only against the 15-digit pattern, whatever isValidate2 is.
    if (input.length == 15) {
        return RegexUtils.isMatch(
            "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$",
            input
        )
    } else if (isValidate2) {
        // Full validation runs the 18-character pattern, then the region prefix, then the check
        // character; any failure falls through to the final return false.
        if (RegexUtils.isMatch(
                "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$",
                input
            )
        ) {
            val ValCodeArr =
                intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
            val ValCodeChar = charArrayOf('1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2')
            val cityCodes = CITY_CODES
            if (cityCodes.isEmpty()) {
                cityCodes.put("11", "北京")
                cityCodes.put("12", "天津")
                cityCodes.put("13", "河北")
                cityCodes.put("14", "山西")
                cityCodes.put("15", "内蒙古")
                cityCodes.put("21", "辽宁")
                cityCodes.put("22", "吉林")
                cityCodes.put("23", "黑龙江")
                cityCodes.put("31", "上海")
                cityCodes.put("32", "江苏")
                cityCodes.put("33", "浙江")
                cityCodes.put("34", "安徽")
                cityCodes.put("35", "福建")
                cityCodes.put("36", "江西")
                cityCodes.put("37", "山东")
                cityCodes.put("41", "河南")
                cityCodes.put("42", "湖北")
                cityCodes.put("43", "湖南")
                cityCodes.put("44", "广东")
                cityCodes.put("45", "广西")
                cityCodes.put("46", "海南")
                cityCodes.put("50", "重庆")
                cityCodes.put("51", "四川")
                cityCodes.put("52", "贵州")
                cityCodes.put("53", "云南")
                cityCodes.put("54", "西藏")
                cityCodes.put("61", "陕西")
                cityCodes.put("62", "甘肃")
                cityCodes.put("63", "青海")
                cityCodes.put("64", "宁夏")
                cityCodes.put("65", "新疆")
                cityCodes.put("71", "台湾老")
                cityCodes.put("81", "香港")
                cityCodes.put("82", "澳门")
                cityCodes.put("83", "台湾新")
                cityCodes.put("91", "国外")
            }
            // 17 - 15 is 2, so the first two characters form the region key; a prefix missing from
            // CITY_CODES, such as "10", rejects the input.
            if (cityCodes.getOrDefault(
                    input.subSequence(0, 17 - 15).toString(),
                    null
                ) == null
            ) return false
            // 身份证转的数组
            val idCardArray = IntArray(input.length)
            for (i in 0..16) {
                // The pattern above guarantees the first 17 characters are digits, so subtracting
                // '0' gives values 0 to 9; the last position may be X and is left out.
                idCardArray[i] = (input[i] - '0')
            }
            var    // 对每位上的值进行对应的加法得到的值
                ModNum = 0
            for (i2 in 0..16) {
                ModNum += (idCardArray[i2] * ValCodeArr[i2])
            }
            // The weighted sum modulo 11 selects the expected last character, and toUpperCase lets
            // a lowercase x match; seventeen 1s sum to 100, 100 % 11 = 1, so "111111111111111110"
            // passes.
            if (Character.toUpperCase(input[17]) == ValCodeChar[ModNum % 11]) {
                return true
            }
        }
    } else {
        // Without isValidate2 an 18-character input only has to match the pattern; region and
        // check character are not examined.
        return RegexUtils.isMatch(
            "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$",
            input
        )
    }
    return false
}

/**
 * 是否是IP
 *
 * @param input 输入
 * @return true or false
 */
fun isIP(input: CharSequence?): Boolean {
    return RegexUtils.isMatch(
        "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)",
        input
    )
}

/**
 * 是否是手机号码
 *
 * @param input   内容
 * @param isHongkong 是否按号段精确验证
 * @return true or false
 */
fun isMobile(input: CharSequence?, isHongkong: Boolean = false): Boolean {
    // With isHongkong true only the listed three-digit prefixes followed by 8 digits pass;
    // otherwise any 11 digits starting with 1 do, so "12000000000" passes only the loose check.
    return if (isHongkong) RegexUtils.isMatch(
        "^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}$",
        input
    ) else  // 中国手机号码
        RegexUtils.isMatch("^[1]\\d{10}$", input)
}

fun CharSequence?.isNotEmpty(): Boolean {
    return !isEmpty();
}

/**
 * 是否不为空（函数写法）
 */
@JvmName("isNotEmptyText")
fun isNotEmpty(input: CharSequence?): Boolean = input.isNotEmpty()

/**
 * 是否为空（函数写法）
 */
@JvmName("isEmptyText")
fun isEmpty(input: CharSequence?): Boolean = input.isEmpty()

/**
 * 是否是数字
 *
 * @param input 内容
 * @return true or false
 */
fun isNumber(input: CharSequence?): Boolean {
    if (input == null) return false
    // TextUtils.isDigitsOnly returns true for an empty sequence, so "" counts as a number while
    // null does not.
    return TextUtils.isDigitsOnly(input)
}

/**
 * 是否是固话号码
 *
 * @param input 内容
 * @return true or false
 */
fun isTel(input: CharSequence?): Boolean {
    return RegexUtils.isMatch("^0\\d{2,3}[- ]?\\d{7,8}$", input)
}

/**
 * 文本高亮处理
 *
 * @return SpannableString
 */
fun setTextHighLight(key: String?, str: String?, highColor: Int): SpannableString {
    // Goes through the isEmpty extension, so a str of "null" also yields an empty span.
    if (str.isEmpty()) {
        return SpannableString("")
    }
    if (key.isEmpty()) {
        return SpannableString(str)
    } else if (!str!!.contains(key!!)) {
        return SpannableString(str)
    }

    val spanString = SpannableString(str)
    val colorSpan =
        ForegroundColorSpan(ColorTools.getColor(highColor))
    // Only the first occurrence is coloured; key "ab" in "xxabyyab" gives the span 2 to 4.
    val start = str.indexOf(key)
    val end = start + key.length
    // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span start takes the colour and text
    // inserted at its end does not.
    spanString.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return spanString
}

/**
 * 资源字符串: R.string.app_name.string
 */
val Int.string: String
    /**
     * JvmName avoids a JVM signature clash with the top-level getString(Int), which this getter
     * would otherwise share.
     */
    @JvmName("stringOf") get() = getString(this)

/**
 * StringTools.format form of format above, for callers that name the object
 */
object StringTools {

    // The package name qualifies the call because a bare format here would resolve to this member
    // and call itself.
    fun format(id: Int, vararg args: String): String = com.drameto.tools.format(id, *args)
}
