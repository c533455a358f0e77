/*
 * Shows one image file in an album fragment, using Glide to load it from the path given by the
 * "file_path" argument or setFilePath. initData builds the load request against the fragment's
 * context and binds it to the image view, and no listeners are set.
 */
package com.drameto.small.ui.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.drameto.small.base.BaseAlbumFragment
import com.drameto.small.databinding.PictureInfoBinding
import java.io.File

class PictureInfoFragment : BaseAlbumFragment<PictureInfoBinding>() {

    private var filePath = ""

    override fun getFilePath(): String {
        return filePath
    }

    override fun readArguments() {
        filePath = arguments?.getString("file_path") ?: ""
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return PictureInfoBinding.inflate(inflater, container, false)
    }

    override fun setFilePath(path: String) {
        this.filePath = path
    }

    override fun initData(savedInstanceState: Bundle?) {
        requireContext().run {
            // Nothing is loaded if the binding is null, since the let block is then skipped.
            viewBinding?.ivImage?.let { Glide.with(this).load(File(filePath)).into(it) }
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
    }
}
