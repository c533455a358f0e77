/*
 * Shows the bitmaps made from a cropped image in a RecyclerView grid and lets the user pick a
 * split type, start a split and save the results. The type choice lives in the isSelect flags of
 * viewModel.typeList. The single-choice dialog, the button label and the crop result handler all
 * read those flags. After a UCrop result, the crop Uri is stored in viewModel.cropUri and a
 * FilterSaveTask for the selected type is queued on an IO thread. The save button queues another
 * FilterSaveTask with the current bitmaps. Results return through the bitmapList, shareFile and
 * savedFiles LiveData, and the adapter must exist before initData observes them.
 */
package com.drameto.small.ui.image.dissection

import adapter.CardNoteAdapter
import databinding.ImageDissectionBinding
import callback.ActivityResultHandler
import a.h_2
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.dialog.entity.PermissionImageRead
import com.drameto.dialog.entity.SingleMenuEntity
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.entity.AlbumFolderModel
import com.drameto.small.ui.device.info.FilterSaveTask
import com.drameto.tools.BaseTools
import com.drameto.tools.IntentTools
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools
import com.yalantis.ucrop.UCrop

class ImageDissectionActivity : BaseActivity <ImageDissectionBinding, ImageDissectionViewModel> () {

    /**
     * Created at construction like any launcher registered before STARTED; the contract argument
     * is chosen by SDK level 33.
     */
    val imagePickerLauncher = registerForActivityResult(
      if (Build.VERSION.SDK_INT >= 33) h_2(0) else h_2(4),
      ActivityResultHandler(8, this)
    )

    override fun createViewBinding(): ViewBinding {
      // Binds the layout's views and fails with the id of the first missing one
      val view = layoutInflater.inflate(R.layout.activity_image_dissection, null, false)
      // One id variable is reused for every lookup, so the throw below reports whichever view was
      // missing. For example, if btn_save is found but btn_select is not, id holds R.id.btn_select
      // when the exception is built.
      var id = R.id.btn_save
      val btnSave: SmallTextView? = e_2.n(id, view)
      if (btnSave != null) {
        id = R.id.btn_select
        val btnSelect: CustomSelectView? = e_2.n(id, view)
        if (btnSelect != null) {
          id = R.id.rv_content
          val rvContent: RecyclerView? = e_2.n(id, view)
          if (rvContent != null) {
            return ImageDissectionBinding(view as LinearLayoutCompat, btnSave, btnSelect, rvContent)
          }
        }
      }
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<ImageDissectionViewModel> {
      return ImageDissectionViewModel::class.java;
    }

    lateinit var mDissectionAdapter: CardNoteAdapter

    override fun initAdapter(savedInstanceState: Bundle?) {
      mDissectionAdapter = CardNoteAdapter(3)
      viewBinding.rvContent.adapter = mDissectionAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
      viewModel.bitmapList.observe(this) { bitmaps ->
        val layoutManager  = GridLayoutManager(this, if (bitmaps.size == 4) 2 else 3)
        viewBinding.rvContent.layoutManager = layoutManager
        mDissectionAdapter.q(bitmaps)
      }
      viewModel.shareFile.observe(this) { file ->
        file?.apply {
          try {
            startActivity(Intent.createChooser(IntentTools.getShareFileIntent(this), name))
          } catch (e: Exception) {
            EaseDialog.withToast(this@ImageDissectionActivity).show(e.message)
          }
        }
      }
      // The emitted file list itself is not read. Every emission shows the same success dialog
      // with FileCheckCallback.
      viewModel.savedFiles.observe(this) { files ->
        EaseDialog.withWarnDialog(this)
          .setMainText(R.string.tip_create_file_success)
          .setPositiveText(R.string.btn_check)
          .show(FileCheckCallback(this))
      }
    }

    override fun initListener(savedInstanceState: Bundle?) {
      BaseTools.setOnClickStableListener(viewBinding.btnSelect) {
        // The dialog shows typeList itself, so SelectTypeCallback works on the same entities whose
        // isSelect flags pick the split type.
        EaseDialog.withSingleDialog(this)
          .setList(viewModel.typeList)
          .setTitleText(R.string.image_dissection_hint_1)
          .show(SelectTypeCallback(this))
      }

      BaseTools.setOnClickStableListener(viewBinding.btnSave) {
        val imageList = viewModel.bitmapList.value
        // A null or empty list starts no task, so saving is a no-op until bitmaps exist.
        if (imageList.isNullOrEmpty()) {
          return@setOnClickStableListener
        }
        // The save task gets the bitmap list captured at click time, not the LiveData, so later
        // emissions do not change what this task saves.
        ThreadTools.executeToIo(FilterSaveTask(viewModel, imageList, 8))
      }
    }

    override fun applySystemBars(statusColor: Boolean) {
      super.applySystemBars(statusColor)

      // Picks the first entity flagged isSelect. If several are flagged, later ones are ignored.
      var selectEntity: SingleMenuEntity? = null
      for (entity in viewModel.typeList) {
        if (entity.isSelect) {
          selectEntity = entity
          break
        }
      }

      // With no selection, a new entity titled with image_dissection_type_1 is built only for the
      // label. It is not added to typeList, so the crop handler still sees no selection.
      selectEntity = selectEntity ?: SingleMenuEntity(
        3,
        StringTools.getString(R.string.image_dissection_type_1), true)

      // Refreshing the label here keeps it in step with typeList whenever the system bars are
      // applied.
      viewBinding.btnSelect.setSelectText(selectEntity.title)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)

      //裁剪后分解图片
      if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
        // A null data intent leaves cropUri unchanged and starts nothing.
        data?.apply {
          // The crop Uri is stored before the type check. It stays set even when no type is
          // selected and no task starts.
          viewModel.cropUri = UCrop.getOutput(this)!!
          // 选择不同类型启动分解任务
          for (entity in viewModel.typeList) {
            if (entity.isSelect) {
              if (viewModel.cropUri == null)
                return
              // The selected entity is passed, not the whole list, so the task splits by that one
              // type.
              ThreadTools.executeToIo(FilterSaveTask(viewModel, entity, 9))
              break
            }
          }
        }
      }
    }

    override fun onActionViewClick(v: View) {
      super.onActionViewClick(v)
      // The permission dialog comes first, and PermissionCallback receives the outcome.
      EaseDialog.withPermissionDialog(this)
        .setTitleText(StringTools.getString(R.string.permission_flag))
        .setPositiveText(R.string.permission_positive)
        .addPermission(PermissionImageRead(
          StringTools.getString(R.string.permission_file_read_title),
          StringTools.getString(R.string.permission_file_read_desc))
        )
        .show(PermissionCallback(this))
    }

    override fun onMenuViewClick(v: View) {
      super.onMenuViewClick(v)
      c_2.O(this, AlbumFolderModel.IMAGE_DISSECTION)
    }


  companion object {
    const val defaultPosition = 0
  }
}
