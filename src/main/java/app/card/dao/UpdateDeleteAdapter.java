/*
 * Builds the delete or update statement for card_record, collect or overtime_record, chosen by
 * tableIndex, and binds an entity's values into it. Indexes 0, 2 and 4 delete by id from
 * card_record, collect and overtime_record; 1 and 3 update card_record and collect, and any other
 * value updates overtime_record. createQuery and bind switch on the same field, so each SQL text
 * is paired with its own bind branch.
 */
package app.card.dao;

import com.drameto.small.entity.db.Collect;
import com.drameto.small.utils.AppDatabase_Impl;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<Object> {
    public final int tableIndex;

    public UpdateDeleteAdapter(AppDatabase_Impl database, int tableIndex) {
        super(database);
        this.tableIndex = tableIndex;
    }

    @Override
    public final String createQuery() {
        switch (tableIndex) {
            case 0:
                // Deleting an id with no matching row changes nothing and raises no error.
                return "DELETE FROM `card_record` WHERE `id` = ?";
            case 1:
                // OR ABORT makes a constraint violation fail this statement and undo only its own
                // changes.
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
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (tableIndex) {
            case 0: {
                Card deleteEntity_ = (Card) entity;
                statement.bindLong(1, deleteEntity_.getUpdateTime());
                break;
            }
            case 1: {
                Card entity_ = (Card) entity;
                statement.bindString(1, entity_.getTitle());
                statement.bindString(2, entity_.getDescription());
                statement.bindString(3, entity_.getNumber());
                statement.bindLong(4, entity_.getCreateTime());
                statement.bindLong(5, entity_.getUpdateTime());
                // Positions 5 and 6 get the same value, so SET id writes back the id the row
                // already has and WHERE picks that row; with value 12, row 12 is updated and keeps
                // id 12.
                statement.bindLong(6, entity_.getUpdateTime());
                break;
            }
            case 2: {
                Collect deleteEntity_ = (Collect) entity;
                statement.bindLong(1, deleteEntity_.getId());
                break;
            }
            case 3: {
                Collect entity_ = (Collect) entity;
                statement.bindLong(1, entity_.getToolId());
                statement.bindString(2, entity_.getToolName());
                statement.bindString(3, entity_.getToolSubName());
                statement.bindLong(4, entity_.getId());
                // Same pattern: id 4 goes to both SET and WHERE, so the row with id 4 is updated
                // in place.
                statement.bindLong(5, entity_.getId());
                break;
            }
            case 4: {
                Overtime deleteEntity_ = (Overtime) entity;
                statement.bindLong(1, deleteEntity_.getTimestamp());
                break;
            }
            // Reached by index 5 and by any value above 5 or below 0, each treated as the
            // overtime_record update.
            default: {
                Overtime entity_ = (Overtime) entity;
                statement.bindLong(1, entity_.getDate());
                statement.bindLong(2, entity_.getDuration());
                statement.bindString(3, entity_.getDescription());
                statement.bindLong(4, entity_.getTimestamp());
                statement.bindLong(5, entity_.getTimestamp());
                break;
            }
        }
    }
}
