/*
 * Builds the insert statement Room runs for one of three tables and fills its placeholders from
 * the matching entity. The base adapter asks createQuery for the SQL and calls bind for each
 * entity, so the index fixed at construction decides both.
 */
package app.card.dao;

import com.drameto.small.entity.db.Collect;
import com.drameto.small.utils.AppDatabase_Impl;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * One insert per table, chosen by tableIndex: 0 is card_record, 1 is collect, and any other value
 * is overtime_record. createQuery and bind switch on the same field, so the SQL text and the bound values
 * always come from the same branch.
 */
public final class InsertAdapter extends androidx.room.EntityInsertionAdapter<Object> {
    public final int tableIndex;

    public InsertAdapter(AppDatabase_Impl database, int tableIndex) {
        super(database);
        this.tableIndex = tableIndex;
    }

    @Override
    public final String createQuery() {
        switch (tableIndex) {
            case 0:
                // nullif(?, 0) stores a bound id of 0 as NULL, leaving the id for SQLite to
                // assign, while OR REPLACE makes a row that conflicts on an existing key be
                // replaced; so id 0 adds a row and an id already present overwrites that row.
                return "INSERT OR REPLACE INTO `card_record` (`card_title`,`card_description`,`card_number`,`create_time`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            case 1:
                return "INSERT OR REPLACE INTO `collect` (`tool_id`,`tool_name`,`tool_sub_name`,`id`) VALUES (?,?,?,nullif(?, 0))";
            default:
                return "INSERT OR REPLACE INTO `overtime_record` (`overtime_date`,`overtime_duration`,`overtime_description`,`id`) VALUES (?,?,?,nullif(?, 0))";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Positions are 1-based and follow the column list of the same createQuery branch; the
        // last position always feeds the nullif id.
        switch (tableIndex) {
            case 0: {
                Card entity_ = (Card) entity;
                statement.bindString(1, entity_.getTitle());
                statement.bindString(2, entity_.getDescription());
                statement.bindString(3, entity_.getNumber());
                statement.bindLong(4, entity_.getCreateTime());
                statement.bindLong(5, entity_.getUpdateTime());
                break;
            }
            // Example: a Collect with toolId 3 and id 0 binds 3, its name, its sub name and 0, and
            // nullif turns that 0 into NULL.
            case 1: {
                Collect entity_ = (Collect) entity;
                statement.bindLong(1, entity_.getToolId());
                statement.bindString(2, entity_.getToolName());
                statement.bindString(3, entity_.getToolSubName());
                statement.bindLong(4, entity_.getId());
                break;
            }
            // Every index other than 0 or 1 casts to Overtime, so handing it another entity type
            // throws ClassCastException.
            default: {
                Overtime entity_ = (Overtime) entity;
                statement.bindLong(1, entity_.getDate());
                statement.bindLong(2, entity_.getDuration());
                statement.bindString(3, entity_.getDescription());
                statement.bindLong(4, entity_.getTimestamp());
                break;
            }
        }
    }
}
