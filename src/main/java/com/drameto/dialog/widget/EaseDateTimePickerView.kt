/*
 * Keeps the selection in mValues, six ints in year-to-second order, and mirrors it onto the
 * wheels. setDateTime clamps the chosen value and rebuilds every wheel with refresh(0). A wheel
 * turn stores its new value and rebuilds only the wheels after it, because their ranges depend on
 * the fields before them. Every change ends with notifyChange reporting all six values.
 */
package com.drameto.dialog.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.drameto.dialog.callback.IDateTimeChanceListener
import com.drameto.dialog.databinding.EaseWidgetDateTimeBinding
import com.drameto.dialog.entity.DateTimeType
import com.drameto.dialog.entity.EaseDateTimeEntity
import java.util.Calendar

/**
 * 日期时间选择控件: six wheels (year, month, day, hour, minute, second), of which setLabel shows
 * the ones a DateTimeType needs. The value always stays within min..max, and the days follow the
 * month.
 */
class EaseDateTimePickerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = EaseWidgetDateTimeBinding.inflate(LayoutInflater.from(context), this, true)
    private val wheels = arrayOf(
        binding.idYear, binding.idMonth, binding.idDay, binding.idHour, binding.idMinute, binding.idSecond
    )
    private var mMin = fields(EaseDateTimeEntity.defaultMin)
    private var mMax = fields(EaseDateTimeEntity.defaultMax)
    private val mValues = fields(EaseDateTimeEntity.today)

    /** first value of each wheel's items */
    private val mStarts = IntArray(6)
    private var mListener: IDateTimeChanceListener? = null

    init {
        // A wheel's items begin at mStarts[index], so position p means value start + p. For
        // example, a day wheel starting at 15, turned to position 3, gives day 18.
        wheels.forEachIndexed { index, wheel ->
            wheel.setOnWheelChangedListener { _, position ->
                mValues[index] = mStarts[index] + position
                refresh(index + 1)
                notifyChange()
            }
        }
    }

    /**
     * 设置显示的列
     */
    fun setLabel(type: DateTimeType) {
        // Each type maps to a run of wheel indices, from 0 (year) to 5 (second). Hidden wheels
        // keep their values, and notifyChange still reports them.
        val shown = when (type) {
            DateTimeType.PICKER_ALL -> 0..5
            DateTimeType.PICKER_DATE_HOUR -> 0..3
            DateTimeType.PICKER_DATE_HOUR_MINUTE -> 0..4
            DateTimeType.PICKER_DATE -> 0..2
            DateTimeType.PICKER_YEAR -> 0..0
            DateTimeType.PICKER_YEAR_MONTH -> 0..1
            DateTimeType.PICKER_MONTH_DAY -> 1..2
            DateTimeType.PICKER_DAY -> 2..2
            DateTimeType.PICKER_TIME -> 3..5
            DateTimeType.PICKER_HOUR -> 3..3
            DateTimeType.PICKER_HOUR_MINUTE -> 3..4
            DateTimeType.PICKER_MINUTE_SECOND -> 4..5
            DateTimeType.PICKER_SECOND -> 5..5
        }
        wheels.forEachIndexed { index, wheel -> wheel.visibility = if (index in shown) VISIBLE else GONE }
    }

    /**
     * 设置范围与选中时间: a selection outside min..max becomes the nearer end; the listener is
     * told the value shown.
     */
    fun setDateTime(min: EaseDateTimeEntity, max: EaseDateTimeEntity, sel: EaseDateTimeEntity) {
        mMin = fields(min)
        mMax = fields(max)
        val select = fields(sel)
        // compare orders the fields like a date, so a selection before min becomes min and one
        // after max becomes max. copyInto then copies the values, so mValues never shares an array
        // with mMin or mMax.
        val value = if (compare(select, mMin) < 0) mMin else if (compare(select, mMax) > 0) mMax else select
        value.copyInto(mValues)
        refresh(0)
        notifyChange()
    }

    fun setListener(listener: IDateTimeChanceListener) {
        mListener = listener
    }

    /** Rebuilds the wheels from [from] on: each range narrows to min/max while the fields above equal theirs. */
    private fun refresh(from: Int) {
        for (index in from until 6) {
            var low = when (index) { 0 -> mMin[0]; 1, 2 -> 1; else -> 0 }
            var high = when (index) {
                0 -> mMax[0]; 1 -> 12; 2 -> daysOfMonth(mValues[0], mValues[1]); 3 -> 23; else -> 59
            }
            // A field is limited by min only while every earlier field equals min's. For example,
            // with min 2020-03-15, year 2020 limits months to 3..12, and month 3 then limits days
            // to 15..31.
            if ((0 until index).all { mValues[it] == mMin[it] }) low = maxOf(low, mMin[index])
            if ((0 until index).all { mValues[it] == mMax[it] }) high = minOf(high, mMax[index])
            // Clamping keeps the value inside a range that has just shrunk, and the next index's
            // checks use the clamped value. For example, day 31 becomes 30 when the month changes
            // to April.
            mValues[index] = mValues[index].coerceIn(low, high)
            mStarts[index] = low
            val items = (low..high).map { if (index == 0) "$it" else "%02d".format(it) }
            // The selected position is the value minus low, the inverse of the listener's
            // mStarts[index] + position.
            wheels[index].setData(items, mValues[index] - low)
        }
    }

    private fun notifyChange() {
        mListener?.onDateTimeChange(mValues[0], mValues[1], mValues[2], mValues[3], mValues[4], mValues[5])
    }

    private fun fields(entity: EaseDateTimeEntity) =
        intArrayOf(entity.year, entity.month, entity.day, entity.hour, entity.minute, entity.second)

    private fun compare(a: IntArray, b: IntArray): Int {
        for (i in a.indices) if (a[i] != b[i]) return a[i].compareTo(b[i])
        return 0
    }

    private fun daysOfMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.clear()
        // Calendar months are 0-based, hence month - 1. clear() removes the current time, so only
        // year and month decide the result. For example, year 2024, month 2 gives 29.
        calendar.set(year, month - 1, 1)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}
