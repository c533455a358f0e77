package app.card.dao;

import com.drameto.small.entity.db.Collect;
import com.drameto.small.utils.AppDatabase_Impl;

import sqlite.SqlStatement;

/**
 * Even indexes delete and odd indexes update. 0 and 1 are card_record, 2 and 3 are collect, and 4
 * is the overtime_record delete. Any value of 5 or higher gives the overtime_record update.
 */
public final class UpdateDeleteAdapter extends androidx.room.d_2 {
    public final int tableIndex;

    public UpdateDeleteAdapter(AppDatabase_Impl database, int tableIndex) {
        super(database);
        this.tableIndex = tableIndex;
    }

    @Override
    public final String b() {
        switch (tableIndex) {
            case 0:
                return "DELETE FROM `card_record` WHERE `id` = ?";
            case 1:
                // UPDATE OR ABORT cancels only this statement on a constraint conflict and undoes
                // its changes.
                return "UPDATE OR ABORT `card_record` SET `card_title` = ?,`card_description` = ?,`card_number` = ?,`create_time` = ?,`id` = ? WHERE `id` = ?";
            case 2:
                return "DELETE FROM `collect` WHERE `id` = ?";
            case 3:
                return "UPDATE OR ABORT `collect` SET `tool_id` = ?,`tool_name` = ?,`tool_sub_name` = ?,`id` = ? WHERE `id` = ?";
            case 4:
                return "DELETE FROM `overtime_record` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `overtime_record` SET `overtime_date` = ?,`overtime_duration` = ?,`overtime_description` = ?,`id` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void d(SqlStatement statement, Object entity) {
        switch (tableIndex) {
            case 0: {
                Card deleteEntity_ = (Card) entity;
                // Card rows are matched by updateTime, the same value InsertAdapter binds into the
                // id column.
                statement.bindNumber(1, deleteEntity_.updateTime);
                break;
            }
            case 1: {
                Card entity_ = (Card) entity;
                statement.bindText(1, entity_.title);
                statement.bindText(2, entity_.description);
                statement.bindText(3, entity_.number);
                statement.bindNumber(4, entity_.createTime);
                statement.bindNumber(5, entity_.updateTime);
                statement.bindNumber(6, entity_.updateTime);
                break;
            }
            case 2: {
                Collect deleteEntity_ = (Collect) entity;
                statement.bindNumber(1, deleteEntity_.getId());
                break;
            }
            case 3: {
                Collect entity_ = (Collect) entity;
                statement.bindNumber(1, entity_.getToolId());
                statement.bindText(2, entity_.getToolName());
                statement.bindText(3, entity_.getToolSubName());
                statement.bindNumber(4, entity_.getId());
                statement.bindNumber(5, entity_.getId());
                break;
            }
            case 4: {
                Overtime deleteEntity_ = (Overtime) entity;
                statement.bindNumber(1, deleteEntity_.timestamp);
                break;
            }
            default: {
                Overtime entity_ = (Overtime) entity;
                statement.bindNumber(1, entity_.date);
                statement.bindNumber(2, entity_.duration);
                statement.bindText(3, entity_.description);
                statement.bindNumber(4, entity_.timestamp);
                statement.bindNumber(5, entity_.timestamp);
                break;
            }
        }
    }
}
