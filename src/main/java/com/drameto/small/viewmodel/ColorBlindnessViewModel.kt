/*
 * Holds the state of a colour-blindness plate test. On creation it picks a random number and
 * blindness type and loads a plate for them in viewModelScope. The view reads a bitmap, answer
 * options and button state through LiveData. selectOption marks one option as chosen, and
 * formatPercent turns a score into a percentage string.
 */
package com.drameto.small.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.drameto.small.repo.ColorBlindnessRepo
import com.drameto.tools.BaseTools
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch
import app.action.ActionDispatcher
import app.livedata.LoadingDialogLiveData
import app.loading.PageViewModel

class ColorBlindnessViewModel:PageViewModel(){

    val repo by lazy { ColorBlindnessRepo() }

    val topicList = ArrayList<ColorBlindnessEntity>()
    val topicLive = MutableLiveData<Bitmap>()
    /**
     * The index starts at 1 and is the number of the next plate to load.
     */
    var topicIndex = 1
    val optionsLive=MutableLiveData<Array<ColorBlindnessItemOption>>()
    val nextState= MutableLiveData<TopicButtonState>(TopicButtonState.NEXT)

    val sessionCache=LoadingDialogLiveData<String?>(null)

    /**
     * The submit button's label (ActionDispatcher 24): "retest", or the plate "n/10". This only
     * re-evaluates when nextState changes. Changing topicIndex alone emits nothing.
     */
    val stateLive = nextState.map(ActionDispatcher(this, 24))

    init {
        // Runs at construction, so the first plate starts loading as soon as the view model
        // exists.
        initTopic()
    }

    fun initTopic(){
        val random = BaseTools.getRandom(10, 100)

        val type = ColorBlindnessRepo.BlindnessType.entries.toTypedArray().random()
        val answer = ColorBlindnessEntity(random.toString(), type)
        viewModelScope.launch {
            loadTopic(answer,random)
        }
    }

    companion object{
        @JvmStatic
        fun formatPercent(total: Int, correct: Int):String{
            val t= BigDecimal(total.toString())
            val c= BigDecimal(correct.toString())
            // Divides to two decimal places with HALF_UP before scaling, so total 3 and correct 2
            // give 0.67 and then "67.00%". Total must not be zero, or BigDecimal.divide throws
            // ArithmeticException.
            return c.divide(t,2,RoundingMode.HALF_UP)
                .multiply(BigDecimal("100"))
                .toString()+"%"
        }
    }

    fun selectOption(index: Int) {
        optionsLive.value?.let{
            // The options are changed in place so that exactly one stays selected. A null list
            // does nothing, and an index outside the array throws.
            it.forEach { it.selected=false }
            it[index].selected=true
            optionsLive.value=it//需要手动setValue否则数据变动没有收到
        }
    }
}
