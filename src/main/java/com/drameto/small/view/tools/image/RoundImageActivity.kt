/*
 * Makes a rounded, stroked, tinted copy of an image. The radius, stroke width and colour live as
 * LiveData in PageImageViewModel. Each control writes its value into the view model and then calls
 * processBitmap, and the observers in bindEvents push those same values back into the binding. An
 * image arrives from the system content picker or from an ACTION_SEND share, and both paths end in
 * loadImage. pickImageLauncher is registered when the activity is constructed and unregistered in
 * onDestroy.
 */
package com.drameto.small.view.tools.image

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding2.ActivityImageRoundBinding
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomSeekBarView
import com.drameto.small.viewmodel.PageImageViewModel
import com.drameto.tools.ActivityTools
import com.drameto.tools.BaseTools
import androidx.activity.result.contract.ActivityResultContracts
import app.navigation.ViewFinder
import android.view.View
import androidx.viewbinding.ViewBindings
class RoundImageActivity : SmallBaseActivity<ActivityImageRoundBinding, PageImageViewModel>(),
    IDialogCallback {
    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Registering in a property initializer satisfies the AndroidX rule that launchers be
     * registered before the activity is started. A null URI, returned when the picker is
     * cancelled, is ignored.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            getViewModel<PageImageViewModel>().loadImage(uri)
        }
    }

    override fun initViews(binding: ActivityImageRoundBinding, viewModel: PageImageViewModel) {
        // 圆角进度改变。
        binding.seekRound.setOnChangeListener { progress ->
            getViewModel<PageImageViewModel>().radiusPercent.setValue(progress)
            // Each progress change reported by the seek bar is stored first and then triggers a
            // new processBitmap call, so dragging causes repeated processing.
            getViewModel<PageImageViewModel>().processBitmap()
        }
        // 描边宽度改变。
        binding.seekStroke.setOnChangeListener { progress ->
            getViewModel<PageImageViewModel>().strength.setValue(progress)
            // The stroke seek bar follows the same store-then-process order as the radius.
            getViewModel<PageImageViewModel>().processBitmap()
        }
        BaseTools.setOnClickStableListener(binding.btnSelectColor) {
            // The chosen colour comes back through onCall as a PositiveColorPickerEvent.
            getViewModel<PageImageViewModel>().onPickColor(this)
        }
        setTitleAction3(R.drawable.icon_history) {
            ViewFinder.openAlbum(this, 1002)
        }
        setTitleAction2(R.drawable.icon_add) {
            pickImageLauncher.launch("image/*")
        }
        setTitleAction1(R.drawable.icon_save, viewModel::imageToSave)
    }

    override fun bindEvents(binding: ActivityImageRoundBinding, viewModel: PageImageViewModel) {
        // The loading state drives handleStateEvent on the binding.
        viewModel.loading.observe(this) { binding.handleStateEvent(it) }
        viewModel.colorValue.observe(this) {
            getViewBinding<ActivityImageRoundBinding>().colorValueChanged(it)
        }
        // Values written by the seek bars return through these observers into the binding, so the
        // displayed radius and stroke always reflect the view model.
        getViewModel<PageImageViewModel>().radiusPercent.observe(this) {
            getViewBinding<ActivityImageRoundBinding>().radiusValueChanged(it)
        }
        getViewModel<PageImageViewModel>().strength.observe(this) {
            getViewBinding<ActivityImageRoundBinding>().strengthValueChanged(it)
        }
    }

    override fun applyStatusBarStyle(binding: ActivityImageRoundBinding, viewModel: PageImageViewModel) {
        super.applyStatusBarStyle(binding, viewModel)
        // As in the QR screen, only an ACTION_SEND whose type starts with "image/" is handled; a
        // null stream is skipped silently.
        if (Intent.ACTION_SEND == intent.action) {
            if (intent.type != null && intent.type!!.startsWith("image/")) {
                //获取传递过来的数据
                val imageUri = ActivityTools.getParcelableExtra(
                        intent,
                        Intent.EXTRA_STREAM,
                        Uri::class.java
                )
                if (imageUri != null) {
                    // 投递到显示视图的消息队列中再加载图片。
                    getViewBinding<ActivityImageRoundBinding>().ivDisplay.post {
                        getViewModel<PageImageViewModel>().loadImage(imageUri)
                    }
                }
            }
        }
    }

    override fun getTitleResId(): Int {
        return R.string.round_image
    }

    override fun createBinding(): ActivityImageRoundBinding {
        val view = layoutInflater.inflate(R.layout.activity_image_round, null, false)
        // 依次查找布局中必需的视图，缺失时抛出异常。
        var viewId = R.id.btn_select_color
        // The colour button is kept as a plain View, while the guideline and space are optional
        // lookups that are not passed to the binding.
        val btnSelectColor = ViewBindings.findChildViewById<View>(view, viewId)
        if (btnSelectColor != null) {
            val guideline = ViewBindings.findChildViewById<View>(view, R.id.guide) as Guideline?
            viewId = R.id.iv_display
            val ivDisplay = ViewBindings.findChildViewById<View>(view, viewId) as AppCompatImageView?
            if (ivDisplay != null) {
                viewId = R.id.seek_round
                val seekRound = ViewBindings.findChildViewById<View>(view, viewId) as CustomSeekBarView?
                if (seekRound != null) {
                    viewId = R.id.seek_stroke
                    val seekStroke = ViewBindings.findChildViewById<View>(view, viewId) as CustomSeekBarView?
                    if (seekStroke != null) {
                        val space = ViewBindings.findChildViewById<View>(view, R.id.space) as Space?
                        return ActivityImageRoundBinding(
                            view as ConstraintLayout,
                            btnSelectColor,
                            ivDisplay,
                            seekRound,
                            seekStroke
                        )
                    }
                }
            }
        }
        // viewId names the first required view whose lookup returned null.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<PageImageViewModel> {
        return PageImageViewModel::class.java
    }

    // 接收颜色取色器返回值
    override fun onCall(event: DialogEvent): Boolean {
        when (event) {
            is DialogEvent.PositiveColorPickerEvent -> {
                // The event's channels are packed into one colour int, for example a=255, r=255,
                // g=0, b=0 gives 0xFFFF0000, opaque red. The image is then reprocessed with that
                // colour.
                getViewModel<PageImageViewModel>().colorValue.setValue(
                        Color.argb(
                                event.a,
                                event.r,
                                event.g,
                                event.b
                        )
                )
                getViewModel<PageImageViewModel>().processBitmap()
            }
            else -> {
            }
        }
        // Every event is consumed, including the ones this screen ignores.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The launcher is released here to match its registration at construction.
        pickImageLauncher.unregister()
    }
}
