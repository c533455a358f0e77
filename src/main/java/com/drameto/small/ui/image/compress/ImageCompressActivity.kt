/*
 * Lists album images and compresses the ones not yet compressed, using limits read from the
 * "conf_tool" preferences each time the compress button is pressed. The view model drives the
 * screen through four LiveData streams: albums replaces the adapter's list, compressResults
 * updates matching rows in place, shareFile opens a share chooser, and createdFiles shows a
 * dialog. Work runs on the IO thread: CompressTask handles the button, and FilterSaveTask handles
 * images sent from other apps with ACTION_SEND_MULTIPLE. mAdapter is lateinit, so initAdapter must
 * run before initData or initListener touch it.
 */
package com.drameto.small.ui.image.compress

import album.AlbumAdapter
import binding.ActivityImageCompressBinding
import contract.MediaPickContract
import contract.PhotoPickContract
import guide.GuideListener

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.drameto.dialog.EaseDialog
import com.drameto.dialog.entity.PermissionImageRead
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.base.LiveDataObserver
import com.drameto.small.custom.SmallTextView
import com.drameto.small.entity.AlbumFolderModel
import com.drameto.small.entity.AlbumListEntity
import com.drameto.small.ui.device.info.FilterSaveTask
import com.drameto.small.utils.AppSettingsHolder
import com.drameto.small.utils.GuideDialog
import com.drameto.tools.ActivityTools
import com.drameto.tools.BaseTools
import com.drameto.tools.ColorTools
import com.drameto.tools.ConvertTools
import com.drameto.tools.IntentTools
import com.drameto.tools.SPTools
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools

