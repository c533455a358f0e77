/*
 * Binds one list row to its views, with the branch fixed by the type given at construction rather
 * than chosen per item. Type 2 fills a title row from a DeviceInfoEntity, type 3 a month header
 * from an OvertimeListItem, and every other type except 0 and 1 an overtime detail row; types 0
 * and 1 bind nothing.
 */
package app.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drameto.small.R
import com.drameto.tools.BaseTools
import com.drameto.tools.getString
import com.drameto.tools.isEmpty
import app.entity.file.DeviceInfoEntity
import app.entity.file.OvertimeListItem

class ItemBinder(val type: Int) {

    constructor(adapter: DeviceInfoAdapter, type: Int) : this(type)

    @SuppressLint("SetTextI18n")
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any?) {
        when (type) {
            0 -> {
            }

            1 -> {
            }

            2 -> (holder as TitleHolder).binding.apply {
                val info = item as DeviceInfoEntity?
                title.setText(info?.title ?: -1)
                subTitle.text = info?.subTitle
            }

            // Both month views are filled from the same field; for example month 3 gives "Mar." in
            // firstView, while a null item or a month outside 1..12 leaves firstView empty.
            3 -> (holder as DayHolder).binding.apply {
                val overtime = item as OvertimeListItem?
                (secondView as TextView).text = BaseTools.formatNumber(overtime?.month)
                (firstView as TextView).text = when (overtime?.month) {
                    1 -> "Jan."
                    2 -> "Feb."
                    3 -> "Mar."
                    4 -> "Apr."
                    5 -> "May"
                    6 -> "Jun."
                    7 -> "Jul."
                    8 -> "Aug."
                    9 -> "Sep."
                    10 -> "Oct."
                    11 -> "Nov."
                    12 -> "Dec."
                    else -> ""
                }
            }

            else -> (holder as TableHolder).binding.apply {
                val overtime = item as OvertimeListItem?
                this.title.text = overtime?.title
                // Splits minutes into whole hours and remainder: 135 gives "2" plus the hours
                // string plus "15" plus the minute string, 120 drops the minute part because the
                // remainder is 0, and a null duration gives "".
                duration.text = (overtime?.durationMinutes?.let {
                    val key = (it / 60).toString() + getString(R.string.hours)
                    val value: Int = it % 60
                    val minute: String = when (value) {
                        0 -> ""
                        else -> value.toString() + getString(R.string.minute)
                    }
                    key + minute
                } ?: "")
                val note = overtime?.note
                // A note that isEmpty reports as empty shows the "none" string instead of a blank
                // field.
                this.note.text = if (isEmpty(note)) getString(R.string.none) else note
            }
        }
    }
}
