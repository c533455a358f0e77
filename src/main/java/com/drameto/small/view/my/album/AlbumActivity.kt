/*
 * Shows the items of FileListViewModel in a divided list where entries can be selected and then
 * handed to FileDeleteZipTask after a confirmation dialog. A factory that receives the launching
 * intent builds the view model. Its index picks the tool whose title replaces the screen title.
 * Seven LiveData streams drive list, selection-icon, toast and select-all updates. Two image
 * buttons and a title action start selection work, activity results go to a dispatcher, and a
 * positive dialog answer queues the task on the IO pool.
 */
package com.drameto.small.view.my.album

import app.action.ActionHandler
import app.adapter.MediaListAdapter
import app.album.AlbumSelectAction
import app.album.AlbumUpdateAction
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ListenerDispatcher
import com.drameto.basis.R as BasisR
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.media.viewmodel.SmallViewModelFactory
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.SmallTextView
import com.drameto.small.utils.ToolRegistry
import com.drameto.small.view.ItemClickDispatcher
import com.drameto.small.viewmodel.FileDeleteZipTask
import com.drameto.small.viewmodel.FileListViewModel
import com.drameto.tools.BaseTools
import com.drameto.tools.ColorTools
import com.drameto.tools.ThreadTools
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.binding2.DetailBinding
import app.feedback.FeedbackCallback
import app.ui.ClickHandler
import app.binding.FunctionObserver
import android.view.View
import androidx.viewbinding.ViewBindings
class AlbumActivity : SmallBaseActivity<DetailBinding, FileListViewModel>(), IDialogCallback {

    lateinit var mAdapter: MediaListAdapter
    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as the Activity Result API requires. Each result is handed to a new ListenerDispatcher.
     */
    val resultLauncher = registerForActivityResult(StartActivityForResult()) { ListenerDispatcher(this, 23).onActivityResult(it) }

    override fun initViews(binding: DetailBinding, viewModel: FileListViewModel) {
        mAdapter.onItemClickListener = ItemClickDispatcher(3, viewModel, this)
        // Both buttons use AlbumSelectAction on the same view model and differ only by the
        // selector passed, 1 or 0.
        BaseTools.setOnClickStableListener(binding.imageView, AlbumSelectAction(this, viewModel, 1))
        BaseTools.setOnClickStableListener(binding.secondImageView, AlbumSelectAction(this, viewModel, 0))
        setTitleAction1(R.drawable.icon_multiple_select, ClickHandler(viewModel, 20))
    }

    override fun bindEvents(binding: DetailBinding, viewModel: FileListViewModel) {
        // Each stream is observed with this activity as lifecycle owner, so values arrive only
        // while it is started. Five streams share AlbumUpdateAction with selectors 0 to 4, while
        // toasts and the select-all flag go to their own handlers.
        viewModel.loadState.observe(this, FunctionObserver(
            AlbumUpdateAction(this, 0),
            9
        ))

        viewModel.pendingState.observe(this, FunctionObserver(
            AlbumUpdateAction(this, 1),
            9
        ))

        viewModel.selectIcon.observe(this, FunctionObserver(
            AlbumUpdateAction(this, 2),
            9
        ))

        viewModel.toastMessage.observe(this, FunctionObserver(
            FeedbackCallback(binding, 1),
            9
        ))

        viewModel.selectAllFlag.observe(this, FunctionObserver(
            ActionHandler(8, binding, this),
            9
        ))

        viewModel.resultLive.observe(this, FunctionObserver(
            AlbumUpdateAction(this, 3),
            9
        ))

        viewModel.errorLive.observe(this, FunctionObserver(
            AlbumUpdateAction(this, 4),
            9
        ))
    }

    override fun applyStatusBarStyle(binding: DetailBinding, viewModel: FileListViewModel) {
        super.applyStatusBarStyle(binding, viewModel)
        // When no tool matches the index, the title text is left unchanged.
        val tool = ToolRegistry.findTool(viewModel.index)
        if (tool != null) {
            mBaseViewBinding.tvTitleText.text = tool.title
        }
        // The adapter is built over the view model's selectedItems list, cast to ArrayList<Any>.
        // mAdapter must be set here before initViews and onCall use it.
        mAdapter = MediaListAdapter(viewModel.selectedItems as ArrayList<Any>, 3)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(SmallDividerItem(resources.getDimensionPixelOffset(BasisR.dimen.dp_1), ColorTools.getColor(BasisR.color.md_theme_outlineVariant)))
        binding.recyclerView.adapter = mAdapter
    }

    override fun getTitleResId(): Int {
        return R.string.me_resources
    }

    override fun createBinding(): DetailBinding {
        val view = layoutInflater.inflate(R.layout.activity_album, null, false)
        // id is reassigned before each lookup, so when the chain stops, the exception names the
        // first view that was missing. For example, if action_bar and btn_delete are found but
        // btn_share is absent, the message names btn_share.
        var id = R.id.action_bar
        val actionBar = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat?
        if (actionBar != null) {
            id = R.id.btn_delete
            val btnDelete = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?
            if (btnDelete != null) {
                id = R.id.btn_share
                val btnShare = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?
                if (btnShare != null) {
                    id = R.id.rv_album
                    val rvAlbum = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                    if (rvAlbum != null) {
                        id = R.id.tv_select_code
                        val tvSelectCode = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                        if (tvSelectCode != null) {
                            return DetailBinding(view as ConstraintLayout, actionBar, btnDelete, btnShare, rvAlbum, tvSelectCode)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun getViewModelClass(): Class<FileListViewModel> {
        return FileListViewModel::class.java
    }

    override fun getViewModelStoreProvider(): ViewModelProvider.Factory {
        // The factory receives this activity's launching intent together with a selector of 1.
        return SmallViewModelFactory(intent, 1)
    }

    override fun onCall(event: DialogEvent): Boolean {
        when (event) {
            is DialogEvent.PositiveTipsEvent -> {
                // The task runs on the IO thread while toggleSelectAll runs right away on the
                // calling thread, so the toggle is not ordered after the task finishes. Every
                // event, confirmed or not, returns true.
                ThreadTools.executeToIo(FileDeleteZipTask(viewModel, mAdapter.selectedItems, 0))
                viewModel.toggleSelectAll()
            }

            else -> {}
        }
        return true
    }

    companion object {
        const val defaultCode = 0
    }
}
