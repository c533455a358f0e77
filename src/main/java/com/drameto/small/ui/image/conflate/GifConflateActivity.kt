/*
 * Shows images in a vertical list whose rows can be dragged to change their order, and submits
 * that list to a background FilterSaveTask to build a GIF. Images arrive through the view model's
 * imageData. The view model's savedPathData reports a finished file, which opens a dialog offering
 * to view it. Its shareFileData opens a share chooser. A crop result is also handed to
 * FilterSaveTask, in a different mode. initAdapter creates mConflateGifAdapter, so it must run
 * before initData and initListener, which both use that lateinit field.
 */
package com.drameto.small.ui.image.conflate

import callbacks.DialogCallback

import support.ActivityResultHandler

import support.GestureDetectorWrapper

import album.AlbumAdapter

import databinding.ActivityGifConflateBinding

import contracts.MediaPickContract

import drag.DragHelper

import viewbinding.ViewBinding

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.R as RecyclerViewR
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.z_2

import com.drameto.dialog.EaseDialog
import com.drameto.dialog.entity.PermissionImageRead
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.base.LiveDataObserver
import com.drameto.small.custom.SmallTextView
import com.drameto.small.entity.AlbumFolderModel
import com.drameto.small.ui.device.info.FilterSaveTask
import com.drameto.small.utils.AppToolsHolder
import com.drameto.small.utils.GuideDialog
import com.drameto.tools.BaseTools
import com.drameto.tools.ColorTools
import com.drameto.tools.ConvertTools
import com.drameto.tools.IntentTools
import com.drameto.tools.SPTools
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools
import com.yalantis.ucrop.UCrop

class GifConflateActivity : BaseActivity<ActivityGifConflateBinding, GifConflateViewModel>() {

    lateinit var mConflateGifAdapter: AlbumAdapter
    lateinit var dragHelper: DragHelper
    val imagePickerLauncher: ActivityResultLauncher<*>

    /**
     * Registration happens in the constructor because activity result launchers must be registered
     * before the activity reaches the started state. Devices on TIRAMISU or later get contract
     * argument 0, and older devices get 4.
     */
    init {
        imagePickerLauncher = registerForActivityResult(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                MediaPickContract(0)
            else MediaPickContract(4),
            ActivityResultHandler(6, this)
        )
    }

