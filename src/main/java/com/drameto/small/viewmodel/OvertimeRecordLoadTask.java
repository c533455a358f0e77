/*
 * Reads one overtime row on a background thread, by the ViewModel's recordId, through a Room
 * query. On the main side it copies the date, duration and description into the ViewModel's
 * LiveData. The query and cursor are released before the result is returned. A missing row gives
 * null and leaves the ViewModel unchanged.
 */
package com.drameto.small.viewmodel;

import android.database.Cursor;

import app.card.dao.Overtime;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import app.card.dao.RequestBuilder;
import app.loading.ViewModelTask;
import com.drameto.dialog.entity.EaseDateTimeEntity;
import com.drameto.small.utils.AppDatabase;
import com.drameto.small.utils.AppDatabase_Impl;
import com.drameto.small.utils.ToolHolder;

public final class OvertimeRecordLoadTask extends ViewModelTask {

    public final OvertimeRecordViewModel viewModel2;

    public OvertimeRecordLoadTask(OvertimeRecordViewModel viewModel) {
        super(viewModel);
        viewModel2 = viewModel;
    }

    @Override
    public final Object runInBackground() {
        // The database comes from a lazy holder and is created on first use, here on the
        // background thread.
        RequestBuilder dao = ((AppDatabase) ToolHolder.lazyInstance.getValue()).createSettingsDao();
        long recordId = viewModel2.recordId;
        // The 1 passed to acquire and to bindLong matches the single ? in the SQL. Change all three together if
        // placeholders are added.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM overtime_record WHERE id == ?", 1);
        query.bindLong(1, recordId);
        AppDatabase database = dao.getDatabase();
        // Room throws here if the call happens inside a suspending transaction on this thread.
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        Overtime overtime;
        try {
            // Each getColumnIndexOrThrow throws if the column is missing. The finally block still
            // closes the cursor.
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "overtime_date");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "overtime_duration");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "overtime_description");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // Only the first row is read. An id with no row, for example one that was deleted,
            // gives a null result.
            if (cursor.moveToFirst()) {
                long date = cursor.getLong(dateIndex);
                int duration = cursor.getInt(durationIndex);
                String description = cursor.getString(descriptionIndex);
                // The constructor takes duration first, then date, then description. This differs
                // from the order in which the columns are read.
                overtime = new Overtime(duration, date, description);
                // The row id is stored through setTimestamp.
                overtime.setTimestamp(cursor.getLong(idIndex));
            } else {
                overtime = null;
            }
        } finally {
            // The cursor is closed and query.release() runs even when reading a column throws.
            cursor.close();
            query.release();
        }
        return overtime;
    }

    @Override
    public final void onSuccess(Object result) {
        Overtime overtime = (Overtime) result;
        // A null result leaves the three LiveData fields and overtime as they were, so the form
        // stays empty.
        if (overtime != null){
            viewModel2.overtime = overtime;
            // The stored long date is turned back into an EaseDateTimeEntity for the picker.
            // setValue is used, which LiveData allows only on the main thread.
            viewModel2.dateTimeLiveData.setValue(EaseDateTimeEntity.Companion.getInstance(overtime.getDate()));
            viewModel2.durationLiveData.setValue(overtime.getDuration());
            viewModel2.descriptionLiveData.setValue(overtime.getDescription());
        }
    }

}
