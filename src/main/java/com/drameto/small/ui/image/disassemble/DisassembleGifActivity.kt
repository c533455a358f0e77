/*
 * Shows the bitmaps of a disassembled GIF as pages in a ViewPager2 and reacts to three LiveData
 * values of DisassembleGifViewModel. A new bitmap list is pushed into the page adapter, a share
 * file opens a system chooser, and an output path brings up a success dialog. The adapter is
 * lateinit, so initAdapter has to run before initData or initListener use it, or they throw. The
 * action view asks for image-read permission before handing over to AlbumListEntity.
 */
package com.drameto.small.ui.image.disassemble

import adapter.CardNoteAdapter
import databinding.DisassembleGifBinding
import listener.CardCopyClickListener
import a.h_2
import callback.ActivityResultHandler
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.dialog.entity.PermissionImageRead
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.entity.AlbumFolderModel
import com.drameto.tools.IntentTools
import com.drameto.tools.StringTools

class DisassembleGifActivity : BaseActivity <DisassembleGifBinding, DisassembleGifViewModel> () {

    /**
     * Registering in a property initializer creates the launcher during construction, before the
     * activity is STARTED, as registerForActivityResult requires. The contract argument depends on
     * whether the SDK level is 33 or higher.
     */
    val imagePickerLauncher = registerForActivityResult(
      if (Build.VERSION.SDK_INT >= 33) h_2(0) else h_2(4),
      ActivityResultHandler(7, this)
    )

    lateinit var mImagePageAdapter: CardNoteAdapter

    override fun initAdapter(savedInstanceState: Bundle?) {
      mImagePageAdapter = CardNoteAdapter(6)
      viewBinding.vpImage.adapter = mImagePageAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
      viewModel.bitmapList.observe(this) { bitmaps ->
        mImagePageAdapter.q(bitmaps)
      }
      // A null file does nothing. Any exception from building or starting the chooser turns into a
      // toast with its message.
      viewModel.shareFile.observe(this) { file ->
        file?.apply {
          try {
            // Inside apply, this is the file, and its name becomes the chooser title.
            startActivity(Intent.createChooser(IntentTools.getShareFileIntent(this), name))
          } catch (e: Exception) {
            EaseDialog.withToast(this@DisassembleGifActivity).show(e.message)
          }
        }
      }
      // Each emitted path builds a new dialog, and the path goes to ImageCompressCallback.
      viewModel.outputPath.observe(this) { outFileName ->
        EaseDialog.withWarnDialog(this)
          .setMainText(R.string.tip_create_file_success)
          .setPositiveText(R.string.btn_check)
          .show(ImageCompressCallback(this, outFileName))
      }
    }

    override fun initListener(savedInstanceState: Bundle?) {
      mImagePageAdapter.c(R.id.btn_save_page, CardCopyClickListener(this, 1))
    }

    override fun createViewBinding(): ViewBinding {
      // Binds the layout's views and fails when one of them is missing
      val view = layoutInflater.inflate(R.layout.activity_disassemble_gif, null, false)
      val vpImage = R.id.vp_image
      val pager: ViewPager2? = e_2.n(vpImage, view)
      // A null lookup means the layout lacks vp_image. The resource name of the id is put into the
      // exception, so the failure shows at binding time.
      if (pager == null) {
        val resourceName = view.resources.getResourceName(vpImage)
        throw NullPointerException("Missing required view with ID: " + resourceName)
      }
      // The cast assumes the inflated root is a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return DisassembleGifBinding(view as LinearLayoutCompat, pager)
    }

    override fun getViewModelClass(): Class<DisassembleGifViewModel> {
      return DisassembleGifViewModel::class.java;
    }

    override fun onActionViewClick(v: View) {
      super.onActionViewClick(v)
      EaseDialog.withPermissionDialog(this)
        .setTitleText(StringTools.getString(R.string.permission_flag))
        .setPositiveText(R.string.permission_positive)
        .addPermission(PermissionImageRead(
          StringTools.getString(R.string.permission_file_read_title),
          StringTools.getString(R.string.permission_file_read_desc))
        )
        .show(AlbumListEntity(this))
    }

    override fun onMenuViewClick(v: View) {
      super.onMenuViewClick(v)
      // Passes the GIF-disassembly folder key, the only thing that differs from the dissection
      // screen's menu action.
      c_2.O(this, AlbumFolderModel.IMAGE_DISASSEMBLE_GIF)
    }


  companion object {
    const val defaultPosition = 0
  }
}
