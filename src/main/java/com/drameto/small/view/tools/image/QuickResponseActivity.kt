/*
 * Generates a QR image from typed text and decodes QR images shared from other apps, with all of
 * the work done in ImageUriViewModel. The submit button sends the current input text for encoding,
 * and the title actions open the album and save the image. stateLiveData feeds
 * binding.handleStateEvent, and onCall copies that same value to the clipboard when a positive
 * tips dialog event arrives. A shared image is parsed only when its URI differs from the one the
 * view model already holds.
 */
package com.drameto.small.view.tools.image

import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding2.QuickResponseBinding
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.tools.ToastTools
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.ImageUriViewModel
import com.drameto.tools.ActivityTools
import com.drameto.tools.BaseTools
import com.drameto.tools.ClipboardTools
import app.navigation.ViewFinder
import com.drameto.tools.LogcatToos
import com.drameto.tools.ThreadTools
import android.view.View
import androidx.viewbinding.ViewBindings
/**
 * <Pre>
 * 二维码界面。
 * </Pre>
 */
class QuickResponseActivity :
    SmallBaseActivity<QuickResponseBinding, ImageUriViewModel>(),
    IDialogCallback {
    companion object {
        const val REQUEST_CODE = 0
    }

    override fun initViews(
        binding: QuickResponseBinding,
        viewModel: ImageUriViewModel,
    ) {
        // 将生成按钮委托给 ViewModel 的 tastStringToQRImage。
        BaseTools.setOnClickStableListener(binding.btnSubmit) {
            // inputText is read at click time, so the text that gets encoded is whatever is in the
            // field when the button is pressed.
            viewModel.tastStringToQRImage(binding.inputContent.inputText)
        }
        setTitleAction3(R.drawable.icon_history) {
            ViewFinder.openAlbum(this, 1012)
        }
        // The bound reference targets the viewModel instance passed into initViews.
        setTitleAction2(R.drawable.icon_save, viewModel::checkToSaveImage)
    }

    override fun bindEvents(binding: QuickResponseBinding, viewModel: ImageUriViewModel) {
        // State changes are rendered by the binding, and dialog or message events go through
        // handleDispatchEvent; both follow this activity's lifecycle.
        viewModel.stateLiveData.observe(this) { binding.handleStateEvent(it) }
        viewModel.eventHolder.observe(this) { handleDispatchEvent(it) }
    }

    override fun applyStatusBarStyle(binding: QuickResponseBinding, viewModel: ImageUriViewModel) {
        super.applyStatusBarStyle(binding, viewModel)
        // Only ACTION_SEND with a MIME type starting with "image/", such as "image/png", is
        // handled. Every other intent, including a shared "text/plain", is ignored.
        if (intent.action == Intent.ACTION_SEND) {
            if (intent.type != null && intent.type!!.startsWith("image/")) {
                LogcatToos.d("QuickResponseActivity", "initSetting: 通过外部启动解析")
                //获取传递过来的数据
                val imageUri = ActivityTools.getParcelableExtra(
                    intent,
                    Intent.EXTRA_STREAM,
                    Uri::class.java
                )
                // The local named context is the ImageUriViewModel, not an Android Context.
                val context = getViewModel<ImageUriViewModel>()
                when {
                    imageUri == null -> {
                        context.showMessage(R.string.qr_code_parse_error)
                    }
                    // If this runs again with the same intent while the view model still holds
                    // that URI, neither branch runs and no second parse happens. A missing stream
                    // shows a parse error instead.
                    context.imageUri != imageUri -> {
                        context.imageUri = imageUri
                        context.parseQrImage(imageUri)
                    }
                }
            }
        }
    }

    override fun getTitleResId(): Int {
        return R.string.qr_code_title
    }

    override fun createBinding(): QuickResponseBinding {
        val view = layoutInflater.inflate(R.layout.activity_image_qr, null, false)
        // 依次查找布局中必需的视图，缺失时抛出异常。
        var viewId = R.id.btn_submit
        // viewId always holds the last id attempted, so the exception names the first required
        // view that is missing. The guideline is optional and is not passed to the binding.
        val btnSubmit = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
        if (btnSubmit != null) {
            val guideline = ViewBindings.findChildViewById<View>(view, R.id.guide) as Guideline?
            viewId = R.id.input_content
            val inputContent = ViewBindings.findChildViewById<View>(view, viewId) as CustomInputView?
            if (inputContent != null) {
                viewId = R.id.iv_display
                val ivDisplay = ViewBindings.findChildViewById<View>(view, viewId) as AppCompatImageView?
                if (ivDisplay != null) {
                    return QuickResponseBinding(view as ConstraintLayout, btnSubmit, inputContent, ivDisplay)
                }
            }
        }
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<ImageUriViewModel> {
        return ImageUriViewModel::class.java
    }

    override fun onCall(event: DialogEvent): Boolean {
        when (event) {
            is DialogEvent.PositiveTipsEvent -> {
                // The current stateLiveData value is read as a nullable String and copied,
                // whatever state it holds at that moment.
                ClipboardTools.copyText(viewModel.stateLiveData.value as String?)
                ToastTools.show(R.string.copy_to_clipboard)
            }
            else -> {
            }
        }
        // Every event, including the ignored ones, is reported as handled.
        return true
    }
}
