/*
 * Hosts the audio screen, which reacts to view-model results and to its two toolbar actions. The
 * action view opens a permission dialog for reading video files and hands the outcome to
 * PermissionGrantCallback, while the menu view passes the AUDIO_VIDEO_COLLECT folder to c_2.O.
 * initData subscribes to sharePath and audioPath, turning a share path into a system chooser and a
 * produced audio path into a success dialog.
 */
package com.drameto.small.ui.video.audio

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.c_2
import com.drameto.dialog.EaseDialog
import com.drameto.dialog.entity.PermissionVideoRead
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.entity.AlbumFolderModel
import com.drameto.tools.IntentTools
import com.drameto.tools.StringTools
import contract.MediaPickContract
import databinding.ActivityAudioBinding
import handler.ActivityResultHandler
import viewbinding.ViewBinding
import java.io.File

class AudioActivity : BaseActivity<ActivityAudioBinding, AudioViewModel>() {
    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_audio, null, false)
        // The explicit check turns a null inflate result into a rootView error before the cast can
        // fail with a less clear message.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return ActivityAudioBinding(view as LinearLayoutCompat, 0)
    }

    override fun getViewModelClass(): Class<AudioViewModel> =
        AudioViewModel::class.java

    override fun initListener(savedInstanceState: Bundle?) {

    }

    override fun onActionViewClick(v: View) {
        super.onActionViewClick(v)
        // super runs first, so any base handling happens before the dialog, which requests a
        // single read permission with its own title and description.
        EaseDialog.withPermissionDialog(this)
            .setTitleText(StringTools.getString(R.string.permission_flag))
            .setPositiveText(R.string.permission_positive)
            .addPermission(
                PermissionVideoRead(
                    StringTools.getString(R.string.permission_file_read_title),
                    StringTools.getString(R.string.permission_file_read_desc)
                )
            )
            .show(PermissionGrantCallback(this))
    }

    override fun onMenuViewClick(v: View) {
        super.onMenuViewClick(v)
        c_2.O(this, AlbumFolderModel.AUDIO_VIDEO_COLLECT)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The path is wrapped in a File, so the share intent gets the file and the chooser title
        // is the file name; if startActivity throws, for example when no app can handle the
        // intent, the message is shown as a toast instead of crashing the screen.
        viewModel.sharePath.observe(this, Observer {
            if (it != null) {
                File(it).apply {
                    try {
                        startActivity(
                            Intent.createChooser(
                                IntentTools.getShareFileIntent(this),
                                name
                            )
                        )
                    } catch (e: Exception) {
                        EaseDialog.withToast(this@AudioActivity).show(e.message)
                    }
                }
            }
        })

        // Each audioPath emission opens a warn dialog whose Check button callback receives that
        // path exactly as emitted.
        viewModel.audioPath.observe(this, Observer {
            EaseDialog.withWarnDialog(this@AudioActivity)
                .setMainText(R.string.tip_create_file_success)
                .setPositiveText(R.string.btn_check)
                .show(OpenFileCallback(this@AudioActivity, it))
        })

        viewModel.sharePath.observe(this, Observer {
            File(it).apply {
                try {
                    startActivity(
                        Intent.createChooser(
                            IntentTools.getShareFileIntent(this),
                            name
                        )
                    )
                } catch (e: Exception) {
                    EaseDialog.withToast(this@AudioActivity).show(e.message)
                }
            }
        })
    }

    /**
     * This is registered in a property initializer so that it runs during construction, before the
     * activity reaches STARTED, as registerForActivityResult requires.
     */
    val activityLauncher = registerForActivityResult(MediaPickContract(0), ActivityResultHandler(16, this))
}
