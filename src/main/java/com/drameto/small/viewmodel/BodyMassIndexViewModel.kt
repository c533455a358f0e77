package com.drameto.small.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drameto.dialog.entity.MenuItemEntity
import com.drameto.small.R
import com.drameto.small.repo.BodyMassIndexPrefs
import com.drameto.tools.getString
import kotlinx.coroutines.flow.m
import kotlinx.coroutines.launch

class BodyMassIndexViewModel : core.PageViewModel() {
    val repository = BodyMassIndexPrefs()

    /**
     * Ids 0 to 3 equal each item's list position, and stored definition ids are matched against
     * them.
     */
    val bmiMenuItems: ArrayList<MenuItemEntity> = arrayListOf(
        MenuItemEntity(0, R.string.bmi_international.getString(), false),
        MenuItemEntity(1, R.string.bmi_chinese.getString(), false),
        MenuItemEntity(2, R.string.bmi_singapore.getString(), false), //新加坡
        MenuItemEntity(3, R.string.bmi_japanese.getString(), false) //日本
    )

    val bmiResult: MutableLiveData<Pair<String, Int>?> = MutableLiveData<Pair<String, Int>?>()
    val inputMeasuredWeight = MutableLiveData<String>()
    val inputMeasuredHeight = MutableLiveData<String>()
    val selectedDefinition = MutableLiveData<MenuItemEntity?>()


    init {
        // These fields stay unset until this coroutine runs, so observers first see no value.
        viewModelScope.launch {
            // Each stored value is read once, and a null result becomes an empty input.
            inputMeasuredWeight.value = repository.observeWeight().m() ?: ""
            inputMeasuredHeight.value = repository.observeHeight().m() ?: ""
            // Uses id 0 when nothing is stored. An id that matches no item leaves
            // selectedDefinition null.
            val id = repository.observeDefinitionId().m() ?: 0
            selectedDefinition.value = bmiMenuItems.firstOrNull { it.id == id }
        }
    }

}
