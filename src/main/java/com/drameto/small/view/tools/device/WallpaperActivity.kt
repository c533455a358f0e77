/*
 * Displays the device wallpaper and offers to save it. A long press on the image asks the view
 * model to save, while the text view and the title's history action hand off to UiActionRunner and
 * ClickHandler. A positive permission dialog result triggers loading, and each bitmap emitted by
 * wallpaperState replaces the image.
 */
package com.drameto.small.view.tools.device

import app.action.UiActionRunner
import app.binding2.ImageTextBinding
import app.ui.ClickHandler
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.viewmodel.WallpaperViewModel
import com.drameto.tools.BaseTools

/**
 * 墙纸管理
 */
class WallpaperActivity : SmallBaseActivity<ImageTextBinding, WallpaperViewModel>(), IDialogCallback {

    override fun createBinding(): ImageTextBinding = ImageTextBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<WallpaperViewModel>? = WallpaperViewModel::class.java

    override fun getTitleResId(): Int = R.string.wallpaper

    override fun initViews(binding: ImageTextBinding, viewModel: WallpaperViewModel) {
        binding.apply {
            imageView.setOnLongClickListener {
                viewModel.saveWallpaper()
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
            BaseTools.setOnClickStableListener(textView) {
                UiActionRunner(5, this@WallpaperActivity, viewModel).invoke()
            }
            setTitleAction3(R.drawable.icon_history) {
                ClickHandler(this@WallpaperActivity, 1).onClick(it)
            }
        }
    }

    override fun bindEvents(binding: ImageTextBinding, viewModel: WallpaperViewModel) {
        viewModel.run {
            wallpaperState.observe(this@WallpaperActivity) {
                getViewBinding().imageView.setImageBitmap(it)
            }
        }
    }

    override fun onCall(event: DialogEvent): Boolean {
        if (event is DialogEvent.PositivePermissionPickerEvent) {
            // Loading starts only after the permission dialog reports a positive choice. Other
            // events are ignored but still reported as handled.
            getViewModel().loadWallpaper(this@WallpaperActivity)
        }
        return true
    }

    companion object {

        const val DEFAULT_VALUE7 = 0x00

    }

}
