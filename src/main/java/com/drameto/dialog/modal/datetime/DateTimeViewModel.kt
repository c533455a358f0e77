/*
 * Holds the picker dialog's state. setBuilder copies the title and button text, cancel flags,
 * range, initial selection and label mode from a DateTimeBuilder, and stores the callback. The
 * dialog reads the range and default through the getters, records each user change with
 * setSelDateTime, and reads a copy through getSelectDateTime on confirm. onCleared reports
 * dismissal through the same callback.
 */
package com.drameto.dialog.modal.datetime

import androidx.lifecycle.ViewModel
import androidx.lifecycle.z_2
import com.drameto.dialog.callback.IDateTimeCallback
import com.drameto.dialog.entity.DateTimeType
import com.drameto.dialog.entity.EaseDateTimeEntity
import com.drameto.dialog.entity.TextInfoEntity

internal class DateTimeViewModel : ViewModel() {
    private var mCallback: IDateTimeCallback? = null
    val mTitleTextInfo = z_2<TextInfoEntity>()
    val mNegativeTextInfo = z_2<TextInfoEntity>()
    val mPositiveTextInfo = z_2<TextInfoEntity>()
    private var mCancel = true
    private var mCanceledOnTouchOutside = true

    private var minDateTime: EaseDateTimeEntity? = null
    private var maxDateTime: EaseDateTimeEntity? = null
    private var selDateTime: EaseDateTimeEntity? = null

    private var mLabel: DateTimeType = DateTimeType.PICKER_DATE_HOUR_MINUTE

    /**
     * Runs when the ViewModel is cleared along with its owning fragment, so onDismiss fires then,
     * even after a button click has already called onNegative or onPositive.
     */
    override fun onCleared() {
        super.onCleared()
        mCallback?.onDismiss()
    }

    fun setBuilder(
        builder: DateTimeBuilder?,
        callback: IDateTimeCallback?
    ) {
        // With a null builder every field keeps its default, for example PICKER_DATE_HOUR_MINUTE
        // and both cancel flags true. A null callback keeps any earlier one.
        builder?.run {
            mTitleTextInfo.g(getTitleTextInfo())
            mNegativeTextInfo.g(getNegativeTextInfo())
            mPositiveTextInfo.g(getPositiveTextInfo())
            mCancel = isCancel()
            mCanceledOnTouchOutside = isCanceledOnTouchOutside()
            minDateTime = builder.getMinDateTime()
            maxDateTime = builder.getMaxDateTime()
            // Assigned directly, so a null builder value replaces an earlier selection, unlike
            // setSelDateTime.
            selDateTime = builder.getSelDateTime()
            mLabel = builder.getModel()
        }
        callback?.run {
            mCallback = this
        }
    }

    /**
     * Null input is ignored and keeps the current selection.
     */
    fun setSelDateTime(entity: EaseDateTimeEntity?) {
        entity ?: return
        this.selDateTime = entity
    }

    fun getCallback(): IDateTimeCallback? {
        return mCallback
    }

    fun getStartDateTime(): EaseDateTimeEntity? {
        return minDateTime
    }

    fun getEndDateTime(): EaseDateTimeEntity? {
        return maxDateTime
    }

    fun getDefDateTime(): EaseDateTimeEntity? {
        return selDateTime
    }

    /**
     * Needs a selection already set by the builder or the picker, since selDateTime is
     * dereferenced with !!. The result is a new object, so later picker changes do not alter what
     * the callback received.
     */
    fun getSelectDateTime(): EaseDateTimeEntity {
        val sel = selDateTime!!
        return EaseDateTimeEntity(
            year = sel.year,
            month = sel.month,
            day = sel.day,
            hour = sel.hour,
            minute = sel.minute,
            second = sel.second
        )
    }

    fun getLabel(): DateTimeType {
        return mLabel
    }

    fun isCancel(): Boolean {
        return mCancel
    }

    fun isCanceledOnTouchOutside(): Boolean {
        return mCanceledOnTouchOutside
    }
}
