/*
 * Builds view models for ViewModelProvider. kind chooses which classes it can build, and arg
 * supplies the constructor input. Kind 0 builds MediaSelectViewModel from a nullable Bundle. Kind
 * 1 builds one of four view models from an Intent, picked by modelClass. Any other kind builds an
 * AudioViewModel from a MusicInfoFragment's arguments.
 */
package com.drameto.media.viewmodel

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drameto.small.view.my.album.MusicInfoFragment
import com.drameto.small.viewmodel.AudioViewModel
import com.drameto.small.viewmodel.CardDetailViewModel
import com.drameto.small.viewmodel.OvertimeRecordViewModel
import com.drameto.small.viewmodel.FileListViewModel
import com.drameto.small.viewmodel.SearchResultViewModel

class SmallViewModelFactory(private val arg: Any?, private val kind: Int):ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (kind) {
            0 -> {
                // isAssignableFrom checks that the requested class is the built class or a
                // supertype of it, so the cast that follows cannot fail.
                if (modelClass.isAssignableFrom(MediaSelectViewModel::class.java)) {
                    return modelClass.cast(MediaSelectViewModel(arg as Bundle?))!!
                }
            }
            1->{
                if (modelClass.isAssignableFrom(FileListViewModel::class.java)) {
                    return modelClass.cast(FileListViewModel(arg as Intent))!!
                } else if(modelClass.isAssignableFrom(OvertimeRecordViewModel::class.java)) {
                    return modelClass.cast(OvertimeRecordViewModel(arg as Intent))!!
                } else if(modelClass.isAssignableFrom(CardDetailViewModel::class.java)) {
                    return modelClass.cast(CardDetailViewModel(arg as Intent))!!
                } else if(modelClass.isAssignableFrom(SearchResultViewModel::class.java)) {
                    return modelClass.cast(SearchResultViewModel(arg as Intent))!!
                }
            }
            else -> {
                // modelClass is not checked here, and the cast to T is unchecked, so it does not
                // fail at this line.
                return AudioViewModel((arg as MusicInfoFragment).arguments) as T
            }
        }
        // Reached only when kind 0 or 1 matches no class. If the default create returns instead of
        // throwing, the NullPointerException still ensures nothing is returned.
        super.create(modelClass)
        throw NullPointerException()
    }
}
