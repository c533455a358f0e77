/*
 * Lets the user choose a colour and enter a width and height, then hands the view model, both
 * sizes and a fixed argument to a task run through ThreadTools.executeToIo. The view model's
 * LiveData drive the results: colorText updates the selector, createSuccess opens a dialog with a
 * check button, and shareFile starts the system share chooser. Input is checked in a fixed order
 * (colour, then width, then height), and only the first failure is shown. createBinding assembles
 * the binding by hand and throws if a required view is missing.
 */
package com.drameto.small.ui.image.color

import databinding.CreateColorImageBinding
import listener.ViewClickListener
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.base.LiveDataObserver
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.entity.AlbumFolderModel
import com.drameto.small.ui.album.ImageCompressViewModel
import com.drameto.tools.BaseTools
import com.drameto.tools.IntentTools
import com.drameto.tools.ThreadTools

class CreateColorImageActivity :
    BaseActivity<CreateColorImageBinding, CreateColorImageViewModel>() {

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.apply {
            // Each new colorText value replaces the selector's displayed text.
            colorText.observe(
                this@CreateColorImageActivity,
                LiveDataObserver({ viewBinding.btnSelectColor.setSelectText(it) }, 18, false)
            )
            createSuccess.observe(this@CreateColorImageActivity,
                LiveDataObserver({
                    // The emitted value and this activity go to ImageCompressCallback, which
                    // decides what the positive button does.
                    EaseDialog.withWarnDialog(this@CreateColorImageActivity)
                        .setMainText(R.string.tip_create_file_success)
                        .setPositiveText(R.string.btn_check)
                        .show(ImageCompressCallback(this@CreateColorImageActivity, it))
                }, 18, false)
            )
            shareFile.observe(this@CreateColorImageActivity,
                LiveDataObserver({
                    // The !! throws NullPointerException if shareFile ever emits null, so
                    // producers must post a file.
                    val file = it!!
                    // Failures from building the chooser or starting it, such as
                    // ActivityNotFoundException when no app accepts the intent, are caught and
                    // shown as a toast instead of crashing.
                    try {
                        startActivity(
                            Intent.createChooser(
                                IntentTools.getShareFileIntent(file), file.name
                            )
                        )
                    } catch (e: Exception) {
                        EaseDialog.withToast(this@CreateColorImageActivity).show(e.message)
                    }
                }, 18, false)
            )
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        viewBinding.apply {
            btnSelectColor.setOnClickListener(ViewClickListener(6, this@CreateColorImageActivity))
            BaseTools.setOnClickStableListener(tvSubmit) {
                val widthText = inputWidth.getInputText()
                val heightText = inputHeight.getInputText()
                // A selectColor of -1 is treated as no colour chosen. This check comes first, so
                // an unset colour is reported even when the sizes are also bad.
                if (viewModel.selectColor == -1) {
                    viewModel.showTip(R.string.create_color_image_1, true)
                } else {
                    // toIntOrNull gives null for null, empty, non-numeric or out-of-range text.
                    // For example, "abc" or "3000000000" yields null, and "0" yields 0. Both null
                    // and non-positive values lead to a tip: width failures show
                    // create_color_image_2 and height failures show create_color_image_3.
                    val w = widthText?.toIntOrNull()
                    val h = heightText?.toIntOrNull()
                    if (w != null && w > 0) {
                        if (h != null && h > 0) {
                            // This branch is reached only with a chosen colour and positive width
                            // and height. The work runs off the main thread, and its results come
                            // back through the LiveData observed in initData.
                            ThreadTools.executeToIo(
                                ImageCompressViewModel(
                                    viewModel,
                                    w,
                                    h,
                                    5
                                )
                            )
                        } else {
                            viewModel.showTip(R.string.create_color_image_3, true)
                        }
                    } else {
                        viewModel.showTip(R.string.create_color_image_2, true)
                    }
                }
            }
        }
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_create_color_image, null, false)
        // Looks up each required child in turn; the id of the first missing one is reported.
        var id = R.id.btn_select_color
        // The lookup order differs from the constructor's argument order (inputHeight, inputWidth,
        // btnSelectColor, tvSubmit). Swapping the two CustomInputView arguments would still
        // compile but would exchange the width and height fields.
        run bind@{
            val btnSelectColor = e_2.n(id, view) as CustomSelectView? ?: return@bind
            id = R.id.input_height
            val inputHeight = e_2.n(id, view) as CustomInputView? ?: return@bind
            id = R.id.input_width
            val inputWidth = e_2.n(id, view) as CustomInputView? ?: return@bind
            id = R.id.tv_submit
            val tvSubmit = e_2.n(id, view) as SmallTextView? ?: return@bind
            return CreateColorImageBinding(
                view as LinearLayoutCompat,
                inputHeight,
                inputWidth,
                btnSelectColor,
                tvSubmit
            )
        }
        // id holds the id whose lookup returned null, so its resource name identifies the missing
        // view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun viewModelClass(): Class<CreateColorImageViewModel> =
        CreateColorImageViewModel::class.java

    override fun onMenuViewClick(view: View) {
        super.onMenuViewClick(view)
        // Runs after the superclass handling and passes this activity with the IMAGE_COLOR
        // constant, the only album folder value this screen uses.
        c_2.O(this, AlbumFolderModel.IMAGE_COLOR)
    }

}
