package com.drameto.small.viewmodel

import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import app.loading.PageViewModel
import com.drameto.dialog.entity.EaseDateTimeEntity

/**
 * 十二生肖查询: the year picked (selectedDateTime) and the sentence with its animal.
 */
class FindZodiacViewModel : PageViewModel() {

    val resultLiveData = MutableLiveData<SpannableString>()

    /**
     * Starts on today, so the picker always has a year to show.
     */
    val selectedDateTime = MutableLiveData(EaseDateTimeEntity.today)
    val dateLiveData get() = selectedDateTime

    /**
     * The cycle is counted from 1900, the year of the Rat, so no year before it can be picked.
     */
    val minDateTime = EaseDateTimeEntity(1900, 1, 1, 0, 0, 0)
    val maxDateTime = EaseDateTimeEntity.defaultMax

    /**
     * 鼠牛虎兔龙蛇马羊猴鸡狗猪, in the order of the cycle from 1900.
     */
    val zodiacNames = arrayOf("Rat", "Ox", "Tiger", "Rabbit", "Dragon", "Snake", "Horse", "Goat", "Monkey", "Rooster", "Dog", "Pig")
}
