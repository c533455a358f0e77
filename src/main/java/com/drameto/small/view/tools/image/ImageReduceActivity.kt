/*
 * Manages a list of images for compression. applyStatusBarStyle builds the adapter from
 * pageViewModel.items and attaches it to the list. initViews then sets item click, long-click and
 * title handlers on that adapter, so it needs applyStatusBarStyle to have run first. bindEvents
 * sends the view model's open and result events to two updaters. onCall handles a confirmed tips
 * dialog whose tag holds a list position: it removes that entry, queues deletion of its file and
 * notifies the adapter.
 */
package com.drameto.small.view.tools.image

import app.action.ActionDispatcher2
import app.action.ObserverAdapter
import app.adapter.MediaListAdapter
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ResultBinding
import com.drameto.basis.R.color
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.FileDeleteTask
import com.drameto.small.viewmodel.ImageReduceViewModel
import com.drameto.tools.BaseTools
import com.drameto.tools.ColorTools
import com.drameto.tools.ConvertTools
import com.drameto.tools.ThreadTools
import androidx.activity.result.contract.ActivityResultContracts
import app.entity.file.ImageCompressEntity
import app.image.listener.ImageReduceClickListener
import app.image.listener.ImageReduceItemListener
import app.image.listener.ImageReduceUpdater
import android.view.View
import androidx.viewbinding.ViewBindings
/**
 * Image Reducer
 */
class ImageReduceActivity : SmallBaseActivity<ResultBinding, ImageReduceViewModel>(), IDialogCallback {

    /**
     * Registered during construction, before the activity starts; its results go to an
     * ImageReduceItemListener bound to this activity.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImageReduceItemListener(this)::onActivityResult)

    /**
     * Assigned in applyStatusBarStyle; initViews and onCall both read it and would throw if it
     * were still unset.
     */
    lateinit var mAdapter: MediaListAdapter

    override fun applyStatusBarStyle(binding: ResultBinding, pageViewModel: ImageReduceViewModel) {
        super.applyStatusBarStyle(binding, pageViewModel)
        mAdapter = MediaListAdapter(pageViewModel.items, 1)
        viewBinding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        viewBinding.recyclerView.addItemDecoration(
            SmallDividerItem(
                ConvertTools.toDpPx(
                    1f
                ), ColorTools.getColor(color.md_theme_outlineVariant)
            )
        )
        viewBinding.recyclerView.adapter = mAdapter
    }

    override fun getTitleResId(): Int {
        return R.string.image_compress
    }

    override fun getViewModelClass(): Class<ImageReduceViewModel> {
        return ImageReduceViewModel::class.java
    }

    override fun createBinding(): ResultBinding {
        val view = layoutInflater.inflate(R.layout.activity_image_compress, null, false)
        // id tracks the current lookup, so a missing rv_content after a found btn_compress is
        // reported by rv_content's name.
        var id = R.id.btn_compress
        val compressView = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
        if (compressView != null) {
            id = R.id.rv_content
            val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
            if (recyclerView != null) {
                return ResultBinding(view as ConstraintLayout, compressView, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews(binding: ResultBinding, pageViewModel: ImageReduceViewModel) {
        // Separate listener instances handle taps and long presses.
        mAdapter.onItemClickListener = ImageReduceItemListener(this)
        mAdapter.onItemLongClickListener = ImageReduceItemListener(this)
        BaseTools.setOnClickStableListener(viewBinding.titleView, ActionDispatcher2(this, 9))
        setTitleAction3(R.drawable.icon_history, ImageReduceClickListener(this, 0))
        setTitleAction2(R.drawable.icon_add, ImageReduceClickListener(this, 1))
    }

    override fun bindEvents(binding: ResultBinding, pageViewModel: ImageReduceViewModel) {
        viewModel.openEvent.observe(this, ObserverAdapter(ImageReduceUpdater(this, 0), 21))
        viewModel.resultEvent.observe(this, ObserverAdapter(ImageReduceUpdater(this, 1), 21))
    }

    override fun onCall(dialogEvent: DialogEvent): Boolean {
        if (dialogEvent is DialogEvent.PositiveTipsEvent) {
            // The tag is treated as a list position, so only an all-digit tag goes further and any
            // other tag is ignored.
            if (TextUtils.isDigitsOnly(dialogEvent.tag)) {
                val viewModel = this.viewModel
                // getOrNull returns null for a position past the end, for example tag "5" with
                // three items, so a stale position removes nothing.
                val entity = mAdapter.items.getOrNull(Integer.parseInt(dialogEvent.tag)) as ImageCompressEntity?
                if (entity != null) {
                    viewModel.items.remove(entity)
                    val file = entity.file
                    // An entry without a file is only removed from the list; an entry with a file
                    // also has a FileDeleteTask queued through ThreadTools.executeToIo.
                    if (file != null) {
                        ThreadTools.executeToIo(FileDeleteTask(viewModel, file, 1))
                    }
                    // The same parsed position is passed here, so the adapter is told about the
                    // row that matches the removed entry.
                    mAdapter.notifyItemRemoved(Integer.parseInt(dialogEvent.tag))
                }
            }
        }
        return true
    }

    companion object {
        const val initialValue = 0
    }
}
