/*
 * Shows cover images for a video in a ViewPager2 and shares or saves them through the view model.
 * createViewBinding requires the vp_image pager, and initAdapter puts a CardNoteAdapter on it.
 * initListener then attaches a listener for each page's btn_save_page, which relies on initAdapter
 * having already run because the adapter is lateinit. initData feeds coverBitmaps into the adapter
 * and reacts to shareFile and createdFilePath. The toolbar actions mirror the audio screen: a
 * read-permission dialog and a c_2.O call with IMAGE_VIDEO_COVER.
 */
package com.drameto.small.ui.video.cover

import adapter.CardNoteAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.dialog.entity.PermissionVideoRead
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.entity.AlbumFolderModel
import com.drameto.tools.IntentTools
import com.drameto.tools.StringTools
import contract.MediaPickContract
import databinding.ActivityVideoCoverBinding
import handler.ActivityResultHandler
import listener.CardCopyClickListener
import viewbinding.ViewBinding

class VideoCoverActivity : BaseActivity<ActivityVideoCoverBinding, VideoCoverViewModel>() {
    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_video_cover, null, false)
        val id = R.id.vp_image
        val vpImage = e_2.n(id, view) as ViewPager2?
        if (vpImage == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ActivityVideoCoverBinding(view as LinearLayoutCompat, vpImage)
    }

    override fun initAdapter(savedInstanceState: Bundle?) {
        // The adapter must be assigned before it is set on the pager and before initListener or
        // initData touch mImagePageAdapter.
        mImagePageAdapter = CardNoteAdapter(6)
        viewBinding.vpImage.adapter = mImagePageAdapter
    }

    override fun getViewModelClass(): Class<VideoCoverViewModel> =
        VideoCoverViewModel::class.java

    /**
     * This is assigned only in initAdapter; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mImagePageAdapter: CardNoteAdapter

    override fun initListener(savedInstanceState: Bundle?) {
        mImagePageAdapter.setOnChildClickListener(
            R.id.btn_save_page,
            CardCopyClickListener(this, 3)
        )
    }

    override fun onActionViewClick(v: View) {
        super.onActionViewClick(v)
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
        c_2.O(this, AlbumFolderModel.IMAGE_VIDEO_COVER)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Every emitted list goes straight to the adapter, so the pager shows whatever list the
        // view model published last.
        viewModel.coverBitmaps.observe(this, Observer {
            mImagePageAdapter.setData(it)
        })
        viewModel.shareFile.observe(this, Observer {
            // A null shareFile is ignored; otherwise the emitted object is the receiver, so name
            // is its own name and becomes the chooser title, and a failed launch shows the
            // exception message as a toast.
            it?.apply {
                try {
                    startActivity(
                        Intent.createChooser(
                            IntentTools.getShareFileIntent(this),
                            name
                        )
                    )
                } catch (e: Exception) {
                    EaseDialog.withToast(this@VideoCoverActivity).show(e.message)
                }
            }
        })
        // Each created path opens a success dialog whose Check button callback receives that path.
        viewModel.createdFilePath.observe(this, Observer {
            EaseDialog.withWarnDialog(this@VideoCoverActivity)
                .setMainText(R.string.tip_create_file_success)
                .setPositiveText(R.string.btn_check)
                .show(OpenFileCallback(this@VideoCoverActivity, it))
        })
    }

    /**
     * Registering in a property initializer runs at construction, before STARTED, which the
     * Activity Result API requires; results go to ActivityResultHandler together with this
     * activity.
     */
    val activityLauncher = registerForActivityResult(MediaPickContract(0), ActivityResultHandler(17, this))
}
