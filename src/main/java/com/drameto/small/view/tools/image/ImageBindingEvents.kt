/*
 * Extension functions, each of which builds a new handler object for one value and invokes it at
 * once. The integer given to SolidColorHandler, RoundImageSeekUpdater or ActionDispatcher selects
 * which part of the page is updated. Nothing is kept between calls, so observers may call these in
 * any order.
 */
package com.drameto.small.view.tools.image

import android.graphics.Bitmap
import app.action.ActionDispatcher
import app.binding2.ActivityCreateColorImageBinding
import app.binding2.ActivityImageRoundBinding
import app.binding2.QuickResponseBinding
import app.image.listener.RoundImageSeekUpdater
import app.image.listener.SolidColorHandler

/**
 * 图片工具页面的绑定事件：观察者把 ViewModel 的值交给这里，这里再交给对应的处理类。
 */

/**
 * 纯色图：预览图、颜色文本、高度、宽度（SolidColorHandler 的 kind 0、1、2、3）
 */
fun ActivityCreateColorImageBinding.handleStateEvent(bitmap: Bitmap?) {
    SolidColorHandler(this, 0).invoke(bitmap)
}

fun ActivityCreateColorImageBinding.updateColor(text: String?) {
    SolidColorHandler(this, 1).invoke(text)
}

fun ActivityCreateColorImageBinding.updateHeight(height: Int?) {
    SolidColorHandler(this, 2).invoke(height)
}

fun ActivityCreateColorImageBinding.updateWidth(width: Int?) {
    SolidColorHandler(this, 3).invoke(width)
}

/**
 * 圆角图：处理后的预览图
 */
fun ActivityImageRoundBinding.handleStateEvent(bitmap: Bitmap?) {
    ActionDispatcher(this, 16).invoke(bitmap)
}

/**
 * 圆角图：描边颜色色块、圆角百分比、描边宽度（RoundImageSeekUpdater 的 type 0、1、2）
 */
fun ActivityImageRoundBinding.colorValueChanged(color: Int?) {
    // root.context is cast to RoundImageActivity, so a binding inflated with any other context
    // throws ClassCastException. The same holds for the radius and width updaters below.
    RoundImageSeekUpdater(root.context as RoundImageActivity, 0).invoke(color)
}

fun ActivityImageRoundBinding.radiusValueChanged(percent: Int?) {
    RoundImageSeekUpdater(root.context as RoundImageActivity, 1).invoke(percent)
}

fun ActivityImageRoundBinding.strengthValueChanged(width: Int?) {
    RoundImageSeekUpdater(root.context as RoundImageActivity, 2).invoke(width)
}

/**
 * 二维码：识别出的文本，弹出可复制的对话框
 */
fun QuickResponseBinding.handleStateEvent(text: Any?) {
    ActionDispatcher(root.context, 15).invoke(text)
}

/**
 * 二维码：生成完成后显示二维码，并显示保存按钮（标题按钮 2）
 */
fun QuickResponseActivity.handleDispatchEvent(ready: Any?) {
    // ready is compared with true, so only a Boolean true passes; null, false or any other type
    // does nothing.
    if (ready == true) {
        // qrBitmap.value is read at this moment and may still be null.
        ActionDispatcher(binding, 14).invoke(viewModel.qrBitmap.value)
        viewModel.toastEvent.value = true
    }
}
