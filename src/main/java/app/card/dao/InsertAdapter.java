package app.card.dao;

import com.drameto.small.entity.db.Collect;
import com.drameto.small.utils.AppDatabase_Impl;

import sqlite.SqlStatement;

/**
 * One insert per table, chosen by tableIndex: 0 is card_record, 1 is collect, and any other value
 * is overtime_record. b and d switch on the same field, so the SQL text and the bound values
 * always come from the same branch.
 */
public final class InsertAdapter extends androidx.room.d_2 {
    public final int tableIndex;

    public InsertAdapter(AppDatabase_Impl database, int tableIndex) {
        super(database);
        this.tableIndex = tableIndex;
    }

    @Override
    public final String b() {
        switch (tableIndex) {
            case 0:
                return "INSERT OR REPLACE INTO `card_record` (`card_title`,`card_description`,`card_number`,`create_time`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            case 1:
                return "INSERT OR REPLACE INTO `collect` (`tool_id`,`tool_name`,`tool_sub_name`,`id`) VALUES (?,?,?,nullif(?, 0))";
            default:
                return "INSERT OR REPLACE INTO `overtime_record` (`overtime_date`,`overtime_duration`,`overtime_description`,`id`) VALUES (?,?,?,nullif(?, 0))";
        }
    }

    @Override
    public final void d(SqlStatement statement, Object entity) {
        switch (tableIndex) {
            case 0: {
                Card entity_ = (Card) entity;
                statement.bindText(1, entity_.title);
                statement.bindText(2, entity_.description);
                statement.bindText(3, entity_.number);
                statement.bindNumber(4, entity_.createTime);
                statement.bindNumber(5, entity_.updateTime);
                break;
            }
            case 1: {
                Collect entity_ = (Collect) entity;
                statement.bindNumber(1, entity_.getToolId());
                statement.bindText(2, entity_.getToolName());
                statement.bindText(3, entity_.getToolSubName());
                statement.bindNumber(4, entity_.getId());
                break;
            }
            default: {
                Overtime entity_ = (Overtime) entity;
                statement.bindNumber(1, entity_.date);
                statement.bindNumber(2, entity_.duration);
                statement.bindText(3, entity_.description);
                statement.bindNumber(4, entity_.timestamp);
                break;
            }
        }
    }
}
