/*
 * Lets the user bring in an image shared to the app, pick a percentage on a seek bar, and submit
 * both to RoundImageTask on an IO thread. Results come back through two LiveData streams on
 * CollectionViewModel: shareFileEvent opens a share chooser, and createFileEvent shows a success
 * dialog. The view binding is built by hand in createViewBinding. The action and menu views open a
 * permission dialog and an album call.
 */
package com.drameto.small.ui.image.round

import databinding.ActivityImageRoundBinding
import contract.MediaPickContract
import callback.ActivityResultHandler
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.dialog.entity.PermissionImageRead
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.base.InputListener
import com.drameto.small.base.LiveDataObserver
import com.drameto.small.custom.CustomSeekBarView
import com.drameto.small.custom.RoundImageView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.entity.AlbumFolderModel
import com.drameto.tools.ActivityTools
import com.drameto.tools.BaseTools
import com.drameto.tools.IntentTools
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools

class ImageRoundActivity : BaseActivity<ActivityImageRoundBinding, CollectionViewModel>() {

    /**
     * Registering as a property initializer runs during construction, before the activity is
     * started, which the Activity Result API requires. The contract argument differs between
     * Android 13 (TIRAMISU) and newer and older releases.
     */
    val permissionLauncher = registerForActivityResult(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MediaPickContract(0)
        } else {
            MediaPickContract(4)
        }, ActivityResultHandler(11, this)
    )

    override fun initData(savedInstanceState: Bundle?) {
        // 分享处理数据流
        viewModel.shareFileEvent.observe(this, LiveDataObserver({
            // Null event values are skipped, so only a real file opens the chooser, titled with
            // its name.
            it?.let { file ->
                try {
                    startActivity(
                        Intent.createChooser(
                            IntentTools.getShareFileIntent(file), file.name
                        )
                    )
                } catch (e: Exception) {
                    // If startActivity throws, for example ActivityNotFoundException when no app
                    // accepts the share intent, the message is shown as a toast and the screen
                    // stays open.
                    EaseDialog.withToast(this).show(e.message)
                }
            }
        }, 26, false))
        // 图片操作
        viewModel.createFileEvent.observe(this, LiveDataObserver({
            // The dialog only confirms success; the event value goes on to FileCreatedCallback
            // through show.
            EaseDialog.withWarnDialog(this).setMainText(R.string.tip_create_file_success)
                .setPositiveText(R.string.btn_check)
                .show(FileCreatedCallback(this, it))
        }, 26, false))
    }

    override fun initListener(savedInstanceState: Bundle?) {
        viewBinding.apply {
            customBar.setOnChangeListener(InputListener(2, this@ImageRoundActivity))
            BaseTools.setOnClickStableListener(btnSubmit) {
                viewModel.apply {
                    // Progress is read at click time, so the task gets the bar's current value.
                    val progress = customBar.progress
                    // In this file, imageUri is set only from a shared image in applySystemBars;
                    // without one, the click shows an error and no task starts.
                    if (imageUri == null) {
                        showMessage(R.string.round_image_error, true)
                    } else {
                        // Inside viewModel.apply, this is the view model, so RoundImageTask
                        // receives it together with the progress.
                        ThreadTools.executeToIo(RoundImageTask(this, progress, 0))
                    }
                }
            }
        }
    }

    override fun applySystemBars(visibility: Boolean) {
        super.applySystemBars(visibility)
        viewBinding.apply {
            // The hint gets the progress plus a percent sign, e.g. progress 30 formats with "30
            // %".
            customBar.setSubText(StringTools.format(R.string.round_image_seek_hint, "${customBar.progress} %"))
            // 从外部图片应用图片
            if (Intent.ACTION_SEND == intent.action && intent.type?.startsWith("image/") == true) {
                val uri: Uri? = ActivityTools.getParcelableExtra(
                    intent,
                    Intent.EXTRA_STREAM,
                    Uri::class.java
                )
                // A missing EXTRA_STREAM gives null and is ignored. Otherwise the same URI is
                // shown in ivImage and stored for the submit button.
                uri?.let {
                    Glide.with(this@ImageRoundActivity).load(it).into(ivImage)
                    viewModel.imageUri = it
                }
            }
        }
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_image_round, null, false)
        // id always holds the view being looked up, so the exception below names the one that was
        // missing. For example, if btn_submit resolves but custom_bar does not, id is
        // R.id.custom_bar at the throw.
        var id = R.id.btn_submit
        val btnSubmit = e_2.n(id, view) as SmallTextView?
        if (btnSubmit != null) {
            id = R.id.custom_bar
            val customBar = e_2.n(id, view) as CustomSeekBarView?
            if (customBar != null) {
                id = R.id.iv_image
                val ivImage = e_2.n(id, view) as RoundImageView?
                if (ivImage != null) {
                    // The root is cast to LinearLayoutCompat, so the layout's root must be that
                    // type.
                    return ActivityImageRoundBinding(view as LinearLayoutCompat, btnSubmit, customBar, ivImage)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<*> {
        // Must match the CollectionViewModel type parameter that viewModel is used as.
        return CollectionViewModel::class.java
    }

    override fun onActionViewClick(v: View) {
        super.onActionViewClick(v)
        // The dialog's outcome is handled by PermissionResultListener, not inline.
        EaseDialog.withPermissionDialog(this).setTitleText(StringTools.getString(R.string.permission_flag))
            .setPositiveText(R.string.permission_positive).addPermission(
                PermissionImageRead(
                    StringTools.getString(R.string.permission_file_read_title),
                    StringTools.getString(R.string.permission_file_read_desc)
                )
            ).show(PermissionResultListener(this))
    }

    override fun onMenuViewClick(v: View) {
        super.onMenuViewClick(v)
        // ImageTextActivity makes the same call with IMAGE_TEXT_IMAGE, so this constant is what
        // sets this screen's call apart.
        com.bumptech.glide.c_2.O(this, AlbumFolderModel.IMAGE_ROUND)
    }
}
