/*
 * Collects text, text size, width, height and two colors for building an image, and hands the raw
 * inputs to ImageTextTask on an IO thread. ImageTextViewModel drives the screen through LiveData.
 * The color-name streams relabel the color buttons, pickedImage forwards a chosen picture,
 * shareFileEvent opens a share chooser, and createFileEvent shows a success dialog. The save
 * button and the action view start the same task and differ only in its final argument. The
 * binding requires all seven views in the layout.
 */
package com.drameto.small.ui.image.text

import databinding.ActivityImageTextBinding
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.drameto.dialog.EaseDialog
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.base.LiveDataObserver
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.entity.AlbumFolderModel
import com.drameto.small.entity.FileType
import com.drameto.tools.BaseTools
import com.drameto.tools.IntentTools
import com.drameto.tools.ThreadTools

class ImageTextActivity : BaseActivity<ActivityImageTextBinding, ImageTextViewModel>() {

    override fun initData(savedInstanceState: Bundle?) {
        // Inside apply, this is the view model, so each observer names the activity as
        // this@ImageTextActivity for its owner.
        viewModel.apply {
            // These streams only change the button labels; the picker defaults are read from
            // imageColor and textColor instead.
            imageColorName.observe(this@ImageTextActivity, LiveDataObserver({
                viewBinding.btnImageColor.setSelectText(it)
            }, 27, false))
            textColorName.observe(this@ImageTextActivity, LiveDataObserver({
                viewBinding.btnTextColor.setSelectText(it)
            }, 27, false))
            pickedImage.observe(this@ImageTextActivity, LiveDataObserver({
                // Null values are ignored; a non-null picked image is forwarded with
                // FileType.PICTURE.
                it?.let {
                    com.bumptech.glide.d_2.B(this@ImageTextActivity, it, FileType.PICTURE)
                }
            }, 27, false))
            // 分享处理数据流
            shareFileEvent.observe(this@ImageTextActivity, LiveDataObserver({
                // Only a non-null file leads to a chooser titled with the file name.
                it?.let { file ->
                    try {
                        startActivity(
                            Intent.createChooser(
                                IntentTools.getShareFileIntent(file), file.name
                            )
                        )
                    } catch (e: Exception) {
                        // Failures starting the chooser, such as no app handling the intent,
                        // surface as a toast, not a crash.
                        EaseDialog.withToast(this@ImageTextActivity).show(e.message)
                    }
                }
            }, 27, false))
            // 图片操作
            createFileEvent.observe(this@ImageTextActivity, LiveDataObserver({
                // The created-file value reaches FileCreatedCallback through the dialog's show
                // call.
                EaseDialog.withWarnDialog(this@ImageTextActivity).setMainText(R.string.tip_create_file_success)
                    .setPositiveText(R.string.btn_check)
                    .show(FileCreatedCallback(this@ImageTextActivity, it))
            }, 27, false))
        }
    }


    override fun initListener(savedInstanceState: Bundle?) {
        viewBinding.apply {
            BaseTools.setOnClickStableListener(btnImageColor) {
                // The picker opens preset to viewModel.imageColor as read at click time; the
                // chosen color is delivered to ImageColorCallback.
                EaseDialog.withColorPicker(this@ImageTextActivity)
                    .setDefaultColor(viewModel.imageColor).show(ImageColorCallback(this@ImageTextActivity))
            }
            BaseTools.setOnClickStableListener(btnTextColor) {
                // Same pattern as the image color, but seeded from textColor and answered by
                // TextColorCallback.
                EaseDialog.withColorPicker(this@ImageTextActivity)
                    .setDefaultColor(viewModel.textColor).show(TextColorCallback(this@ImageTextActivity))
            }
            BaseTools.setOnClickStableListener(btnSave) {
                viewModel.apply {
                    // The four input texts are read at click time and passed to the task without
                    // any check here. The final 0 is what separates this path from
                    // onActionViewClick, which passes 1.
                    ThreadTools.executeToIo(
                        ImageTextTask(
                            this,
                            etTextContent.inputText,
                            etTextSize.inputText,
                            etImageWidth.inputText,
                            etImageHeight.inputText,
                            0
                        )
                    )
                }
            }
        }
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_image_text, null, false)
        // id tracks the view being looked up, so a failed lookup throws with that view's resource
        // name. For example, if et_image_width is missing, the message names et_image_width.
        var id = R.id.btn_image_color
        val btnImageColor = com.bumptech.glide.e_2.n(id, view) as CustomSelectView?
        if (btnImageColor != null) {
            id = R.id.btn_save
            val btnSave = com.bumptech.glide.e_2.n(id, view) as SmallTextView?
            if (btnSave != null) {
                id = R.id.btn_text_color
                val btnTextColor = com.bumptech.glide.e_2.n(id, view) as CustomSelectView?
                if (btnTextColor != null) {
                    id = R.id.et_image_height
                    val etImageHeight = com.bumptech.glide.e_2.n(id, view) as CustomInputView?
                    if (etImageHeight != null) {
                        id = R.id.et_image_width
                        val etImageWidth = com.bumptech.glide.e_2.n(id, view) as CustomInputView?
                        if (etImageWidth != null) {
                            id = R.id.et_text_content
                            val etTextContent = com.bumptech.glide.e_2.n(id, view) as CustomInputView?
                            if (etTextContent != null) {
                                id = R.id.et_text_size
                                val etTextSize = com.bumptech.glide.e_2.n(id, view) as CustomInputView?
                                if (etTextSize != null) {
                                    // The views are looked up in the order the binding constructor
                                    // takes them, and the root must be a LinearLayoutCompat for
                                    // the cast.
                                    return ActivityImageTextBinding(
                                        view as LinearLayoutCompat, btnImageColor, btnSave, btnTextColor,
                                        etImageHeight, etImageWidth, etTextContent, etTextSize
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<*> {
        // Must match the ImageTextViewModel type parameter used for viewModel.
        return ImageTextViewModel::class.java
    }

    override fun onActionViewClick(v: View) {
        super.onActionViewClick(v)
        // Runs the same task with the same four inputs as the save button; only the last argument
        // differs, 1 instead of 0.
        viewModel.apply {
            ThreadTools.executeToIo(
                ImageTextTask(
                    this,
                    viewBinding.etTextContent.inputText,
                    viewBinding.etTextSize.inputText,
                    viewBinding.etImageWidth.inputText,
                    viewBinding.etImageHeight.inputText,
                    1
                )
            )
        }
    }

    override fun onMenuViewClick(v: View) {
        super.onMenuViewClick(v)
        // ImageRoundActivity makes the same call with IMAGE_ROUND, so this constant is what
        // distinguishes this screen's call.
        com.bumptech.glide.c_2.O(this, AlbumFolderModel.IMAGE_TEXT_IMAGE)
    }
}
