/*
 * Gathers the settings for a date-time picker dialog through chained setters: range bounds,
 * initial selection, picker mode, and the title and button texts. show() then replaces any
 * DateTimeDialog attached under the "DateTimeDialog" tag with a new one built from this object.
 * The dialog reads the values back through the internal getters. The setters store values exactly
 * as given and never compare the minimum, selected and maximum entities with one another.
 */
package com.drameto.dialog.modal.datetime

import androidx.fragment.app.FragmentManager

import com.drameto.dialog.callback.IDateTimeCallback
import com.drameto.dialog.entity.DateTimeType
import com.drameto.dialog.entity.EaseDateTimeEntity
import com.drameto.dialog.entity.TextInfoEntity
import com.drameto.dialog.tools.EaseTools

class DateTimeBuilder constructor(
    fm: FragmentManager,
) {
    private val mFragmentManager: FragmentManager = fm
    private var mCancel = true
    private var mCanceledOnTouchOutside = true
    /**
     * Defaults are EaseDateTimeEntity's default bounds, today as the selection, and the
     * date-hour-minute mode when setModel is never called.
     */
    private var mMinDateTime = EaseDateTimeEntity.getDefaultMin()
    private var mMaxDateTime = EaseDateTimeEntity.getDefaultMax()
    private var mSelDateTime = EaseDateTimeEntity.getToday()
    private var mModel = DateTimeType.PICKER_DATE_HOUR_MINUTE
    private var mTitleInfo = EaseTools.getTitleTextInfo()
    private var mNegativeInfo = EaseTools.getNegativeTextInfo()
    private var mPositiveInfo = EaseTools.getPositiveTextInfo()

    internal fun getMaxDateTime(): EaseDateTimeEntity {
        return mMaxDateTime
    }

    internal fun getMinDateTime(): EaseDateTimeEntity {
        return mMinDateTime
    }

    internal fun getModel(): DateTimeType {
        return mModel
    }

    internal fun getNegativeTextInfo(): TextInfoEntity {
        return mNegativeInfo
    }

    internal fun getPositiveTextInfo(): TextInfoEntity {
        return mPositiveInfo
    }

    internal fun getSelDateTime(): EaseDateTimeEntity {
        return mSelDateTime
    }

    internal fun getTitleTextInfo(): TextInfoEntity {
        return mTitleInfo
    }

    internal fun isCancel(): Boolean {
        return mCancel
    }

    internal fun isCanceledOnTouchOutside(): Boolean {
        return mCanceledOnTouchOutside
    }

    fun setCancel(cancel: Boolean): DateTimeBuilder {
        mCancel = cancel
        return this
    }

    fun setCanceledOnTouchOutside(touch: Boolean): DateTimeBuilder {
        mCanceledOnTouchOutside = touch
        return this
    }

    fun setMaxDateTime(entity: EaseDateTimeEntity): DateTimeBuilder {
        mMaxDateTime = entity
        return this
    }

    fun setMinDateTime(entity: EaseDateTimeEntity): DateTimeBuilder {
        mMinDateTime = entity
        return this
    }

    fun setModel(model: DateTimeType): DateTimeBuilder {
        mModel = model
        return this
    }

    fun setNegativeTextInfo(info: TextInfoEntity): DateTimeBuilder {
        mNegativeInfo = info
        return this
    }

    /**
     * Edits the text on the positive info object held right now; a later setPositiveTextInfo call
     * replaces that object and loses this text.
     */
    fun setPositiveText(strId: Int): DateTimeBuilder {
        mPositiveInfo.text = EaseTools.getString(strId)
        return this
    }

    fun setPositiveTextInfo(info: TextInfoEntity): DateTimeBuilder {
        mPositiveInfo = info
        return this
    }

    fun setSelDateTime(entity: EaseDateTimeEntity): DateTimeBuilder {
        mSelDateTime = entity
        return this
    }

    /**
     * Both setTitleText overloads edit the current title info in place, so they only take effect
     * if called after any setTitleTextInfo.
     */
    fun setTitleText(strId: Int): DateTimeBuilder {
        mTitleInfo.text = EaseTools.getString(strId)
        return this
    }

    fun setTitleText(text: CharSequence): DateTimeBuilder {
        mTitleInfo.text = text
        return this
    }

    fun setTitleTextInfo(info: TextInfoEntity): DateTimeBuilder {
        mTitleInfo = info
        return this
    }

    /**
     * The dialog opens even with a null callback. An existing dialog found under the tag is
     * dismissed before the new one is shown under the same tag, and showNow attaches it
     * synchronously before it is returned.
     */
    fun show(callback: IDateTimeCallback? = null): DateTimeDialog {
        // Close a dialog already shown under the same tag
        val fragment = mFragmentManager.findFragmentByTag("DateTimeDialog")
        if (fragment is DateTimeDialog) {
            fragment.dismiss()
        }
        val dialog = DateTimeDialog(this, callback)
        dialog.showNow(mFragmentManager, "DateTimeDialog")
        return dialog
    }
}
