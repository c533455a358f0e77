package app.card.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.drameto.small.entity.db.Collect;
import com.drameto.small.utils.AppDatabase_Impl;

/**
 * DAO of the collect table. Each write runs in its own transaction on db.
 */
public final class CollectDao {
    public final AppDatabase_Impl db;
    public final InsertAdapter insertAdapter;
    public final UpdateDeleteAdapter updateAdapter;
    public final UpdateDeleteAdapter deleteAdapter;
    public final CollectDeleteByToolIdQuery deleteByToolIdQuery;

    public CollectDao(AppDatabase_Impl db) {
        this.db = db;
        // By the adapter indexes: 1 is the collect insert, 3 its update and 2 its delete.
        this.insertAdapter = new InsertAdapter(db, 1);
        this.updateAdapter = new UpdateDeleteAdapter(db, 3);
        this.deleteAdapter = new UpdateDeleteAdapter(db, 2);
        this.deleteByToolIdQuery = new CollectDeleteByToolIdQuery(db);
    }

    public void insert(Collect collect) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertAdapter.insert(collect);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Deletes the row with the collect's id.
    public void delete(Collect collect) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deleteAdapter.handle(collect);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Deletes every row of the tool and returns how many went.
    public int deleteByToolId(int toolId) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = deleteByToolIdQuery.acquire();
        statement.bindLong(1, toolId);
        db.beginTransaction();
        try {
            final int count = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
            deleteByToolIdQuery.release(statement);
        }
    }
}
