/*
 * Screen for cropping images, listing them in a RecyclerView whose MediaListAdapter is built over
 * viewModel.selectedItems. The cut button is dispatched to ImageClipperViewModel, and add and
 * history title actions go through ImageClipperClickListener. Item long-clicks and activity
 * results are both handled by ImageClipperCallback instances, while openEvent and resultEvent are
 * observed with ImageClipperUpdater. A positive tips dialog whose tag is a row position removes
 * that entry from selectedItems, deletes its file on the IO executor and notifies the adapter of
 * the removed row.
 */
package com.drameto.small.view.tools.image

import app.action.ActionDispatcher2
import app.action.ObserverAdapter
import app.adapter.MediaListAdapter
import app.binding2.ListBinding
import androidx.activity.result.contract.ActivityResultContracts
import app.entity.file.ImageCutEntity
import app.image.listener.ImageClipperCallback
import app.image.listener.ImageClipperClickListener
import app.image.listener.ImageClipperUpdater
import app.loading.PageViewModel
import android.view.View
import androidx.viewbinding.ViewBindings
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drameto.basis.R.color
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.FileDeleteTask
import com.drameto.small.viewmodel.ImageClipperViewModel
import com.drameto.tools.BaseTools
import com.drameto.tools.ColorTools
import com.drameto.tools.ConvertTools
import com.drameto.tools.ThreadTools

/**
 * 图片裁剪工具
 */

class ImageClipperActivity : SmallBaseActivity<ListBinding, ImageClipperViewModel>(),
    IDialogCallback {

    /**
     * Registered at construction, as the Activity Result API requires before the activity starts,
     * and released in onDestroy.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImageClipperCallback(this)::onActivityResult)

    /**
     * Assigned in applyStatusBarStyle and read in initViews and onCall. applyStatusBarStyle
     * therefore has to run before either of them, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: MediaListAdapter

    override fun initViews(appBinding: ListBinding, pageViewModel: ImageClipperViewModel) {
        val viewBinding = appBinding as ListBinding
        val viewModel = pageViewModel as ImageClipperViewModel

        BaseTools.setOnClickStableListener(viewBinding.btnCut, ActionDispatcher2(viewModel, 7))
        mAdapter.onItemLongClickListener = ImageClipperCallback(this)

        setTitleAction2(R.drawable.icon_add, ImageClipperClickListener(this, 0))
        setTitleAction3(R.drawable.icon_history, ImageClipperClickListener(this, 1))
    }

    override fun bindEvents(appBinding: ListBinding, pageViewModel: ImageClipperViewModel) {
        val viewBinding = appBinding as ListBinding
        val viewModel = pageViewModel as ImageClipperViewModel

        viewModel.openEvent.observe(this, ObserverAdapter(ImageClipperUpdater(this, 0), 18))
        viewModel.resultEvent.observe(this, ObserverAdapter(ImageClipperUpdater(this, 1), 18))
    }

    override fun applyStatusBarStyle(appBinding: ListBinding, pageViewModel: ImageClipperViewModel) {
        val viewBinding = appBinding as ListBinding
        val viewModel = pageViewModel as ImageClipperViewModel
        super.applyStatusBarStyle(viewBinding, viewModel)

        // Built over the view model's selectedItems with a second argument of 2. onCall later
        // removes entries from selectedItems before notifying this adapter.
        mAdapter = MediaListAdapter(viewModel.selectedItems, 2)

        val layoutManager = LinearLayoutManager(this)
        this.viewBinding.recyclerView.layoutManager = layoutManager

        // Rows are separated by a one-dp line in the theme's outline-variant color.
        val dividerItem = SmallDividerItem(
            ConvertTools.toDpPx(1f),
            ColorTools.getColor(color.md_theme_outlineVariant)
        )
        this.viewBinding.recyclerView.addItemDecoration(dividerItem)
        this.viewBinding.recyclerView.adapter = mAdapter
    }

    override fun getTitleResId(): Int =
        R.string.image_cut

    override fun createBinding(): ListBinding {
        val view = layoutInflater.inflate(R.layout.activity_image_cut, null, false)
        var id = R.id.btn_cut
        val btnCut = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
        if (btnCut != null) {
            id = R.id.rv_content
            val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
            if (recyclerView != null) {
                return ListBinding(view as ConstraintLayout, btnCut, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<ImageClipperViewModel> {
        return ImageClipperViewModel::class.java
    }

    override fun onCall(event: DialogEvent): Boolean {
        if (event is DialogEvent.PositiveTipsEvent) {
            val tag = event.tag
            // The dialog tag carries the row position as digits. For example, tag "3" looks up
            // adapter item 3, and if the list is shorter, getOrNull yields null and nothing
            // changes.
            if (TextUtils.isDigitsOnly(tag)) {
                val position = tag.toInt()
                val entity = mAdapter.items.getOrNull(position) as ImageCutEntity?
                if (entity != null) {
                    val selectedItems = viewModel.selectedItems
                    // The entity is removed only while selectedItems still contains it. The file
                    // is deleted on the IO executor only when the entity has one, and the adapter
                    // is notified at the position parsed from the tag.
                    if (selectedItems.contains(entity)) {
                        selectedItems.remove(entity)
                        entity.file?.let {
                            ThreadTools.executeToIo(FileDeleteTask(viewModel, it, 0))
                        }
                        mAdapter.notifyItemRemoved(position)
                    }
                }
            }
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        resultLauncher.unregister()
    }
}
