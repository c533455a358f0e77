/*
 * Lists the events that dialogs pass to their callback. Each event carries the tag of the dialog
 * that raised it, plus any value the user picked or typed. Data classes give each event value
 * equality on its tag and payload.
 */
package com.drameto.dialog.entity

/**
 * Because the class is sealed, a when over DialogEvent can cover every subtype without an else
 * branch. TipsDialog raises only PositiveTipsEvent and NegativeEvent, each with its own dialogTag.
 */
sealed class DialogEvent {
    /** 正常消失事件 **/
    data class DismissEvent(val tag: String) : DialogEvent()

    /**  带tips弹出框点击确定回调 **/
    data class PositiveTipsEvent(val tag: String) : DialogEvent()

    /**  带tips弹出框点击取消回调 **/
    data class NegativeEvent(val tag: String) : DialogEvent()

    /** 内容输入对话框-点击确定 **/
    data class PositiveInputEvent(val tag: String, val inputText: String) : DialogEvent()

    /** 菜单选择对话框-点击确定 **/
    data class PositiveMenuPickerEvent(val tag: String, val list: List<MenuItemEntity>) : DialogEvent()

    /** 日期时间选择对话框-点击确定 **/
    data class PositiveDateTimePickerEvent(val tag: String, val datetime: EaseDateTimeEntity) : DialogEvent()

    /** 颜色选择对话框-点击确定 **/
    data class PositiveColorPickerEvent(val tag: String, val r: Int, val g: Int, val b: Int, val a: Int) : DialogEvent()

    /** 地址选择对话框-点击确定 **/
    data class PositiveAddressPickerEvent(
        val tag: String, val province: EaseLocationEntity, val city: EaseLocationEntity, val county: EaseLocationEntity
    ) : DialogEvent()

    /** 权限请求结果展示对话框-点击确定 "denis" 表示被拒绝的权限 **/
    data class PositivePermissionPickerEvent(val tag: String, val denis: List<String>) : DialogEvent()
}
