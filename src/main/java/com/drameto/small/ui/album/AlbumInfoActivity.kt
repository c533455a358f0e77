/*
 * Shows a single album file (picture, video or music) inside a hosted fragment and offers back,
 * share, info, sync, delete and rename actions on it. The file type and path come from the
 * launching intent and choose, once, which info fragment is created; every action later asks that
 * same fragment for the current path. Share, rename and delete finish through view-model events
 * observed in initListener, which open a chooser, update the fragment's path or schedule a delayed
 * task and set RESULT_OK so the caller can refresh.
 */
package com.drameto.small.ui.album

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.dialog.entity.PermissionImageWrite
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.base.BaseAlbumFragment
import com.drameto.small.base.LiveDataObserver
import com.drameto.small.entity.BottomDialogTextEntity
import com.drameto.small.entity.FileType
import com.drameto.small.entity.RenameEntity
import com.drameto.small.utils.BottomTextDialog
import com.drameto.tools.ActivityTools
import com.drameto.tools.BaseTools
import com.drameto.tools.FileTools
import com.drameto.tools.ImageTools
import com.drameto.tools.IntentTools
import com.drameto.tools.R as ToolsR
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools
import databinding.AlbumInfoBinding
import tasks.DelayedActivityTask
import java.io.File

class AlbumInfoActivity : BaseActivity<AlbumInfoBinding, AlbumInfoEvent>() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Read lazily from the intent extra "file_type"; a missing or unreadable extra falls back to
     * PICTURE, so the picture fragment and the image-size info row are the defaults.
     */
    private val fileType: FileType by lazy {
        ActivityTools.getSerializable(
            intent,
            "file_type",
            FileType::class.java
        ) ?: FileType.PICTURE
    }

    /**
     * Built once on first access and reused by every action, so a path changed through setFilePath
     * after a rename is what share, info and rename see next. A missing "file_path" extra becomes
     * an empty string rather than null. Every type other than VIDEO and MUSIC, including PICTURE,
     * gets a PictureInfoFragment.
     */
    private val fragment: BaseAlbumFragment<*> by lazy {
        val filePath = intent.getStringExtra("file_path") ?: ""
        when (fileType) {
            FileType.VIDEO -> {
                val bundle = Bundle()
                bundle.putString("file_path", filePath)
                val f = VideoInfoFragment()
                f.arguments = bundle
                f
            }

            FileType.MUSIC -> {
                val bundle = Bundle()
                bundle.putString("file_path", filePath)
                val f = MusicInfoFragment()
                f.arguments = bundle
                f
            }

            else -> {
                val bundle = Bundle()
                bundle.putString("file_path", filePath)
                val f = PictureInfoFragment()
                f.arguments = bundle
                f
            }
        }
    }

    override fun getViewModelClass(): Class<AlbumInfoEvent> {
        return AlbumInfoEvent::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_file_display, fragment)
        // commitNow applies the replace synchronously, so the fragment is attached when initData
        // returns instead of on a later frame.
        transaction.commitNow()
    }

    override fun initListener(savedInstanceState: Bundle?) {
        BaseTools.setOnClickStableListener(viewBinding.btnBack) {
            finish()
        }
        BaseTools.setOnClickStableListener(viewBinding.btnShare) {
            val path = fragment.getFilePath()
            // The existence check runs on the main thread before any background work, so a missing
            // file only shows a message and no share task is queued.
            if (!FileTools.isExists(path)) {
                viewModel.showMessage(R.string.file_not_found, true)
            } else {
                ThreadTools.executeToIo(
                    FileShareTask(viewModel, path, 1)
                )
            }
        }
        BaseTools.setOnClickStableListener(viewBinding.btnInfo) {
            val path = fragment.getFilePath()
            val file = File(path)
            val msg = ArrayList<BottomDialogTextEntity>()
            msg.add(
                BottomDialogTextEntity(
                    StringTools.getString(R.string.file_info_name),
                    file.name
                )
            )
            msg.add(
                BottomDialogTextEntity(
                    StringTools.getString(R.string.file_info_length),
                    FileTools.getFileSize(file)
                )
            )
            // The external storage root prefix is replaced with a fixed label, so a path under
            // that root is shown relative to it.
            msg.add(
                BottomDialogTextEntity(
                    StringTools.getString(R.string.file_info_path),
                    file.absolutePath.replace(
                        Environment.getExternalStorageDirectory().absolutePath,
                        "内部存储"
                    )
                )
            )
            if (FileType.PICTURE == fileType) {
                // The two entries are joined with "*"; a result of [1920, 1080] shows as
                // "1920*1080".
                val size = ImageTools.getImageSize(file)
                msg.add(
                    BottomDialogTextEntity(
                        StringTools.getString(R.string.file_info_size),
                        size[0].toString() + "*" + size[1]
                    )
                )
            }
            val fragmentManager = supportFragmentManager
            val title = StringTools.getString(R.string.file_info)
            // Any dialog already shown under the "bottom_text" tag is dismissed first, so repeated
            // taps leave one info dialog rather than a stack of them.
            val oldFragment = fragmentManager.findFragmentByTag("bottom_text")
            if (oldFragment is BottomTextDialog) {
                oldFragment.dismiss()
            }
            val dialog = BottomTextDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putParcelableArrayList("msg", msg)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "bottom_text")
        }

        BaseTools.setOnClickStableListener(viewBinding.btnSync) {
            EaseDialog.withPermissionDialog(this)
                .addPermission(
                    PermissionImageWrite(
                        StringTools.getString(R.string.permission_file_write_title),
                        StringTools.getString(R.string.permission_file_write_desc)
                    )
                )
                .setTitleText(StringTools.getString(R.string.permission_flag))
                .setPositiveText(R.string.permission_positive)
                .show(PermissionResultListener(this))
        }

        BaseTools.setOnClickStableListener(viewBinding.btnDelete) {
            EaseDialog.withTipsDialog(this@AlbumInfoActivity)
                .setTitleText(R.string.delete_file)
                .setMainText(R.string.delete_file_desc)
                .setPositiveText(R.string.btn_delete)
                .show(DeleteConfirmListener(this))
        }

        BaseTools.setOnClickStableListener(viewBinding.btnRename) {
            val path = fragment.getFilePath()
            val file = File(path)
            // The input dialog starts with the current file name and accepts at most 30
            // characters; the rename itself is carried out by RenameConfirmListener with the File
            // captured here.
            EaseDialog.withInputDialog(this@AlbumInfoActivity)
                .setTitleText(StringTools.getString(R.string.btn_rename))
                .setMainText(file.name)
                .setMaxLength(30)
                .show(RenameConfirmListener(this, file))
        }

        viewModel.renameEvent.observe(
            this,
            LiveDataObserver<RenameEntity>(
                {
                    // Only the last occurrence of the old name is replaced, so matching directory
                    // names earlier in the path stay unchanged. For "/a/b/cat.jpg" with old name
                    // "cat.jpg" and new name "dog.jpg", the index is 5, the range 5 to 12 is
                    // replaced and the fragment gets "/a/b/dog.jpg"; if the old name is not found,
                    // the path is kept as it is.
                    val index = it.filePath.lastIndexOf(it.oldName)
                    fragment.setFilePath(
                        if (index < 0) it.filePath
                        else it.filePath.replaceRange(index, index + it.oldName.length, it.newName)
                    )
                    setResult(RESULT_OK)
                },
                3,
                isShowLoadingDialog = false
            )
        )
        viewModel.deleteEvent.observe(
            this,
            LiveDataObserver<String>(
                {
                    // The result is set before the delayed task is posted, so RESULT_OK is already
                    // recorded when that task runs 800 ms later on the main handler.
                    setResult(RESULT_OK)
                    ThreadTools.mainHandler.postDelayed(
                        DelayedActivityTask(13, this),
                        800
                    )
                },
                3,
                isShowLoadingDialog = false
            )
        )
        viewModel.shareEvent.observe(
            this,
            LiveDataObserver<String>(
                {
                    val file = File(it)
                    // startActivity can throw, for example when no activity matches the chooser
                    // intent; the exception's message is shown as a toast instead of ending the
                    // activity with a crash.
                    try {
                        startActivity(
                            Intent.createChooser(
                                IntentTools.getShareFileIntent(file),
                                file.name
                            )
                        )
                    } catch (e: Exception) {
                        EaseDialog.withToast(this@AlbumInfoActivity).show(e.message)
                    }
                },
                3,
                isShowLoadingDialog = false
            )
        )
    }

    override fun applySystemBars(enable: Boolean) {
        // true is passed to the superclass whatever enable holds, and the navigation bar is set to
        // black.
        super.applySystemBars(true)
        ActivityTools.setNavigationBarColor(this, Color.BLACK)
        // The title row's top padding is the status bar height plus an 8dp dimension, rounded to
        // whole pixels; for example, a 72 px status bar and a 24 px dimension give 96 px, which
        // keeps the buttons below the status bar.
        val titleDistance =
            Math.round(resources.getDimension(ToolsR.dimen.dp_8) + ActivityTools.statusBarHeight)
        viewBinding.llTitle.setPadding(0, titleDistance, 0, 0)
    }

    override fun createViewBinding(): AlbumInfoBinding {
        // Inflated without a parent, so the root is returned unattached and the base class is left
        // to set it as content.
        val view: View = layoutInflater.inflate(R.layout.activity_album_info, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.btn_back
        // Each required view is looked up in order and cast to its expected type, and missingId is
        // advanced before each lookup. The first null result leaves the chain with missingId still
        // naming that view's id, and the exception below reports it. fl_file_display is checked
        // but not stored in the binding, because the fragment transaction finds it by id.
        val btnBack = e_2.n(missingId, view) as AppCompatImageView?
        if (btnBack != null) {
            missingId = R.id.btn_delete
            val btnDelete = e_2.n(missingId, view) as AppCompatImageView?
            if (btnDelete != null) {
                missingId = R.id.btn_info
                val btnInfo = e_2.n(missingId, view) as AppCompatImageView?
                if (btnInfo != null) {
                    missingId = R.id.btn_rename
                    val btnRename = e_2.n(missingId, view) as AppCompatImageView?
                    if (btnRename != null) {
                        missingId = R.id.btn_share
                        val btnShare = e_2.n(missingId, view) as AppCompatImageView?
                        if (btnShare != null) {
                            missingId = R.id.btn_sync
                            val btnSync = e_2.n(missingId, view) as AppCompatImageView?
                            if (btnSync != null) {
                                missingId = R.id.fl_file_display
                                if (e_2.n(missingId, view) as FrameLayout? != null) {
                                    missingId = R.id.ll_title
                                    val llTitle = e_2.n(missingId, view) as LinearLayoutCompat?
                                    if (llTitle != null) {
                                        return AlbumInfoBinding(
                                            view as ConstraintLayout, btnBack, btnDelete, btnInfo,
                                            btnRename, btnShare, btnSync, llTitle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name makes the missing id
        // readable in the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Returns the same lazy instance the actions use, so the first call here creates the fragment
     * if nothing has created it yet.
     */
    fun getFragment(): BaseAlbumFragment<*> {
        return fragment
    }
}
