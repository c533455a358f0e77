/*
 * Supplies the title of the tool chosen to open, read once at creation from the repository's
 * stored id, and lets the settings screen save a new choice.
 */
package com.drameto.small.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import com.drameto.small.R
import com.drameto.small.entity.ToolEntity
import com.drameto.small.repo.ToolRepository
import com.drameto.small.utils.ToolRegistry
import com.drameto.tools.getString

import app.loading.PageViewModel

class SettingViewModel : PageViewModel() {
    private val toolRepository = ToolRepository()
    val titleData = MutableLiveData<String>()

    init {
        viewModelScope.launch {
            // first() takes a single emission, and a null id ends the coroutine with titleData
            // left unset.
            val itemId = toolRepository.getOpenToolId().first() ?: return@launch
            // Both -1 and an id that ToolRegistry cannot find produce the not_have string.
            when (itemId) {
                -1 -> titleData.j(getString(R.string.not_have))
                else -> {
                    ToolRegistry
                    val entity = ToolRegistry.findTool(itemId)
                    if (entity == null) {
                        titleData.j(getString(R.string.not_have))
                    } else {
                        titleData.j(entity.title)
                    }
                }
            }
        }
    }

    fun setTipsOpenTool(entity: ToolEntity) {
        viewModelScope.launch {
            // The title and toast follow saveOpenToolId in the same coroutine, so they come after
            // it returns.
            toolRepository.saveOpenToolId(entity.id)
            titleData.j(entity.title)
            showToast(R.string.toast_setting_saved)
        }
    }
}