    override fun initAdapter(savedInstanceState: Bundle?) {
        mConflateGifAdapter = AlbumAdapter(0)
        viewBinding.rvImage.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // One density-independent pixel is converted to pixels and passed, with the divider
        // colour, as the row separator between images.
        val topSpace = ConvertTools.toDpPx(1.0f)
        viewBinding.rvImage.f(
            SmallDividerItem(
                topSpace,
                ColorTools.getColor(R.color.colorDivider)
            )
        )

        // The drag helper is configured before it is bound below, with left and right dragging
        // turned off.
        val itemTouchHelper = DragHelper()
        itemTouchHelper.dragFlags = 3
        itemTouchHelper.canDragLeft = false
        itemTouchHelper.canDragRight = false
        dragHelper = itemTouchHelper

        // Binds the drag helper's touch handling to the image list, detaching it from any previous list first.
        val recyclerView = viewBinding.rvImage
        // The identity checks on the helper and on the list it is bound to make a repeated call
        // with the same list do nothing. Without them, listeners would be added twice.
        if (itemTouchHelper.recyclerView != recyclerView) {
            itemTouchHelper.recyclerView = recyclerView
            val helper = itemTouchHelper.touchHelper
            val oldRecyclerView = helper.r
            if (oldRecyclerView != recyclerView) {
                val touchListener = helper.z
                // Only a previously bound list is torn down: its listeners are removed, pending
                // animations are cancelled, and the velocity tracker and gesture state are
                // released. This keeps the old list from reacting to touches.
                if (oldRecyclerView != null) {
                    oldRecyclerView.b0(helper)
                    val attached = helper.r
                    attached.r.remove(touchListener)
                    if (attached.s == touchListener) {
                        attached.s = null
                    }
                    val attachListeners = helper.r.D
                    attachListeners?.remove(helper)
                    val recoverAnimations = helper.p
                    // Cancels the pending recover animations, always taking the first entry.
                    for (index in recoverAnimations.size - 1 downTo 0) {
                        val recoverAnimation = recoverAnimations[0]
                        recoverAnimation.g.cancel()
                        helper.m.a(helper.r, recoverAnimation.e)
                    }
                    recoverAnimations.clear()
                    helper.w = null
                    // The velocity tracker is recycled and then cleared, so it is never reused
                    // after being returned to the pool.
                    val velocityTracker = helper.t
                    if (velocityTracker != null) {
                        velocityTracker.recycle()
                        helper.t = null
                    }
                    val gestureListener = helper.y
                    if (gestureListener != null) {
                        gestureListener.a = false
                        helper.y = null
                    }
                    if (helper.x != null) {
                        helper.x = null
                    }
                }
                // The new list is bound, and the swipe escape velocity and its maximum are read
                // from its resources. The scaled touch slop comes from the list's context, so it
                // matches the display the list is on.
                helper.r = recyclerView
                val resources = recyclerView.resources
                helper.f = resources.getDimension(RecyclerViewR.dimen.item_touch_helper_swipe_escape_velocity)
                helper.g = resources.getDimension(RecyclerViewR.dimen.item_touch_helper_swipe_escape_max_velocity)
                helper.q = ViewConfiguration.get(helper.r.context).scaledTouchSlop
                helper.r.f(helper)
                helper.r.r.add(touchListener)
                val attached = helper.r
                if (attached.D == null) {
                    attached.D = ArrayList()
                }
                attached.D.add(helper)
                // The gesture detector is created after the list is bound, because it is built
                // from the list's context.
                helper.y = z_2(helper)
                helper.x = GestureDetectorWrapper(helper.r.context, helper.y, 16)
            }
        }

        // The drag helper and the list share the same adapter instance, which is also the one the
        // submit button reads in initListener.
        itemTouchHelper.adapter = mConflateGifAdapter
        viewBinding.rvImage.adapter = mConflateGifAdapter
        val emptyParent: RecyclerView? = viewBinding.rvImage
        var emptyView: View? = null
        // If the list were null, setEmptyView would receive null and no empty placeholder would be
        // shown.
        if (emptyParent != null) {
            emptyView = LayoutInflater.from(emptyParent.context).inflate(R.layout.view_empty, emptyParent, false)
            emptyView.findViewById<AppCompatTextView>(R.id.tv_empty)
                .setText(StringTools.getString(R.string.empty_resources))
        }
        mConflateGifAdapter.setEmptyView(emptyView)
    }

