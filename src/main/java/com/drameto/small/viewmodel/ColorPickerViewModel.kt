/*
 * Adds page actions to SolidColorViewModel. Each action passes its work to a runner or task object
 * selected by an integer code, and those objects report back through the inherited LiveData.
 */
package com.drameto.small.viewmodel

import androidx.lifecycle.MutableLiveData
import app.action.ActionDispatcher
import app.action.UiActionRunner
import com.drameto.small.view.tools.image.SolidColorActivity
import com.drameto.tools.ThreadTools

/**
 * 纯色图页面的 ViewModel：SolidColorViewModel 的状态（colorData、resultData、dirty、尺寸仓库）加上页面的操作。
 */
class ColorPickerViewModel : SolidColorViewModel() {

    /**
     * 当前选中的颜色，取色对话框以它为默认色（与 colorData 是同一个对象）
     */
    val selectedMode: MutableLiveData<Int> get() = colorData

    /**
     * 打开取色对话框，结果回到 SolidColorActivity.onCall
     */
    fun onPickColor(activity: SolidColorActivity) {
        UiActionRunner(17, this, activity).invoke()
    }

    /**
     * 按输入的宽高（原样文本，解析与校验在任务里）生成纯色图
     */
    fun taskCreateColorImage(width: CharSequence?, height: CharSequence?) {
        // Runs on the CPU pool. The safe call keeps null inputs as null instead of turning them
        // into the text "null".
        ThreadTools.executeToCpu(MultiTypeTask(this, width?.toString(), height?.toString(), 1))
    }

    /**
     * 保存已生成的纯色图；还没有结果时什么也不做
     */
    fun onSaveClick() {
        // resultData is read when the click happens, so a result that arrives later is not saved
        // by this click.
        resultData.value?.let { ThreadTools.executeToIo(MediaWorkTask(this, it, 17)) }
    }

    /**
     * 颜色的 "A:.. R:.. G:.. B:.." 文本，同时记下是否带透明度（dirty）
     */
    fun updateColor(color: Int): String = ActionDispatcher(this, 26).invoke(color) as String
}
