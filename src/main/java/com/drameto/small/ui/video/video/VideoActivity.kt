/*
 * Video screen that inflates its layout, turns view-model events into system UI and routes toolbar
 * clicks. A shared file opens the system share chooser, with a toast carrying the exception
 * message if that fails. A warned path shows a file-created dialog whose positive action is
 * handled by ImageCompressCallback with that path. The action view first asks for video read
 * permission, and AlbumListEntity receives the dialog result.
 */
package com.drameto.small.ui.video.video

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import binding.ActivityVideoBinding
import com.drameto.dialog.EaseDialog
import com.drameto.dialog.entity.PermissionVideoRead
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.entity.AlbumFolderModel
import com.drameto.small.ui.me.about.agreement.CallbackObserver
import com.drameto.tools.IntentTools
import com.drameto.tools.StringTools
import contract.MediaPickContract
import handler.ActivityResultHandler
import java.io.File

class VideoActivity : BaseActivity<ActivityVideoBinding, VideoViewModel>() {

    /**
     * Registered as a property initializer because AndroidX only allows result launchers to be
     * registered before the activity is started; registering one later throws.
     */
    val resultLauncher = registerForActivityResult(MediaPickContract(0), ActivityResultHandler(18, this))

    override fun createViewBinding(): e0.a_2 {
        val view = layoutInflater.inflate(R.layout.activity_video, null, false)
            ?: throw NullPointerException("rootView")
        // The layout root must be a LinearLayoutCompat, otherwise this cast throws
        // ClassCastException.
        return ActivityVideoBinding(view as LinearLayoutCompat, 2)
    }

    override fun getViewModelClass(): Class<VideoViewModel> {
        return VideoViewModel::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initListener(savedInstanceState: Bundle?) {
        // Observers are bound to this activity's lifecycle, and a null file is ignored.
        viewModel.shareFileData.observe(this, CallbackObserver({ file: File? ->
            if (file != null) {
                try {
                    startActivity(Intent.createChooser(IntentTools.getShareFileIntent(file), file.name))
                } catch (e: Exception) {
                    // Catches failures from building the share intent or launching the chooser, so
                    // they surface as a toast instead of crashing the screen.
                    EaseDialog.withToast(this@VideoActivity).show(e.message)
                }
            }
        }, 16))
        viewModel.warnPathData.observe(this, CallbackObserver({ path: String? ->
            EaseDialog.withWarnDialog(this@VideoActivity)
                .setMainText(R.string.tip_create_file_success)
                .setPositiveText(R.string.btn_check)
                .show(ImageCompressCallback(this@VideoActivity, path))
        }, 16))
    }

    override fun onActionViewClick(v: View) {
        super.onActionViewClick(v)
        EaseDialog.withPermissionDialog(this)
            .setTitleText(StringTools.getString(R.string.permission_flag))
            .setPositiveText(R.string.permission_positive)
            .addPermission(PermissionVideoRead(StringTools.getString(R.string.permission_file_read_title), StringTools.getString(R.string.permission_file_read_desc)))
            .show(AlbumListEntity(this))
    }

    override fun onMenuViewClick(v: View) {
        super.onMenuViewClick(v)
        com.bumptech.glide.c_2.O(this, AlbumFolderModel.VIDEO_REMOVE_AUDIO)
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
