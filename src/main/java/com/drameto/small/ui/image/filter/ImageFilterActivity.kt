/*
 * Lets the user pick an image, check it, preview it, choose a filter and save the filtered result.
 * The picker callback stores the uri in the shared view model and checks the file in a coroutine.
 * The save button reads that same uri and source bitmap, then runs FilterSaveTask on an IO thread.
 * initData observes selectedType, shareFile and savedPath, so the UI updates from LiveData and not
 * from direct returns. A save only starts once an image has been picked.
 */
package com.drameto.small.ui.image.filter

import a.h_2
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import binding.ImageFilterBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.e_2
import com.github.chrisbanes.photoview.PhotoView
import com.drameto.dialog.EaseDialog
import com.drameto.dialog.entity.PermissionImageRead
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.entity.AlbumFolderModel
import com.drameto.small.ui.device.info.FilterSaveTask
import com.drameto.tools.BaseTools
import com.drameto.tools.IntentTools
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools
import kotlinx.coroutines.launch

class ImageFilterActivity : BaseActivity<ImageFilterBinding, ImageFilterViewModel>() {
    /**
     * The launcher's contract is chosen by SDK level at construction. A null uri is ignored, which
     * leaves any earlier imageUri in place.
     */
    val permissionLauncher = registerForActivityResult(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            h_2(0)
        } else {
            h_2(4)
        }
    ) { uri ->
        if (uri != null) {
            // The uri is stored before the check so that checkImageFile can read it. It stays
            // stored even when the check returns false.
            viewModel.imageUri = uri
            // The check runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // before it finishes.
            lifecycleScope.launch {
                val result = viewModel.checkImageFile()
                if (result) {
                    loadPreview()
                } else {
                    viewModel.showMessage(R.string.image_filter_hint_1, true)
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.selectedType.observe(this) { type ->
            binding.btnSelectType.setSelectText(type.title)
        }

        // Null emissions are skipped. Any exception from building the share intent or starting the
        // chooser is shown as a toast with its message, so it does not propagate.
        viewModel.shareFile.observe(this) { result ->
            if (result != null) {
                try {
                    val intent = IntentTools.getShareFileIntent(result)
                    val chooser = Intent.createChooser(intent, result.name)
                    startActivity(chooser)
                } catch (e: Exception) {
                    EaseDialog.withToast(this).show(e.message)
                }
            }
        }

        // Each emitted path opens a warning dialog. Its positive button hands that path to
        // OpenCreatedFileListener.
        viewModel.savedPath.observe(this) { result ->
            EaseDialog.withWarnDialog(this)
                .setMainText(R.string.tip_create_file_success)
                .setPositiveText(R.string.btn_check)
                .show(OpenCreatedFileListener(this, result))
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // The button label is not set here. The selectedType observer in initData rewrites it
        // whenever that value changes.
        BaseTools.setOnClickStableListener(binding.btnSelectType) {
            EaseDialog.withSingleDialog(this)
                .setTitleText(R.string.image_filter_hint_1)
                .setList(viewModel.filterList)
                .show(FilterSelectCallback(this))
        }

        BaseTools.setOnClickStableListener(binding.btnSave) {
            // The guards run in order. With no uri the user sees hint_2. With a uri but a null
            // imageSource they see hint_1. Only when both are present is a task started.
            if (viewModel.imageUri == null) {
                viewModel.showMessage(R.string.image_filter_hint_2, true)
            } else {
                val sourceBitmap = viewModel.imageSource()
                if (sourceBitmap == null) {
                    viewModel.showMessage(R.string.image_filter_hint_1, true)
                } else {
                    val task = FilterSaveTask(viewModel, sourceBitmap)
                    // The bitmap is passed to the task together with the view model, and the work
                    // runs off the main thread.
                    ThreadTools.executeToIo(task)
                }
            }
        }
    }

    /**
     * id always holds the last id looked up, so the exception names the first view that is
     * missing. For example, if btn_save is found but btn_select_type is not, the message names
     * btn_select_type.
     */
    override fun createViewBinding(): e0.a_2 {
        val view = layoutInflater.inflate(R.layout.activity_image_filter, null, false)
        var id = R.id.btn_save
        val btnSave = e_2.n(id, view) as SmallTextView?
        if (btnSave != null) {
            id = R.id.btn_select_type
            val btnSelectType = e_2.n(id, view) as CustomSelectView?
            if (btnSelectType != null) {
                id = R.id.iv_image
                val ivImage = e_2.n(id, view) as PhotoView?
                if (ivImage != null) {
                    return ImageFilterBinding(view as LinearLayoutCompat, btnSave, btnSelectType, ivImage)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<ImageFilterViewModel> {
        return ImageFilterViewModel::class.java
    }

    override fun onMenuViewClick(v: View) {
        super.onMenuViewClick(v)
        com.bumptech.glide.c_2.O(this, AlbumFolderModel.IMAGE_FILTER)
    }

    /**
     * Shows an image-read permission dialog. FilterPermissionCallback receives the outcome.
     */
    override fun onActionViewClick(v: View) {
        super.onActionViewClick(v)
        EaseDialog.withPermissionDialog(this)
            .setTitleText(StringTools.getString(R.string.permission_flag))
            .setPositiveText(R.string.permission_positive)
            .addPermission(PermissionImageRead(
                StringTools.getString(R.string.permission_file_read_title),
                StringTools.getString(R.string.permission_file_read_desc)))
            .show(FilterPermissionCallback(this))
    }

    companion object {
        const val requestCode = 0
    }

    /**
     * Nothing is loaded when imageSource returns null. Otherwise Glide loads imageUri, applies the
     * returned value to the request and draws the result into ivImage.
     */
    fun loadPreview() {
        val sourceBitmap = viewModel.imageSource()

        if (sourceBitmap != null) {
            Glide.with(this)
                .load(viewModel.imageUri)
                .apply(sourceBitmap)
                .into(binding.ivImage)
        }
    }
}
