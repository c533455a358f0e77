/*
 * Lets the user collect images, list them and run a batch cut over them at a size read from the
 * "conf_tool" preferences. Images arrive from the system picker, from an ACTION_SEND_MULTIPLE
 * intent or from the album folder menu. Picker and intent images are handed to FilterSaveTask on
 * an IO thread. The view model then reports back through LiveData, which drives the list contents,
 * per-item compression updates, the share chooser and the success dialog. mAdapter is lateinit, so
 * initData and initListener depend on initAdapter having run first.
 */
package com.drameto.small.ui.image.cut

import adapter.AlbumAdapter
import callback.GuideCallback
import contract.MediaPickContract
import contract.VisualMediaPickContract
import databinding.ActivityImageCutBinding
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
import androidx.viewbinding.ViewBindings
import com.drameto.dialog.EaseDialog
import com.drameto.dialog.entity.PermissionImageRead
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.SmallTextView
import com.drameto.small.entity.AlbumFolderModel
import com.drameto.small.ui.device.info.FilterSaveTask
import com.drameto.small.utils.GuideDialog
import com.drameto.tools.ActivityTools
import com.drameto.tools.BaseTools
import com.drameto.tools.ColorTools
import com.drameto.tools.ConvertTools
import com.drameto.tools.IntentTools
import com.drameto.tools.SPTools
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools

class ImageCutActivity : BaseActivity<ActivityImageCutBinding, ImageCutViewModel>() {
    lateinit var mAdapter: AlbumAdapter

    /**
     * The contract is chosen by API level: VisualMediaPickContract on API 33 (TIRAMISU) and above,
     * MediaPickContract(3) below it. An empty result, for example after the user cancels, is
     * ignored.
     */
    val pickLauncher = registerForActivityResult(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            VisualMediaPickContract()
        else
            MediaPickContract(3)
    ) { uri: List<Uri> ->
        if (uri.isEmpty()) return@registerForActivityResult
        // uri.map { it } passes a new list holding the same URIs to the task.
        ThreadTools.executeToIo(FilterSaveTask(viewModel, uri.map { it }, 6))
    }


