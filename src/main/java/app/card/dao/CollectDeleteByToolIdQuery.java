/*
 * Deletes every collect row whose tool_id equals the value bound at position 1, as a statement
 * Room can reuse across calls.
 */
package app.card.dao;

import androidx.room.SharedSQLiteStatement;

import com.drameto.small.utils.AppDatabase_Impl;

public final class CollectDeleteByToolIdQuery extends SharedSQLiteStatement {
    public CollectDeleteByToolIdQuery(AppDatabase_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM collect WHERE tool_id = ?";
    }
}
