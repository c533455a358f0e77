/*
 * Shows a wallpaper image held by the view model and lets the user save or share it. initData
 * first shows an image-read permission request whose result goes to WallpaperPermissionCallback.
 * It then sets up three observers: one puts the image into the display view with Glide, one turns
 * a file into a share chooser, and one turns a saved path into a success dialog. The save button
 * hands the current image to FilterSaveTask on the IO executor.
 */
package com.drameto.small.ui.device.wallpaper

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import binding.WallpaperBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.dialog.entity.PermissionImageRead
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.SmallTextView
import com.drameto.small.entity.AlbumFolderModel
import com.drameto.small.ui.device.info.FilterSaveTask
import com.drameto.tools.BaseTools
import com.drameto.tools.IntentTools
import com.drameto.tools.ThreadTools
import e0.a_2

/**
 * 查看壁纸<br></br>
 */
class WallpaperActivity : BaseActivity<WallpaperBinding, WallpaperViewModel>() {

    override fun getViewModelClass(): Class<WallpaperViewModel> {
        return WallpaperViewModel::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        //判断权限
        EaseDialog.withPermissionDialog(this)
            .addPermission(
                PermissionImageRead(
                    R.string.permission_file_read_title,
                    R.string.permission_desc_wallpaper
                )
            )
            .show(WallpaperPermissionCallback(this))

        // Null values are ignored, so the image already shown stays in place.
        viewModel.bitmapLiveData.observe(this) { drawable ->
            binding.ivDisplay.apply {
                if (drawable != null) {
                    Glide.with(this@WallpaperActivity)
                        .load(drawable)
                        .into(this)
                }
            }
        }

        viewModel.fileLiveData.observe(this) {
            // Non-null assertion: a null value posted here throws NullPointerException.
            val file = it!!
            try {
                // Any exception from building or starting the chooser is caught and its message is
                // shown as a toast.
                startActivity(Intent.createChooser(IntentTools.getShareFileIntent(file), file.name))
            } catch (e: Exception) {
                EaseDialog.withToast(this).show(e.message)
            }
        }

        viewModel.savedPathLiveData.observe(this) {
            // The saved path is passed to WallpaperFileCreatedCallback together with the activity.
            EaseDialog.withWarnDialog(this)
                .setMainText(R.string.tip_create_file_success)
                .setPositiveText(R.string.btn_check)
                .show(WallpaperFileCreatedCallback(this, it))
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        with(viewModel) {
            BaseTools.setOnClickStableListener(binding.btnSave) {
                // Reads the current value directly, so pressing save before an image has arrived
                // shows the error toast instead.
                val resource = bitmapLiveData.value
                if (resource == null) {
                    showToast(R.string.wallpaper_error, true)
                } else {
                    // The save runs on the IO executor rather than the main thread.
                    ThreadTools.executeToIo(
                        FilterSaveTask(
                            this, resource, 1
                        )
                    )
                }
            }
        }
    }

    override fun onCreateViewBinding(): a_2 {
        val inflate = layoutInflater.inflate(R.layout.activity_wallpaper, null, false)
        // 查找必需的子视图，缺失时抛出异常
        var id = R.id.btn_save
        val btnSave = e_2.n(id, inflate) as SmallTextView?
        if (btnSave != null) {
            id = R.id.iv_display
            val ivDisplay = e_2.n(id, inflate) as AppCompatImageView?
            if (ivDisplay != null) {
                return WallpaperBinding(
                    inflate as LinearLayoutCompat,
                    btnSave,
                    ivDisplay
                )
            }
        }
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onMenuViewClick(v: View) {
        super.onMenuViewClick(v)
        com.bumptech.glide.c_2.O(this, AlbumFolderModel.IMAGE_WALLPAPER)
    }
}