    override fun initAdapter(savedInstanceState: Bundle?) {
        // The argument evaluates to 2.
        mAdapter = AlbumAdapter(0x00000001 + 0x00000001)

        viewBinding.rvContent.layoutManager = LinearLayoutManager(this)
        viewBinding.rvContent.addItemDecoration(
            SmallDividerItem(
                ConvertTools.toDpPx(1f),
                ColorTools.getColor(R.color.colorDivider)
            )
        )
        viewBinding.rvContent.adapter = mAdapter
        val recyclerView = viewBinding.rvContent
        // Inflating with the RecyclerView as parent but attachToRoot false gives the view matching
        // layout params without adding it to the list. The adapter then owns the view through
        // setEmptyView.
        val emptyView = LayoutInflater.from(recyclerView.context)
            .inflate(R.layout.view_empty, recyclerView, false)
        emptyView.findViewById<AppCompatTextView>(R.id.tv_empty).text =
            StringTools.getString(R.string.empty_resources)
        mAdapter.setEmptyView(emptyView)
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.imagesLiveData.observe(this) { list ->
            mAdapter.setData(list)
        }
        // Items are scanned linearly by id. return@observe ends the scan at the first match, so
        // only the first item with a duplicate id is updated. The "compress_result" payload lets
        // the adapter rebind only that item's changed parts.
        viewModel.compressLiveData.observe(this) { result ->
            mAdapter.items.forEachIndexed { index, item ->
                if (item.id != result.id) return@forEachIndexed
                item.compressed = result.compressed
                item.path = result.path
                item.skipped = result.skipped
                mAdapter.notifyItemChanged(index, "compress_result")
                return@observe
            }
        }
        viewModel.shareFileLiveData.observe(this) { file ->
            file ?: return@observe
            // Any exception thrown while building or launching the chooser is shown as a toast and
            // does not crash the activity.
            try {
                startActivity(Intent.createChooser(
                    IntentTools.getShareFileIntent(file), file.name))
            } catch (e: Exception) {
                EaseDialog.withToast(this).show(e.message)
            }
        }

        viewModel.createFileLiveData.observe(this) {
            EaseDialog.withWarnDialog(this)
                .setMainText(R.string.tip_create_file_success)
                .setPositiveText(R.string.btn_check)
                .show(OpenFolderAction(this))
        }

        // The guide shows while the stored value is below 1. An unset key returns -1, so 1 > -1
        // and the guide appears on first use.
        if (1 > SPTools.getInstance("conf_tool").getInt("image_cut_guide", -1)) {
            val msg = StringTools.format(R.string.image_cut_guide, StringTools.getString(R.string.image_cut))
            val fragmentManager = supportFragmentManager
            // Replace a guide dialog that is still showing
            val fragment = fragmentManager.findFragmentByTag("guide_dialog")
            if (fragment is GuideDialog) {
                fragment.dismiss()
            }
            val dialog = GuideDialog()
            val bundle = Bundle()
            bundle.putString("msg", msg)
            dialog.arguments = bundle
            // showNow commits synchronously, so the dialog is already attached when its callback
            // is assigned on the next line.
            dialog.showNow(fragmentManager, "guide_dialog")
            dialog.guideCallback = GuideCallback(24)
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // Click and long click each get a separate AdapterListener instance bound to this
        // activity.
        mAdapter.setOnItemClick(AdapterListener(this))
        mAdapter.setOnItemLongClick(AdapterListener(this))

        BaseTools.setOnClickStableListener(viewBinding.btnCut) {
            // Only items not marked skipped are cut. If every item is skipped, or the list is
            // empty, a toast is shown and no task starts.
            val list = mAdapter.items.filter { !it.skipped }
            val model = viewModel
            if (list.isEmpty()) {
                model.showToast(R.string.round_image_error, true)
            } else {
                // Width and height each default to 720 when no value has been saved.
                val width = SPTools.getInstance("conf_tool").getInt("image_cut_width", 720)
                val height = SPTools.getInstance("conf_tool").getInt("image_cut_height", 720)
                ThreadTools.executeToIo(ImageCutTask(model, list, width, height))
            }
        }
    }

    override fun createViewBinding(): ActivityImageCutBinding {
        val view = layoutInflater.inflate(R.layout.activity_image_cut, null, false)
        // id always holds the view currently being looked up, so the exception below names
        // whichever required child is missing. The root must be a LinearLayoutCompat, or the cast
        // throws.
        var id = R.id.btn_cut
        val btnCut = ViewBindings.findChildViewById<SmallTextView>(view, id)
        if (btnCut != null) {
            id = R.id.rv_content
            val rvContent = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (rvContent != null) {
                return ActivityImageCutBinding(view as LinearLayoutCompat, rvContent, btnCut)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<ImageCutViewModel> {
        return ImageCutViewModel::class.java
    }

    override fun onActionViewClick(v: View) {
        super.onActionViewClick(v)
        // Asks for image read permission through a dialog, and PermissionCallback handles the
        // user's answer.
        EaseDialog.withPermissionDialog(this)
            .setTitleText(StringTools.getString(R.string.permission_flag))
            .setPositiveText(R.string.permission_positive)
            .addPermission(
                PermissionImageRead(
                    StringTools.getString(R.string.permission_file_read_title),
                    StringTools.getString(R.string.permission_file_read_desc)
                )
            ).show(PermissionCallback(this))
    }

    override fun applySystemBars(shouldPad: Boolean) {
        super.applySystemBars(shouldPad)
        // Shared URIs from a multi-item send intent go through the same FilterSaveTask path as the
        // picker. A missing EXTRA_STREAM list is skipped.
        if (intent.action == Intent.ACTION_SEND_MULTIPLE)
            ActivityTools.getParcelableArrayListExtra(
                intent,
                Intent.EXTRA_STREAM,
                Uri::class.java
            )?.also {
                ThreadTools.executeToIo(FilterSaveTask(viewModel, it, 6))
            }
    }

    override fun onMenuViewClick(v: View) {
        super.onMenuViewClick(v)
        // Loads album folders for the IMAGE_CUT model type.
        AlbumFolderManager.getAlbumFolderModelData(this, AlbumFolderModel.IMAGE_CUT)
    }
}
