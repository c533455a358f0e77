/*
 * Shows one album folder's files in a vertical list and lets the user switch into a multi-select
 * mode to delete or share them. Setup runs through the BaseActivity hooks: initAdapter builds the
 * list with a loading placeholder, initData queues work on the IO executor when the intent carries
 * both a path and a folder model, and initListener binds ViewModel LiveData to the adapter, the
 * buttons and the title. The ViewModel owns the select-mode flag, and the activity copies it onto
 * each item's checkbox flags, the action bar and the title menu icon.
 */
package com.drameto.small.ui.album

import adapter.AlbumAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.drameto.dialog.EaseDialog
import com.drameto.dialog.tools.EaseTools
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.CustomTitleView
import com.drameto.small.entity.AlbumFolderModel
import com.drameto.small.entity.FolderTitles
import com.drameto.tools.ActivityTools
import com.drameto.tools.BaseTools
import com.drameto.tools.ColorTools
import com.drameto.tools.IntentTools
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools
import contract.MediaPickContract
import databinding.AlbumBinding

class AlbumActivity : BaseActivity<AlbumBinding, AlbumViewModel>() {

    lateinit var adapter: AlbumAdapter
    /**
     * Created as a field initializer because result launchers must be registered before the
     * activity reaches the STARTED state.
     */
    private val activityLauncher = registerForActivityResult(
        MediaPickContract(2),
        ImageCompressCallback(this)
    )

    private val folderModel by lazy {
        ActivityTools.getSerializable(intent, "folderModel", AlbumFolderModel::class.java)
    }

    private val filePath by lazy {
        // A missing extra becomes an empty string, which initData treats the same as having no
        // path.
        intent.getStringExtra("filePath") ?: ""
    }

    companion object {
        /**
         * Start position for the full-list refresh when the mode changes.
         */
        const val defaultIndex = 0
    }

    override fun initAdapter(savedInstanceState: Bundle?) {
        adapter = AlbumAdapter(3)
        viewBinding.rvAlbum.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewBinding.rvAlbum.addItemDecoration(
            SmallDividerItem(
                EaseTools.dpToPx(this, 1.0f),
                ColorTools.getColor(R.color.colorDivider)
            )
        )
        viewBinding.rvAlbum.adapter = adapter
        val recyclerView = viewBinding.rvAlbum
        // The loading view stays as the placeholder until albumList first emits.
        adapter.setPlaceholderView(
            LayoutInflater.from(recyclerView.context).inflate(R.layout.view_loading, recyclerView, false)
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (!StringTools.isEmpty(filePath) && folderModel != null) {
            // The folder model was checked for null just above, so the non-null assertion rests on
            // that check.
            ThreadTools.executeToIo(ImageCompressViewModel(viewModel, filePath, folderModel!!, 0))
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // 获取相册
        viewModel.albumList.observe(this) { list ->
            adapter.setData(list)
            val recyclerView = viewBinding.rvAlbum
            // After data arrives, an empty-state view replaces the loading view, so an empty list
            // no longer looks like it is still loading.
            val emptyView = LayoutInflater.from(recyclerView.context).inflate(R.layout.view_empty, recyclerView, false)
            emptyView.findViewById<AppCompatTextView>(R.id.tv_empty).text =
                StringTools.getString(R.string.empty_resources)
            adapter.setPlaceholderView(emptyView)
        }
        // 选择模式切换
        viewModel.selectMode.observe(this) { isSelectMode ->
            viewBinding.actionBar.visibility = if (isSelectMode) View.VISIBLE else View.GONE
            // Checks are cleared both when entering and when leaving select mode, so each
            // selection session starts with nothing picked.
            for (item in adapter.items) {
                item.showCheckbox = isSelectMode
                item.isChecked = false
            }
            // The range from 0 over itemCount covers every row, and the "switch_mode" payload lets
            // the adapter do a partial rebind instead of a full one.
            adapter.notifyItemRangeChanged(defaultIndex, adapter.itemCount, "switch_mode")

            // 切换 TitleView 菜单
            val menuRes = if (isSelectMode) R.drawable.icon_close else R.drawable.icon_multiple_select
            titleView?.setMenuResources(menuRes)
            if (!isSelectMode) {
                // Leaving select mode resets the counter text to its default.
                viewBinding.tvSelectCode.text = StringTools.getString(R.string.selected_default)
            }
        }
        // 单个 item 状态变化
        viewModel.itemChanged.observe(this) { item ->
            adapter.updateItem(item)
        }
        // 文件分享
        viewModel.shareFile.observe(this) { file ->
            try {
                // Any failure, whether building the share intent or starting the chooser, is shown
                // as a toast instead of crashing.
                startActivity(Intent.createChooser(IntentTools.getShareFileIntent(file), file.name))
            } catch (e: Exception) {
                EaseDialog.withToast(this).show(e.message)
            }
        }
        adapter.callback = ImageCompressCallback(this)

        // 删除按钮
        BaseTools.setOnClickStableListener(viewBinding.btnDelete) {
            // Shows a message and opens no dialog when nothing is selected.
            if (adapter.getSelectedItems().isEmpty()) {
                viewModel.showMessage(R.string.selected_default, true)
                return@setOnClickStableListener
            }
            EaseDialog.withTipsDialog(this).setTitleText(R.string.delete_file)
                .setMainText(R.string.delete_file_desc)
                .setPositiveText(R.string.btn_delete)
                .show(DeleteConfirmListener(this))
        }
        // 分享按钮
        BaseTools.setOnClickStableListener(viewBinding.btnShare) {
            if (adapter.getSelectedItems().isEmpty()) {
                viewModel.showMessage(R.string.selected_default, true)
                return@setOnClickStableListener
            }

            // The selected items are read before toggleSelectMode, because leaving select mode
            // clears every item's isChecked flag through the observer.
            ThreadTools.executeToIo(
                CompressTask(viewModel, adapter.getSelectedItems(), 1)
            )
            viewModel.toggleSelectMode()
        }
    }

    override fun applySystemBars(immersive: Boolean) {
        super.applySystemBars(immersive)
        // The title comes from FolderTitles by the folder model's value, and a null model looks up
        // a null key.
        CustomTitleView
            .applyTitle(viewBinding.customTitle, FolderTitles.titles[folderModel?.value])
    }

    override fun createViewBinding(): ViewBinding {
        return AlbumBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<AlbumViewModel> {
        return AlbumViewModel::class.java
    }

    override fun onMenuViewClick(v: View) {
        super.onMenuViewClick(v)
        // The title menu icon switches select mode on and off, and the selectMode observer updates
        // the icon.
        viewModel.toggleSelectMode()
    }
}
