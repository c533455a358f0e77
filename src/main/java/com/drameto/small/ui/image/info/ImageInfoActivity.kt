/*
 * Lets the user pick an image, shows it, and lists its file details in a bottom sheet. The picker
 * callback stores the uri in the view model, loads a bitmap preview with Glide and starts
 * generateImageInfo in a coroutine. The result arrives through the infoList LiveData observed in
 * initData, which either shows an error or opens a fresh BottomTextDialog. The menu button opens
 * an image-read permission dialog handled by InfoPermissionCallback.
 */
package com.drameto.small.ui.image.info

import a.h_2
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import binding.ImageInfoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.dialog.entity.PermissionImageRead
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.utils.BottomTextDialog
import com.drameto.tools.StringTools
import kotlinx.coroutines.launch

class ImageInfoActivity : BaseActivity<ImageInfoBinding, ImageInfoViewModel>() {
    val permissionLauncher = registerForActivityResult(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            h_2(0)
        } else {
            h_2(4)
        }
    ) { uri ->
        if (uri != null) {
            // The uri is stored before generateImageInfo runs so that it can read it. The preview
            // load does not wait for the info result.
            viewModel.imageUri = uri
            Glide.with(this)
                .asBitmap()
                .load(uri)
                .into(binding.ivImage)
            lifecycleScope.launch {
                viewModel.generateImageInfo()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.infoList.observe(this) { result ->
            if (result.isEmpty()) {
                viewModel.showMessage(R.string.file_info_error, true)
            } else {
                val title = StringTools.getString(R.string.file_info)
                // Any sheet already showing under the same tag is dismissed first, so repeated
                // picks leave only one sheet on screen.
                val oldDialog = supportFragmentManager.findFragmentByTag("bottom_text")
                if (oldDialog != null && oldDialog is BottomTextDialog) {
                    oldDialog.dismiss()
                }
                val dialog = BottomTextDialog()
                val bundle = Bundle()
                bundle.putString("title", title)
                // putParcelableArrayList requires result to be an ArrayList of Parcelable items.
                // "title" and "msg" are the argument keys handed to the dialog.
                bundle.putParcelableArrayList("msg", result)
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "bottom_text")
            }
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {

    }

    override fun createViewBinding(): e0.a_2 {
        val view = layoutInflater.inflate(R.layout.activity_image_info, null, false)
        // iv_image is the only view this layout requires. If it is absent, the exception names its
        // resource.
        val id = R.id.iv_image
        val ivImage = e_2.n(id, view) as AppCompatImageView?
        if (ivImage == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ImageInfoBinding(view as LinearLayoutCompat, ivImage)
    }

    override fun getViewModelClass(): Class<ImageInfoViewModel> {
        return ImageInfoViewModel::class.java
    }

    companion object {
        const val requestCode = 0
    }

    override fun onMenuViewClick(v: View) {
        super.onMenuViewClick(v)
        EaseDialog.withPermissionDialog(this)
            .setTitleText(StringTools.getString(R.string.permission_flag))
            .setPositiveText(R.string.permission_positive)
            .addPermission(PermissionImageRead(
                StringTools.getString(R.string.permission_file_read_title),
                StringTools.getString(R.string.permission_file_read_desc)))
            .show(InfoPermissionCallback(this))
    }
}