class ImageCompressActivity :
    BaseActivity<ActivityImageCompressBinding, ImageCompressViewModel>() {

    /**
     * Assigned only in initAdapter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: AlbumAdapter
    /**
     * Registered in a property initializer so it exists before the activity is started, as the
     * Activity Result API requires; API 33 and above use PhotoPickContract, older versions
     * MediaPickContract, and both deliver results to ImageCompressCallback.
     */
    val imagePickLauncher = registerForActivityResult(
        if (Build.VERSION.SDK_INT >= 33) PhotoPickContract() else MediaPickContract(3),
        ImageCompressCallback(this)
    )

    /**
     * 初始化适配器
     */
    override fun initAdapter(savedInstanceState: Bundle?) {
        mAdapter = AlbumAdapter(1)
        viewBinding.rvContent.layoutManager = LinearLayoutManager(this)
        viewBinding.rvContent.addItemDecoration(
            SmallDividerItem(
                ConvertTools.toDpPx(1.0f), ColorTools.getColor(R.color.colorDivider)
            )
        )
        viewBinding.rvContent.adapter = mAdapter
        // 列表为空时显示的占位视图
        val emptyView = LayoutInflater.from(viewBinding.rvContent.context)
            .inflate(R.layout.view_empty, viewBinding.rvContent, false)
        emptyView.findViewById<AppCompatTextView>(R.id.tv_empty).text =
            StringTools.getString(R.string.empty_resources)
        mAdapter.emptyView = emptyView
    }

    /**
     * 初始化数据
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewModel.albums.observe(this, LiveDataObserver({ albums ->
            mAdapter.submitList(albums!!)
        }, 19, false))
        viewModel.compressResults.observe(this, LiveDataObserver({ result ->
            val entity = result!!
            // Linear search by id that stops at the first match; for a result with id 7 found at
            // index 2, only row 2 is rebound, and the "compress_result" payload lets the adapter
            // do a partial bind instead of a full one.
            for ((index, item) in mAdapter.items.withIndex()) {
                if (item.id == entity.id) {
                    item.resultSize = entity.resultSize
                    item.resultPath = entity.resultPath
                    item.compressed = entity.compressed
                    mAdapter.notifyItemChanged(index, "compress_result")
                    break
                }
            }
        }, 19, false))
        viewModel.shareFile.observe(this, LiveDataObserver({ file ->
            if (file != null) {
                // Any exception from starting the chooser is shown as a toast with its message, so
                // a missing share target does not crash the screen.
                try {
                    startActivity(
                        Intent.createChooser(IntentTools.getShareFileIntent(file), file.name)
                    )
                } catch (e: Exception) {
                    EaseDialog.withToast(this).show(e.message)
                }
            }
        }, 19, false))
        // The emitted value is ignored; each emission opens a new dialog whose positive button is
        // handled by CheckFileCallback.
        viewModel.createdFiles.observe(this, LiveDataObserver({ _ ->
            EaseDialog.withWarnDialog(this).setMainText(R.string.tip_create_file_success)
                .setPositiveText(R.string.btn_check).show(CheckFileCallback(this))
        }, 19, false))

        AppSettingsHolder.getInstance()
        // The guide shows while the stored value is below 1; an unset key returns -1, so on first
        // use 1 > -1 is true and the guide appears, while any stored value of 1 or more skips it.
        if (1 > SPTools.getInstance("conf_tool").getInt("image_compress_guide", -1)) {
            val msg = StringTools.format(
                R.string.image_compress_guide,
                StringTools.getString(R.string.image_compress)
            )
            val fragmentManager = supportFragmentManager
            // 先关闭已显示的引导框，再显示新的
            val fragment = fragmentManager.findFragmentByTag("guide_dialog")
            if (fragment is GuideDialog) {
                fragment.dismiss()
            }
            val dialog = GuideDialog()
            val arguments = Bundle()
            arguments.putString("msg", msg)
            dialog.arguments = arguments
            // showNow commits synchronously, so a later findFragmentByTag("guide_dialog") can find
            // this dialog and dismiss it.
            dialog.showNow(fragmentManager, "guide_dialog")
            dialog.listener = GuideListener(23)
        }
    }

    /**
     * 初始化监听器
     */
    override fun initListener(savedInstanceState: Bundle?) {
        mAdapter.onItemClick = ImageCompressCallback(this)
        mAdapter.onItemChange = ImageCompressCallback(this)
        BaseTools.setOnClickStableListener(viewBinding.btnCompress) {
            val datas = ArrayList<AlbumListEntity>()
            for (item in mAdapter.items) {
                if (!item.compressed) {
                    // 仅压缩剩余未压缩的图片
                    datas.add(item)
                }
            }
            // Covers both an empty list and a list where every item is already compressed; in
            // either case a message is shown and no task starts.
            if (datas.isEmpty()) {
                viewModel.showMessage(R.string.round_image_error, true)
            } else {
                AppSettingsHolder.getInstance()
                val maxWidth =
                    SPTools.getInstance("conf_tool").getInt("image_compress_max_width", -1)
                AppSettingsHolder.getInstance()
                val maxHeight =
                    SPTools.getInstance("conf_tool").getInt("image_compress_max_height", -1)
                AppSettingsHolder.getInstance()
                // The setting is stored in kilobytes and turned into bytes here; the default 500
                // gives 512000.
                val maxLength =
                    SPTools.getInstance("conf_tool").getLong("image_compress_max_length", 500L) * 1024
                AppSettingsHolder.getInstance()
                val compressStep =
                    SPTools.getInstance("conf_tool").getInt("image_compress_step", 15)
                // Receives a new list holding only the uncompressed items, so rows the user
                // changes afterwards do not alter what this run processes.
                val task = CompressTask(
                    viewModel, datas, maxLength, maxWidth, maxHeight, compressStep
                )
                ThreadTools.executeToIo(task)
            }
        }
    }

    /**
     * 接收其他应用分享过来的多张图片
     */
    override fun applySystemBars(showBackground: Boolean) {
        // The share intent is checked here after the base bar setup; intents with any other
        // action, or without EXTRA_STREAM uris, add nothing.
        super.applySystemBars(showBackground)
        val action = intent.action
        if (Intent.ACTION_SEND_MULTIPLE == action) {
            val uris = ActivityTools.getParcelableArrayListExtra(
                intent, Intent.EXTRA_STREAM, Uri::class.java
            )
            if (uris != null) {
                val task = FilterSaveTask(viewModel, uris, 3)
                ThreadTools.executeToIo(task)
            }
        }
    }

    /**
     * 创建视图绑定类
     */
    override fun createViewBinding(): ViewBinding {
        // Inflated with a null parent because this view becomes the activity's root.
        val view = layoutInflater.inflate(R.layout.activity_image_compress, null, false)
        var id = R.id.btn_compress
        // id always holds the view being looked up, so if btn_compress is found but rv_content is
        // not, the thrown message names rv_content.
        val btnCompress = com.bumptech.glide.e_2.n(id, view) as SmallTextView?
        if (btnCompress != null) {
            id = R.id.rv_content
            val rvContent = com.bumptech.glide.e_2.n(id, view) as RecyclerView?
            if (rvContent != null) {
                // The root is cast to LinearLayoutCompat, so the layout's root element has to be
                // that type.
                return ActivityImageCompressBinding(view as LinearLayoutCompat, rvContent, btnCompress)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * 获取视图模型
     */
    override fun getViewModelClass(): Class<ImageCompressViewModel> {
        return ImageCompressViewModel::class.java
    }

    /**
     * 处理功能视图点击事件
     */
    override fun onActionViewClick(v: View) {
        super.onActionViewClick(v)
        // Asks for image read permission through a dialog; the outcome is handled by
        // PermissionCallback.
        EaseDialog.withPermissionDialog(this).setTitleText(
            StringTools.getString(R.string.permission_flag)
        ).setPositiveText(R.string.permission_positive).addPermission(
            PermissionImageRead(
                StringTools.getString(R.string.permission_file_read_title),
                StringTools.getString(R.string.permission_file_read_desc)
            )
        ).show(PermissionCallback(this))
    }

    /**
     * 处理菜单视图点击事件
     */
    override fun onMenuViewClick(v: View) {
        super.onMenuViewClick(v)
        com.bumptech.glide.c_2.O(this, AlbumFolderModel.IMAGE_COMPRESS)
    }
}
