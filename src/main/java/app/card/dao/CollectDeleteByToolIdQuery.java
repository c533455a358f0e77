package app.card.dao;

import androidx.room.n_2;

import com.drameto.small.utils.AppDatabase_Impl;

public final class CollectDeleteByToolIdQuery extends n_2 {
    public CollectDeleteByToolIdQuery(AppDatabase_Impl database) {
        super(database);
    }

    @Override
    public final String b() {
        // Removes every collect row with the bound tool_id, which may be several or none.
        return "DELETE FROM collect WHERE tool_id = ?";
    }
}
