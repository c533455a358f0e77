/*
 * Shows one image file in a PhotoView, loading it with Glide from a path that onPrepare reads from
 * the fragment arguments and setTitle can replace.
 */
package com.drameto.small.view.my.album

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding2.PhotoBinding
import com.bumptech.glide.Glide
import io.getstream.photoview.PhotoView
import com.drameto.small.R
import com.drameto.small.base.BaseAlbumFragment
import java.io.File
import android.view.View
import androidx.viewbinding.ViewBindings
class PictureInfoFragment : BaseAlbumFragment<PhotoBinding>() {
    private var filePath: String? = ""

    override fun initData() {
        val binding = binding
        val context: Context = requireContext()
        val view = binding?.photoView;
        val file = File(filePath)
        // With no binding or photo view there is nothing to load into, so initData returns early.
        if (view == null) return
        // Glide loads the file asynchronously and sets the drawable on the view when ready.
        Glide.with(context).asDrawable().load(file).into(view)
    }

    override fun initView() {
    }

    override fun getTitle(): String? {
        return filePath
    }

    override fun setTitle(title: String?) {
        filePath = title
    }

    override fun onPrepare() {
        val bundle = arguments
        // A missing bundle and a missing file_path key both leave an empty path.
        this.filePath = bundle?.getString("file_path") ?: ""
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): PhotoBinding {
        val rootView = inflater.inflate(R.layout.fragment_picture_info, container, false)

        val photoView = ViewBindings.findChildViewById<View>(rootView, R.id.iv_image) as PhotoView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iv_image)}")

        return PhotoBinding(rootView as LinearLayoutCompat, photoView)
    }
}
