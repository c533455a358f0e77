/*
 * Holds the state of a body-mass-index screen: weight and height inputs, the chosen standard from
 * four menu entries, and LiveData for the result. On creation it reads the first stored value from
 * each repository flow in turn and fills the inputs and the selection, so the screen starts from
 * what was last saved. The alias getters hand out the same LiveData objects under other names.
 */
package com.drameto.small.viewmodel

import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drameto.dialog.entity.MenuItemEntity
import com.drameto.small.R
import com.drameto.small.repo.BodyMassIndexRepo
import com.drameto.tools.getString
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * This resolves a string resource id through the tools getString, so the menu titles are fixed
 * when the ViewModel is built.
 */
private fun Int.getString(): String = getString(this)

class BodyMassIndexViewModel : app.loading.PageViewModel() {
    val repository = BodyMassIndexRepo()

    // The ids run 0 to 3 and every entry starts unselected; the init block matches the stored
    // definition id against these ids.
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

    // The names the screen, BodyMassIndexAction and MultiTypeTask use (the same objects)
    val resultLiveData = MutableLiveData<SpannableString>()
    // These getters return the existing instances, while resultLiveData is its own object,
    // separate from bmiResult.
    val selectedItem get() = selectedDefinition
    val heightLiveData get() = inputMeasuredHeight
    val weightLiveData get() = inputMeasuredWeight
    val menuItems get() = bmiMenuItems


    init {
        // viewModelScope runs on the main dispatcher, so setting value directly is allowed, and
        // the three reads finish one after another.
        viewModelScope.launch {
            inputMeasuredWeight.value = repository.observeWeight().firstOrNull() ?: ""
            inputMeasuredHeight.value = repository.observeHeight().firstOrNull() ?: ""
            val id = repository.observeDefinitionId().firstOrNull() ?: 0
            // With nothing stored, the id is 0 and entry 0 is chosen; a stored id outside 0 to 3
            // matches nothing and leaves the selection null.
            selectedDefinition.value = bmiMenuItems.firstOrNull { it.id == id }
        }
    }

}