    /**
     * Each observer is tied to this activity as its lifecycle owner, so it stops delivering once
     * the activity is destroyed.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewModel.imageData.e(
            this,
            LiveDataObserver({ alPics ->
                mConflateGifAdapter.addData(alPics!!)
            }, 20, false)
        )
        viewModel.savedPathData.e(
            this,
            LiveDataObserver({ filePath ->
                EaseDialog.withWarnDialog(this)
                    .setMainText(R.string.tip_create_file_success)
                    .setPositiveText(R.string.btn_check)
                    .show(OpenFileCallback(this, filePath))
            }, 20, false)
        )
        viewModel.shareFileData.e(
            this, LiveDataObserver({
                // A null emission is ignored. Any exception from building or starting the share
                // chooser is shown as a toast instead of crashing the activity.
                if (null != it) {
                    try {
                        startActivity(
                            Intent.createChooser(
                                IntentTools.getShareFileIntent(it),
                                it.name
                            )
                        )
                    } catch (exception: Exception) {
                        EaseDialog.withToast(this).show(exception.message)
                    }
                }
            }, 20, false)
        )
        // Obtains the shared settings holder before the guide counter is read.
        AppToolsHolder.getInstance()
        // The guide shows while the stored "image_merge_guide" value is below 1. A missing key
        // reads as -1, so 1 > -1 shows it on first use. A stored 1 gives 1 > 1, which is false, so
        // the guide is skipped.
        if (1 > SPTools.getInstance("conf_tool").getInt("image_merge_guide", -1)) {
            val strings = StringTools.format(
                R.string.conflate_gif_guide,
                StringTools.getString(R.string.conflate_gif)
            )
            val fragmentManager = supportFragmentManager
            // Any guide dialog already shown under the same tag is dismissed first, so at most one
            // is on screen.
            val fragment = fragmentManager.findFragmentByTag("guide_dialog")
            if (fragment is GuideDialog) {
                fragment.dismiss()
            }

            val guideDialog = GuideDialog()
            val bundle = Bundle()
            bundle.putString("msg", strings)
            guideDialog.arguments = bundle
            guideDialog.showNow(fragmentManager, "guide_dialog")
            // The callback is attached after showNow has shown the dialog synchronously.
            guideDialog.callback = DialogCallback(24)
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        val dragListener = DragTouchListener(this)
        // An existing child listener map is reused so earlier entries survive. A new map with
        // capacity 2 is created only when none exists.
        var listeners = mConflateGifAdapter.childListeners
        if (listeners == null) {
            listeners = SparseArray(2)
        }
        listeners.put(R.id.btn_drag, dragListener)
        mConflateGifAdapter.childListeners = listeners
        BaseTools.setOnClickStableListener(viewBinding.btnSubmit) {
            val conflateGifList = mConflateGifAdapter.data
            // An empty list shows a tip and returns without starting any background work.
            if (conflateGifList.isEmpty()) {
                viewModel.showTip(R.string.conflate_gif_hing_1, true)
                return@setOnClickStableListener
            }
            // The adapter's current data list is handed to the task, which runs on the IO thread
            // so saving does not block the UI.
            ThreadTools.executeToIo(
                FilterSaveTask(
                    viewModel,
                    conflateGifList,
                    4
                )
            )
        }
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_gif_conflate, null, false)
        // missingId tracks the lookup in progress, so the exception names whichever view was not
        // found. If btn_submit is missing, rv_image is never looked up.
        var missingId = R.id.btn_submit
        val btnSubmit = com.bumptech.glide.e_2.n(missingId, view) as SmallTextView?
        if (btnSubmit != null) {
            missingId = R.id.rv_image
            val rvImage = com.bumptech.glide.e_2.n(missingId, view) as RecyclerView?
            if (rvImage != null) {
                // The root view is cast to LinearLayoutCompat, so the layout's root must be that
                // type.
                return ActivityGifConflateBinding(view as LinearLayoutCompat, rvImage, btnSubmit)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<GifConflateViewModel> {
        return GifConflateViewModel::class.java
    }

    override fun onActionViewClick(view: View) {
        super.onActionViewClick(view)
        // The permission dialog asks only for image read access, and its outcome goes to
        // PermissionResultCallback.
        EaseDialog.withPermissionDialog(this)
            .setTitleText(StringTools.getString(R.string.permission_flag))
            .setPositiveText(R.string.permission_positive)
            .addPermission(
                PermissionImageRead(
                    StringTools.getString(R.string.permission_file_read_title),
                    StringTools.getString(R.string.permission_file_read_desc)
                )
            ).show(PermissionResultCallback(this))
    }

    override fun onMenuViewClick(view: View) {
        super.onMenuViewClick(view)
        com.bumptech.glide.c_2.O(this, AlbumFolderModel.IMAGE_CONFLATE_GIF)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a UCrop request that returns RESULT_OK with a non-null output Uri is acted on.
        // Every other request code, a cancelled crop, or a missing intent is ignored.
        when (requestCode) {
            UCrop.REQUEST_CROP -> if (Activity.RESULT_OK == resultCode) {
                intent?.also {
                    UCrop.getOutput(it)?.apply {
                        // The cropped Uri goes to the same FilterSaveTask as the submit button but
                        // with mode 5 instead of 4, and it also runs on the IO thread.
                        ThreadTools.executeToIo(FilterSaveTask(viewModel, this, 5))
                    }
                }
            }
            else -> {}
        }
    }
}
