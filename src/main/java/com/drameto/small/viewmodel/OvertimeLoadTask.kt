/*
 * Loads one year's overtime records from the Room database with a hand-built query and turns them
 * into a flat list for display. runInBackground reads the rows and maps each to an Overtime
 * object. It then puts a month header item before each run of records that share a month.
 * onSuccess publishes that list to stateLive and sets the page state to Empty or NORMAL, depending
 * on whether the list has items. A task error also falls back to Empty.
 */
package com.drameto.small.viewmodel

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import app.card.dao.Overtime
import app.entity.file.OvertimeListItem
import app.loading.ViewModelTask
import com.drameto.small.entity.PageState
import com.drameto.small.utils.AppDatabase
import com.drameto.small.utils.AppDatabase_Impl
import com.drameto.small.utils.ToolHolder
import com.drameto.tools.DateTimeTools
import androidx.room.util.getColumnIndexOrThrow

class OvertimeLoadTask(
    override val viewModel: OvertimeViewModel,
    val year: Int,
) : ViewModelTask(viewModel) {

    override fun runInBackground(): Any? {
        // The range runs from 1 January 00:00:00 to 31 December 23:59:59 of the given year, and
        // the query includes both ends.
        val beginTime = DateTimeTools.toMills(year, 1, 1, 0, 0, 0)
        val endTime = DateTimeTools.toMills(year, 12, 31, 23, 59, 59)
        val dao = ToolHolder.appDatabase.createSettingsDao()
        // The second argument is the number of ? placeholders. The binds below use 1-based
        // indices.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM overtime_record WHERE overtime_date >= ? AND overtime_date <= ? ORDER BY overtime_date DESC",
            2
        )
        query.bindLong(1, beginTime)
        query.bindLong(2, endTime)
        val db: AppDatabase = dao.database
        // This is Room's check that the blocking query is not issued inside a suspending
        // transaction.
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = db.query(query)
        // The cursor is closed and query.release() called even when reading a row throws.
        val list = try {
            val dateIndex = getColumnIndexOrThrow(cursor, "overtime_date")
            val durationIndex = getColumnIndexOrThrow(cursor, "overtime_duration")
            val descriptionIndex = getColumnIndexOrThrow(cursor, "overtime_description")
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val records = ArrayList<Overtime>(cursor.count)
            while (cursor.moveToNext()) {
                val date = cursor.getLong(dateIndex)
                val duration = cursor.getInt(durationIndex)
                val description = cursor.getString(descriptionIndex)
                val overtime = Overtime(duration, date, description)
                // The row id is stored in timestamp, which later identifies every list item built
                // from this record.
                overtime.timestamp = cursor.getLong(idIndex)
                records.add(overtime)
            }
            records
        } finally {
            cursor.close()
            query.release()
        }
        val result = mutableListOf<OvertimeListItem>()
        // The value -1 matches no month, so the first record always gets a header. Because rows
        // come newest first, the dates 5 Dec, 1 Dec and 20 Nov produce a header, two records, a
        // header and one record.
        var currentMonth = -1
        list.forEach {
            val dateTime = DateTimeTools.toDateEntity(it.date)
            val month = dateTime.month
            // 209 marks the header row inserted when the month changes, 208 a record row
            if (month != currentMonth) {
                result.add(OvertimeListItem(it.timestamp, 209, "", month, 0, ""))
                currentMonth = month
            }
            result.add(
                OvertimeListItem(
                    it.timestamp,
                    208,
                    dateTime.date,
                    month,
                    it.duration,
                    it.description
                )
            )
        }
        return result
    }

    override fun onSuccess(result: Any?) {
        result as List<*>
        if (result.isEmpty()) viewModel.setPageState(PageState.Empty) else viewModel.setPageState(
            PageState.NORMAL
        )
        viewModel.stateLive.value = result
    }

    override fun onTaskError(message: String?) {
        super.onTaskError(message)
        viewModel.setPageState(PageState.Empty)
    }
}
