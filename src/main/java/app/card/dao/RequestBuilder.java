package app.card.dao;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.custom.SmallTextView;
import com.drameto.small.utils.AppDatabase_Impl;

/**
 * The fields change roles with the constructor: view binding or overtime adapters. As the overtime
 * DAO it keeps the database in target, the insert in method, the delete in store and the update in
 * lock; its callers reach them as database, insertAdapter, updateAdapter and delete.
 */
public final class RequestBuilder implements androidx.viewbinding.ViewBinding {

    public Object target;
    public Object method;
    public Object store;
    public Object lock;
    public final int kind;

    public RequestBuilder(LinearLayoutCompat rootNode, View header, SmallTextView headerTitle, SmallTextView headerContent, int headerType) {
        // headerType becomes kind. getRoot casts target for every kind, so it only works on a
        // builder made here.
        kind = headerType;
        target = rootNode;
        method = header;
        store = headerTitle;
        lock = headerContent;
    }

    public RequestBuilder(AppDatabase_Impl database) {
        kind = 0;
        target = database;
        // These indexes select the overtime_record insert, delete and update statements.
        method = new InsertAdapter(database, 2);
        store = new UpdateDeleteAdapter(database, 4);
        lock = new UpdateDeleteAdapter(database, 5);
    }

    @Override
    public View getRoot() {
        switch (kind) {
            case 0:
            default:
                return (LinearLayoutCompat) target;
            case 1:
                return (LinearLayoutCompat) target;
        }
    }

    public AppDatabase_Impl getDatabase() {
        return (AppDatabase_Impl) target;
    }

    public InsertAdapter getInsertAdapter() {
        return (InsertAdapter) method;
    }

    public UpdateDeleteAdapter getUpdateAdapter() {
        return (UpdateDeleteAdapter) lock;
    }

    // Deletes the overtime_record row with the record's id; endTransaction rolls back if it throws.
    public void delete(Overtime overtime) {
        AppDatabase_Impl database = getDatabase();
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((UpdateDeleteAdapter) store).handle(overtime);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
