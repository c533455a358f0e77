package com.drameto.small.viewmodel;

import android.database.Cursor;

import app.card.dao.Overtime;
import app.card.dao.SettingsDao;
import app.loading.ViewModelTask;
import com.drameto.dialog.entity.EaseDateTimeEntity;
import com.drameto.small.utils.AppDatabase;
import com.drameto.small.utils.AppDatabase_Impl;
import com.drameto.small.utils.ToolHolder;

/**
 * Reads one overtime_record row for viewModel2.recordId and copies it into the view model's live
 * fields.
 */
public final class OvertimeRecordLoadTask extends ViewModelTask {

    public final OvertimeRecordViewModel viewModel2;

    public OvertimeRecordLoadTask(OvertimeRecordViewModel viewModel) {
        super(viewModel);
        viewModel2 = viewModel;
    }

    @Override
    public final Object runInBackground() {
        // The DAO's database is cast to AppDatabase_Impl below, so the database returned here must
        // be that type.
        SettingsDao dao = ((AppDatabase) ToolHolder.lazyInstance.getValue()).createSettingsDao();
        long recordId = viewModel2.recordId;
        // The 1 passed to f and to n matches the single ? in the SQL. Change all three together if
        // placeholders are added.
        androidx.room.l_2 query = androidx.room.l_2.f(1, "SELECT * FROM overtime_record WHERE id == ?");
        query.n(1, recordId);
        AppDatabase database = (AppDatabase_Impl) dao.database;
        database.b();
        Cursor cursor = database.n(query);
        Overtime overtime;
        try {
            // Indexes are taken from column names before any row is read, so a renamed column must
            // be renamed here too.
            int dateIndex = a.b_2.g(cursor, "overtime_date");
            int durationIndex = a.b_2.g(cursor, "overtime_duration");
            int descriptionIndex = a.b_2.g(cursor, "overtime_description");
            int idIndex = a.b_2.g(cursor, "id");
            // Only the first row is read. A missing id gives null, not an exception.
            if (cursor.moveToFirst()) {
                long date = cursor.getLong(dateIndex);
                int duration = cursor.getInt(durationIndex);
                String description = cursor.getString(descriptionIndex);
                // The constructor takes duration, date, description, which is not the column order
                // above. The id is set after construction.
                overtime = new Overtime(duration, date, description);
                overtime.id = cursor.getLong(idIndex);
            } else {
                overtime = null;
            }
        } finally {
            // The cursor is closed and query.l() runs even when reading a column throws.
            cursor.close();
            query.l();
        }
        return overtime;
    }

    @Override
    public final void onSuccess(Object result) {
        // A null result leaves overtime and every live field unchanged.
        Overtime overtime = (Overtime) result;
        if (overtime != null){
            viewModel2.overtime = overtime;
            // The stored long date is turned into an EaseDateTimeEntity before it is published.
            viewModel2.dateTimeLiveData.j(EaseDateTimeEntity.Companion.getInstance(overtime.date));
            viewModel2.durationLiveData.j(overtime.duration);
            viewModel2.descriptionLiveData.j(overtime.description);
        }
    }

}
