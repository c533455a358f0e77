/*
 * Hosts one album file: it builds its binding by hand, places a display fragment in
 * fl_file_display and routes button clicks and dialog results to FileViewModel. The fragment's
 * getTitle() value serves as the current file path in onCall, which checks the file before queuing
 * work on the IO thread through ThreadTools. bindEvents observes three viewModel LiveData fields
 * and then commits the fragment, and transformIds moves two buttons by offsets taken from its
 * array argument.
 */
package com.drameto.small.view.my.album

import app.action.UiActionRunner
import app.album.AlbumInfoAction
import album.AlbumInfoObserver
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.ToolbarBinding
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.base.BaseAlbumFragment
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.entity.FileType
import com.drameto.small.viewmodel.FileTask
import com.drameto.small.viewmodel.FileViewModel
import com.drameto.small.viewmodel.MultiTypeTask
import com.drameto.tools.BaseTools
import com.drameto.tools.FileTools
import com.drameto.tools.ThreadTools
import com.drameto.tools.isEmpty
import java.io.File
import app.binding.FunctionObserver
import androidx.viewbinding.ViewBindings
class AlbumInfoActivity : SmallBaseActivity<ToolbarBinding, FileViewModel>(),
    IDialogCallback {
    /**
     * Computed once, on the first read of value, by invoking AlbumInfoAction(this, DEFAULT_VALUE)
     * and casting its result; a result that is not a FileType throws ClassCastException at that
     * read.
     */
    val fileType: Lazy<FileType> = lazy { AlbumInfoAction(this, DEFAULT_VALUE)() as FileType }
    /**
     * lazy takes AlbumInfoAction(this, 2) as its initializer, so the fragment is built once and
     * every later read of fileDisplayFragment reuses the same instance.
     */
    private val displayFragment by lazy(AlbumInfoAction(this, 2))

    override fun getViewModelClass(): Class<FileViewModel> {
        return FileViewModel::class.java
    }

    override fun getTitleVisibility(): Int
        = View.GONE

    override fun getTitleResId(): Int {
        return -1
    }

    override fun createBinding(): ToolbarBinding {
        // Inflated with no parent; the root must be a ConstraintLayout, or the cast when building
        // ToolbarBinding throws.
        val rootView = layoutInflater.inflate(R.layout.activity_album_info, null, false)

        // Each required button is looked up by id, and a missing one fails at once with a
        // NullPointerException naming the resource.
        val btnBack = ViewBindings.findChildViewById<View>(rootView, R.id.btn_back) as AppCompatImageButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_back)}")

        val btnDelete = ViewBindings.findChildViewById<View>(rootView, R.id.btn_delete) as AppCompatImageButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_delete)}")

        val btnInfo = ViewBindings.findChildViewById<View>(rootView, R.id.btn_info) as AppCompatImageButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_info)}")

        val btnRename = ViewBindings.findChildViewById<View>(rootView, R.id.btn_rename) as AppCompatImageButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_rename)}")

        val btnShare = ViewBindings.findChildViewById<View>(rootView, R.id.btn_share) as AppCompatImageButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_share)}")

        val btnSync = ViewBindings.findChildViewById<View>(rootView, R.id.btn_sync) as AppCompatImageButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_sync)}")

        // 文件展示容器只校验存在，不放入绑定类
        ViewBindings.findChildViewById<View>(rootView, R.id.fl_file_display) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.fl_file_display)}")

        return ToolbarBinding(rootView as ConstraintLayout, btnBack, btnDelete, btnInfo, btnRename, btnShare, btnSync)
    }

    override fun transformIds(ids: IntArray): IntArray {
        // Sets buttonOne's top margin to ids[1] plus its start padding, and buttonTwo's bottom
        // margin to ids[3] plus that same padding; for example ids[1] = 60 with padding 12 gives a
        // top margin of 72. ids needs at least four entries and viewBinding must already be set,
        // or this throws.
        val paddingStart = viewBinding!!.buttonOne.paddingStart
        val layoutFrom = viewBinding!!.buttonOne.layoutParams as ConstraintLayout.LayoutParams
        layoutFrom.topMargin = ids!![1] + paddingStart
        viewBinding!!.buttonOne.layoutParams = layoutFrom
        val layoutParams = viewBinding!!.buttonTwo.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = ids[3] + paddingStart
        viewBinding!!.buttonTwo.setLayoutParams(layoutParams)
        return intArrayOf(0, 0, 0, 0)
    }

    override fun initViews(viewBinding: ToolbarBinding, viewModel: FileViewModel) {
        BaseTools.setOnClickStableListener(viewBinding.buttonOne, AlbumInfoAction(this, 3))
        BaseTools.setOnClickStableListener(
            viewBinding.buttonFive,
            UiActionRunner(
                26,
                viewModel,
                this
            )
        )
        BaseTools.setOnClickStableListener(viewBinding.buttonThree, AlbumInfoAction(this, viewModel))
        BaseTools.setOnClickStableListener(viewBinding.buttonSix, AlbumInfoAction(this, 5))
        BaseTools.setOnClickStableListener(viewBinding.buttonTwo, AlbumInfoAction(this, 6))
        BaseTools.setOnClickStableListener(viewBinding.buttonFour, AlbumInfoAction(this, 1))
    }

    override fun onCall(event: DialogEvent): Boolean {
        // The three checks below are independent; every event, including one matched by none of
        // them, makes onCall return true.
        if (event is DialogEvent.PositiveInputEvent) {
            val viewModel = (getViewModel() )!!
            val file = File(fileDisplayFragment.getTitle())
            val text = event.inputText
            // A missing file or empty input only shows a message; the task is queued only when
            // both checks pass.
            if (!FileTools.isExists(file)) {
                viewModel.showMessage(R.string.file_not_found)
            } else if (isEmpty(text)) {
                viewModel.showMessage(R.string.file_name_error)
            } else {
                ThreadTools.executeToIo(MultiTypeTask(viewModel, file, text, 2))
            }
        }
        if (event is DialogEvent.PositiveTipsEvent) {
            val viewModel = (getViewModel() )!!
            // Unlike the input branch, existence is checked on the path string itself, and
            // FileTask receives that string rather than a File.
            val name = fileDisplayFragment.getTitle()
            if (!FileTools.isExists(name)) {
                viewModel.showMessage(R.string.file_not_found)
            } else {
                ThreadTools.executeToIo(FileTask(viewModel, name, 0))
            }
        }
        if (event is DialogEvent.PositivePermissionPickerEvent) {
            // processFile runs only when event.denis is empty; otherwise the event is ignored.
            // This may be the first read of fileType.value, which runs its initializer.
            if (event.denis.isEmpty()) {
                (getViewModel() )!!.processFile(fileType.value, fileDisplayFragment.getTitle())
            }
        }
        return true
    }

    override fun bindEvents(viewBinding: ToolbarBinding, viewModel: FileViewModel) {
        viewModel.loadingState2
            .observe(this, FunctionObserver(AlbumInfoObserver(this, 0), 10))
        viewModel.deletedPath
            .observe(this, FunctionObserver(AlbumInfoObserver(this, 1), 10))
        viewModel.zipPath
            .observe(this, FunctionObserver(AlbumInfoObserver(this, 2), 10))
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.fl_file_display, fileDisplayFragment)
        // commitNow runs the replace synchronously, so the fragment is attached to fl_file_display
        // before bindEvents returns; replace also removes any fragment already in that container.
        beginTransaction.commitNow()
    }

    /**
     * Casts the lazily created fragment on each read; a value that is not a BaseAlbumFragment
     * throws ClassCastException.
     */
    val fileDisplayFragment: BaseAlbumFragment<*>
        get() = displayFragment as BaseAlbumFragment<*>

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
