/*
 * Plays one video file in an album fragment. It hands the path, from the "file_path" argument or
 * setFilePath, to the layout's video view and starts playback right away in initData; no listeners
 * are set.
 */
package com.drameto.small.ui.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drameto.small.base.BaseAlbumFragment
import com.drameto.small.databinding.VideoInfoBinding

class VideoInfoFragment : BaseAlbumFragment<VideoInfoBinding>() {
    private var filePath = ""

    override fun getFilePath(): String {
        return filePath
    }

    override fun readArguments() {
        filePath = arguments?.getString("file_path") ?: ""
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return VideoInfoBinding.inflate(inflater, container, false)
    }

    override fun setFilePath(path: String) {
        this.filePath = path
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both calls do nothing when the binding is null, so playback starts only if the view
        // exists when initData runs.
        viewBinding?.vvVideo?.setVideoPath(filePath)
        viewBinding?.vvVideo?.start()

    }

    override fun initListener(savedInstanceState: Bundle?) {
    }
}
